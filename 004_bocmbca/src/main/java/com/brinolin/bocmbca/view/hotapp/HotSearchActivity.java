/*
 * Search screen that takes a keyword from typed text, a tapped hot word or a tapped history row,
 * and hands a search request map to AppGroundControler. Typed and hot-word keywords are also saved
 * in the "history" preference. On creation it reads the city label, the hot word list and several
 * flags from the DataCenter singleton, builds the hot word grid, and installs a text watcher that
 * swaps the city controls for the search and clear buttons whenever the box holds text. Every
 * request map carries keyword, branchId, channelName, sortType, startPosition and numberOfRecords.
 * branchId comes from Main's "city" preference or from DataCenter, depending on isCityType1. The
 * static instance and the HotAppControler.setAct call in onResume let other code reach the live
 * screen.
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

/**
 * 热点搜索页面
 */
public class HotSearchActivity extends Activity implements View.OnClickListener{
	private Button btnBack;
	private TextView tvBranchName;
	private Button btnSearch ;
	private Button btnClose;
	private EditText et;
	private Button btnSo;
	private Button btnClear;
	private Button btnDown;
	private ImageView ivTwo;
	private Button btnHot;
	private Button btnHistory;
	private FixGridLayout linear;
	/**
	 * Hot word entries from DataCenter. initHotWord casts each element to a map and uses its
	 * "searchItem" value as one tile, so every element must be a map.
	 */
	private JSONArray wordList;
	private LinearLayout historyLayout;
	/**
	 * Rows of the history list, rebuilt on each click of the history tab. The item click listener
	 * indexes it by position, so it must stay the list given to that tab's adapter.
	 */
	private ArrayList<Map<String,Object>> arrList;
	/**
	 * Reused on each pass of initHotWord's loop. After setup it holds only the last tile.
	 */
	private TextView text;
	private String name;
	/**
	 * Last keyword read from the edit box, either by the floating search button or by the iv_so
	 * button.
	 */
	private String  words;
	/**
	 * Reused on each pass of initHotWord's loop. After setup it holds only the last entry.
	 */
	private Map<String,Object> currentItem;
	private static HotSearchActivity instance;
	private View vLine;
	
	/**
	 * Returns the instance stored by the most recent onCreate, or null if none has been created
	 * yet or it has been destroyed.
	 */
	public static HotSearchActivity getInstance() {
		return instance;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before the layout is built, so getInstance returns this screen from the start of
		// onCreate. onDestroy clears it only while it still points here.
		instance=HotSearchActivity.this;
		setContentView(R.layout.hot_search);
		setupView();
	}

	/**
	 * Looks up every view and wires this activity as the click listener for every button except
	 * btnSo. It then fills the city label and the hot words and installs the text watcher. It
	 * needs setContentView to have run first, because each findViewById would otherwise return
	 * null.
	 */
	private void setupView() {
		btnBack = (Button) findViewById(R.id.btn_back);
		btnBack.setOnClickListener(this);
		ivTwo = (ImageView) findViewById(R.id.iv1);
		ivTwo.setOnClickListener(this);
		tvBranchName = (TextView) findViewById(R.id.tv_branch_name);
		String branchName = DataCenter.getInstance().getCityKey();//编译城市搜索结果接收的值（在上一级页面已经存入）
		// isFlag chooses between the city picked in a city search (getCityKey) and the default
		// branch city (getBranchCityKey).
		if(DataCenter.getInstance().isFlag()){
			tvBranchName.setText(branchName);//显示改变的城市 
		}else{
			tvBranchName.setText(DataCenter.getInstance().getBranchCityKey());
		}
		tvBranchName.setOnClickListener(this);
		et = (EditText) findViewById(R.id.et);
		btnSearch = (Button) findViewById(R.id.iv_so);
		btnSearch.setOnClickListener(this);
		btnClose = (Button) findViewById(R.id.btn_clear);
		btnClose.setOnClickListener(this);
		// btnSo gets no listener here. The text watcher installs its listener once the box holds
		// text.
		btnSo = (Button) findViewById(R.id.btn_sosu);
		btnClear = (Button) findViewById(R.id.btn_close_x);
		btnClear.setOnClickListener(this);
		btnDown = (Button) findViewById(R.id.btn_down);
		btnDown.setOnClickListener(this);
		btnHot = (Button) findViewById(R.id.btn_hot);
		btnHot.setOnClickListener(this);
		btnHistory = (Button) findViewById(R.id.btn_history);
		btnHistory.setOnClickListener(this);
		historyLayout = (LinearLayout) findViewById(R.id.his_search);
		linear = (FixGridLayout) findViewById(R.id.linear);
		wordList = DataCenter.getInstance().getHotWordList();//获取热点搜索列表
		// The hot words are set up only when DataCenter holds a hot word list. The text watcher
		// below is always installed.
		if(wordList!=null){//初始化热点搜索
				initHotWord();
		}
		//edittext-文本改变监听事件(当edittext为空时和不为空时，tvBranchName、btnDown、ivTwo间隐时，btnSisibility设置为可见/不可见)
		TextWatcher tw = new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,int count) {
				
			}
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			//当edittext内容改变时，tvBranchName、btnDown、ivTwo、btnSisibility进行显示/不显示
			public void afterTextChanged(Editable s) {
				
				 // With an empty box the city label, the dropdown and the iv1 image show, and the
				 // search and clear buttons hide. Any text reverses all five. For example, typing
				 // "a" hides the city label and shows btnSo.
				 if(s.length()==0){
					//如果文本内容为空
					tvBranchName.setVisibility(View.VISIBLE);
					btnDown.setVisibility(View.VISIBLE);
					ivTwo.setVisibility(View.VISIBLE);
					btnSo.setVisibility(View.GONE);
					btnClear.setVisibility(View.GONE);

				}else{
					//如果文本内容不为空
					btnSo.setVisibility(View.VISIBLE);
					tvBranchName.setVisibility(View.GONE);
					btnDown.setVisibility(View.GONE);
					ivTwo.setVisibility(View.GONE);
					btnClear.setVisibility(View.VISIBLE);
					// Each non-empty edit installs a new listener in place of the previous one.
					// The listener reads the box when clicked, so the keyword is the text present
					// at click time.
					btnSo.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							words = et.getText().toString();
							DataCenter.getInstance().setKey(words);
							// History lives in the "network_url" preferences under the key
							// "history". The same file and key are read by the hot word tiles and
							// the history tab.
							SharedPreferences spre = getSharedPreferences("network_url", MODE_PRIVATE);
							String longhistory = spre.getString("history", "");
							// History is one comma-terminated string with the newest word first,
							// e.g. "b,a,". A word is prepended only if it is not already one of
							// its entries.
							if (!words.contains(",") && !("," + longhistory).contains("," + words + ",")) {
								StringBuilder sb = new StringBuilder(longhistory);
								sb.insert(0, words + ",");
								// commit writes synchronously, so the history tab sees the new
								// entry even if it is opened right after this click.
								spre.edit().putString("history", sb.toString()).commit(); 
							}
							Map<String,String> map = new HashMap<String,String>();//存
							map.put("keyword", et.getText().toString());//参数：搜索文档
							// When isCityType1 is set, branchId is the "id" entry in Main's "city"
							// preferences, or "1" if that entry is absent. Otherwise branchId is
							// DataCenter's branch id.
							if(DataCenter.getInstance().isCityType1()){
								SharedPreferences sp1 = Main.getInstance().getSharedPreferences("city",MODE_PRIVATE) ;
								String branchCityId = sp1.getString("id","1");//参数:分行id
								map.put("branchId", branchCityId); 
							}else{
								map.put("branchId", DataCenter.getInstance().getBranchId());
							}
							map.put("channelName", "Android");//参数：渠道号
							map.put("sortType", "002");//参数：001、002、003（按名称、按人气、最新上架），默认不传
							map.put("startPosition", "0");//start:request.message.startPosition,number:request.message.numberOfRecords
							// Typed searches and history taps ask for 9 records from position 0.
							// Hot word taps ask for 20.
							map.put("numberOfRecords", "9");
							AppGroundControler.getInstance().sendReqAppGroundSearchResultList(map);
						}
					});
				}
			}
		};
		// The watcher is attached after the hot words are built. It reacts to user typing and to
		// the clear button's setText("").
		et.addTextChangedListener(tw);
		
	}
	
	/**
	 * 设置页面右上角编辑框上方的城市名称
	 */
	public void setText(String s){
		// Lets other code update the city label. tvBranchName is null until setupView has run.
		tvBranchName.setText(s);
	}
	
	/**
	 * 初始化热点搜索词
	 */
	private void initHotWord() {
		// The tile width comes from the longest entry, measured as the length of String.valueOf on
		// the whole element. For example, a longest length of 30 gives a cell width of 30*5 = 150.
		int size=0;
		for(int i=0;i<wordList.size();i++){
			if(String.valueOf(wordList.get(i)).length()>size){
				size=String.valueOf(wordList.get(i)).length();
			}
		}
		linear.setmCellHeight(50);//高
		linear.setmCellWidth(size*5);//宽
		//遍历热点搜索词
		for (int i = 0; i < wordList.size(); i++) {
			text = new TextView(this);
			// This unchecked cast fails for any element that is not a map.
			currentItem = (Map<String,Object>) wordList.get(i);
			text.setText((String) currentItem.get("searchItem"));
			// The word is kept as the tag because the text field is overwritten on each pass. The
			// click listener reads v.getTag() to get the tapped tile's own word.
			text.setTag((String) currentItem.get("searchItem"));
			text.setTextSize(15);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1);
			lp.setMargins(10, 10, 10, 10);
			text.setLayoutParams(lp);
            		// Tiles alternate backgrounds: even indexes get text_co1 and odd indexes get
            		// text_co2.
            		if (i % 2 == 0){
            			text.setBackgroundResource(R.color.text_co1);
            		}else{
            				text.setBackgroundResource(R.color.text_co2);
            	    }
			linear.addView(text);
			text.setOnClickListener(new View.OnClickListener() {
				    public void onClick(View v) {
					    SharedPreferences spre = getSharedPreferences("network_url", MODE_PRIVATE);
					    String longhistory = spre.getString("history", "");
					    // A tapped hot word is prepended to the history only if it is not already
					    // an entry. The test wraps both sides in commas, so "a" does not match
					    // inside "ab,".
					    if (!("," + longhistory).contains("," + v.getTag() + ",")) {
						StringBuilder sb = new StringBuilder(longhistory);
						sb.insert(0, v.getTag() + ",");
						spre.edit().putString("history", sb.toString()).commit(); 
					}
					// The keyword is also stored in DataCenter, where the result screen reads it
					// for its title.
					DataCenter.getInstance().setKey("" + v.getTag());
					Map<String,String> map = new HashMap<String,String>();
					map.put("keyword", "" + v.getTag());//参数：搜索文档
					if(DataCenter.getInstance().isCityType1()){
			            	SharedPreferences sp1 = Main.getInstance().getSharedPreferences("city",MODE_PRIVATE) ;
						String branchCityId = sp1.getString("id","1");//参数:分行id
						map.put("branchId", branchCityId); 
			            	}else{
					map.put("branchId", DataCenter.getInstance().getBranchId());
					}
					map.put("channelName", "Android");//参数：渠道号
					map.put("sortType", "002");//参数：001、002、003（按名称、按人气、最新上架），默认不传
					map.put("startPosition", "0");//start:request.message.startPosition,number:request.message.numberOfRecords
					// Hot word searches ask for 20 records from position 0.
					map.put("numberOfRecords", "20");
					AppGroundControler.getInstance().sendReqAppGroundSearchResultList(map);
				}
			});
		}
	}
	
	/**
	 * 点击事件：btnBack、btnSearch、btnClose、btnClear、btnDown、btnHot、btnHistory、ivTwo、tvBranchName
	 */
	@SuppressWarnings("unchecked")
	public void onClick(View v) {
		int id = v.getId();
		// The hot and history tabs toggle each other. The selected tab gets shensea, the other
		// gets qiansea, and only the matching panel stays visible.
		if(id==R.id.btn_hot){//进行热搜索词列表查询
			btnHot.setBackgroundResource(R.drawable.shensea);
			btnHistory.setBackgroundResource(R.drawable.qiansea);
			linear.setVisibility(View.VISIBLE);
			historyLayout.setVisibility(View.GONE);
		}else if(id==R.id.btn_history){//进行历史列表查询
			btnHistory.setBackgroundResource(R.drawable.shensea);
			btnHot.setBackgroundResource(R.drawable.qiansea);
			historyLayout.setVisibility(View.VISIBLE);
			linear.setVisibility(View.GONE);
			// The history list is rebuilt from the preferences on every tab click, so searches
			// made since the last click appear.
			ListView historyLv = (ListView) findViewById(R.id.his_search_lv);//历史搜索词列表
			SharedPreferences spd = getSharedPreferences("network_url", MODE_PRIVATE);
			// split drops trailing empty strings, so "b,a," gives ["b","a"]. An empty history
			// gives no row.
			String history = spd.getString("history", "");
			String[] ss = history.length() == 0 ? new String[0] : history.split(",");//历史搜索词以逗号分隔，调用split(",")方法把其分割
			arrList = new ArrayList<Map<String,Object>>();//存放历史搜索词
			for (int i = 0; i < ss.length; i++) {//遍历ss，存放到arrList中
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("title", ss[i]);
				arrList.add(map);
			}
			// Each row binds its "title" value to tv_history_search in app_history_search_item.
			SimpleAdapter simAdapter = new SimpleAdapter(this, arrList,R.layout.app_history_search_item, 
					new String[] { "title" }, new int[] { R.id.tv_history_search });
			historyLv.setAdapter(simAdapter);//设置适配器
			historyLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
					Map<String,String> map = new HashMap<String,String>();
					// The tapped row's word becomes the keyword, and the history string is left
					// unchanged.
					map.put("keyword",""+arrList.get(position).get("title"));//点击的历史搜索词作为关键词
					if(DataCenter.getInstance().isCityType1()){
		            		SharedPreferences sp = Main.getInstance().getSharedPreferences("city",MODE_PRIVATE) ;
						String branchCityId = sp.getString("id","1");//参数:分行id
						map.put("branchId", branchCityId); 
					}else{
						map.put("branchId", DataCenter.getInstance().getBranchId());
					}
					map.put("channelName", "Android");//参数：渠道号
					map.put("sortType", "002");//参数：001、002、003（按名称、按人气、最新上架），默认不传
					map.put("startPosition", "0");//start:request.message.startPosition,number:request.message.numberOfRecords
					map.put("numberOfRecords", "9");
					AppGroundControler.getInstance().sendReqAppGroundSearchResultList(map);					
				}
			});
			vLine = findViewById(R.id.view_line);
			vLine.setVisibility(View.VISIBLE);
		}else if(id==R.id.btn_back){
			finish();
		}else if(id==R.id.iv_so){
			words = et.getText().toString();
			DataCenter.getInstance().setKey(words);
			SharedPreferences spre = getSharedPreferences("network_url", MODE_PRIVATE);
			String longhistory = spre.getString("history", "");
			// This search button also refuses an empty word. Tapping it on an empty box still
			// sends an empty keyword, but nothing is added to the history.
			if (!words.isEmpty() && !words.contains(",") && !("," + longhistory).contains("," + words + ",")) {
				StringBuilder sb = new StringBuilder(longhistory);
				sb.insert(0, words + ",");
				spre.edit().putString("history", sb.toString()).commit(); 
			}
			Map<String,String> map = new HashMap<String,String>();//存
			map.put("keyword", et.getText().toString());//参数：搜索文档
			if(DataCenter.getInstance().isCityType1()){
            	SharedPreferences sp1 = Main.getInstance().getSharedPreferences("city",MODE_PRIVATE) ;
			String branchCityId = sp1.getString("id","1");//参数:分行id
			map.put("branchId", branchCityId); 
            	}else{
			map.put("branchId", DataCenter.getInstance().getBranchId());
			}
			map.put("channelName", "Android");//参数：渠道号
			map.put("sortType", "002");//参数：001、002、003（按名称、按人气、最新上架），默认不传
			map.put("startPosition", "0");//start:request.message.startPosition,number:request.message.numberOfRecords
			map.put("numberOfRecords", "9");
			AppGroundControler.getInstance().sendReqAppGroundSearchResultList(map);
		}else if(id==R.id.btn_down){
			//搜索城市编号
			DataCenter.getInstance().setCityName(true);
			// Both the dropdown and the city label set the city-name flag in DataCenter and then
			// request the branch list with no parameters.
			AppGroundControler.getInstance().SenqRedBranchList(null);
		}else if(id==R.id.btn_clear){
			// The btn_clear button closes the screen, the same as back.
			finish();
		}else if(id==R.id.iv1){
			// The scanner is started from Main's context rather than this activity's.
			Intent it = new Intent(Main.getInstance(),CaptureActivity.class);
			Main.getInstance().startActivity(it);
		}else if(id==R.id.tv_branch_name){
			DataCenter.getInstance().setCityName(true);
			//搜索城市编号
			AppGroundControler.getInstance().SenqRedBranchList(null);
		}else if(id==R.id.btn_close_x){
			// Clearing the box fires the watcher, which hides the search and clear buttons and
			// shows the city controls again.
			et.setText("");
		}
	}
	
	/**
	 * 提示没有搜索结果
	 */
	public void back() {
		Toast.makeText(this, "没有结果", 1000).show();
	}

	@Override
	protected void onResume() {
		// Registers this screen with HotAppControler before super.onResume, so the controller
		// targets it from then on.
		HotAppControler.getInstance().setAct(this);
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// The reference is cleared only when it still points here. Destroying an older screen
		// after a newer one exists therefore leaves the newer one reachable.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
}
