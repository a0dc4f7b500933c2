/*
 * Base controller that sends request envelopes on a background thread and hands each reply back to
 * the thread that built the controller. There, a callback method named by a string is looked up by
 * reflection on the concrete subclass and invoked. requestData posts an HTTP_CONTENT message for a
 * 200 reply with content, and an HTTP_CODE message otherwise. For content replies the handler
 * first runs errorMessage and calls the success callback only when the first response body's
 * status equals STATUSOK. Login state lives in the static cookie and mTab_login fields, which
 * every controller instance shares. The token, conversation and random-key helpers store the
 * caller's callback name in a field before sending, so a second call made before the reply arrives
 * replaces the first callback.
 */
package com.brinolin.bocmbca.controler;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import com.brinolin.bocmbca.dataCenter.DataCenter;
import com.brinolin.bocmbca.globle.ConstantGloble;
import com.brinolin.bocmbca.globle.LogGloble;
import com.brinolin.bocmbca.httpConnection.BiiHttpEngine;
import com.brinolin.bocmbca.httpConnection.bii.BiiError;
import com.brinolin.bocmbca.httpConnection.bii.BiiHeader;
import com.brinolin.bocmbca.httpConnection.bii.BiiRequest;
import com.brinolin.bocmbca.httpConnection.bii.BiiRequestBody;
import com.brinolin.bocmbca.httpConnection.bii.BiiResponse;
import com.brinolin.bocmbca.httpConnection.bii.BiiResponseBody;
import com.brinolin.bocmbca.util.StringUtil;
import com.brinolin.bocmbca.view.ShowView;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 基础控制层
 */
public abstract class BaseControler implements ControlerObserver {
	private static final long serialVersionUID = -3495449844955456395L;
	/*baseURL*/
	public static final String BASE_HTTP_URL = "http://203.0.113.117:9095/BII/api.do";
	/**
	 * Prefix used by getRequestImg, which appends the caller's path with no separator, so the
	 * trailing slash must stay.
	 */
	public static final String BASE_HTTP_URL_IMG  = "http://203.0.113.117:9095/BII/";
	public static final String BASE_HTTP_URL_PROTAL  = "http://203.0.113.119:9087/PGWPortal/api.do";
	/**
	 * Relative path with no leading slash, in the form getRequestImg expects for its urlPath
	 * argument.
	 */
	public static final String IMG_URL = "ImageValidation/validation.gif";
	/**是否已登录*/
	public static String cookie = null;
	/*错误提示消息*/
	public static String errorMessage = null;
	/**第一个标签栏_登录*/
	public static final int LOGIN_FIRST_TAB = 450;
	/**第二个标签栏_左登录*/
	public static final int LOGIN_SECOND_TAB_LEFT = 451;
	/**第二个标签栏_右登录*/
	public static final int LOGIN_SECOND_TAB_RIGHT = 452;
	/**第三个标签栏_登录*/
	public static final int LOGIN_THRID_TAB = 453;
	/**标签_登录*/
	protected static int mTab_login = 0;
	
	/**
	 * Passed to the HTTP engine on every send made by requestData.
	 */
	protected Context context = null;
	/**
	 * Told to refresh (with a null view) after a session error and after a successful logout.
	 */
	protected ControlerObserver m_Ob = null;
	/**
	 * Used for dialogs, for proxy setup before each send, and is finished when a DIALOG_CLOSE
	 * click arrives.
	 */
	protected Activity act;
	protected ShowView mView = null;
	
	/** 登录后,获取token */
	public final static String PSNGETTOKENIDLOGINPRELOGINED = "PSNGetTokenId";
	/** 未登录,获取token */
	public final static String PSNGETTOKENIDLOGINPRE = "PSNGetTokenIdLoginPre";
	/** 是否需要后台获取Token 默认不获取 */
	protected boolean isToken = false;
	/** 是否已取token */
	protected boolean isQuickPayToken = false;
	protected String quickPayTokenString = null;
	
	/**
	 * The no-argument Handler constructor binds to the Looper of the constructing thread, so a
	 * controller must be built on a thread that has one (normally the main thread) for callbacks
	 * to run there.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case ConstantGloble.HTTP_CONTENT:
				/** 请求成功,在这里解析数据并回调成功方法 */
				Object resultObj = ((HashMap) msg.obj).get("resultData");
				String callBackMethod = (String) ((HashMap) msg.obj).get("callBackMethod");
				// errorMessage already shows dialogs or notifies the observer itself, so the error
				// branch only deals with pending token fetches.
				boolean error = errorMessage(resultObj);
				if(error){
					// When a background token fetch was flagged, the request is sent again with a
					// null callback, so its reply only passes through this handler and starts no
					// follow-up method.
					if(isToken){
						//获取token消息失败
						requestForTokenAfterLogin(null);
					}
					isToken = false;
					if(isQuickPayToken){
						//获取token消息失败
						requestForToken(null);
					}
					isQuickPayToken = false;
				}else{
					
					// Both flags are cleared before dispatch so a callback that starts a new token
					// fetch can set them again.
					isToken = false;
					isQuickPayToken = false;
					try {
						// getMethod finds only public methods, including inherited ones, whose
						// single parameter is exactly Object; a missing name is logged and the
						// reply is dropped.
						Method callbackMethod = BaseControler.this.getClass().getMethod(callBackMethod, Object.class);
						callbackMethod.invoke(BaseControler.this, resultObj);
					} catch (SecurityException e) {
						LogGloble.w("ControlCenter","SecurityException ",e);
					} catch (NoSuchMethodException e) {
						LogGloble.w("ControlCenter","NoSuchMethodException ",e);
					} catch (IllegalArgumentException e) {
						LogGloble.w("ControlCenter","IllegalArgumentException ",e);
					} catch (IllegalAccessException e) {
						LogGloble.w("ControlCenter","IllegalAccessException ",e);
					} catch (InvocationTargetException e) {
						LogGloble.w("ControlCenter","InvocationTargetException ",e);
					} catch (NullPointerException e) {
						// Only NullPointerException and ClassCastException are rethrown, and they
						// propagate on the handler thread; an exception thrown inside the callback
						// arrives wrapped as InvocationTargetException and is only logged.
						LogGloble.w("ControlCenter","NullPointerException ",e);
						throw e;
					}catch (ClassCastException e) {
						LogGloble.w("ControlCenter","ClassCastException ",e);
						throw e;
					}
				}
				break;
			case ConstantGloble.HTTP_CODE:
				// Holds the HTTP status code from the engine, which is 200 when a 200 reply came
				// back without content.
				Integer httpResultCode = (Integer) ((HashMap) msg.obj).get("resultData");
				String httpCodeBackMethod = (String) ((HashMap) msg.obj).get("callBackMethod");
				try {
					// Error callbacks must be public with a single int parameter, as
					// requestErrorCallback(int) is; a null code cannot be passed to the primitive
					// parameter and fails as IllegalArgumentException, which is logged.
					Method httpCodecCallbackMethod = BaseControler.this.getClass().getMethod(httpCodeBackMethod, int.class);
					httpCodecCallbackMethod.invoke(BaseControler.this, httpResultCode);
				} catch (SecurityException e) {
					LogGloble.w("ControlCenter","SecurityException ",e);
				} catch (NoSuchMethodException e) {
					LogGloble.w("ControlCenter","NoSuchMethodException ",e);
				} catch (IllegalArgumentException e) {
					LogGloble.w("ControlCenter","IllegalArgumentException ",e);
				} catch (IllegalAccessException e) {
					LogGloble.w("ControlCenter","IllegalAccessException ",e);
				} catch (InvocationTargetException e) {
					LogGloble.w("ControlCenter","InvocationTargetException ",e);
				}catch (NullPointerException e) {
					LogGloble.w("ControlCenter","NullPointerException ",e);
					throw e;
				}catch (ClassCastException e) {
					LogGloble.w("ControlCenter","ClassCastException ",e);
					throw e;
				}
				
				break;
				
			}
		}
	};
	
	/**登录成功后各自实现跳转*/
	public abstract void loadView(int tabID, Object data);
	
	/**表单响应事件*/
	public abstract void change(int tabID, Object data);
	
	/**获取数据*/
	public abstract void getData(int tabID, Object data);
	
	public BaseControler(){
		super();
	}
	
	public Activity getAct() {
		return act;
	}

	public void setAct(Activity act) {
		this.act = act;
	}
	/**退出登录*/
	public void logout(){
		cookie = null;
		mTab_login=0;
		DataCenter.getInstance().clearConversation();
	}
	
	/**
	 * 设置Context
	 */
	public void setContext(Context cont){
		this.context = cont;
	}
	
	/**
	 * 设置UI监听
	 * @param ob
	 */
	public void setObserver(ControlerObserver ob){
		this.m_Ob = ob;
	}
	
	/**
	 * 网络请求
	 * @param url 
	 */
	public void requestData(String url, final String method,final BiiRequest body,final String successCallBackMethod,final String httpErrorCodeCallBack,final Object... objects){
	    // Each call starts its own thread and offers no way to cancel it.
	    new Thread(new Runnable() {
	           @Override
	         public void run() {
	             try {
	                 
	                 BiiHttpEngine eng = new BiiHttpEngine();
	                  // The proxy is set up again from the current activity before every send.
	                  BiiHttpEngine.initProxy(act);
	                 HashMap<String, Object> result = eng.httpSend(url, method, context, body, true, act);
	                
	                 // A null result is treated as cancelled, and neither callback runs.
	                 if (result == null) {
	                     LogGloble.i("httprequest", "cancled");
	                 } else {
	                     Map<String, Object> resultMap = new HashMap<String, Object>();
	                     // The success path needs both non-null content and code 200; a null code
	                     // with content present fails while unboxing, is caught below and posts
	                     // nothing.
	                     if (result.get("content") != null && (Integer) result.get("resposecode") == 200) {
	                         BiiResponse resultData = (BiiResponse) result.get("content");
	                                 
	                         resultMap.put("resultData", resultData);
	                         resultMap.put("callBackMethod", successCallBackMethod);
	                         
	                         // For example, objects (3, "key") add the entry "3" → "key"; a
	                         // non-String second element throws and is caught below.
	                         if(objects != null && objects.length > 0){
	                      	   if(objects[0] instanceof Integer){
	                      		   int type = (Integer)objects[0];
	                      		   if(objects.length > 1){
	                      			   String key = (String)objects[1];
	                      			   resultMap.put(""+type, key);
	                      		   }
	                      	   }
	                         }
	                         // The message is queued to the handler's thread, so callbacks never
	                         // run on this worker thread.
	                         Message msg = handler.obtainMessage(ConstantGloble.HTTP_CONTENT, resultMap);
	                         handler.sendMessage(msg);
	                     } else {
	                         Integer httpCode = (Integer) result.get("resposecode");
	                         resultMap.put("resultData", httpCode);
	                         resultMap.put("callBackMethod", httpErrorCodeCallBack);
	                         Message msg = handler.obtainMessage(ConstantGloble.HTTP_CODE, resultMap);
	                         handler.sendMessage(msg);
	                     }
	                 }
	             } catch (Exception e1) {
	                 LogGloble.w("ControlCenter","httpEngine request error",e1);
	             }
	         }
	       }).start();
		
	}
	
	//处理点击事件
	@Override
	public void responseOnclick(int type, Object data) {
		// Only DIALOG_CLOSE is acted on; every other code is ignored.
		switch (type) {
		case ShowView.DIALOG_CLOSE:
			act.finish();  //退出应用
			break;
		}
	}
	
	/**
	 * 请求图片路径
	 */
	public void getRequestImg(final String urlPath,final int type){
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					URL url = new URL(BASE_HTTP_URL_IMG + urlPath);
					HttpURLConnection urlCon = (HttpURLConnection) url.openConnection();
					urlCon.setRequestMethod("GET");
					final String MULTIPART_FORM_DATA = "multipart/form-data";
					urlCon.setRequestProperty("Accept-Encoding", "default");
					urlCon.setRequestProperty("Accept-Language", "zh-cn,zh;q=0.5");
					urlCon.setRequestProperty("CONNECT", "Keep-Alive");
					urlCon.setRequestProperty("Accept-Charset", "utf-8");
					urlCon.setRequestProperty("Accept", "*/*");
					urlCon.setRequestProperty("Content-Type", MULTIPART_FORM_DATA);
					urlCon.setRequestProperty("Login-Type", "user");
					urlCon.setRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 5.2; Trident/4.0; .NET CLR 1.1.4322; .NET CLR 2.0.50727; .NET CLR 3.0.04506.30; .NET CLR 3.0.4506.2152; .NET CLR 3.5.30729)");
					// Both timeouts are in milliseconds, so 500000 allows 500 seconds each for
					// connecting and reading.
					urlCon.setReadTimeout(500000);
					urlCon.setConnectTimeout(500000);
					urlCon.setDoOutput(true);
					urlCon.setDoInput(true);
					urlCon.setUseCaches(false);
					
					// The static cookie is read once into a local, and the header is added only
					// when that value is non-empty.
					String cookie = BaseControler.cookie;
			        if (!StringUtil.isNullOrEmpty(cookie)) {
			        	LogGloble.i("Cookie", "Cookie set");
			        	urlCon.setRequestProperty("Cookie", cookie);
			        }
					
					InputStream in = urlCon.getInputStream();
					// The stream is closed and the connection dropped even if decoding throws.
					try {
						Drawable.createFromStream(in,"src");
					} finally {
						in.close();
						urlCon.disconnect();
					}
					act.runOnUiThread(new Runnable(){
						@Override
						public void run() {
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * 判断返回结果是否错误
	 */
	public boolean errorMessage(Object resultObj) {
		// Starts as true and becomes false only when the first body's status equals STATUSOK.
		boolean isError = true;
		
		BiiResponse res = (BiiResponse)resultObj;
				
		// Only element 0 is read; an empty list throws here, outside the handler's try block.
		List<BiiResponseBody> resBodys = res.getResponse();
		
		//只处理第一个结果
		BiiResponseBody resBody = resBodys.get(0);
		
		String status = resBody.getStatus();
		//判断结果
		if(!status.equals(STATUSOK)){
			
			// A failed status here leads to one of two outcomes: session-type codes change login
			// state, and any other code is shown to the user at once.
			BiiError error = resBody.getError();
			
			String code = error.getCode();
			
			//Token错误或SESSION超时
			if("otp.token.false.lock".equals(code) || "otp.token.true.lock".equals(code)  || "role.invalid_user".equals(code) || "validation.session_invalid".equals(code)){
				//SESSION超时
				this.errorMessage = error.getMessage();
				
				//企业业务相关
				if(isBusinessClient){
					// The business flag is consumed: it is cleared on the first session-type error
					// whatever the code turns out to be.
					isBusinessClient = false;
					if("role.invalid_user".equals(code) || "validation.session_invalid".equals(code) || "MCIS.SDERR".equals(code)){
						AlertDialog.Builder builder = new AlertDialog.Builder(act);
						builder.setTitle("提示信息").setMessage(errorMessage).setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								logout();
								responseOnclick(ShowView.DIALOG_CLOSE, null);
							}
						}).show();
						// Returns before the observer refresh, so on this path only the dialog's
						// OK button logs out and finishes the activity.
						return isError;
					}
				}
				// The message is kept in the static errorMessage for showErrorMessage, and the tab
				// is reset, but the cookie stays set.
				m_Ob.responseUIChange(null);
				mTab_login=0;
			}else {
				String errorMessage = error.getMessage();
				ShowView.showDialog(errorMessage, act);
				// Any other error code shows its message immediately and also ends local mode in
				// DataCenter.
				DataCenter.getInstance().setLocal(false);// 拒绝即结束一键本地化
			}
		}else{
			isError = false;
		}
		
		return isError;
	}
	/**
	 * Shows a pending session message once; the field is cleared even when nothing was pending.
	 */
	public static void showErrorMessage(Activity act){
		if(errorMessage!=null){
			ShowView.showDialog(errorMessage+"",act);
		}
		errorMessage = null;
	}
	
	/**
	 * 退出
	 */
	public boolean sendHttpLogout(){
		
		//判断是否登录
		boolean logoutFlag = false;
		//1、第一要素登录判断
        if(mTab_login==LOGIN_FIRST_TAB || mTab_login==LOGIN_SECOND_TAB_LEFT){
        	//第一要素登录
        	logoutFlag = true;
        } else if(mTab_login==LOGIN_SECOND_TAB_RIGHT || mTab_login==LOGIN_THRID_TAB){
        	//第二要素登录
        	logoutFlag = true;
        } else {
        	//未登录，提示未登录，不需要登出
        	ShowView.showDialog("您尚未登录不需要退出",act);
        	// The return value reports whether a confirm dialog was opened, not whether logout
        	// finished.
        	logoutFlag = false;
        }
        
        if(logoutFlag){
        	//再次确认退出
        	 ShowView.showDialogSureOrCancle("是否确认退出?", act, new DialogInterface.OnClickListener() {
 				@Override
 				public void onClick(DialogInterface arg0, int arg1) {
 					// The tab is checked again at click time because it may have changed while the
 					// dialog was open.
 					if(mTab_login==LOGIN_FIRST_TAB || mTab_login==LOGIN_SECOND_TAB_LEFT){
 			        	//第一要素登录，执行登出请求
 						sendHttpLogoutCommon();
 						// The tab is reset as soon as the request is queued, before any reply
 						// arrives.
 						mTab_login = 0;
 			        } else if(mTab_login==LOGIN_SECOND_TAB_RIGHT || mTab_login==LOGIN_THRID_TAB){
 			        	//第二要素登录，清空cookie
 			        	cookie = null;
 						// Second-factor logins are ended locally by clearing the cookie, with no
 						// request sent.
 						ShowView.showDialog("登出成功！",act);
 						mTab_login = 0;
 			        }
 				}
             }, new DialogInterface.OnClickListener() {
 				@Override
 				public void onClick(DialogInterface arg0, int arg1) {
 				}
             });
        }
   		return logoutFlag;
	}
	
	private final String LOGOUT = "Logout";
	
	public void sendHttpLogoutCommon(){

		final String method = "Logout";
		BiiHeader head = new BiiHeader();
		BiiRequest re = new BiiRequest();
		re.setHeader(head);
		BiiRequestBody body1 = new BiiRequestBody();
		// Sent with an empty conversation id, unlike the token and heartbeat requests, which carry
		// the current one.
		body1.setConversationId("");
		body1.setMethod(method);
		body1.setParams(null);
		List<BiiRequestBody> bodyList = new ArrayList<BiiRequestBody>();;
		bodyList.add(body1);
		re.setRequest(bodyList);
		
		//发送请求
		requestData(BASE_HTTP_URL, "post",re,"sendHttpLogoutCallback","requestErrorCallback");
		
	}
	/**
	 * 请求失败
	 * @param code
	 */
	public void requestErrorCallback(int code){
		// Shared error callback for every request built in this class; code is whatever HTTP
		// status requestData received.
		ShowView.showDialog("通讯失败，请稍后重试",act);
		DataCenter.getInstance().setLocal(false);// 失败即结束一键本地化
	}
	
	/**
	 * 退出 请求正常返回
	 * @param resultObj
	 */
	public void sendHttpLogoutCallback(Object resultObj){
		// Runs only after errorMessage has accepted the reply, so the status is already OK; this
		// callback does not clear the cookie.
		BiiResponse res = (BiiResponse)resultObj;
		List<BiiResponseBody> resBodys = res.getResponse();
		//只处理第一个结果
		BiiResponseBody body = resBodys.get(0);
		mTab_login = 0;
		ShowView.showDialog("退出成功！",act);
		m_Ob.responseUIChange(null);
		
	}
	
	/**
	 * Compared with each first response body's status in errorMessage; since this is an instance
	 * field, each controller holds its own copy.
	 */
	public String STATUSOK = "01";
	
	/** 企业业务相关 */
	protected boolean isBusinessClient = false;
	
	//获取隐藏ToKen
	//发送tradeToken
		/**
		 * tradeToken 登录后获取TOKEN
		 */
	public void requestForTokenAfterLogin(String callbackFunction){
		// A null name means the reply goes through the error check and invokes nothing.
		mTokenLoginedCallback = callbackFunction;
			
			String method = PSNGETTOKENIDLOGINPRELOGINED;
			BiiHeader head = new BiiHeader();
			BiiRequest re = new BiiRequest();
			re.setHeader(head);
			BiiRequestBody body1 = new BiiRequestBody();
			// Uses whatever conversation id DataCenter currently holds, so a conversation must
			// already have been created.
			body1.setConversationId(DataCenter.getInstance().getmConversationID());
			body1.setMethod(method);
			List<BiiRequestBody> bodyList = new ArrayList<BiiRequestBody>();
			bodyList.add(body1);
			re.setRequest(bodyList);
			//发送请求
			requestData(BASE_HTTP_URL, "post",re,"requestForTokenAfterLoginCallback","requestErrorCallback");
		}
	
	private String mTokenLoginedCallback = null;
	
	public void requestForTokenAfterLoginCallback(Object resultObj){
		if(mTokenLoginedCallback != null){
			try {
				// Forwards the whole response object; the target must be public and take one
				// Object parameter, and failures are only printed.
				Method callbackMethod = getClass().getMethod(mTokenLoginedCallback, Object.class);
				callbackMethod.invoke(BaseControler.this, resultObj);
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	//获取隐藏ToKen
		//发送tradeToken
			/**
			 * tradeToken 获取TOKEN
			 */
		public void requestForToken(String callbackFunction,final   Object...   objects){
			// The stored object, not the server reply, is handed to the callback, so
			// requestForToken("next", item) later calls next(item).
			mTokenCallback = callbackFunction;
			// Reset on every call so an earlier argument is not carried over when no extra is
			// given.
			mTokenObject = null;
			if(objects != null &&!"".equals(objects) && objects.length > 0){
				mTokenObject = objects[0];
			}
				String method = PSNGETTOKENIDLOGINPRE;
				BiiHeader head = new BiiHeader();
				BiiRequest re = new BiiRequest();
				re.setHeader(head);
				BiiRequestBody body1 = new BiiRequestBody();
				LogGloble.i("------------", DataCenter.getInstance().getmConversationID());
				body1.setConversationId(DataCenter.getInstance().getmConversationID());
				body1.setMethod(method);
				List<BiiRequestBody> bodyList = new ArrayList<BiiRequestBody>();
				bodyList.add(body1);
				re.setRequest(bodyList);
				//发送请求
				requestData(BASE_HTTP_URL, "post",re,"requestForTokenCallback","requestErrorCallback");
			}
		
		private String mTokenCallback = null;
		private Object mTokenObject = null;
		
		public void requestForTokenCallback(Object resultObj){
			BiiResponse res = (BiiResponse)resultObj;
			List<BiiResponseBody> resBodys = res.getResponse();
			//只处理第一个结果
			BiiResponseBody body = resBodys.get(0);
			// With no callback stored, the token reply is not forwarded anywhere.
			if(mTokenCallback != null){
				try {
					Method callbackMethod = getClass().getMethod(mTokenCallback, Object.class);
					callbackMethod.invoke(BaseControler.this, mTokenObject);
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	
	
	/** 创建ConverSationLoginPre(未登录) */
	private final String PSNCREATCONVERSATIONLOGINPRE = "PSNCreatConversationLoginPre";
	
	
	/**
	 * 网络请求获取会话ID(未登录)
	 * @param callbackFunction
	 */
	public void requestConversationIDLoginPre(String callbackFunction) {
		
		// All three conversation requests share this field and requestConversationIDCallback, so
		// only the most recent callback name survives.
		mConversationIDCallback = callbackFunction;
		
		final String method = PSNCREATCONVERSATIONLOGINPRE;

		BiiHeader head = new BiiHeader();
		BiiRequest re = new BiiRequest();
		re.setHeader(head);
		BiiRequestBody body1 = new BiiRequestBody();
		// No conversation id is set here, whereas the QR variant below sends the current one.
		body1.setMethod(method);
		body1.setParams(null);
		List<BiiRequestBody> bodyList = new ArrayList<BiiRequestBody>();;
		bodyList.add(body1);
		re.setRequest(bodyList);
		
		//发送请求
		requestData(BASE_HTTP_URL, "post",re,"requestConversationIDCallback","requestErrorCallback");
	}
	
	/** 创建ConverSationLogined(登录后) */
	private final String PSNCREATCONVERSATION = "PSNCreatConversation";
	
	
	/**
	 * 网络请求获取会话ID(登录后)
	 * @param callbackFunction
	 */
	public void requestConversationID(String callbackFunction) {
		
		mConversationIDCallback = callbackFunction;
		
		final String method = PSNCREATCONVERSATION;

		BiiHeader head = new BiiHeader();
		BiiRequest re = new BiiRequest();
		re.setHeader(head);
		BiiRequestBody body1 = new BiiRequestBody();
		body1.setMethod(method);
		body1.setParams(null);
		List<BiiRequestBody> bodyList = new ArrayList<BiiRequestBody>();;
		bodyList.add(body1);
		re.setRequest(bodyList);
		
		//发送请求
		requestData(BASE_HTTP_URL, "post",re,"requestConversationIDCallback","requestErrorCallback");
	}
	
	
	/**
	 * 网络请求获取会话ID,携带当前会话ID
	 * @param callbackFunction
	 */
	public void requestConversationIDForQR(String callbackFunction) {
		
		mConversationIDCallback = callbackFunction;
		
		final String method = PSNCREATCONVERSATION;

		BiiHeader head = new BiiHeader();
		BiiRequest re = new BiiRequest();
		re.setHeader(head);
		BiiRequestBody body1 = new BiiRequestBody();
		body1.setConversationId(DataCenter.getInstance().getmConversationID());
		body1.setMethod(method);
		body1.setParams(null);
		List<BiiRequestBody> bodyList = new ArrayList<BiiRequestBody>();;
		bodyList.add(body1);
		re.setRequest(bodyList);
		
		//发送请求
		requestData(BASE_HTTP_URL, "post",re,"requestConversationIDCallback","requestErrorCallback");
	}
	
	private String mConversationIDCallback = null;
	
	/**
	 * Stores the new id first, then calls the saved method with a null argument, so the callback
	 * must read the id from DataCenter; a null saved name fails inside the try and is only
	 * printed.
	 */
	public void requestConversationIDCallback(Object resultObj){
		BiiResponse res = (BiiResponse)resultObj;
		List<BiiResponseBody> resBodys = res.getResponse();
		//只处理第一个结果
		BiiResponseBody resBody = resBodys.get(0);
		Object result = resBody.getResult();
		setConversationID(result);
		try {
			Method callbackMethod = getClass().getMethod(mConversationIDCallback, Object.class);
			Object arg = null;
			callbackMethod.invoke(BaseControler.this, arg);
		}catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	/**
	 * 设置conversationID 如果是新的放在DATACENTER
	 * 
	 * @param result
	 */
	public void setConversationID(Object result){
		// Accepts a Map with a "conversationId" entry or a plain String; a null result, any other
		// type, or a map without that key leaves the previous id in place.
		if(result != null){
			
			if (result instanceof Map<?, ?>) {
				/* 返回结果为Map类型 */
				if(((Map<String, String>) result).get("conversationId") != null ){
					// For example, {"conversationId": "abc"} stores "abc"; a non-String value in
					// the map throws on this cast.
					String conversationId = ((Map<String, String>) result).get("conversationId");
					DataCenter.getInstance().setmConversationID(conversationId);	
				}
			}else if(result instanceof String){

				DataCenter.getInstance().setmConversationID((String)result);
			}
		}
	}
	
	
	private String randomKeyCallback = null;
	private Object randomKeyData = null;
	private static String USER_NAME_LOGIN_METHOR_LOGIN_RANDOM_KEY = "PSNGetRandomLoginPre";
	/**
	 * 用户名登录后获取RandomKey
	 * @param callback 获取随机KEY后的回调函数
	 * @param data 回调参数
	 */
	protected void sendRequesttForUernameLoginRandomKey(String callback,final Object data){
		// The callback later receives this stored data rather than the server reply, in the same
		// way as requestForToken.
		randomKeyCallback = callback;
		randomKeyData = data;
		final String method = USER_NAME_LOGIN_METHOR_LOGIN_RANDOM_KEY;

		BiiHeader head = new BiiHeader();
		BiiRequest re = new BiiRequest();
		re.setHeader(head);
		BiiRequestBody body1 = new BiiRequestBody();
		body1.setConversationId(DataCenter.getInstance().getmConversationID());
		body1.setMethod(method + "");
		body1.setParams(null);
		List<BiiRequestBody> bodyList = new ArrayList<BiiRequestBody>();;
		bodyList.add(body1);
		re.setRequest(bodyList);
		//发送请求
		requestData(BASE_HTTP_URL, "post",re,"sendRequesttForUernameLoginRandomKeyCallback","requestErrorCallback");
	}
	
	public void sendRequesttForUernameLoginRandomKeyCallback(Object resultObj){
		if(randomKeyCallback != null){
			try {
				Method callbackMethod = getClass().getMethod(randomKeyCallback, Object.class);
				// Failures, including a missing method name, are only printed.
				callbackMethod.invoke(BaseControler.this, randomKeyData);
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
