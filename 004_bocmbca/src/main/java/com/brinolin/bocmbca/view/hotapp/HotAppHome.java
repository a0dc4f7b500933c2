package com.brinolin.bocmbca.view.hotapp;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.brinolin.bocmbca.Main;
import com.brinolin.bocmbca.R;
import com.brinolin.bocmbca.controler.AppGroundControler;
import com.brinolin.bocmbca.dataCenter.DataCenter;
import com.brinolin.bocmbca.view.ShowView;

import java.util.HashMap;
import java.util.Map;

/**
 * 热门推荐 (tab 0): the hotRecommendList apps; a tap opens the app's details.
 */
public class HotAppHome extends ShowView {

	private static HotAppHome hah = null;
	private AppAdapter adapter;

	private HotAppHome() {
	}

	public static HotAppHome getInstance() {
		if (hah == null) {
			hah = new HotAppHome();
		}
		return hah;
	}

	@Override
	public View loadView(Object param) {
		View view = LayoutInflater.from(Main.getInstance()).inflate(R.layout.hot_recommended, null);
		final JSONArray hotList = DataCenter.getInstance().getHotList() == null ? new JSONArray()
				: DataCenter.getInstance().getHotList();
		adapter = new AppAdapter(Main.getInstance(), hotList);
		ListView lv = (ListView) view.findViewById(R.id.lv_hot);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@SuppressWarnings("unchecked")
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				Map<String, Object> app = (Map<String, Object>) hotList.get(position);
				Map<String, String> map = new HashMap<String, String>();
				map.put("id", app.get("id") + "");
				DataCenter.getInstance().setIconUrl(app.get("iconUrl") + "");
				AppGroundControler.getInstance().sendReqAppDetail(map);
			}
		});
		return view;
	}

	/** 刷新应用状态 */
	public void refresh() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}
}
