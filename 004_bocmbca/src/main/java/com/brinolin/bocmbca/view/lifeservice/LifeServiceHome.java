/*
 * Builds the life-service home screen as one shared ShowView, links its tiles to BTCWeb pages and
 * tracks the device position for a nearby-offers request. loadView inflates the layout and starts
 * location updates through getLocate. It gives each tile a listener that copies a name and url
 * from the DataCenter life map into DataCenter before starting BTCWeb. The location listener
 * stores latitude and longitude as strings that onClick reads later, so the pre tile only sends
 * its request after a first fix. onPause undoes getLocate, and Astake is an AsyncTask that changes
 * tile appearance at random once a second.
 */
package com.brinolin.bocmbca.view.lifeservice;

import android.content.Intent;
import android.location.Location;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MKSearch;
import com.brinolin.bocmbca.Main;
import com.brinolin.bocmbca.MyApp;
import com.brinolin.bocmbca.R;
import com.brinolin.bocmbca.controler.LifeServiceControler;
import com.brinolin.bocmbca.dataCenter.DataCenter;
import com.brinolin.bocmbca.fidget.BTCWeb;
import com.brinolin.bocmbca.view.ShowView;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * 生活服务首页
 * 
 */
public class LifeServiceHome extends ShowView implements View.OnClickListener {
  /**
   * Holds the one instance handed out by getInstance; once created it stays for the life of the
   * process.
   */
  private static LifeServiceHome lsh = null;
  private LinearLayout pre;
  private LinearLayout ll_one, ll_two, ll_dian;
  private RelativeLayout rel_three;
  MyApp app;
  LocationListener mLocationListener;
  String longitude;
  String latitude;
  private ImageView ivAds;
  private TextView tvContent;
  private LinearLayout ll_service;
  private TextView ll_one_tv;
  private ImageView ll_one_iv;
  private ImageView ll_two_iv;
  private TextView ll_two_tv;
  private TextView rel_three_tv;

  private LinearLayout ll_fly;
  private TextView tv_fly, tv_fly1;
  private ImageView iv_fly;

  private LinearLayout ll_yh;
  private ImageView iv_yh;

  /**
   * Private so that instances come only from getInstance.
   */
  private LifeServiceHome() {

  }

  /**
   * Creates the instance on the first call and returns the same one afterwards; because every view
   * field lives on it, each loadView call rebinds those fields to the newly inflated layout.
   */
  public static LifeServiceHome getInstance() {
    if (lsh == null) {
      lsh = new LifeServiceHome();
    }
    return lsh;
  }

  @Override
  public View loadView(Object param) {
    View view = LayoutInflater.from(Main.getInstance()).inflate(R.layout.life_service, null);

    // Location updates start before the tiles are bound, so a fix can arrive while the screen is
    // still being set up; the coordinates are stored in latitude and longitude.
    getLocate();

    // Only pre is routed to this class's own onClick; the other tiles get anonymous listeners
    // below.
    pre = (LinearLayout) view.findViewById(R.id.pre);
    pre.setOnClickListener(this);
    ll_one = (LinearLayout) view.findViewById(R.id.ll_one);
    ll_two = (LinearLayout) view.findViewById(R.id.ll_two);
    rel_three = (RelativeLayout) view.findViewById(R.id.ll_three);
    ll_dian = (LinearLayout) view.findViewById(R.id.ll_dian);
    ivAds = (ImageView) view.findViewById(R.id.iv_ads);
    ll_service = (LinearLayout) view.findViewById(R.id.ll_service);
    tvContent = (TextView) view.findViewById(R.id.tv_ser);

    ll_one_tv = (TextView) view.findViewById(R.id.ll_one_tv);
    ll_one_iv = (ImageView) view.findViewById(R.id.ll_one_iv);
    ll_two_tv = (TextView) view.findViewById(R.id.ll_two_tv);
    ll_two_iv = (ImageView) view.findViewById(R.id.ll_two_iv);
    rel_three_tv = (TextView) view.findViewById(R.id.ll_three_tv);

    ll_fly = (LinearLayout) view.findViewById(R.id.ll_fly);
    iv_fly = (ImageView) view.findViewById(R.id.iv_fly);
    tv_fly = (TextView) view.findViewById(R.id.tv_fly);
    tv_fly1 = (TextView) view.findViewById(R.id.tv_fly1);
    ll_yh = (LinearLayout) view.findViewById(R.id.ll_yh);
    iv_yh = (ImageView) view.findViewById(R.id.iv_yh);
    // The map reference is taken once here, but each click looks up its entry only when it
    // happens, so the entry must exist by then or the code fails on null. Keys "1" to "4" each
    // hold a map with "name" and "url".
    final Map<String, Object> lifeMap = DataCenter.getInstance().getLifeMap();
    ll_fly.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        Intent mainIntent = new Intent(Main.getInstance(), BTCWeb.class);
        // Entry "1" opens the fly tile's page; the name is stored twice, as app name and as title.
        // The Intent carries no extras, so all three values travel through DataCenter and are set
        // before the activity starts.
        Map<String, String> map = (Map<String, String>) lifeMap.get("1");
        DataCenter.getInstance().setFidgetAppName(map.get("name"));
        DataCenter.getInstance().setFidgetTitle(map.get("name"));
        DataCenter.getInstance().setFidgetUrl(map.get("url"));
        Main.getInstance().startActivity(mainIntent);
      }
    });

    ll_dian.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        Intent mainIntent = new Intent(Main.getInstance(), BTCWeb.class);
        // Same steps as the fly tile, using entry "2".
        Map<String, String> map = (Map<String, String>) lifeMap.get("2");
        DataCenter.getInstance().setFidgetAppName(map.get("name"));
        DataCenter.getInstance().setFidgetTitle(map.get("name"));
        DataCenter.getInstance().setFidgetUrl(map.get("url"));
        Main.getInstance().startActivity(mainIntent);
      }
    });

    view.findViewById(R.id.img11).setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        Intent mainIntent = new Intent(Main.getInstance(), BTCWeb.class);
        // Same steps for the img11 image, using entry "3".
        Map<String, String> map = (Map<String, String>) lifeMap.get("3");
        DataCenter.getInstance().setFidgetAppName(map.get("name"));
        DataCenter.getInstance().setFidgetTitle(map.get("name"));
        DataCenter.getInstance().setFidgetUrl(map.get("url"));
        Main.getInstance().startActivity(mainIntent);
      }
    });
    ll_one.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        Intent mainIntent = new Intent(Main.getInstance(), BTCWeb.class);
        // Same steps, using entry "4".
        Map<String, String> map = (Map<String, String>) lifeMap.get("4");
        DataCenter.getInstance().setFidgetAppName(map.get("name"));
        DataCenter.getInstance().setFidgetTitle(map.get("name"));
        DataCenter.getInstance().setFidgetUrl(map.get("url"));
        Main.getInstance().startActivity(mainIntent);
      }
    });

    ll_two.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        Intent mainIntent = new Intent(Main.getInstance(), BTCWeb.class);
        // Reads entry "4", the same entry ll_one uses, so both tiles open the same page.
        Map<String, String> map = (Map<String, String>) lifeMap.get("4");
        DataCenter.getInstance().setFidgetAppName(map.get("name"));
        DataCenter.getInstance().setFidgetTitle(map.get("name"));
        DataCenter.getInstance().setFidgetUrl(map.get("url"));
        Main.getInstance().startActivity(mainIntent);
      }
    });

    return view;
  }

  @Override
  public void onClick(View v) {
    // Only pre has a case; any other view routed here is ignored.
    switch (v.getId()) {
    case R.id.pre:
      // 经纬度已获取时
      if (latitude != null && longitude != null) {
        // 通过经纬度，查询周围优惠商家活动
        Map<String, String> map = new HashMap<String, String>();
        // Coordinates are cut to their first 10 characters, e.g. "116.39123456789" becomes
        // "116.391234"; shorter ones stay whole.
        map.put("latitude", latitude.substring(0, Math.min(10, latitude.length())));
        map.put("longitude", longitude.substring(0, Math.min(10, longitude.length())));
        // Fixed query values of range 100, at most 12 records and start position 0, so each tap
        // asks for the first page.
        map.put("maxRange", "100");
        map.put("numberOfRecords", "12");
        map.put("startPosition", "0");
        LifeServiceControler.getInstance().SenqRedNearMerchantBranch(map);
      }
    }
  }

  /**
   * Each second the background thread picks an index from 0 to 6 and hands it to onProgressUpdate,
   * which runs on the UI thread and restyles one tile at random.
   */
  class Astake extends AsyncTask<Void, Integer, Void> {

    /**
     * Index drawn on the previous tick; 8 matches no case, so the first tick always takes the else
     * branch.
     */
    int temp = 8;

    public Astake() {
    }

    @Override
    protected Void doInBackground(Void... params) {
      try {
        do {
          // nextInt(7) yields 0 through 6, one value for each case below.
          int index = new Random().nextInt(7);
          // The loop has no exit condition; only an interruption during sleep ends it, after which
          // doInBackground returns null.
          Thread.sleep(1000);
          publishProgress(index);
        } while (true);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
      return null;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
      // Each case restyles one tile. If the same index came up on the previous tick, the tile
      // shows its text and icon with one background; otherwise they are hidden and another
      // background is set. For example, ticks 3 then 3 first hide ll_service and tvContent with
      // sguanggao on ll_dian, then show them with blue1. Ticks 3 then 5 leave ll_dian hidden.
      int value = values[0];
      switch (value) {
      case 0:
        if (temp == 0) {
          ll_one_tv.setVisibility(View.VISIBLE);
          ll_one_iv.setVisibility(View.VISIBLE);
          ll_one.setBackgroundResource(R.drawable.youxi);
        } else {
          ll_one_tv.setVisibility(View.GONE);
          ll_one_iv.setVisibility(View.GONE);
          ll_one.setBackgroundResource(R.drawable.yuding);
        }
        // Storing the index here is what lets a repeat on the next tick take the visible branch.
        temp = 0;
        break;
      case 1:
        if (temp == 1) {
          ll_two_tv.setVisibility(View.VISIBLE);
          ll_two_iv.setVisibility(View.VISIBLE);
          ll_two.setBackgroundResource(R.drawable.yuding);
        } else {
          ll_two_tv.setVisibility(View.GONE);
          ll_two_iv.setVisibility(View.GONE);
          ll_two.setBackgroundResource(R.drawable.qidai);
        }
        temp = 1;
        break;
      case 2:
        if (temp == 2) {
          rel_three_tv.setVisibility(View.VISIBLE);
          rel_three.setBackgroundResource(R.drawable.qidai);
        } else {
          rel_three_tv.setVisibility(View.GONE);
          rel_three.setBackgroundResource(R.drawable.yuding);
        }
        temp = 2;
        break;
      case 3:
        if (temp == 3) {
          ll_service.setVisibility(View.VISIBLE);
          tvContent.setVisibility(View.VISIBLE);
          ll_dian.setBackgroundResource(R.drawable.blue1);
        } else {
          ll_service.setVisibility(View.GONE);
          tvContent.setVisibility(View.GONE);
          ll_dian.setBackgroundResource(R.drawable.sguanggao);
        }
        temp = 3;
        break;
      case 4:
        if (temp == 4) {
          ivAds.setBackgroundResource(R.drawable.sguanggao);
        } else {
          ivAds.setBackgroundResource(R.drawable.blue1);
        }
        temp = 4;
        break;
      case 5:
        if (temp == 5) {
          iv_fly.setVisibility(View.VISIBLE);
          tv_fly.setVisibility(View.VISIBLE);
          tv_fly1.setVisibility(View.VISIBLE);
          ll_fly.setBackgroundResource(R.drawable.blue);
        } else {
          iv_fly.setVisibility(View.GONE);
          tv_fly.setVisibility(View.GONE);
          tv_fly1.setVisibility(View.GONE);
          ll_fly.setBackgroundResource(R.drawable.blueg);
        }
        temp = 5;
        break;
      case 6:
        if (temp == 6) {
          iv_yh.setVisibility(View.VISIBLE);
          ll_yh.setVisibility(View.VISIBLE);
          pre.setBackgroundResource(R.drawable.greenn);
        } else {
          iv_yh.setVisibility(View.GONE);
          ll_yh.setVisibility(View.GONE);
          pre.setBackgroundResource(R.drawable.youhuihuodcg);
        }
        temp = 6;
        break;

      }
    }

  }

  // 当前位置信息
  public void getLocate() {
    // 获得经纬度
    app = (MyApp) Main.getInstance().getApplication();
    // The map manager is kept on the MyApp application object and is built and initialised with
    // app.mStrKey only when absent, so later calls reuse the same manager.
    if (app.mBMapMan == null) {
      app.mBMapMan = new BMapManager(Main.getInstance().getApplication());
      app.mBMapMan.init(app.mStrKey, new MyApp.MyGeneralListener());
    }

    MKSearch mMKSearch = new MKSearch();

    mMKSearch.init(app.mBMapMan, null);

    mLocationListener = new LocationListener() {

      @Override
      public void onLocationChanged(Location location) {
        // Null locations are skipped, which leaves the last coordinates in place.
        if (location != null) {
          // Full-precision strings are stored; trimming to 10 characters happens only for the log
          // here and in onClick when the request is built.
          longitude = String.valueOf(location.getLongitude());
          latitude = String.valueOf(location.getLatitude());
          String shortLongitude = longitude.substring(0, Math.min(10, longitude.length()));
          String shortLatitude = latitude.substring(0, Math.min(10, latitude.length()));
          Log.i("longitude", "经度" + shortLongitude);
          Log.i("latitude", "纬度" + shortLatitude);
        }
      }

    };
    // Each getLocate call creates a new listener and overwrites mLocationListener, so onPause
    // removes only the listener held in that field.
    app.mBMapMan.getLocationManager().requestLocationUpdates(mLocationListener);
    app.mBMapMan.start();
  }

  // 停止定位
  @Override
  protected void onPause() {

    // Relies on getLocate having run, so that mBMapMan exists and mLocationListener is set;
    // updates are removed and the manager stopped before super.onPause runs.
    MyApp app = (MyApp) getApplication();
    app.mBMapMan.getLocationManager().removeUpdates(mLocationListener);
    app.mBMapMan.stop();

    super.onPause();

  }

}
