package com.brinolin.bocmbca.fidget;

import android.net.Uri;

/**
 * 小应用公共常量: the APN tables that BTCApnTool reads.
 */
public class BTCGlobal {

	public static final Uri APN_URI = Uri.parse("content://telephony/carriers");
	public static final Uri CURRENT_APN_URI = Uri.parse("content://telephony/carriers/preferapn");
	public static final Uri CURRENT_APN_URIXT800 = Uri.parse("content://telephony/carriers/preferapn2");
}
