package com.brinolin.bocmbca.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brinolin.bocmbca.util.App;

import java.util.Arrays;
import java.util.Vector;

/**
 * 已下载应用表 (and, beside it, the favourite coupons of CouponsDao) in the database "bocmbca.db".
 */
public class AppDao {

	private static AppDao instance;
	DBHelper helper;

	private static final String[] COLUMNS = { "id", "name", "version", "allbranch", "branchsAB", "iconURI",
			"synopsis", "status", "type", "openPath", "appPackage", "appEntrance", "downloadPath", "progress" };

	public static AppDao getInstance() {
		if (instance == null) {
			instance = new AppDao();
		}
		return instance;
	}

	public void setContext(Context context) {
		if (helper == null && context != null) {
			helper = new DBHelper(context.getApplicationContext());
		}
	}

	public Vector<App> getAllApp() {
		Vector<App> apps = new Vector<App>();
		Cursor c = helper.getReadableDatabase().query("app", COLUMNS, null, null, null, null, null);
		while (c.moveToNext()) {
			App app = new App();
			app.setId(c.getString(0));
			app.setName(c.getString(1));
			app.setVersion(c.getString(2));
			app.setAllbranch(c.getString(3));
			app.setBranchsAB(c.getString(4));
			app.setIconURI(c.getString(5));
			app.setSynopsis(c.getString(6));
			app.setStatus(c.getString(7));
			app.setType(c.getString(8));
			app.setOpenPath(c.getString(9));
			app.setAppPackage(c.getString(10));
			app.setAppEntrance(c.getString(11));
			app.setDownloadPath(c.getString(12));
			app.setProgress(c.getInt(13));
			app.setBranchNameList(Arrays.asList(app.getAllbranch().split(",")));
			apps.add(app);
		}
		c.close();
		return apps;
	}

	/** 保存应用; an app saved again replaces its row. */
	public void addOneApp(App app) {
		ContentValues values = new ContentValues();
		values.put("id", app.getId());
		values.put("name", app.getName());
		values.put("version", app.getVersion());
		values.put("allbranch", app.getAllbranch());
		values.put("branchsAB", app.getBranchsAB());
		values.put("iconURI", app.getIconURI());
		values.put("synopsis", app.getSynopsis());
		values.put("status", app.getStatus());
		values.put("type", app.getType());
		values.put("openPath", app.getOpenPath());
		values.put("appPackage", app.getAppPackage());
		values.put("appEntrance", app.getAppEntrance());
		values.put("downloadPath", app.getDownloadPath());
		values.put("progress", app.getProgress());
		helper.getWritableDatabase().replace("app", null, values);
	}

	public void deleteOneApp(App app) {
		helper.getWritableDatabase().delete("app", "id=?", new String[] { app.getId() });
	}

	static class DBHelper extends SQLiteOpenHelper {

		DBHelper(Context context) {
			super(context, "bocmbca.db", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("create table app (id text primary key, name text, version text, allbranch text,"
					+ " branchsAB text, iconURI text, synopsis text, status text, type text, openPath text,"
					+ " appPackage text, appEntrance text, downloadPath text, progress integer)");
			db.execSQL("create table coupons (id text primary key, name text, pictureUrl text,"
					+ " originalPrice text, currentPrice text)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
