/*
 * Builds the app-square home page as one shared view: it inflates the layout, fills a banner from
 * the ads held in DataCenter, wires the sort, search, scan and fold buttons, and binds the app
 * list kept in DataCenter. Clicks on the banner, list rows and sort buttons do not change the
 * screen directly; they build request maps and hand them to AppGroundControler or HotAppControler.
 * Shared state lives in DataCenter (ads, click counts, sort choice, banner flag, list) and in the
 * "welcome" and "city" preferences, so choices made here survive a rebuild of the view. loadView
 * must run before onClick or dataChange, since they use the fields it sets.
 */
package com.brinolin.bocmbca.view.appground;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinolin.bocmbca.Main;
import com.brinolin.bocmbca.R;
import com.brinolin.bocmbca.Zxing.CaptureActivity;
import com.brinolin.bocmbca.controler.AppGroundControler;
import com.brinolin.bocmbca.controler.HotAppControler;
import com.brinolin.bocmbca.dataCenter.DataCenter;
import com.brinolin.bocmbca.util.Ads;
import com.brinolin.bocmbca.util.AsyncBitmapLoader;
import com.brinolin.bocmbca.util.Utils;
import com.brinolin.bocmbca.view.ShowView;
import com.brinolin.bocmbca.view.appground.adapter.AppGroundAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppGroundHome extends ShowView implements View.OnClickListener{
	/**
	 * Single shared instance, created on the first getInstance call; the constructor is private,
	 * so every caller gets this one.
	 */
	private static AppGroundHome agh;

	private AppGroundScrollView scrollView;
	private Button downDsc,newApp;
	
	private LinearLayout ll;
	
	private ImageView img;
	private Button iv;
	private TextView et;
	
	private ProgressBar progressBar;
	private ListView appGroundLv;
	private RelativeLayout rl,rr,ads;
	private Button left1,left2;
	
	private RelativeLayout rl1;//搜索栏
	private Button btnClose;
	
	private AppGroundAdapter adapter;
	private List<Map<String, Object>> appList;
	
	private AsyncBitmapLoader asyncImageLoader;
	

	private Handler handler;
	
	private int lastVisibleIndex;
	private int visibleItemCount;
	private int maxIndex;
	private int visibleLastIndex = 0;//最后的可视项索引
	private View moreView;
	/**
	 * Holds the ad last visited by the scan in loadView, which need not be the banner ad.
	 */
	Ads ad;
	/**
	 * The ad that currently owns the banner image. Each position-2 ad found overwrites it, so with
	 * several the last one in the map's key order wins, and image callbacks for earlier ones find
	 * a mismatch and do nothing.
	 */
	private Ads bannerAd;
	
	public static AppGroundHome getInstance() {
		if(agh == null) {
			agh = new AppGroundHome();
		}
		return agh;
	}

	private AppGroundHome() {
		
	}
	
	@Override
	public View loadView(Object savedInstanceState) {
		View view = LayoutInflater.from(Main.getInstance()).inflate(
				R.layout.app_square,null);
		scrollView = (AppGroundScrollView) view.findViewById(R.id.app_ground_scroll);
		
		img = (ImageView) view.findViewById(R.id.img);
		// Placeholder that stays when the ad map is null, empty or has no position-2 ad.
		img.setImageResource(R.drawable.dguanggaozhanwei);
		asyncImageLoader = new AsyncBitmapLoader();
		Map<String, Ads> admap = DataCenter.getInstance().getAds();
		if (admap != null) {
			if (!admap.isEmpty()) {
				for(String key:admap.keySet()){
					ad = admap.get(key);
					// Only ads with position 2 go in this banner. Each match rebinds the loader,
					// the image and the click listener, and because a view keeps only one click
					// listener, the last match handles clicks.
					if (ad.getPosition()==2) {
						String ptStr = ad.getPictureUrl();
						final Ads clickedAd = ad;
						bannerAd = clickedAd;
						// The callback sets the bitmap later, when it loads asynchronously, if its
						// ad still owns the banner; the returned value covers the case where a
						// bitmap is ready at once.
						Bitmap b = asyncImageLoader.loadBitmap(img, "http://203.0.113.1:9083/bocmpa/"+ad.getPictureUrl(), new AsyncBitmapLoader.ImageCallBack() {
							
							@Override
							public void imageLoad(ImageView imageView, Bitmap bitmap) {
								if (bannerAd == clickedAd) {
									imageView.setImageBitmap(bitmap);
								}
							}
						});
						
						
						// null means no bitmap is ready yet, so the placeholder is set again over
						// any image an earlier ad left.
						if (b == null) {
							img.setImageResource(R.drawable.dguanggaozhanwei);
						} else {
							img.setImageBitmap(b);
						}
						
						img.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								// 使用图片所属的广告，而不是循环最后一个
								Ads ad = clickedAd;
								//点击广告后 更新
								if (DataCenter.getInstance().getAdclickMap().get(ad.getId()) == null) {
									DataCenter.getInstance().getAdclickMap().put(ad.getId(), 1);
								}else {
									DataCenter.getInstance().getAdclickMap().put(ad.getId(),DataCenter.getInstance().getAdclickMap().get(ad.getId())+1 );
								}
								// adType "2" or resourceStatus "false" asks for the ad's own
								// detail by ad id; adType "0" asks for an app detail by resource
								// id; any other type asks HotAppControler for coupon details by
								// resource id. The first test wins, so an adType "0" ad with
								// resourceStatus "false" goes to ad detail.
								if(ad.getAdType().equals("2")||ad.getResourceStatus().equals("false")) {
									Map<String, String> map = new HashMap<String, String>();
									map.put("id", ad.getId());
									AppGroundControler.getInstance().sendReqAdDetail(map);
								}else if(ad.getAdType().equals("0")){
									Map<String, String> map = new HashMap<String, String>();
									map.put("id", ad.getResourceId());
									AppGroundControler.getInstance().sendReqAppDetail(map);
								}else {
									Map<String, String> map = new HashMap<String, String>();
									map.put("id", ad.getResourceId());
									HotAppControler.getInstance().SendCouponDetails(map);
								}
							}
						});
					}
				}
			}
		}
		
		iv = (Button) view.findViewById(R.id.iv1);
		iv.setOnClickListener(this);
		et = (TextView) view.findViewById(R.id.et);
		rl1 = (RelativeLayout) view.findViewById(R.id.hot_search_app);
		downDsc = (Button) view.findViewById(R.id.down_dsc);
		newApp = (Button) view.findViewById(R.id.new_app);
		downDsc.setOnClickListener(this);
		newApp.setOnClickListener(this);
		
		// Highlights the button for the sort chosen last, as stored in DataCenter by onClick, so a
		// rebuilt view keeps the selection.
		if (DataCenter.getInstance().isClickDec()) {
			downDsc.setBackgroundResource(R.drawable.tancxuanz);
			newApp.setBackgroundResource(R.drawable.tancweiz);
		}else {
			newApp.setBackgroundResource(R.drawable.tancxuanz);
			downDsc.setBackgroundResource(R.drawable.tancweiz);
		}
		
		
		
		
		
		
		// Once btn_close has stored false, every later build of the view hides this banner block
		// at once.
		ads = (RelativeLayout) view.findViewById(R.id.ads);
		//首页广告是否关闭,true为打开
		if (!DataCenter.getInstance().getAppgroundFlag()) {
			ads.setVisibility(View.GONE);
		}
		
		
		
		rl1.setOnClickListener(this);
		ll = (LinearLayout) view.findViewById(R.id.ll);
		ll.setOnClickListener(this);
		rl = (RelativeLayout) view.findViewById(R.id.shen);
		rr = (RelativeLayout) view.findViewById(R.id.suo);
		left1 = (Button) view.findViewById(R.id.leftup);
		left2 = (Button) view.findViewById(R.id.leftdown);
		btnClose = (Button) view.findViewById(R.id.btn_close);
		btnClose.setOnClickListener(this);
		left1.setOnClickListener(this);
		left2.setOnClickListener(this);

		
		// When DataCenter has no list yet, the list view gets no adapter, no row clicks and no
		// pull-to-refresh listener, and adapter stays null until dataChange.
		appList = DataCenter.getInstance().getAppgroundList();
		Log.i("sdad", ""+DataCenter.getInstance().getAppgroundList());
		if(appList != null) {
			appGroundLv = (ListView) view.findViewById(R.id.app_ground_lv);
			adapter = new AppGroundAdapter(Main.getInstance(), appList);
			Log.i("AppGroundHome", appList.size()+"gdg");
			appGroundLv.setAdapter(adapter);
			appGroundLv.setEnabled(true);
			appGroundLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Map<String, String> map = new HashMap<String, String>();
					// Rows are maps; id and iconUrl are joined with "" so a missing key becomes
					// the text "null" rather than a null value. The icon URL is stored in
					// DataCenter before the detail request goes out.
					map.put("id", appList.get(position).get("id")+"");
					
					String str = appList.get(position).get("iconUrl")+"";
					DataCenter.getInstance().setIconUrl(str);
					
					//首页列表跳转详情逻辑
					AppGroundControler.getInstance().sendReqAppDetail(map);
				}
			});
			refresh();
			Utils.setListViewHeightBasedOnChildren(appGroundLv);
		}
		
		return view;
	}
	
	/**
	 * Refreshes the list after appList changes. If loadView found no list, it first creates an
	 * adapter over appList so the notify call has an object to run on.
	 */
	public void dataChange() {
		if (adapter==null) {
			adapter = new AppGroundAdapter(Main.getInstance(), appList);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Each case is keyed by the id of a view that loadView registered with this listener.
		case R.id.hot_search_app:
			AppGroundControler.getInstance().SendReqHotSearchListForApp(null);
			break;
		// leftup and leftdown swap which of the two panels rl and rr is shown; a tap on ll also
		// brings rl back.
		case R.id.leftup:
			rl.setVisibility(View.GONE);
			rr.setVisibility(View.VISIBLE);
			break;
		case R.id.leftdown:
			rr.setVisibility(View.GONE);
			rl.setVisibility(View.VISIBLE);
			break;
		case R.id.ll:
			rr.setVisibility(View.GONE);
			rl.setVisibility(View.VISIBLE);
			break;
		case R.id.btn_close:
			// Saving false in DataCenter keeps the banner block hidden in later builds of the view
			// too, not only this one.
			DataCenter.getInstance().setAppgroundFlag(false);
			ads.setVisibility(View.GONE);
			break;
		case R.id.iv1:
			Intent it = new Intent(Main.getInstance(), CaptureActivity.class);
			Main.getInstance().startActivity(it);
			break;
		case R.id.down_dsc:
			// Both sort buttons save the choice, swap the two backgrounds and request page one:
			// startPosition 0 with 19 records. branchId is added only when the "welcome"
			// preference "local" is true, taken from the "city" preference "id" with "1" as
			// fallback. down_dsc sends sortType 003 through sendReqAppGroundList; new_app sends
			// 001 through sendReqAppGroundList1.
			DataCenter.getInstance().setClickDec(true);
			downDsc.setBackgroundResource(R.drawable.tancxuanz);
			newApp.setBackgroundResource(R.drawable.tancweiz);
			Map<String, String> map = new HashMap<String, String>();
			if (Main.getInstance().getSharedPreferences("welcome", MODE_PRIVATE).getBoolean("local", false)) {
				map.put("branchId", Main.getInstance().getSharedPreferences("city", MODE_PRIVATE).getString("id", "1"));
			}
			map.put("channelName", "Android");
			map.put("sortType", "003");
			map.put("startPosition", "0");
			map.put("numberOfRecords", "19");
			AppGroundControler.getInstance().sendReqAppGroundList(map);
			break;
		case R.id.new_app:
			DataCenter.getInstance().setClickDec(false);
			newApp.setBackgroundResource(R.drawable.tancxuanz);
			downDsc.setBackgroundResource(R.drawable.tancweiz);
			Map<String, String> map1 = new HashMap<String, String>();
			if (Main.getInstance().getSharedPreferences("welcome", MODE_PRIVATE).getBoolean("local", false)) {
				map1.put("branchId", Main.getInstance().getSharedPreferences("city", MODE_PRIVATE).getString("id", "1"));
			}
			map1.put("channelName", "Android");
			map1.put("sortType", "001");
			map1.put("startPosition", "0");
			map1.put("numberOfRecords", "19");
			AppGroundControler.getInstance().sendReqAppGroundList1(map1);
		default:
			break;
		}
	}
	
	/**
	 * Registers the pull-to-refresh handler on the scroll view; it is called only from loadView,
	 * after the list is bound.
	 */
	private void refresh() {
		// 下拉刷新监听
		scrollView.setOnRefreshListener(new AppGroundScrollView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				Map<String, String> map = new HashMap<String, String>();
				if (Main.getInstance().getSharedPreferences("welcome", MODE_PRIVATE).getBoolean("local", false)) {
					map.put("branchId", Main.getInstance().getSharedPreferences("city", MODE_PRIVATE).getString("id", "1"));
				}
				map.put("channelName", "Android");
				// A pull reloads page one with sortType 002, a value neither sort button sends,
				// using the same branch rule as onClick.
				map.put("sortType", "002");
				map.put("startPosition", "0");
				map.put("numberOfRecords", "19");
				AppGroundControler.getInstance().sendReqAppGroundList(map);
				// Called right after the request is sent, not from its response, so the pull
				// indicator closes at once.
				scrollView.onRefreshComplete();
			}
		});
	}
}
