/*
 * Shows the details of the app held in DataCenter's app details map: its icon, text fields, a
 * one-row strip of screenshots and a download/open button. The button's look follows the App
 * status in DataCenter's shared app map. The app id is kept in a static field that the button and
 * share listeners read later. The download button repeats the list row's flow: status "0" is
 * switched to "1" and a download path request goes to HotAppControler, while status "3" runs the
 * update checks and then either launches an installed package or opens the app's path in BTCWeb. A
 * share panel counts share clicks per id and opens a messaging app with prefilled text.
 */
package com.brinolin.bocmbca.view.hotapp;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.brinolin.bocmbca.BaseActivity;
import com.brinolin.bocmbca.Main;
import com.brinolin.bocmbca.R;
import com.brinolin.bocmbca.controler.HotAppControler;
import com.brinolin.bocmbca.dataCenter.DataCenter;
import com.brinolin.bocmbca.fidget.BTCWeb;
import com.brinolin.bocmbca.util.App;
import com.brinolin.bocmbca.util.AsyncBitmapLoader;
import com.brinolin.bocmbca.util.Utils;

import java.util.HashMap;
import java.util.Map;

public class AppDetailsActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Holder for one screenshot cell of GridViewAdapter.
	 */
	static class ViewHolder{
		private ImageView image;
	}
	/**
	 * Static, so it is shared by all instances: each onCreate overwrites it, and the click
	 * listeners read whatever value was set last.
	 */
	private static String id;
	 private Button btnBack;
	 /**
	  * Loads the app icon; GridViewAdapter keeps its own loader for the screenshots.
	  */
	 private AsyncBitmapLoader bitmapLoader = new AsyncBitmapLoader();
	 private JSONArray urls;
	 private Button btnShare;
	 private Button btnClose;
	 private LinearLayout shareLay;
	 private Button btnDown;
	 private GridView gridView;
	 private Button btnshareNew;
	 private Button btn_wx;
	 private Button btn_wb;
	 private ImageView image;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_details);
		btnClose = (Button) findViewById(R.id.quxiao);
		btnClose.setOnClickListener(this);
		btnBack = (Button) findViewById(R.id.btn_back);
		btnBack.setOnClickListener(this);
		btnShare = (Button) findViewById(R.id.share);
		btnShare.setOnClickListener(this);
		shareLay =(LinearLayout) findViewById(R.id.share_lay);
		
		btnshareNew = (Button) findViewById(R.id.btn1);
		btn_wx = (Button) findViewById(R.id.btn2);
		btn_wb = (Button) findViewById(R.id.btn4);
		btn_wx.setOnClickListener(this);
		btn_wb.setOnClickListener(this);
		btnDown = (Button) findViewById(R.id.down);
		image = (ImageView) findViewById(R.id.iv1);
		TextView tvName = (TextView) findViewById(R.id.tv_app_name);
		TextView tvVersion = (TextView) findViewById(R.id.tv_version);
		TextView tvSize = (TextView) findViewById(R.id.tv_size);
		TextView tvTime = (TextView) findViewById(R.id.tv_time);
		TextView tvDetails = (TextView) findViewById(R.id.tv_detials);
		TextView tvBranch = (TextView) findViewById(R.id.tv_branch);
		// The details map must already be filled before this activity starts; its id also keys the
		// shared app map.
		Map<String , Object> detailsmap = DataCenter.getInstance().getAppdetailsList();
		id = String.valueOf(detailsmap.get("id"));
        App  app = DataCenter.getInstance().getAppMap().get(String.valueOf(detailsmap.get("id")));
        // Uses the same status-to-drawable mapping as the list rows: "1" spins the downloading
        // image, and the other statuses clear any animation.
        if(app.getStatus().equals("0")){
            
        	
        	btnDown.clearAnimation();
        	btnDown.setBackgroundResource(R.drawable.download);
        	
        	
        }else if(app.getStatus().equals("1")){
        	btnDown.setBackgroundResource(R.drawable.downloading);
        	Animation myAnimation_Alpha = AnimationUtils.loadAnimation(Main.getInstance(), R.anim.myrotate);
    		LinearInterpolator lir = new LinearInterpolator();
    		myAnimation_Alpha.setInterpolator(lir);
    		btnDown.startAnimation(myAnimation_Alpha);
    		
        }else if(app.getStatus().equals("2")){
        	
        	btnDown.clearAnimation();
        	btnDown.setBackgroundResource(R.drawable.pause);
        	
        	
        }else if(app.getStatus().equals("3")){
        	
        	btnDown.clearAnimation();
        	btnDown.setBackgroundResource(R.drawable.downloaded);
        	
        	
        }
        btnDown.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Looks the App up again by the static id when clicked, so the status checked is
				// the current one.
				App  app = DataCenter.getInstance().getAppMap().get(id);
				if(app.getStatus().equals("0")){
					Map<String, App> map = DataCenter.getInstance().getAppMap();
					
					v.setBackgroundResource(0);
					v.setBackgroundResource(R.drawable.downloading);
					Animation myAnimation_Alpha = AnimationUtils.loadAnimation(Main.getInstance(), R.anim.myrotate);
					LinearInterpolator lir = new LinearInterpolator();
					myAnimation_Alpha.setInterpolator(lir);
					v.startAnimation(myAnimation_Alpha);
					// Setting "1" before sending the request keeps a second tap from issuing
					// another one, since the status no longer matches "0".
					app.setStatus("1");
					map.put(id,app);
					DataCenter.getInstance().setAppMap(map);
					Map<String , String >map1 = new HashMap<String, String>();
					map1.put("id", id);
					HotAppControler.getInstance().SenqReqForDownloadPath(map1);
				}else if(app.getStatus().equals("3")){
					
					if(app.isForceUpdate()){
						Utils.showForceDialog(app);
					}
					else if(app.getUpdate()){
						Utils.showUpdate(app);
					}else if(app.getType().equals("2")){
						PackageInfo packageInfo;
						try {
							packageInfo = Main.getInstance().getPackageManager()
									.getPackageInfo(app.getAppPackage(), 0);
						} catch (PackageManager.NameNotFoundException e) {
							packageInfo = null;
							e.printStackTrace();
						}
						if (packageInfo == null) {
							
							Toast.makeText(Main.getInstance(), "您尚未安装", 1000).show();
						} else {
							Intent intent = new Intent();
							// The package and entrance class come from the App, and the Intent
							// names that component directly.
							intent.setClassName(app.getAppPackage(), app.getAppEntrance());
							Main.getInstance().startActivity(intent);
						}
					}else{
					// Other types open in BTCWeb, but only once the open path has at least two
					// characters.
					if(app.getOpenPath().length()<2){
						
						Toast.makeText(Main.getInstance(), "应用尚未解压完成，请稍候", Toast.LENGTH_SHORT).show();
					}else{
						Intent mainIntent;
							
							    mainIntent = new Intent(Main.getInstance(), BTCWeb.class);
						DataCenter.getInstance().setFidgetAppName(app.getName());
						DataCenter.getInstance().setFidgetTitle(app.getName());
						DataCenter.getInstance().setFidgetUrl(app.getOpenPath());
						Main.getInstance().startActivity(mainIntent);
						
					}
					
				}
				}
				
				
			}
		});
		Log.i("asd", String.valueOf(detailsmap.size()));
		if(detailsmap != null){
			// The icon URL is built from DataCenter's icon URL, not from a field of the details
			// map.
			final String url = "http://203.0.113.10:9083/bocmpa/" + DataCenter.getInstance().getIconUrl();
			Bitmap data = bitmapLoader.loadBitmap(image, url,
					new AsyncBitmapLoader.ImageCallBack() {
						@Override
            			public void imageLoad(ImageView imageView, Bitmap dataBitmap) {
							imageView.setImageBitmap(dataBitmap);
						}
			});
            if (data == null) {
            	image.setImageResource(R.drawable.android_icon);
            } else {
            	image.setImageBitmap(data);
            }
			tvName.setText((String) detailsmap.get("name"));
			tvVersion.setText((String) detailsmap.get("version"));
			tvSize.setText((String)detailsmap.get("packageSize"));
             tvTime.setText((String) detailsmap.get("reviewDate"));
             tvDetails.setText((String) detailsmap.get("details"));
             tvBranch.setText((String) detailsmap.get("branchs"));
             // pictureUrlList holds relative paths, and each one becomes one grid column.
             urls = (JSONArray) detailsmap.get("pictureUrlList");
             Log.d("aa",String.valueOf(urls.size()));
             gridView = (GridView) findViewById(R.id.gridview);
             int size = urls.size();
             DisplayMetrics dm = new DisplayMetrics();
             getWindowManager().getDefaultDisplay().getMetrics(dm);
             float density = dm.density;

             // Widths are converted from dp to pixels. For three pictures at density 2.0, allWidth
             // is 3*205*2 = 1230 and itemWidth is 200*2 = 400. The three columns plus two 10-pixel
             // gaps take 1220 pixels, which fits within 1230, so the cells stay on one row.
             int allWidth = (int) (size * 205 * density);
             int itemWidth = (int) (200 * density);

             LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                     allWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
            
             gridView.setLayoutParams(params); // 设置GridView布局参数,横向布局的关键
             gridView.setColumnWidth(itemWidth); // 设置列表项宽
             gridView.setHorizontalSpacing(10); // 设置列表项水平间距
             gridView.setStretchMode(GridView.NO_STRETCH);
             gridView.setNumColumns(size); // 设置列数量=列表集合数
             
            GridViewAdapter adapter = new GridViewAdapter(this, urls);
 			gridView.setAdapter(adapter);
		}
		

		
	}
	
	/**
	 * Back refreshes the page through Utils before finishing; share shows the panel; the cancel
	 * button hides it.
	 */
	@Override
	public void onClick(View v) {

		int viewId = v.getId();
		if (viewId == R.id.btn_back) {
			Utils.refreshPage();
			this.finish();

		}else if(viewId == R.id.share){
			shareLay.setVisibility(View.VISIBLE);
			// The listener is set again on every share tap, but setOnClickListener replaces the
			// old one, so each click is still counted once.
			btnshareNew.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Counts shares per app id: the first click stores 1 and each later one adds
					// 1, so three shares leave 3.
					if(DataCenter.getInstance().getAdclickMap().get(id) == null){
						DataCenter.getInstance().getAdclickMap().put(id, 1);
					}else{
						DataCenter.getInstance().getAdclickMap().put(id, DataCenter.getInstance().getAdclickMap().get(id)+1);
					}
					
					share();
					shareLay.setVisibility(View.GONE);
				}
			});
		}else if(viewId == R.id.quxiao){
			shareLay.setVisibility(View.GONE);
		}

	}
	@Override
	protected void onResume() {

		// Registers this activity with HotAppControler on each resume, before the base class runs
		// its own onResume.
		HotAppControler.getInstance().setAct(this);

		super.onResume();

	}
	/**
	 * Opens a messaging app through ACTION_VIEW with the SMS MIME type; the body text ends with
	 * the server base and this app's id.
	 */
	private void share(){
		Intent intent = new Intent(Intent.ACTION_VIEW);
		
		intent.putExtra("sms_body", "hi,我正在使用示例应用客户端，贴心服务 ，一触即达。你也一起来吧。"+
					"http://203.0.113.10:9083/bocmpa/"+id);
		intent.setType("vnd.android-dir/mms-sms");
		startActivity(intent);
	 }
	/**
	 * Binds screenshot paths to grid cells, loading each image from the server base plus its path.
	 */
	final class GridViewAdapter extends BaseAdapter {
		
        private Context mContext;
        private JSONArray pic;
        private AsyncBitmapLoader bitmapLoader;
        public GridViewAdapter(Context context, JSONArray drawable) {
            pic = drawable;
            mContext = context;
            bitmapLoader = new AsyncBitmapLoader();
        }

        @Override
        public int getCount() {
            return pic.size();
        }

        @Override
        public Object getItem(int position) {
            
        	return pic.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			// The image is loaded only when a cell is first inflated; a recycled convertView is
			// returned with the image it already shows.
			if (convertView == null) {
		        convertView = LayoutInflater.from(mContext).inflate(R.layout.grid_item, null);
		        viewHolder = new ViewHolder();
		        viewHolder.image = (ImageView) convertView.findViewById(R.id.iv_grid);
		        
		        final String imageurl = "http://203.0.113.10:9083/bocmpa/" + pic.getString(position);
				Bitmap data = bitmapLoader.loadBitmap(viewHolder.image, imageurl,new AsyncBitmapLoader.ImageCallBack() {
					
					@Override
					public void imageLoad(ImageView imageView, Bitmap bitmap) {
						
						
						imageView.setImageBitmap(bitmap);
					}
				});
			    // When the loader returns nothing right away, the placeholder icon is shown until
			    // the callback delivers the bitmap.
			    if (data == null) {
			    	viewHolder.image.setImageResource(R.drawable.android_icon);
			    } else {
			    	viewHolder.image.setImageBitmap(data);
			    }
		        convertView.setTag(viewHolder);
		    }
			else {
		        viewHolder = (ViewHolder) convertView.getTag();
		    }
			
			
	        return convertView;
        }

    }

}
