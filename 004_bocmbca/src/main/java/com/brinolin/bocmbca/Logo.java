package com.brinolin.bocmbca;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;

import com.brinolin.bocmbca.controler.MyAppControler;
import com.brinolin.bocmbca.dataCenter.DataCenter;
import com.brinolin.bocmbca.download.UnzipAsync;
import com.brinolin.bocmbca.globle.ConstantGloble;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Launch screen. It sends the life and update requests, then after time ms (2000) opens HomeAd if
 * the "welcome" flag is set, else GuideActivity.
 */
public class Logo extends BaseActivity {
	private static Logo logo;
	private boolean isgetVersion = false;
	String vission;
	Boolean hasup;
	Boolean forup;
	Map<String, Object> list;

	private int time = 2000;

	/**
	 * Returns the most recently created Logo; the field is never cleared here.
	 */
	public static Logo getInstance() {
		return logo;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.logo);
		logo = this;

		File saveFile = new File(ConstantGloble.SDCARDPICTUREPATH);
		// The "deletelocalpic" task runs on a new cached thread pool only when the picture path
		// exists.
		if (saveFile.exists() || saveFile.isDirectory()) {

			UnzipAsync asy = new UnzipAsync();
			asy.setId("deletelocalpic");
			asy.executeOnExecutor(Executors.newCachedThreadPool(), new String[0]);
		}

		MyAppControler.getInstance().setAct(this);
		Map<String, String> map = new HashMap<String, String>();
		map.put("product", "BOCMPCA");
		map.put("version", ConstantGloble.VERSION);

		DataCenter.getInstance().setUpdateFrom(false);
		MyAppControler.getInstance().sendReqLife();
		MyAppControler.getInstance().SenqRedlientUpdateInfo(map);

		new Handler().postDelayed(new Runnable() {
			public void run() {
				// execute the task
				if (isgetVersion == false) {
					Intent mainIntent;
					SharedPreferences sp = getSharedPreferences("welcome",
							MODE_PRIVATE);
					boolean isstart = sp.getBoolean("welcome", false);
					if (isstart) {
						mainIntent = new Intent(Logo.this, HomeAd.class);
					} else {
						mainIntent = new Intent(Logo.this, GuideActivity.class);
					}
					startActivity(mainIntent);
					Logo.this.finish();
				}
			}
		}, time);
	}

	/**
	 * Needs the update list in DataCenter; "version" must be a String and the other two Booleans,
	 * or the casts throw. A reply that comes after the timer has left this screen shows nothing.
	 */
	public void backResult() {
		if (isFinishing()) {
			return;
		}
		this.isgetVersion = true;
		
		list = DataCenter.getInstance().getUpDateList();
		vission = (String) list.get("version");
		hasup = (Boolean) list.get("isForcedUpdate");
		forup = (Boolean) list.get("hasUpdate");
		// Only an explicit FALSE under "hasUpdate" gives the up-to-date dialog; null or TRUE gives
		// the update prompt.
		if (Boolean.FALSE.equals(forup)) {

			// Not cancelable, so only the button moves on.
			new AlertDialog.Builder(Logo.this)
					.setTitle("您的客户端已是最新版本")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									dialog.dismiss();
									Intent mainIntent;
									SharedPreferences sp = getSharedPreferences(
											"welcome", MODE_PRIVATE);
									boolean isstart = sp.getBoolean("welcome",
											false);
									if (isstart) {
										mainIntent = new Intent(Logo.this,
												HomeAd.class);
									} else {
										mainIntent = new Intent(Logo.this,
												GuideActivity.class);
									}
									startActivity(mainIntent);
									Logo.this.finish();

								}
							}).setCancelable(false).show();

		} else {
			new AlertDialog.Builder(Logo.this)
					.setTitle("客户端有最新版本，您是否要下载更新")
					.setPositiveButton("是",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									// Yes stores the server version in ConstantGloble.VERSION.
									// Every button then leaves by the same welcome-flag rule as
									// the timer.
									ConstantGloble.VERSION = vission;
									dialog.dismiss();
									Intent mainIntent;
									SharedPreferences sp = getSharedPreferences(
											"welcome", MODE_PRIVATE);
									boolean isstart = sp.getBoolean("welcome",
											false);
									if (isstart) {
										mainIntent = new Intent(Logo.this,
												HomeAd.class);
									} else {
										mainIntent = new Intent(Logo.this,
												GuideActivity.class);
									}
									startActivity(mainIntent);
									Logo.this.finish();

								}
							})

					.setNegativeButton("暂不更新",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									dialog.dismiss();
									Intent mainIntent;
									SharedPreferences sp = getSharedPreferences(
											"welcome", MODE_PRIVATE);
									boolean isstart = sp.getBoolean("welcome",
											false);
									if (isstart) {
										mainIntent = new Intent(Logo.this,
												HomeAd.class);
									} else {
										mainIntent = new Intent(Logo.this,
												GuideActivity.class);
									}
									startActivity(mainIntent);
									Logo.this.finish();

								}
							}).setCancelable(false).show();

		}

	}

	/**
	 * isforce is not read; any call leaves at once and disables the timer.
	 */
	public void startAct(boolean isforce) {

		this.isgetVersion = true;
		Intent mainIntent;
		SharedPreferences sp = getSharedPreferences("welcome", MODE_PRIVATE);
		boolean isstart = sp.getBoolean("welcome", false);
		if (isstart) {
			mainIntent = new Intent(this, HomeAd.class);
		} else {
			mainIntent = new Intent(this, GuideActivity.class);
		}
		startActivity(mainIntent);
		Logo.this.finish();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.logo, menu);
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes and ends the whole process. Every key returns false without calling super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Logo.this.finish();
			System.exit(0);
		}
		return false;
	}

}
