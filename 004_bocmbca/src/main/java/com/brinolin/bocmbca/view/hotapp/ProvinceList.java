/*
 * Shows the provinces held in DataCenter in a list. Tapping a row sends that province's id to
 * AppGroundControler.SenqRedCityList, which requests the province's cities. Like the search
 * screen, it exposes the last created instance through a static getter and registers with
 * HotAppControler when resumed.
 */
package com.brinolin.bocmbca.view.hotapp;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.brinolin.bocmbca.BaseActivity;
import com.brinolin.bocmbca.R;
import com.brinolin.bocmbca.controler.AppGroundControler;
import com.brinolin.bocmbca.controler.HotAppControler;
import com.brinolin.bocmbca.dataCenter.DataCenter;
import com.brinolin.bocmbca.util.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 查询分行所在省份的列表
 */
public class ProvinceList extends BaseActivity {
	private JSONArray provinceList;
	private ListView branchLv;
	private ProvinceListAdapter adapter;
	private Button btnBack;
	private static ProvinceList instance;

	public static ProvinceList getInstance() {
		return instance;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getInstance returns this screen until another ProvinceList is created. onDestroy does
		// not clear it.
		instance=ProvinceList.this;
		setContentView(R.layout.province_list);
		branchLv = (ListView) findViewById(R.id.branch_list_lv);//分省所在的listview
		provinceList = DataCenter.getInstance().getProvinceList();//存放省份
		adapter = new ProvinceListAdapter(this, provinceList);
		branchLv.setAdapter(adapter);

		//点击省份获取省份id，查询该省份中的市
		branchLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				Map<String,String> map = new HashMap<String,String>();//存放点击的省份
				// The position indexes provinceList directly, because the adapter was built from
				// the same array. The "" + conversion turns a missing id into the string "null".
				Map<String, Object> province = (Map<String, Object>) provinceList.get(position);
				String strId = "" + province.get("id");//获取省份id
				Log.i("afasfa", String.valueOf(province.get("id")));
				map.put("provinceId",strId);//参数：省份id
				AppGroundControler.getInstance().SenqRedCityList(map);
			}
		});
		// Sizing must come after setAdapter, because the height is computed from the adapter's
		// rows.
		Utils.setListViewHeightBasedOnChildren(branchLv);
		//点击事件
		btnBack = (Button) findViewById(R.id.btn_back);
		btnBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}
    
	protected void onDestroy() {
		super.onDestroy();
	}

	protected void onResume() {
		// Registers with HotAppControler before super.onResume, as the search screen does.
		HotAppControler.getInstance().setAct(this);
		super.onResume();
	}
}
