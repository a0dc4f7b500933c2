/*
 * Keeps the signed-in user's name, id and stored password string, the license acceptance state and
 * three quote trigger flags as strings in one SharedPreferences file named by localDataTag. It
 * opens that file with mode 0 (MODE_PRIVATE). Every method reopens the preferences from the given
 * Context, so callers hold no state and can call in any order. Each getter falls back to "" when a
 * key is missing. Each setter writes through an Editor and calls commit, which writes
 * synchronously; the boolean it returns is ignored. The flags follow one rule: "set" means on, and
 * "" means off or never written.
 */
package cn.lanvezo.boc.iforex.more.morecontenthandler.personalinfocontenthandler;

import android.content.Context;
import android.content.SharedPreferences;

public class PersonalInfoLocalDataManager {
	/**
	 * Name of the shared preferences file; every other constant is a key inside that file.
	 */
	static final public String localDataTag = "BOC_PERSONAL_DATA_TAG";
	static final public String localDataLicenseStateTag = "BOC_PERSONAL_LICENSE_STATE";
	static final public String localDataUserNameTag = "BOC_PERSONAL_USER_NAME";
	static final public String localDataEncryptedPasswdTag = "BOC_PERSONAL_USER_PASSWD";
	static final public String localDataUserIdTag = "BOC_PERSONAL_USER_ID";

	/**
	 * Keys for the three quote trigger flags, each holding "set" or "".
	 */
	static final public String localDataQuoteListTriggerFlagTag = "BOC_QUOTE_LIST_USER_TRIGGER_FLAG";
	static final public String localDataQuoteFigureTriggerFlagTag = "BOC_QUOTE_FIGURE_USER_TRIGGER_FLAG";
	static final public String localDAtaQuoteDataTriggerFlagTag = "BOC_QUOTE_DATA_USER_TRIGGER_FLAG";

	static public String getUserName(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				localDataTag, 0);
		// A missing key and an empty stored name both read back as "".
		return preferences.getString(localDataUserNameTag, "");
	}

	static public String getEncryptedPasswd(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				localDataTag, 0);
		return preferences.getString(localDataEncryptedPasswdTag, "");
	}

	static public void SetUserName(Context context, String name) {
		SharedPreferences preferences = context.getSharedPreferences(
				localDataTag, 0);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(localDataUserNameTag, name);
		// commit blocks until the value is written, so a read right after it sees the new name.
		editor.commit();
	}

	static public void SetEncryptedPasswd(Context context, String passwd) {
		SharedPreferences preferences = context.getSharedPreferences(
				localDataTag, 0);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(localDataEncryptedPasswdTag, passwd);
		editor.commit();
	}

	static public void SetUserId(Context context, String id) {
		SharedPreferences preferences = context.getSharedPreferences(
				localDataTag, 0);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(localDataUserIdTag, id);
		editor.commit();
	}

	static public String GetUserId(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				localDataTag, 0);
		return preferences.getString(localDataUserIdTag, "");
	}

	/**
	 * Login state is inferred only from a non-empty user name; the id and password are not
	 * checked, so SetUserName(context, "") is enough to make this return false.
	 */
	static public boolean isLogedIn(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				localDataTag, 0);
		String flag = preferences.getString(localDataUserNameTag, "");

		return !(flag.equals(""));
	}

	static public void SetLicenseAccepted(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				localDataTag, 0);
		SharedPreferences.Editor editor = preferences.edit();
		// "set" is the only value the code writes to mark the license as accepted.
		editor.putString(localDataLicenseStateTag, "set");
		editor.commit();
	}

	static public void UnSetLicenseAccepted(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				localDataTag, 0);
		SharedPreferences.Editor editor = preferences.edit();
		// Writes "" rather than removing the key, so GetLicenseState returns "" both after this
		// call and on a fresh install.
		editor.putString(localDataLicenseStateTag, "");
		editor.commit();
	}

	static public String GetLicenseState(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				localDataTag, 0);
		return preferences.getString(localDataLicenseStateTag, "");
	}

	/**
	 * Logs the user out by blanking the name, id and password and resetting the license state. It
	 * leaves the quote-list flag at "set", and the figure and quote-data flags are left unchanged.
	 */
	static public void clearLocalData(Context context) {
		SetUserName(context, "");
		SetUserId(context, "");
		SetEncryptedPasswd(context, "");
		UnSetLicenseAccepted(context);
		SetQuoteListTriggerFlag(context);
	}

	/**
	 * Returns "set" or ""; on a fresh install it returns "".
	 */
	static public String GetQuoteListTriggerFlag(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				localDataTag, 0);
		return preferences.getString(localDataQuoteListTriggerFlagTag, "");
	}

	static public void UnSetQuoteListTriggerFlag(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				localDataTag, 0);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(localDataQuoteListTriggerFlagTag, "");
		editor.commit();
	}

	static public void SetQuoteListTriggerFlag(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				localDataTag, 0);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(localDataQuoteListTriggerFlagTag, "set");
		editor.commit();
	}

	static public String GetFigureTriggerFlag(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				localDataTag, 0);
		return preferences.getString(localDataQuoteFigureTriggerFlagTag, "");
	}

	static public void UnSetFigureTriggerFlag(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				localDataTag, 0);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(localDataQuoteFigureTriggerFlagTag, "");
		editor.commit();
	}

	static public void SetFigureTriggerFlag(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				localDataTag, 0);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(localDataQuoteFigureTriggerFlagTag, "set");
		editor.commit();
	}

	static public String GetQuoteDataTriggerFlag(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				localDataTag, 0);
		return preferences.getString(localDAtaQuoteDataTriggerFlagTag, "");
	}

	/**
	 * Despite its name, this clears localDAtaQuoteDataTriggerFlagTag, the same key that
	 * GetQuoteDataTriggerFlag reads.
	 */
	static public void UnSetGetQuoteDataTriggerFlag(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				localDataTag, 0);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(localDAtaQuoteDataTriggerFlagTag, "");
		editor.commit();
	}

	/**
	 * Marks the quote-data flag as "set" under localDAtaQuoteDataTriggerFlagTag, the key that
	 * GetQuoteDataTriggerFlag reads.
	 */
	static public void SetGetQuoteDataTriggerFlag(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				localDataTag, 0);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(localDAtaQuoteDataTriggerFlagTag, "set");
		editor.commit();
	}
}
