/*
 * Builds the detail screen for one post from a list: a header, an author or title block, a WebView
 * with the post's HTML content, and a footer with rate, forward and zoom buttons. The constructor
 * fills the screen from the given Post and attaches the click listeners. The listeners share
 * mutable state: adapterView and currentPostIndex locate the post in the list, rating holds the
 * star choice in the rating dialog, and zoomInit tracks the zoom step that turns the zoom buttons
 * on and off. Rating first fetches a comment summary on a background thread. Back on the UI thread
 * it shows either a star dialog whose OK sends the rating, or a notice for a post already rated.
 * Prev and next pass a neighbouring index to OpinionDataAsynHandler, and forward builds an HTML
 * email.
 */
package cn.lanvezo.boc.iforex.opinion;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.webkit.WebView.HitTestResult;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.dranobex.boc.pojo.data.Author;
import com.dranobex.boc.pojo.data.CommentSummary;
import com.dranobex.boc.pojo.data.Post;
import com.google.android.imageloader.ImageLoader;

public class OpinionContentViewHandler extends BaseViewHandler implements IViewHandler {
	private final static String TAG = "OpinionContentViewHandler";	
	private final String mimeType = "text/html";
	private final String encoding = "utf-8";
	/**
	 * Default page template with a single %s for the content. The constructor replaces it with a
	 * three-placeholder version (title, date, content) when the selected menu id is 5011, so the
	 * number of format arguments must match the branch.
	 */
	private String contentTemp = "<html><meta name=\"viewport\" content=\"width=device-width, height=device-height,initial-scale=1.0,minimum-scale=0.33,maximum-scale=3.0,user-scalable=yes\"/><body><span style=\"font-size:17px;font-family:Helvetica\">%s</span></body></html>";
	/**
	 * Email template with three placeholders: the title, the date after the fixed label, and the
	 * body HTML.
	 */
	private final String contentTempMail = "<html><meta name=\"viewport\" content=\"width=device-width, height=460\"/><body><center><font color=\"#F80A37\" size=\"4\" face=\"Helvetica\">%s</font><br></center><center><font size=\"2\" face=\"Helvetica\">发布时间: %s</font> <br> </center><font size=\"3\" face=\"Helvetica\">%s</font></body></html>";
	private RelativeLayout view;
	
	private static final String ImageUrlKey = "ImageUrl";
	/**
	 * The zoom step runs from zoomMin to zoomMax, starting at zoomInit. The step only counts
	 * button presses and never reads the WebView's actual scale.
	 */
	private final int zoomMax = 6;
	private final int zoomMin = 0;
	private int zoomInit = 3;
	
	/**
	 * Star value from 1 to 5 picked in the rating dialog. It is reset to 3 each time the dialog
	 * opens, and it indexes tips as rating-1.
	 */
	private int rating=3;
	/**
	 * The post whose content is displayed and forwarded. Rating and "more" instead read the item
	 * at currentPostIndex from adapterView.
	 */
	private Post post=null;
	private AdapterView<?> adapterView;
	private int currentPostIndex;
	private ImageLoader imageLoader;
	
/////////////////////////////////////////////////////////////////////////
	private OnClickListener rateClick = new OnClickListener(){

		// The summary fetch runs off the UI thread. The Handler is created here on the UI thread,
		// so posting to it brings the dialog back onto that thread.
		public void onClick(View v) {		
			// show some info, get response from portal, give a rate to that info
			final OperationDataAdaptor data=new OperationDataAdaptor();
			data.setApplicationId(BaseActivity.appId);
			data.setPostId(((Post)adapterView.getItemAtPosition(currentPostIndex)).getId());
						
			final Handler handler = new Handler();
			new Thread(new Runnable() {
				public void run() {
					CommentSummary summary = null;
					try {
						summary = BocWsClient.getCommentSummary(ClientAdaptor.getClientInfo(context),data);
					} catch (Exception e1) {	
						e1.printStackTrace();
					}
					// If the call throws, summary stays null. showRateDialog then opens the plain
					// rating dialog without average figures.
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
			 // A repeat-rating flag of 0, or a missing summary, lets the user rate. Any other flag
			 // shows a read-only dialog with the count and average.
			 if(commentSummary==null||commentSummary.getRepeatRatingFlag()==0){		
					View layout = inflater.inflate(R.layout.content_rating_dialog, null);
					// Matches the default star selection assumed by StarOnClickListener when it
					// hides tips[rating-1].
					rating=3;
					if(commentSummary!=null){
						((TextView) (layout
								.findViewById(R.id.content_avg_rating)))
								.setText(String.format(context.getString(R.string.rating_dialog_msg_formatter),
										commentSummary.getRateCount(),
										commentSummary.getAvgRating()));
					}
					ImageView[] stars = { (ImageView) layout.findViewById(R.id.star_1),
							(ImageView) layout.findViewById(R.id.star_2),
							(ImageView) layout.findViewById(R.id.star_3),
							(ImageView) layout.findViewById(R.id.star_4),
							(ImageView) layout.findViewById(R.id.star_5) };
					TextView[] tips = { (TextView) layout.findViewById(R.id.tip_star_1),
							(TextView) layout.findViewById(R.id.tip_star_2),
							(TextView) layout.findViewById(R.id.tip_star_3),
							(TextView) layout.findViewById(R.id.tip_star_4),
							(TextView) layout.findViewById(R.id.tip_star_5) };
					for(int i=0;i<5;i++){
						// Each star gets its zero-based index. Tapping star i highlights stars
						// 0..i and sets rating to i+1.
						stars[i].setOnClickListener(new StarOnClickListener(i, stars, tips));
					}
					AlertDialog.Builder buidler = new AlertDialog.Builder(context);
					buidler.setView(layout);
					buidler.setTitle(context
							.getString(R.string.rating_dialog_title));
					buidler.setPositiveButton(
							context.getString(R.string.rating_dialog_ok),
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int which) {
									final CommentAdaptor com = new CommentAdaptor();
									// The rating sent is the last value set by a star tap, or 3 if
									// no star was tapped.
									com.setRating(rating);
									com.setPostId(((Post)adapterView.getItemAtPosition(currentPostIndex)).getId());
									final Handler handler = new Handler();
									new Thread(new Runnable() {
										public void run() {
											try {
												BocWsClient.setComment(ClientAdaptor.getClientInfo(context), com);
											} catch (Exception e) {
												e.printStackTrace();
												// Only failures are reported. The Toast has to be
												// posted back because it cannot be shown from the
												// worker thread.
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
					buidler.setNegativeButton(
							context.getString(R.string.rating_dialog_cancel),
							new DialogInterface.OnClickListener() {
								
								public void onClick(DialogInterface dialog, int which) {
								}
							});
					buidler.setIcon(R.drawable.bocpressfeedbackactivestar);
					buidler.show();
			 }else{
				 View layout = inflater.inflate(R.layout.content_repeat_rating_dialog, null);
	
					((TextView) (layout
							.findViewById(R.id.content_avg_rating)))
							.setText(String.format(context.getString(R.string.rating_dialog_norepeat_msg_formatter),
									commentSummary.getRateCount(),
									commentSummary.getAvgRating()));
			     AlertDialog.Builder builer = new AlertDialog.Builder(context);
				 builer.setView(layout);		
				 builer.setTitle(context.getString(R.string.rating_dialog_title));
				 builer.setNegativeButton(context.getString(R.string.rating_dialog_cancel), null);		
				 builer.setIcon(R.drawable.bocpressfeedbackactivestar);
				 builer.show();
			 };
		}
	};
	
/////////////////////////////////////////////////////////////////////////
	private OnClickListener forwardClick = new OnClickListener() {

		public void onClick(View v) {
			String type = "text/html";
		    String subject = post.getTitle();		    
		    // The title and date are HTML-escaped, but the content goes in as HTML so its markup
		    // survives. Util.FormatMailBody post-processes the body before Html.fromHtml turns it
		    // into styled text for EXTRA_TEXT.
		    String body =String.format(contentTempMail, htmlText(post.getTitle()),htmlText(formateDate(post.getPostDate())),formateContent(post.getContent()));
		                            
		    Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		    emailIntent.setType(type);		   
		    emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
		    emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,Html.fromHtml(Util.FormatMailBody(body)));			     
		    context.startActivity(Intent.createChooser(emailIntent,
		    		context
					.getString(R.string.email_client_choose_message)));
		    
		    // The statistics event is recorded only when the app-wide flag is on, and it is tagged
		    // with the post id.
		    if (BocApplication.BaiDuTongJi_Flag) {
		    	StatService.onEvent(context, "news_forward", "观点_"+post.getId());
		    }
		}
		
		
	};
	
/////////////////////////////////////////////////////////////////////////	
	private OnClickListener zooInClick = new OnClickListener() {

		public void onClick(View v) {
			final ImageView footerZoomIn = (ImageView) view
					.findViewById(R.id.footer_zoom_in);
			WebView opinionText = (WebView) view
					.findViewById(R.id.content_opinion_text);
			// Incrementing first means a press from 3 moves to 4. While the step is still below
			// zoomMax, the button is disabled for 500 ms to space out presses. When the step
			// reaches 6, the check below keeps the button disabled.
			if (++zoomInit < zoomMax) {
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
			opinionText.zoomIn();
			if (zoomInit >= zoomMax) {
				footerZoomIn.setEnabled(false);
				footerZoomIn.setAlpha(128);
			}
			// Any zoom-in leaves room to zoom out, so the zoom-out button is re-enabled.
			if (zoomInit >= zoomMin) {
				ImageView footerZoomOut = (ImageView) view
						.findViewById(R.id.footer_zoom_out);
				footerZoomOut.setEnabled(true);
				footerZoomOut.setAlpha(255);
			}
			opinionText.invalidate();
		}
	};
	
	
/////////////////////////////////////////////////////////////////////////
	private OnClickListener zoomOutClick = new OnClickListener() {

		public void onClick(View v) {
			WebView opinionText = (WebView) view
					.findViewById(R.id.content_opinion_text);
			final ImageView footerZoomOut = (ImageView) view
					.findViewById(R.id.footer_zoom_out);
			// Mirrors zoom-in. For example, 3 becomes 2 and the button pauses for 500 ms. Going
			// from 1 to 0 skips the pause, and the check below leaves the button disabled at
			// zoomMin.
			if (--zoomInit > zoomMin) {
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
	
/////////////////////////////////////////////////////////////////////////	
	private OnClickListener nextClick = new OnClickListener(){

		public void onClick(View arg0) {
			// The last selectable index is the count minus one minus the footer rows. With 12
			// items and 1 footer, next works up to index 10. The cast requires the AdapterView to
			// be a ListView.
			if(currentPostIndex<adapterView.getCount()-1-((ListView)adapterView).getFooterViewsCount()){
				OpinionDataAsynHandler asyn=new OpinionDataAsynHandler(currentPostIndex + 1,context.getString(R.string.loading_next),adapterView, context,false);
				asyn.execute();
			}
		}
	}; 
	
	
/////////////////////////////////////////////////////////////////////////
	private OnClickListener preClick = new OnClickListener(){

		public void onClick(View arg0) {
			// The target index must stay at least 1, matching the constructor, which treats index
			// 1 as the first post. From index 2 this loads 1; from index 1 nothing happens.
			if (currentPostIndex - 1 > 0) {
					OpinionDataAsynHandler asyn = new OpinionDataAsynHandler(
							currentPostIndex - 1,
							context.getString(R.string.loading_prev),
							adapterView, context, false);
					asyn.execute();
				}
		}
	}; 
	
	
/////////////////////////////////////////////////////////////////////////	
	private OnClickListener moreClick = new OnClickListener(){

		public void onClick(View v) {
			// The author id comes from the list item at currentPostIndex, not from the post field.
			long authorId = ((Post)adapterView.getItemAtPosition(currentPostIndex)).getAuthor().getId();	
			OpinionListOfAuthorViewHandler opHandler = new OpinionListOfAuthorViewHandler(context,authorId);	
			((BaseActivity) context).mainView.removeAllViews();
			((BaseActivity) context).mainView.addView(opHandler.getView());
			OpinionActivity.backViewStack.push(opHandler.getView());
			BaseViewHandler.debugPrintBackViewStack(context, TAG);
		}
	};
	
/////////////////////////////////////////////////////////////////////////	
	
	
	public OpinionContentViewHandler(final Activity activity,
			final AdapterView<?> listView, final int position,final boolean allowShowMoreOpinions,final Post postData) {
		super(activity);
		imageLoader = ImageLoader.get(activity);
		
		currentPostIndex = position;
		adapterView = listView;
		post = postData;		
		// These header views are shown for this screen and are also stored as a tag on the root
		// view below.
		View[] viewToShow = { headerTitleBackWrap,headerTitlePrevWrap,headerTitleNextWrap};		
		setViews(viewToShow);
		// Id 5011 selects the layout with an author block and the three-placeholder template.
		// Other ids use the normal layout, and 5010 and 5012 only change the header title.
		if(menuSelected.getId()==5011){//OnView	
			contentTemp = "<html><meta name=\"viewport\" content=\"width=device-width, height=device-height,initial-scale=1.0,minimum-scale=0.33,maximum-scale=3.0,user-scalable=yes\"/><body><center><span style=\"color:#F80A37;font-size:20px;font-family:Helvetica\">%s</span></center><center><span style=\"font-size:12px;font-family:Helvetica\">发布时间: %s</span><br/></center><span style=\"font-size:17px;font-family:Helvetica\">%s</span></body></html>";
			headerTitleText.setText(R.string.author_opinion);	
			view = (RelativeLayout) inflater.inflate(R.layout.content_opinion, null);	
		}else{	
			if(menuSelected.getId()==5010){//Forex mornning view
				headerTitleText.setText(R.string.forex);
			}else if(menuSelected.getId()==5012){//Tactics 
				headerTitleText.setText(R.string.tactics);
			}			
			view = (RelativeLayout)inflater.inflate(R.layout.content_normal_opinion, null);	
		}		
		// The header view set and title text are attached to the root view as tags.
		view.setTag(R.integer.tag_view_to_show,viewToShow);
		view.setTag(R.integer.tag_head_title, headerTitleText.getText());
		
		headerTitleNextWrap.setOnClickListener(nextClick);
		headerTitlePrevWrap.setOnClickListener(preClick);
		
	
		// Index 1 is treated as the first post, so prev is dimmed (alpha 128 of 255) and disabled.
		if(position==1){//首个
			headerTitlePrev.setAlpha(128);
			headerTitlePrevWrap.setEnabled(false);
		}else{
			headerTitlePrev.setAlpha(255);
			headerTitlePrevWrap.setEnabled(true);
		}
		
		// Uses the same last-index formula as nextClick, so next is disabled exactly where it
		// would do nothing.
		if(position == listView.getCount()-1-((ListView)listView).getFooterViewsCount()){//最后一个
			headerTitleNext.setAlpha(128);
			headerTitleNextWrap.setEnabled(false);
		}else{
			headerTitleNext.setAlpha(255);
			headerTitleNextWrap.setEnabled(true);
		}
		
		LinearLayout contentHeader = (LinearLayout) view
				.findViewById(R.id.content_opinion_header);
		
		// Only when allowed does tapping the header open the author's other posts. Otherwise the
		// header only gets a different background.
		if (allowShowMoreOpinions) {
			contentHeader
					.setBackgroundResource(R.drawable.bocpresscriticviewbackground);
			contentHeader.setOnClickListener(moreClick);
		} else {
			
			contentHeader
					.setBackgroundResource(R.drawable.bocpresscritictabtitlebackground);
		}
		
		// Any exception while filling the content is printed and skipped, which leaves the later
		// steps undone. Those steps include loading the WebView and attaching the footer
		// listeners.
		try {
			final String text;
			if(menuSelected.getId()==5011){//OnView
				Author author = post.getAuthor();
				ImageView authorAvatar = (ImageView) view
						.findViewById(R.id.opinion_author_avatar);				
				String imgUrl=author.getAvatar();
				imageLoader.bind(authorAvatar, imgUrl, null);				
				TextView authorName = (TextView) view.findViewById(R.id.opinion_author_name);
				authorName.setText(author.getDisplayName());
				
				TextView authorIntro=(TextView) view.findViewById(R.id.opinion_author_intro);
				authorIntro.setText(author.getIntroduction());	
				
				text = String.format(contentTemp, htmlText(post.getTitle()),htmlText(formateDate(post.getPostDate())),formateContent(post.getContent()));
			}else{
				TextView postTitle=(TextView)view.findViewById(R.id.opinion_post_title);
				postTitle.setText(post.getTitle());
				
				TextView postDate=(TextView)view.findViewById(R.id.opinion_post_date);
				postDate.setText(activity.getString(R.string.publish_date)+formateDate(post.getPostDate()));				
				
				// Only the content is formatted here, because the title and date go into their own
				// TextViews.
				text = String.format(contentTemp,formateContent(post.getContent()));
			}
			
			
			WebView opinionText = (WebView) view
					.findViewById(R.id.content_opinion_text);
			opinionText.getSettings().setJavaScriptEnabled(true);
			opinionText.getSettings().setBuiltInZoomControls(false);

			opinionText.setWebViewClient(new WebViewClient() {

				// Returning true keeps every link inside the app. Image taps open
				// ImgViewerActivity with the URL under ImageUrlKey, and other links load in this
				// same WebView.
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					HitTestResult hitTestResult = view.getHitTestResult();
					if (hitTestResult.getType() == HitTestResult.IMAGE_TYPE
							|| hitTestResult.getType() == HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
						Intent intent = new Intent(activity,
								ImgViewerActivity.class);
						intent.putExtra(ImageUrlKey, url);
						activity.startActivity(intent);

					} else {
						view.loadUrl(url);
					}
					return true;
				}

			});

			opinionText.getSettings().setDefaultTextEncodingName(encoding);
			// 取消水平滚动条
			opinionText.setHorizontalScrollBarEnabled(false);
			// With a null base URL the HTML is loaded as plain data, using the given MIME type and
			// UTF-8 encoding.
			opinionText.loadDataWithBaseURL(null, text, mimeType, encoding, null);

			ImageView footerRate = (ImageView) view.findViewById(R.id.footer_rate);
			ImageView footerForward = (ImageView) view.findViewById(R.id.footer_forward);
			ImageView footerZoomIn = (ImageView) view.findViewById(R.id.footer_zoom_in);
			ImageView footerZoomOut = (ImageView) view.findViewById(R.id.footer_zoom_out);
			footerRate.setOnClickListener(rateClick);
			footerForward.setOnClickListener(forwardClick);
			footerZoomIn.setOnClickListener(zooInClick);
			footerZoomOut.setOnClickListener(zoomOutClick);
				
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private class StarOnClickListener implements OnClickListener{
		private int index;
		ImageView[] stars;
		TextView[] tips;
		public StarOnClickListener(int index,ImageView[] stars,TextView[] tips){
			this.index=index;
			this.stars=stars;
			this.tips = tips;
		}
		
		public void onClick(View v) {
			int k=5;
			for(int i=0;i<k;i++){
				if(i<=index){
					stars[i].setImageResource(R.drawable.bocpressfeedbackactivestar);
				}else{
					stars[i].setImageResource(R.drawable.bocpressfeedbackdeactivestar);
				}
			}
			// The tip for the old rating is hidden and the new one is shown only when the value
			// changes. Example: from rating 3, tapping index 4 hides tips[2], shows tips[4] and
			// sets rating to 5.
			if(rating!=index+1){
				tips[rating-1].setVisibility(View.INVISIBLE);
				tips[index].setVisibility(View.VISIBLE);
				rating=index+1;
			}
		}	
	}
	
	/**
	 * Rebuilds the string around its first space, joining the two parts with one space. Example:
	 * "AB CD" has its space at index 2, giving "AB" + " " + "CD". The input needs a space, since
	 * indexOf gives -1 otherwise and substring(0,-1) throws.
	 */
	private String formateDate(String date){
		int index =date.indexOf(' ');
		return date.substring(0,index)+" "+date.substring(index+1);	
	}
	
	/**
	 * Null becomes an empty string. Otherwise TextUtils escapes HTML special characters such as <
	 * and & so the text shows literally.
	 */
	private String htmlText(String value){
		return value == null ? "" : TextUtils.htmlEncode(value);
	}
	
	/**
	 * Null becomes "". Content is wrapped in <p>...</p> unless it already starts with <p> in any
	 * letter case. Strings shorter than 3 characters are always wrapped, so "hi" becomes
	 * "<p>hi</p>", while "<P>x" is left unchanged.
	 */
	private String formateContent(String content){
		if(content==null){
			content="";
		}else{
			if(content.length()<3){
				content="<p>"+content+"</p>";
			}else{
				if(!content.substring(0,3).equalsIgnoreCase("<p>")){
					content="<p>"+content+"</p>";
				}
			}		
		}		
		return content;
	}
	
	
	public RelativeLayout getView() {
		return view;
	}

	/**
	 * Sets the header title to the tactics string and shows the header and footer menus instead of
	 * this screen's prev/next header views.
	 */
	public void refreshView() {
		headerTitleText
				.setText(R.string.tactics);
		View[] viewToShow = { headerMenu, footerMenu };
		setViews(viewToShow);

	}

}
