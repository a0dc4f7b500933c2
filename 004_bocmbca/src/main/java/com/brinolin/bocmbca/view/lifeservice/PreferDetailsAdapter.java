/*
 * Turns a fastjson JSONArray of coupon maps into prefer_coupon_item rows that show a name, the
 * current price, the original price and a picture. getView reads the entry at its position,
 * formats both prices with one DecimalFormat and fetches the picture through AsyncBitmapLoader. It
 * shows a placeholder until a bitmap is available.
 */
package com.brinolin.bocmbca.view.lifeservice;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.brinolin.bocmbca.R;
import com.brinolin.bocmbca.util.AsyncBitmapLoader;

import java.text.DecimalFormat;
import java.util.Map;

/**
 * 加载优惠活动详情
 * 
 */
public class PreferDetailsAdapter extends BaseAdapter {

  private Context mContext;
  JSONArray list;
  /**
   * Holds the entry of the row drawn last; each getView call overwrites it.
   */
  Map<String, Object> dataMap;
  private AsyncBitmapLoader asyncImageLoader;

  public PreferDetailsAdapter(Context context, JSONArray list) {
    this.mContext = context;
    this.list = list;
    asyncImageLoader = new AsyncBitmapLoader();
  }

  @Override
  public int getCount() {
    // The row count is the JSONArray size, so a null list throws here.
    return list.size();
  }

  @Override
  public Object getItem(int position) {
    // Returns the position, not the entry; callers read entries from their own list.
    return position;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    // Each call inflates a new row.
    View view = LayoutInflater.from(mContext).inflate(R.layout.prefer_coupon_item, null);
    // 优惠信息图片
    ImageView imLeft = (ImageView) view.findViewById(R.id.ivLeft);
    // 活动名称
    TextView tvName = (TextView) view.findViewById(R.id.tv_cu_name);
    // 原价
    TextView tvoldPrice = (TextView) view.findViewById(R.id.tv_old_price);
    // 现价
    TextView tvNowPrice = (TextView) view.findViewById(R.id.tv_now_price);
    dataMap = (Map<String, Object>) list.get(position);

    tvName.setText((String) dataMap.get("name"));
    // "#.#" keeps at most one decimal and drops a trailing zero, so 25.0 shows "25" and 9.87 shows
    // "9.9". A missing price shows the text "null", and a value that is not a Number makes format
    // throw.
    DecimalFormat df = new DecimalFormat("#.#");
    if (dataMap.get("currentPrice") == null) {
      tvNowPrice.setText("null");
    } else {
      String newprice = df.format(dataMap.get("currentPrice"));
      tvNowPrice.setText(newprice);

    }
    if (dataMap.get("originalPrice") == null) {
      tvoldPrice.setText("null");
    } else {
      String old = df.format(dataMap.get("originalPrice"));
      tvoldPrice.setText(old);
    }
    // The entry's picture path is appended to a fixed server base; a missing couponPicture puts
    // the text "null" into the URL.
    String url = "http://203.0.113.21:9083/bocmpa/" + dataMap.get("couponPicture");
    if (position == 0) {
      Log.i("fafa", "liebiao = " + url);
    }
    Bitmap bitmap = asyncImageLoader.loadBitmap(imLeft, url, new AsyncBitmapLoader.ImageCallBack() {
      @Override
      public void imageLoad(ImageView imageView, Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
      }
    });
    // A non-null return is shown at once; otherwise the placeholder stays until the callback sets
    // the loaded bitmap on the same ImageView.
    if (bitmap == null) {
      imLeft.setImageResource(R.drawable.youhuishangjiat);
    } else {
      imLeft.setImageBitmap(bitmap);
    }
    return view;
  }

}
