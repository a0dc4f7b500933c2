/*
 * Lets the user pick a bank branch from the list in DataCenter and returns the choice in one of
 * two ways, chosen by the starting intent's type. With type "home", the branch id, name and region
 * id go into the "city" preferences, which AppGroundHome reads as branchId, and Main's
 * selfmakeCityAlert is called. Otherwise DataCenter's branch fields are set and the name is shown
 * on the hot-search or history-search screen. Either way the screen closes after the choice.
 */
package com.brinolin.bocmbca.view.appground;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.brinolin.bocmbca.BaseActivity;
import com.brinolin.bocmbca.Main;
import com.brinolin.bocmbca.R;
import com.brinolin.bocmbca.controler.HotAppControler;
import com.brinolin.bocmbca.dataCenter.DataCenter;
import com.brinolin.bocmbca.util.Utils;
import com.brinolin.bocmbca.view.appground.adapter.BranchListAdapter;
import com.brinolin.bocmbca.view.hotapp.HistorySearchActivity;
import com.brinolin.bocmbca.view.hotapp.HotSearchActivity;

import java.util.List;
import java.util.Map;

/**支行列表界面*/
public class BranchListActivity extends BaseActivity {
	private ListView branchLv;
	private BranchListAdapter adapter;
	private List<Map<String, Object>> branchList;
	private Button btnBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.branch_list);
		
		branchLv = (ListView) findViewById(R.id.branch_list_lv);
		branchList = DataCenter.getInstance().getBranchList();
		adapter = new BranchListAdapter(BranchListActivity.this, branchList);
		branchLv.setAdapter(adapter);
		branchLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long itemId) {
				Intent intent = getIntent();
				// Set on both paths. The id goes through String.valueOf so a numeric id works,
				// while branchName and regionId are cast and must be strings or null.
				DataCenter.getInstance().setCityMap(branchList.get(position));
				String id = String.valueOf(branchList.get(position).get("id"));
				Log.i("afasfa", String.valueOf(branchList.get(position).get("id")));
				String branchName = (String) branchList.get(position).get("branchName");
				// The null check comes first because an intent with no type returns null; any type
				// but "home" takes the search path.
				if (intent.getType() != null&& intent.getType().equals("home")) {
					SharedPreferences sp = Main.getInstance().getSharedPreferences("city", MODE_PRIVATE);
					SharedPreferences.Editor edit = sp.edit();
					edit.putString("id", id);
					edit.putString("branchName", branchName);
					edit.putString("regionId", (String) branchList.get(position).get("regionId"));
					// commit writes synchronously, so the new branch is stored before the screen
					// closes and selfmakeCityAlert runs.
					edit.commit();
					
					finish();
					Main.getInstance().selfmakeCityAlert();
				}else {
					DataCenter.getInstance().setCityType1(false);
					DataCenter.getInstance().setBranchId(id);
					DataCenter.getInstance().setFlag(false);
					DataCenter.getInstance().setBranchCityKey(branchName);
					// isCityName decides which search screen receives the branch name; only that
					// one is updated.
					if(DataCenter.getInstance().isCityName()) {
						HotSearchActivity.getInstance().setText(branchName);
					} else {
						HistorySearchActivity.getInstance().setText(branchName);
					}
					
					finish();
				}
			}
		});
		
		Utils.setListViewHeightBasedOnChildren(branchLv);
		
		btnBack = (Button) findViewById(R.id.btn_back);
		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	
	@Override
	protected void onResume() {
		HotAppControler.getInstance().setAct(this);
		super.onResume();
	}
}
