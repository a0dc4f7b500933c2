/*
 * Handles taps in the watch list's "more" popup grid. Positions 0 and 1 open the fund main screen
 * with actionIndex 2 or 1. Position 2 opens the fund company list (indexID 3). Each of these
 * finishes this screen. Position 3 asks for confirmation before deleting all funds, and this
 * screen stays open.
 */
package meldalix.fundActivity.myfund;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import app.GtActivity;
import app.viewActivity.R;

/**
 * 基金自选股主窗口的菜单点击事件
 */
final class MyFundOptionMenuListener implements AdapterView.OnItemClickListener{
	private MyFundOptionActivity activity;
	MyFundOptionMenuListener(MyFundOptionActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		if(position==0){//基金行情
			Intent intent = new Intent();
			Bundle parameters = new Bundle();
			parameters.putInt("actionIndex",2);
			intent.putExtras(parameters);
			intent.setClass(activity,MyFundMainActivity.class);
			activity.startActivity(intent);
			activity.finish();
		}
		
		if(position==1){//基金大全
			Intent intent = new Intent();
			Bundle parameters = new Bundle();
			parameters.putInt("actionIndex",1);
			intent.putExtras(parameters);
			intent.setClass(activity,MyFundMainActivity.class);
			activity.startActivity(intent);
			activity.finish();
		}
		if(position==2){//基金公司
			Intent intent = new Intent();
		    Bundle parameters = new Bundle();
			parameters.putString("title",GtActivity.getResString(R.string.MyFundChartActivity_fundcompany));	 
			parameters.putInt("indexID",3);
			intent.putExtras(parameters);
			intent.setClass(this.activity,MyFundListActivity.class);
			activity.startActivity(intent);
			activity.finish();
			
			
		}
		if(position==3){//删除所有
			// The confirm and cancel buttons are handled by MyFundOptionConfirmListener and
			// MyFundOptionCancelListener. Deletion happens only in the confirm handler.
			AlertDialog.Builder alert =new AlertDialog.Builder(activity)
			.setTitle(GtActivity.getResString(R.string.dialog_title))
			.setMessage(GtActivity.getResString(R.string.MyFundOptionActivity_deletallfunds))
			.setPositiveButton(GtActivity.getResString(R.string.btn_confirm), new MyFundOptionConfirmListener(activity))
			.setNegativeButton(GtActivity.getResString(R.string.btn_cancel), new MyFundOptionCancelListener(activity));
			alert.show();
			// show does not block, so the popup closes while the dialog is already showing.
			activity.popupMenu.dismiss();
		}
		
	}
    
	
}
