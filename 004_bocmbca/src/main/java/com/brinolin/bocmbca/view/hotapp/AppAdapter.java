/*
 * Binds a fastjson array of app entries to list rows, each showing a name, branch text, synopsis,
 * a server-hosted icon and a status button. Each row's status comes from the App object that
 * DataCenter's shared app map holds under the entry's id, so the adapter both reads and writes
 * that shared map. Tapping the status button re-reads the App at click time. A status "0" app is
 * switched to "1" and a download path request is sent through HotAppControler, while a status "3"
 * app goes through the update checks before opening in BTCWeb.
 */
package com.brinolin.bocmbca.view.hotapp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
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

public class AppAdapter extends BaseAdapter {
	/**
	 * Caches the five subviews on the row's tag so recycled rows skip findViewById.
	 */
	static class ViewHolder {
		private TextView tvTitle;
		private TextView tvLocation;
		private TextView tvContent;
		private ImageView imLeft;
		private ImageView imRight;
	}
	private Context mContext;
	private AsyncBitmapLoader asyncImageLoader;
	/**
	 * The caller's array itself, not a copy: getCount and getItem read it live, and addNewsItem
	 * appends to it.
	 */
	JSONArray hList;
	public AppAdapter(Context context , JSONArray hotList){
		mContext = context;
		hList = hotList;
		asyncImageLoader = new AsyncBitmapLoader();
	}
	@Override
	public int getCount() {

		return hList.size();
	}

	@Override
	public Object getItem(int position) {
		return hList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A null convertView means a fresh row must be inflated; otherwise the recycled row's
		// holder is reused and every field set below is overwritten.
		if (convertView == null) {
	        convertView = LayoutInflater.from(mContext).inflate(R.layout.app_ground_item, null);
	        viewHolder = new ViewHolder();
	        viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
	        viewHolder.tvLocation = (TextView) convertView.findViewById(R.id.tv_location);
	        viewHolder.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
	        viewHolder.imLeft = (ImageView) convertView.findViewById(R.id.ivLeft);
	        viewHolder.imRight = (ImageView) convertView.findViewById(R.id.ivRight);
	        convertView.setTag(viewHolder);
	    }
		else {
	        viewHolder = (ViewHolder) convertView.getTag();
	    }
		
		// Entries are cast to Map, which fastjson JSONObject elements satisfy, as do maps added
		// through addNewsItem.
		final Map<String, Object> dataMap = ((Map<String, Object>) hList.get(position));
		
		viewHolder.tvTitle.setText((String) dataMap.get("name"));
		viewHolder.tvLocation.setText((String) dataMap.get("branchsAB"));
		viewHolder.tvContent.setText((String) dataMap.get("synopsis"));
		
		// The icon URL is the server base plus iconUrl; a missing key is concatenated as the text
		// null.
		final String url = "http://203.0.113.10:9083/bocmpa/" + dataMap.get("iconUrl");
		Bitmap data = asyncImageLoader.loadBitmap(viewHolder.imLeft, url,
				new AsyncBitmapLoader.ImageCallBack() {
					@Override
        			public void imageLoad(ImageView imageView, Bitmap dataBitmap) {
						imageView.setImageBitmap(dataBitmap);
					}
		});
        // A null return shows the placeholder icon; the callback sets any bitmap it later delivers
        // on the view passed in.
        if (data == null) {
        	viewHolder.imLeft.setImageResource(R.drawable.android_icon);
        } else {
        	viewHolder.imLeft.setImageBitmap(data);
        }
        // Ids are looked up as strings, so a numeric id 42 in the JSON finds the map key "42".
        final App app = DataCenter.getInstance().getAppMap().get(String.valueOf(dataMap.get("id")));
        
        if(app.getStatus().equals("0")){
        
        	// A recycled row may still be spinning from an earlier status "1" binding, so the
        	// other branches clear the animation.
        	viewHolder.imRight.clearAnimation();
        	viewHolder.imRight.setBackgroundResource(R.drawable.download);
        	
        	
        }else if(app.getStatus().equals("1")){
        	
        	viewHolder.imRight.setBackgroundResource(R.drawable.downloading);
        	Animation myAnimation_Alpha = AnimationUtils.loadAnimation(Main.getInstance(), R.anim.myrotate);
    		LinearInterpolator lir = new LinearInterpolator();
    		myAnimation_Alpha.setInterpolator(lir);
    		viewHolder.imRight.startAnimation(myAnimation_Alpha);
    		
        }else if(app.getStatus().equals("2")){
        	
        	viewHolder.imRight.clearAnimation();
        	viewHolder.imRight.setBackgroundResource(R.drawable.pause);
        	
        	
        }else if(app.getStatus().equals("3")){
        	
        	viewHolder.imRight.clearAnimation();
        	viewHolder.imRight.setBackgroundResource(R.drawable.downloaded);
        	
        	
        }
        viewHolder.imRight.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Re-reads the entry and its App at click time, so the check uses the current
				// status rather than the one seen when the row was bound.
				Map<String, Object> dataMap = ((Map<String, Object>) hList.get(position));
				App  app = DataCenter.getInstance().getAppMap().get(String.valueOf(dataMap.get("id")));
				
				if(app.getStatus().equals("0")){
					Map<String, App> map = DataCenter.getInstance().getAppMap();
					
					v.setBackgroundResource(0);
					v.setBackgroundResource(R.drawable.downloading);
					Animation myAnimation_Alpha = AnimationUtils.loadAnimation(Main.getInstance(), R.anim.myrotate);
					LinearInterpolator lir = new LinearInterpolator();
					myAnimation_Alpha.setInterpolator(lir);
					v.startAnimation(myAnimation_Alpha);
					// Marks the app "1" in the shared map before the request goes out, so a rebind
					// shows the spinning state and a second tap no longer matches "0".
					app.setStatus("1");
					map.put(String.valueOf(dataMap.get("id")),app);
					DataCenter.getInstance().setAppMap(map);
					Map<String , String >map1 = new HashMap<String, String>();
					map1.put("id", String.valueOf(dataMap.get("id")));
					HotAppControler.getInstance().SenqReqForDownloadPath(map1);
				}else if(app.getStatus().equals("3")){
					// A forced update takes priority over an optional update; the app is opened
					// only when neither applies.
					if(app.isForceUpdate()){
						Utils.showForceDialog(app);
					}
					else if(app.getUpdate()){
						Utils.showUpdate(app);
					}
					else{
					// An open path shorter than two characters is treated as not ready, and a
					// toast is shown instead of opening.
					if(app.getOpenPath().length()<2){
						
						Toast.makeText(Main.getInstance(), "应用尚未解压完成，请稍候", Toast.LENGTH_SHORT).show();
					}else{
						Intent mainIntent;
							
							    // BTCWeb gets its name, title and URL through DataCenter, not
							    // Intent extras, so these setters must run before startActivity.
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
		return convertView;
	}
	
	
	/**
	 * Appends to the shared array without notifying observers; callers must call
	 * notifyDataSetChanged for the list to show the new row.
	 */
	public void addNewsItem(final Map<String, Object> newsitem) {
		hList.add(newsitem);
	}
	
	
}
