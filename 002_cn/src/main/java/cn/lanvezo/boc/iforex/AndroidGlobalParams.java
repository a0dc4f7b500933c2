/*
 * Holds the app-wide names and numbers that other classes read directly as public static fields.
 * These cover the shared-preference file and key names, numeric column and view ids for menus,
 * animation timings, client identification strings, the SOAP timeout, operation codes and service
 * endpoints. Fields not marked final can be reassigned at runtime, and the new value is then seen
 * by every class that reads them.
 */
package cn.lanvezo.boc.iforex;

public class AndroidGlobalParams {
//============================ Constants and Variables ===========================//
	public static final String PREFS_NAME = "BOC_PREF_FILE";
	
	public static final String PREFS_KEY_IS_FRESH_INSTALL = "IS_FRESH_INSTALL";
	
	public static final String PREFS_KEY_APP_VERSIONNAME = "APP_VERSIONNAME";
	public static final String PREFS_KEY_DISPLAYED_MSG_IDS = "DISPLAYED_MSG_IDS";
	
	public static final String PREFS_KEY_ADS_IMAGEURL = "ADS_IMAGEURL";
	/**
	 * BaseActivity reads this value wrapped in '|' delimiters and searches for "|id|", so only a
	 * whole ad id counts as a match.
	 */
	public static final String PREFS_KEY_CLICKED_FLOATING_ADS_IDS = "CLICKED_FLOATING_ADS_IDS";
	/**
	 * Holds the formatted date and time of the last floating-ad dismissal or click. An empty value
	 * lets the ad show.
	 */
	public static final String PREFS_KEY_CLOSE_FLOATING_ADS_DATE = "CLOSE_FLOATING_ADS_DATE";
	
	//Database field vaule for record valid
	public static int RECORD_VALID = 0;
	/**
	 * BaseActivity passes these to setMenuClicked to pick the parent menu and its children in
	 * BaseViewHandler.
	 */
	public static int COLUMN_ID_MEDIA = 10;
	public static int COLUMN_ID_NEWS = 20;
	public static int COLUMN_ID_QUOTE = 30;
	public static int COLUMN_ID_OPINIONS = 40;
	public static int COLUMN_ID_TACTICS = 50;
	public static int COLUMN_ID_MORE = 91;
	
	public static int COLUMN_ID_MEDIA_VIDEO = 1010;
	public static int COLUMN_ID_MEDIA_AUDIO = 1011;
	public static int COLUMN_ID_OPINION_AUTHOR = 4012;
	public static int COLUMN_ID_VIDEO_LIVE = 101013;
	
	public static final int COLUMN_ID_MORE_ABOUT = 9110;
	public static final int COLUMN_ID_MORE_HELP = 9111;
	public static final int COLUMN_ID_MORE_FEEDBACK = 9112;
	public static final int COLUMN_ID_MORE_DISCLAIMER = 9113;
	public static final int COLUMN_ID_MORE_PERSONAL_INFO = 9119;
	
	public static int VID_BASE_MEDIA_VIDEO = 10100;
	public static int VID_BASE_MEDIA_AUDIO = 10200;

	public static int VID_MENU_MEDIA_VIDEO_SEPERATOR_PLACE_HOLDER = 10901;
	public static int VID_MENU_MEDIA_AUDIO_SEPERATOR_PLACE_HOLDER = 10902;
	public static int VID_MENU_MEDIA_VIDEO_SEPERATOR = 10903;
	public static int VID_MENU_MEDIA_AUDIO_SEPERATOR = 10904;

	public static int VID_MENU_MEDIA_VIDEO_MORE = 10905;
	public static int VID_MENU_MEDIA_AUDIO_MORE = 10906;

	
	public static int VID_BASE_MENU = 90000;
	
	public static int ANIMATION_DURATION_200_MS = 200;
	public static int ANIMATION_DURATION_300_MS = 300;
	public static int ANIMATION_DURATION_500_MS = 500;
	public static int ANIMATION_DURATION_800_MS = 800;
	public static int ANIMATION_DURATION_1000_MS = 1000;

	public static int ANIMATION_START_OFFSET_100_MS = 100;
	public static int ANIMATION_START_OFFSET_200_MS = 200;
	public static int ANIMATION_START_OFFSET_500_MS = 500;
	public static int PROGRESS_DIALOG_DISMISS_DELAY_TIME_MS = 200;
	
	/**
	 * The value is copied once when the class is initialised, so reassigning
	 * ANIMATION_DURATION_200_MS later does not change it.
	 */
	public static int ANIMATION_MENU_INDICATOR_MOVE_MS = ANIMATION_DURATION_200_MS;
	
	public static String CLIENT_INFO_SOFTWARE_VERSION = "2.4.0";
	public static String CLIENT_INFO_CHANNEL_ID = "bestv";
	public static String CLIENT_INFO_PRODUCT_ID = "2001";
	public static String CLIENT_INFO_PLATFORM = "Android";
	
	/**
	 * 40000 ms is a 40-second timeout.
	 */
	public static int KSOAP2_TIMEOUT_MS = 40000;
	
	public static final int OPER_TYPE_GET_PUSH_CONFIG = 2034;
	public static final int OPER_TYPE_GETPUSHNOTIFICATIONLIST = 2037;
	
	/**
	 * BaseActivity stores one of these in its static appId when a footer icon is clicked; the
	 * opinion icon stores APP_ID_TACTICS.
	 */
	public static String APP_ID_MEDIA= "10";
	public static String APP_ID_NEWS= "20";
	public static String APP_ID_QUOTE= "30";
	public static String APP_ID_OPINIONS= "40";
	public static String APP_ID_TACTICS= "50";
	public static String APP_ID_OTHER= "90";
	
    public static String URL = "http://service.example/boc/boc?wsdl";
    public static String ALIPAY_RECEIPT_HANDLER = "http://service.example/boc/AlipayServlet";
}
