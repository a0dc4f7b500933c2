/*
 * Binds a list of app records into rows, each record a map with name, branchsAB, synopsis, iconUrl
 * and id. Each row's action icon follows the App entry that DataCenter's app map holds under the
 * record's id. getView reuses rows through a ViewHolder kept in the view tag, and loads the left
 * icon through AsyncBitmapLoader with a default drawable as fallback. Tapping the action icon in
 * status "0" marks the entry "1", writes it back and asks HotAppControler for a download path. In
 * status "3" a tap shows an update dialog or opens the app, and in other statuses it does nothing.
 */
package com.brinolin.bocmbca.view.appground.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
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

import com.brinolin.bocmbca.Main;
import com.brinolin.bocmbca.R;
import com.brinolin.bocmbca.controler.HotAppControler;
import com.brinolin.bocmbca.dataCenter.DataCenter;
import com.brinolin.bocmbca.fidget.BTCWeb;
import com.brinolin.bocmbca.util.App;
import com.brinolin.bocmbca.util.AsyncBitmapLoader;
import com.brinolin.bocmbca.util.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppGroundAdapter extends BaseAdapter {
	
	/**
	 * The adapter keeps the caller's list reference rather than a copy, so changes through
	 * addNewsItem or by the caller reach the same list.
	 */
	List<Map<String, Object>> mList;
	
	Map<String, Object> dataMap;

	private Context mContext;
	/**
	 * A single loader serves every row this adapter binds.
	 */
	private AsyncBitmapLoader asyncImageLoader;

	public AppGroundAdapter(Context context,
			List<Map<String, Object>> list) {
		mContext = context;
		mList = list;
		asyncImageLoader = new AsyncBitmapLoader();
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Inflate and look up child views only when no recycled row is given; a recycled row
		// already carries its ViewHolder in its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.app_ground_item, null);
			viewHolder = new ViewHolder();
			viewHolder.tvTitle = ((TextView) convertView
					.findViewById(R.id.tv_title));

			viewHolder.tvLocation = ((TextView) convertView
					.findViewById(R.id.tv_location));

			viewHolder.tvContent = ((TextView) convertView
					.findViewById(R.id.tv_content));
			viewHolder.imLeft = ((ImageView) convertView.findViewById(R.id.ivLeft));
			viewHolder.imRight = ((ImageView) convertView.findViewById(R.id.ivRight));
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Local variable shadowing the field; each bind reads the record for this position.
		Map<String, Object> dataMap = mList.get(position);
		viewHolder.tvTitle.setText((String)dataMap.get("name"));
		viewHolder.tvLocation.setText((String)dataMap.get("branchsAB"));
		viewHolder.tvContent.setText((String)dataMap.get("synopsis"));
		// A fixed server prefix plus the record's iconUrl; a missing iconUrl appends the text
		// "null".
		String url = "http://203.0.113.10:9083/bocmpa/"+dataMap.get("iconUrl");
		
        // 预加载图片  
        Bitmap bitmap = asyncImageLoader.loadBitmap(viewHolder.imLeft, url,  
                new AsyncBitmapLoader.ImageCallBack() {                     
                    // Runs when the loader delivers a bitmap later, setting it on the ImageView
                    // passed to loadBitmap.
                    @Override  
                    public void imageLoad(ImageView imageView, Bitmap bitmap) {  
                        imageView.setImageBitmap(bitmap);                         
                    }  
                });  
        
		// When loadBitmap returns null, the default icon stands in; the callback may replace it
		// afterwards.
		if (bitmap == null) {
			viewHolder.imLeft.setImageResource(R.drawable.android_icon);
		} else {
			viewHolder.imLeft.setImageBitmap(bitmap);
		}
		
		// The key is the id as text, e.g. an Integer 7 gives "7". Status picks the icon: "0"
		// download, "1" downloading with a spin, "2" pause, "3" downloaded.
		App appBean = DataCenter.getInstance().getAppMap().get(String.valueOf(dataMap.get("id")));
		if (appBean.getStatus().equals("0")) {
			// A recycled row may still be spinning from an earlier status "1" binding, so the
			// animation is cleared before a still icon is set.
			viewHolder.imRight.clearAnimation();
			viewHolder.imRight.setBackgroundResource(R.drawable.download);
		} else if (appBean.getStatus().equals("1")) {
			viewHolder.imRight.setBackgroundResource(R.drawable.downloading);
			Animation operatingAnim = AnimationUtils.loadAnimation(Main.getInstance(),
					R.anim.myrotate);
			// A linear interpolator keeps the rotation at constant speed with no easing.
			LinearInterpolator lir = new LinearInterpolator();
			operatingAnim.setInterpolator(lir);
			viewHolder.imRight.startAnimation(operatingAnim);
		} else if (appBean.getStatus().equals("2")) {
			viewHolder.imRight.clearAnimation();
			viewHolder.imRight.setBackgroundResource(R.drawable.pause);
		} else if (appBean.getStatus().equals("3")){
			viewHolder.imRight.clearAnimation();
			viewHolder.imRight.setBackgroundResource(R.drawable.downloaded);
		}
		
		// Each bind replaces the listener. The captured position lets the tap re-read the record
		// and App status at tap time rather than use the values bound here.
		viewHolder.imRight.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Map<String, Object> dataMap = mList.get(position);
				final App appBean = DataCenter.getInstance().getAppMap().get(String.valueOf(dataMap.get("id")));
				// Update the view at once, then mark the entry "1" so later binds keep the
				// spinner, then request the download path with only the id in the request map.
				if (appBean.getStatus().equals("0")) {
					Map<String, App> map = DataCenter.getInstance().getAppMap();
					v.setBackgroundResource(0);
					v.setBackgroundResource(R.drawable.downloading);
					Animation operatingAnim = AnimationUtils.loadAnimation(Main.getInstance(), R.anim.myrotate);
					LinearInterpolator lir = new LinearInterpolator();
					operatingAnim.setInterpolator(lir);
					v.startAnimation(operatingAnim);
					appBean.setStatus("1");
					map.put(String.valueOf(dataMap.get("id")), appBean);
					DataCenter.getInstance().setAppMap(map);
					Map<String, String> map1 = new HashMap<String, String>();
					map1.put("id", String.valueOf(dataMap.get("id")));
					HotAppControler.getInstance().SenqReqForDownloadPath(map1);
				} else if (appBean.getStatus().equals("3")){
					// forceUpdate is checked first, so a forced update wins when both flags are
					// set.
					if (appBean.isForceUpdate()) {
						Utils.showForceDialog(appBean);
					} else if (appBean.getUpdate()){
						Utils.showUpdate(appBean);
					} else {
						// Type "2" apps are launched as installed packages by package and entry
						// class name; every other type opens its openPath in BTCWeb.
						if (appBean.getType().equals("2")) {
							PackageInfo packageInfo = null;
							try {
								packageInfo = Main.getInstance()
										.getPackageManager()
										.getPackageInfo(appBean.getAppPackage(), 0);
							} catch (PackageManager.NameNotFoundException e) {
								packageInfo = null;
								e.printStackTrace();
							}
							// The caught NameNotFoundException leaves packageInfo null, so a
							// missing package shows the not-installed toast instead of throwing.
							if (packageInfo == null) {
								Toast.makeText(Main.getInstance(), "您尚未安装", 1000).show();
							} else {
								Intent intent = new Intent();
								intent.setClassName(appBean.getAppPackage(), appBean.getAppEntrance());
								Main.getInstance().startActivity(intent);
							}
						} else {
							// An openPath shorter than two characters counts as not ready; the
							// toast asks the user to wait for unpacking to finish.
							if (appBean.getOpenPath().length()<2){
								Toast.makeText(Main.getInstance(), "应用尚未解压完成，请稍候", Toast.LENGTH_SHORT).show();
							} else {
								Intent mainIntent = new Intent(Main.getInstance(),
										BTCWeb.class);
								// BTCWeb gets its name, title and URL from DataCenter, so these
								// must be set before startActivity.
								DataCenter.getInstance().setFidgetAppName(appBean.getName());
								DataCenter.getInstance().setFidgetTitle(appBean.getName());
								DataCenter.getInstance().setFidgetUrl(appBean.getOpenPath());
								Main.getInstance().startActivity(mainIntent);
							}
						}
					}
				}
			}
		});
		return convertView;
	}
	
	/**
	 * Appends only; the list view shows the new row after notifyDataSetChanged is called.
	 */
	public void addNewsItem(Map<String, Object> newsitem) {
		mList.add(newsitem);
	}
	
	/**
	 * Holds a row's child views so that rebinding skips findViewById.
	 */
	static class ViewHolder {
		TextView tvTitle;
		TextView tvLocation;
		TextView tvContent;
		ImageView imLeft;
		ImageView imRight;
	}

}
