/*
 * Builds the screen that shows one opinion post: the constructor inflates a layout, fills in the
 * title, date and HTML body (shown in a WebView), and wires the header arrows and the footer
 * buttons. The header arrows step through posts held in `adapterView` by moving `currentPostIndex`
 * and starting an `OpinionDataAsynHandler` for the neighbouring position. The footer buttons rate
 * the post, forward it by email, and zoom the WebView. The rating dialog's star listeners and its
 * OK button share the `rating` field. The two zoom listeners share the `zoomInit` counter to
 * decide when to grey out each button. All listeners read fields that the constructor sets, so
 * they only work once it has finished.
 */
package cn.lanvezo.boc.iforex.opinion;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.lanvezo.boc.iforex.BaseActivity;
import cn.lanvezo.boc.iforex.BaseViewHandler;
import cn.lanvezo.boc.iforex.BocApplication;
import cn.lanvezo.boc.iforex.IViewHandler;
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
import com.google.android.imageloader.ImageLoader;

public class OpinionNormalContentViewHandler extends BaseViewHandler implements
		IViewHandler {
	/**
	 * Extra key under which a tapped image's URL is handed to `ImgViewerActivity`.
	 */
	private static final String ImageUrlKey = "ImageUrl";
	
	/**
	 * Passed to `debugPrintBackViewStack` when the author list is pushed.
	 */
	private static final String TAG = "OpinionContentViewHandler";

	// 1: 视图 2:数据
	private RelativeLayout view;
	/**
	 * Used both as the WebView data type and as the type of the email forward intent.
	 */
	private final String mimeType = "text/html";
	private final String encoding = "utf-8";
	
	/**
	 * The single %s receives the output of `formateContent`; the viewport lets the user
	 * pinch-scale between 0.33 and 3.0.
	 */
	private final String contentTemp="<html>" +
			"<meta name=\"viewport\" content=\"width=device-width, height=device-height,initial-scale=1.0,minimum-scale=0.33,maximum-scale=3.0,user-scalable=yes\"/>" +
			"<body><span style=\"font-size:17px;font-family:Helvetica\">%s</span></body></html>"; 	
	
	/**
	 * The three %s slots take, in order, the title, the result of `formateDate`, and the result of
	 * `formateContent`; only `forwardClick` fills it.
	 */
	private final String contentTempMail="<html>" +
			"<meta name=\"viewport\" content=\"width=device-width, height=460\"/>" +
			"<body>" +
			"<center>" +
			"<font color=\"#F80A37\" size=\"4\" face=\"Helvetica\">%s</font><br>" +
			"</center>" +
			"<center>" +
			"<font size=\"2\" face=\"Helvetica\">发布时间: %s</font>" +
			" <br> </center>" +
			"<font size=\"3\" face=\"Helvetica\">%s</font>" +
			"</body></html>";	

	private final int zoomMax = 6;
	private final int zoomMin = 0;
	/**
	 * Zoom step counter starting at 3; the zoom listeners compare it with the literals 6 and 0, so
	 * from the start three zoom-ins (3→6) or three zoom-outs (3→0) reach an end.
	 */
	private int zoomInit = 3;
	
	/**
	 * Selected star count, kept in 1..5 because `StarOnClickListener` uses `rating - 1` as an
	 * index into the tips array; the dialog's OK button submits it.
	 */
	private int rating = 3;
	
	/**
	 * 数据变量
	 */
	private Post post = null;
	/**
	 * Fetches the post's comment summary inside the click, then shows either the rating dialog (no
	 * summary, or repeat flag 0) or a read-only dialog that shows the count and the average.
	 */
	private View.OnClickListener rateClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			CommentSummary commentSummary = null;

			// 评论反馈
			OperationDataAdaptor data = new OperationDataAdaptor();
			data.setApplicationId(BaseActivity.appId);
			data.setPostId(((Post) adapterView
					.getItemAtPosition(currentPostIndex)).getId());
			// Any exception leaves `commentSummary` null, which the check below treats as "not
			// rated yet", with 0 shown for the count and the average.
			try {
				commentSummary = BocWsClient.getCommentSummary(
						ClientAdaptor.getClientInfo(context), data);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// 查看是否评过分
			if (commentSummary == null
					|| commentSummary.getRepeatRatingFlag() == 0) {

				View layout = inflater.inflate(R.layout.content_rating_dialog,
						null);
				// Reset on every open so the first star tap hides the third tip (`tips[2]`) and
				// the OK button sends 3 if no star is tapped.
				rating = 3;

				// 平均评分
				TextView avgRating = (TextView) layout
						.findViewById(R.id.content_avg_rating);
				String format = context
						.getString(R.string.rating_dialog_msg_formatter);
				String msg = String.format(format, commentSummary == null ? 0 : commentSummary.getRateCount(), commentSummary == null ? 0 : commentSummary.getAvgRating());
				avgRating.setText(msg);

				// 五颗星
				ImageView[] stars = new ImageView[5];
				stars[0] = (ImageView) layout.findViewById(R.id.star_1);
				stars[1] = (ImageView) layout.findViewById(R.id.star_2);
				stars[2] = (ImageView) layout.findViewById(R.id.star_3);
				stars[3] = (ImageView) layout.findViewById(R.id.star_4);
				stars[4] = (ImageView) layout.findViewById(R.id.star_5);

				// 评论级别提示对象
				TextView[] tips = new TextView[5];
				tips[0] = (TextView) layout.findViewById(R.id.tip_star_1);
				tips[1] = (TextView) layout.findViewById(R.id.tip_star_2);
				tips[2] = (TextView) layout.findViewById(R.id.tip_star_3);
				tips[3] = (TextView) layout.findViewById(R.id.tip_star_4);
				tips[4] = (TextView) layout.findViewById(R.id.tip_star_5);

				// 设置星星的点击事件形成选中的效果
				for (int i = 0; i < 5; i++) {
					stars[i].setOnClickListener(new StarOnClickListener(i,
							stars, tips));
				}

				AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
						context);
				dialogBuilder.setView(layout);
				dialogBuilder.setTitle(context
						.getString(R.string.rating_dialog_title));

				dialogBuilder.setPositiveButton(
						context.getString(R.string.rating_dialog_ok),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Sends whatever `rating` holds when OK is pressed, for the post
								// at `currentPostIndex`; a failed send shows a toast and nothing
								// else.
								CommentAdaptor comment = new CommentAdaptor();
								comment.setRating(rating);
								comment.setPostId(((Post) adapterView
										.getItemAtPosition(currentPostIndex))
										.getId());

								try {
									BocWsClient.setComment(
											ClientAdaptor
													.getClientInfo(context),
											comment);
								} catch (Exception e) {
									e.printStackTrace();
									Toast.makeText(context, "评分提交失败！", Toast.LENGTH_SHORT).show();
								}

							}
						});

				dialogBuilder.setNegativeButton(
						context.getString(R.string.rating_dialog_cancel),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {

							}
						});

				dialogBuilder.setIcon(R.drawable.bocpressfeedbackactivestar);
				dialogBuilder.show();

			} else {
				View layout = inflater.inflate(
						R.layout.content_repeat_rating_dialog, null);

				// 平均评分
				TextView avgRating = (TextView) layout
						.findViewById(R.id.content_avg_rating);
				String format = context
						.getString(R.string.rating_dialog_norepeat_msg_formatter);
				// `commentSummary` is non-null here, because the null case took the first branch.
				String msg = String.format(
						format,
						commentSummary.getRateCount(),
						commentSummary.getAvgRating());
				avgRating.setText(msg);

				AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
						context);
				dialogBuilder.setView(layout);
				dialogBuilder.setTitle(context
						.getString(R.string.rating_dialog_title));
				dialogBuilder.setNegativeButton(
						context.getString(R.string.rating_dialog_cancel), null);
				dialogBuilder.setIcon(R.drawable.bocpressfeedbackactivestar);
				dialogBuilder.show();
			}
		}
	};
	/**
	 * Builds an ACTION_SEND intent from the `post` field (not from `adapterView`). The body is
	 * `contentTempMail` filled in, passed through `Util.FormatMailBody`, then turned into a
	 * Spanned by `Html.fromHtml`, and offered through a chooser.
	 */
	private View.OnClickListener forwardClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent emailIntent = new Intent(Intent.ACTION_SEND);
			emailIntent.setType(mimeType);
			String subject = post.getTitle();
			String body = String.format(contentTempMail, post.getTitle(),formateDate(post.getPostDate()), formateContent(post.getContent()));
			
			emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
			emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(Util.FormatMailBody(body)));

			context.startActivity(Intent.createChooser(emailIntent, context.getString(R.string.email_client_choose_message)));

			// The statistics event is only sent when the application-wide flag is on; its label
			// joins a fixed prefix with the post id.
			if(BocApplication.BaiDuTongJi_Flag){
				StatService.onEvent(context, "news_forward", "观点_" + post.getId());
			}
		}
	};
	/**
	 * Raises the counter and zooms in. Below 6 the button is disabled for 500 ms as a debounce; on
	 * reaching 6 it stays disabled until a zoom-out re-enables it. For example, 5→6 skips the
	 * debounce and greys the button permanently.
	 */
	private View.OnClickListener zooInClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			final ImageView im_footer_zoom_in = (ImageView) view
					.findViewById(R.id.footer_zoom_in);
			WebView wv = (WebView) view.findViewById(R.id.content_opinion_text);
			zoomInit++;

			if (zoomInit < 6) {
				im_footer_zoom_in.setEnabled(false);
				im_footer_zoom_in.setAlpha(128);
				Handler mHandler = new Handler();
				mHandler.postDelayed(new Runnable() {
					public void run() {
						im_footer_zoom_in.setEnabled(true);
						im_footer_zoom_in.setAlpha(255);
					}
				}, 500);
			}

			wv.zoomIn();

			if (zoomInit >= 6) {
				im_footer_zoom_in.setEnabled(false);
				im_footer_zoom_in.setAlpha(128);
			}

			// True for every value from 0 upward, so after any zoom-in the zoom-out button is
			// active again.
			if (zoomInit >= 0) {
				final ImageView im_footer_zoom_out = (ImageView) view
						.findViewById(R.id.footer_zoom_out);
				im_footer_zoom_out.setEnabled(true);
				im_footer_zoom_out.setAlpha(255);
			}

			wv.invalidate();
		}
	};
	/**
	 * Mirror of the zoom-in listener: above 0 the button gets a 500 ms debounce, and at 0 it stays
	 * disabled. For example, 1→0 greys zoom-out, while zoom-in is re-enabled because 0 < 6.
	 */
	private View.OnClickListener zoomOutClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			WebView wv = (WebView) view.findViewById(R.id.content_opinion_text);
			final ImageView im_footer_zoom_out = (ImageView) view
					.findViewById(R.id.footer_zoom_out);
			zoomInit--;
			if (zoomInit > 0) {
				im_footer_zoom_out.setEnabled(false);
				im_footer_zoom_out.setAlpha(128);
				Handler mHandler = new Handler();
				mHandler.postDelayed(new Runnable() {
					public void run() {
						im_footer_zoom_out.setEnabled(true);
						im_footer_zoom_out.setAlpha(255);
					}
				}, 500);
			}
			wv.zoomOut();

			if (zoomInit < 6) {
				ImageView im_footer_zoom_in = (ImageView) view
						.findViewById(R.id.footer_zoom_in);
				im_footer_zoom_in.setEnabled(true);
				im_footer_zoom_in.setAlpha(255);
			}

			if (zoomInit <= 0) {
				im_footer_zoom_out.setEnabled(false);
				im_footer_zoom_out.setAlpha(128);
			}
			wv.invalidate();
		}
	};

	/**
	 * 点击后一条观点
	 */
	private View.OnClickListener nextClick = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			// Only moves forward while the target stays at or below `getCount() - 2`, the same
			// last position the constructor dims the arrow for; with a count of 10, index 7 loads
			// 8 and index 8 does nothing.
			if (currentPostIndex < adapterView.getCount() - 2) {
				OpinionDataAsynHandler handler = new OpinionDataAsynHandler(
						currentPostIndex + 1,
						context.getString(R.string.loading_next), adapterView,
						context,false);

				handler.execute(new Void[] {});
			}
		}
	};

	/**
	 * 点击前一条观点
	 */
	private View.OnClickListener preClick = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			// Only moves back while the target is at least 1, the position the constructor treats
			// as first; index 2 loads 1, and index 1 does nothing.
			if (currentPostIndex - 1 > 0) {
				OpinionDataAsynHandler handler = new OpinionDataAsynHandler(
						currentPostIndex - 1,
						context.getString(R.string.loading_prev), adapterView,
						context,false);
				handler.execute(new Void[] {});
			}
		}
	};

	/**
	 * Position of the shown post in `adapterView`; `rateClick` and `moreClick` read the item
	 * there, and the arrow listeners derive the neighbour from it.
	 */
	private int currentPostIndex;
	private AdapterView<?> adapterView;
	/**
	 * Replaces the activity's main view with the list of posts by this post's author, and pushes
	 * that view onto `OpinionActivity.backViewStack` so it sits on the shared back stack.
	 */
	private View.OnClickListener moreClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// 形成每个作者的列表
			long authorId = ((Post) adapterView
					.getItemAtPosition(currentPostIndex)).getAuthor().getId();
			OpinionListOfAuthorViewHandler viewHandler = new OpinionListOfAuthorViewHandler(
					context, authorId);

			((BaseActivity) context).mainView.removeAllViews();
			((BaseActivity) context).mainView.addView(viewHandler.getView());
			OpinionActivity.backViewStack.push(viewHandler.getView());

			debugPrintBackViewStack(context, TAG);
		}
	};
	private ImageLoader imageLoader;

	/**
	 * The steps run in order: header views and title first, then the layout inflate and tags, then
	 * the arrow states; the data and footer wiring come last inside one try. An exception there,
	 * such as a date with no space, stops the rest, so the footer buttons stay without listeners.
	 */
	public OpinionNormalContentViewHandler(final Activity activity,
			AdapterView<?> adapterView, int currentPKId_PostIndex,
			boolean isShowMoreOpinions, final Post postData) {
		super(activity);
		imageLoader = ImageLoader.get(activity);

		// 初始化阅读的观点的位置（第几篇）
		this.currentPostIndex = currentPKId_PostIndex;
		this.adapterView = adapterView;

		this.post = postData;

		View[] viewToShow = { headerTitleBackWrap, headerTitlePrevWrap,
				headerTitleNextWrap };
		this.setViews(viewToShow);

		// Only menu ids 5010 and 5012 change the title here; any other id leaves the header text
		// as it was.
		if (this.menuSelected.getId() == 5010) {
			headerTitleText.setText(R.string.forex);
		} else if (this.menuSelected.getId() == 5012) {
			headerTitleText.setText(R.string.tactics);
		}

		view = (RelativeLayout) inflater.inflate(
				R.layout.content_normal_opinion, null);

		// Stores the header views and current title on the view itself, keyed by resource ids,
		// alongside the view that is later pushed and shown.
		view.setTag(R.integer.tag_view_to_show, viewToShow);
		view.setTag(R.integer.tag_head_title, headerTitleText.getText());

		headerTitleNextWrap.setOnClickListener(nextClick);

		headerTitlePrevWrap.setOnClickListener(preClick);

		// 左右箭头的处理
		if (currentPKId_PostIndex == 1) {
			headerTitlePrev.setAlpha(128);
			headerTitlePrevWrap.setEnabled(false);
		} else {
			headerTitlePrev.setAlpha(255);
			headerTitlePrevWrap.setEnabled(true);
		}

		if (currentPKId_PostIndex == adapterView.getCount() - 2) {
			headerTitleNext.setAlpha(128);
			headerTitleNextWrap.setEnabled(false);
		} else {
			headerTitleNext.setAlpha(255);
			headerTitleNextWrap.setEnabled(true);
		}

		LinearLayout contentHeader = (LinearLayout) view
				.findViewById(R.id.content_opinion_header);

		if (isShowMoreOpinions) {
			contentHeader
					.setBackgroundResource(R.drawable.bocpresscriticviewbackground);
		} else {
			contentHeader
					.setBackgroundResource(R.drawable.bocpresscritictabtitlebackground);
		}

		try {
			// 数据加载
			post.getAuthor();

			TextView opinionPostTitle = (TextView) view
					.findViewById(R.id.opinion_post_title);
			opinionPostTitle.setText(post.getTitle());

			TextView opinionPostDate = (TextView) view
					.findViewById(R.id.opinion_post_date);
			opinionPostDate.setText(new StringBuilder(activity.getString(R.string.publish_date)).append(formateDate(post.getPostDate())).toString());

			// 经过富文本和二次编辑的内容行
			String content = String.format(contentTemp, formateContent(post.getContent()));

			WebView opinionText = (WebView) view
					.findViewById(R.id.content_opinion_text);
			// JavaScript is enabled and the built-in zoom controls are off, so zooming goes
			// through the footer buttons calling `zoomIn`/`zoomOut`.
			opinionText.getSettings().setJavaScriptEnabled(true);
			opinionText.getSettings().setBuiltInZoomControls(false);
			opinionText.setWebViewClient(new WebViewClient() {

				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					WebView.HitTestResult hr = view.getHitTestResult();
					if (hr.getType() == WebView.HitTestResult.IMAGE_TYPE
							|| hr.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
						Intent i = new Intent(activity, ImgViewerActivity.class);
						i.putExtra(ImageUrlKey, url);
						activity.startActivity(i);
					} else {
						view.loadUrl(url);
					}
					return true;
				}
			});

			opinionText.getSettings().setDefaultTextEncodingName(encoding);
			opinionText.setHorizontalScrollBarEnabled(false);
			opinionText.loadDataWithBaseURL(null, content, mimeType, encoding,
					null);

			// 底部按钮事件
			ImageView footerRate = (ImageView) view.findViewById(R.id.footer_rate);
			ImageView footerForward = (ImageView) view
					.findViewById(R.id.footer_forward);
			ImageView footerZoomIn = (ImageView) view
					.findViewById(R.id.footer_zoom_in);
			ImageView footerZoomOut = (ImageView) view
					.findViewById(R.id.footer_zoom_out);		
			
			footerRate.setOnClickListener(rateClick);
			footerForward.setOnClickListener(forwardClick);
			footerZoomIn.setOnClickListener(zooInClick);
			footerZoomOut.setOnClickListener(zoomOutClick);

		} catch (Exception e) {
			e.printStackTrace();
		}


	}
	
	/**
	 * Rebuilds the string around its first space, giving the same text back, e.g. "ab cd" → "ab" +
	 * " " + "cd". A string without a space makes `indexOf` return -1 and `substring(0, -1)` throw,
	 * and null throws as well.
	 */
	private String formateDate(String date)
	{
		String res = date;
		
		int index = res.indexOf(' ');
		
		res = new StringBuilder(res.substring(0,index)).append(" ").append(res.substring(index+1)).toString();
		 
		return res ;
	}
	
	/**
	 * Makes sure the body starts with a paragraph tag: null becomes "", "hi" becomes "<p>hi</p>",
	 * "<P>x" is left as is (case-insensitive match), and "text" becomes "<p>text</p>".
	 */
	private String formateContent(String content)
	{
		String res = content;
		
		if(res == null)
			res = "";
		else if(res.length()<3)
			res = new StringBuilder("<p>").append(res).append("</p>").toString();
		else if(!res.substring(0,3).equalsIgnoreCase("<p>"))
			res = new StringBuilder("<p>").append(res).append("</p>").toString();		
		
		return res;
	}

	@Override
	public RelativeLayout getView() {
		return view;
	}

	/**
	 * Unlike the constructor, any menu id other than 5010 gets the tactics title, and the
	 * header/footer menus are shown instead of the arrows.
	 */
	@Override
	public void refreshView() {

		if (this.menuSelected.getId() == 5010) {
			headerTitleText.setText(R.string.forex);
		} else {
			headerTitleText.setText(R.string.tactics);
		}

		View[] viewToShow = { headerMenu, footerMenu };
		this.setViews(viewToShow);
	}

	/**
	 * Handles one star of the rating dialog: it fills stars 0..index as active and the rest as
	 * inactive, then moves the visible tip from `tips[rating - 1]` to `tips[index]`. For example,
	 * with rating 3, tapping the first star hides `tips[2]`, shows `tips[0]` and sets rating to 1.
	 */
	private class StarOnClickListener implements View.OnClickListener {

		private int index;
		ImageView[] stars;
		TextView[] tips;

		public StarOnClickListener(int index, ImageView[] stars, TextView[] tips) {
			this.index = index;
			this.stars = stars;
			this.tips = tips;
		}

		@Override
		public void onClick(View v) {

			// 填充星星
			for (int i = 0; i < 5; i++) {
				if (i <= index) {
					stars[i].setImageResource(R.drawable.bocpressfeedbackactivestar);
				} else {
					stars[i].setImageResource(R.drawable.bocpressfeedbackdeactivestar);
				}
			}

			// 移动选中的tip
			if (rating != index + 1) {
				TextView oldTip = tips[rating - 1];
				oldTip.setVisibility(View.INVISIBLE);

				TextView newTip = tips[index];
				newTip.setVisibility(View.VISIBLE);

				rating = index + 1;
			}
		}

	}

}
