/*
 * Coupon search screen where the user types a keyword or picks a past one. Each search goes
 * through HotAppControler.sendReqCouponSearch with the keyword, channel, paging fields and a
 * region id chosen by DataCenter's city type. Past keywords are kept newest first in one
 * comma-separated string under "history" in the "network_url" preferences, and initHistory
 * rebuilds the list from it after each typed search. A static field keeps the latest created
 * instance so other code can reach it through getInstance to call setText or back. A text watcher
 * switches the header between region controls and search controls depending on whether the box is
 * empty.
 */
package com.brinolin.bocmbca.view.hotapp;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.brinolin.bocmbca.Main;
import com.brinolin.bocmbca.R;
import com.brinolin.bocmbca.Zxing.CaptureActivity;
import com.brinolin.bocmbca.controler.AppGroundControler;
import com.brinolin.bocmbca.controler.HotAppControler;
import com.brinolin.bocmbca.dataCenter.DataCenter;
import com.brinolin.bocmbca.util.FixGridLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** 优惠券搜索界面 */
public class HistorySearchActivity extends Activity implements View.OnClickListener {

	/**
	 * Set in onCreate and never cleared, so getInstance returns null before the first onCreate and
	 * the newest instance after it.
	 */
	private static HistorySearchActivity hsah;
	private Button btnBack;
	/** 二维码图标 */
	private ImageView ivTwo;
	/** 当前地区名称 */
	private TextView tvBranchName;
	/** 搜索输入框 */
	private EditText et;
	/** 搜索键 */
	private Button btnSearch;
	/** 地区下拉三角图 */
	private Button btnDown;
	/** 清空按钮 */
	private Button btnClear;
	/** 取消按钮 */
	private Button btnClose;
	/** 搜索按钮 */
	private Button btnSo;
	private LinearLayout hotLayout;
	/** 历史搜索列表 */
	private ArrayList<Map<String, Object>> arrList;
	
	private Map<String, Object> map;
	private TextView text;
	private String name;
	/** 热门 */
	private Button btnHot;
	/** 历史记录 */
	private Button btnHistory;
	
	private LinearLayout historyLayout;
	private Map<String, Object> m;

	private View vLine;
	/**关键词*/
	private String words;
	private FixGridLayout linear;
	private JSONArray wordList;

	public static HistorySearchActivity getInstance() {
		return hsah;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hsah = this;
		setContentView(R.layout.history_search);
		getData();
		setupView();
		
	}
	private void getData() {
	}
	
	private void setupView() {
		btnBack = (Button) findViewById(R.id.btn_back);
		btnBack.setOnClickListener(this);
		//ivTwo 二维码图标
		ivTwo = (ImageView) findViewById(R.id.iv1);
		ivTwo.setOnClickListener(this);
		// 上端当前地区名称显示控件
		tvBranchName = (TextView) findViewById(R.id.tv_branch_name);
		// When isFlag is true the city key is shown, otherwise the city name.
		String branchName = DataCenter.getInstance().getCityKey();
		if (DataCenter.getInstance().isFlag()) {
			tvBranchName.setText(branchName);
		} else
			tvBranchName.setText(DataCenter.getInstance().getCityName());
		tvBranchName.setOnClickListener(this);
		
		et = (EditText) findViewById(R.id.et);
		btnSearch = (Button) findViewById(R.id.iv_so);
		btnSearch.setOnClickListener(this);
		
		//btnClear  输入框内叉号
		btnClear = (Button) findViewById(R.id.btn_close_x);
		btnClear.setOnClickListener(this);
		//btnClose  文字“取消”
		btnClose = (Button) findViewById(R.id.btn_clear);
		btnClose.setOnClickListener(this);
		//btnSo 输入框内搜索键
		btnSo = (Button) findViewById(R.id.btn_sosu);
		
		//btnDown“下”地区图标
		btnDown = (Button) findViewById(R.id.btn_down);
		btnDown.setOnClickListener(this);
		
		TextWatcher tw = new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Empty text shows the region name, arrow and QR icon; any text hides them and
				// shows the search and clear buttons instead.
				if (s.length() == 0) {
					tvBranchName.setVisibility(View.VISIBLE);
					btnDown.setVisibility(View.VISIBLE);
					ivTwo.setVisibility(View.VISIBLE);
					btnSo.setVisibility(View.GONE);
					btnClear.setVisibility(View.GONE);

				} else {
					btnSo.setVisibility(View.VISIBLE);
					tvBranchName.setVisibility(View.GONE);
					btnDown.setVisibility(View.GONE);
					ivTwo.setVisibility(View.GONE);
					btnClear.setVisibility(View.VISIBLE);
					// Set again on every edit that leaves text in the box; each new listener
					// replaces the last, so one tap runs one search.
					btnSo.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							words = et.getText()
									.toString();
							DataCenter.getInstance().setKey(words);
							
							SharedPreferences spre = getSharedPreferences("network_url", Activity.MODE_PRIVATE);
							String longhistory = spre.getString("history", ""); 
							// 将关键词加入历史搜索记录
							if (!words.contains(",") && !("," + longhistory).contains("," + words + ",")) {
								StringBuilder sb = new StringBuilder(longhistory);
								sb.insert(0, words + ",");
								
									// commit writes synchronously, so the new history is saved
									// before initHistory reads the same key below.
									spre.edit().putString("history", sb.toString()).commit();
								
							}
							
							Map<String, String> map = new HashMap<String, String>();
							map.put("keyword", et.getText()
									.toString());
							map.put("channelName", "Android");
							// Requests the first page of results, starting at record 0.
							map.put("startPosition", "0");
							map.put("numberOfRecords", "20");
							// City type decides which DataCenter id is sent as regionId.
							if (DataCenter.getInstance().isCityType1()) {
								map.put("regionId", DataCenter.getInstance()
										.getRegionId());
							} else {
								map.put("regionId", DataCenter.getInstance()
										.getCityId());
							}
							HotAppControler.getInstance().sendReqCouponSearch(map);
							// Rebuilds the list so the new keyword shows at the top.
							initHistory();
						}
					});

				}

			}
		};
		et.addTextChangedListener(tw);
		
		initHistory();
	}

	/**
	 * Rebuilds the history ListView from preferences. It splits the stored string on commas, wraps
	 * each word in a map under "title" for SimpleAdapter, shows the divider only when there are
	 * entries, and wires taps to search again.
	 */
	private void initHistory() {
		
		ListView historyLv = (ListView) findViewById(R.id.his_search_lv);
		SharedPreferences spre = this.getSharedPreferences("network_url", Activity.MODE_PRIVATE);
		String longhistory = spre.getString("history", "");
		
		
		// Empty storage gives no entries, and split drops the trailing empty piece, so "pie,tea,"
		// yields two words.
		String[] ss = longhistory.length() == 0 ? new String[0] : longhistory.split(",");
		arrList = new ArrayList<Map<String, Object>>();
		
		for (int i = 0; i < ss.length; i++) {
			map = new HashMap<String, Object>();
	//每条历史记录保存在一个map中
				map.put("title", ss[i]);
			//把map添加到arrList中
			arrList.add(map);
			
		}
		vLine = findViewById(R.id.view_line);
		if (arrList.size() == 0 || arrList == null) {
			vLine.setVisibility(View.GONE);
		} else {
			vLine.setVisibility(View.VISIBLE);
		}
		//获取SimpleAdapter并填充listView  
        SimpleAdapter simAdapter = new SimpleAdapter(this,  
        		arrList, R.layout.app_history_search_item,  
                new String[]{"title"}, new int[]{R.id.tv_history_search});
        
        historyLv.setAdapter(simAdapter);
       
		
        // A tap searches again with the tapped keyword and leaves the history order unchanged.
        historyLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Map<String, String> map = new HashMap<String, String>();
				map.put("keyword", "" + arrList.get(position).get("title"));
				map.put("channelName", "Android");
				map.put("startPosition", "0");
				map.put("numberOfRecords", "19");
				if (DataCenter.getInstance().isCityType1()) {
					map.put("regionId", DataCenter.getInstance()
							.getRegionId());
				} else {
					map.put("regionId", DataCenter.getInstance().getCityId());
				}
				HotAppControler.getInstance().sendReqCouponSearch(map);
            }
        });
	}

	
	
	/**
	 * Lets other code update the region label on the live instance reached through getInstance.
	 */
	public void setText(String s) {
		tvBranchName.setText(s);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back: // 后退
			finish();
			break;
		case R.id.iv_so:
			words = et.getText().toString();
			DataCenter.getInstance().setKey(words);
			
			SharedPreferences spre = getSharedPreferences("network_url", Activity.MODE_PRIVATE);
			String longhistory = spre.getString("history", "");
				// 将关键词加入历史搜索记录
				if (!words.isEmpty() && !words.contains(",") && !("," + longhistory).contains("," + words + ",")) {
					StringBuilder sb = new StringBuilder(longhistory);
					sb.insert(0, words + ",");
						spre.edit().putString("history", sb.toString()).commit();
					
				}
			Map<String, String> map = new HashMap<String, String>();
			map.put("keyword", et.getText().toString());
			map.put("channelName", "Android");
			map.put("startPosition", "0");
			map.put("numberOfRecords", "20");
			if (DataCenter.getInstance().isCityType1()) {
				map.put("regionId", DataCenter.getInstance().getRegionId());
			} else {
				map.put("regionId", DataCenter.getInstance().getCityId());
			}
			HotAppControler.getInstance().sendReqCouponSearch(map);
			initHistory();
			break;
		// Both the arrow and the region label request the province list with a null argument.
		case R.id.btn_down:
			AppGroundControler.getInstance()
					.SenqRedProvinceList(null);
			break;
		case R.id.btn_clear:
			finish();
			break;
		case R.id.iv1:
			// Starts the QR scanner from the Main instance rather than from this activity.
			Intent it = new Intent(Main.getInstance(), CaptureActivity.class);
			Main.getInstance().startActivity(it);
			break;
		case R.id.tv_branch_name:
			AppGroundControler.getInstance()
					.SenqRedProvinceList(null);
			break;
		case R.id.btn_close_x:
			// Clearing the text fires afterTextChanged with length 0, which brings the region
			// controls back.
			et.setText("");
			break;
		default:
			break;
		}

	}
	@Override
	protected void onResume() {
		// Registers this screen with HotAppControler again on each return to the foreground, so
		// its callbacks reach this instance.
		HotAppControler.getInstance().setAct(HistorySearchActivity.this);
		super.onResume();
	}
	/**
	 * Shows a "no results" toast; other code reaches it through getInstance.
	 */
	public void back(){
		Toast.makeText(this, "没有结果", 1000).show();
	}
}
