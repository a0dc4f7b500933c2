package com.milavia.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * 播放器的视频画面：Surface创建时、尺寸变化时通知OnViewChangeListener
 */
public class OsPlayerView extends SurfaceView implements SurfaceHolder.Callback {

	private OnViewChangeListener viewChangeListener;

	public OsPlayerView(Context context) {
		this(context, null);
	}

	public OsPlayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getHolder().addCallback(this);
	}

	public void setViewChangeListener(OnViewChangeListener listener) {
		this.viewChangeListener = listener;
	}

	public void surfaceCreated(SurfaceHolder holder) {
		if (viewChangeListener != null) {
			viewChangeListener.onCreated();
		}
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (viewChangeListener != null) {
			viewChangeListener.onChange(w, h, oldw, oldh);
		}
	}
}
