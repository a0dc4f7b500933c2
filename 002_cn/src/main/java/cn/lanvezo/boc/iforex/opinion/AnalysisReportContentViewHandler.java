/*
 * Shows one analysis report post: title, author, size and date, an HTML body in a WebView, and
 * footer buttons to rate, email and zoom, plus a control that downloads the post's PDF to external
 * storage. Each download runs as a DownloadTask on a worker thread and reports progress by
 * broadcasting a PB_REPORT intent. pbReceiver turns that broadcast into a message for handler,
 * which moves the progress bar. The static maps pb_state and down_task are keyed by post id and
 * outlive one handler, so reopening a post restores its pause icon and reuses its task. Rating
 * loads a comment summary off the main thread, then posts back to show a dialog.
 */
package cn.lanvezo.boc.iforex.opinion;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.lanvezo.boc.iforex.BaseActivity;
import cn.lanvezo.boc.iforex.BaseViewHandler;
import cn.lanvezo.boc.iforex.BocApplication;
import cn.lanvezo.boc.iforex.IViewHandler;
import cn.lanvezo.boc.iforex.R;
import cn.lanvezo.boc.iforex.Util;
import cn.lanvezo.boc.iforex.news.download.DownloadProgressListener;
import cn.lanvezo.boc.iforex.news.download.FileDownloader;
import cn.lanvezo.boc.iforex.news.download.FileService;
import cn.lanvezo.boc.iforex.news.download.PDFinfotb;
import cn.lanvezo.boc.iforex.news.download.PdfFileService;
import cn.lanvezo.boc.iforex.widget.imageviewer.ImgViewerActivity;
import cn.lanvezo.boc.iforex.wsclient.BocWsClient;
import cn.lanvezo.boc.iforex.wsclient.ClientAdaptor;
import cn.lanvezo.boc.iforex.wsclient.CommentAdaptor;
import cn.lanvezo.boc.iforex.wsclient.OperationDataAdaptor;

import com.baidu.mobstat.StatService;
import com.dranobex.boc.pojo.data.CommentSummary;
import com.dranobex.boc.pojo.data.Post;
import com.foound.widget.AmazingListView;

import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class AnalysisReportContentViewHandler extends BaseViewHandler implements
		IViewHandler {

	/**
	 * MIME type and encoding passed to loadDataWithBaseURL when the formatted body is loaded into
	 * the WebView.
	 */
	private final String mimeType = "text/html";
	private final String encoding = "utf-8";
	/**
	 * Position of the shown post in adapterView; the rating code reads the post id from the
	 * adapter at this index, not from the post field.
	 */
	private int currentPostIndex;
	private RelativeLayout view;
	private AdapterView<?> adapterView;
	/**
	 * HTML wrapper for on-screen display; the formatted body replaces %s inside a 17px span, and
	 * the viewport allows user scaling.
	 */
	private final String contentTemp = "<html><meta name=\"viewport\" content=\"width=device-width, height=device-height,initial-scale=1.0,minimum-scale=0.33,maximum-scale=3.0,user-scalable=yes\"/><body><span style=\"font-size:17px;font-family:Helvetica\">%s</span></body></html>";
	/**
	 * HTML wrapper for the email body; forwardClick fills %s, and the result passes through
	 * Util.FormatMailBody and Html.fromHtml.
	 */
	private final String contentTempMail = "<html><meta name=\"viewport\" content=\"width=device-width, height=460\"/><body><font size=\"3\" face=\"Helvetica\">%s</font></body></html>";
	/**
	 * Zoom steps run from zoomMin to zoomMax; zoomInit starts at 3 and each footer click moves it
	 * by one alongside the WebView's own zoomIn or zoomOut.
	 */
	private final int zoomMax = 6;
	private final int zoomMin = 0;
	private int zoomInit = 3;
	private static final String TAG = "AnalysisReportContentViewHandler";

	/**
	 * Star rating chosen in the rating dialog, 1 to 5; StarOnClickListener also uses it as a
	 * 1-based index to hide the previous tip.
	 */
	private int rating = 3;

	private Post post = null;
	/**
	 * Runs the summary request on a new thread because it is a network call, then posts
	 * showRateDialog to handler so the dialog is built on handler's thread. If the request throws,
	 * the summary stays null and the normal rating dialog still opens, only without the average
	 * text.
	 */
	private View.OnClickListener rateClick = new View.OnClickListener() {
		public void onClick(View v) {
			final OperationDataAdaptor param = new OperationDataAdaptor();
			param.setApplicationId(BaseActivity.appId);
			param.setPostId(((Post) adapterView
					.getItemAtPosition(currentPostIndex)).getId());

			new Thread(new Runnable() {
				public void run() {
					CommentSummary summary = null;
					try {
						summary = BocWsClient.getCommentSummary(
								ClientAdaptor.getClientInfo(context), param);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
					final CommentSummary cs = summary;
					handler.post(new Runnable() {
						public void run() {
							showRateDialog(cs);
						}
					});
				}
			}).start();
		}

		// Chooses between two dialogs: a null summary or a repeat-rating flag of 0 opens the star
		// picker; any other flag opens a read-only dialog with the rate count and average and only
		// a cancel button.
		private void showRateDialog(CommentSummary cs) {
			if ((cs == null) || (cs.getRepeatRatingFlag() == 0)) {
				View v1 = inflater.inflate(R.layout.content_rating_dialog, null);
				// Resets the shared rating field each time the picker opens, so a choice from an
				// earlier dialog does not carry over when no star is tapped.
				rating = 3;

				TextView avgRatingView = (TextView) v1
						.findViewById(R.id.content_avg_rating);
				String msg_formatter = context
						.getString(R.string.rating_dialog_msg_formatter);
				if (cs != null) {
					String msg = String.format(msg_formatter, cs.getRateCount(),
							cs.getAvgRating());
					avgRatingView.setText(msg);
				}

				ImageView[] imgv = new ImageView[5];
				TextView[] tip = new TextView[5];
				imgv[0] = (ImageView) v1.findViewById(R.id.star_1);
				imgv[1] = (ImageView) v1.findViewById(R.id.star_2);
				imgv[2] = (ImageView) v1.findViewById(R.id.star_3);
				imgv[3] = (ImageView) v1.findViewById(R.id.star_4);
				imgv[4] = (ImageView) v1.findViewById(R.id.star_5);
				tip[0] = (TextView) v1.findViewById(R.id.tip_star_1);
				tip[1] = (TextView) v1.findViewById(R.id.tip_star_2);
				tip[2] = (TextView) v1.findViewById(R.id.tip_star_3);
				tip[3] = (TextView) v1.findViewById(R.id.tip_star_4);
				tip[4] = (TextView) v1.findViewById(R.id.tip_star_5);

				// Each star gets its own listener holding its index, so tapping the fourth star
				// (index 3) lights stars 0 to 3 and sets rating to 4.
				for (int i = 0; i < 5; i++) {
					imgv[i].setOnClickListener(new StarOnClickListener(i, imgv,
							tip));
				}

				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setView(v1);
				builder.setTitle(context
						.getString(R.string.rating_dialog_title));
				builder.setPositiveButton(
						context.getString(R.string.rating_dialog_ok),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								final CommentAdaptor param = new CommentAdaptor();
								// rating is the handler field set by the star clicks. It starts at
								// 3 each time the dialog opens.
								param.setRating(rating);
								param.setPostId(((Post) adapterView
										.getItemAtPosition(currentPostIndex))
										.getId());
								// Submits the rating on a worker thread. A failure shows a toast
								// through handler, because Toast must be shown from a thread with
								// a Looper; success shows nothing.
								new Thread(new Runnable() {
									public void run() {
										try {
											BocWsClient
													.setComment(ClientAdaptor
															.getClientInfo(context),
															param);
										} catch (Exception e) {
											e.printStackTrace();
											handler.post(new Runnable() {
												public void run() {
													Toast.makeText(context, "评分提交失败！",
															Toast.LENGTH_SHORT).show();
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
							public void onClick(DialogInterface dialog,
									int which) {
							}
						});
				builder.setIcon(R.drawable.bocpressfeedbackactivestar);
				builder.show();

			} else {
				View v1 = inflater.inflate(
						R.layout.content_repeat_rating_dialog, null);

				TextView avgRatingView = (TextView) v1
						.findViewById(R.id.content_avg_rating);
				String msg_formatter = context
						.getString(R.string.rating_dialog_norepeat_msg_formatter);
				// Here cs is not null, because the first branch takes every null summary.
				String msg = String.format(msg_formatter, cs.getRateCount(),
						cs.getAvgRating());
				avgRatingView.setText(msg);

				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setView(v1);
				builder.setTitle(context
						.getString(R.string.rating_dialog_title));
				builder.setNegativeButton(
						context.getString(R.string.rating_dialog_cancel), null);
				builder.setIcon(R.drawable.bocpressfeedbackactivestar);
				builder.show();
			}
		}
	};
	
	/**
	 * Sends the post as an email through a chooser: the title is the subject and the body is the
	 * wrapped content. The Baidu statistics event fires only when BocApplication.BaiDuTongJi_Flag
	 * is set, and it is tagged with the post id.
	 */
	private View.OnClickListener forwardClick = new View.OnClickListener() {
		public void onClick(View v) {

			String subject = post.getTitle();

			String content = formateContent(post.getContent());
			content = String.format(contentTempMail, content);

			Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			emailIntent.setType("text/html");
			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
			emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, Html
					.fromHtml(Util.FormatMailBody(content)));
			context.startActivity(Intent.createChooser(emailIntent, context
					.getString(R.string.email_client_choose_message)));
			
			if (BocApplication.BaiDuTongJi_Flag) {
				StatService.onEvent(context, "opinion_forward", "资讯_"
						+ post.getId());
			}
		}
	};

 
	/**
	 * Download UI and state. fileSize is written by DownloadTask on its thread and read in the
	 * progress callback. startDownload is true while the button means start and false while it
	 * means pause.
	 */
	private TextView resultView;
	private ImageView downloadImage;
	private int fileSize;
	private ProgressBar progressBar;
	private boolean startDownload = true;
	/**
	 * Static, keyed by post id as a string; "DOWN" marks a download the user started, "STOP" a
	 * paused or never-started one. The entry is removed when progress reaches the bar's maximum.
	 */
	private static Map<String, String> pb_state = new HashMap<String, String>();
	private Thread t1;
	private DownloadTask task;
	/**
	 * Static, keyed by post id; holds the task for each post so that a later handler for the same
	 * post resumes or pauses the same FileDownloader instead of starting a second one.
	 */
	private static Map<String, DownloadTask> down_task = new HashMap<String, DownloadTask>();

	private static final String ImageUrlKey = "ImageUrl";
	/**
	 * Builds the whole screen up front. Everything from the text fields to the footer listeners
	 * sits in one try block, so any exception, such as a null author or media URL, stops setup at
	 * that point and is only logged.
	 */
	public AnalysisReportContentViewHandler(final Activity activity,
			final AdapterView<?> listView, int position, Post postdata) {
		super(activity);
		currentPostIndex = position;
		this.adapterView = listView;
		this.post = postdata;
		System.out.println("title:" + post.getId() + post.getTitle());
		System.out.println("position:" + position);
		System.out.println("getChildCount:" + listView.getChildCount());
		System.out.println("getCount:" + listView.getCount());
		Post p = (Post) listView.getItemAtPosition(position);
		System.out.println("title:" + p.getId() + p.getTitle());
		View[] viewToShow = new View[1];
		viewToShow[0] = headerTitleBackWrap;
		setViews(viewToShow);

		view = (RelativeLayout) inflater.inflate(R.layout.analysis_content_news, null);
		
		view.setDrawingCacheEnabled(false);

		// Greys out and disables prev or next at the edges of the current section. For example,
		// with a section range of (4, 9), position 4 disables prev and position 8 (range.second -
		// 1) disables next.
		if (adapterView instanceof AmazingListView) {
			AnalysisReportSectionListAdaptor sectionAdaptor = (AnalysisReportSectionListAdaptor) adapterView
					.getAdapter();
			Pair<Integer,Integer> range = sectionAdaptor.getRangeForPosition(position);
			Log.d("AnalysisReportContentViewHandler" + "range:", range.first.toString() + "->" + range.second.toString());
			Log.d("AnalysisReportContentViewHandler" + "current position:", Integer.valueOf(position).toString());
			if (position == range.first) {
				headerTitlePrev.setAlpha(128);
				headerTitlePrevWrap.setEnabled(false);
			} else {
				headerTitlePrev.setAlpha(255);
				headerTitlePrevWrap.setEnabled(true);
			}

			if (position == range.second-1) {
				headerTitleNext.setAlpha(128);
				headerTitleNextWrap.setEnabled(false);
			} else {
				headerTitleNext.setAlpha(255);
				headerTitleNextWrap.setEnabled(true);
			}
		} else {
			// Without sections, position 1 counts as the first post and count minus 2 as the last;
			// with a count of 12, position 10 disables next.
			if (position == 1) {
				headerTitlePrev.setAlpha(128);
				headerTitlePrevWrap.setEnabled(false);
			} else {
				headerTitlePrev.setAlpha(255);
				headerTitlePrevWrap.setEnabled(true);
			}

			if (position == listView.getCount() - 2) {
				headerTitleNext.setAlpha(128);
				headerTitleNextWrap.setEnabled(false);
			} else {
				headerTitleNext.setAlpha(255);
				headerTitleNextWrap.setEnabled(true);
			}
		}

		try {
			TextView editDate = (TextView) view
					.findViewById(R.id.analysis_content_news_name);
			editDate.setText(context.getString(R.string.analysis_name)
					+ post.getTitle());
			TextView simpleContent = (TextView) view
					.findViewById(R.id.analysis_content_news_author);
			simpleContent
					.setText(context.getString(R.string.analysis_author)
							+ post.getAuthor().getDisplayName());
			TextView detailInfo = (TextView) view
					.findViewById(R.id.analysis_content_news_title);
			detailInfo.setText(context
					.getString(R.string.file_size)
					+ post.getExcerpt());
			TextView picTitle = (TextView) view
					.findViewById(R.id.analysis_content_news_publish_date);
			// Keeps only the first 10 characters of the post date when it is longer, so a longer
			// date string is shown as its leading 10 characters.
			String lastPosition = post.getPostDate();
			if (lastPosition.length() > 10) {
				lastPosition = lastPosition.substring(0, 10);
			}
			picTitle.setText(context.getString(R.string.publish_date)
					+ lastPosition);
			
			progressBar = (ProgressBar) view.findViewById(R.id.down_pb);
			FileService fileService = new FileService(context);
			// Splits the media URL at its last slash and URL-encodes only the file name; for
			// example, ".../a b.pdf" becomes ".../a+b.pdf". The rebuilt tPath is the key used to
			// look up saved download progress.
			int fileNameStartPosition = post.getMediaURL().lastIndexOf('/') + 1;
			String fileName = post.getMediaURL().substring(fileNameStartPosition);
			String baseUrl = post.getMediaURL().substring(0,
					fileNameStartPosition);
			String encodeFileName = URLEncoder.encode(fileName, "UTF-8");
			String tPath = baseUrl + encodeFileName;
			// Marks that a finished download should open its PDF, and re-registers the progress
			// receiver so that this instance, not an earlier one, gets PB_REPORT broadcasts.
			BocApplication.openPDF = true;
			  registerBoradcastReceiver();
			  

			downloadImage = (ImageView) view
					.findViewById(R.id.analysis_dl_content_news);
			downloadImage.setVisibility(View.VISIBLE);
			
			String postid=String.valueOf(post.getId());
			// Restores the button from the shared map. "DOWN" flips this instance to pause mode
			// with the pause icon; a post not yet in the map is added as "STOP".
			if(pb_state.get(postid)!=null){
				System.out.println("*******startDownload:"+startDownload);
				if("DOWN".equals(pb_state.get(postid))){
					startDownload = false;
					downloadImage.setImageResource(R.drawable.bocpressreportpausedownload);
				}
			}else{
				pb_state.put(postid, "STOP");
			}
			int downPercent =fileService.getDownPercent(tPath);

			// A saved percentage above zero is shown at once; with none, the bar stays hidden
			// until the user taps download.
			if (downPercent > 0)
				progressBar.setProgress(downPercent);
			else
				progressBar.setVisibility(View.GONE);

			downloadImage
					.setOnClickListener(new android.view.View.OnClickListener() {
						public void onClick(View v) {
							ImageView imageview = (ImageView) view
									.findViewById(R.id.analysis_dl_content_news);
							progressBar.setVisibility(View.VISIBLE);
							// Start mode first checks that external storage is mounted and the
							// media URL is non-empty. It then marks the post "DOWN", switches to
							// the pause icon and saves under the external storage root. Pause mode
							// marks "STOP", shows the continue icon and stops the task through
							// exit().
							if (startDownload) {
								System.out.println("下载");
								String path = post.getMediaURL();
								System.out.println(path);
								String state = Environment
										.getExternalStorageState();
								System.out.println(state + "------"
										+ Environment.MEDIA_MOUNTED);
								if (state.equals(Environment.MEDIA_MOUNTED)) {
										if (post.getMediaURL() != null
												&& !"".equals(post
														.getMediaURL())) {
											startDownload = false;
											pb_state.put(String.valueOf(post.getId()), "DOWN");
											imageview.setImageResource(R.drawable.bocpressreportpausedownload);
											System.out.println("开始下载！");
											download(
													path,
													Environment
															.getExternalStorageDirectory());
										} else {
											Toast.makeText(activity, "请求文件不存在！",
													Toast.LENGTH_SHORT).show();
										}

								} else {
									Toast.makeText(context, R.string.sdcarderror, Toast.LENGTH_LONG)
											.show();
								}
							} else {
								startDownload = true;
								pb_state.put(String.valueOf(post.getId()), "STOP");
								imageview.setImageResource(R.drawable.bocpressreportcontinuedownload);
								exit();
							}
						}
					});

			WebView newsText = (WebView) view
					.findViewById(R.id.analysis_content_news_text);

			newsText.getSettings().setJavaScriptEnabled(true);
			// Taps on images open ImgViewerActivity with the link under the "ImageUrl" extra.
			// Other links load in this same WebView, and returning true stops the system from
			// handling the URL itself.
			newsText.setWebViewClient(new WebViewClient() {
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					WebView.HitTestResult hit = view.getHitTestResult();

					if ((hit.getType() == WebView.HitTestResult.IMAGE_TYPE)
							|| (hit.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)) {

						Intent intent = new Intent(activity, ImgViewerActivity.class);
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
			newsText.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);
			newsText.getSettings().setDefaultTextEncodingName(encoding);
			newsText.setHorizontalScrollBarEnabled(false);
			// Body text goes through formateContent, so it always starts with a paragraph tag,
			// before it is placed into contentTemp. The base URL is null, so the data is loaded
			// with no base for relative links.
			String newContent = formateContent(post.getContent());
			newContent = String.format(contentTemp, newContent);
			newsText.loadDataWithBaseURL(null, newContent, mimeType, encoding,
					null);
			
			ImageView footerRate = (ImageView) view
					.findViewById(R.id.footer_rate);
			ImageView footerForward = (ImageView) view
					.findViewById(R.id.footer_forward);
			ImageView footerZoomIn = (ImageView) view
					.findViewById(R.id.footer_zoom_in);
			ImageView footerZoomOut = (ImageView) view
					.findViewById(R.id.footer_zoom_out);
			
			footerRate.setOnClickListener(rateClick);
			footerForward.setOnClickListener(forwardClick);
			footerZoomIn.setOnClickListener(zoomInClick);
			footerZoomOut.setOnClickListener(zoomOutClick);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, String.valueOf(e.getMessage()));
		}
	}


	/**
	 * Builds a view intent that opens a local file path as application/pdf, with
	 * FLAG_ACTIVITY_NEW_TASK set so it can be started from a non-Activity context.
	 */
	public Intent getPdfFileIntent(String param) {

		Intent intent = new Intent("android.intent.action.VIEW");
		intent.addCategory("android.intent.category.DEFAULT");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Uri uri = Uri.fromFile(new File(param));
		intent.setDataAndType(uri, "application/pdf");
		return intent;
	}
	
	/**
	 * Null becomes an empty string. Text shorter than 3 characters, or not starting with "<p>" in
	 * any case, gets a <p> wrapper; for example, "ab" becomes "<p>ab</p>". Anything else is
	 * returned unchanged.
	 */
	private String formateContent(String p) {
		if (p == null) {
			p = "";
		} else if (p.length() < 3) {
			p = "<p>" + p + "</p>";
		} else if (!p.substring(0, 3).equalsIgnoreCase("<p>")) {
			p = "<p>" + p + "</p>";
		}
		return p;
	}

	/**
	 * Decrements the step, then zooms the WebView out. While the step stays above zoomMin the
	 * button is disabled for 500 ms to throttle taps. At zoomMin it stays disabled, so from step 1
	 * one tap reaches 0 and leaves zoom-out off. Zoom-in is re-enabled whenever the step is below
	 * zoomMax.
	 */
	private View.OnClickListener zoomOutClick = new View.OnClickListener() {
		public void onClick(final View v) {
			WebView newsText = (WebView) view
					.findViewById(R.id.analysis_content_news_text);
			ImageView footerZoomOut = (ImageView) view
					.findViewById(R.id.footer_zoom_out);
			zoomInit--;
			if (zoomInit > zoomMin) {
				footerZoomOut.setEnabled(false);
				footerZoomOut.setAlpha(128);
				final ImageView footerZoomOutF = footerZoomOut;
				Handler hander = new Handler();
				hander.postDelayed(new Runnable() {
					public void run() {
						footerZoomOutF.setEnabled(true);
						footerZoomOutF.setAlpha(255);
					}
				}, 500);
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
	 * Mirror of zoomOutClick: from step 5 one tap reaches 6, skips the 500 ms pause, zooms in, and
	 * leaves zoom-in disabled at zoomMax. Zoom-out is re-enabled whenever the step is at least
	 * zoomMin.
	 */
	private View.OnClickListener zoomInClick = new View.OnClickListener() {
		public void onClick(View v) {
			ImageView footerZoomIn = (ImageView) view
					.findViewById(R.id.footer_zoom_in);
			WebView newsText = (WebView) view
					.findViewById(R.id.analysis_content_news_text);

			zoomInit++;
			if (zoomInit < zoomMax) {
				footerZoomIn.setEnabled(false);
				footerZoomIn.setAlpha(128);
				final ImageView footerZoomInF = footerZoomIn;
				Handler hander = new Handler();
				hander.postDelayed(new Runnable() {
					public void run() {
						footerZoomInF.setEnabled(true);
						footerZoomInF.setAlpha(255);
					}
				}, 500);
			}

			newsText.zoomIn();
			if (zoomInit >= zoomMax) {
				footerZoomIn.setEnabled(false);
				footerZoomIn.setAlpha(128);
			}
			if (zoomInit >= zoomMin) {
				ImageView footerZoomOut = (ImageView) view
						.findViewById(R.id.footer_zoom_out);
				footerZoomOut.setEnabled(true);
				footerZoomOut.setAlpha(255);
			}
			newsText.invalidate();
		}
	};

	/**
	 * Listener for one of the five stars; index is 0-based, while the rating it sets is 1-based.
	 */
	private class StarOnClickListener implements View.OnClickListener {
		private int index;
		ImageView[] stars;
		TextView[] tips;

		public StarOnClickListener(int inx, ImageView[] imgv, TextView[] tv) {
			index = inx;
			stars = imgv;
			tips = tv;
		}

		/**
		 * Lights every star up to and including this one. Only when the rating changes does it
		 * hide the old rating's tip and show this star's tip; for example, tapping index 4 at
		 * rating 3 hides tips[2], shows tips[4] and sets rating to 5.
		 */
		public void onClick(View v) {
			for (int i = 0; i < 5; i++) {
				if (i <= index) {
					stars[i].setImageResource(R.drawable.bocpressfeedbackactivestar);
				} else {
					stars[i]
							.setImageResource(R.drawable.bocpressfeedbackdeactivestar);
				}
			}

			if (rating != (index + 1)) {
				tips[rating - 1].setVisibility(View.INVISIBLE);
				tips[index].setVisibility(View.VISIBLE);

				rating = index + 1;
			}
		}

	}


	@Override
	public RelativeLayout getView() {
		return view;
	}

	/**
	 * Static so that one registration is tracked across all handler instances;
	 * registerBoradcastReceiver unregisters the previous receiver before registering a new one.
	 */
	private static IntentFilter myIntentFilter;
	private static BroadcastReceiver myReceiver;


	/**
	 * Starts a new task and thread when the post has no task in down_task. Otherwise it updates
	 * the existing task's path and folder and starts a new thread only when the task's state is
	 * "FINISH", so a task that is still running is not run twice.
	 */
	private void download(String path, File savedir) {
		if(down_task.get(String.valueOf(post.getId()))==null){
			task = new DownloadTask(path, savedir );
			t1 = new Thread(task);
			t1.start();
			down_task.put(String.valueOf(post.getId()),task);
			System.out.println("down_task:"+post.getId());
		}else{
			System.out.println("down_task:"+post.getId());
			task = down_task.get(String.valueOf(post.getId()));
			task.path = path;
			task.saveDir = savedir;
			if("FINISH".equals(task.state)){
				t1= new Thread(task);
				t1.start();
			}
		}
	}

	
	/**
	 * Pauses the post's task by stopping its FileDownloader; the task stays in down_task, so a
	 * later download call can restart it.
	 */
	public void exit() {
		if(down_task.get(String.valueOf(post.getId()))!=null){
			task = down_task.get(String.valueOf(post.getId()));
			System.out.println("暂停");
			task.exit();
		}
	}
	/**
	 * Created on the thread that builds the handler and handles worker results there. Code 1
	 * carries progress and a post id; only the matching post updates the bar. A full bar hides the
	 * download button, clears both map entries and shows a success toast. Code -1 is a download
	 * failure and -2 means no app could open the PDF.
	 */
	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				int size = msg.getData().getInt("size");
				int postid = msg.getData().getInt("postid");
				System.out.println("Content size:"+size);
				System.out.println("Content postid:"+postid);
				System.out.println("Content Id:"+post.getId());

				if(postid==(int)post.getId()){
					progressBar.setProgress(size);
					if (progressBar.getProgress() == progressBar.getMax()) {
						downloadImage.setVisibility(View.INVISIBLE);
						down_task.remove(String.valueOf(post.getId()));
						pb_state.remove(String.valueOf(post.getId()));
						Toast.makeText(context, R.string.download_success, Toast.LENGTH_SHORT).show();
					}
				}
				break;
			case -1:
				Toast.makeText(context, R.string.download_error, Toast.LENGTH_SHORT).show();
				
				break;
			case -2:
				Toast.makeText(context, R.string.open_pdf_error, Toast.LENGTH_LONG).show();
				

				break;
				default:
					break;
			}
		}
	};

	/**
	 * Repacks the PB_REPORT extras into a code 1 message, so progress from the worker's broadcast
	 * reaches the bar on handler's thread. Missing extras default to 0.
	 */
	protected BroadcastReceiver pbReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("PB_REPORT".equals(action)) {
				int postid=intent.getIntExtra("postid", 0);
				int pg = intent.getIntExtra("progress", 0);
				Message msg = new Message();
				msg.what = 1;
				msg.getData().putInt("size", pg);
				msg.getData().putInt("postid", postid);
				handler.sendMessage(msg);
			}
		}
	};

	/**
	 * Unregisters whatever receiver was registered last, then registers this instance's pbReceiver
	 * on the application context. PB_REPORT is added to the shared filter only once, even across
	 * many instances.
	 */
	private void registerBoradcastReceiver() {
		    if (myIntentFilter == null) {
		    	myIntentFilter = new IntentFilter();
		    }
		    
		    if (myReceiver != null) {
		    	context.getApplicationContext().unregisterReceiver(myReceiver);
		    }
		    
		    myReceiver = pbReceiver;
		    boolean isExist = false;	    
		    for (int i=0; i<myIntentFilter.countActions(); i++) {		    	
		    	String actionName = myIntentFilter.getAction(i);
		    	System.out.println("**************Action Name:" + actionName);
		    	if ("PB_REPORT".equals(actionName)) { 
		    		isExist = true;
		    	}
		    }
		    
		    if (!isExist) {
		    	myIntentFilter.addAction("PB_REPORT");
		    }
		    
		    context.getApplicationContext().registerReceiver(myReceiver, myIntentFilter);
	}
	@Override
	public void refreshView() {
		headerTitleText.setText("wahaha");
		View[] viewToGone;
		viewToGone = new View[3];
		viewToGone[0] = headerMenu;
		viewToGone[1] = footerMenu;
		viewToGone[2] = headerTitleReport;
		setViews(viewToGone);
	}
	
	
	/**
	 * One PDF download for one post. state is "RUNING" while run executes and "FINISH" otherwise,
	 * which download() checks before restarting; loader is kept so exit() can stop it.
	 */
	private final class DownloadTask implements Runnable {
		private String path;
		private File saveDir;
		private FileDownloader loader;
		private String state="FINISH";

		public DownloadTask(String path, File saveDir) {
			this.path = path;
			this.saveDir = saveDir;
		}

		public void exit() {
			if (loader != null)
				loader.exit();
		}

		/**
		 * Saves into bocDownload/pdf under the given folder. Each progress callback converts bytes
		 * to a percent of fileSize and broadcasts it with the post id; for example, 512000 of
		 * 1024000 bytes gives 50. Only when the downloaded size equals the file size is the PDF
		 * recorded through PdfFileService and, if openPDF is set, opened. Any exception sets state
		 * back to "FINISH" and sends code -1.
		 */
		public void run() {
			try {	
				state="RUNING";
				String cPath=saveDir.getPath();
				System.out.println(cPath);
				saveDir=null;
				saveDir=new File(cPath+ "/bocDownload/pdf/");
				loader = new FileDownloader(context
						.getApplicationContext(), path, saveDir, 1);


				System.out.println("1111111111111111");
				
				fileSize = loader.getFileSize();
				progressBar.setMax(100);
				loader.download(new DownloadProgressListener() {
					public void onDownloadSize(int size) {
						float num = (float) size / (float) fileSize;
						int result = (int) (num * 100);
						Intent intent = new Intent();    
		                intent.setAction("PB_REPORT");
		                intent.putExtra("postid", Integer.parseInt(String.valueOf(post.getId())));
		                intent.putExtra("progress", result);
		                context.sendBroadcast(intent);        
					}
				});
				if(loader.getFileSize()==loader.getDownloadSize()){
					System.out.println("下载完成");
					// Uses the file name as it stands in the URL, without encoding, as the local
					// name under bocDownload/pdf.
					String filename = path.substring(path.lastIndexOf('/') + 1);
					String mRealPath = cPath+ "/bocDownload/pdf/" +filename;
					PDFinfotb pdfinfotb = new PDFinfotb();
					pdfinfotb.setDownPath(post.getMediaURL());
					pdfinfotb.setImageUrl(post.getFeatureImage());
					pdfinfotb.setTitle(post.getTitle());
					pdfinfotb.setPublishDate(post.getPostDate());
					pdfinfotb.setLocalPath(mRealPath);
					PdfFileService pds=new PdfFileService(context);
					pds.saveFile(pdfinfotb);
					if (BocApplication.openPDF == true) {
						File file = new File(mRealPath);
						Uri path = Uri.fromFile(file);
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.setDataAndType(path, "application/pdf");
						try {
							context.startActivity(intent);
						}catch (ActivityNotFoundException e) {
						// Reports through handler, because this catch runs on the download thread
						// and the toast must be shown from handler's thread.
						handler.sendMessage(handler.obtainMessage(-2));
						}
					}
				}
				state="FINISH";
		
			} catch (Exception e) {
				e.printStackTrace();
				state="FINISH";
				handler.sendMessage(handler.obtainMessage(-1));
			}
		}
	}

}
