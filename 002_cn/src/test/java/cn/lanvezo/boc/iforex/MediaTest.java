package cn.lanvezo.boc.iforex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static stubs.cn.BocServer.record;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import cn.lanvezo.boc.iforex.media.MediaActivity;
import cn.lanvezo.boc.iforex.widget.CustomizedScrollView;

import com.dranobex.boc.pojo.data.Post;
import com.milavia.MR;
import com.milavia.player.ActFullOsplayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** The media tab: home, a column's list with its pages, playing a post, live video and its schedule. */
@RunWith(RobolectricTestRunner.class)
public class MediaTest extends ServedTest {

	/** Video (101010) and audio (101110) programmes of the service's columns, their dates not in the order they are added. */
	@Before
	public void posts() throws Exception {
		for (int i = 1; i <= 12; i++) {
			server.addPost(101010, record("id", String.valueOf(100 + i), "title", "视频" + i, "postDate", "2026-12-0" + (i % 10),
					"duration", "03:0" + (i % 10), "mediaURL", server.base() + "/media/" + (100 + i) + ".mp4"));
		}
		server.addPost(101110, record("id", "201", "title", "音频1", "postDate", "2026-12-15", "duration", "10:00",
				"mediaURL", server.base() + "/media/201.mp3"));
	}

	Activity mediaTab() throws Exception {
		Activity media = tab(R.id.footer_menu_media);
		assertEquals(MediaActivity.class, media.getClass());
		return media;
	}

	@Test
	public void theHomeShowsTheNewestVideosAndAudiosAndRefreshesWhenPulled() throws Exception {
		Activity media = mediaTab();
		for (String shown : new String[] {"视频9", "视频8", "视频7", "03:09", "音频1", "2026-12-15"}) {
			shown(media, shown);
		}
		assertNull(text(media.getWindow().getDecorView(), "视频6"));

		server.addPost(101010, record("id", "113", "title", "新视频", "postDate", "2026-12-16"));
		CustomizedScrollView home = (CustomizedScrollView) ((ViewGroup) ((ViewGroup) media.findViewById(R.id.main)).getChildAt(0)).getChildAt(0);
		home.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
		home.scrollTo(0, 140);
		home.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 100, 260, 0));
		shown(media, "新视频");
		assertNull(text(media.getWindow().getDecorView(), "视频7"));
	}

	@Test
	public void aColumnListPagesOnToItsLastPageAndRefreshes() throws Exception {
		Activity media = mediaTab();
		shown(media, "视频9");
		media.findViewById(R.id.media_more).performClick();
		ListView list = (ListView) ((ViewGroup) media.findViewById(R.id.main)).getChildAt(0);
		waitFor(() -> posts(list).getCount() == 10);
		View more = list.getAdapter().getView(list.getCount() - 1, null, list);
		assertEquals(View.VISIBLE, more.getVisibility());
		more.performClick();
		waitFor(() -> posts(list).getCount() == 12);
		assertEquals(0, ((HeaderViewListAdapter) list.getAdapter()).getFootersCount());

		server.addPost(101010, record("id", "113", "title", "新视频", "postDate", "2026-12-16"));
		list.setSelection(0);
		shown(media, "点击刷新");
		tap(media, "点击刷新");
		waitFor(() -> posts(list).getCount() == 13);
		assertEquals("新视频", posts(list).getItem(0).getTitle());
	}

	@Test
	public void aPostPlaysInThePlayerAndPausesForACall() throws Exception {
		Activity media = mediaTab();
		tap(media, "视频9");
		ActFullOsplayer player = (ActFullOsplayer) next();
		String url = server.base() + "/media/109.mp4";
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
		SurfaceView video = player.findViewById(MR.id.player_videofull);
		for (SurfaceHolder.Callback callback : Shadows.shadowOf(video).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(video.getHolder());
		}
		MediaPlayer mediaPlayer = ReflectionHelpers.getField(player, "mediaPlayer");
		waitFor(() -> mediaPlayer.isPlaying());
		assertEquals(DataSource.toDataSource(url), Shadows.shadowOf(mediaPlayer).getDataSource());
		player.findViewById(MR.id.cotrolbar_play).performClick();
		assertFalse(mediaPlayer.isPlaying());
		player.findViewById(MR.id.cotrolbar_play).performClick();
		assertTrue(mediaPlayer.isPlaying());
		app().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
		waitFor(() -> !mediaPlayer.isPlaying());
		// Playing again, the player leaves the foreground (which ends it) before the call's next broadcast.
		player.findViewById(MR.id.cotrolbar_play).performClick();
		controller.pause();
		app().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
		settle(100);
		assertTrue(player.isFinishing());
	}

	@Test
	public void liveVideoShowsWithItsScheduleAndPlays() throws Exception {
		server.addPost(101013, record("id", "301", "title", "早盘直播", "mediaURL", "http://127.0.0.1/live/1"));
		server.addPost(101013, record("id", "302", "title", "午间点评", "broadcastStart", "2026-12-16 12:00:00"));
		server.addPost(101013, record("id", "303", "title", "收盘总结", "broadcastStart", "2026-12-17 16:30:00"));
		Activity media = mediaTab();
		shown(media, "视频9");
		media.findViewById(R.id.media_more).performClick();
		tap(media, "直播");
		shown(media, "早盘直播");
		shown(media, "2026-12-16");
		shown(media, " 12:00  午间点评");
		shown(media, "2026-12-17");
		tap(media, "早盘直播");
		assertEquals("http://127.0.0.1/live/1", started().getStringExtra("url"));
	}

	/** With nothing on air the live page still opens. */
	@Test
	public void liveVideoOpensWithNothingOnAir() throws Exception {
		Activity media = mediaTab();
		shown(media, "视频9");
		media.findViewById(R.id.media_more).performClick();
		tap(media, "直播");
		waitFor(() -> media.findViewById(R.id.broadcast_living_view) != null);
	}

	/** The live page opens while the service has not yet answered (its lock held), and its schedule comes after. */
	@Test
	public void liveVideoOpensBeforeTheServiceAnswers() throws Exception {
		server.addPost(101013, record("id", "302", "title", "午间点评", "broadcastStart", "2026-12-16 12:00:00"));
		Activity media = mediaTab();
		shown(media, "视频9");
		media.findViewById(R.id.media_more).performClick();
		synchronized (server) {
			tap(media, "直播");
			waitFor(() -> media.findViewById(R.id.broadcast_living_header) != null);
		}
		shown(media, " 12:00  午间点评");
	}

	/** A post for paying users: the service refuses a visitor (10002) and the app asks to log in. */
	@Test
	public void aPaidPostAsksAVisitorToLogIn() throws Exception {
		server.addPost(101010, record("id", "120", "title", "会员视频", "postDate", "2026-12-16", "vip", "true", "mediaURL", server.base() + "/media/120.mp4"));
		Activity media = mediaTab();
		tap(media, "会员视频");
		waitFor(() -> media.findViewById(R.id.boc_login_page_login_button) != null);
		assertEquals("login required", ShadowToast.getTextOfLatestToast());
		assertNull(Shadows.shadowOf(app()).getNextStartedActivity());
	}

	/** Live video as paid content: the first tap reminds that it is charged, later ones play at once. */
	@Test
	public void paidLiveVideoRemindsOnceThenPlays() throws Exception {
		server.setConfiguration(server.configuration().replace("<column id=\"101013\" name=\"直播\"/>",
				"<column id=\"101013\" name=\"直播\" chargeFlag=\"1\" currentCharge=\"0\"/>")
				.replace("chargeSupport=\"1\"", "chargeSupport=\"1\" chargeRemindingMsg=\"直播为收费内容\""));
		server.addPost(101013, record("id", "301", "title", "早盘直播", "mediaURL", "http://127.0.0.1/live/1"));
		Activity media = mediaTab();
		shown(media, "视频9");
		media.findViewById(R.id.media_more).performClick();
		tap(media, "直播");
		tap(media, "早盘直播");
		AlertDialog reminder = dialog();
		assertEquals("直播为收费内容", Shadows.shadowOf(reminder).getMessage().toString());
		assertNull(Shadows.shadowOf(app()).getNextStartedActivity());
		reminder.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals("http://127.0.0.1/live/1", started().getStringExtra("url"));
		tap(media, "早盘直播");
		assertEquals("http://127.0.0.1/live/1", started().getStringExtra("url"));
		assertEquals(reminder, ShadowDialog.getLatestDialog());
	}

	@SuppressWarnings("unchecked")
	static ArrayAdapter<Post> posts(ListView list) {
		return (ArrayAdapter<Post>) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}
}
