package com.sydedex.mapapi.map;

import android.os.Handler;
import android.os.Looper;

/**
 * A timed animation on the main thread: every interval ms it calls advanceFrame, applyScale and
 * nextFrame until duration ms have passed, then reset, onFinish and finishZoom.
 */
abstract class AnimationBase {
	protected int duration;
	protected int interval;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean running;
	private long startTime;

	private final Runnable tick = new Runnable() {
		public void run() {
			if (!running) {
				return;
			}
			if (System.currentTimeMillis() - startTime >= duration) {
				stop();
				return;
			}
			advanceFrame();
			applyScale();
			nextFrame();
			handler.postDelayed(this, interval);
		}
	};

	AnimationBase(int duration, int interval) {
		this.duration = duration;
		this.interval = interval;
	}

	public boolean isRunning() {
		return running;
	}

	public void start() {
		running = true;
		startTime = System.currentTimeMillis();
		handler.removeCallbacks(tick);
		handler.post(tick);
	}

	public void stop() {
		if (!running) {
			return;
		}
		running = false;
		handler.removeCallbacks(tick);
		reset();
		onFinish();
		finishZoom();
	}

	protected void advanceFrame() {
	}

	protected void applyScale() {
	}

	protected void nextFrame() {
	}

	protected void reset() {
	}

	protected void onFinish() {
	}

	protected void finishZoom() {
	}
}
