/*
 * Shows the live video screen for one fixed column. A background thread fetches the current live
 * broadcast and the forecast list from BocWsClient into livingVideo and postList, then posts back
 * to the UI thread to build the live entry, when one exists, and a date-grouped forecast list.
 * Tapping the live entry opens ActFullOsplayer with its media URL through an OnClickListenerEx
 * wrapper. Menu clicks switch the main view as in MediaListViewHandler, choosing this handler
 * again for this column's id.
 */
package cn.lanvezo.boc.iforex.media;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.lanvezo.boc.iforex.AndroidGlobalParams;
import cn.lanvezo.boc.iforex.BaseActivity;
import cn.lanvezo.boc.iforex.BaseViewHandler;
import cn.lanvezo.boc.iforex.IViewHandler;
import cn.lanvezo.boc.iforex.OnClickListenerEx;
import cn.lanvezo.boc.iforex.R;
import cn.lanvezo.boc.iforex.wsclient.BocWsClient;
import cn.lanvezo.boc.iforex.wsclient.ClientAdaptor;
import cn.lanvezo.boc.iforex.wsclient.OperationDataAdaptor;

import com.dranobex.boc.pojo.data.Post;
import com.milavia.player.ActFullOsplayer;
import com.google.android.imageloader.ImageLoader;

import java.util.ArrayList;

public class MediaLiveVideoListViewHandler extends BaseViewHandler implements
		IViewHandler {
	private static final String TAG = "MediaListViewHandler";

	private LinearLayout view;
	
	private ImageLoader imageLoader = new ImageLoader();
	/**
	 * The column id sent with both fetches and tested by the menu listener.
	 */
	private final long VID_MENU_MEDIA_VIDEO_LIVE = 101013L;
	/**
	 * Base for generated row ids; rows get 10300, 10301 and so on in order.
	 */
	private final int VID_BASE_MEDIA_ADUIO_LIVE = 10300;
	private ArrayList<Post> postList = new ArrayList<>();
	
	private Post livingVideo;
	public MediaLiveVideoListViewHandler(Activity activity, boolean menuGen) {
		super(activity);

		View[] viewToShow = {headerMenu, footerMenu, headerTitleBackWrap};
		setViews(viewToShow);
		
		// With a null root the layout's own root layout_ attributes are ignored; the caller's
		// container decides the size.
		view = (LinearLayout) inflater.inflate(R.layout.broadcast_video_live, null);
		view.setDrawingCacheEnabled(false);
		
		// Both fetches run off the main thread and must come before the gen calls, which read
		// livingVideo and postList and are posted back to the view once the fetches end.
		new Thread(new Runnable() {
			public void run() {
				getBroadcastLivingFromServer();
				getBroadcastForecastListFromServer();
				// View changes must happen on the UI thread, so the built rows are posted there
				// rather than made on the fetch thread.
				view.post(new Runnable() {
					public void run() {
						// A failed or empty live fetch leaves livingVideo null and skips the live
						// entry; the forecast list is still built, and an empty postList adds no
						// rows.
						if (livingVideo != null) {
							genBroadcastLivingView();
						}
						genBroadcastForcastListView();
					}
				});
			}
		}).start();

		// Menus are built at once on the calling thread while the fetch may still be running.
		if (menuGen) {
			generateMenus(menuOnClick);
		}
		
	}
	
	private void genBroadcastLivingView() {
		LinearLayout videoLivingView = (LinearLayout) view.findViewById(R.id.broadcast_living_view);
		videoLivingView.setOnClickListener(livingVideoOnClick);
		
		final TextView videoTitle = (TextView) view.findViewById(R.id.broadcast_living_title);
		videoTitle.setText(livingVideo.getTitle());
		
 		final ImageView videoImage = (ImageView) view.findViewById(R.id.broadcast_living_image);
 		String imgUrl = livingVideo.getFeatureImage();
 		// The image loads asynchronously; both callbacks are empty, so a failed load leaves the
 		// ImageView as it was.
 		imageLoader.bind(videoImage, imgUrl, new ImageLoader.Callback() {
 			
 			@Override
 			public void onImageLoaded(ImageView view, String url) {
 			}

 			@Override
 			public void onImageError(ImageView view, String url, Throwable error) {
 			}
 		});
	}
	
	private void genBroadcastForcastListView() {
		LinearLayout lastView = (LinearLayout) view.findViewById(R.id.broadcast_living_header);
		RelativeLayout videoListWrap = (RelativeLayout) view.findViewById(R.id.broadcast_video_list);
		// One counter numbers headers and items together: two posts on one day give header 10300
		// and items 10301 and 10302, and a post on the next day gives header 10303 and item 10304.
		int viewIdBase = VID_BASE_MEDIA_ADUIO_LIVE;
		String lastDate = "";
		LinearLayout videoListDateItem;
		LinearLayout videoListItem;
		TextView date;
		TextView title;
		RelativeLayout.LayoutParams lp;
		int id = 0;
		
		// Each item is placed below the previous one; a date header is inserted whenever the day changes
		for (int i=0; i < postList.size(); i++) {
			Post post = postList.get(i);
			// lastDate starts empty, so the first post always gets a header; every broadcastStart
			// needs at least 13 characters or the substrings here and below throw.
			if (!lastDate.equals(post.getBroadcastStart().substring(0, 10))) {
				lastDate = post.getBroadcastStart().substring(0, 10);
				videoListDateItem = (LinearLayout) inflater.inflate(R.layout.broadcast_video_live_date_item, videoListWrap, false);
				videoListDateItem.setId(viewIdBase + id);

				date = (TextView) videoListDateItem.findViewById(R.id.video_live_date);
				date.setText("" + lastDate);

				lp = (RelativeLayout.LayoutParams) videoListDateItem.getLayoutParams();
				lp.addRule(RelativeLayout.BELOW, lastView.getId());
				videoListWrap.addView(videoListDateItem, lp);
				lastView = videoListDateItem;
				id++;
			}
			
			videoListItem = (LinearLayout) inflater.inflate(R.layout.broadcast_video_live_item, videoListWrap, false);
			videoListItem.setId(viewIdBase + id);
			videoListItem.setTag(Long.valueOf(post.getId()));

			title = (TextView) videoListItem.findViewById(R.id.video_live_title);
			// The title shows characters 10 up to length minus 3 of the start string; for a
			// 19-character string that is characters 10 to 15, followed by two spaces and the post
			// title.
			title.setText(post.getBroadcastStart().substring(10, post.getBroadcastStart().length() - 3) + "  " + post.getTitle());

			lp = (RelativeLayout.LayoutParams) videoListItem.getLayoutParams();
			// Each row is laid out below the previous view's id, starting under the living header,
			// which is why every inflated view gets an id.
			lp.addRule(RelativeLayout.BELOW, lastView.getId());
			videoListWrap.addView(videoListItem, lp);
			lastView = videoListItem;
			id++;
		}
	}
	
	/**
	 * Runs on the fetch thread; an exception leaves livingVideo at its previous value, null on
	 * first use.
	 */
	public void getBroadcastLivingFromServer() {
		OperationDataAdaptor data = new OperationDataAdaptor();
		data.setApplicationId(BaseActivity.appId);
		data.setColumnId(VID_MENU_MEDIA_VIDEO_LIVE);
		try {
			livingVideo = BocWsClient.getBroadcastLiving(ClientAdaptor.getClientInfo(context), data);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Posts are appended, not replacing postList; a null result or an exception leaves it
	 * unchanged.
	 */
	public void getBroadcastForecastListFromServer() {
		OperationDataAdaptor data = new OperationDataAdaptor();
		data.setApplicationId(BaseActivity.appId);
		data.setColumnId(VID_MENU_MEDIA_VIDEO_LIVE);
		try {
			Post[] posts = BocWsClient.getBroadcastForecast(ClientAdaptor.getClientInfo(context), data);
			if (posts != null) {			
				for (Post post : posts) {
					postList.add(post);
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public LinearLayout getView() {
		return view;
	}
	
	@Override
	public void refreshView() {

	}

	private View.OnClickListener menuOnClick =
			new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int clickedMenuId = Integer.parseInt(v.getTag().toString());
					
					Log.d(TAG, "Clicked MENU(ID=" + clickedMenuId + ", Name=" + getMenuById(clickedMenuId).getName());
					menuSelected = getMenuById(clickedMenuId);
					doAnimationOfMenuClick(v);

					new Handler().postDelayed(new Runnable() {
						public void run() {
							if (menuSelected.getId() == VID_MENU_MEDIA_VIDEO_LIVE) {
								MediaLiveVideoListViewHandler handler = new MediaLiveVideoListViewHandler(context, false);
								((BaseActivity) context).mainView.removeAllViews();
								((BaseActivity) context).mainView.addView(handler.getView());
							} else {
								MediaListViewHandler handler = new MediaListViewHandler(context, false);
								((BaseActivity) context).mainView.removeAllViews();
								((BaseActivity) context).mainView.addView(handler.getView());
							}
							
						}
					}, AndroidGlobalParams.ANIMATION_MENU_INDICATOR_MOVE_MS + 10);
				}
			};

			/**
			 * Field initializers run after super(activity) and before the rest of the constructor,
			 * so the context and menuSelected passed here are the values at that moment.
			 */
			private View.OnClickListener livingVideoOnClick = new OnClickListenerEx(
					context,
					menuSelected,
					this,
					new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							try {
								Toast.makeText(context, "livingVideoOnClick", 2000);
								// livingVideo is non-null here because this listener is attached
								// only by genBroadcastLivingView, which runs only when livingVideo
								// is set.
								String url = livingVideo.getMediaURL();
								Log.d(TAG, "Media URL to play: " + url);
								Intent funPlayerIntent = new Intent(context, ActFullOsplayer.class);
								
								// The player gets an empty title and the live media URL as extras.
								funPlayerIntent.putExtra("title", "");
								funPlayerIntent.putExtra("url", url);
								context.startActivity(funPlayerIntent);

							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
			);
				
				
}
