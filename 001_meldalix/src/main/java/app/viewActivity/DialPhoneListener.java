/*
 * A list click on entry 1 or 2 places a phone call to the trimmed text at that position in
 * owner.activity.catalogNames. Clicks on any other entry do nothing.
 */
package app.viewActivity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

final class DialPhoneListener implements AdapterView.OnItemClickListener {
	private SystemSetRowClickListener owner;
	
	DialPhoneListener(SystemSetRowClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onItemClick(AdapterView v, View view, int id, long index) {
		String destNumber = "";
		// Entries 1 and 2 hold phone numbers to dial
		if (id == 1 || id == 2) {
			destNumber = owner.activity.catalogNames[id].trim();
			// The android.intent.action.CALL action places the call directly rather than opening
			// the dialer, so the app needs the call-phone permission.
			owner.activity.startActivity(new Intent("android.intent.action.CALL", Uri.parse("tel:"+destNumber)));
		}
	}
}
