/*
 * Deletes and uploads image files for the two screens, and reads and writes SharedPreferences
 * entries. upload shows a progress dialog and posts the file as image/jpeg through BTCHttpManager
 * on a background thread. The worker stores the status code and the response body in fields, then
 * messages uploadHandler. uploadHandler dismisses the dialog, shows a toast, and sends a result
 * map as message 100 to the handler given through setHandler. The Activity passed to the
 * constructor is kept in a static field that all instances and getIN_Path share.
 */
package com.brinolin.bocmbca.fidget;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.FileEntity;
import org.apache.http.util.EntityUtils;

/**
 * <em> 此类主要用于服务中心的图片文件操作,比如:删除文件，上传文件，以及配置文件的读写 </em>
 * 
 *
 */
public class BTCFileManager {
	/**
	 * This field is static, so each new instance replaces the Activity for every instance and for
	 * the static getIN_Path.
	 */
	private static Activity context;

	/**
	 * 接收上传结果的handler
	 * */
	private Handler curHandler;
	/**
	 * 服务器访问后，得到的结果
	 * */
	private InputStream is;
	/**
	 * 进度条样式的窗口
	 * */
	private ProgressDialog pd;
	/**
	 * 请求结果的响应码
	 * */
	private int responseCode = -1;

	/**
	 * 消息处理对象，用于根据执行结果,吐司服务器的结果信息
	 * */
	public Handler uploadHandler = new Handler() {
		// msg.what is the HTTP status (-1 when the request failed), and msg.obj is the uploaded File.
		public void handleMessage(Message msg) {
			// This Handler uses the Looper of the thread that built the manager, so this method
			// runs there rather than on the upload thread. msg.obj is the File the worker sent.
			File file = (File) msg.obj;
			if (pd != null) {
				pd.dismiss();
			}
			switch (msg.what) {
			case 200:
				// 200 表示上传成功
				Toast.makeText(context, "\ufffd\u03f4\ufffd\ufffd\u0279\ufffd", Toast.LENGTH_LONG).show();
				
				// The whole body was already copied into memory by the worker, so reading it here
				// does no network work.
				BufferedReader br = new BufferedReader( new InputStreamReader(is));
				StringBuffer sb = new StringBuffer();
				String str = null;
				try {
					while((str = br.readLine())!= null) {
						sb.append(str);
					}
					is.close();
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// Lines are joined with no separator, so line breaks in the response are dropped.
				String result = sb.toString();
				Map<String, String> resultMap = new HashMap<String, String>();
				resultMap.put("upload_ok", result);
                // A file whose name contains temp.jpg is deleted after the upload in both
                // branches; other files are kept.
                if(file.getName().contains("temp.jpg")) {
                	file.delete();
                }
                // curHandler has to be set before upload is called. 100 is the code the detail
                // screen handles.
                Message mesg = curHandler.obtainMessage(100, resultMap);
                curHandler.sendMessage(mesg);
				break;
			// This branch covers any status other than 200, and also -1 for a request that threw.
			// It reads responseCode from the field the worker wrote.
			default:
				Toast.makeText(context, "\ufffd\u03f4\ufffd\u02a7\ufffd\u0723\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ub8fa " + responseCode,
						Toast.LENGTH_LONG).show();
				Map<String, String> resultMap1 = new HashMap<String, String>();
				// For example, a 404 status is stored as "404".
				resultMap1.put("upload_err", String.valueOf(responseCode));
                if(file.getName().contains("temp.jpg")) {
                	file.delete();
                }
                Message mesg1 = curHandler.obtainMessage(100, resultMap1);
                curHandler.sendMessage(mesg1);
				break;
			}
		}
	};

	public BTCFileManager(Activity context) {
		this.context = context;
	}

	/**
	 * 删除文件
	 * */
	public boolean delete(File file) {
		boolean delSuccess = false;
		// A toast appears only on success. A file that cannot be deleted returns false silently.
		if (file.delete()) {
			delSuccess = true;
			Toast.makeText(context, "\u027e\ufffd\ufffd\ufffd\u013c\ufffd\ufffd\u0279\ufffd", Toast.LENGTH_SHORT).show();
		}

		return delSuccess;
	}

	/**
	 * @param uploadUrl
	 *            上传的Url地址
	 * @param imagePath
	 *            待上传图片的路径
	 * @throws IOException
	 * @throws CertificateException
	 * @throws KeyStoreException
	 * @throws NoSuchAlgorithmException
	 * @throws KeyManagementException
	 * @throws UnrecoverableKeyException
	 * */
	public void upload(String uploadUrl, final String imagePath)
			throws KeyManagementException, NoSuchAlgorithmException,
			KeyStoreException, CertificateException, UnrecoverableKeyException,
			IOException, Exception {
		
			// The dialog is indeterminate and cannot be cancelled by the user. Only uploadHandler
			// dismisses it.
			pd = ProgressDialog.show(context, "", "\ufffd\ufffd\ufffd\ufffd\ufffd\u03f4\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u053a\ufffd", true, false);
			BTCHttpManager.init(context);
			final HttpPost post = new HttpPost(uploadUrl);
			final File file = new File(imagePath);
			// The inner Thread is only used as the Runnable that the outer Thread runs.
			new Thread(new Thread() {
				@Override
				public void run() {
					super.run();
					FileEntity entity = new FileEntity(file, "image/jpeg");
					post.setEntity(entity);
					try {
						HttpResponse response = BTCHttpManager.execute(post,
								context);
						// Both responseCode and the buffered body are set before the message is
						// sent, so the handler can read them.
						responseCode = response.getStatusLine().getStatusCode();
						
						is = new ByteArrayInputStream(EntityUtils.toByteArray(response.getEntity()));
						Message msg = uploadHandler.obtainMessage(responseCode,
								file);
						uploadHandler.sendMessage(msg);
					} catch (Exception e) {
						e.printStackTrace();
						// -1 falls into the default branch of uploadHandler.
						responseCode = -1;
						uploadHandler.sendMessage(uploadHandler.obtainMessage(responseCode, file));
					}
				}

			}).start();

	}

	public void setHandler(Handler handler) {
		this.curHandler = handler;
	}

	public static String getSD_Path() {
		// The path is the external storage root plus a fixed subfolder, with a trailing slash.
		return Environment.getExternalStorageDirectory() + "/app/fidget/photo/";
	}

	public static String getIN_Path() {
		// This uses the static context, so it fails if no BTCFileManager has been constructed yet.
		return context.getFilesDir() + "/photo/";
	}

	/**
	 * 从一个指定的应用配置文件中获取一个值根据其键
	 * */
	public String getString(String configName, String key, String defValue) {
		SharedPreferences settings = context.getSharedPreferences(
				configName, Activity.MODE_PRIVATE);
		return settings.getString(key, defValue);
	}

	/**
	 * 向一个指定的文件中添加或修改键对应的值
	 * **/
	public boolean  addOrModify(String configName, String key, String value) {
		SharedPreferences settings = context.getSharedPreferences(
				configName, Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// A null or empty key or value skips the put, but commit still runs and its result is
		// returned, so true does not prove the value was stored.
		if(key != null && !key.equals("") && value != null && !value.equals("")) {
			editor.putString(key, value);
		}
		return editor.commit();
	}
	/**
	 * 向一个指定的文件中删除键对应的值
	 * **/
	public boolean deleteItem(String configName, String key) {
		boolean delSuccess = false;
		SharedPreferences settings = context.getSharedPreferences(
				configName, Activity.MODE_PRIVATE);
		// A key that is not present returns false without committing.
		if(settings.contains(key)) {
			SharedPreferences.Editor editor = settings.edit();
			editor.remove(key);
			delSuccess = editor.commit();
		}
		return delSuccess;
	}
	/**
	 * 清空指定的配置文件
	 * **/
	public boolean deleteAll(String configName) {
		boolean delSucess = false;
		SharedPreferences settings = context.getSharedPreferences(
				configName, Activity.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			// clear followed by commit removes every key in the named preferences file.
			editor.clear();
			delSucess =  editor.commit();

		return delSucess;
	}
	

}
