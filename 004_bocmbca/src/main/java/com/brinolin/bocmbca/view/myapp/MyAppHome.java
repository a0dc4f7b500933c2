/*
 * Builds the my-apps screen as a single shared ShowView. The screen has an optional banner ad and
 * an expandable list with one group per city name. Under each city are its downloading apps plus
 * one blank App at the end. Group names come from DataCenter, or else from the saved branch name,
 * and child lists come from DataCenter's downloadingmap. setAdImg binds the position-2 ad to the
 * banner and its click to a detail request, and refresh lets other views, such as the grid
 * adapter, redraw the list.
 */
package com.brinolin.bocmbca.view.myapp;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brinolin.bocmbca.Main;
import com.brinolin.bocmbca.R;
import com.brinolin.bocmbca.controler.AppGroundControler;
import com.brinolin.bocmbca.controler.HotAppControler;
import com.brinolin.bocmbca.dataCenter.DataCenter;
import com.brinolin.bocmbca.util.Ads;
import com.brinolin.bocmbca.util.App;
import com.brinolin.bocmbca.util.AsyncBitmapLoader;
import com.brinolin.bocmbca.view.ShowView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MyAppHome extends ShowView{
	/**
	 * Created on the first getInstance call and then kept in this static field.
	 */
	private static MyAppHome mah = null;
	ExpandableListView expandableListView;
	ListViewAdapter treeViewAdapter;
	RelativeLayout rl;
	ImageView img;
	private AsyncBitmapLoader asyncImageLoader;
	public List<String> groups;
	Ads ad;
	private Ads bannerAd;

	private MyAppHome(){}

	public static MyAppHome getInstance(){
		if(mah==null){
			mah = new  MyAppHome();
		}
		return mah;
	}

	@Override
	public View loadView(Object transmission) {
		View v = LayoutInflater.from(Main.getInstance()).inflate(R.layout.my_application, null);
		rl = (RelativeLayout)v.findViewById(R.id.ad);
		// The banner stays hidden once its close button has cleared the flag in DataCenter.
		if(!DataCenter.getInstance().getMyhomeadFlag()){
			rl.setVisibility(View.GONE);
		}
		img = (ImageView)v.findViewById(R.id.img);
		// The placeholder is set first; setAdImg replaces it when a position-2 ad exists.
		img.setImageResource(R.drawable.dguanggaozhanwei);
		setAdImg();
		v.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DataCenter.getInstance().setMyhomeadFlag(false);
				rl.setVisibility(View.GONE);
			}
		});
		treeViewAdapter = new ListViewAdapter(Main.getInstance(), 18);
		expandableListView = (ExpandableListView)v.findViewById(R.id.expandableListView);
		List<ListViewAdapter.TreeNode> treeNode = treeViewAdapter.GetTreeNode();				
		groups = DataCenter.getInstance().getCity();
		Map<String, List<App>> downloadingmap = DataCenter.getInstance().downloadingmap;
		// With no city list, one group is made from the saved branchName, or from a fixed default
		// when none is saved.
		if(groups==null||groups.size()<1){
			if(groups==null){
				groups = new ArrayList<String>();
			}
			groups.add(Main.getInstance().getSharedPreferences("city", MODE_PRIVATE).getString("branchName", "全国"));
		}
			for(int i=0;i<groups.size();i++){
				ListViewAdapter.TreeNode node = new ListViewAdapter.TreeNode();
				node.parent = groups.get(i);
				App app = new App();
				// The list stored in downloadingmap is edited in place. Entries with a null name
				// are removed, and j-- keeps the index on the element that moved down. Then one
				// new blank App is appended as the last child. For example, names [A, null, B]
				// become [A, B] and then [A, B, blank].
				if(downloadingmap.get(groups.get(i))!=null){
					List<App> listold = downloadingmap.get(groups.get(i));
					List<App> listnew = downloadingmap.get(groups.get(i));
					for (int j = 0; j < listold.size(); j++) {
						if(listold.get(j).getName()==null){
							listnew.remove(j);
							j--;
						}
					}
					downloadingmap.put(groups.get(i), listnew);
					downloadingmap.get(groups.get(i)).add(app);
					node.childs = downloadingmap.get(groups.get(i));
				}else{
					List<App> list = new ArrayList<App>();
					list.add(app);
					node.childs = list;
				}
				treeNode.add(node);
			
		}
		treeViewAdapter.UpdateTreeNode(treeNode);
		expandableListView.setAdapter(treeViewAdapter); 
		// Expanding one group collapses all the others, so at most one city is open.
		expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
			public void onGroupExpand(int groupPosition) {
				for (int i = 0; i < groups.size(); i++) {
					if (groupPosition != i) {
						expandableListView.collapseGroup(i);
					}
				}
			}

		});
		return v;
	}

	/**
	 * Called after a delete. It creates the adapter if loadView has not run yet, then redraws.
	 */
	public void refresh(){
		if(treeViewAdapter==null){
			treeViewAdapter = new ListViewAdapter(Main.getInstance(), 18);
		}
		treeViewAdapter.notifyDataSetChanged();
	}

	public void setAdImg(){
		asyncImageLoader = new AsyncBitmapLoader();
		Map<String,Ads> admap = DataCenter.getInstance().getAds();
		if(admap==null||admap.isEmpty()){
			return;
		}
		Set<String> set = admap.keySet();
		// Every ad with position 2 is bound in turn. When several match, the last one iterated
		// owns the banner image and click, and the map's iteration order decides which one that
		// is.
		for (String key : set) {
			ad = admap.get(key);
			if(ad.getPosition()==2){
				String url = ad.getPictureUrl();
				final Ads clickAd = ad;
				bannerAd = clickAd;
				// The picture URL is relative and is prefixed with the fixed server base. A late
				// bitmap is shown only if its ad still owns the banner.
				Bitmap bitmapad = asyncImageLoader.loadBitmap(img,"http://203.0.113.21:9083/bocmpa/"+url, new AsyncBitmapLoader.ImageCallBack() {
					@Override
					public void imageLoad(ImageView imageView, Bitmap bitmap) {
						if (bannerAd == clickAd) {
							imageView.setImageBitmap(bitmap);
						}
					}});
				if (bitmapad == null) {
					img.setImageResource(R.drawable.dguanggaozhanwei);
				} else {
					img.setImageBitmap(bitmapad);	
				}
				img.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Ads ad = clickAd;
						// Clicks are counted per ad id: the first click stores 1 and each later
						// click adds one.
						if(DataCenter.getInstance().getAdclickMap().get(ad.getId())==null){
							DataCenter.getInstance().getAdclickMap().put(ad.getId(), 1);	
						}else{
							DataCenter.getInstance().getAdclickMap().put(ad.getId(), DataCenter.getInstance().getAdclickMap().get(ad.getId())+1);
						}
						// An adType of "2" or a resourceStatus of "false" requests the ad's own
						// detail by ad id. An adType of "0" requests app detail by resource id.
						// Any other type requests coupon detail by resource id.
						if(ad.getAdType().equals("2")||ad.getResourceStatus().equals("false")){
							Map<String, String> map1 = new  HashMap<String, String>();
							map1.put("id", ad.getId());
							AppGroundControler.getInstance().sendReqAdDetail(map1);
						}else if(ad.getAdType().equals("0")){
							Map<String, String> map1 = new  HashMap<String, String>();
							map1.put("id", ad.getResourceId());
							AppGroundControler.getInstance().sendReqAppDetail(map1);
						}else{
							Map<String, String> map1 = new  HashMap<String, String>();
							map1.put("id", ad.getResourceId());
							HotAppControler.getInstance().SendCouponDetails(map1);
						}
					}
				});
			}
		}
	}
}
