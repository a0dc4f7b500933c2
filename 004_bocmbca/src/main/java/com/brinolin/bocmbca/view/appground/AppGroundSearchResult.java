/*
 * Lists the search results that DataCenter holds, under the stored search key as title, twenty
 * rows at a time. fistadapteer builds the adapter from the first twenty entries, or from the whole
 * list when there are twenty or fewer. The footer button then waits two seconds, and loadMoreDate
 * appends the next twenty. onScroll drops the footer once every entry is shown, and a row tap
 * sends an app detail request for that entry's id.
 */
package com.brinolin.bocmbca.view.appground;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.brinolin.bocmbca.BaseActivity;
import com.brinolin.bocmbca.R;
import com.brinolin.bocmbca.controler.AppGroundControler;
import com.brinolin.bocmbca.controler.HotAppControler;
import com.brinolin.bocmbca.dataCenter.DataCenter;
import com.brinolin.bocmbca.view.appground.adapter.AppGroundSearchResultAdapter;

import java.util.HashMap;
import java.util.Map;

public class AppGroundSearchResult extends BaseActivity implements View.OnClickListener,AbsListView.OnScrollListener{
	private ListView lv;
	AppGroundSearchResultAdapter adapter;
	JSONArray list;
	
	private TextView tvTitle;
	private String title;

	private Button btnBack;

	private Button btn; //fotter上的按钮
	private ProgressBar progressBar; //fotter上的进度条
	private Handler handler;//定时的
	
	private int lastVisibleIndex;
	private int visibleItemCount;
	/**
	 * Total number of search results; both the paging in loadMoreDate and the footer check in
	 * onScroll stop at it.
	 */
	private int maxIndex;
	private int visibleLastIndex = 0;//最后的可视项索引
	private View moreView;
	
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_ground_result);
		getData();
		setupView();
	}

	private void getData() {
	}

	private void setupView() {
		btnBack = (Button) findViewById(R.id.btn_back1);
		btnBack.setOnClickListener(this);
		
		moreView = getLayoutInflater().inflate(R.layout.more_foot, null);
		btn = (Button) moreView.findViewById(R.id.bt_load);// fotter上的按钮
		progressBar = (ProgressBar) moreView.findViewById(R.id.progressBar);// fotter上的进度条
		handler = new Handler();
		
		tvTitle = (TextView) findViewById(R.id.app_search_result_title);
		tvTitle.setTextColor(Color.BLACK);
		tvTitle.setText(DataCenter.getInstance().getKey());
		
		list = DataCenter.getInstance().getSearchResultList();
		// With no result list, the list view gets no footer, adapter or listeners.
		if (list != null) {
			Log.i("sadasf", ""+DataCenter.getInstance().getSearchResultList());
			maxIndex = list.size(); //最大的条数
			Log.i("AppGroundSearchResult", maxIndex + "maxIndex-----------------------------------");
			
			btn.setOnClickListener(new View.OnClickListener() {// 点击该底部button触发的事件
				@Override
				public void onClick(View v) {
					// The button stays hidden while the delayed load is pending, so it cannot
					// queue a second load for the same page.
					progressBar.setVisibility(View.VISIBLE);
					btn.setVisibility(View.GONE);
					handler.postDelayed(new Runnable() {// 在这里在一定时间后执行的代码，这里是2秒

								public void run() {
									loadMoreDate();// 每次加载N条记录
									btn.setVisibility(View.VISIBLE);
									progressBar.setVisibility(View.GONE);
									adapter.notifyDataSetChanged();// 通知数据已经改变更新UI
								}

							}, 2000);
				}
			});
			
			lv = (ListView) findViewById(R.id.app_ground_search_lv);
			lv.addFooterView(moreView);//在分类的fotter中放入  更多  按钮
			fistadapteer();//初始化设置一个adapter
			
			lv.setAdapter(adapter);
			lv.setOnScrollListener(this);
			
			
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// position indexes the full list. The shown rows are always a prefix of it, so
					// positions line up. Positions past the adapter rows belong to the footer.
					if (position >= adapter.getCount()) {
						return;
					}
					m = (Map<String, Object>) list.get(position);
					Map<String, String> map = new HashMap<String, String>();
					map.put("id", m.get("id")+"");
					
					String str = m.get("iconUrl")+"";
					DataCenter.getInstance().setIconUrl(str);
					
					AppGroundControler.getInstance().sendReqAppDetail(map);
				}
			});
		}
		
	}

	
	private void loadMoreDate() { //在这里实现把数据添加到集合中
		int count = adapter.getCount();
		// Appends from the current row count: a full page of 20 when more than 20 remain, else the
		// rest. With 45 results, 20 show first, then rows 20 to 39, then 40 to 44.
		if((count + 20) < maxIndex){
			for(int i = count;i < count+20;i++){
				Map<String, Object> map =  (Map<String, Object>) list.get(i);
				adapter.addNewsItem(map);
			}
		}else{
			for(int i = count;i < maxIndex;i++){
				Map<String, Object> map =  (Map<String, Object>) list.get(i);
				adapter.addNewsItem(map);
			}
		}
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back1:
			finish();
			break;

		default:
			break;
		}
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.visibleItemCount = visibleItemCount;
        visibleLastIndex = firstVisibleItem + visibleItemCount - 1;

        Log.e("========================= ", "========================");
        Log.e("firstVisibleItem = ", firstVisibleItem+"");
        Log.e("visibleItemCount = ", visibleItemCount+"");
        Log.e("totalItemCount = ", totalItemCount+"");
        Log.e("========================= ", "========================");
        
        // totalItemCount includes the footer, so maxIndex + 1 means every result is shown; with 45
        // results the footer goes once the list counts 46.
        if(totalItemCount == (maxIndex + 1)){
			lv.removeFooterView(moreView);
		}
		
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		int itemsLastIndex = adapter.getCount()-1;
		 int lastIndex = itemsLastIndex + 1;
	}
	
	private void fistadapteer(){
		JSONArray news = new JSONArray();
		// With more than 20 results, a new array takes entries 0 to 19. Otherwise the adapter
		// wraps the result list itself, so exactly 20 results show all at once.
		if (list != null && list.size() > 20) {
			for (int j=0;j<20;j++){
			Map<String, Object> map = (Map<String, Object>) list.get(j);
				news.add(map);
			}
			adapter = new AppGroundSearchResultAdapter(AppGroundSearchResult.this, news);
		}
		else {
			adapter = new AppGroundSearchResultAdapter(AppGroundSearchResult.this, list);
		}
		
	}
	
	@Override
	protected void onResume() {
		// Passes this activity to HotAppControler before each resume.
		HotAppControler.getInstance().setAct(this);
		super.onResume();
	}

	/**
	 * Row last tapped, overwritten on each tap by the item listener.
	 */
	Map<String, Object> m = new HashMap<String, Object>();
}
