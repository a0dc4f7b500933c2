/*
 * Shows one post from an array of posts: a WebView for the body, a title, a publish date, header
 * buttons that step to the previous or next post, and footer buttons for rating, forwarding by
 * mail and zooming. prepareView and the previous/next listeners show a progress dialog and start
 * an UpdateDataRunner on a new thread. The runner fetches the post at currentPostIndex through
 * BocWsClient, stores the result in post or fault, and sends a message to msgHandler. On the main
 * thread, msgHandler then either calls updateContent or reports the error and undoes the index
 * step. currentPostIndex, post, fault, dialog and rating are shared between the UI thread, worker
 * threads and listeners, and updateContent needs post to be set first.
 */
package cn.lanvezo.boc.iforex.quote.quotesubhandler;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.lanvezo.boc.iforex.BaseActivity;
import cn.lanvezo.boc.iforex.BaseViewHandler;
import cn.lanvezo.boc.iforex.BocApplication;
import cn.lanvezo.boc.iforex.IViewHandler;
import cn.lanvezo.boc.iforex.R;
import cn.lanvezo.boc.iforex.Util;
import cn.lanvezo.boc.iforex.listener.OnActivityLifeCycleTransitionListener;
import cn.lanvezo.boc.iforex.widget.imageviewer.ImgViewerActivity;
import cn.lanvezo.boc.iforex.wsclient.BocWsClient;
import cn.lanvezo.boc.iforex.wsclient.ClientAdaptor;
import cn.lanvezo.boc.iforex.wsclient.CommentAdaptor;
import cn.lanvezo.boc.iforex.wsclient.OperationDataAdaptor;

import com.baidu.mobstat.StatService;
import com.dranobex.boc.pojo.data.CommentSummary;
import com.dranobex.boc.pojo.data.Fault;
import com.dranobex.boc.pojo.data.Post;

public class NewsContentViewHandler extends BaseViewHandler implements AbstractContentHandler{

	private LinearLayout mainFrame;
	/**
	 * MIME type and charset passed to loadDataWithBaseURL; the charset is also set as the
	 * WebView's default text encoding.
	 */
	private final String mimeType = "text/html";
	private final String encoding = "utf-8";
	/**
	 * Page template for the WebView: its single %s receives the body returned by formateContent,
	 * and the viewport lets the user scale the page from 0.33 to 3.0.
	 */
	private final String contentTemp =
	"<html><meta name=\"viewport\" content=\"width=device-width, height=device-height,initial-scale=1.0,minimum-scale=0.33,maximum-scale=3.0,user-scalable=yes\"/>" +
	"<body\"><span style=\"font-size:17px;font-family:Helvetica\">%s</span></body></html>";
	/**
	 * Mail template: its %s gets the same formatted body, which Util.FormatMailBody and
	 * Html.fromHtml then turn into the EXTRA_TEXT of the send intent.
	 */
	private final String contentTempMail = 
	"<html><meta name=\"viewport\" content=\"width=device-width, height=460\"/>" +
	"<body><font size=\"3\" face=\"Helvetica\">%s</font></body></html>";
	/**
	 * Remembers which way the last previous/next click moved currentPostIndex, so msgHandler can
	 * undo it if that download fails; it starts at -1, so a failure before any navigation undoes
	 * nothing.
	 */
	private int updatePostDirection = -1;
	public static final int UPDATE_POST_FORWARD = 0;
	public static final int UPDATE_POST_BACKWARD = 1;
	
	/**
	 * Set by UpdateDataRunner when the service throws a Fault and cleared at the start of each
	 * fetch; msgHandler uses it to pick the error text and redirect.
	 */
	private Fault fault;
	public static final String TAG = "NewsContentViewHandler";
	/**
	 * Post currently shown; the worker thread replaces it only when a fetch returns a non-null
	 * post.
	 */
	private Post post;
	/**
	 * zoomInit counts zoom steps between zoomMin and zoomMax; from the default of 3 that allows
	 * three zoomIn and three zoomOut steps before the matching button is disabled.
	 */
	private final int zoomMax = 6;
	private final int zoomMin = 0;
	private final int defaultZoom = 3; // default zoom level
	private int zoomInit = defaultZoom;
	
	/**
	 * Message codes sent by UpdateDataRunner and handled by msgHandler.
	 */
	public static final int UPDATE_POST_MSG = 1;
	public static final int DOWNLOAD_POST_FAIL = 2;
	private Post[] postList = null;
	/**
	 * Index into postList of the post being shown or fetched; it is changed before a fetch starts,
	 * and a failed fetch undoes that change.
	 */
	private int currentPostIndex;
	
	/**
	 * Progress dialog opened by prepareView, nextClick and preClick, and dismissed by msgHandler
	 * on both success and failure.
	 */
	private ProgressDialog dialog;
	private RelativeLayout view;
	private WebView newsText = null;
	private ScrollView scrollContent = null;
	/**
	 * Set through setParentHandler and cast to IViewHandler when a fault asks for a purchase or
	 * login redirect.
	 */
	private AbstractContentHandler parentViewHandler = null;
	
	/**
	 * Inflates the content layout once and wires the header navigation; no post is loaded until
	 * prepareView runs.
	 */
	public NewsContentViewHandler(Activity context, Post[] postList, int index) {
		super(context);
		
		this.currentPostIndex = index;
		this.postList = postList;
		
		setViews(new View[]{
				headerTitleBackWrap,
				headerTitlePrevWrap,
				headerTitleNextWrap});
		
		this.view = (RelativeLayout) this.inflater.inflate(R.layout.content_news, null);
		this.newsText = (WebView) view.findViewById(R.id.content_news_text);
		this.scrollContent = (ScrollView) this.view.findViewById(R.id.content_opinion_scrollview);
		
		this.headerTitleNextWrap.setOnClickListener(nextClick);
		this.headerTitlePrevWrap.setOnClickListener(preClick);
		
		this.newsText.getSettings().setJavaScriptEnabled(true);
	}
	
	/**
	 * Runs on the main thread after a successful fetch and rebuilds every part of the screen from
	 * post and currentPostIndex.
	 */
	private void updateContent() {
		setViews(new View[]{
				headerTitleBackWrap,
				headerTitlePrevWrap,
				headerTitleNextWrap});
		
		//process event for previous & next
		if (currentPostIndex == 0) {
			this.headerTitlePrev.setAlpha(128);
			this.headerTitlePrevWrap.setEnabled(false);
		} else {
			this.headerTitlePrev.setAlpha(255);
			this.headerTitlePrevWrap.setEnabled(true);
		}
		
		if (currentPostIndex == postList.length - 1) {
			this.headerTitleNext.setAlpha(128);
			this.headerTitleNextWrap.setEnabled(false);
		} else {
			this.headerTitleNext.setAlpha(255);
			this.headerTitleNextWrap.setEnabled(true);
		}
		
		//title
		if(!this.post.getColumn().getName().equals(""))
			this.headerTitleText.setText(this.post.getColumn().getName());
		
		//reset zoom control status
		this.zoomInit = defaultZoom;
		ImageView footerZoomIn = (ImageView) this.view.findViewById(R.id.footer_zoom_in);
		ImageView footerZoomOut = (ImageView) this.view.findViewById(R.id.footer_zoom_out);
		footerZoomIn.setEnabled(true);
		footerZoomIn.setAlpha(255);
		footerZoomOut.setEnabled(true);
		footerZoomOut.setAlpha(255);
		
		//Set view template
		this.scrollContent.scrollTo(0, 0);
		this.newsText.scrollTo(0, 0);
				
		TextView newsTitle = (TextView) this.view.findViewById(R.id.content_news_title);
		newsTitle.setText(post.getTitle());
		TextView newsPublishDate = (TextView) view.findViewById(R.id.content_news_publish_date);
		newsPublishDate.setText(this.context.getString(R.string.publish_date) + post.getPostDate());
		
		// A new client is set on each update; because it always returns true, the WebView never
		// handles navigation itself: image hits open ImgViewerActivity with the URL under
		// ImageUrlKey, and other URLs are loaded through loadUrl.
		this.newsText.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				WebView.HitTestResult hitTestResult = view.getHitTestResult();

				// images open in the image viewer, other links load in place
				if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE
						|| hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)
				{  
					Intent intent = new Intent(context, ImgViewerActivity.class);
					intent.putExtra(ImageUrlKey, url);
					context.startActivity(intent);
				} else {
					view.loadUrl(url);
				}
				return true;
			}
		});
		
		this.newsText.getSettings().setBuiltInZoomControls(false);
		this.newsText.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);
		this.newsText.getSettings().setDefaultTextEncodingName(encoding);
		this.newsText.setHorizontalScrollBarEnabled(false);
		// The body is wrapped in a paragraph when needed and placed into the page template before
		// being loaded as data with no base URL.
		String textWithNoEncoding = String.format(contentTemp, formateContent(post.getContent()));
		this.newsText.loadDataWithBaseURL(null, textWithNoEncoding, mimeType, encoding, null);
		
		// Footer listeners are attached again on each update; each attachment replaces the
		// previous one.
		ImageView footerRate = (ImageView) this.view.findViewById(R.id.footer_rate);
		ImageView footerForward = (ImageView) this.view.findViewById(R.id.footer_forward);
		footerRate.setOnClickListener(rateClick);
		footerForward.setOnClickListener(forwardClick);
		footerZoomIn.setOnClickListener(zoomInClick);
		footerZoomOut.setOnClickListener(zoomOutClick);
	}
	/**
	 * Makes sure the content starts with a paragraph tag: null gives "", "Hi" gives "<p>Hi</p>",
	 * "<P>text" is left as is (the check ignores case), and "<div>x</div>" becomes
	 * "<p><div>x</div></p>".
	 */
	private String formateContent(String str)
	{
		if(str==null)
		{
			str="";
			return str;
		}
		if(str.length()<3)
		{
			str="<p>"+str+"</p>";
			return str;
		}
		
		if(!str.substring(0, 3).equalsIgnoreCase("<p>"))
		{
			str="<p>"+str+"</p>";
			return str;
		}
		return str;
		
	}
		/**
		 * Fetches the comment summary for the current post on a background thread; any exception
		 * leaves the summary null, and the dialog is then built on the main thread through
		 * msgHandler.post.
		 */
		private View.OnClickListener rateClick = new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				final OperationDataAdaptor data = new OperationDataAdaptor();
				data.setApplicationId(BaseActivity.appId);
				data.setPostId(postList[currentPostIndex].getId());
				new Thread(new Runnable() {
					public void run() {
						CommentSummary summary = null;
						try {
							summary = BocWsClient.getCommentSummary(
									ClientAdaptor.getClientInfo(context), data);
						} catch (Exception e1) {
							e1.printStackTrace();
						}
						final CommentSummary commentSummary = summary;
						msgHandler.post(new Runnable() {
							public void run() {
								showRatingDialog(commentSummary);
							}
						});
					}
				}).start();
			}
		};
		
		/**
		 * A null summary, or a repeat flag of 0, gives the interactive star dialog, where a null
		 * summary shows a count of 0 and an average of 0.0; any other summary gives a read-only
		 * dialog with only a cancel button.
		 */
		private void showRatingDialog(CommentSummary commentSummary) {
				
				if (commentSummary == null || (commentSummary.getRepeatRatingFlag() == 0)) {
					
					View layout = inflater.inflate(R.layout.content_rating_dialog, null);
					// Starts the dialog at three stars; StarOnClickListener hides tips[rating -
					// 1], so rating must stay between 1 and 5 and match the tip that is visible.
					rating = 3;
					TextView avgRating = (TextView) layout.findViewById(R.id.content_avg_rating);
					String format = context.getString(R.string.rating_dialog_msg_formatter);
					String msg = String.format(format, commentSummary == null ? 0L : commentSummary.getRateCount(),
							commentSummary == null ? 0.0 : commentSummary.getAvgRating());
					avgRating.setText(msg);
					
					ImageView[] stars = new ImageView[]{
						(ImageView) layout.findViewById(R.id.star_1),
						(ImageView)	layout.findViewById(R.id.star_2),
						(ImageView)	layout.findViewById(R.id.star_3),
						(ImageView)	layout.findViewById(R.id.star_4),
						(ImageView)	layout.findViewById(R.id.star_5)};
						
					TextView[] tips = new TextView[] {
						(TextView) layout.findViewById(R.id.tip_star_1),
						(TextView) layout.findViewById(R.id.tip_star_2),
						(TextView) layout.findViewById(R.id.tip_star_3),
						(TextView) layout.findViewById(R.id.tip_star_4),
						(TextView) layout.findViewById(R.id.tip_star_5) };
					
					// Each star gets its own listener holding its 0-based position and the shared
					// star and tip arrays.
					for (int i = 0; i < 5; i++) {
						stars[i].setOnClickListener(new StarOnClickListener(i, stars, tips));
					}
					
					AlertDialog.Builder builder = new AlertDialog.Builder(context);
					builder.setView(layout);
					
					builder.setTitle(context.getString(R.string.rating_dialog_title));
					// The rating is read when OK is pressed and sent on a new thread; a failure
					// shows a short toast through msgHandler.
					builder.setPositiveButton(context.getString(R.string.rating_dialog_ok),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									final CommentAdaptor comment = new CommentAdaptor();
									comment.setRating(rating);
									comment.setPostId(postList[currentPostIndex]
											.getId());
									new Thread(new Runnable() {
										public void run() {
											try {
												BocWsClient.setComment(
														ClientAdaptor
																.getClientInfo(context),
														comment);
											} catch (Exception e) {
												e.printStackTrace();
												msgHandler.post(new Runnable() {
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
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {
								}
							});

					builder.setIcon(R.drawable.bocpressfeedbackactivestar);
					builder.show();

				} else {
					
					// Read-only branch: it shows the count and average from the summary and offers
					// no way to submit.
					View layout = inflater.inflate(R.layout.content_repeat_rating_dialog, null);
					TextView avgRating = (TextView) layout.findViewById(R.id.content_avg_rating);
					String format = context.getString(R.string.rating_dialog_norepeat_msg_formatter);
					String msg = String.format(format, commentSummary.getRateCount(),
							commentSummary.getAvgRating());
					avgRating.setText(msg);
					
					AlertDialog.Builder builder = new AlertDialog.Builder(context);
					builder.setView(layout);
					
					builder.setTitle(context.getString(R.string.rating_dialog_title));
					builder.setNegativeButton(context.getString(R.string.rating_dialog_cancel), null);
					
					builder.setIcon(R.drawable.bocpressfeedbackactivestar);
					builder.show();
				}
				
		}
		
		/**
		 * Sends the current post's title and HTML body through an ACTION_SEND chooser, and records
		 * two stat events tagged with the column id and post id when
		 * BocApplication.BaiDuTongJi_Flag is set.
		 */
		private View.OnClickListener forwardClick = new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {

				String type      = "text/html";
			    String subject   = post.getTitle();
			    String body = String.format(contentTempMail, formateContent(post.getContent()));

			    Intent emailIntent = new Intent(Intent.ACTION_SEND);
			    emailIntent.setType(type);
			    emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
			    emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, 
			    		Html.fromHtml(Util.FormatMailBody(body)));

			    context.startActivity(Intent.createChooser(emailIntent, context.getString(R.string.email_client_choose_message)));
			    
			    if(BocApplication.BaiDuTongJi_Flag){
			    	StatService.onEvent(context, "ForwardCatalog", "catalog_" + post.getColumn().getId());
			    	StatService.onEvent(context, "ForwardArticle", "article_" + post.getId());
			    }
			}
			
		};
		
		/**
		 * Adds one zoom step; below the maximum the button is disabled for 500 ms to slow repeated
		 * taps. Starting from 3, zoomInit becomes 4 and the button comes back after the delay;
		 * starting from 5, it becomes 6, there is no delay, and the button stays disabled.
		 */
		private View.OnClickListener zoomInClick = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ImageView footerZoomIn = (ImageView) view.findViewById(R.id.footer_zoom_in);
				// Looks up the same WebView again and stores it back into the field.
				newsText = (WebView) view.findViewById(R.id.content_news_text);

				zoomInit += 1;
				
				//briefly disable the button to throttle rapid clicks
				if (zoomInit < zoomMax) {
					footerZoomIn.setEnabled(false);
					footerZoomIn.setAlpha(128);
					
					Handler mHandler = new Handler();
					mHandler.postDelayed(new Runnable() {
						public void run() {
							footerZoomIn.setEnabled(true);
							footerZoomIn.setAlpha(255);
						}
					}, 500);
				}
				
				newsText.zoomIn();
								
				//disable at the maximum zoom level
				if (zoomInit >= zoomMax) {
					footerZoomIn.setEnabled(false);
					footerZoomIn.setAlpha(128);
				}
				
				// zoomInit is at least 1 after the increment, so zoom out is always re-enabled
				// here.
				if (zoomInit >= zoomMin) {
					ImageView footerZoomOut = (ImageView) view.findViewById(R.id.footer_zoom_out);
					footerZoomOut.setEnabled(true);
					footerZoomOut.setAlpha(255);
				}
				newsText.invalidate();
			}
		};

		/**
		 * Mirror of zoomInClick: starting from 3, zoomInit becomes 2 and the button is disabled
		 * only for 500 ms; starting from 1, it becomes 0 and the button stays disabled, while zoom
		 * in is re-enabled whenever the count is below zoomMax.
		 */
		private View.OnClickListener zoomOutClick = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				WebView newsText = (WebView) view.findViewById(R.id.content_news_text);
				ImageView footerZoomOut = (ImageView) view.findViewById(R.id.footer_zoom_out);
				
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
					}, 500);
				}

				newsText.zoomOut();
				
				if (zoomInit < zoomMax) {
					ImageView footerZoomIn = (ImageView) view.findViewById(R.id.footer_zoom_in);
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
		 * At the last post this does nothing. Otherwise it advances the index before the fetch,
		 * records the direction for undoing, opens the dialog and starts the runner; the WebView
		 * scroll is posted so it runs after the current UI work.
		 */
		private View.OnClickListener nextClick = new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				System.out.println("next click scrollto start position");
				scrollContent.scrollTo(0, 0);
				headerTitleNextWrap.setClickable(false);
				if (currentPostIndex == postList.length - 1) {
					headerTitleNextWrap.setClickable(true);
				} else {
					newsText.post(new Runnable() {
					      public void run() {
					    	  newsText.scrollTo(0, 0);
					      }
					});
					currentPostIndex++;
					updatePostDirection = UPDATE_POST_FORWARD;
					dialog = ProgressDialog.show(context, "", context.getString(R.string.loading), true);
					long id = postList[currentPostIndex].getId();
					UpdateDataRunner runner = new UpdateDataRunner(id);
					(new Thread(runner)).start();
				}
				headerTitleNextWrap.setClickable(true);
			}
			
		};
		
		/**
		 * Mirror of nextClick toward index 0, recording UPDATE_POST_BACKWARD so a failed fetch
		 * moves the index forward again.
		 */
		private View.OnClickListener preClick = new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				
				headerTitlePrevWrap.setClickable(false);
				if (currentPostIndex == 0) {
					headerTitlePrevWrap.setClickable(true);
				} else {
					currentPostIndex--;
					updatePostDirection = UPDATE_POST_BACKWARD;
					dialog = ProgressDialog.show(context, "", context.getString(R.string.loading),
							true);
					long id = postList[currentPostIndex].getId();
					UpdateDataRunner runner = new UpdateDataRunner(id);
					(new Thread(runner)).start();
				}
				headerTitlePrevWrap.setClickable(true);
			}
			
		};
		
		
		/**
		 * Lights stars 0 through index and moves the visible tip from the old rating to the new
		 * one. With rating 3, tapping the fifth star (index 4) hides tips[2], shows tips[4] and
		 * sets rating to 5; tapping the current star only redraws the stars.
		 */
		private class StarOnClickListener implements View.OnClickListener {

			private int index;
			TextView[] tips;
			ImageView[] stars;

			public StarOnClickListener(int idx, ImageView[] st, TextView[] tv) {
				this.index = idx;
				this.stars = st;
				this.tips = tv;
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

				if (rating != (index + 1)) {
					tips[rating - 1].setVisibility(View.INVISIBLE);
					tips[index].setVisibility(View.VISIBLE);
					rating = index + 1;
				}

			}
		}
		
		/**
		 * Selected star count from 1 to 5, shared by the star listeners and the OK button of the
		 * rating dialog.
		 */
		private int rating = 3;
		
		/**
		 * Created while the handler object is built, so it delivers messages and posted runnables
		 * on that thread's Looper; every UI change requested by worker threads goes through it.
		 */
		private Handler msgHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what == UPDATE_POST_MSG) {
					updateContent();
					dialog.dismiss();
				} else if (msg.what == DOWNLOAD_POST_FAIL) {
					dialog.dismiss();
					if(fault == null)
						Toast.makeText(context, context.getString(R.string.network_error), Toast.LENGTH_LONG).show();	
					else {
						Toast.makeText(context, fault.getErrMsgCN(), Toast.LENGTH_LONG).show();
						// Error code 10003 routes to forwardToPurchase and 10002 to forwardToLogin
						// through the parent handler; any other code shows only the toast.
						if (fault.getErrCode() == 10003) {   //subscribe
	                		((IViewHandler)(parentViewHandler)).forwardToPurchase();
	                	} else if (fault.getErrCode() == 10002) {  //unlogged
	                		((IViewHandler)(parentViewHandler)).forwardToLogin();
	                	}
					}
					
					// roll back the index change made by next/previous
					if(updatePostDirection == UPDATE_POST_FORWARD)
						currentPostIndex--;
					else if(updatePostDirection == UPDATE_POST_BACKWARD)
						currentPostIndex++;
				}
			}
		};
		
		/**
		 * Fetches one post on the thread it runs on. The postId passed to the constructor is not
		 * stored: run reads postList[currentPostIndex] when it starts, so the caller's index
		 * change made before start decides which post is loaded.
		 */
		class UpdateDataRunner implements Runnable {

			private volatile boolean stopRequested = false;
			private Thread runThread = null;

			public UpdateDataRunner(long postId) {
			}

			@Override
			public void run() {
				runThread = Thread.currentThread();
				stopRequested = false;

				if (!stopRequested) {
					try {
						fault = null;
						Post p1 = (Post) postList[currentPostIndex];
						OperationDataAdaptor data = new OperationDataAdaptor();
						data.setApplicationId(BaseActivity.appId);
						data.setPostId(p1.getId());
						Post p2 = BocWsClient.getPost(ClientAdaptor
								.getClientInfo(context), data);
						// A null result sends a failure with fault still null, which msgHandler
						// shows as the generic network error.
						if (p2 != null) {
							post = p2;
							Message msg = new Message();
							msg.what = UPDATE_POST_MSG;
							msgHandler.sendMessage(msg);
						} else {
							Message msg = new Message();
							msg.what = DOWNLOAD_POST_FAIL;
							msgHandler.sendMessage(msg);
						}
					} catch (Exception e) {

						// Only a Fault is kept for msgHandler to show its message and code; any
						// other exception leaves fault null and gives the network error toast.
						if (e instanceof Fault){
							fault = (Fault) e;
			                Log.d(TAG, "fault=" + fault.toString());
						}
						else{
							e.printStackTrace();
						}
		                Message msg = new Message();
						msg.what = DOWNLOAD_POST_FAIL;
						msgHandler.sendMessage(msg);
						e.printStackTrace();
					}
				}
			}

			/**
			 * Sets the stop flag and interrupts the thread running run, if run has already
			 * started.
			 */
			public void stopRequest() {
				stopRequested = true;
				if (runThread != null) {
					runThread.interrupt();
				}
			}
		}

		/**
		 * Wraps the inflated layout in a LinearLayout the first time it is called; later calls
		 * return the same frame.
		 */
		@Override
		public LinearLayout getView() {
			if (this.mainFrame == null) {
				this.mainFrame = new LinearLayout(context);
				this.mainFrame.addView(this.view);
			}
			return this.mainFrame;
		}

		@Override
		public OnActivityLifeCycleTransitionListener getActivityLifeCycleTransitionListener() {
			return null;
		}

		@Override
		public View.OnClickListener getBackClickListener() {
			return null;
		}

		/**
		 * Starts the first load for currentPostIndex; the screen is filled only after msgHandler
		 * receives UPDATE_POST_MSG.
		 */
		@Override
		public void prepareView() {
			
			this.dialog = ProgressDialog.show(context, "", context.getString(R.string.loading), true);
			UpdateDataRunner runner = new UpdateDataRunner(this.postList[this.currentPostIndex].getId());
			(new Thread(runner)).start();
		}

		@Override
		public void startRefreshTask() {
		}

		@Override
		public void stopRefreshTask() {
		}

		@Override
		public AbstractContentHandler getParentHandler() {
			return null;
		}
		
		@Override
		public void setParentHandler(AbstractContentHandler parentHandler) {
			this.parentViewHandler = parentHandler;
		}

		public int getCurrentPostIndex() {
			return currentPostIndex;
		}

		/**
		 * Only changes which post the next fetch will load; nothing on screen is refreshed.
		 */
		public void setCurrentPostIndex(int currentPostIndex) {
			this.currentPostIndex = currentPostIndex;
		}
	    
		/**
		 * Extra key under which the tapped image URL is passed to ImgViewerActivity.
		 */
		private static final String ImageUrlKey = "ImageUrl";
}
