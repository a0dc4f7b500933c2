/*
 * Lists the coupons found for a search keyword, taken from DataCenter's coupon list. It first
 * shows up to ten rows, plus a footer "more" button that appends up to twenty further rows after a
 * two-second delay. onCreate must run setupView before initAllCoupons, because the footer view and
 * its button are created in setupView and only then added to the list. Tapping a row stores that
 * coupon's picture URL in DataCenter and asks HotAppControler for the coupon's details. The footer
 * is removed once the list holds every coupon plus the footer row.
 */
package com.brinolin.bocmbca.view.hotapp;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.brinolin.bocmbca.R;
import com.brinolin.bocmbca.controler.HotAppControler;
import com.brinolin.bocmbca.dataCenter.DataCenter;

import java.util.HashMap;
import java.util.Map;

/**
 * 根据搜索词进行类型的选择查找
 */
public class SearchResultActivity extends Activity implements View.OnClickListener,AbsListView.OnScrollListener {
	//控件
	private Button btnBack;
	private TextView tvTitle;//标题
	private ListView lv;	//优惠券分类型查询结果列表（存储适配器，在适配器中获取优惠劵列表）
	HotSearchResultAdapter adapter;//优惠劵列表适配器
	private Button allPre;
	private LinearLayout allPreList;
	private Button allApp;
	private LinearLayout allAppList;
	JSONArray mList;//查询到的优惠劵列表
	JSONArray allappList;
	Map<String, Object> preMap;
	private int maxIndexapp;//数据的上限
	/**
	 * Total number of coupons in mList. It caps loadMoreDate and decides when the footer is
	 * removed.
	 */
	private int maxIndexsearch;//数据的上限
	private LinearLayout allBtn;
	private Button btn;//more按钮
	private View moreView; // 底部布局
	//刷新
	private int lastVisibleIndex;
	private Handler handler;
	private ProgressBar progressBar;
	private ListView appLv;
	AppAdapter allAppAdapter;
	private int visibleLastIndex = 0;   //最后的可视项索引
	private int visibleItemCount;       // 当前窗口可见项总数
	private String title;
	int appid = 0;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hot_search_result);
		// mList must not be null here, because initAllCoupons calls mList.size().
		mList = DataCenter.getInstance().getCouponPreList();//获取优惠劵列表
		setupView();
		initAllCoupons();
	}

	/**
	 * 页面初始化
	 */
	private void initAllCoupons() {
		lv = (ListView) findViewById(R.id.all_pre_lv);//查询到的优惠劵列表
		maxIndexsearch = mList.size();//优惠劵的所有个数
		// The footer is added before setAdapter, so it sits below the coupon rows from the start.
		lv.addFooterView(moreView); 
		fistadapteersearch();
		lv.setAdapter(adapter);
		lv.setOnScrollListener(this);	//添加监听事件
		//点击查找到的优惠劵跳转
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,int position, long arg3) {
				// The position indexes mList directly because the adapter rows follow mList order
				// from index 0. Positions past the adapter rows belong to the footer.
				if (position >= adapter.getCount()) {
					return;
				}
				Map<String,Object> map0 = (Map<String, Object>) mList.get(position);//存放点击的优惠劵
				Map<String,String> map2 = new HashMap<String,String>();//存放优惠劵id
				map2.put("id",""+map0.get("id"));//获得优惠劵id
				// The "" + conversion turns a missing pictureUrl into the string "null".
				String url=""+map0.get("pictureUrl");//获得优惠劵图片url
				DataCenter.getInstance().setIconUrl(url);//存入
				HotAppControler.getInstance().SendCouponDetails(map2);//获取优惠劵详情
			}
		});
	}

	/**
	 * 页面布局初始化
	 */
	private void setupView() {
		allPreList = (LinearLayout) findViewById(R.id.all_pre);//所有查到的优惠劵及右下角的更多
		btnBack = (Button) findViewById(R.id.btn_back);//返回
		btnBack.setOnClickListener(this);
		tvTitle = (TextView) findViewById(R.id.app_search_result_title);//应用搜索界面title的textview		
		tvTitle.setTextColor(Color.BLACK);//设置显示字体颜色：纯黑色
		tvTitle.setText(DataCenter.getInstance().getKey());//获得点击热门搜索词的关键字
		//more底部布局
		moreView = getLayoutInflater().inflate(R.layout.more_foot, null);
		//more按钮
		btn = (Button) moreView.findViewById(R.id.bt_load);
		//more刷新进度条
		progressBar = (ProgressBar) moreView.findViewById(R.id.progressBar);
		//Handler通过发送Message与主线程交互,包括：消息的发布、消息的获取、对消息的后续处理
		handler = new Handler();
		//点击more按钮
		btn.setOnClickListener(new View.OnClickListener() {
			// The progress bar replaces the button for two seconds, through a Handler bound to the
			// main thread. The button comes back in the posted Runnable.
			public void onClick(View v) {
				progressBar.setVisibility(View.VISIBLE);
				// 隐藏按钮
				btn.setVisibility(View.GONE);
				// 调用handler来更新
				handler.postDelayed(new Runnable() {// 设置延迟调用
					public void run() {
						// 更新完成后调用该方法
						btn.setVisibility(View.VISIBLE);
						progressBar.setVisibility(View.GONE);
						Map<String,String> map1 = new HashMap<String,String>();
						map1.put("id", "4");//种类id
						map1.put("numberOfRecords", "20");//个数
						map1.put("keyword", "");//搜索关键词
						map1.put("branchId", "3");//分行id
						map1.put("channelName", "Android");//渠道编号
						map1.put("startPosition", "0");//交易开始位置
						map1.put("sortType", "003");//003最新上架
						HotAppControler.getInstance().sendReqAppSearch(map1);//发送应用搜索请求
						// loadMoreDate appends rows from mList as it stands when the Runnable
						// runs, right after the request is sent.
						loadMoreDate();//加载更多数据
						btn.setVisibility(View.VISIBLE);
						progressBar.setVisibility(View.GONE);
						adapter.notifyDataSetChanged();
					}
				}, 2000);
			}
		});
	}

	/**
	 * more的功能
	 */
	private void loadMoreDate() {
		// Appends the next 20 rows after those shown, or all remaining rows. With 10 shown and 45
		// coupons, 30 < 45, so rows 10 to 29 are added. With 30 shown, 50 is not below 45, so rows
		// 30 to 44 are added.
		int count = adapter.getCount();//列表中所有元素的条数
		if(count+20 < maxIndexsearch){
			for (int i = count; i < count+20; i++) {//用count标志已经显示的条目 题目增加
				Map<String, Object> list1 = (Map<String, Object>) mList.get(i);
				adapter.addNewsItem(list1);  //加载数据到适配器 显示到页面上
			}	
		}else{//如果超过本来应该显示的，则把剩下的都加载出来
			for (int i = count; i < maxIndexsearch; i++) {//用count标志已经显示的条目 
				Map<String, Object> list1 = (Map<String, Object>) mList.get(i);
				adapter.addNewsItem(list1);  //加载数据到适配器 显示到页面上
			}			
		}
	}

	/**
	 * 点击事件:按钮的点击事件
	 */
	public void onClick(View v) {
		int id = v.getId();
		if(id==R.id.btn_back){
			finish();
		}else if(id==R.id.all_search){
			// The all_search button drops the adapter and rebuilds the list from mList.
			adapter = null;
			initAllCoupons();
		}
	}
	
	/******************************** 刷新 *************************************/
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.visibleItemCount = visibleItemCount; // 当前窗口可见项总数
		// For example, with the first visible item at 5 and 8 items visible, the last visible
		// index is 12.
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;//第一个可见项位置+当前窗口可见项总数-1
		Log.e("========================= ", "========================");
		Log.e("firstVisibleItem = ", String.valueOf(firstVisibleItem));
		Log.e("visibleItemCount = ", String.valueOf(visibleItemCount));
		Log.e("totalItemCount = ", String.valueOf(totalItemCount));
		Log.e("========================= ", "========================");
		// totalItemCount includes the footer row. With 45 coupons, the footer is removed when the
		// list reports 46 items.
		if (totalItemCount == (maxIndexsearch + 1)) {//全部数据加上底部的more项都已加载时移除more
			lv.removeFooterView(moreView);
		}
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		int itemsLastsearch = adapter.getCount() - 1;  //数据集最后一项的索引
		int lastIndex = itemsLastsearch + 1;             //加上底部的loadMoreView项
	}

	/**
	 * With more than ten coupons, the adapter starts from a new array holding the first ten, and
	 * loadMoreDate adds the rest. With ten or fewer, the adapter is given mList itself.
	 */
	private void fistadapteersearch(){
		JSONArray news=new JSONArray();
		if(mList!=null && mList.size()>10)
		{
			for (int i = 0; i < 10; i++) {
				Map<String, Object> list1 = (Map<String, Object>) mList.get(i);
				news.add(list1);//第一次进入只显示前10条
			}	
			adapter = new HotSearchResultAdapter(this, news);
		}else{
			adapter = new HotSearchResultAdapter(this, mList);
		}
	}
}
