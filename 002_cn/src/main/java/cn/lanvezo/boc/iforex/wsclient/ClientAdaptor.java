/*
 * Describes the running device and signed-in user as a Client and exposes it to ksoap2 through
 * KvmSerializable so it can be sent in SOAP requests. getPropertyCount, getPropertyInfo,
 * getProperty and setProperty share one index order over twenty slots, deviceCode at 0 through
 * passwd at 19, and any change must be made in all four. getClientInfo builds the object from the
 * host Activity using stored user details, the telephony device id, build and display data, and
 * fixed product values from AndroidGlobalParams. It is synchronized and keeps the TelephonyManager
 * in a static field, so later calls reuse it.
 */
package cn.lanvezo.boc.iforex.wsclient;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import cn.lanvezo.boc.iforex.AndroidGlobalParams;
import cn.lanvezo.boc.iforex.more.morecontenthandler.personalinfocontenthandler.PersonalInfoLocalDataManager;

import com.dranobex.boc.pojo.data.Client;

import java.lang.reflect.Field;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapPrimitive;

public class ClientAdaptor extends Client implements KvmSerializable{

	private static final long serialVersionUID = 3044530341362947390L;
	
	public static final String userId_tag = "userId";
	public static final String preference_tag = "boc_pref";
	public static final String passwd_tag = "passwd";
	@Override
	public Object getProperty(int propertyIndex) {
		 switch (propertyIndex) {
         case 0:
        	 return this.getDeviceCode();
         case 1:
        	 return this.getProductId();
         case 2:
        	 return this.getPlatform();
         case 3:
        	 return this.getOs();
         case 4:
        	 return this.getModel();
         case 5:
        	 return this.getResolution();
         case 6:
        	 return this.getChannelId();
         case 7:
        	 return this.getUserId();
         case 8:
        	 return this.getEmail();
         case 9:
        	 return this.getVersion();
         case 10:
        	 return this.getStatus();
         case 11:
        	 return this.getDescr();
         case 12:
        	 return this.getId();
         case 13:
        	 return this.getSoftVersion();
         case 14:
        	 return this.getRsvd1();
         case 15:
        	 return this.getRsvd2();
         case 16:
        	 return this.getRsvd3();
         case 17:
        	 return this.getRsvd4();
         case 18:
        	 return this.getRsvd5();
         case 19:
        	 return this.getPasswd();
         default:
        	 return null;
		 }
	}

	@Override
	public int getPropertyCount() {
		// Has to match the twenty cases 0 to 19 used by the other three methods, since ksoap2
		// iterates indices up to this count.
		return 20;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable arg1,
			PropertyInfo propInfo) {
				// Names and types each slot for the wire. Every slot is STRING_CLASS except status
				// (INTEGER_CLASS) and id (LONG_CLASS), and an unknown index leaves propInfo
				// untouched. The Hashtable argument is not read.
				switch(index)
				{
		        case 0:
		        	propInfo.name="deviceCode";
		        	propInfo.type=PropertyInfo.STRING_CLASS;
		            break;
		        case 1:
		        	propInfo.name="productId";
		        	propInfo.type=PropertyInfo.STRING_CLASS;
		            break;
		        case 2:
		        	propInfo.name="platform";
		        	propInfo.type=PropertyInfo.STRING_CLASS;
		            break; 
		        case 3:
		        	propInfo.name="os";
		        	propInfo.type=PropertyInfo.STRING_CLASS;
		            break; 
		        case 4:
		        	propInfo.name="model";
		        	propInfo.type=PropertyInfo.STRING_CLASS;
		            break; 
		        case 5:
		        	propInfo.name="resolution";
		        	propInfo.type=PropertyInfo.STRING_CLASS;
		            break;
		        case 6:
		        	propInfo.name="channelId";
		        	propInfo.type=PropertyInfo.STRING_CLASS;
		            break;
		        case 7:
		        	propInfo.name="userId";
		        	propInfo.type=PropertyInfo.STRING_CLASS;
		            break;
		        case 8:
		        	propInfo.name="email";
		        	propInfo.type=PropertyInfo.STRING_CLASS;
		            break;
		        case 9:
		        	propInfo.name="version";
		        	propInfo.type=PropertyInfo.STRING_CLASS;
		            break;
		        case 10:
		        	propInfo.name="status";
		        	propInfo.type=PropertyInfo.INTEGER_CLASS;
		            break;
		        case 11:
		        	propInfo.name="descr";
		        	propInfo.type=PropertyInfo.STRING_CLASS;
		            break;
		        case 12:
		        	propInfo.name="id";
		        	propInfo.type=PropertyInfo.LONG_CLASS;
		            break;
		        case 13:
		        	// From here on the type is set before the name; the order of the two
		        	// assignments has no effect.
		        	propInfo.type=PropertyInfo.STRING_CLASS;
					propInfo.name="softVersion";
		            break;
		        case 14:
		        	propInfo.type=PropertyInfo.STRING_CLASS;
		        	propInfo.name="rsvd1";
		            break;
		        case 15:
		        	propInfo.type=PropertyInfo.STRING_CLASS;
		        	propInfo.name="rsvd2";
		            break;
		        case 16:
		        	propInfo.type=PropertyInfo.STRING_CLASS;
		        	propInfo.name="rsvd3";
		            break;
		        case 17:
		        	propInfo.type=PropertyInfo.STRING_CLASS;
		        	propInfo.name="rsvd4";
		            break;
		        case 18:
		        	propInfo.type=PropertyInfo.STRING_CLASS;
		        	propInfo.name="rsvd5";
		            break;
		        case 19:
		            propInfo.type = PropertyInfo.STRING_CLASS;
		            propInfo.name = "passwd";
		            break;
				}
	}

	@Override
	public void setProperty(int index, Object value) {
				// Stores only SoapPrimitive values, converting the text to the field's type; other
				// values, including null, and unknown indices change nothing.
				switch (index) {
		        case 0:
		        	if(value instanceof SoapPrimitive)
		        		this.setDeviceCode(value.toString());
		            break;
		        case 1:
		        	if(value instanceof SoapPrimitive)
		        		this.setProductId(value.toString());
		            break;
		        case 2:
		        	if(value instanceof SoapPrimitive)
		        		this.setPlatform(value.toString());
		            break;
		        case 3:
		        	if(value instanceof SoapPrimitive)
		        		this.setOs(value.toString());
		            break;
		        case 4:
		        	if(value instanceof SoapPrimitive)
		        		this.setModel(value.toString());
		            break;
		        case 5:
		        	if(value instanceof SoapPrimitive)
		        		this.setResolution(value.toString());
		            break;
		        case 6:
		        	if(value instanceof SoapPrimitive)
		        		this.setChannelId(value.toString());
		            break;
		        case 7:
		        	if(value instanceof SoapPrimitive)
		        		this.setUserId(value.toString());
		            break;
		        case 8:
		        	if(value instanceof SoapPrimitive)
		        		this.setEmail(value.toString());
		            break;
		        case 9:
		        	if(value instanceof SoapPrimitive)
		        		this.setVersion(value.toString());
		            break;
		        case 10:
		        	if(value instanceof SoapPrimitive)
		        		this.setStatus(Integer.parseInt(value.toString()));
		            break;
		        case 11:
		        	if(value instanceof SoapPrimitive)
		        		this.setDescr(value.toString());
		            break;
		        // id is parsed as a long, so "9000000000" fits where an int would overflow;
		        // malformed text throws NumberFormatException.
		        case 12:
		        	if(value instanceof SoapPrimitive)
		        		this.setId(Long.parseLong(value.toString()));
		            break;
		        case 13:
		        	if(value instanceof SoapPrimitive)
		        		this.setSoftVersion(value.toString());
		            break;
		        case 14:
		        	if(value instanceof SoapPrimitive)
		        		this.setRsvd1(value.toString());
		            break;
		        case 15:
		        	if(value instanceof SoapPrimitive)
		        		this.setRsvd2(value.toString());
		            break;
		        case 16:
		        	if(value instanceof SoapPrimitive)
		        		this.setRsvd3(value.toString());
		            break;
		        case 17:
		        	if(value instanceof SoapPrimitive)
		        		this.setRsvd4(value.toString());
		            break;
		        case 18:
		        	if(value instanceof SoapPrimitive)
		        		this.setRsvd5(value.toString());
		            break;
		        case 19:
		            if (value instanceof SoapPrimitive)
		            	this.setPasswd(value.toString());
		            break;
				}
	}
	
	/**
	 * Static cache checked at the start of getClientInfo; a non-null value is returned as is,
	 * skipping all device and user lookups.
	 */
	private static ClientAdaptor client = null;
	/**
	 * Obtained from the first host Activity passed to getClientInfo and reused by every later
	 * call.
	 */
	private static TelephonyManager telephonyManager = null;
	/**
	 * Builds the client description in a fixed order: device build facts, stored user data, device
	 * id, platform constants and screen size. It is synchronized on the class, so concurrent
	 * callers run it one at a time.
	 */
	public static synchronized ClientAdaptor getClientInfo(Activity host){
		if(ClientAdaptor.client != null) return ClientAdaptor.client;
		
		// SDK level, manufacturer and device are read by reflection; the SDK level falls back to 3
		int sdkVersion = 3;
		// These stay empty if reflection fails before they are read, which shows up in descr as
		// blank parts.
		String manufacturer = "";
		String device = "";
		// Any failure inside the block resets sdkVersion to 3 even if SDK_INT was already read.
		// For example, a found SDK_INT of 8 with a missing MANUFACTURER field still reports 3.
		try{
			Field verField = Build.VERSION.class.getField("SDK_INT");
			// SDK_INT and the other fields are static, so the instances passed to getInt and get
			// play no part in the value read.
			sdkVersion = verField.getInt(new Build.VERSION());
			Field manuField = Build.class.getField("MANUFACTURER");
			manufacturer = (String) manuField.get(new Build());
			Field deviceField = Build.class.getField("DEVICE");
			device = (String) deviceField.get(new Build());
		}catch(NoSuchFieldException nse){
			sdkVersion = 3;
		}catch(Exception e){
			sdkVersion = 3;
		}
		
		// This local variable shadows the static client field; the new instance is the one the
		// method returns.
		ClientAdaptor client = new ClientAdaptor();
		// User id, email and the stored encrypted password come from PersonalInfoLocalDataManager,
		// with the host as context; email is filled from getUserName.
		client.setUserId(PersonalInfoLocalDataManager.GetUserId(host));
		client.setEmail(PersonalInfoLocalDataManager.getUserName(host));
		client.setPasswd(PersonalInfoLocalDataManager.getEncryptedPasswd(host));
		// The TelephonyManager is looked up only on the first call and kept for later ones.
		if(telephonyManager == null)
			telephonyManager = (TelephonyManager)host.getSystemService(Context.TELEPHONY_SERVICE);
		client.setDeviceCode(telephonyManager.getDeviceId());
		client.setProductId(AndroidGlobalParams.CLIENT_INFO_PRODUCT_ID);
		client.setPlatform(AndroidGlobalParams.CLIENT_INFO_PLATFORM);
		// os is the JVM's os.version property, while version below is the release string from
		// Build.VERSION.RELEASE.
		client.setOs(System.getProperty("os.version"));
		client.setModel(Build.MODEL);
		client.setResolution(getResolutionString(host));
		client.setChannelId(AndroidGlobalParams.CLIENT_INFO_CHANNEL_ID);
		client.setVersion(Build.VERSION.RELEASE);
		client.setSoftVersion(AndroidGlobalParams.CLIENT_INFO_SOFTWARE_VERSION);
		// descr joins manufacturer, device and SDK level with single spaces, e.g. "maker phone 8".
		// If reflection failed at the start, the result is two spaces followed by "3". A null
		// manufacturer or device is written as "null".
		client.setDescr(new StringBuilder(String.valueOf(manufacturer)).append(" ")
								.append(device).append(" ").append(sdkVersion).toString());
		return client;
	}
	
	/**
	 * Formats the host's current display size as width, "x", height; for example, 480 by 800
	 * pixels gives "480x800". The values come from DisplayMetrics filled by the default display of
	 * the Activity's WindowManager.
	 */
	private static String getResolutionString(Activity host)
	{
		DisplayMetrics dm = new DisplayMetrics();
        host.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;    
        int screenHeight = dm.heightPixels;
		StringBuilder strBuf = new StringBuilder(String.valueOf(screenWidth)).append("x").append(screenHeight);
		return new String(strBuf);
	}
	
}
