package cn.lanvezo.boc.iforex.alipay;

import android.app.Activity;
import android.content.pm.PackageManager;

import cn.lanvezo.boc.iforex.R;

/**
 * 检测支付宝安全支付服务(mobile_sp)是否已安装；未安装时提示用户需先安装才能付款。
 * 该服务的安装包不随本应用提供，所以这里只作检测与提示。
 */
public class MobileSecurePayHelper {

	/** 支付宝安全支付服务的包名 */
	private static final String MOBILE_SP_PACKAGE = "com.alipay.android.app";

	private Activity mContext;

	public MobileSecurePayHelper(Activity context) {
		this.mContext = context;
	}

	/** 已安装时返回true，否则提示安装并返回false */
	public boolean detectMobile_sp() {
		boolean isMobile_spExist = isMobile_spExist();
		if (!isMobile_spExist) {
			BaseHelper.showDialogModule(mContext, mContext.getString(R.string.confirm_install),
					mContext.getString(R.string.confirm_install_hint), R.drawable.infoicon, null);
		}
		return isMobile_spExist;
	}

	private boolean isMobile_spExist() {
		try {
			mContext.getPackageManager().getPackageInfo(MOBILE_SP_PACKAGE, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
