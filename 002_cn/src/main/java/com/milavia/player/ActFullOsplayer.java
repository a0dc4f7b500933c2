/*
 * Full-screen activity that plays one media item with android.media.MediaPlayer onto an
 * OsPlayerView surface. onCreate builds the player, wires its listeners and reads the item from
 * the intent extras, but playback begins only when the view reports onCreated: that callback sets
 * the data source, relaying rtsp URLs through a local fdsrv, and calls prepareAsync, and
 * onPrepared then starts playback. A Timer started in onResume posts to MyHandler on the main
 * thread once a second while the control bar is shown, and the handler updates the times and seek
 * bar and hides the bar after a few idle seconds. The listeners share mState, the video size
 * mImgW/mImgH and mScale. finishAct releases the player and relay and closes the activity; it runs
 * on pause, on back, at completion, on errors and on setup failures.
 */
package com.milavia.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.milavia.MR;
import com.milavia.widget.ImageButtonView;
import com.bravatro.fdsrv;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class ActFullOsplayer extends Activity implements View.OnClickListener {
    private static final String TAG = ActFullOsplayer.class.getSimpleName();
    /**
     * Timer ticks since the control bar was last shown or tapped. MyHandler hides the bar on the
     * tick that takes it above 5, about six seconds after a reset.
     */
    int m_nContrlbarVisiCount = 0;
    String mMediaTitle;
    /**
     * Item to play, taken from the "PlayItemInfo" extra or, failing that, built from the "title"
     * and "url" extras.
     */
    PlayItemInfo mNewPlayItemInfo;
    /**
     * Local relay used only for rtsp URLs. onCreated creates it on demand, and finishAct or
     * onDestroy releases it.
     */
    fdsrv mStreamer;
    /**
     * A new Timer is created in each onResume and cancelled in onPause.
     */
    Timer m_timer;
    ImageView mVideoBgImageView;
    SeekBar m_SeekBar;
    OsPlayerView m_videoView;
    View m_layoutTopView;
    boolean m_bContrlbarVisible;
    TextView m_tViewStatus;
    ImageButtonView m_buttonPlay;
    ImageButtonView m_buttonScale;
    TextView m_tViewPlaytime;
    TextView m_tViewTotaltime;
    Handler m_handler;
    /**
     * Value 10000 differs from IPlayer's message codes 100 and 101, and being a final field with a
     * constant initializer it can serve as a case label in MyHandler.
     */
    final int MSG_WHAT_SCALE = 10000;
    /**
     * Scale toggle, either SCALE_ZOOMIN or SCALE_ZOOMOUT. scale() turns it into an actual
     * layout depending on orientation.
     */
    int mScale = IPlayer.SCALE_ZOOMIN;
    /**
     * Video size in pixels. It stays 0 until onPrepared or onVideoSizeChanged fills it in; scale()
     * does nothing while either value is 0, and setStatus prefixes the title while the width is 0.
     */
    int mImgW = 0;
    int mImgH = 0;
    /**
     * onPrepared seeks to this position in ms only when it is above 0 and the stream is seekable.
     */
    int mPrevPlayPos = 0;
    boolean mSeekable = true;
    /**
     * Cleared for rtsp relays, so the play button cannot pause them.
     */
    boolean mPasueable = true;
    MediaPlayer mediaPlayer;
    /**
     * Null until onPrepared runs, so before then every comparison fails: the play button does
     * nothing and the timer does not count.
     */
    STATE mState;
    /**
     * Set by finishAct and onDestroy; only onError reads it.
     */
    boolean mFinishOP = false;
    String imei = null;

    @Override // android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TelephonyManager tmgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (tmgr != null) {
            this.imei = tmgr.getDeviceId();
        }
        if (this.imei == null) {
            this.imei = "000000000000000";
        }
        // The feature request must come before setContentView or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(MR.layout.playerfull_os);
        // The player must exist before the view's onCreated callback, which calls reset and
        // setDataSource on it.
        this.mediaPlayer = new MediaPlayer();
        this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        this.mediaPlayer.setScreenOnWhilePlaying(true);
        this.mediaPlayer.setOnPreparedListener(new MyPreparedListener());
        this.mediaPlayer.setOnCompletionListener(new MycompletionListener());
        this.mediaPlayer.setOnBufferingUpdateListener(new MyBufferingUpdateListener());
        this.mediaPlayer.setOnInfoListener(new MyInfoListener());
        this.mediaPlayer.setOnErrorListener(new MyErrListener());
        this.mediaPlayer.setOnVideoSizeChangedListener(new MyVideoSizeChangeListener());
        // A static slot, so only the latest activity's listener receives broadcasts; onDestroy
        // clears it.
        CallReceiver.callListener = new MyCallListener();
        this.m_handler = new MyHandler();
        this.m_videoView = (OsPlayerView) findViewById(MR.id.player_videofull);
        // Playback starts from this listener's onCreated, once the surface is ready.
        this.m_videoView.setViewChangeListener(new VideoViewChangeListener());
        // Must run before the orientation check below, because it assigns m_buttonScale, which
        // that check calls setBitmap on.
        initClickListener();
        this.m_SeekBar = (SeekBar) findViewById(MR.id.controlbar_seek);
        this.m_SeekBar.setOnSeekBarChangeListener(new PlayProgressChangeListenter());
        this.m_tViewPlaytime = (TextView) findViewById(MR.id.controlbar_playtime);
        this.m_tViewTotaltime = (TextView) findViewById(MR.id.controlbar_totaltime);
        this.m_tViewStatus = (TextView) findViewById(MR.id.controlbar_status);
        this.m_layoutTopView = findViewById(MR.id.layout_top);
        this.mVideoBgImageView = (ImageView) findViewById(MR.id.player_videoback);
        // Landscape starts in SCALE_ZOOMOUT, which scale() maps to fit, so both orientations start
        // in fit mode.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.mScale = IPlayer.SCALE_ZOOMOUT;
            this.m_buttonScale.setBitmap(MR.drawable.controlbar_sfit);
        }
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Without extras there is nothing to play.
        if (bundle == null) {
            Toast.makeText(this, "媒体参数无效", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        // The key matches PlayItemInfo.getBundle(), so a Bundle from that method fills this
        // directly.
        this.mNewPlayItemInfo = (PlayItemInfo) bundle.getSerializable("PlayItemInfo");
        if (this.mNewPlayItemInfo == null) {
            String title = bundle.getString("title");
            String url = bundle.getString("url");
            this.mNewPlayItemInfo = new PlayItemInfo(title, url);
        }
        Log.d(TAG, this.mNewPlayItemInfo.getUrl());
        this.mMediaTitle = this.mNewPlayItemInfo.getTitle();
        // For example, a 12-character title is cut to its first 10 characters, while an
        // 11-character title is kept whole.
        if (this.mMediaTitle != null && this.mMediaTitle.length() > 11) {
            this.mMediaTitle = this.mMediaTitle.substring(0, 10);
        }
    }

    @Override // android.app.Activity
    protected void onPause() {
        // Stops the ticks before the player is released. Leaving the foreground always ends
        // playback and closes the activity, because finishAct follows.
        if (this.m_timer != null) {
            this.m_timer.cancel();
        }
        finishAct();
        super.onPause();
    }

    @Override // android.app.Activity
    protected void onResume() {
        super.onResume();
        // A cancelled Timer cannot be scheduled again, so each resume makes a new one; its first
        // tick comes after 1 s and then one follows every 1 s on the Timer's own thread.
        this.m_timer = new Timer();
        this.m_timer.scheduleAtFixedRate(new PlayerTimerTask(), 1000L, 1000L);
        displayControlbar(true);
    }

    @Override // android.app.Activity
    protected void onDestroy() {
        // finishAct may already have released everything; the null checks below then skip the
        // player and the relay.
        this.mState = STATE.STATE_IDLE;
        this.mFinishOP = true;
        Thread thread = new Thread() {
            @Override // java.lang.Thread, java.lang.Runnable
            public void run() {
            }
        };
        thread.start();
        if (this.mediaPlayer != null) {
            this.mediaPlayer.stop();
        }
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
        if (this.mStreamer != null) {
            this.mStreamer.release();
            this.mStreamer = null;
        }
        // Stops CallReceiver from calling into this finished activity.
        CallReceiver.callListener = null;
        super.onDestroy();
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Any click restarts the auto-hide countdown.
        this.m_nContrlbarVisiCount = 0;
        int id = v.getId();
        if (id == MR.id.layout_screen || id == MR.id.player_videofull) {
            // A tap hides the bar only while playing; while paused or not yet started, a tap
            // always shows it.
            if (this.m_bContrlbarVisible && this.mState == STATE.STATE_STARTED) {
                displayControlbar(false);
            } else {
                displayControlbar(true);
            }
        } else if (id == MR.id.controlbar_back) {
            finishAct();
        } else if (id == MR.id.controlbar_scale) {
            // Toggles between SCALE_ZOOMIN and SCALE_ZOOMOUT. scale() stores the new mode only once
            // the video size is known.
            if (this.mScale == IPlayer.SCALE_ZOOMIN) {
                this.m_buttonScale.setBitmap(MR.drawable.controlbar_sfit);
                scale(IPlayer.SCALE_ZOOMOUT);
            } else {
                this.m_buttonScale.setBitmap(MR.drawable.controlbar_sori);
                scale(IPlayer.SCALE_ZOOMIN);
            }
        } else if (id == MR.id.cotrolbar_play) {
            // Pause and resume go through MyHandler, so the icon changes on the main thread's next
            // message pass.
            if (this.mState == STATE.STATE_STARTED) {
                if (this.mPasueable) {
                    this.mediaPlayer.pause();
                    this.mState = STATE.STATE_PAUSED;
                    // MyHandler swaps the button icon.
                    this.m_handler.obtainMessage(IPlayer.MES_WHTA_STATUS, IPlayer.FCCB_TYPE_PLAYER, IPlayer.FCCB_STATUS_PAUSE).sendToTarget();
                }
            } else if (this.mState == STATE.STATE_PAUSED) {
                this.mediaPlayer.start();
                this.mState = STATE.STATE_STARTED;
                this.m_handler.obtainMessage(IPlayer.MES_WHTA_STATUS, IPlayer.FCCB_TYPE_PLAYER, IPlayer.FCCB_STATUS_PLAY).sendToTarget();
            }
        }
    }

    @Override // android.app.Activity
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // MSG_WHAT_SCALE reapplies scale() one second later, so it reads the display size a second
        // after the change.
        this.m_handler.sendEmptyMessageDelayed(MSG_WHAT_SCALE, 1000L);
    }

    private synchronized void displayControlbar(boolean bVisible) {
        View controlbarView = findViewById(MR.id.layout_contrlbar);
        // Resetting the counter restarts the auto-hide countdown.
        controlbarView.setVisibility(bVisible ? View.VISIBLE : View.GONE);
        this.m_nContrlbarVisiCount = 0;
        this.m_bContrlbarVisible = bVisible;
    }

    private void initClickListener() {
        View viewLayout = findViewById(MR.id.layout_screen);
        viewLayout.setOnClickListener(this);
        this.m_videoView.setOnClickListener(this);
        ImageButtonView back = (ImageButtonView) findViewById(MR.id.controlbar_back);
        back.setOnClickListener(this);
        this.m_buttonScale = (ImageButtonView) findViewById(MR.id.controlbar_scale);
        this.m_buttonScale.setOnClickListener(this);
        this.m_buttonPlay = (ImageButtonView) findViewById(MR.id.cotrolbar_play);
        this.m_buttonPlay.setOnClickListener(this);
    }

    private void setStatus(String notice) {
        // Until the video size is known, the title is shown in front of the notice. A null notice
        // with no title hides the top bar.
        if (this.mImgW == 0 && this.mMediaTitle != null) {
            if (notice == null) {
                notice = this.mMediaTitle;
            } else {
                notice = String.valueOf(this.mMediaTitle) + "  " + notice;
            }
        }
        if (notice != null) {
            this.m_tViewStatus.setText(notice);
            // Only an INVISIBLE top bar is brought back; with a title "Film" and a notice "X"
            // before the video size is known, the text reads "Film  X".
            if (this.m_layoutTopView.getVisibility() == View.INVISIBLE) {
                this.m_layoutTopView.setVisibility(View.VISIBLE);
                return;
            }
            return;
        }
        this.m_layoutTopView.setVisibility(View.INVISIBLE);
    }

    /**
     * Reads the display size on every call, so a call after rotation uses the new width and
     * height.
     */
    private void scale(int mode) {
        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int nScreenW = display.getWidth();
        int nScreenH = display.getHeight();
        if (this.mImgH != 0 && this.mImgW != 0) {
            Configuration configuration = getResources().getConfiguration();
            // landscape: 4 -> full, otherwise fit; portrait: 4 -> fit, otherwise original size
            int sm;
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                sm = mode == IPlayer.SCALE_ZOOMIN ? IPlayer.SCALE_FULL : IPlayer.SCALE_FIT;
            } else {
                sm = mode == IPlayer.SCALE_ZOOMIN ? IPlayer.SCALE_FIT : IPlayer.SCALE_ORI;
            }
            ViewGroup.LayoutParams layoutParams = this.m_videoView.getLayoutParams();
            // Aspect ratio of the video, for example 640x480 gives 1.333.
            float wh = (float) this.mImgW / this.mImgH;
            // FULL mode, or a video larger than the screen in either dimension, fills the whole
            // screen and ignores the aspect ratio.
            if (sm == IPlayer.SCALE_FULL || this.mImgH > nScreenH || this.mImgW > nScreenW) {
                layoutParams.width = nScreenW;
                layoutParams.height = nScreenH;
            } else if (sm == IPlayer.SCALE_FIT) {
                // On a 1280x720 screen (ratio 1.78 >= 1.333), a 640x480 video becomes 960x720; on
                // 720x1280 (0.56 < 1.333) it becomes 720x540.
                if ((float) nScreenW / nScreenH >= wh) {
                    layoutParams.width = (int) (nScreenH * wh);
                    layoutParams.height = nScreenH;
                } else {
                    layoutParams.width = nScreenW;
                    layoutParams.height = (int) (nScreenW / wh);
                }
            } else if (sm == IPlayer.SCALE_ORI) {
                // Native pixel size; it is reached only when the video fits inside the screen, for
                // example 640x480 on 720x1280.
                layoutParams.width = this.mImgW;
                layoutParams.height = this.mImgH;
            }
            this.m_videoView.setLayoutParams(layoutParams);
            this.mScale = mode;
        }
    }

    private void finishAct() {
        // Set first so that onError, if the player reports an error during teardown, finds it
        // already true.
        this.mFinishOP = true;
        if (this.mediaPlayer != null) {
            this.mediaPlayer.stop();
        }
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
        if (this.mStreamer != null) {
            // The field is cleared before release, so a later check in onDestroy finds nothing
            // left to release.
            fdsrv s = this.mStreamer;
            this.mStreamer = null;
            s.release();
        }
        finish();
    }

    private class MyPreparedListener implements MediaPlayer.OnPreparedListener {
        MyPreparedListener() {
        }

        @Override // android.media.MediaPlayer.OnPreparedListener
        public synchronized void onPrepared(MediaPlayer mp) {
            // PREPARED holds only until start() below switches the state to STARTED.
            ActFullOsplayer.this.mState = STATE.STATE_PREPARED;
            ActFullOsplayer.this.mImgW = ActFullOsplayer.this.mediaPlayer.getVideoWidth();
            ActFullOsplayer.this.mImgH = ActFullOsplayer.this.mediaPlayer.getVideoHeight();
            if (ActFullOsplayer.this.mImgW != 0 && ActFullOsplayer.this.mImgH != 0 && ActFullOsplayer.this.m_videoView != null) {
                // Sets the surface buffer to the video size; the view's on-screen size is set
                // separately by scale().
                ActFullOsplayer.this.m_videoView.getHolder().setFixedSize(ActFullOsplayer.this.mImgW, ActFullOsplayer.this.mImgH);
            }
            if (ActFullOsplayer.this.mPrevPlayPos > 0 && ActFullOsplayer.this.mSeekable) {
                ActFullOsplayer.this.mediaPlayer.seekTo(ActFullOsplayer.this.mPrevPlayPos);
            }
            // With the width now known this hides the top bar, unless the width is 0 and a title
            // exists, in which case the title is shown.
            ActFullOsplayer.this.setStatus(null);
            ActFullOsplayer.this.mediaPlayer.start();
            ActFullOsplayer.this.mState = STATE.STATE_STARTED;
            // Swaps the play icon to the pause icon on the main thread.
            ActFullOsplayer.this.m_handler.obtainMessage(IPlayer.MES_WHTA_STATUS, IPlayer.FCCB_TYPE_PLAYER, IPlayer.FCCB_STATUS_PLAY).sendToTarget();
        }
    }

    private class MyBufferingUpdateListener implements MediaPlayer.OnBufferingUpdateListener {
        MyBufferingUpdateListener() {
        }

        @Override // android.media.MediaPlayer.OnBufferingUpdateListener
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            // At 100% the notice is cleared, or shows the paused text when paused; below 100% a
            // value of 42 gives "缓冲..42%", prefixed by the title until the video size is known.
            if (percent >= 100) {
                if (ActFullOsplayer.this.mState == STATE.STATE_PAUSED) {
                    ActFullOsplayer.this.setStatus("播放暂停");
                } else {
                    ActFullOsplayer.this.setStatus(null);
                }
            } else {
                ActFullOsplayer.this.setStatus("缓冲.." + percent + "%");
            }
        }
    }

    private class MyErrListener implements MediaPlayer.OnErrorListener {
        MyErrListener() {
        }

        @Override // android.media.MediaPlayer.OnErrorListener
        public boolean onError(MediaPlayer mp, int what, int extra) {
            if (!ActFullOsplayer.this.mFinishOP) {
                new StringBuilder("播放出错:");
            }
            // Any player error closes the activity.
            ActFullOsplayer.this.mState = STATE.STATE_ERR;
            ActFullOsplayer.this.finishAct();
            return false;
        }
    }

    private class MycompletionListener implements MediaPlayer.OnCompletionListener {
        MycompletionListener() {
        }

        @Override // android.media.MediaPlayer.OnCompletionListener
        public void onCompletion(MediaPlayer mp) {
            // Reaching the end closes the activity; there is no replay.
            ActFullOsplayer.this.mState = STATE.STATE_COMPLETED;
            ActFullOsplayer.this.finishAct();
        }
    }

    private class MyVideoSizeChangeListener implements MediaPlayer.OnVideoSizeChangedListener {
        MyVideoSizeChangeListener() {
        }

        @Override // android.media.MediaPlayer.OnVideoSizeChangedListener
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            // A 0 width or height leaves the background image visible, and scale() then does
            // nothing.
            ActFullOsplayer.this.mImgH = height;
            ActFullOsplayer.this.mImgW = width;
            if (ActFullOsplayer.this.mImgH > 0 && ActFullOsplayer.this.mImgW > 0) {
                ActFullOsplayer.this.mVideoBgImageView.setVisibility(View.GONE);
            }
            // Reapplies the current mode, so the layout follows a change in video size.
            ActFullOsplayer.this.scale(ActFullOsplayer.this.mScale);
        }
    }

    private class MyInfoListener implements MediaPlayer.OnInfoListener {
        MyInfoListener() {
        }

        @Override // android.media.MediaPlayer.OnInfoListener
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            System.out.println("can not seek");
            // Not seekable disables both seek-bar seeking and the restore seek on prepare.
            if (what == MediaPlayer.MEDIA_INFO_NOT_SEEKABLE) {
                ActFullOsplayer.this.mSeekable = false;
                return false;
            }
            return false;
        }
    }

    private class PlayProgressChangeListenter implements SeekBar.OnSeekBarChangeListener {
        PlayProgressChangeListenter() {
        }

        @Override // android.widget.SeekBar.OnSeekBarChangeListener
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override // android.widget.SeekBar.OnSeekBarChangeListener
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override // android.widget.SeekBar.OnSeekBarChangeListener
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Seeks only when the drag ends, and only while the stream is seekable and has started
            // or paused.
            if (ActFullOsplayer.this.mSeekable && (ActFullOsplayer.this.mState == STATE.STATE_STARTED || ActFullOsplayer.this.mState == STATE.STATE_PAUSED)) {
                // Maps progress 0-100 to ms: a duration of 200000 ms at progress 25 gives 50000.
                // The int product stays in range while the duration is below about 21474836 ms at
                // progress 100.
                int cur = (ActFullOsplayer.this.mediaPlayer.getDuration() * seekBar.getProgress()) / 100;
                ActFullOsplayer.this.mediaPlayer.seekTo(cur);
            }
        }
    }

    private class VideoViewChangeListener implements OnViewChangeListener {
        VideoViewChangeListener() {
        }

        @Override // com.milavia.player.OnViewChangeListener
        public void onCreated() {
            // Runs each time the view reports creation; reset puts the player back in its idle
            // state, where setDataSource is accepted, so playback always starts from the
            // beginning.
            ActFullOsplayer.this.setStatus("资源加载中...");
            ActFullOsplayer.this.mediaPlayer.reset();
            ActFullOsplayer.this.mediaPlayer.setDisplay(ActFullOsplayer.this.m_videoView.getHolder());
            try {
                if (ActFullOsplayer.this.mNewPlayItemInfo != null) {
                    // The trimmed, lowercased copy is used only for the scheme test; the original
                    // URL goes to the relay or the player.
                    String url = ActFullOsplayer.this.mNewPlayItemInfo.getUrl().trim().toLowerCase();
                    if (url.startsWith("rtsp://")) {
                        // RTSP streams are relayed through a local streamer
                        if (ActFullOsplayer.this.mStreamer == null) {
                            ActFullOsplayer.this.mStreamer = new fdsrv(ActFullOsplayer.this);
                            // Port 10020 must match the loopback URL passed to the player just
                            // below.
                            ActFullOsplayer.this.mStreamer.create(10020, ActFullOsplayer.this.mNewPlayItemInfo.getUrl());
                        }
                        ActFullOsplayer.this.mediaPlayer.setDataSource("rtsp://127.0.0.1:10020/test.sdp/");
                        // A relayed stream can neither be paused nor sought, so the play button
                        // and seek bar are disabled for it.
                        ActFullOsplayer.this.mPasueable = false;
                        ActFullOsplayer.this.m_SeekBar.setEnabled(false);
                    } else {
                        ActFullOsplayer.this.mediaPlayer.setDataSource(ActFullOsplayer.this.mNewPlayItemInfo.getUrl());
                    }
                    // Completes in onPrepared. On any exception below, the activity finishes.
                    ActFullOsplayer.this.mediaPlayer.prepareAsync();
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                ActFullOsplayer.this.finishAct();
            } catch (IllegalStateException e) {
                e.printStackTrace();
                ActFullOsplayer.this.finishAct();
            } catch (IOException e) {
                e.printStackTrace();
                ActFullOsplayer.this.finishAct();
            }
        }

        @Override // com.milavia.player.OnViewChangeListener
        public void onChange(int nWidth, int nHeight, int oldWidth, int oldHeight) {
        }
    }

    public class PlayerTimerTask extends TimerTask {
        public PlayerTimerTask() {
        }

        @Override // java.util.TimerTask, java.lang.Runnable
        public void run() {
            // Runs on the Timer thread and only posts; all view updates happen in MyHandler. While
            // the bar is hidden, the times and seek bar are not updated.
            if (ActFullOsplayer.this.m_bContrlbarVisible) {
                ActFullOsplayer.this.m_handler.sendEmptyMessage(IPlayer.MES_WHAT_TIMER);
            }
        }
    }

    private class MyHandler extends Handler {
        MyHandler() {
        }

        @Override // android.os.Handler
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case IPlayer.MES_WHTA_STATUS:
                // arg2 carries the status; only PLAY and PAUSE change the icon.
                if (msg.arg2 == IPlayer.FCCB_STATUS_PLAY) {
                    ActFullOsplayer.this.m_buttonPlay.setBitmap(MR.drawable.controlbar_pause);
                } else if (msg.arg2 == IPlayer.FCCB_STATUS_PAUSE) {
                    ActFullOsplayer.this.m_buttonPlay.setBitmap(MR.drawable.controlbar_play);
                }
                return;
            case IPlayer.MES_WHAT_TIMER:
                // Counts only while the bar is visible and the player has started or is paused; it
                // hides only when playing, so a paused bar stays on screen.
                if (ActFullOsplayer.this.m_bContrlbarVisible && (ActFullOsplayer.this.mState == STATE.STATE_PAUSED || ActFullOsplayer.this.mState == STATE.STATE_STARTED)) {
                    ActFullOsplayer.this.m_nContrlbarVisiCount++;
                    if (ActFullOsplayer.this.m_nContrlbarVisiCount > 5 && ActFullOsplayer.this.mState == STATE.STATE_STARTED) {
                        ActFullOsplayer.this.displayControlbar(false);
                    }
                    if (ActFullOsplayer.this.mediaPlayer != null) {
                        // Positions in ms are turned into whole seconds.
                        int nCurrent = ActFullOsplayer.this.mediaPlayer.getCurrentPosition() / 1000;
                        int nDuration = ActFullOsplayer.this.mediaPlayer.getDuration() / 1000;
                        // mm:ss with minutes not wrapped: 125 s gives "02:05" and 3725 s gives
                        // "62:05".
                        ActFullOsplayer.this.m_tViewPlaytime.setText(String.format("%1$02d:%2$02d", Integer.valueOf(nCurrent / 60), Integer.valueOf(nCurrent % 60)));
                        // An unknown duration (0 or below) leaves the total time and the seek bar
                        // unchanged.
                        if (nDuration > 0) {
                            ActFullOsplayer.this.m_tViewTotaltime.setText(String.format("%1$02d:%2$02d", Integer.valueOf(nDuration / 60), Integer.valueOf(nDuration % 60)));
                            // For example, 30 s of 120 s sets progress 25.
                            ActFullOsplayer.this.m_SeekBar.setProgress((int) ((nCurrent * 100.0f) / nDuration));
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case MSG_WHAT_SCALE:
                // Reapplies the current mode after a configuration change, using the display size
                // read at that moment.
                ActFullOsplayer.this.scale(ActFullOsplayer.this.mScale);
                return;
            default:
                return;
            }
        }
    }

    /**
     * Only onDestroy sets IDLE; until onPrepared runs, the field is null rather than IDLE.
     */
    public enum STATE {
        STATE_IDLE,
        STATE_PREPARED,
        STATE_STARTED,
        STATE_PAUSED,
        STATE_COMPLETED,
        STATE_ERR
    }

    private class MyCallListener implements CallListener {
        MyCallListener() {
        }

        @Override // com.milavia.player.CallListener
        public void onReceive(Context context, Intent intent) {
            // Pauses on any broadcast CallReceiver passes on, but only while playing; otherwise it
            // is ignored.
            if (ActFullOsplayer.this.mState == STATE.STATE_STARTED && ActFullOsplayer.this.mediaPlayer != null) {
                ActFullOsplayer.this.mediaPlayer.pause();
                ActFullOsplayer.this.mState = STATE.STATE_PAUSED;
                ActFullOsplayer.this.m_handler.obtainMessage(IPlayer.MES_WHTA_STATUS, IPlayer.FCCB_TYPE_PLAYER, IPlayer.FCCB_STATUS_PAUSE).sendToTarget();
            }
        }
    }
}
