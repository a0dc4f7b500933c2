/*
 * Shows one coupon's details from the coupon map held in DataCenter and lets the user favorite it
 * or share it by SMS. onCreate creates the bitmap loader and then calls setupView, which fills the
 * image, name, prices, dates and details and caches the id and formatted prices in fields. onClick
 * reuses those fields later. The favorite button stores a Coupons built from them through
 * CouponsDao, and the share path counts the tap in DataCenter's ad-click map before share() sends
 * the cached id. onResume registers this activity with HotAppControler.
 */
package com.brinolin.bocmbca.view.hotapp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brinolin.bocmbca.BaseActivity;
import com.brinolin.bocmbca.R;
import com.brinolin.bocmbca.controler.HotAppControler;
import com.brinolin.bocmbca.dataCenter.DataCenter;
import com.brinolin.bocmbca.db.Coupons;
import com.brinolin.bocmbca.db.CouponsDao;
import com.brinolin.bocmbca.util.AsyncBitmapLoader;

import java.text.DecimalFormat;

public class CouponDetailsActivity extends BaseActivity implements View.OnClickListener{
	private RelativeLayout applyStore;
	private TextView tvName;
	private TextView tvOldpric;
	private TextView tvNewpric;
	private TextView tvStartTime;
	private TextView tvEndTime;
	private ImageView ivCouAd;
	private Button btnShare;
	private Button btnAdd;
	private Button btnBack;
	private Button btnClose;
	private Button btn_wx;
	private Button btn_wb;
	
	private AsyncBitmapLoader bitmapLoader;
	private Button btnshareNew;
	private LinearLayout ll;
	boolean click = true;
	private LinearLayout shareLay;
	private TextView details;
	Coupons coupon;//bean类
	/**
	 * Set only by setupView and only when the matching price is present in the coupon map;
	 * otherwise they stay null and the favorite case passes them to Coupons as they are.
	 */
	String oldPrice ;
	String nowPrice ;
	String couponid;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.preferential_details);		
		
		// Must exist before setupView runs, because setupView calls loadBitmap on it.
		bitmapLoader = new AsyncBitmapLoader();
		setupView();
	}

	private void setupView() {
		applyStore = (RelativeLayout) findViewById(R.id.go_store);
		applyStore.setOnClickListener(this);
		shareLay = (LinearLayout) findViewById(R.id.share_lay);
		ll = (LinearLayout) findViewById(R.id.ll_close);//关闭按钮的整个区域布局
		ll.setOnClickListener(this);
		ivCouAd = (ImageView) findViewById(R.id.iv_coupon_ad);
		tvName=(TextView) findViewById(R.id.coupon_name);
		tvOldpric=(TextView) findViewById(R.id.old_price);
		tvNewpric=(TextView) findViewById(R.id.now_price);
		tvStartTime=(TextView) findViewById(R.id.start);
		tvEndTime=(TextView) findViewById(R.id.end);
		details = (TextView) findViewById(R.id.coupon_details);
		
		String url = "http://203.0.113.21:9083/coupon/" + DataCenter.getInstance().getIconUrl();
		Log.i("gfgaagag",url);
	
			// If loadBitmap returns null the default drawable is shown; the callback sets the
			// image view whenever it delivers a bitmap.
			Bitmap bitmap = bitmapLoader.loadBitmap(ivCouAd,
					url, new AsyncBitmapLoader.ImageCallBack() {
						@Override
						public void imageLoad(ImageView imageView, Bitmap bitmap) {
							imageView.setImageBitmap(bitmap);
						}
					});
			if (bitmap == null) {
				ivCouAd.setImageResource(R.drawable.bigyouhuith);
			} else {
				ivCouAd.setImageBitmap(bitmap);
			}

		
		if("".equals(DataCenter.getInstance().getCouponList().get("name"))){
																tvName.setText("null");
		}else{
		tvName.setText((String) DataCenter.getInstance().getCouponList().get("name"));
		}
		
		// Keeps at most one decimal digit and drops a trailing zero, e.g. 25.0 prints as "25" and
		// 19.96 rounds to "20"; format throws IllegalArgumentException if the map value is not a
		// Number.
		DecimalFormat df = new DecimalFormat("#.#");
		if(DataCenter.getInstance().getCouponList().get("originalPrice")==null){
			tvOldpric.setText("￥null");
		}else{
		 oldPrice = df.format(DataCenter.getInstance().getCouponList().get("originalPrice"));
		tvOldpric.setText("￥"+oldPrice);
		}
		if(DataCenter.getInstance().getCouponList().get("currentPrice")==null){
			tvNewpric.setText("￥null");
		}else{
		 nowPrice = df.format(DataCenter.getInstance().getCouponList().get("currentPrice"));
		tvNewpric.setText("￥"+nowPrice);
		}
		tvStartTime.setText((String) DataCenter.getInstance().getCouponList().get("startTime"));
		tvEndTime.setText((String) DataCenter.getInstance().getCouponList().get("endTime"));
		details.setText((String) DataCenter.getInstance().getCouponList().get("details"));
		 // String.valueOf turns a missing id into the text "null", so couponid is never a null
		 // reference.
		 couponid = String.valueOf(DataCenter.getInstance().getCouponList().get("id"));
		
		btnAdd = (Button) findViewById(R.id.btn_pb);
		btnAdd.setOnClickListener(this);
		btnShare = (Button) findViewById(R.id.btn_share);
		btnShare.setOnClickListener(this);
		btnBack = (Button) findViewById(R.id.btn_back);
		btnBack.setOnClickListener(this);
		// Gets no listener here; the share case in onClick attaches one each time the share bar
		// opens.
		btnshareNew = (Button) findViewById(R.id.btn1);
		
		btn_wx=(Button) findViewById(R.id.btn2);
		btn_wb=(Button) findViewById(R.id.btn4);
		btn_wx.setOnClickListener(this);
		btn_wb.setOnClickListener(this);

		btnClose = (Button) findViewById(R.id.quxiao);
		btnClose.setOnClickListener(this); 
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back: // 后退
			finish();
			break;
		case R.id.btn_share:
			btnShare.setBackgroundResource(R.drawable.shensea);
			btnAdd.setBackgroundResource(R.drawable.qiansea);

			shareLay.setVisibility(View.VISIBLE);
			// Each tap on share sets a new listener that replaces the previous one, so handlers do
			// not pile up.
			btnshareNew.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					String couponid = String.valueOf(DataCenter.getInstance().getCouponList().get("id"));
					// Counts shares per coupon id: the first share stores 1 and later ones add
					// one, e.g. 1 becomes 2.
					if(DataCenter.getInstance().getAdclickMap().get(couponid)==null){
						DataCenter.getInstance().getAdclickMap().put(couponid, 1);
					}else{
						DataCenter.getInstance().getAdclickMap().put(couponid, DataCenter.getInstance().getAdclickMap().get(couponid).intValue()+1);
					}
										
					share();
					shareLay.setVisibility(View.GONE);
				}

			});
			break;
		case R.id.go_store:
			Intent it = new Intent(this,CouponApplyStoreActivity.class);
			startActivity(it);
			break;
		case R.id.btn_pb:
			coupon = new Coupons();
			String couponid = String.valueOf(DataCenter.getInstance().getCouponList().get("id"));
			coupon.setId(couponid);
			coupon.setName((String) DataCenter.getInstance().getCouponList().get("name"));
			coupon.setPictureUrl((String) DataCenter.getInstance().getCouponList().get("pictureUrl"));
			coupon.setOriginalPrice(oldPrice);
			coupon.setCurrentPrice(nowPrice);
			Log.i("lst", "id = "+couponid);
				// isExist decides the outcome: an existing coupon only gets a toast; a new one is
				// stored and marked with 1 in DataCenter's collect map.
				if(CouponsDao.getInstance().isExist(coupon)){
					Log.i("lst", "have in");
					Toast.makeText(this.getApplicationContext(), "该优惠已经收藏", 1000).show();
				}else{
					Log.i("lst", " no  have in");
					HotAppControler.getInstance().setAct(CouponDetailsActivity.this);
					CouponsDao.getInstance().addOneCoupon(coupon);
					DataCenter.getInstance().getCouponcollectMap().put(couponid,(Integer)1);
					Toast.makeText(this.getApplicationContext(), "收藏成功", 1000).show();
				}
			// Highlights the favorite button and dims share, the reverse of what the share case
			// does.
			btnAdd.setBackgroundResource(R.drawable.shensea);//改变背景
			btnShare.setBackgroundResource(R.drawable.qiansea);
			break;
		case R.id.quxiao: // 取消按钮
			shareLay.setVisibility(View.GONE);
			break;
			case R.id.ll_close: // 关闭分享栏
				shareLay.setVisibility(View.GONE);
				break;
		default:
			break;
		}
	}
	
	/**
	 * Opens the SMS composer with a prefilled text that ends in the coupon id cached by setupView.
	 */
	private void share(){
		Intent intent= new Intent(Intent.ACTION_VIEW);
		  intent.putExtra("sms_body", "hi,我正在使用示例应用客户端，贴心服务, 一触即达。你也一起来吧。http://203.0.113.21:9083/coupon//" + couponid);  
		    intent.setType("vnd.android-dir/mms-sms"); 
		    startActivity(intent);
	}
	
	@Override
	protected void onResume() {
		// Registers this screen with HotAppControler again each time it returns to the foreground,
		// in case another screen registered itself in between.
		HotAppControler.getInstance().setAct(CouponDetailsActivity.this);
		super.onResume();
	}

}
