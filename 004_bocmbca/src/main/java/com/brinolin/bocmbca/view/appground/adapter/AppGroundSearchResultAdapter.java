/*
 * Binds search results into rows and gives each row the same status icon and tap behaviour as
 * AppGroundAdapter. The results are a fastjson JSONArray whose elements are read as maps with
 * name, branchsAB, synopsis, iconUrl and id. Rows use the search item layout, and the action
 * control is a Button. The row's look and the tap handler both depend on the App entry that
 * DataCenter's app map holds under the result id. A tap in status "0" starts the download request
 * through HotAppControler, and a tap in status "3" updates or opens the app.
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
import android.widget.Button;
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

public class AppGroundSearchResultAdapter extends BaseAdapter {
	
	/**
	 * Each element must be map-like, e.g. a fastjson JSONObject, because getView casts it to Map;
	 * another element type fails at bind time.
	 */
	JSONArray mList;
	
	Map<String, Object> dataMap;

	private Context mContext;
	/**
	 * One loader, shared by every result row.
	 */
	private AsyncBitmapLoader asyncImageLoader;

	public AppGroundSearchResultAdapter(Context context,
			JSONArray list) {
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
		// A recycled row brings its ViewHolder in its tag, so views are inflated and looked up
		// only for new rows.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.app_ground_search_item, null);
			viewHolder = new ViewHolder();
			viewHolder.tvTitle = ((TextView) convertView
					.findViewById(R.id.tv_title));

			viewHolder.tvLocation = ((TextView) convertView
					.findViewById(R.id.tv_location));

			viewHolder.tvContent = ((TextView) convertView
					.findViewById(R.id.tv_content));
			viewHolder.imLeft = ((ImageView) convertView.findViewById(R.id.ivLeft));
			// A Button here, but it takes the background, animation and click listener exactly as
			// the ImageView does in the main list adapter.
			viewHolder.imRight = ((Button) convertView.findViewById(R.id.ivRight));
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Unchecked cast of the element at this position; the same cast is repeated at tap time.
		Map<String, Object> dataMap = (Map<String, Object>)mList.get(position);
		viewHolder.tvTitle.setText((String)dataMap.get("name"));
		viewHolder.tvLocation.setText((String)dataMap.get("branchsAB"));
		viewHolder.tvContent.setText((String)dataMap.get("synopsis"));
		// The icon address is the server prefix followed by iconUrl; an absent iconUrl ends in
		// "null".
		String url = "http://203.0.113.10:9083/bocmpa/"+dataMap.get("iconUrl");
		
        // 预加载图片  
        Bitmap bitmap = asyncImageLoader.loadBitmap(viewHolder.imLeft, url,  
                new AsyncBitmapLoader.ImageCallBack() {                     
                    // Later delivery from the loader, applied to the view given to loadBitmap.
                    @Override  
                    public void imageLoad(ImageView imageView, Bitmap bitmap) {  
                        imageView.setImageBitmap(bitmap);                         
                    }  
                });  
		
		// A null bitmap from loadBitmap falls back to the default icon until the callback supplies
		// one.
		if (bitmap == null) {
			viewHolder.imLeft.setImageResource(R.drawable.android_icon);
		} else {
			viewHolder.imLeft.setImageBitmap(bitmap);
		}
		
		// The id becomes the map key as text. Statuses "0" to "3" select download, downloading
		// with spin, pause and downloaded.
		App appBean = DataCenter.getInstance().getAppMap().get(String.valueOf(dataMap.get("id")));
		if (appBean.getStatus().equals("0")) {
			// Clears any spin left on a recycled Button from an earlier status "1" row.
			viewHolder.imRight.clearAnimation();
			viewHolder.imRight.setBackgroundResource(R.drawable.download);
		} else if (appBean.getStatus().equals("1")) {
			viewHolder.imRight.setBackgroundResource(R.drawable.downloading);
			Animation operatingAnim = AnimationUtils.loadAnimation(Main.getInstance(),
					R.anim.myrotate);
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
		
		// The listener is replaced on every bind. The tap reads the JSONArray element and App
		// status again, so it acts on the current state.
		viewHolder.imRight.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Map<String, Object> dataMap = (Map<String, Object>)mList.get(position);
				final App appBean = DataCenter.getInstance().getAppMap().get(String.valueOf(dataMap.get("id")));
				// The spinner shows before the request is sent; status "1" is stored first so
				// rebinding during the request keeps the spinner.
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
					// A forced update takes precedence over an optional update, and launching
					// happens only when neither flag is set.
					if (appBean.isForceUpdate()) {
						Utils.showForceDialog(appBean);
					} else if (appBean.getUpdate()){
						Utils.showUpdate(appBean);
					} else {
						// Type "2" needs the package to be installed before an explicit package
						// and class intent can start it.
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
							// packageInfo stays null when lookup fails, and the user gets the
							// not-installed toast.
							if (packageInfo == null) {
								Toast.makeText(Main.getInstance(), "您尚未安装", 1000).show();
							} else {
								Intent intent = new Intent();
								intent.setClassName(appBean.getAppPackage(), appBean.getAppEntrance());
								Main.getInstance().startActivity(intent);
							}
						} else {
							// Paths of length 0 or 1 mean unpacking has not finished, so the app
							// is not opened yet.
							if (appBean.getOpenPath().length()<2){
								Toast.makeText(Main.getInstance(), "应用尚未解压完成，请稍候", Toast.LENGTH_SHORT).show();
							} else {
								Intent mainIntent = new Intent(Main.getInstance(),
										BTCWeb.class);
								// These DataCenter values are BTCWeb's inputs and must be in place
								// before the activity starts.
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
	 * Adds to the shared JSONArray; call notifyDataSetChanged for the list to show it.
	 */
	public void addNewsItem(Map<String, Object> newsitem) {
		mList.add(newsitem);
	}
	
	/**
	 * Row view cache; imRight is a Button to match the search item layout.
	 */
	static class ViewHolder {
		TextView tvTitle;
		TextView tvLocation;
		TextView tvContent;
		ImageView imLeft;
		Button imRight;
	}

}
