package cn.lanvezo.boc.iforex;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * 工具方法：本地配置(BOC_PREF_FILE)、日期格式、尺寸换算、下载、MD5、输入检查
 */
public class Util {

	private static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
	private static final String DATE_FORMAT = "yyyy-MM-dd";
	private static final Pattern EMAIL_PATTERN = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

	/** 读取BOC_PREF_FILE中的值，没有时为"" */
	public static String getSharedPrefByKey(Context context, String key) {
		SharedPreferences settings = context.getSharedPreferences(AndroidGlobalParams.PREFS_NAME, 0);
		return settings.getString(key, "");
	}

	/** 保存到BOC_PREF_FILE：replace为true时覆盖，否则以"|"分隔追加到原值之后 */
	public static void saveSharedPref(Context context, String key, String value, boolean replace) {
		SharedPreferences settings = context.getSharedPreferences(AndroidGlobalParams.PREFS_NAME, 0);
		String old = settings.getString(key, "");
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(key, replace || "".equals(old) ? value : old + "|" + value);
		editor.commit();
	}

	public static String formatDateTime(Date date) {
		return new SimpleDateFormat(DATE_TIME_FORMAT).format(date);
	}

	/** 按"yyyy-MM-dd HH:mm:ss"（或只有日期）解析，无法解析时为null */
	public static Date parseDateTime(String text) {
		if (text == null) {
			return null;
		}
		try {
			return new SimpleDateFormat(DATE_TIME_FORMAT).parse(text);
		} catch (ParseException e) {
			try {
				return new SimpleDateFormat(DATE_FORMAT).parse(text);
			} catch (ParseException e2) {
				return null;
			}
		}
	}

	public static String formatDate(Date date) {
		return date == null ? "" : new SimpleDateFormat(DATE_FORMAT).format(date);
	}

	/** dip转为像素 */
	public static int getDipByPx(Context context, int dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** 下载url到本地文件path（目录不存在时创建） */
	public static void DownloadFile(String url, String path) {
		try {
			File file = new File(path);
			file.getParentFile().mkdirs();
			InputStream in = new URL(url).openStream();
			OutputStream out;
			try {
				out = new FileOutputStream(file);
			} catch (Exception e) {
				in.close();
				throw e;
			}
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
			} finally {
				out.close();
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			new File(path).delete();
		}
	}

	/** 统一的邮件转发正文：去掉图片（纯文本邮件中无法显示） */
	public static String FormatMailBody(String body) {
		if (body == null) {
			return "";
		}
		return body.replaceAll("(?i)<img[^>]*>", "");
	}

	/** 取得网络图片，失败时为null */
	public static Bitmap getImage(String url) {
		try {
			InputStream in = new URL(url).openStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 32位小写十六进制MD5 */
	public static String getMD5Str(String str) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digest = md.digest(str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** 检查电子邮箱格式，不正确时提示 */
	public static boolean checkEmailWithWarning(Activity context, String email) {
		if (email == null || !EMAIL_PATTERN.matcher(email.trim()).matches()) {
			Toast.makeText(context, context.getString(R.string.boc_login_page_username_tip), Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	/** 检查密码非空，为空时提示 */
	public static boolean checkPasswdWithWarning(Activity context, String passwd) {
		if (passwd == null || passwd.length() == 0) {
			Toast.makeText(context, context.getString(R.string.boc_login_page_passwd_tip), Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}
}
