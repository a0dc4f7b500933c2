/*
 * Shows one opinion post from an array of posts: a WebView body with an author header,
 * previous/next navigation, zoom buttons, a rating dialog and email forwarding. prepareView and
 * the previous/next listeners show a progress dialog and start an UpdateDataRunner thread, which
 * fetches the full post for currentPostIndex and stores it in the shared post field. The thread
 * then sends message 1 or 2 to msgHandler. On the UI thread, msgHandler either calls updateContent
 * to render the post or shows an error and moves the index back. The post, fault,
 * currentPostIndex, rating and zoomInit fields are shared between the UI thread and the worker
 * threads.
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
import com.dranobex.boc.pojo.data.Author;
import com.dranobex.boc.pojo.data.CommentSummary;
import com.dranobex.boc.pojo.data.Fault;
import com.dranobex.boc.pojo.data.Post;
import com.google.android.imageloader.ImageLoader;

public class OpinionContentViewHandler extends BaseViewHandler implements
		AbstractContentHandler {
	public static final String TAG = "OpinionContentViewHandler";

	/**
	 * Values for updatePostDirection, used by msgHandler to undo a previous/next index change when
	 * the download fails.
	 */
	public static final int UPDATE_POST_FORWARD = 0;
	public static final int UPDATE_POST_BACKWARD = 1;

	/**
	 * Message codes sent by UpdateDataRunner.run; it writes the same literals 1 and 2, so these
	 * constants must stay equal to them.
	 */
	public static final int UPDATE_POST_MSG = 1;
	public static final int DOWNLOAD_POST_FAIL = 2;

	/**
	 * Extra key under which the tapped image URL is passed to ImgViewerActivity.
	 */
	private static final String ImageUrlKey = "ImageUrl";

	private static final int defaultZoom = 3;

	private ImageLoader imageLoader;

	private RelativeLayout view;
	private LinearLayout mainFrame;
	private ProgressDialog dialog;

	// Content area
	private AbstractContentHandler parentViewHandler = null;
	private WebView opinionText = null;

	private ScrollView scrollContent = null;

	private int currentPostIndex = 0;

	private final String mimeType = "text/html";
	private final String encoding = "utf-8";
	/**
	 * Page template for the WebView; the three placeholders are filled in order with title,
	 * formatted date and formatted content. Its viewport allows user scaling between 0.33 and 3.0.
	 */
	private final String contentTemp = "<html>"
			+ "<meta name=\"viewport\" content=\"width=device-width, height=device-height,initial-scale=1.0,minimum-scale=0.33,maximum-scale=3.0,user-scalable=yes\"/>"
			+ "<body>"
			+ "<center><span style=\"color:#F80A37;font-size:20px;font-family:Helvetica\">%s</span></center>"
			+ "<center><span style=\"font-size:12px;font-family:Helvetica\">发布时间: %s</span><br/></center>"
			+ "<span style=\"font-size:17px;font-family:Helvetica\">%s</span>"
			+ "</body>" + "</html>";
	/**
	 * Mail variant of the page using font tags, filled with the same three values by forwardClick.
	 */
	private final String contentTempMail = "<html>"
			+ "<meta name=\"viewport\" content=\"width=device-width, height=460\"/>"
			+ "<body>"
			+ "<center><font color=\"#F80A37\" size=\"4\" face=\"Helvetica\">%s</font><br></center>"
			+ "<center><font size=\"2\" face=\"Helvetica\">发布时间: %s</font> <br> </center>"
			+ "<font size=\"3\" face=\"Helvetica\">%s</font></body>" + "</html>";

	/**
	 * Starts at -1, which matches neither direction, so msgHandler leaves the index alone after a
	 * failure if no previous/next click has set a direction yet.
	 */
	private int updatePostDirection = -1;

	/**
	 * position selects the first post to load; nothing is fetched until prepareView runs.
	 */
	public OpinionContentViewHandler(Activity activity, Post[] postList,
			int position) {
		super(activity);
		imageLoader = ImageLoader.get(activity);
		this.currentPostIndex = position;
		this.postList = postList;
		View[] viewToShow = { headerTitleBackWrap, headerTitlePrevWrap,
				headerTitleNextWrap };
		this.setViews(viewToShow);
		headerTitleText.setText(R.string.author_opinion);
		view = (RelativeLayout) inflater.inflate(R.layout.content_opinion, null);
		scrollContent = (ScrollView) view
				.findViewById(R.id.content_opinion_scrollview);
		opinionText = (WebView) view.findViewById(R.id.content_opinion_text);
		// The tags store the header views and title for code that reads them back from this view.
		view.setTag(R.integer.tag_view_to_show, viewToShow);
		view.setTag(R.integer.tag_head_title, headerTitleText.getText());
		headerTitleNextWrap.setOnClickListener(nextClick);
		headerTitlePrevWrap.setOnClickListener(preClick);
	}

	/**
	 * Replaces only the first space with a non-breaking entity, so "A B C" becomes "A&nbsp;B C".
	 * The date string must contain a space: with none, indexOf returns -1 and substring(0, -1)
	 * throws.
	 */
	private String formateDate(String date) {
		String dateText = date;
		int index = dateText.indexOf(' ');
		return dateText.substring(0, index) + "&nbsp;"
				+ dateText.substring(index + 1);
	}

	/**
	 * Renders the current post field, which must already hold the post fetched by
	 * UpdateDataRunner. It is called only from msgHandler on the UI thread.
	 */
	private void updateContent() {

		View[] viewToShow = { headerTitleBackWrap, headerTitlePrevWrap,
				headerTitleNextWrap };
		this.setViews(viewToShow);

		// At the list ends the arrow is dimmed to half alpha and its wrapper disabled. With a
		// single post, both previous and next are off.
		if (currentPostIndex == 0) {
			headerTitlePrev.setAlpha(128);
			headerTitlePrevWrap.setEnabled(false);
		} else {
			headerTitlePrev.setAlpha(255);
			headerTitlePrevWrap.setEnabled(true);
		}
		if (currentPostIndex == postList.length - 1) {
			headerTitleNext.setAlpha(128);
			headerTitleNextWrap.setEnabled(false);
		} else {
			headerTitleNext.setAlpha(255);
			headerTitleNextWrap.setEnabled(true);
		}

		LinearLayout headerView = (LinearLayout) view
				.findViewById(R.id.content_opinion_header);
		headerView
				.setBackgroundResource(R.drawable.bocpresscritictabtitlebackground);

		Author author = post.getAuthor();

		ImageView authorAvatar = (ImageView) view
				.findViewById(R.id.opinion_author_avatar);
		String imgUrl = author.getAvatar();
		imageLoader.bind(authorAvatar, imgUrl, null);

		TextView authorName = (TextView) view
				.findViewById(R.id.opinion_author_name);
		authorName.setText(author.getDisplayName());

		TextView authorIntro = (TextView) view
				.findViewById(R.id.opinion_author_intro);
		authorIntro.setText(author.getIntroduction());

		// The same title, date and content pass through formateDate and formateContent again in
		// forwardClick.
		String text = String.format(contentTemp, post.getTitle(),
				formateDate(post.getPostDate()),
				formateContent(post.getContent()));
		opinionText.getSettings().setJavaScriptEnabled(true);
		opinionText.getSettings().setBuiltInZoomControls(false);
		// Returning true means the WebView never navigates on its own. A tap on an image, linked
		// or not, opens the image viewer, and any other link is loaded explicitly into this same
		// WebView.
		opinionText.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				WebView.HitTestResult hitTestResult = view.getHitTestResult();
				// If image have href，hitTestResult.getType()==8,
				// otherwise，hitTestResult.getType()==5

				if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE
						|| hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
					Intent intent = new Intent(context, ImgViewerActivity.class);
					intent.putExtra(ImageUrlKey, url);
					context.startActivity(intent);
				} else {
					view.loadUrl(url);
				}
				return true;
			}
		});
		opinionText.getSettings().setDefaultTextEncodingName(encoding);
		opinionText.setHorizontalScrollBarEnabled(false);
		// A null base URL and explicit mime type and encoding, so the UTF-8 page is rendered as
		// given.
		opinionText.loadDataWithBaseURL(null, text, mimeType, encoding, null);

		// Both scroll positions are reset so a newly loaded post starts at its top.
		scrollContent.scrollTo(0, 0);
		opinionText.scrollTo(0, 0);

		ImageView footerRate = (ImageView) view.findViewById(R.id.footer_rate);
		ImageView footerForward = (ImageView) view
				.findViewById(R.id.footer_forward);
		ImageView footerZoomIn = (ImageView) view
				.findViewById(R.id.footer_zoom_in);
		ImageView footerZoomOut = (ImageView) view
				.findViewById(R.id.footer_zoom_out);

		// Resets the zoom counter to its middle value of 3 and re-enables both zoom buttons for
		// each newly shown post.
		zoomInit = 3;
		footerZoomIn.setEnabled(true);
		footerZoomIn.setAlpha(255);

		footerZoomOut.setEnabled(true);
		footerZoomOut.setAlpha(255);

		footerRate.setOnClickListener(rateClick);
		footerForward.setOnClickListener(forwardClick);
		footerZoomIn.setOnClickListener(zooInClick);
		footerZoomOut.setOnClickListener(zoomOutClick);

		// A non-empty column name replaces the header title; an empty one keeps the previous
		// title.
		if (!post.getColumn().getName().equals(""))
			headerTitleText.setText(post.getColumn().getName());

	}

	/**
	 * Ensures the body starts with a paragraph tag. null becomes an empty string. Content shorter
	 * than 3 characters is always wrapped, e.g. "ab" becomes "<p>ab</p>". Longer content is
	 * wrapped unless its first three characters equal "<p>" ignoring case, so "<P>text" stays
	 * unchanged.
	 */
	private String formateContent(String content) {
		if (content == null) {
			content = "";
		} else if (content.length() < 3) {
			content = "<p>" + content + "</p>";
		} else {
			if (!content.substring(0, 3).equalsIgnoreCase("<p>")) {
				content = "<p>" + content + "</p>";
			}
		}
		return content;
	}

	@Override
	public LinearLayout getView() {
		if (mainFrame == null) {
			mainFrame = new LinearLayout(context);
			mainFrame.addView(view);
		}
		return mainFrame;
	}

	@Override
	public void prepareView() {
		dialog = ProgressDialog.show(context, "",
				context.getString(R.string.loading), true);
		new Thread(new UpdateDataRunner(postList[this.currentPostIndex].getId()))
				.start();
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

	@Override
	public View.OnClickListener getBackClickListener() {
		return null;
	}

	@Override
	public OnActivityLifeCycleTransitionListener getActivityLifeCycleTransitionListener() {
		return null;
	}

	/**
	 * Click handler for one of the five rating stars. index is the zero-based star, and the shared
	 * rating field holds the 1-based score.
	 */
	private class StarOnClickListener implements View.OnClickListener {
		private int index;
		ImageView[] stars;
		TextView[] tips;

		public StarOnClickListener(int i, ImageView[] s, TextView[] t) {
			index = i;
			stars = s;
			tips = t;

		}

		@Override
		public void onClick(View v) {
			// Fills stars 0..index and empties the rest. For example, tapping index 2 lights the
			// first three stars and sets rating to 3.
			for (int i = 0; i < 5; i++) {
				if (i <= index) {
					stars[i].setImageResource(R.drawable.bocpressfeedbackactivestar);
				} else {
					stars[i].setImageResource(R.drawable.bocpressfeedbackdeactivestar);
				}
			}

			// Hides the tip for the previous score (rating - 1 as an index) and shows the tip for
			// the new one; tapping the already selected star changes nothing.
			if (rating != index + 1) {
				tips[rating - 1].setVisibility(View.INVISIBLE);
				tips[index].setVisibility(View.VISIBLE);
				rating = index + 1;
			}
		}
	}

	/**
	 * Fetches the rating summary off the UI thread. On any exception the summary stays null, and
	 * the dialog is still shown through msgHandler on the UI thread.
	 */
	private View.OnClickListener rateClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			final OperationDataAdaptor oda = new OperationDataAdaptor();
			oda.setApplicationId(BaseActivity.appId);
			oda.setPostId(postList[currentPostIndex].getId());
			new Thread(new Runnable() {
				@Override
				public void run() {
					CommentSummary cs = null;
					try {
						cs = BocWsClient.getCommentSummary(
								ClientAdaptor.getClientInfo(context), oda);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
					final CommentSummary summary = cs;
					msgHandler.post(new Runnable() {
						@Override
						public void run() {
							showRatingDialog(summary);
						}
					});
				}
			}).start();
		}
	};

	private void showRatingDialog(CommentSummary cs) {
			// A null summary (failed request) or a repeat flag of 0 opens the rating dialog. Any
			// other flag shows only the count and average with a close button.
			if (cs == null || cs.getRepeatRatingFlag() == 0) {
				View view = inflater.inflate(R.layout.content_rating_dialog,
						null);
				// Each new rating dialog starts at a score of 3, which StarOnClickListener uses to
				// know which tip to hide first.
				rating = 3;

				TextView avgRatingText = (TextView) view
						.findViewById(R.id.content_avg_rating);
				// No summary is available when the request failed
				if (cs != null) {
					String formatter = context
							.getString(R.string.rating_dialog_msg_formatter);
					String avgRating = String.format(formatter,
							cs.getRateCount(), cs.getAvgRating());
					avgRatingText.setText(avgRating);
				}

				final ImageView[] stars = { (ImageView) view.findViewById(R.id.star_1),
						(ImageView) view.findViewById(R.id.star_2),
						(ImageView) view.findViewById(R.id.star_3),
						(ImageView) view.findViewById(R.id.star_4),
						(ImageView) view.findViewById(R.id.star_5) };

				final TextView[] tips = { (TextView) view.findViewById(R.id.tip_star_1),
						(TextView) view.findViewById(R.id.tip_star_2),
						(TextView) view.findViewById(R.id.tip_star_3),
						(TextView) view.findViewById(R.id.tip_star_4),
						(TextView) view.findViewById(R.id.tip_star_5) };

				for (int i = 0; i < 5; i++) {
					stars[i].setOnClickListener(new StarOnClickListener(i,
							stars, tips));
				}

				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setView(view);
				builder.setTitle(context.getString(R.string.rating_dialog_title));

				builder.setPositiveButton(
						context.getString(R.string.rating_dialog_ok),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// The post id is read when OK is pressed, so it follows
								// currentPostIndex at that moment. The submission runs on its own
								// thread, and only a failure is reported, by a toast posted back
								// to the UI thread.
								final CommentAdaptor ca = new CommentAdaptor();
								ca.setRating(rating);
								ca.setPostId(postList[currentPostIndex].getId());
								new Thread(new Runnable() {
									@Override
									public void run() {
										try {
											BocWsClient.setComment(ClientAdaptor
													.getClientInfo(context), ca);
										} catch (Exception e) {
											e.printStackTrace();
											msgHandler.post(new Runnable() {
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

				builder.setNegativeButton(
						context.getString(R.string.rating_dialog_cancel),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {

							}
						});
				builder.setIcon(R.drawable.bocpressfeedbackactivestar);
				builder.show();

			} else {
				View view = inflater.inflate(
						R.layout.content_repeat_rating_dialog, null);

				TextView avgRatingText = (TextView) view
						.findViewById(R.id.content_avg_rating);
				String formatter = context
						.getString(R.string.rating_dialog_norepeat_msg_formatter);
				String avgRating = String.format(formatter,
						cs.getRateCount(), cs.getAvgRating());
				avgRatingText.setText(avgRating);

				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setView(view);
				builder.setTitle(context.getString(R.string.rating_dialog_title));
				builder.setNegativeButton(
						context.getString(R.string.rating_dialog_cancel), null);
				builder.setIcon(R.drawable.bocpressfeedbackactivestar);
				builder.show();

			}
	}

	private View.OnClickListener forwardClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			String type = "text/html";
			String subject = post.getTitle();

			// Builds the mail variant of the page. Util.FormatMailBody processes it and
			// Html.fromHtml turns it into styled text for EXTRA_TEXT, so the user picks a mail
			// client through the chooser.
			String body = String.format(contentTempMail, post.getTitle(),
					formateDate(post.getPostDate()),
					formateContent(post.getContent()));
			Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			emailIntent.setType(type);
			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
			emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,
					Html.fromHtml(Util.FormatMailBody(body)));
			context.startActivity(Intent.createChooser(
					emailIntent,
					context.getString(R.string.email_client_choose_message)));
			// 增加百度统计事件
			if (BocApplication.BaiDuTongJi_Flag) {
				StatService.onEvent(context, "ForwardCatalog", "catalog_"
						+ post.getColumn().getId());
				StatService.onEvent(context, "ForwardArticle",
						"article_" + post.getId());
			}
		}

	};

	/**
	 * Zoom step counter for the footer buttons, kept between zoomMin 0 and zoomMax 6 and reset to
	 * 3 by updateContent.
	 */
	private int zoomInit = 3;
	private final int zoomMax = 6;
	private final int zoomMin = 0;

	private View.OnClickListener zooInClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			final ImageView footerZoomIn = (ImageView) view
					.findViewById(R.id.footer_zoom_in);
			final WebView opinionText = (WebView) view
					.findViewById(R.id.content_opinion_text);
			// From 3, three zoom-ins reach 6. On steps below the maximum the button is disabled
			// for 500 ms to throttle repeated taps, and at 6 it stays disabled. The WebView zooms
			// on every call, including the one that reaches the limit.
			zoomInit = zoomInit + 1;
			if (zoomInit < zoomMax) {
				footerZoomIn.setEnabled(false);
				footerZoomIn.setAlpha(128);
				final Handler mHandler = new Handler();
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						footerZoomIn.setEnabled(true);
						footerZoomIn.setAlpha(255);
					}
				}, 500);
			}
			opinionText.zoomIn();
			if (zoomInit >= zoomMax) {
				footerZoomIn.setEnabled(false);
				footerZoomIn.setAlpha(128);
			}
			// After any zoom-in the counter is at least 1, so this re-enables zoom-out whenever it
			// was disabled at the minimum.
			if (zoomInit >= zoomMin) {
				ImageView footerZoomOut = (ImageView) view
						.findViewById(R.id.footer_zoom_out);
				footerZoomOut.setEnabled(true);
				footerZoomOut.setAlpha(255);
			}
			opinionText.invalidate();
		}
	};

	private View.OnClickListener zoomOutClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			final WebView opinionText = (WebView) view
					.findViewById(R.id.content_opinion_text);
			final ImageView footerZoomOut = (ImageView) view
					.findViewById(R.id.footer_zoom_out);

			// Mirrors zoom-in: steps above 0 get the 500 ms throttle, reaching 0 leaves zoom-out
			// disabled, and zoom-in is re-enabled while below 6.
			zoomInit = zoomInit - 1;
			if (zoomInit > zoomMin) {
				footerZoomOut.setEnabled(false);
				footerZoomOut.setAlpha(128);

				final Handler mHandler = new Handler();
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						footerZoomOut.setEnabled(true);
						footerZoomOut.setAlpha(255);
					}
				}, 500);

			}
			opinionText.zoomOut();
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
			opinionText.invalidate();
		}
	};

	/**
	 * Created in the instance initializer below, so it is bound to the looper of the thread
	 * constructing this handler. Worker threads use it to reach the UI thread.
	 */
	private Handler msgHandler = null;

	/**
	 * Set by UpdateDataRunner when the server throws a Fault, and cleared at the start of each
	 * run. msgHandler reads it to choose the error message.
	 */
	private Fault fault = null;

	private View.OnClickListener nextClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			headerTitleNextWrap.setEnabled(false);
			// At the last post nothing is loaded. Otherwise the index moves first, because the
			// runner reads currentPostIndex when it runs. msgHandler moves it back if the download
			// fails.
			if (currentPostIndex == postList.length - 1) {
				headerTitleNextWrap.setEnabled(true);
			} else {
				currentPostIndex++;
				updatePostDirection = UPDATE_POST_FORWARD;
				dialog = ProgressDialog.show(context, "",
						context.getString(R.string.loading), true);
				new Thread(new UpdateDataRunner(
						postList[currentPostIndex].getId())).start();
				headerTitleNextWrap.setEnabled(true);
			}
		}
	};

	private View.OnClickListener preClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			headerTitlePrevWrap.setEnabled(false);
			// Same flow as nextClick in the other direction, stopping at index 0.
			if (currentPostIndex == 0) {
				headerTitlePrevWrap.setEnabled(true);
			} else {
				currentPostIndex--;
				updatePostDirection = UPDATE_POST_BACKWARD;
				dialog = ProgressDialog.show(context, "",
						context.getString(R.string.loading), true);
				new Thread(new UpdateDataRunner(
						postList[currentPostIndex].getId())).start();
				headerTitlePrevWrap.setEnabled(true);
			}
		}
	};

	/**
	 * Fetches the full post for postList[currentPostIndex] and reports the result to msgHandler.
	 * The constructor argument is not stored; the post id comes from the index read when run
	 * executes.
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
					Post postInBrief = postList[currentPostIndex];
					OperationDataAdaptor oda = new OperationDataAdaptor();
					oda.setApplicationId(BaseActivity.appId);
					oda.setPostId(postInBrief.getId());
					Post p = BocWsClient.getPost(
							ClientAdaptor.getClientInfo(context), oda);

					// A successful result replaces the shared post field before message 1 is sent,
					// so updateContent sees it. A null result is treated as a failure.
					if (p != null) {
						post = p;
						Message msg = new Message();
						msg.what = 1;
						msgHandler.sendMessage(msg);
					} else {
						Message msg = new Message();
						msg.what = 2;
						msgHandler.sendMessage(msg);
					}

				} catch (Exception e) {
					// Server Faults are kept in the fault field for their message and error code.
					// Other exceptions leave fault null, which msgHandler reports as a network
					// error.
					if (e instanceof Fault) {
						fault = (Fault) e;
						Log.d(TAG, "fault=" + fault.toString());
					} else {
						e.printStackTrace();
					}
					Message msg = new Message();
					msg.what = 2;
					msgHandler.sendMessage(msg);
				}
			}
		}

		/**
		 * Sets the flag and interrupts the thread that is running this task, if it has started.
		 */
		public void stopRequest() {
			stopRequested = true;
			if (runThread != null) {
				runThread.interrupt();
			}

		}

	}

	/**
	 * Full post currently displayed, written by the worker thread and read by updateContent and
	 * forwardClick.
	 */
	private Post post = null;

	private Post[] postList = null;

	public int getCurrentPostIndex() {
		return currentPostIndex;
	}

	/**
	 * Changes only the index; the new post is shown only after prepareView or a navigation click
	 * loads it.
	 */
	public void setCurrentPostIndex(int currentPostIndex) {
		this.currentPostIndex = currentPostIndex;
	}

	/**
	 * Selected star score, 1 to 5, shared by the star listeners and the rating dialog's OK button.
	 */
	private int rating = 3;

	{
		// Runs on the thread the Handler was created on. Success renders the post, and failure
		// shows either a network error or the server's Chinese message.
		msgHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what == UPDATE_POST_MSG) {
					updateContent();
					dialog.dismiss();
				} else if (msg.what == DOWNLOAD_POST_FAIL) {
					dialog.dismiss();
					if (fault == null) {
						Toast.makeText(context,
								context.getString(R.string.network_error),
								Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(context, fault.getErrMsgCN(),
								Toast.LENGTH_LONG).show();

						// Error code 10003 sends the user to purchase and 10002 to login, through
						// the handler passed to setParentHandler.
						if (fault.getErrCode() == 10003) {
							((IViewHandler) parentViewHandler)
									.forwardToPurchase();
						} else if (fault.getErrCode() == 10002) {
							((IViewHandler) parentViewHandler).forwardToLogin();
						}

					}

					// Undoes the index change from the last previous/next click so the index
					// matches the post still on screen.
					if (updatePostDirection == UPDATE_POST_FORWARD) {
						currentPostIndex--;
					} else if (updatePostDirection == UPDATE_POST_BACKWARD) {
						currentPostIndex++;
					}
				}
				System.out.println("Set button enable");
				// The back and previous wrappers are enabled after both success and failure.
				headerTitleBackWrap.setEnabled(true);
				headerTitlePrevWrap.setEnabled(true);
			}
		};

	}

}
