/*
 * Builds the reading screen for one message: the constructor inflates the layout, fills in the
 * title, date and a WebView, and wires up the header arrows and the four footer buttons. The rate
 * button fetches a comment summary on a worker thread, then posts back to the UI thread to open
 * either a star dialog or a read-only summary dialog. The star listeners and the OK button share
 * the outer rating field. The zoom buttons share the zoomInit counter to dim or enable each other.
 * Prev and next hand the neighbouring position to MoreMsgDataAsynHandler, which builds a new
 * instance of this class.
 */
package cn.lanvezo.boc.iforex.more.morecontenthandler;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.lanvezo.boc.iforex.BaseActivity;
import cn.lanvezo.boc.iforex.BaseViewHandler;
import cn.lanvezo.boc.iforex.R;
import cn.lanvezo.boc.iforex.Util;
import cn.lanvezo.boc.iforex.widget.imageviewer.ImgViewerActivity;
import cn.lanvezo.boc.iforex.wsclient.BocWsClient;
import cn.lanvezo.boc.iforex.wsclient.ClientAdaptor;
import cn.lanvezo.boc.iforex.wsclient.CommentAdaptor;
import cn.lanvezo.boc.iforex.wsclient.OperationDataAdaptor;

import com.dranobex.boc.pojo.data.CommentSummary;
import com.dranobex.boc.pojo.data.Post;
import com.dranobex.boc.pojo.data.PushMessage;

/**
 * Shows one message's post as HTML, with a footer for rating, forwarding by mail and zooming, and
 * header arrows that step to the neighbouring message of the list (0..getCount()-1).
 */
public class MoreMsgContentViewHandler extends BaseViewHandler {
	/**
	 * Extra key under which a tapped image's URL is passed to ImgViewerActivity.
	 */
	private static final String ImageUrlKey = "ImageUrl";
	private static final String TAG = "MoreMsgContentViewHandler";
	private final String mimeType = "text/html";
	private final String encoding = "utf-8";
	/**
	 * On-screen template whose %s receives the output of formateContent. The viewport lets the
	 * user scale the page from 0.33 to 3.0.
	 */
	private final String contentTemp = "<html><meta name=\"viewport\" content=\"width=device-width, height=device-height,initial-scale=1.0,minimum-scale=0.33,maximum-scale=3.0,user-scalable=yes\"/><body><span style=\"font-size:17px;font-family:Helvetica\">%s</span></body></html>";
	/**
	 * Template for the forwarded mail body, using a fixed-height viewport and a font tag in place
	 * of CSS.
	 */
	private final String contentTempMail = "<html><meta name=\"viewport\" content=\"width=device-width, height=460\"/><body><font size=\"3\" face=\"Helvetica\">%s</font></body></html>";
	private final int zoomMax = 6;
	private final int zoomMin = 0;
	/**
	 * Step counter kept between zoomMin 0 and zoomMax 6. Starting at 3, three zoom-ins (4, 5, 6)
	 * or three zoom-outs (2, 1, 0) reach a bound and dim that button.
	 */
	private int zoomInit = 3;
	private RelativeLayout view;
	/**
	 * Star count chosen in the rating dialog, 1 to 5. showRateDialog resets it to 3, and the OK
	 * button sends whatever value it holds.
	 */
	private int rating = 3;

	/**
	 * List position whose PushMessage gives the post id for rating. It also bounds the prev and
	 * next moves.
	 */
	private int currentPostIndex;
	private AdapterView<?> adapterView;

	private Post post = null;
   /**
    * The rate button runs the summary lookup off the UI thread, so the network call does not block
    * touch handling.
    */
   private View.OnClickListener rateClick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// The post id is the PushMessage's action extra parsed as a long. A non-numeric extra
			// throws NumberFormatException here on the UI thread.
			long postId = Long.parseLong(((PushMessage)adapterView.getItemAtPosition(currentPostIndex)).getMsgActionExtra());
			final OperationDataAdaptor operationDataAdaptor = new OperationDataAdaptor();
			operationDataAdaptor.setApplicationId(BaseActivity.appId);
			operationDataAdaptor.setPostId(postId);
			// This Handler is created inside onClick, so it is bound to the UI thread's looper.
			// That lets the worker thread show the dialog through it.
			final Handler handler = new Handler();
			new Thread(new Runnable() {
				@Override
				public void run() {
					CommentSummary summary = null;
					// A failed lookup leaves summary null. showRateDialog then treats the post as
					// not yet rated by this user and shows zero counts.
					try {
						summary = BocWsClient.getCommentSummary(ClientAdaptor.getClientInfo(context),operationDataAdaptor);
					} catch (Exception e) {
						e.printStackTrace();
					}
					final CommentSummary result = summary;
					handler.post(new Runnable() {
						@Override
						public void run() {
							showRateDialog(result);
						}
					});
				}
			}).start();
		}

		private void showRateDialog(CommentSummary commSum) {
			// A null summary or a repeat flag of 0 opens the star dialog. Any other flag value
			// opens a read-only dialog with the count and average.
			if(commSum == null || commSum.getRepeatRatingFlag() == 0){
				View contentView = inflater.inflate(R.layout.content_rating_dialog, null);
				// The reset keeps tips[rating-1] in StarOnClickListener pointing at the third tip
				// on the first tap of each new dialog.
				rating = 3;
				TextView avgRating = (TextView) contentView.findViewById(R.id.content_avg_rating);
				String format = context.getString(R.string.rating_dialog_msg_formatter);
				// With a null summary the formatter receives 0L and 0.0. Otherwise it receives the
				// rate count and the average rating.
				String msg = String.format(format, commSum == null ? 0L : commSum.getRateCount(),commSum == null ? 0.0 : commSum.getAvgRating());
				avgRating.setText(msg);
				
				ImageView star01 = (ImageView) contentView.findViewById(R.id.star_1);
				ImageView star02 = (ImageView) contentView.findViewById(R.id.star_2);
				ImageView star03 = (ImageView) contentView.findViewById(R.id.star_3);
				ImageView star04 = (ImageView) contentView.findViewById(R.id.star_4);
				ImageView star05 = (ImageView) contentView.findViewById(R.id.star_5);
				ImageView[] stars = {star01,star02,star03,star04,star05};
				TextView tip_01 = (TextView) contentView.findViewById(R.id.tip_star_1);
				TextView tip_02 = (TextView) contentView.findViewById(R.id.tip_star_2);
				TextView tip_03 = (TextView) contentView.findViewById(R.id.tip_star_3);
				TextView tip_04 = (TextView) contentView.findViewById(R.id.tip_star_4);
				TextView tip_05 = (TextView) contentView.findViewById(R.id.tip_star_5);
				TextView[] tips = {tip_01,tip_02,tip_03,tip_04,tip_05};

				// Each listener captures its own index, 0 to 4, together with the shared star and
				// tip arrays.
				for (int i = 0; i < 5; i++) {
					stars[i].setOnClickListener(new StarOnClickListener(i, stars,tips));
				}

				AlertDialog.Builder alertBuilder = new AlertDialog.Builder(
						context);

				alertBuilder.setView(contentView);
				alertBuilder.setTitle(context
						.getString(R.string.rating_dialog_title));
				alertBuilder.setPositiveButton(
						context.getString(R.string.rating_dialog_ok),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
												int which) {

								// The post id is read again when OK is pressed, from the same
								// fixed position.
								long postId = Long.parseLong(((PushMessage)adapterView.getItemAtPosition(currentPostIndex)).getMsgActionExtra());
								final CommentAdaptor commentAdaptor = new CommentAdaptor();
								// This is the rating from the last star tap, or 3 if no star was
								// tapped.
								commentAdaptor.setRating(rating);
								commentAdaptor.setPostId(postId);
								final Handler handler = new Handler();
								new Thread(new Runnable() {
									@Override
									public void run() {
										try {
											// Success gives no feedback. Only an exception posts a
											// failure toast back to the UI thread.
											BocWsClient.setComment(ClientAdaptor.getClientInfo(context), commentAdaptor);
										} catch (Exception e) {
											e.printStackTrace();
											handler.post(new Runnable() {
												@Override
												public void run() {
													Toast.makeText(context, "评分提交失败！", Toast.LENGTH_SHORT).show();
												}
											});
										}
									}
								}).start();
							}
						});

				alertBuilder.setNegativeButton(
						context.getString(R.string.rating_dialog_cancel),
						new DialogInterface.OnClickListener() {
							// Apart from the dialog's own dismissal, cancel does nothing.
							public void onClick(DialogInterface dialog,
									int which) {

							}
						});

				alertBuilder.setIcon(R.drawable.bocpressfeedbackactivestar);
				alertBuilder.show();
			}else {
				// Read-only branch: commSum is non-null here because the null case took the first
				// branch.
				View contentView = inflater.inflate(R.layout.content_repeat_rating_dialog, null);
				TextView avgRating = (TextView) contentView.findViewById(R.id.content_avg_rating);
				String format = context.getString(R.string.rating_dialog_norepeat_msg_formatter);
				String msg = String.format(format, commSum.getRateCount(),commSum.getAvgRating());
				avgRating.setText(msg);
				AlertDialog.Builder alertBuilder = new AlertDialog.Builder(
						context);
				alertBuilder.setView(contentView);
				alertBuilder.setTitle(context
						.getString(R.string.rating_dialog_title));
				alertBuilder.setNegativeButton(
						context.getString(R.string.rating_dialog_cancel),null);
				alertBuilder.setIcon(R.drawable.bocpressfeedbackactivestar);
				alertBuilder.show();
			}
			
		}
	};
	
	/**
	 * currentIndex is a position of the message list, 0..getCount()-1.
	 */
	public MoreMsgContentViewHandler(final Activity context, AdapterView<?> adapterView, int currentIndex, Post post) {
		super(context);
		this.currentPostIndex = currentIndex;
		this.adapterView = adapterView;
		this.post = post;
		setViews(new View[] { headerTitleBackWrap });
		view = (RelativeLayout) inflater.inflate(R.layout.content_news, null);
		view.setDrawingCacheEnabled(false);
		
		headerTitleNextWrap.setOnClickListener(nextClick);
		headerTitlePrevWrap.setOnClickListener(preClick);
		// Position 0 is the first one shown, so "previous" is dimmed (alpha 128 of 255) and
		// disabled.
		if(currentIndex == 0){//disable
			headerTitlePrev.setAlpha(128);
			headerTitlePrevWrap.setEnabled(false);
		}else {
			headerTitlePrev.setAlpha(255);
			headerTitlePrevWrap.setEnabled(true);
		}
		// Position getCount()-1 is the last one shown, so "next" is dimmed and disabled.
		if(currentIndex == adapterView.getCount()-1){//disable
			headerTitleNext.setAlpha(128);
			headerTitleNextWrap.setEnabled(false);
		}else {
			headerTitleNext.setAlpha(255);
			headerTitleNextWrap.setEnabled(true);
		}
			
		// Any exception while filling the views is logged and swallowed. Views and footer
		// listeners after the failing step are then left unset.
		try {
			TextView newsTitle = (TextView) view
					.findViewById(R.id.content_news_title);
			newsTitle.setText(post.getTitle());
			TextView newsPublishDate = (TextView) view
					.findViewById(R.id.content_news_publish_date);
			newsPublishDate.setText(new StringBuilder().append(
					context.getString(R.string.publish_date)).append(
					post.getPostDate()).toString());
			WebView newsText = (WebView) view
					.findViewById(R.id.content_news_text);
			newsText.getSettings().setJavaScriptEnabled(true);
			newsText.setWebViewClient(new WebViewClient()
			{
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url)
				{
					// The hit test of the last touch decides the action. Hit types 5 and
					// SRC_IMAGE_ANCHOR_TYPE open the image viewer with the URL; any other link
					// loads in this same WebView. Returning true tells the WebView this code has
					// handled the URL.
					WebView.HitTestResult hr = view.getHitTestResult();
					if (hr.getType() == 5 || hr.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)
					{
						Intent intent = new Intent(context, ImgViewerActivity.class);
						intent.putExtra(ImageUrlKey, url);
						Log.d(TAG, "url=" + url);
						context.startActivity(intent);
					}
					else
					{
						view.loadUrl(url);
					}
					return true;
				}
			});
			newsText.getSettings().setBuiltInZoomControls(false);
			
			newsText.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_INSET);
			newsText.getSettings().setDefaultTextEncodingName("utf-8");
			newsText.setHorizontalScrollBarEnabled(false);
			// For example, content "Hello" becomes "<p>Hello</p>" inside the span of contentTemp.
			// A null content gives an empty span.
			String textWithNoEncoding = String.format(contentTemp, formateContent(post.getContent()));
			// A null base URL with the text/html type and utf-8 encoding loads the formatted
			// string as the page.
			newsText.loadDataWithBaseURL(null, textWithNoEncoding, mimeType, encoding, null);
			
			ImageView footer_rate = (ImageView) view
					.findViewById(R.id.footer_rate);
			ImageView footer_forward = (ImageView) view
					.findViewById(R.id.footer_forward);
			ImageView footer_zoom_in = (ImageView) view
					.findViewById(R.id.footer_zoom_in);
			ImageView footer_zoom_out = (ImageView) view
					.findViewById(R.id.footer_zoom_out);
			footer_rate.setOnClickListener(rateClick);
			footer_forward.setOnClickListener(forwardClick);
			footer_zoom_in.setOnClickListener(zoomInClick);
			footer_zoom_out.setOnClickListener(zoomOutClick);
		} catch (Exception ex) {
			ex.printStackTrace();
			Log.e(TAG, String.valueOf(ex.getMessage()));
		}

	}

	/**
	 * Star listener: tapping star i lights stars 0 to i and moves the visible tip, all inside one
	 * dialog's arrays.
	 */
	private class StarOnClickListener implements View.OnClickListener {
		private int index;
		ImageView[] stars;
		TextView[] tips;

		public StarOnClickListener(int index, ImageView[] stars,TextView[] tips) {
			this.index = index;
			this.stars = stars;
			this.tips = tips;
		}

		@Override
		public void onClick(View arg0) {
			// For example, index 2 lights stars 0, 1 and 2 and dims stars 3 and 4.
			for (int i = 0; i < 5; i++) {
				if (i <= index) {
					stars[i].setImageResource(R.drawable.bocpressfeedbackactivestar);					
				} else {
					stars[i].setImageResource(R.drawable.bocpressfeedbackdeactivestar);
				}
			}
			// tips[rating-1] is the tip for the previous choice. For example, with rating 3,
			// tapping star index 1 hides tips[2], shows tips[1] and sets rating to 2. Each new
			// dialog starts again at 3.
			if(rating != index+1){//not the same rate
				tips[rating-1].setVisibility(View.INVISIBLE);
				tips[index].setVisibility(View.VISIBLE);
				rating = index + 1;
			}
		}
	}

   /**
    * Forwarding builds the body from the same content using contentTempMail. The body then goes
    * through Util.FormatMailBody and Html.fromHtml, so EXTRA_TEXT carries styled text, and the
    * chooser lets the user pick a mail app.
    */
   private View.OnClickListener forwardClick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			String type = "text/html";
			String subject = post.getTitle();
			String body = String.format(contentTempMail,
					formateContent(post.getContent()));
			final Intent emailIntent = new Intent(
					android.content.Intent.ACTION_SEND);
			emailIntent.setType(type);
			emailIntent
					.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
			emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,
					Html.fromHtml(Util.FormatMailBody(body)));

			context.startActivity(Intent.createChooser(
					emailIntent,
					context.getString(R.string.email_client_choose_message)));
		}
	};
	
	/**
	 * Zoom-in raises the counter before checking it, so the checks below see the level after this
	 * tap.
	 */
	private View.OnClickListener zoomInClick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			final ImageView footer_zoom_in = (ImageView) view
					.findViewById(R.id.footer_zoom_in);
			WebView newsText = (WebView) view
					.findViewById(R.id.content_news_text);
			zoomInit++;
			// Below the maximum, the button is dimmed and disabled, then restored after 500 ms.
			// This limits it to one tap per half second.
			if (zoomInit < zoomMax) {
				footer_zoom_in.setEnabled(false);
				footer_zoom_in.setAlpha(128);
				Handler mHandler = new Handler();
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						footer_zoom_in.setEnabled(true);
						footer_zoom_in.setAlpha(255);
					}
				}, 500);
			}
			newsText.zoomIn();
			// At the maximum no delayed restore was scheduled, so the button stays dimmed. For
			// example, going from 5 to 6 skips the branch above and lands here.
			if (zoomInit >= zoomMax) {
				footer_zoom_in.setEnabled(false);
				footer_zoom_in.setAlpha(128);
			}
			// The counter never goes below zoomMin after an increment, so each zoom-in re-enables
			// zoom-out.
			if (zoomInit >= zoomMin) {
				ImageView footer_zoom_out = (ImageView) view
						.findViewById(R.id.footer_zoom_out);
				footer_zoom_out.setEnabled(true);
				footer_zoom_out.setAlpha(255);
			}
			newsText.invalidate();
		}
	};
	private View.OnClickListener zoomOutClick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			WebView newsText = (WebView) view
					.findViewById(R.id.content_news_text);
			final ImageView footer_zoom_out = (ImageView) view
					.findViewById(R.id.footer_zoom_out);
			// This mirrors zoom-in: the counter is lowered first. Going from 1 to 0 skips the 500
			// ms restore, and the check at the end leaves zoom-out disabled.
			zoomInit--;
			if (zoomInit > zoomMin) {
				footer_zoom_out.setEnabled(false);
				footer_zoom_out.setAlpha(128);
				Handler mHandler = new Handler();
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						footer_zoom_out.setEnabled(true);
						footer_zoom_out.setAlpha(255);
					}
				}, 500);
			}
			newsText.zoomOut();
			// After any zoom-out the counter is below 6, so zoom-in is enabled again.
			if (zoomInit < zoomMax) {
				ImageView footer_zoom_in = (ImageView) view
						.findViewById(R.id.footer_zoom_in);
				footer_zoom_in.setEnabled(true);
				footer_zoom_in.setAlpha(255);
			}
			if (zoomInit <= zoomMin) {
				footer_zoom_out.setEnabled(false);
				footer_zoom_out.setAlpha(128);
			}
			newsText.invalidate();
		}
	};
	
	private View.OnClickListener nextClick = new View.OnClickListener(){

		@Override
		public void onClick(View v) {
			// Stops at getCount()-1, matching the bound used in the constructor.
			if(currentPostIndex < adapterView.getCount()-1){
				// Passing false for enterByClickListItem makes the loader pop this screen's view
				// before pushing the next one. The back stack then holds only one content view.
				MoreMsgDataAsynHandler newsDataAsynHandler = new MoreMsgDataAsynHandler(currentPostIndex+1, context.getString(R.string.loading_next),adapterView, context, false);
				newsDataAsynHandler.execute();
			}
		}
		
	};
	private View.OnClickListener preClick= new View.OnClickListener(){

		@Override
		public void onClick(View v) {
			// Only moves to positions of 0 or more.
			if(currentPostIndex > 0){
				MoreMsgDataAsynHandler newsDataAsynHandler = new MoreMsgDataAsynHandler(currentPostIndex-1, context.getString(R.string.loading_prev),adapterView, context, false);
				newsDataAsynHandler.execute();
			}
		}
		
	};

	/**
	 * Wraps the content in a paragraph unless its first three characters equal "<p>", ignoring
	 * case. For example, null gives "", "Hi" gives "<p>Hi</p>" and "<P>x</P>" stays unchanged. "<p
	 * class=a>x</p>" is wrapped, because its first three characters are "<p ".
	 */
	private String formateContent(String orginalContent) {
		if (orginalContent == null) {
			return "";
		}
		String content = orginalContent;

		if (content.length() < 3) {
			content = "<p>" + content + "</p>";
		} else {
			String subString = content.substring(0, 3);
			if (!subString.equalsIgnoreCase("<p>")) {
				content = "<p>" + content + "</p>";
			}
		}
		return content;
	}

	/**
	 * Returns the inflated layout, which the loader adds to mainView and pushes on the back stack.
	 */
	public RelativeLayout getView() {
		return view;
	}
}
