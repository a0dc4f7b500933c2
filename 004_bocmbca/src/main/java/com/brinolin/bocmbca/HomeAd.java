package com.brinolin.bocmbca;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.brinolin.bocmbca.controler.AppGroundControler;
import com.brinolin.bocmbca.controler.HotAppControler;
import com.brinolin.bocmbca.dataCenter.DataCenter;
import com.brinolin.bocmbca.db.AppDao;
import com.brinolin.bocmbca.util.Ads;
import com.brinolin.bocmbca.util.App;
import com.brinolin.bocmbca.util.AsyncBitmapLoader;
import com.brinolin.bocmbca.util.AsyncBitmapLoader.ImageCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Splash ad shown for time ms (5000) before GuideActivity. On the way it records the stored apps
 * in DataCenter.
 */
public class HomeAd extends Activity {
	private int time = 5000;
	ImageView homead;
	Ads ad;
	private AsyncBitmapLoader asyncImageLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homead);
		homead = (ImageView) findViewById(R.id.homeid);

		homead.setImageResource(R.drawable.gg);

		HotAppControler.getInstance().setAct(this);

		Vector<App> al = AppDao.getInstance().getAllApp();
		Map<String, String> infoMap = new HashMap<String, String>();
		List<String> brlist = DataCenter.getInstance().getCity();
		SharedPreferences sp = getSharedPreferences("city", MODE_PRIVATE);
		String branchname = sp.getString("branchName", "全国");
		// The saved branch name, "全国" when none is saved, is added before any branch taken from
		// the apps.
		brlist.add(branchname);
		if (al != null && al.size() > 0) {
			for (int i = 0; i < al.size(); i++) {
				DataCenter.getInstance().getAppMap()
						.put(al.get(i).getId(), al.get(i));
				infoMap.put(al.get(i).getId(), al.get(i).getVersion());
				// group the installed apps by each branch they belong to
				String array[] = al.get(i).getAllbranch().split(",");
				for (String n : array) {
					// The first app of a branch creates its list; later apps append to that same
					// list.
					if (DataCenter.getInstance().downloadingmap.get(n) == null) {
						List<App> l = new ArrayList<App>();
						l.add(al.get(i));
						DataCenter.getInstance().downloadingmap.put(n, l);
					} else {
						DataCenter.getInstance().downloadingmap.get(n)
								.add(al.get(i));
					}

					// Keeps each branch name once in the city list.
					if (!brlist.contains(n)) {
						brlist.add(n);
					}
				}
			}
			// Set only when at least one app is stored; with none, the previous values stay.
			DataCenter.getInstance().setAppinfoMap(infoMap);
			DataCenter.getInstance().setCity(brlist);
			AppGroundControler.getInstance().sendReqforAppupdate(
					infoMap);
		}
		AppGroundControler.getInstance().sendReqforAppupdate(null);

		SharedPreferences sp2 = getSharedPreferences("ad", MODE_PRIVATE);
		// An empty url means no saved ad picture, so the bundled gg image set above stays.
		String url = sp2.getString("url", "");
		if (url != null) {
			if (url.length() > 0) {
				asyncImageLoader = new AsyncBitmapLoader();
				String url2 = "http://203.0.113.21:9083/bocmpa/" + url;
				Bitmap cachedImage = asyncImageLoader.loadBitmap(homead, url2,
						new ImageCallBack() {

							@Override
							public void imageLoad(ImageView iv, Bitmap bit) {
								iv.setImageBitmap(bit);
							}
						});

				// On a cache miss gg stays until the callback replaces it.
				if (cachedImage == null) {
					homead.setImageResource(R.drawable.gg);
				} else {
					homead.setImageBitmap(cachedImage);
				}

			}
		}

		// Fires time ms after onCreate whether or not the picture has arrived.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				// execute the task
				Intent mainIntent;
				mainIntent = new Intent(HomeAd.this ,GuideActivity.class);
				startActivity(mainIntent);
				HomeAd.this.finish();
			}
		}, time);
	}

}
