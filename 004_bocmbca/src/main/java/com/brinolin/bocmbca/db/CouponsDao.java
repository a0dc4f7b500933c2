package com.brinolin.bocmbca.db;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.Vector;

/**
 * 收藏的优惠券表, in the database of AppDao.
 */
public class CouponsDao {

	private static CouponsDao instance;

	public static CouponsDao getInstance() {
		if (instance == null) {
			instance = new CouponsDao();
		}
		return instance;
	}

	public boolean isExist(Coupons coupons) {
		Cursor c = AppDao.getInstance().helper.getReadableDatabase().query("coupons", new String[] { "id" },
				"id=?", new String[] { coupons.getId() }, null, null, null);
		boolean exist = c.moveToFirst();
		c.close();
		return exist;
	}

	public void addOneCoupon(Coupons coupons) {
		ContentValues values = new ContentValues();
		values.put("id", coupons.getId());
		values.put("name", coupons.getName());
		values.put("pictureUrl", coupons.getPictureUrl());
		values.put("originalPrice", coupons.getOriginalPrice());
		values.put("currentPrice", coupons.getCurrentPrice());
		AppDao.getInstance().helper.getWritableDatabase().insert("coupons", null, values);
	}

	public Vector<Coupons> getAllCoupons() {
		Vector<Coupons> list = new Vector<Coupons>();
		Cursor c = AppDao.getInstance().helper.getReadableDatabase().query("coupons",
				new String[] { "id", "name", "pictureUrl", "originalPrice", "currentPrice" }, null, null, null,
				null, null);
		while (c.moveToNext()) {
			Coupons coupons = new Coupons();
			coupons.setId(c.getString(0));
			coupons.setName(c.getString(1));
			coupons.setPictureUrl(c.getString(2));
			coupons.setOriginalPrice(c.getString(3));
			coupons.setCurrentPrice(c.getString(4));
			list.add(coupons);
		}
		c.close();
		return list;
	}
}
