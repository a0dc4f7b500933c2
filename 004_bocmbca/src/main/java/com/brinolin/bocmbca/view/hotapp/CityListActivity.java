package com.brinolin.bocmbca.view.hotapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.brinolin.bocmbca.R;
import com.brinolin.bocmbca.dataCenter.DataCenter;

import java.util.Map;

/**
 * 城市列表: the cities of the chosen province; the chosen city becomes the region of the coupon
 * search.
 */
public class CityListActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_list);
		final JSONArray cityList = DataCenter.getInstance().getCityList();
		ListView lv = (ListView) findViewById(R.id.branch_list_lv);
		lv.setAdapter(new ProvinceListAdapter(this, cityList));
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@SuppressWarnings("unchecked")
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Map<String, Object> city = (Map<String, Object>) cityList.get(position);
				String name = (String) city.get("name");
				DataCenter.getInstance().setCityType1(false);
				DataCenter.getInstance().setCityId(String.valueOf(city.get("id")));
				DataCenter.getInstance().setCityName(name);
				DataCenter.getInstance().setFlag(false);
				if (HistorySearchActivity.getInstance() != null) {
					HistorySearchActivity.getInstance().setText(name);
				}
				if (ProvinceList.getInstance() != null) {
					ProvinceList.getInstance().finish();
				}
				finish();
			}
		});
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
