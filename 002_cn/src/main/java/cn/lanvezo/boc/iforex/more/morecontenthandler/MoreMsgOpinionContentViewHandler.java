/*
 * Builds the detail screen for one post. The header shows the author's avatar, name and
 * introduction, and a WebView shows the title, date and body filled into an HTML template. Prev
 * and next header buttons hand the neighbouring list position to MoreMsgDataAsynHandler, and they
 * are enabled by comparing the position with the adapter count. Footer buttons zoom the WebView
 * while counting steps in zoomInit, forward the post by email, or rate it. For rating, a
 * background thread fetches the comment summary, the UI thread then shows either a rating dialog
 * or a repeat-rating notice, and a confirmed rating is sent on another thread.
 */
package cn.lanvezo.boc.iforex.more.morecontenthandler;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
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
import cn.lanvezo.boc.iforex.R;
import cn.lanvezo.boc.iforex.Util;
import cn.lanvezo.boc.iforex.opinion.OpinionActivity;
import cn.lanvezo.boc.iforex.opinion.OpinionListOfAuthorViewHandler;
import cn.lanvezo.boc.iforex.widget.imageviewer.ImgViewerActivity;
import cn.lanvezo.boc.iforex.wsclient.BocWsClient;
import cn.lanvezo.boc.iforex.wsclient.ClientAdaptor;
import cn.lanvezo.boc.iforex.wsclient.CommentAdaptor;
import cn.lanvezo.boc.iforex.wsclient.OperationDataAdaptor;

import com.dranobex.boc.pojo.data.Author;
import com.dranobex.boc.pojo.data.CommentSummary;
import com.dranobex.boc.pojo.data.Post;
import com.dranobex.boc.pojo.data.PushMessage;
import com.google.android.imageloader.ImageLoader;

/**
 * Keeps the list position and adapter for navigation and for looking up the PushMessage whose
 * action extra gives the post id used in rating; the Post supplies everything that is displayed.
 */
public class MoreMsgOpinionContentViewHandler extends BaseViewHandler {
	private RelativeLayout view;
	private int currentPostIndex;
	private AdapterView<?> adapterView;
	private static final String TAG = "MoreMsgOpinionContentViewHandler";
	private final String mimeType = "text/html";
	private final String encoding = "utf-8";
	/**
	 * The three %s slots take, in order, the HTML-encoded title, the formatted date and the
	 * wrapped body; the body is inserted as markup, not encoded. The viewport allows scaling
	 * between 0.33 and 3.0.
	 */
	private final String contentTemp = 
			 "<html>"
			+"<meta name=\"viewport\" content=\"width=device-width, height=device-height,initial-scale=1.0,minimum-scale=0.33,maximum-scale=3.0,user-scalable=yes\"/>"
			+"<body>" 
			+"<center>" 
			+"<span style=\"color:#F80A37;font-size:20px;font-family:Helvetica\">"
			+"%s"
			+"</span>" 
			+"</center>" 
			+"<center>" 
			+"<span style=\"font-size:12px;font-family:Helvetica\">"
			+"发布时间: %s"
			+"</span>" 
			+"<br/>" 
			+"</center>"
			+"<span style=\"font-size:17px;font-family:Helvetica\">"
			+ "%s"
			+"</span>"
			+"</body>" 
			+"</html>";
	
	/**
	 * Takes the same three slots as contentTemp but uses font tags; it is only used to build the
	 * forwarded email body.
	 */
	private final String contentTempMail = 
		 "<html>"
		+"<meta name=\"viewport\" content=\"width=device-width, height=460\"/>"		
		+"<body>" 
		+"<center>" 
		+"<font color=\"#F80A37\" size=\"4\" face=\"Helvetica\">" 
		+"%s" 
		+"</font>"
		+"<br>"
		+"</center>"
		+"<center>" 
		+"<font size=\"2\" face=\"Helvetica\">" 
		+"发布时间: %s" 
		+"</font> "
		+"<br> " 
		+"</center>" 
		+"<font size=\"3\" face=\"Helvetica\">" 
		+ "%s" 
		+"</font>" 
		+"</body>" 
		+"</html>";
	
	// zoom level bounds shared by the zoom in/out buttons
	private final int zoomMax = 6;
	private final int zoomMin = 0;
	/**
	 * Current zoom step, starting midway between zoomMin and zoomMax. Each button press changes it
	 * by one alongside a WebView zoomIn or zoomOut call, so it counts presses rather than reading
	 * the WebView's scale.
	 */
	private int zoomInit = 3;
	
	private ImageLoader imageLoader;
	private static final String ImageUrlKey = "ImageUrl";
	private Post post;
	
	
	public MoreMsgOpinionContentViewHandler(final Activity activity, final AdapterView<?> listView, int position, boolean allowShowMoreOpinions, Post postData) {
		super(activity);
		imageLoader = ImageLoader.get(activity);
		currentPostIndex = position;
		adapterView = listView;
		post = postData;
		
		// Only the back-button wrapper is listed to be shown. The same array and the header title
		// are also stored as tags on the root view.
		View[] viewToShow = {headerTitleBackWrap};
		setViews(viewToShow);
		
		headerTitleText.setText(R.string.author_opinion);
		
		view = (RelativeLayout) inflater.inflate(R.layout.content_opinion, null);
		view.setTag(R.integer.tag_view_to_show, viewToShow);
		view.setTag(R.integer.tag_head_title, headerTitleText.getText());
		
		
		
		headerTitleNextWrap.setOnClickListener(nextClick);
		headerTitlePrevWrap.setOnClickListener(preClick);

		// Example: with 5 items, position 0 dims Prev to alpha 128 and disables it, and position 4
		// does the same to Next; a one-item list dims both.
		if (position == 0) {
			headerTitlePrev.setAlpha(128);
			headerTitlePrevWrap.setEnabled(false);
		} else {
			headerTitlePrev.setAlpha(255);
			headerTitlePrevWrap.setEnabled(true);
		}
		if (position == listView.getCount() - 1) {
			headerTitleNext.setAlpha(128);
			headerTitleNextWrap.setEnabled(false);
		} else {
			headerTitleNext.setAlpha(255);
			headerTitleNextWrap.setEnabled(true);
		}

		
		
		// content_opinion_header
		LinearLayout contentHeader = (LinearLayout) view.findViewById(R.id.content_opinion_header);
		// The header background depends only on the allowShowMoreOpinions flag.
		if(allowShowMoreOpinions){
			contentHeader.setBackgroundResource(R.drawable.bocpresscriticviewbackground);
		}else{
			contentHeader.setBackgroundResource(R.drawable.bocpresscritictabtitlebackground);
		}
		
		// Any exception while filling the header or content, such as a null author, is printed,
		// and the partly filled view is kept; the navigation set up above is not affected.
		try {
			// update header
			Author author = post.getAuthor();
			
			ImageView authorAvatar = (ImageView) view.findViewById(R.id.opinion_author_avatar);
			String imgUrl = author.getAvatar();
			imageLoader.bind(authorAvatar, imgUrl, null);
			
			TextView authorName = (TextView) view.findViewById(R.id.opinion_author_name);
			authorName.setText(author.getDisplayName());
			
			TextView authorIntro = (TextView) view.findViewById(R.id.opinion_author_intro);
			authorIntro.setText(author.getIntroduction());
			
			// update content
			//formate the content
			final String content = String.format(contentTemp, TextUtils.htmlEncode(post.getTitle()), formateDate(post.getPostDate()), formateContent(post.getContent()));
			
			
			
			
			// 显示内容
			WebView opinionText = (WebView) view.findViewById(R.id.content_opinion_text);
			opinionText.getSettings().setJavaScriptEnabled(true);
			opinionText.getSettings().setBuiltInZoomControls(false);
			// For a tapped link, an image hit (plain or inside an anchor) opens the URL in
			// ImgViewerActivity, and any other URL loads in this same WebView. Returning true in
			// both cases stops the system from handling the URL itself.
			opinionText.setWebViewClient(new WebViewClient() {
			 public boolean shouldOverrideUrlLoading(WebView view, String url) {
				 WebView.HitTestResult hitTestResult = view.getHitTestResult();
				 if (hitTestResult.getType()==WebView.HitTestResult.IMAGE_TYPE ||
					hitTestResult.getType()==WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
					Intent intent = new Intent(activity, ImgViewerActivity.class);
					intent.putExtra("ImageUrl", url);
					activity.startActivity(intent);
				 } else {
					view.loadUrl(url);
				 }    	    
			   return true;
			 }
			});
			opinionText.getSettings().setDefaultTextEncodingName(encoding);
			opinionText.setHorizontalScrollBarEnabled(false);

			// The base URL and history URL are both null, so the formatted HTML string is the
			// page's only content.
			opinionText.loadDataWithBaseURL(null,
						content,
						mimeType, encoding, null);
			
			// footer button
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
	
	/**
	 * Splits the date at its first space, HTML-encodes each part and joins them with a
	 * non-breaking space so date and time stay together; for example, "A B" becomes "A&nbsp;B".
	 */
	private String formateDate(String date){
		String res = date;
		int index = res.indexOf(' ');
		return TextUtils.htmlEncode(res.substring(0, index)) + "&nbsp;" + TextUtils.htmlEncode(res.substring(index + 1));
	}
	
	/**
	 * Returns "" for null and leaves content that already starts with <p> (in any letter case)
	 * unchanged. Anything else is wrapped, so "ab" becomes "<p>ab</p>".
	 */
	private String formateContent(String content){
		// wrap the content in a paragraph unless it already starts with one
		if(content == null){
			content = "";
		}else if(content.length() < 3){
			content = "<p>" + content + "</p>";
		}else if(!content.substring(0, 3).equalsIgnoreCase("<p>")){
			content = "<p>" + content + "</p>";
		}
		
		return content;
	}
	
	public RelativeLayout getView() {
		return view;
	}
	
	private View.OnClickListener nextClick = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			// Repeats the bound that also controls the button's enabled state, so a click cannot
			// ask for a position past the last item. The handler receives the next index, a
			// loading message and false.
			if (currentPostIndex < adapterView.getCount() - 1) {
				MoreMsgDataAsynHandler handler = 
						new MoreMsgDataAsynHandler(currentPostIndex + 1, context.getString(R.string.loading_next), adapterView, context, false);
				handler.execute();
			} 
			
		}
	};
	
	private View.OnClickListener preClick = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			// Same guard at the start of the list: position 0 has no previous item.
			if (currentPostIndex > 0) {
				MoreMsgDataAsynHandler handler = 
						new MoreMsgDataAsynHandler(currentPostIndex - 1, context.getString(R.string.loading_prev), adapterView, context, false);
				handler.execute();
			} 
			
		}
	};
	
	private View.OnClickListener moreClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Post p = post;
			long authorId = p.getAuthor().getId();
			OpinionListOfAuthorViewHandler handler = new OpinionListOfAuthorViewHandler(context, authorId);
			((BaseActivity)context).mainView.removeAllViews();
			((BaseActivity)context).mainView.addView(handler.getView());
			OpinionActivity.backViewStack.push(handler.getView());
			BaseViewHandler.debugPrintBackViewStack(context, TAG);
		}
	};
	
	private View.OnClickListener zooInClick = new View.OnClickListener(){
		
		@Override
		public void onClick(View v) {
			final ImageView footerZoomIn = (ImageView) view.findViewById(R.id.footer_zoom_in);
			WebView opinionText = (WebView) view.findViewById(R.id.content_opinion_text);
			
			// The step is raised before any checks. For example, from 3 a press gives 4, which is
			// below zoomMax 6, so the button is disabled for 500 ms to throttle repeated taps and
			// then turned back on.
			zoomInit += 1;	
				
			if(zoomInit < zoomMax){
				footerZoomIn.setEnabled(false);
				footerZoomIn.setAlpha(128);
				
				Handler mHandler = new Handler();
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						footerZoomIn.setEnabled(true);
						footerZoomIn.setAlpha(255);
					}
				}, 500);
			}
	    		
			opinionText.zoomIn();
				
			// When the step reaches 6, the block above schedules no re-enable, so the button stays
			// disabled until a zoom-out press turns it back on.
			if(zoomInit >= zoomMax){
				footerZoomIn.setEnabled(false);
				footerZoomIn.setAlpha(128);						
			}
				
			// Re-enables zoom-out, which may have been disabled at the minimum.
			if(zoomInit >= zoomMin){
				final ImageView footerZoomOut = (ImageView) view.findViewById(R.id.footer_zoom_out);
				footerZoomOut.setEnabled(true);
				footerZoomOut.setAlpha(255);
			}
				
			opinionText.invalidate();
		}
	};
	
	private View.OnClickListener zoomOutClick = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				WebView opinionText = (WebView) view.findViewById(R.id.content_opinion_text);
				final ImageView footerZoomOut = (ImageView) view.findViewById(R.id.footer_zoom_out);
				// Mirrors zoom-in. For example, from 3 a press gives 2, which is above zoomMin, so
				// zoom-out is disabled for 500 ms. A press that reaches 0 schedules no re-enable,
				// and the check below leaves it disabled.
				zoomInit -= 1;
				
				if(zoomInit > zoomMin){
					footerZoomOut.setEnabled(false);
					footerZoomOut.setAlpha(128);
					
					Handler mHandler = new Handler();
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							footerZoomOut.setEnabled(true);
							footerZoomOut.setAlpha(255);
						}
					}, 500);
				}

				opinionText.zoomOut();
				
				// Re-enables zoom-in, which may have been disabled at the maximum.
				if(zoomInit < zoomMax){
					final ImageView footerZoomIn = (ImageView) view.findViewById(R.id.footer_zoom_in);
					footerZoomIn.setEnabled(true);
					footerZoomIn.setAlpha(255);
				}
				
				if(zoomInit <= zoomMin){
					footerZoomOut.setEnabled(false);
					footerZoomOut.setAlpha(128);
				}
				
				opinionText.invalidate();
			}
	    };
	    
	private View.OnClickListener forwardClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Create the text message with a string
			final String FORWARD_EMAIL_TYPE = "text/html";
			
			String subject = post.getTitle();

			// Uses the font-tag template, passes it through Util.FormatMailBody, then converts it
			// with Html.fromHtml, so EXTRA_TEXT carries styled text rather than HTML source. The
			// subject is the raw title.
			final String body =	String.format(contentTempMail, TextUtils.htmlEncode(post.getTitle()), formateDate(post.getPostDate()), formateContent(post.getContent()));			
			Intent emailIntent = new Intent(Intent.ACTION_SEND); 
			emailIntent.setType(FORWARD_EMAIL_TYPE);
			emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject); 
			emailIntent.putExtra(Intent.EXTRA_TEXT,	Html.fromHtml(Util.FormatMailBody(body)));//统一的邮件转发正文
			// A chooser lets the user pick the mail app; its title comes from a string resource.
			context.startActivity(Intent.createChooser(emailIntent, context.getString(R.string.email_client_choose_message)));
		}
	};
	
	/**
	 * Selected star count, from 1 to 5. It is reset to 3 each time a rating dialog opens, changed
	 * by StarOnClickListener, and read when OK is pressed.
	 */
	private int rating = 3;
    private View.OnClickListener rateClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        	// The post id comes from the action extra of the PushMessage at the current position,
        	// not from the displayed Post; a non-numeric extra makes Long.parseLong throw here.
        	PushMessage pushMessage = (PushMessage) adapterView.getItemAtPosition(currentPostIndex);
            long postId = Long.parseLong(pushMessage.getMsgActionExtra()); 
            //check if the user rated before. !=0,user rated already
            final OperationDataAdaptor data = new OperationDataAdaptor();
        	data.setApplicationId(BaseActivity.appId);//特定的appId
        	data.setPostId(postId);//对Summary取值
			 
            // The Handler is created on the UI thread so the result can be posted back there,
            // while the network call runs on a new thread. A failed fetch leaves the summary null,
            // which still leads to the normal rating dialog.
            final Handler handler = new Handler();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    CommentSummary summary = null;
                    try {
                        //Getting the user comment summary of a post
                        summary = BocWsClient.getCommentSummary(ClientAdaptor.getClientInfo(context), data);
                    } catch (Exception e1) {
                        e1.printStackTrace();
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

        // Chooses the dialog. A null summary or a repeat flag of 0 allows rating; any other flag
        // shows only the count and average with a cancel button.
        private void showRateDialog(CommentSummary commentSummary) {
            if (commentSummary == null || commentSummary.getRepeatRatingFlag() == 0) {
            	// show the rating dialog
	            final View layout = inflater.inflate(R.layout.content_rating_dialog, null);
	            TextView avgRating = (TextView) layout.findViewById(R.id.content_avg_rating);
	            // Without a summary, the average text keeps whatever the layout defines.
	            if (commentSummary != null) {
	            	String format = context.getString(R.string.rating_dialog_msg_formatter);
	            	String msg = String.format(format,
	            			commentSummary.getRateCount(),
	            			commentSummary.getAvgRating());
	            	avgRating.setText(msg);
	            }
	            
	            final ImageView[] stars = new ImageView[] {
	            		(ImageView) layout.findViewById(R.id.star_1),
	            		(ImageView) layout.findViewById(R.id.star_2),
	            		(ImageView) layout.findViewById(R.id.star_3),
	            		(ImageView) layout.findViewById(R.id.star_4),
	            		(ImageView) layout.findViewById(R.id.star_5), };
	            
	            final TextView[] tips = new TextView[] {
	            		(TextView) layout.findViewById(R.id.tip_star_1),
	            		(TextView) layout.findViewById(R.id.tip_star_2),
	            		(TextView) layout.findViewById(R.id.tip_star_3),
	            		(TextView) layout.findViewById(R.id.tip_star_4),
	            		(TextView) layout.findViewById(R.id.tip_star_5), };
	            
	            // Reset so that the tip hidden by the first star click, tips[rating-1], is the
	            // third one.
	            rating = 3;
	            for ( int i = 0; i < stars.length; i++ )
	                stars[i].setOnClickListener(new StarOnClickListener(i, stars, tips));
	            
	            AlertDialog.Builder builder = new AlertDialog.Builder(context);
	            builder.setView(layout);
	            builder.setTitle(context.getString(R.string.rating_dialog_title));
	            builder.setPositiveButton(context.getString(R.string.rating_dialog_ok),
	                    new DialogInterface.OnClickListener() {
	                        public void onClick(DialogInterface dialog,
	                                int which) {
	                        	// The post id is read again when OK is pressed, using the current
	                        	// list position at that moment.
	                        	PushMessage pushMessage = (PushMessage) adapterView.getItemAtPosition(currentPostIndex);
	                            long postId = Long.parseLong(pushMessage.getMsgActionExtra());
	                            final CommentAdaptor comment = new CommentAdaptor();
	                            comment.setRating(rating);
	                            comment.setPostId(postId);
								// The submission runs off the UI thread. Only a failure reports
								// back, through a toast posted on this handler; success shows
								// nothing.
								final Handler handler = new Handler();
								new Thread(new Runnable() {
									@Override
									public void run() {
										try {
											BocWsClient.setComment(ClientAdaptor.getClientInfo(context),comment);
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
	            builder.setNegativeButton(context.getString(R.string.rating_dialog_cancel),
	                    new DialogInterface.OnClickListener() {
	                        public void onClick(DialogInterface dialog, int which) {
	                        }
	                    });
	            builder.setIcon(R.drawable.bocpressfeedbackactivestar);
	            builder.show();
            }else{//No need to rate again
        		View layout = inflater.inflate(R.layout.content_repeat_rating_dialog, null);
	            TextView avgRating = (TextView) layout.findViewById(R.id.content_avg_rating);
	            String format = context.getString(R.string.rating_dialog_norepeat_msg_formatter);
	            String msg = String.format(format,
	                    commentSummary.getRateCount(),
	                    commentSummary.getAvgRating());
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
    
    /**
     * Each star has its own listener that keeps the star's 0-based index. Clicking star i lights
     * stars 0 to i and dims the rest, so index 1 lights two stars.
     */
    private class StarOnClickListener implements View.OnClickListener {
        
        private int index;
        ImageView[] stars;
        TextView[] tips;
        
        public StarOnClickListener (int idx, ImageView[] st, TextView[] tp) {
            index = idx;
            stars = st;
            tips = tp;
        }
        @Override
        public void onClick(View v) {
            for (int i=0; i <5; i++) {
                if ( i <= index ) {
                    stars[i].setImageResource(R.drawable.bocpressfeedbackactivestar);
                } else {
                    stars[i].setImageResource(R.drawable.bocpressfeedbackdeactivestar);
                }
            }

            // The tips are swapped only when the count changes: the tip for the old rating is
            // hidden and the one for the new rating is shown. For example, going from 3 to 5 hides
            // tips[2] and shows tips[4].
            if ( rating != (index+1)) {
                tips[rating-1].setVisibility(tips[rating-1].INVISIBLE);
                tips[index].setVisibility(tips[index].VISIBLE);
                rating = index + 1;
            }
        }
    }
}
