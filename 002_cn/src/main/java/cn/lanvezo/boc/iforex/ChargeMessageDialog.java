/*
 * Decides whether a menu action may go ahead under the app's charge rules, then passes the click
 * on to the caller's listener. Each entry point reads the menu's chargeFlag and currentCharge and
 * looks up the Version entry for the running client. It then does one of three things: calls the
 * listener at once, shows an AlertDialog whose positive button calls it later, or shows a dialog
 * that leads to login, purchase or an upgrade URL instead. Whether a reminder was already shown is
 * kept in SharedPreferences. The first ShowDialog uses one app-wide boolean, and the other two
 * entry points use one string per menu id.
 */
package cn.lanvezo.boc.iforex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import cn.lanvezo.boc.iforex.component.Menu;
import cn.lanvezo.boc.iforex.component.Version;
import cn.lanvezo.boc.iforex.more.morecontenthandler.personalinfocontenthandler.PersonalInfoLocalDataManager;
import cn.lanvezo.boc.iforex.wsclient.BocWsClient;
import cn.lanvezo.boc.iforex.wsclient.ClientAdaptor;
import cn.lanvezo.boc.iforex.wsclient.OperationDataAdaptor;

import com.dranobex.boc.pojo.data.Client;
import com.dranobex.boc.pojo.data.OperationData;
import com.dranobex.boc.pojo.data.UserInfo;

import java.util.Date;
import java.util.List;

/**
 * @ClassName: ChargeMessageDialog
 * @Description: 付费提示消息及处理
 */
public class ChargeMessageDialog {
	
	/**
	 * Preference file and key for the single app-wide free-charge reminder flag; an absent key
	 * reads as PREFS_DEFAULT_BOOL_VALUE, so the reminder shows on first use.
	 */
	public static final String PREFS_NAME = "BocPrefFile";
	public static final String PREFS_KEY = "NeedShowFreeChargeTips";
	public static final boolean PREFS_DEFAULT_BOOL_VALUE = true;
	
	/**
	 * Stays true until saveFreeChargeFlag has stored false, because the default for a missing key
	 * is true.
	 */
	public static boolean fetchFreeChargeFlag(Activity context ) {
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME,  Context.MODE_PRIVATE);
		return settings.getBoolean(PREFS_KEY, PREFS_DEFAULT_BOOL_VALUE);
	}
	
	public static void saveFreeChargeFlag( Activity context, boolean flagToSave) {
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(PREFS_KEY, flagToSave);
        // commit() writes synchronously, so the cleared flag is stored before ShowDialog builds
        // its dialog.
        editor.commit();
	}
	/**
	 * @Title: ShowDialog
	 * @Description: 功能首页
	 * @param @param context
	 * @param @param menuSelected
	 * @param @param viewHandler
	 * @param @param listener
	 * @param @param v
	 * @param @return 是否继续后续操作
	 * @return boolean
	 * @throws
	 */
	public static boolean ShowDialog(final Activity context, final Menu menuSelected, final  IViewHandler viewHandler, final View.OnClickListener listener, final View v) {

		// Any chargeFlag other than 1 skips every dialog and reaches the listener directly in the
		// final else.
		if(1 == menuSelected.getChargeFlag()) {
			final Version ver = getCurrentVersion(context);
			AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
			alertBuilder.setTitle("提示");

			// With currentCharge 0 the reminder appears once for all menus together, because it is
			// keyed by one shared flag rather than by menu id.
			if(0 == menuSelected.getCurrentCharge()) {
				
				if(ChargeMessageDialog.fetchFreeChargeFlag(context)) {
					// The flag is cleared before the dialog shows, so a dialog dismissed without
					// pressing the button is not shown again, and in that case the listener never
					// runs.
					saveFreeChargeFlag(context, false);
					alertBuilder.setMessage(ver.getChargeRemindingMsg());
					alertBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							listener.onClick(v);
						}
					});
					alertBuilder.show();
					// true is returned before the listener has run; it runs later from the
					// positive button.
					return true;
				} else {

					listener.onClick(v);
					return true;
				}
				
			} else {
				// Any other currentCharge asks for an upgrade: confirming opens upgradeUrlAndroid
				// through an ACTION_VIEW intent. false is returned because the listener is not
				// called on this path.
				alertBuilder.setMessage(ver.getUpgradeRequiredMsg());
				alertBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
	
					public void onClick(DialogInterface dialog, int which) {
						Intent mainIntent = new Intent(Intent.ACTION_VIEW);
						mainIntent.setData(Uri.parse(ver.getUpgradeUrlAndroid()));
						context.startActivity(mainIntent);
					}
	
				});
				// The negative button only dismisses the dialog.
				alertBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
	
					public void onClick(DialogInterface dialog, int which) {
						
					}
	
				});
				alertBuilder.show();
				return false;						
			}

		} else {

			listener.onClick(v);
			
			return true;
		}
	}

	/**
	 * @Title: ShowDialog
	 * @Description: 报价页
	 * @param @param context
	 * @param @param menuSelected
	 * @param @param viewHandler
	 * @param @param listener
	 * @param @param v
	 * @param @return 是否继续后续操作
	 * @return boolean
	 * @throws
	 */
	public static boolean ShowDialogForQuote(final Activity context, final Menu menuSelected, final  IViewHandler viewHandler, final View.OnClickListener listener, final View v) {
		// A null menu is treated like a free one and goes straight to the listener.
		if (null == menuSelected) {
			listener.onClick(v);
			return true;
		} else {
			int chargeFlag = menuSelected.getChargeFlag();

			if(1 != chargeFlag) {
				listener.onClick(v);
				return true;
			} else {
				// 标记为需要收费
				
				final Version ver = getCurrentVersion(context);
				
				AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
				alertBuilder.setTitle("提示");
				
				
				
				// The outer else already ensures chargeFlag is 1, so these two ifs depend only on
				// currentCharge and cannot both match.
				if(1 == chargeFlag && 0 == menuSelected.getCurrentCharge()) {

					// Logged-in users see the reminder once per menu id, tracked by
					// needChargeReminding and saveChargeRemindingStatus. Logged-out users get the
					// login prompt instead.
					if(PersonalInfoLocalDataManager.isLogedIn(context)) {
						if(needChargeReminding(context, menuSelected)) {
							saveChargeRemindingStatus(context, menuSelected);
							alertBuilder.setMessage(ver.getChargeRemindingMsg());
							alertBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									listener.onClick(v);
								}
							});
							alertBuilder.show();
							return true;
						} else {
							listener.onClick(v);
							return true;
						}
					} else {
						// After the login prompt the listener stays uncalled; control skips the
						// second if, which cannot match, and reaches the final return true.
						alertBuilder.setMessage(ver.getLoginRequiredMsg());
						alertBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								viewHandler.forwardToLogin();
							}
						});
						alertBuilder.show();
					}
				} 
				if(1 == chargeFlag && 1 == menuSelected.getCurrentCharge()) {
					// 检查付费情况并计算超期
					
					if(PersonalInfoLocalDataManager.isLogedIn(context)) {
						// The payment status is fetched through BocWsClient.getUserInfo on the
						// calling thread before anything is shown; a failed lookup counts as
						// expired.
						boolean userPayExpired = isUserPayExpired(context);
						if(userPayExpired) {
							alertBuilder.setMessage(ver.getChargeExpiredMsg());
							alertBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									viewHandler.forwardToPurchase();
								}
							});
							alertBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
								}
							});
							alertBuilder.show();
							return false;
						} else {
							// Not expired: the listener runs now and control falls through to the
							// final return true.
							listener.onClick(v);
						}
					} else {
						alertBuilder.setMessage(ver.getLoginRequiredMsg());
						alertBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								viewHandler.forwardToLogin();
							}
						});
						alertBuilder.show();
					}
				}
				
			}
		}
		// Reached after a direct listener call and also after a login prompt, so true alone does
		// not show whether the listener ran.
		return true;
	}
	
	/**
	 * @Title: ShowDialog
	 * @Description: 付费提示消息及处理
	 * @param @param context
	 * @param @param menuSelected
	 * @param @param viewHandler
	 * @param @param listener
	 * @param @param parent
	 * @param @param view
	 * @param @param position
	 * @param @param id
	 * @return boolean
	 * @throws
	 */
	public static boolean ShowDialog(final Activity context, final Menu menuSelected, final  IViewHandler viewHandler, final AdapterView.OnItemClickListener listener, final AdapterView<?> parent ,final View view, final int position, final long id) {

		// Follows the same decision tree as ShowDialogForQuote, but forwards an AdapterView item
		// click with parent, view, position and id unchanged.
		if (null == menuSelected) {
			listener.onItemClick(parent, view, position, id);
		} else {
			
			int chargeFlag = menuSelected.getChargeFlag();
			
			if(1 != chargeFlag) {
				listener.onItemClick(parent, view, position, id);
			} else {
				// 标记为需要收费
				Version ver = getCurrentVersion(context);
				
				AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
				alertBuilder.setTitle("提示"); 
				
				if(1 == chargeFlag && 0 == menuSelected.getCurrentCharge()) {

					if(PersonalInfoLocalDataManager.isLogedIn(context)) {
						if(needChargeReminding(context, menuSelected)) {
							saveChargeRemindingStatus(context, menuSelected);
							alertBuilder.setMessage(ver.getChargeRemindingMsg());
							alertBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									listener.onItemClick(parent, view, position, id);
								}
							});
							alertBuilder.show();
							return true;
						} else {
							listener.onItemClick(parent, view, position, id);
							return true;
						}
					} else {
						alertBuilder.setMessage(ver.getLoginRequiredMsg());
						alertBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								viewHandler.forwardToLogin();
							}
						});
						alertBuilder.show();
					}
						
				} 
				if(1 == chargeFlag && 1 == menuSelected.getCurrentCharge()) {
					// 检查付费情况并计算超期
					
					if(PersonalInfoLocalDataManager.isLogedIn(context)) {
						boolean userPayExpired = isUserPayExpired(context);
						if(userPayExpired) {
							alertBuilder.setMessage(ver.getChargeExpiredMsg());
							alertBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									viewHandler.forwardToPurchase();
								}
							});
							alertBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
								}
							});
							alertBuilder.show();
							// false is returned only here, when the expired-payment dialog is
							// shown; cancelling it leaves the item click unhandled.
							return false;
						} else {
							listener.onItemClick(parent, view, position, id);
							return true;
						}
					} else {
						alertBuilder.setMessage(ver.getLoginRequiredMsg());
						alertBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								viewHandler.forwardToLogin();
							}
						});
						alertBuilder.show();
					}
				}
			}
		}

		// Returned after the null-menu or non-charged branches have already called the listener,
		// and after either login prompt.
		return true;
	}
	
	/**
	 * @Title: getCurrentVersion
	 * @Description: 获取当前版本信息
	 * @param @param context
	 * @param @return
	 * @return Version
	 * @throws
	 */
	public static Version getCurrentVersion(Activity context) {
		// Searches the application's version list for the first entry whose id equals
		// CLIENT_INFO_SOFTWARE_VERSION; if ids repeat, the earliest entry wins.
		try {
			BocApplication app = (BocApplication)context.getApplication();
			List<Version> versionList = app.getVersionList();
			for(Version v : versionList) {
				if(AndroidGlobalParams.CLIENT_INFO_SOFTWARE_VERSION.equals(v.getId())) {
					return v;
				}
			}
		}catch(Exception e ) {
			// Any exception, such as a failed cast of the Application or a null list in the loop,
			// is printed, and control falls through to return null.
			e.printStackTrace();
		}
		
		// null results both when no entry matches and when the lookup threw.
		return null;
	}
	

	/**
	 * @Title: isUserPayExpired
	 * @Description: 用户收费是否过期
	 * @param @param context
	 * @param @return
	 * @return boolean
	 * @throws
	 */
	private static boolean isUserPayExpired(Activity context) {
		boolean result;
		
		try {
			// Builds the client identity and operation data that getUserInfo takes; the
			// application id comes from the static BaseActivity.appId.
			Client inputClient = ClientAdaptor.getClientInfo(context);
			OperationData opData = new OperationDataAdaptor();
			opData.setApplicationId(BaseActivity.appId);
			
			UserInfo userInfo = BocWsClient.getUserInfo(inputClient, opData);
			if(userInfo.isPayExpired()) {
				result = true;
			} else {
				result = false;
			}
		}catch(Exception e) {
			e.printStackTrace();
			Toast.makeText(context, "无法验证用户权限，请稍后再尝试。", Toast.LENGTH_LONG).show();
			// Any error, including a null userInfo, shows a toast and yields true, so an account
			// that cannot be checked is treated as expired.
			result = true;
		}
		
		return result;
	}
	
	/**
	 * @Title: needChargeReminding
	 * @Description: 是否需要付费提示
	 * @param @param context
	 * @param @param menu
	 * @param @return
	 * @return boolean
	 * @throws
	 */
	private static boolean needChargeReminding(Activity context, Menu menu) {
		// The key appends the menu id to a fixed prefix, e.g. menu id 12 gives
		// CHARGE_REMINDING_FOR_12; any non-empty stored value means the reminder was already
		// shown.
		String status = Util.getSharedPrefByKey(context, "CHARGE_REMINDING_FOR_" + menu.getId());
		if(null == status || "".equals(status)) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * @Title: saveChargeRemindingStatus
	 * @Description: 保存需要付费提示状态
	 * @param @param context
	 * @param @param menu
	 * @return void
	 * @throws
	 */
	private static void saveChargeRemindingStatus(Activity context, Menu menu) {
		// Stores a timestamped text under the same key that needChargeReminding reads; only the
		// fact that it is non-empty matters there.
		Util.saveSharedPref(context, "CHARGE_REMINDING_FOR_" + menu.getId(), "Reminded on " + Util.formatDateTime(new Date()), true);
	}
}
