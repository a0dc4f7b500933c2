/*
 * Lists the coupons stored in CouponsDao and, on a tap, requests that coupon's detail through
 * HotAppControler. The activity registers itself with HotAppControler in onCreate and again in
 * every onResume, so the controller holds this activity again whenever it comes back to the front.
 */
package com.brinolin.bocmbca.view.myapp;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brinolin.bocmbca.BaseActivity;
import com.brinolin.bocmbca.R;
import com.brinolin.bocmbca.controler.HotAppControler;
import com.brinolin.bocmbca.dataCenter.DataCenter;
import com.brinolin.bocmbca.db.Coupons;
import com.brinolin.bocmbca.db.CouponsDao;
import com.brinolin.bocmbca.util.Preference;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class MyStore extends BaseActivity{
	Vector<Coupons> list;
	MyStoreAdapter adapter;
	private ListView lv;
	Preference prefer;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mystore);
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		lv = (ListView)findViewById(R.id.mlist);
		HotAppControler.getInstance().setAct(MyStore.this);
		list = CouponsDao.getInstance().getAllCoupons();
		Log.i("sdfs", CouponsDao.getInstance().getAllCoupons()+"");
		adapter = new MyStoreAdapter(MyStore.this, list);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The position indexes the same Vector that was given to the adapter.
				Coupons co = list.get(position);
				Map<String, String> map = new  HashMap<String, String>();
				map.put("id", co.getId());
				String url=co.getPictureUrl();
				// The coupon's picture URL is stored in DataCenter before the detail request is
				// sent.
				DataCenter.getInstance().setIconUrl(url);
				HotAppControler.getInstance().SendCouponDetails(map);
			}
		});
	}

	@Override
	protected void onResume() {
		// Registering again on each resume points the controller back at this activity after the
		// user returns from other screens.
		HotAppControler.getInstance().setAct(MyStore.this);
		super.onResume();
	}
}
