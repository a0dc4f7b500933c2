/*
 * Shows the message list held in DataCenter and opens the detail for a tapped message, chosen by
 * its relatedType. The user can also swipe messages away or clear them all.
 * SlipLimitedListViewTouchListener acts as both touch and scroll listener and reports swiped rows
 * through onDismiss. Each removal edits myMsgList and then notifies the adapter.
 */
package com.brinolin.bocmbca.view.myapp;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.brinolin.bocmbca.R;
import com.brinolin.bocmbca.controler.AppGroundControler;
import com.brinolin.bocmbca.controler.HotAppControler;
import com.brinolin.bocmbca.dataCenter.DataCenter;
import com.brinolin.bocmbca.view.hotapp.MessageAdapter;

import java.util.HashMap;
import java.util.Map;

public class Mine extends Activity implements  SlipLimitedListViewTouchListener.OnSlipLimitedListener, SlipLimitedListViewTouchListener.OnDismissCallback{
	ListView listView;
	int type;
	JSONArray myMsgList;
	MessageAdapter adapter;
	Button clear;

	private SlipLimitedListViewTouchListener mSlipLimitedListener;
	private ListView mSlipLimitedListView;
	int count=0;
	String lastTime;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mymessage);

		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		listView = (ListView) findViewById(R.id.mlist);
		// The cast assumes the entry stored under "messageList" is a JSONArray.
		myMsgList = (JSONArray) DataCenter.getInstance().getMessageList().get("messageList");
		clear=(Button) findViewById(R.id.clear);
		adapter = new MessageAdapter(Mine.this, myMsgList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				DataCenter.getInstance().isMsgClick();
				// Marks the tapped row as selected and redraws before the detail request goes out.
				adapter.setSelectedPosition(position);
				adapter.notifyDataSetChanged();
				Map<String, Object> map1 =  (Map<String, Object>)myMsgList.get(position);
				// relatedType picks the request: 0 asks for app detail and 1 for coupon detail,
				// while 2 and anything else send nothing. The resourceId is sent as the id string.
				type=(Integer)map1.get("relatedType");
				Log.i("type", ""+map1.get("relatedType"));
				Map<String, String> map = new  HashMap<String, String>();
				map.put("id", map1.get("resourceId")+"");

				if (type==0) {
					AppGroundControler.getInstance().sendReqAppDetail(map);
				}else if(type==1){
					HotAppControler.getInstance().SendCouponDetails(map);
				}else if(type==2){

				}
			}
		});
		// One listener object handles touches and, through makeScrollListener, scroll events on
		// the same list.
		mSlipLimitedListener = new SlipLimitedListViewTouchListener(listView, this, this);
		listView.setOnTouchListener(mSlipLimitedListener);
		listView.setOnScrollListener(mSlipLimitedListener.makeScrollListener());
		clear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myMsgList.clear();
				adapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	public void onSlipLimited(AdapterView<?> parent, View view, int position, long id, boolean canSlipLimit) {
	}

	@Override
	public void onDismiss(ListView listView, int[] reverseSortedPositions) {

		// Each position is checked against the adapter count, and the item at that position is
		// then removed from myMsgList by object, not by index.
		for (int position : reverseSortedPositions) {
			if(position<adapter.getCount()){
				myMsgList.remove(adapter.getItem(position));

			}

		}
		listView.invalidate();
		adapter.notifyDataSetChanged();
	}
}
