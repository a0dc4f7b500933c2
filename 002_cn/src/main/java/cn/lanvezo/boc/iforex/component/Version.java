/*
 * Holds the app's version and charging settings as plain string properties: an application id, a
 * charge-support flag, several prompt messages, and separate forced-upgrade links for Apple and
 * Android. Every field starts as an empty string rather than null, so a getter returns "" until
 * its setter has run.
 */
package cn.lanvezo.boc.iforex.component;

public class Version {
	
	/**
	 * 应用ID
	 */
	private String id = "";
	
	/**
	 * 是否支持收费栏目
	 */
	private String chargeSupport = "";

	/**
	 * 过期提示框显示内容
	 */
	private String chargeRemindingMsg = "";

	/**
	 * 强制升级提示框显示内容  
	 */
	private String upgradeRequiredMsg = "";
	
	/**
	 *   强制升级链接  苹果端
	 */
	private String upgradeUrlApple = "";
	
	/**
	 *   强制升级链接  android端
	 */
	private String upgradeUrlAndroid = "";
	
	/**
	 *   充值收费模块已过期显示消息
	 */
	private String chargeExpiredMsg = "";
	
	/**
	 *   登陆后进行充值要求消息
	 */
	private String loginRequiredMsg = "";
	
	/**
	 * Each accessor passes the value straight through with no check, trim or conversion, so a
	 * setter given null makes the matching getter return null from then on.
	 */
	public String getId() {
		return id;
	}
	public  void setId(String id) {
		this.id = id;
	}
	public  String getChargeSupport() {
		return chargeSupport;
	}
	public  void setChargeSupport(String chargeSupport) {
		this.chargeSupport = chargeSupport;
	}
	public  String getChargeRemindingMsg() {
		return chargeRemindingMsg;
	}
	public  void setChargeRemindingMsg(String chargeRemindingMsg) {
		this.chargeRemindingMsg = chargeRemindingMsg;
	}
	public  String getUpgradeRequiredMsg() {
		return upgradeRequiredMsg;
	}
	public  void setUpgradeRequiredMsg(String upgradeRequiredMsg) {
		this.upgradeRequiredMsg = upgradeRequiredMsg;
	}

	public  String getUpgradeUrlApple() {
		return upgradeUrlApple;
	}

	public  void setUpgradeUrlApple(String upgradeUrlApple) {
		this.upgradeUrlApple = upgradeUrlApple;
	}

	public  String getUpgradeUrlAndroid() {
		return upgradeUrlAndroid;
	}

	public  void setUpgradeUrlAndroid(String upgradeUrlAndroid) {
		this.upgradeUrlAndroid = upgradeUrlAndroid;
	}

	public  String getChargeExpiredMsg() {
		return chargeExpiredMsg;
	}

	public  void setChargeExpiredMsg(String chargeExpiredMsg) {
		this.chargeExpiredMsg = chargeExpiredMsg;
	}

	public  String getLoginRequiredMsg() {
		return loginRequiredMsg;
	}

	public  void setLoginRequiredMsg(String loginRequiredMsg) {
		this.loginRequiredMsg = loginRequiredMsg;
	}
	
	
	
	
}
