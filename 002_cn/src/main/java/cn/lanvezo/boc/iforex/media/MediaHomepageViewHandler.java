/*
 * Builds the media homepage: a scroll view holding three video rows and three audio rows, each
 * section headed by a banner with a "more" button, and fills them from a background web-service
 * call. The constructor lays out all rows with fixed ids (a base id plus the index) and then
 * starts MediaHomepageAsynHandler. Its doInBackground stores two Post arrays in fields, and its
 * onPostExecute passes them to updateUI on the UI thread. updateUI writes each post's id into its
 * row's tag, which mediaClick later parses to open that post. The whole view stays invisible until
 * a load succeeds, and a pull to refresh reruns the same task.
 */
package cn.lanvezo.boc.iforex.media;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.lanvezo.boc.iforex.AndroidGlobalParams;
import cn.lanvezo.boc.iforex.BaseActivity;
import cn.lanvezo.boc.iforex.BaseViewHandler;
import cn.lanvezo.boc.iforex.BocApplication;
import cn.lanvezo.boc.iforex.IViewHandler;
import cn.lanvezo.boc.iforex.OnClickListenerEx;
import cn.lanvezo.boc.iforex.R;
import cn.lanvezo.boc.iforex.widget.CustomizedScrollView;
import cn.lanvezo.boc.iforex.widget.ScrollChangedListener;
import cn.lanvezo.boc.iforex.widget.UpdateCallBack;
import cn.lanvezo.boc.iforex.wsclient.BocWsClient;
import cn.lanvezo.boc.iforex.wsclient.ClientAdaptor;
import cn.lanvezo.boc.iforex.wsclient.OperationDataAdaptor;

import com.baidu.mobstat.StatService;
import com.dranobex.boc.pojo.data.Post;
import com.google.android.imageloader.ImageLoader;

public class MediaHomepageViewHandler extends BaseViewHandler implements IViewHandler {
	private static final String TAG = "MediaHomepageViewHandler";
	/**
	 * Outer container returned by getView; it holds the scroll view and the pinned duplicate video
	 * banner, and updateUI searches it for the row ids.
	 */
	private RelativeLayout view = null;
	/**
	 * Copy of the video banner kept outside the scroll view so it stays at the top; the scroll
	 * listener shows and hides it.
	 */
	private LinearLayout mediaSeperatorVideoDup;
	/**
	 * Written on the background thread by doInBackground and read on the UI thread by
	 * onPostExecute; null until a request returns.
	 */
	private Post[] postVideo;
	private Post[] postAudio;
	
	/**
	 * Opens the full list for one column: the clicked view's tag holds the column id, which
	 * becomes the selected parent menu, and its first sub-menu, if any, becomes the selected menu.
	 */
	private View.OnClickListener moreClick = new View.OnClickListener() {
		public void onClick(View v) {
			Log.d(TAG, "Menu[More...] clicked, tag=" + v.getTag());
			
			int parentMenuId = Integer.parseInt(v.getTag().toString());
			menuParentSelected = getMenuById(parentMenuId);
			
			// With no sub-menus, menuSelected keeps whatever value it had before.
			childMenus = getSubMenusById(parentMenuId);
			if (childMenus.size() > 0)
				menuSelected = childMenus.get(0);
			
			// The shared selection fields are updated before the list handler is created; its view
			// then replaces the main view's content and is pushed on MediaActivity.backViewStack.
			MediaListViewHandler mediaListViewHandler = new MediaListViewHandler(context, true);
			
			((BaseActivity)MediaHomepageViewHandler.this.context).mainView.removeAllViews();
			((BaseActivity)MediaHomepageViewHandler.this.context).mainView.addView(mediaListViewHandler.getView());
			MediaActivity.backViewStack.push(mediaListViewHandler.getView());
			debugPrintBackViewStack(context, TAG);

			// TONGJI purpose
			if (BocApplication.BaiDuTongJi_Flag) {
				StatService.onEvent(MediaHomepageViewHandler.this.context, "MVGetList_" + menuParentSelected, "get_list");
			}
		}
    };
	
	// the onClick callback implementation for media click
	private View.OnClickListener mediaClick = new OnClickListenerEx(context, menuSelected, this, new View.OnClickListener() {
		// The row's tag is the post id written by updateUI; a MediaDataAsynHandler loads that
		// post, with this handler set as its control view handler.
		public void onClick(final View v) {
			try {
				// A non-numeric tag throws NumberFormatException, and a row with no tag yet fails
				// on toString and lands in the generic catch.
				long postId = Long.parseLong(v.getTag().toString());
				Log.d(TAG, "Media clicked, ID=" + postId);
				
				MediaDataAsynHandler mediaPlayerAsynHandler = new MediaDataAsynHandler(context, postId);
				mediaPlayerAsynHandler.setControlViewHandler(MediaHomepageViewHandler.this);
				mediaPlayerAsynHandler.execute();
				
				// TONGJI purpose
				if (BocApplication.BaiDuTongJi_Flag) {
					StatService.onEvent(context, "MediaView", "video_" + postId);
					StatService.onEvent(context, "MediaView", "path_" + menuSelected.getId());
				}
			}
			catch (NumberFormatException ex) {
				ex.printStackTrace();
			}
			catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	});
	
	private ImageLoader imageLoader;
	
	/**
	 * Requires the inherited menuSelected to be non-null, because it is logged first. The layout
	 * is built in full before the load starts, so the rows already exist when updateUI looks them
	 * up by id.
	 */
	public MediaHomepageViewHandler(Activity activity) {
		super(activity);
		Log.d(TAG, menuSelected.getName());
		this.imageLoader = ImageLoader.get(context);
		
		// Initialize the content view of activity
		View[] viewToShow = {footerMenu, headerTitleShadow};
		super.setViews(viewToShow);
		
		// The following part is the view to be filled into main view
		view = new RelativeLayout(context);
		
		CustomizedScrollView customizedScrollView = new CustomizedScrollView(context);
		customizedScrollView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		customizedScrollView.setFadingEdgeLength(0);

		// set pull to refresh listener
		customizedScrollView.setUpdateCallBack(new UpdateCallBack() {
			public void update() {
				MediaHomepageAsynHandler mediaHomepageAsynHandler = new MediaHomepageAsynHandler();
				mediaHomepageAsynHandler.execute();
			}
			
			@Override
			public void afterUpdate() {
				
			}
		});
		
		// check scrolling of media list to decide whether to show media separators
		customizedScrollView.setScrollChangedListener(new ScrollChangedListener() {
			
			@Override
			public void onScrollChanged(CustomizedScrollView scrollView, int x, int y,
					int oldx, int oldy) {

				// Hysteresis around a scroll offset of 300: the banner hides only while moving up
				// into the top 300 and shows only while moving down past it. For example, y=350
				// from oldy=320 shows it, y=280 from oldy=310 hides it, and y=200 from oldy=150
				// leaves it unchanged.
				if (y <= 300 && oldy > y) {
					mediaSeperatorVideoDup.setVisibility(View.INVISIBLE);
				}
				
				if (y > 300 && oldy <= y) {
					mediaSeperatorVideoDup.setVisibility(View.VISIBLE);	
				}
			}
		});
		
		RelativeLayout mediaListWrap = new RelativeLayout(context);	
		mediaListWrap.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		customizedScrollView.addView(mediaListWrap);

		// The following part is the media list wrap

		// Add 1st media separator placeholder(video)
		LinearLayout mediaSeperatorPlaceholderVideo = (LinearLayout)inflater.inflate(R.layout.list_item_media_seperator_homepage_placeholder, mediaListWrap, false);
		mediaSeperatorPlaceholderVideo.setId(AndroidGlobalParams.VID_MENU_MEDIA_VIDEO_SEPERATOR_PLACE_HOLDER);
		mediaListWrap.addView(mediaSeperatorPlaceholderVideo);
		
		// Each next view is placed BELOW the id of lastView, so every view in the chain needs its
		// id set before the next one refers to it.
		LinearLayout lastView = mediaSeperatorPlaceholderVideo;
		LinearLayout mediaListItem;
		
		// Add media video list
		for (int i = 0; i < 3; i++) {
			mediaListItem = (LinearLayout)inflater.inflate(R.layout.list_item_media_homepage, mediaListWrap, false);
			// updateUI looks these ids up as mediaViewBaseId + i, so the loop count here must
			// match the number of posts requested per section.
			mediaListItem.setId(AndroidGlobalParams.VID_BASE_MEDIA_VIDEO + i);
			mediaListItem.setOnClickListener(mediaClick);
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)mediaListItem.getLayoutParams();
			layoutParams.addRule(RelativeLayout.BELOW, lastView.getId());
			mediaListWrap.addView(mediaListItem, layoutParams);
			lastView = mediaListItem;
		}
		
		// Add 2nd media separator placeholder(audio)
		LinearLayout mediaSeperatorPlaceholderAudio = (LinearLayout)inflater.inflate(R.layout.list_item_media_seperator_homepage_placeholder, mediaListWrap, false);
		mediaSeperatorPlaceholderAudio.setId(AndroidGlobalParams.VID_MENU_MEDIA_AUDIO_SEPERATOR_PLACE_HOLDER);
		// The rule goes into the view's own params object, and addView without params uses that
		// object, so the placeholder still lands below the last video row.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)mediaSeperatorPlaceholderAudio.getLayoutParams();
		layoutParams.addRule(RelativeLayout.BELOW, lastView.getId());
		mediaListWrap.addView(mediaSeperatorPlaceholderAudio);
		lastView = mediaSeperatorPlaceholderAudio;
		
		// Add media audio list
		for (int i = 0; i < 3; i++) {
			mediaListItem = (LinearLayout)inflater.inflate(R.layout.list_item_media_homepage, mediaListWrap, false);
			mediaListItem.setId(AndroidGlobalParams.VID_BASE_MEDIA_AUDIO + i);
			mediaListItem.setOnClickListener(mediaClick);
			layoutParams = (RelativeLayout.LayoutParams)mediaListItem.getLayoutParams();
			layoutParams.addRule(RelativeLayout.BELOW, lastView.getId());
			mediaListWrap.addView(mediaListItem, layoutParams);
			lastView = mediaListItem;
		}
		
		// Add tail shadow
		LinearLayout mediaTailShadow = (LinearLayout)inflater.inflate(R.layout.list_item_media_homepage_shadow, mediaListWrap, false);
		layoutParams = (RelativeLayout.LayoutParams)mediaTailShadow.getLayoutParams();
		layoutParams.addRule(RelativeLayout.BELOW, lastView.getId());
		mediaListWrap.addView(mediaTailShadow, layoutParams);
		
		// Add 1st media separator(video)
		LinearLayout mediaSeperatorVideo = (LinearLayout)inflater.inflate(R.layout.list_item_media_seperator_homepage, mediaListWrap, false);
		mediaSeperatorVideo.setBackgroundResource(R.drawable.bocpressmediatabhomevideosectionbanner);
		layoutParams = (RelativeLayout.LayoutParams)mediaSeperatorVideo.getLayoutParams();
		layoutParams.addRule(RelativeLayout.ALIGN_LEFT, mediaSeperatorPlaceholderVideo.getId());					// align left with placehold left
		layoutParams.addRule(RelativeLayout.ALIGN_TOP, mediaSeperatorPlaceholderVideo.getId());					// align top with placehold top
		// OnClick for "more..."
		ImageView imageVideoMore = (ImageView)mediaSeperatorVideo.findViewById(R.id.media_more);
		// moreClick reads this tag back with Integer.parseInt on its string form, so it must be an
		// integer column id.
		imageVideoMore.setTag(AndroidGlobalParams.COLUMN_ID_MEDIA_VIDEO);
		imageVideoMore.setOnClickListener(this.moreClick);
		mediaListWrap.addView(mediaSeperatorVideo, layoutParams);
		
		// Add 2nd media separator(audio)
		LinearLayout mediaSeperatorAudio = (LinearLayout)inflater.inflate(R.layout.list_item_media_seperator_homepage, mediaListWrap, false);
		mediaSeperatorAudio.setBackgroundResource(R.drawable.bocpressmediatabhomeaudiosectionbanner);
		layoutParams = (RelativeLayout.LayoutParams)mediaSeperatorAudio.getLayoutParams();
		layoutParams.addRule(RelativeLayout.ALIGN_LEFT, mediaSeperatorPlaceholderAudio.getId());					// align left with placehold left
		layoutParams.addRule(RelativeLayout.ALIGN_TOP, mediaSeperatorPlaceholderAudio.getId());					// align top with placehold top
		// OnClick for "more..."
		ImageView imageAudioMore = (ImageView)mediaSeperatorAudio.findViewById(R.id.media_more);
		imageAudioMore.setTag(AndroidGlobalParams.COLUMN_ID_MEDIA_AUDIO);
		imageAudioMore.setOnClickListener(this.moreClick);
		mediaListWrap.addView(mediaSeperatorAudio, layoutParams);
		
		// duplicate 1st media separator(video) to show while scrolling
		mediaSeperatorVideoDup = (LinearLayout)inflater.inflate(R.layout.list_item_media_seperator_homepage, view, false);
		mediaSeperatorVideoDup.setVisibility(View.INVISIBLE);
		mediaSeperatorVideoDup.setBackgroundResource(R.drawable.bocpressmediatabhomevideosectionbanner);
		// OnClick for "more..."
		ImageView imageVideoMoreDup = (ImageView)mediaSeperatorVideoDup.findViewById(R.id.media_more);
		imageVideoMoreDup.setTag(AndroidGlobalParams.COLUMN_ID_MEDIA_VIDEO);
		imageVideoMoreDup.setOnClickListener(this.moreClick);
		
		// add to main view process
		view.setVisibility(View.INVISIBLE);
		
		view.addView(customizedScrollView);
		view.addView(mediaSeperatorVideoDup);
		// Stores the views to show and the header title on the returned view under resource-keyed
		// tags.
		view.setTag(R.integer.tag_view_to_show, viewToShow);
		view.setTag(R.integer.tag_head_title, context.getText(R.string.media));
		
		MediaHomepageAsynHandler mediaHomepageAsynHandler = new MediaHomepageAsynHandler();
		mediaHomepageAsynHandler.execute();
	}
	
	/**
	 * Fills row i of a section from posts[i], finding the row by mediaViewBaseId + i. Only three
	 * rows exist per section, so it relies on posts holding at most three entries; with fewer
	 * posts, the other rows keep their earlier content.
	 */
	private void updateUI(Post[] posts, int mediaViewBaseId) {
		LinearLayout mediaListItem;
		Log.d(TAG, "Begin to update UI for media views(BaseID=" + mediaViewBaseId + "), posts.length=" + posts.length);
		
		//  update media list
		for (int i = 0; i < posts.length; i++) {
			mediaListItem = (LinearLayout)view.findViewById(mediaViewBaseId + i);
			mediaListItem.setTag(posts[i].getId());
			ImageView featureImage = (ImageView)mediaListItem.findViewById(R.id.media_list_item_homepage_image);
			TextView title = (TextView)mediaListItem.findViewById(R.id.media_list_item_homepage_title);
			TextView publishDate = (TextView)mediaListItem.findViewById(R.id.media_list_item_homepage_publish_date);
			TextView duration = (TextView)mediaListItem.findViewById(R.id.media_list_item_homepage_duration);
			
			// process binding image view
			
			String imgUrl = posts[i].getFeatureImage();
			// ImageLoader fetches the image asynchronously; both callbacks are empty, so image
			// errors are not handled here.
			imageLoader.bind(featureImage, imgUrl, new ImageLoader.Callback() {
				@Override
				public void onImageLoaded(final ImageView view, final String url) {
				}
				
				@Override
				public void onImageError(final ImageView view, final String url,
						final Throwable error) {
					
				}
			});	
			title.setText(posts[i].getTitle());
			publishDate.setText(posts[i].getPostDate());
			duration.setText(posts[i].getDuration());
		}
	}
	
	/**
	 * Loads both sections off the UI thread. A progress dialog covers the request, and the result
	 * flag set in doInBackground decides in onPostExecute between a failure toast and filling the
	 * UI.
	 */
	class MediaHomepageAsynHandler extends AsyncTask<Void, Void, Void> {
		private static final String TAG = "MediaHompageAsynHandler";
		private ProgressDialog dialog = null;
		private boolean result = true;
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Each run starts assuming success; any exception in doInBackground clears the flag.
			result = true;
			this.dialog = ProgressDialog.show(MediaHomepageViewHandler.this.context, "", context.getText(R.string.loading), true);
		}
		
		@Override
		protected Void doInBackground(Void... arg0) {
			try {
				// Get 3 media video for homepage
				OperationDataAdaptor params = new OperationDataAdaptor();
				params.setBegin(0L);
				params.setEnd(3L);
				params.setApplicationId(BaseActivity.appId);
				params.setColumnId(AndroidGlobalParams.COLUMN_ID_MEDIA_VIDEO);
				postVideo = BocWsClient.getSubColumnPostList(ClientAdaptor.getClientInfo(context), params);
				
				// Get 3 media audio for homepage
				OperationDataAdaptor paramsAudio = new OperationDataAdaptor();
				paramsAudio.setBegin(0L);
				paramsAudio.setEnd(3L);
				paramsAudio.setApplicationId(BaseActivity.appId);
				paramsAudio.setColumnId(AndroidGlobalParams.COLUMN_ID_MEDIA_AUDIO);
				postAudio = BocWsClient.getSubColumnPostList(ClientAdaptor.getClientInfo(context), paramsAudio);
			}
			catch (Exception e) {
				this.result = false;
				e.printStackTrace();
				Log.e(TAG, String.valueOf(e.getMessage()));
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			// Dismissed before the branch, so the dialog closes on success and on failure alike.
			dialog.dismiss();
			if (!this.result) {
				Toast.makeText(MediaHomepageViewHandler.this.context, context.getText(R.string.data_loading_fail_popup_msg), Toast.LENGTH_SHORT).show();
			} else {
				// Runs on the UI thread, where view updates are allowed.
				MediaHomepageViewHandler.this.updateUI(postVideo, AndroidGlobalParams.VID_BASE_MEDIA_VIDEO);
				MediaHomepageViewHandler.this.updateUI(postAudio, AndroidGlobalParams.VID_BASE_MEDIA_AUDIO);
				view.setVisibility(View.VISIBLE);
			}
		}
	}
	
	@Override
	public View getView() {
		return view;
	}

	@Override
	public void refreshView() {
	}

}
