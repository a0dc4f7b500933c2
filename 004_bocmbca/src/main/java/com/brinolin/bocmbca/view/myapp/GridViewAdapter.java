/*
 * Binds a list of App entries to grid cells showing an icon, a name, a progress bar and a delete
 * badge, and treats the last entry as an add cell. getView reuses cells through a ViewHolder and
 * loads icons through AsyncBitmapLoader. It wires three handlers per cell: a tap opens or launches
 * the app, or goes to the app ground home for the add cell; a long press marks the icon so its
 * delete badge shows; the badge confirms and then removes the entry from AppDao and the list. The
 * list is the one passed to the constructor, so removals change the caller's list too.
 */
package com.brinolin.bocmbca.view.myapp;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.brinolin.bocmbca.Main;
import com.brinolin.bocmbca.R;
import com.brinolin.bocmbca.controler.AppGroundControler;
import com.brinolin.bocmbca.dataCenter.DataCenter;
import com.brinolin.bocmbca.db.AppDao;
import com.brinolin.bocmbca.fidget.BTCWeb;
import com.brinolin.bocmbca.globle.ConstantGloble;
import com.brinolin.bocmbca.util.App;
import com.brinolin.bocmbca.util.AsyncBitmapLoader;

import java.util.List;

@SuppressLint("NewApi")
public class GridViewAdapter extends BaseAdapter {
	private AsyncBitmapLoader asyncImageLoader;
	private Context mContext;
	private LayoutInflater inflater;
	/**
	 * The final element is the add cell, not a real app.
	 */
	private List<App> app;


	public GridViewAdapter(Context context, List<App> data) {
		super();
		this.mContext = context;
		this.app = data;
		asyncImageLoader = new AsyncBitmapLoader();
	}

	public int getCount() {
		// A null list gives zero cells.
		return app == null ? 0 : app.size();
	}

	public Object getItem(int position) {
		return app.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder ;
		// Only a fresh cell is inflated and its child views cached in a ViewHolder stored as the
		// tag; a recycled cell reads that holder back.
		if (convertView == null) {

			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_menu, null);
			viewHolder = new ViewHolder();
			viewHolder.myappImages = (ImageView) convertView.findViewById(R.id.item_image);
			viewHolder.myappImagesdelete = (ImageView) convertView.findViewById(R.id.item_image_delete);
			viewHolder.pb = (ProgressBar) convertView.findViewById(R.id.item_image_progressbar);

			viewHolder.myappText = (TextView) convertView.findViewById(R.id.item_text);
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Every position except the last is a real app. With 4 entries, positions 0 to 2 show apps
		// and position 3 shows the add icon with no text, bar or badge.
		if(position!=app.size()-1){
			// Progress 100 means the download is finished, so the bar is hidden; any lower value
			// shows the bar filled to that value.
			if(app.get(position).getProgress()==100){
				viewHolder.pb.setVisibility(View.INVISIBLE);
			}else{
				viewHolder.pb.setVisibility(View.VISIBLE);
				viewHolder.pb.setProgress(app.get(position).getProgress());
			}
			viewHolder.myappText.setText(app.get(position).getName());
			// The icon's tag holds the position string set by a long press, so tag "2" at position
			// 2 shows the badge. The tag stays on the view until another long press overwrites it.
			if(viewHolder.myappImages.getTag()!=null&&viewHolder.myappImages.getTag().equals(position+"")){
				viewHolder.myappImagesdelete.setVisibility(View.VISIBLE);
			}else{
				viewHolder.myappImagesdelete.setVisibility(View.INVISIBLE);
			}
			// A non-null return is shown at once. On null the default icon is shown, and the
			// callback sets the bitmap when it arrives.
			Bitmap bitmap = asyncImageLoader.loadBitmap(viewHolder.myappImages,app.get(position).getIconURI(), new AsyncBitmapLoader.ImageCallBack() {
				@Override
				public void imageLoad(ImageView imageView, Bitmap bitmap) {
					imageView.setImageBitmap(bitmap);
				}
			});
			if (bitmap == null) {
				viewHolder.myappImages.setImageResource(R.drawable.icon);
			} else {
				viewHolder.myappImages.setImageBitmap(bitmap);	
			}
		}else{
			viewHolder.myappText.setText("");
			viewHolder.myappImages.setImageResource(R.drawable.add);
			viewHolder.pb.setVisibility(View.INVISIBLE);
			viewHolder.myappImagesdelete.setVisibility(View.INVISIBLE);
		}
		viewHolder.myappImages.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The add cell switches the main tab to index 3 and loads the app ground home
				// view.
				if(position==app.size()-1){
					Main.getInstance().setButton(3);
					AppGroundControler.getInstance().loadView(ConstantGloble.APPGROUND_HOME, null);
				}else if(app.get(position).getProgress()!=100){
					Toast.makeText(Main.getInstance(), "应用尚未下载完成，请稍等。", 1000).show();
				}else if(app.get(position).getType().equals("2")){
					PackageInfo packageInfo = null;
					try {
						packageInfo = Main.getInstance().getPackageManager().getPackageInfo(app.get(position).getAppPackage(), 0);
					} catch (PackageManager.NameNotFoundException e) {
						e.printStackTrace();
					}
					// A NameNotFoundException leaves packageInfo null, which leads to the
					// not-installed toast.
					if(packageInfo==null){
						Toast.makeText(Main.getInstance(), "您尚未安装", 1000).show();
					}else{
						Intent intent =   new Intent();
						intent.setClassName(app.get(position).getAppPackage(), app.get(position).getAppEntrance());
						Main.getInstance().startActivity(intent);					
					}
				}else{
					// An open path shorter than 2 characters counts as not yet unpacked. Otherwise
					// the name and path go to DataCenter before BTCWeb is started.
					if(app.get(position).getOpenPath().length()<2){
						Toast.makeText(Main.getInstance(), "应用尚未解压完成，请稍候", Toast.LENGTH_SHORT).show();
					}else{
						Intent in = new Intent(Main.getInstance(),BTCWeb.class);
						DataCenter.getInstance().setFidgetAppName(app.get(position).getName());
						DataCenter.getInstance().setFidgetTitle(app.get(position).getName());
						DataCenter.getInstance().setFidgetUrl(app.get(position).getOpenPath());
						Main.getInstance().startActivity(in);
					}

				}
			}
		});
		viewHolder.myappImages.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// Tags the icon with its position and rebinds, which makes the delete badge show.
				// Returning true consumes the event so the click handler does not also run.
				v.setTag(position+"");
				notifyDataSetChanged();
				return true;
			}
		});
		viewHolder.myappImagesdelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
				builder.setMessage("确认删除吗？");
				builder.setTitle("提示");
				builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Deletes the stored record through AppDao before removing the list entry
						// at the position captured when the cell was bound.
						AppDao.getInstance().deleteOneApp(app.get(position));
						AppDao.getInstance().deleteOneApp(app.get(position));
						app.remove(position);
						// A size of 1 means only the add cell is left, so MyAppHome's list is
						// refreshed instead of just this grid.
						if(app.size()==1){
							MyAppHome.getInstance().refresh();
						}else{
							notifyDataSetChanged();
						}
					}
				});
				builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});
				builder.create().show();

			}
		});
		return convertView;
	}

	/**
	 * Caches a cell's child views so recycled cells skip findViewById.
	 */
	static class ViewHolder {
		ImageView myappImages;
		ImageView myappImagesdelete;
		TextView myappText;
		ProgressBar pb;
	}
}
