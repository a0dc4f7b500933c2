/*
 * Builds and drives the detail screen for one news post chosen from a list. The constructor
 * inflates the layout and sets the prev/next header buttons from the post's list position. It then
 * fills in the title and date, loads the post body into a WebView through an HTML template, and
 * wires the footer buttons for rating, email forwarding and zoom. The prev/next listeners start a
 * NewsDataAsynHandler for the neighbouring position, and that task fetches the post and builds a
 * fresh instance of this class. The handlers share currentPostIndex, adapterView, rating and
 * zoomInit, so these must stay in step with the list the screen was opened from.
 */
package cn.lanvezo.boc.iforex.news;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.lanvezo.boc.iforex.BaseActivity;
import cn.lanvezo.boc.iforex.BaseViewHandler;
import cn.lanvezo.boc.iforex.BocApplication;
import cn.lanvezo.boc.iforex.R;
import cn.lanvezo.boc.iforex.Util;
import cn.lanvezo.boc.iforex.widget.imageviewer.ImgViewerActivity;
import cn.lanvezo.boc.iforex.wsclient.BocWsClient;
import cn.lanvezo.boc.iforex.wsclient.ClientAdaptor;
import cn.lanvezo.boc.iforex.wsclient.CommentAdaptor;
import cn.lanvezo.boc.iforex.wsclient.OperationDataAdaptor;

import com.baidu.mobstat.StatService;
import com.dranobex.boc.pojo.data.CommentSummary;
import com.dranobex.boc.pojo.data.Post;
import com.foound.widget.AmazingListView;

public class NewsContentViewHandler extends BaseViewHandler {
	private final static String TAG = NewsContentViewHandler.class.getSimpleName();
	/**
	 * Extra key under which a tapped image's URL is handed to ImgViewerActivity.
	 */
	private static final String ImageUrlKey = "ImageUrl";

	private final String mimeType = "text/html";
	private final String encoding = "utf-8";
	/**
	 * The %s receives the post body after formateContent; the viewport lets the user pinch-scale
	 * between 0.33 and 3.0 on top of the footer zoom buttons.
	 */
	private final String contentTemp = "<html><meta name=\"viewport\" content=\"width=device-width, height=device-height,initial-scale=1.0,minimum-scale=0.33,maximum-scale=3.0,user-scalable=yes\"/><body><span style=\"font-size:17px;font-family:Helvetica\">%s</span></body></html>";
	/**
	 * Email variant of the template, used only by forwardClick before the HTML is converted to
	 * styled text.
	 */
	private final String contentTempMail = "<html><meta name=\"viewport\" content=\"width=device-width, height=460\"/><body><font size=\"3\" face=\"Helvetica\">%s</font></body></html>";
	/**
	 * zoomInit counts zoom steps taken from the start value of 3, and the buttons stop at zoomMax
	 * or zoomMin. That allows three zoomIn calls up or three zoomOut calls down from the initial
	 * WebView scale.
	 */
	private final int zoomMax = 6;
	private final int zoomMin = 0;
	private int zoomInit = 3;
	/**
	 * Selected star count, 1 to 5; StarOnClickListener indexes tips with rating - 1, so a value
	 * outside that range would throw.
	 */
	private int rating = 3;
	private Post post = null;
	/**
	 * Adapter position of the shown post, used both to find neighbours for prev/next and to read
	 * the post id for rating.
	 */
	private int currentPostIndex;
	private RelativeLayout view;
	private AdapterView<?> adapterView;

	public RelativeLayout getView() {
		return view;
	}

	public NewsContentViewHandler(Activity activity, AdapterView<?> listView, int position, Post postdata) {
		// get view data
		super(activity);
		this.currentPostIndex = position;
		this.adapterView = listView;
		this.post = postdata;
		setViews(new View[] { headerTitleBackWrap, headerTitlePrevWrap, headerTitleNextWrap });
		view = (RelativeLayout) inflater.inflate(R.layout.content_news, null);
		view.setDrawingCacheEnabled(false);

		// set Event Listener
		headerTitleNextWrap.setOnClickListener(nextClick); // next page
		headerTitlePrevWrap.setOnClickListener(preClick); // previous page

		// Sectioned list: range is the half-open span [first, second) of the post's section, so
		// navigation stops at section edges; e.g. range (4, 9) disables prev at position 4 and
		// next at position 8.
		if (listView instanceof AmazingListView) {
			// get prev and next button status
			NewsColumnSectionListAdaptor newsAdaptor = (NewsColumnSectionListAdaptor) listView
					.getAdapter();
			Pair<Integer, Integer> range = newsAdaptor
					.getRangeForPosition(position);
			Log.d(TAG + "range:", range.first.toString() + "->"
					+ range.second.toString());
			Log.d(TAG + "current position:", new Integer(position).toString());

			if (position == range.first) {
				headerTitlePrev.setAlpha(128);
				headerTitlePrevWrap.setEnabled(false);
			} else {
				headerTitlePrev.setAlpha(255);
				headerTitlePrevWrap.setEnabled(true);
			}
			if (position == range.second - 1) {
				headerTitleNext.setAlpha(128);
				headerTitleNextWrap.setEnabled(false);
			} else {
				headerTitleNext.setAlpha(255);
				headerTitleNextWrap.setEnabled(true);
			}
		} else // do not use AmazingListView
		{
			// Plain list: prev is disabled only at position 1, and next at the last row before the
			// footers; e.g. 12 rows with one footer disables next at position 10.
			if (position == 1) {
				headerTitlePrev.setAlpha(128);
				headerTitlePrevWrap.setEnabled(false);
			} else {
				headerTitlePrev.setAlpha(255);
				headerTitlePrevWrap.setEnabled(true);
			}
			if (position == listView.getCount() - 1 - ((ListView) listView).getFooterViewsCount()) {
				headerTitleNext.setAlpha(128);
				headerTitleNextWrap.setEnabled(false);
			} else {
				headerTitleNext.setAlpha(255);
				headerTitleNextWrap.setEnabled(true);
			}

		}

		// get post and populate to ui
		try {

			// Any exception while filling the view is only logged, so the screen can be shown
			// partly populated.
			TextView newsTitle = (TextView) view.findViewById(R.id.content_news_title);
			newsTitle.setText(post.getTitle());
			TextView newsPublishDate = (TextView) view.findViewById(R.id.content_news_publish_date);
			newsPublishDate.setText(context.getString(R.string.publish_date) + post.getPostDate());
			WebView newsText = (WebView) view.findViewById(R.id.content_news_text);

			newsText.getSettings().setJavaScriptEnabled(true);
			// Taps on images open ImgViewerActivity with the image URL; any other link is loaded
			// into this same WebView. Returning true stops the WebView from handling the URL
			// itself a second time.
			newsText.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					WebView.HitTestResult hitTestResult = view.getHitTestResult();
					if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE ||
							hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
						Intent intent = new Intent (activity, ImgViewerActivity.class);
						intent.putExtra(ImageUrlKey, url);
						Log.d(TAG, "url=" + url);
						activity.startActivity(intent);
					} else {
						view.loadUrl(url);
					}
					return true;
				}
			});
			newsText.getSettings().setBuiltInZoomControls(false);
			newsText.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_INSET);
			newsText.getSettings().setDefaultTextEncodingName(encoding);
			newsText.setHorizontalScrollBarEnabled(false);
			// The body gets a paragraph wrapper if needed, then is loaded with a null base URL, so
			// relative links in the content have no base to resolve against.
			String textWithNoEncoding = String.format(contentTemp,formateContent(post.getContent()));
			newsText.loadDataWithBaseURL(null,textWithNoEncoding, mimeType, encoding,null);

			// get feedback
			ImageView footerRate = (ImageView) view.findViewById(R.id.footer_rate);
			// get forward
			ImageView footerForward = (ImageView) view.findViewById(R.id.footer_forward);
			// get zoom in
			ImageView footerZoomIn = (ImageView) view.findViewById(R.id.footer_zoom_in);
			// get zoom out
			ImageView footerZoomOut = (ImageView) view.findViewById(R.id.footer_zoom_out);

			footerRate.setOnClickListener(rateClick);
			footerForward.setOnClickListener(forwardClick);
			footerZoomIn.setOnClickListener(zoomInClick);
			footerZoomOut.setOnClickListener(zoomOutClick);

		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, String.valueOf(e.getMessage()), e);
		}
	}

	
	/**
	 * Returns "" for null, wraps in <p>…</p> any text not starting with "<p>" in any letter case,
	 * and otherwise returns it unchanged; e.g. "ab" becomes "<p>ab</p>" while "<P>x</P>" stays as
	 * is. The length check keeps substring from throwing on short strings.
	 */
	private String formateContent(String str) {
		if (str == null) return "";
		if (str.length() < 3 ) {
			return ("<p>" + str + "</p>");
		}
		if (!str.substring(0, 3).equalsIgnoreCase("<p>")) {
			return ("<p>" + str + "</p>");
		}
		
		return str;
	}
	/**
	 * One listener per star index 0..4, all sharing the same star and tip arrays; a tap lights
	 * stars 0..index, dims the rest and moves the visible tip to the new rating.
	 */
	private class StarOnClickListener implements View.OnClickListener {
		ImageView[] stars;
		TextView[] tips;
		private int index;

		public StarOnClickListener(int index, ImageView[] stars,
				TextView[] tips) {
			this.index = index;
			this.stars = stars;
			this.tips = tips;
		}

		@Override
		public void onClick(View v) {
			for (int i = 0; i < 5; i++) {
				if (i <= index) {
					stars[i].setImageResource(R.drawable.bocpressfeedbackactivestar);
				} else {
					stars[i].setImageResource(R.drawable.bocpressfeedbackdeactivestar);
				}
			}
			// E.g. rating 3 and a tap on index 4 hides tips[2], shows tips[4] and sets rating to
			// 5; tapping the already selected star changes only the star images.
			if (rating != index + 1) {
				tips[rating - 1].setVisibility(View.INVISIBLE);
				tips[index].setVisibility(View.VISIBLE);
				rating = index + 1;
			}
		}
	}

	// ////////////////////Event Handler/////////////////////////////
	// //////////////////////////////////////////////////////////////
	// feedback
	private View.OnClickListener rateClick = new View.OnClickListener() {
		// Loads the rating summary on a worker thread. The Handler is created here on the UI
		// thread, so showRateDialog runs back on the UI thread.
		@Override
		public void onClick(View v) {
			// get rating summary
			final OperationDataAdaptor data = new OperationDataAdaptor();
			data.setApplicationId(BaseActivity.appId);
			// The post id comes from the adapter row at currentPostIndex, not from the post field.
			data.setPostId(((Post) adapterView.getItemAtPosition(currentPostIndex)).getId());
			final Handler handler = new Handler();
			new Thread(new Runnable() {
				public void run() {
					CommentSummary summary = null;
					try {
						summary = BocWsClient.getCommentSummary(ClientAdaptor.getClientInfo(context), data);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
					final CommentSummary result = summary;
					handler.post(new Runnable() {
						public void run() {
							showRateDialog(result);
						}
					});
				}
			}).start();
		}

		private void showRateDialog(CommentSummary commentSummary) {
			// A new rating is offered when the summary is missing or its repeat flag is 0; any
			// other flag value shows the read-only summary dialog instead.
			if (commentSummary == null || commentSummary.getRepeatRatingFlag() == 0) {
				// dialog
				View layout = inflater.inflate(R.layout.content_rating_dialog, null);
				// Reset per dialog, so OK without tapping a star submits 3.
				rating = 3;
				TextView avgRating = (TextView) layout.findViewById(R.id.content_avg_rating);
				// the summary is missing when it could not be loaded
				if (commentSummary != null) {
					String format = context.getString(R.string.rating_dialog_msg_formatter);
					String msg = String.format(format, new Object[] {
										commentSummary.getRateCount(),
										commentSummary.getAvgRating()
									});
					avgRating.setText(msg);
				}
				ImageView[] stars = new ImageView[5];
				stars[0] = (ImageView) layout.findViewById(R.id.star_1);
				stars[1] = (ImageView) layout.findViewById(R.id.star_2);
				stars[2] = (ImageView) layout.findViewById(R.id.star_3);
				stars[3] = (ImageView) layout.findViewById(R.id.star_4);
				stars[4] = (ImageView) layout.findViewById(R.id.star_5);
				TextView[] tips = new TextView[5];
				tips[0] = (TextView) layout.findViewById(R.id.tip_star_1);
				tips[1] = (TextView) layout.findViewById(R.id.tip_star_2);
				tips[2] = (TextView) layout.findViewById(R.id.tip_star_3);
				tips[3] = (TextView) layout.findViewById(R.id.tip_star_4);
				tips[4] = (TextView) layout.findViewById(R.id.tip_star_5);
				for (int i = 0; i < 5; i++) {
					stars[i].setOnClickListener(new StarOnClickListener(i, stars, tips));
				}
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setView(layout);
				builder.setTitle(context.getString(R.string.rating_dialog_title));
				builder.setPositiveButton(context.getString(R.string.rating_dialog_ok),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,int which) {
								// Submits the rating on a worker thread; only a failure gives
								// feedback, as a toast posted back through the UI-thread handler.
								final CommentAdaptor comment = new CommentAdaptor();
								comment.setRating(rating);
								comment.setPostId(((Post) adapterView.getItemAtPosition(currentPostIndex)).getId());
								final Handler handler = new Handler();
								new Thread(new Runnable() {
									public void run() {
										try {
											BocWsClient.setComment(ClientAdaptor.getClientInfo(context), comment);
										} catch (Exception e) {
											e.printStackTrace();
											handler.post(new Runnable() {
												public void run() {
													Toast.makeText(context, "评分提交失败！", Toast.LENGTH_SHORT).show();
												}
											});
										}
									}
								}).start();
							}
						});
				builder.setNegativeButton(context.getString(R.string.rating_dialog_cancel),
						new DialogInterface.OnClickListener(){
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								
							}}
				);
				builder.setIcon(R.drawable.bocpressfeedbackactivestar);
				builder.show();
			} else {// show no repeat dialog
				// commentSummary cannot be null here because the null case took the first branch.
				View layout = inflater.inflate(R.layout.content_repeat_rating_dialog, null);
				TextView avgRating = (TextView) layout.findViewById(R.id.content_avg_rating);
				String format = context.getString(R.string.rating_dialog_norepeat_msg_formatter);
				String msg = String.format(format, new Object[] {
									commentSummary.getRateCount(),
									commentSummary.getAvgRating()
								});
				avgRating.setText(msg);
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setView(layout);
				builder.setTitle(context.getString(R.string.rating_dialog_title));
				builder.setNegativeButton(context.getString(R.string.rating_dialog_cancel),
						null);
				builder.setIcon(R.drawable.bocpressfeedbackactivestar);
				builder.show();
			}
		}
	};

	// forward
	private View.OnClickListener forwardClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// make email content
			String type = "text/html";
			// Forwarding uses the full post field loaded for this screen. The HTML body is
			// formatted by Util.FormatMailBody and converted by Html.fromHtml into styled text for
			// EXTRA_TEXT, and the chooser lets the user pick an app.
			String subject = post.getTitle();
			String body = String.format(contentTempMail,
					formateContent(post.getContent()));

			// send email
			Intent emailIntent = new Intent(Intent.ACTION_SEND);
			emailIntent.setType(type);
			emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
			emailIntent.putExtra(
					android.content.Intent.EXTRA_TEXT,
					Html.fromHtml(Util.FormatMailBody(body))
					);
			context.startActivity(Intent.createChooser(emailIntent,
					context.getString(R.string.email_client_choose_message)));
			// The statistics event is sent only when BocApplication.BaiDuTongJi_Flag is on.
			if (BocApplication.BaiDuTongJi_Flag) {
				StatService.onEvent(context, "opinion_forward",
						"资讯" + "_" + post.getId());
			}
		}
	};

	// zoom in
	private View.OnClickListener zoomInClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Each tap raises zoomInit and calls WebView.zoomIn. Below the maximum the button is
			// greyed for 500 ms to throttle taps. At the maximum no re-enable is scheduled, so it
			// stays disabled; e.g. from 3 the third tap reaches 6. Zoom out is re-enabled here
			// because any zoom in leaves room to go back.
			final ImageView footerZoomIn = (ImageView) view.findViewById(R.id.footer_zoom_in);
			final WebView newsText = (WebView) view.findViewById(R.id.content_news_text);
			zoomInit += 1;
			if (zoomInit < zoomMax) {
				footerZoomIn.setEnabled(false);
				footerZoomIn.setAlpha(128);
				Handler mHandler = new Handler();
				mHandler.postDelayed(new Runnable() {
					public void run() {
						footerZoomIn.setEnabled(true);
						footerZoomIn.setAlpha(255);
					}
				}, 500L);
			}
			newsText.zoomIn();
			if (zoomInit >= zoomMax) {
				footerZoomIn.setEnabled(false);
				footerZoomIn.setAlpha(128);
			}
			if (zoomInit >= zoomMin) {
				final ImageView footerZoomOut = (ImageView) view.findViewById(R.id.footer_zoom_out);
				footerZoomOut.setEnabled(true);
				footerZoomOut.setAlpha(255);
			}
			newsText.invalidate();
		}
	};

	// zoom out
	private View.OnClickListener zoomOutClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Mirror of zoom in: each tap lowers zoomInit. Above zoomMin the button is throttled
			// for 500 ms, and at 0 it stays disabled until a zoom in re-enables it.
			final WebView newsText = (WebView) view.findViewById(R.id.content_news_text);
			final ImageView footerZoomOut = (ImageView) view.findViewById(R.id.footer_zoom_out);
			zoomInit -= 1;
			if (zoomInit > zoomMin) {
				footerZoomOut.setEnabled(false);
				footerZoomOut.setAlpha(128);
				Handler mHandler = new Handler();
				mHandler.postDelayed(new Runnable() {
					public void run() {
						footerZoomOut.setEnabled(true);
						footerZoomOut.setAlpha(255);
					}
				}, 500L);
			}
			newsText.zoomOut();
			if (zoomInit < zoomMax) {
				ImageView footerZoomIn = (ImageView) view
						.findViewById(R.id.footer_zoom_in);
				footerZoomIn.setEnabled(true);
				footerZoomIn.setAlpha(255);
			}
			if (zoomInit <= zoomMin) {
				footerZoomOut.setEnabled(false);
				footerZoomOut.setAlpha(128);
			}
			newsText.invalidate();
		}
	};

	/**
	 * Starts loading only when index <= count - 2, i.e. a following row exists. Passing false
	 * tells the task to replace the current detail view on the back stack rather than stack
	 * another.
	 */
	private View.OnClickListener nextClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// next news
			if (currentPostIndex <= adapterView.getCount()-2) {
				// new data async task
				NewsDataAsynHandler handler = new NewsDataAsynHandler(
						currentPostIndex + 1,
						context.getString(R.string.loading_next),
						adapterView, context, false);
				handler.execute();
			}
		}
	};

	/**
	 * Loads the previous row when the index is at least 1, replacing this screen's back stack
	 * entry in the same way as nextClick.
	 */
	private View.OnClickListener preClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (currentPostIndex - 1 >= 0) {
				// new data async task
				NewsDataAsynHandler handler = new NewsDataAsynHandler(
						currentPostIndex - 1,
						context.getString(R.string.loading_prev),
						adapterView, context, false);
				handler.execute();
			}
		}
	};
}
