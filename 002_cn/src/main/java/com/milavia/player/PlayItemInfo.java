package com.milavia.player;

import android.os.Bundle;

import java.io.Serializable;

/**
 * Serializable title and URL pair that travels in an intent Bundle under the key "PlayItemInfo",
 * where ActFullOsplayer reads it back.
 */
public class PlayItemInfo implements Serializable{
	
	private static final long	serialVersionUID	= -9161753227334835786L;

	public PlayItemInfo(String title, String playUrl) {
		mTitle = title;
		mUrl = playUrl;
	}
	
	String 						mTitle;
	public String getTitle() {
		return mTitle;
	}

	public String getUrl() {
		return mUrl;
	}

	String 						mUrl;
	
	public boolean isValid(){
		// Requires a non-null URL of at least six characters.
		return (mUrl!=null && mUrl.length()>5);
	}
	
	public Bundle getBundle(){
		Bundle bundle=new Bundle();
		bundle.putSerializable("PlayItemInfo", this);
		return bundle;
	}
}
