package com.sydedex.bc.view;

import android.view.View;

/**state changed, closing receiver*/
public interface CoverClosingListener {
	/** cover is moving */
	public void onCoverClosing(View cover);

}
