/*
 * Fetches one post for column 5022 from the web service at construction and renders its HTML in a
 * WebView. Image taps in the WebView open an image viewer, and other links load in place. Footer
 * listeners handle stepped zoom, next or previous navigation through adapterView via
 * OpinionDataAsynHandler, the author's post list, email forwarding and a star-rating dialog. The
 * listeners read post, currentPostIndex and adapterView, and share zoomInit and rating as mutable
 * state.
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

public class OpinionContentMoreViewHandler extends BaseViewHandler implements IViewHandler {
	private final static String TAG = "OpinionContentViewHandler";
	private RelativeLayout view;
	private Post post = null;
	private ImageLoader imageLoader;
	/**
	 * Position of the shown post within adapterView; next, previous, author and rating actions all
	 * index adapterView with it.
	 */
	private int currentPostIndex;
	private AdapterView<?> adapterView;
	
	private final String mimeType = "text/html";
	private final String encoding = "utf-8";
	private final static String ImageUrlKey = "ImageUrl";
	/**
	 * The single %s receives body HTML; the viewport lets the reader pinch between 0.33x and 3x.
	 */
	private String contentTemp = "<html><meta name=\"viewport\" content=\"width=device-width, height=device-height,initial-scale=1.0,minimum-scale=0.33,maximum-scale=3.0,user-scalable=yes\"/>" +
			"<body><span style=\"font-size:17px;font-family:Helvetica\">%s</span></body></html>";
	/**
	 * Its three %s slots are filled in order with title, formatted post date and content by
	 * forwardClick.
	 */
	private final String contentTempMail = "<html><meta name=\"viewport\" content=\"width=device-width, height=460\"/>" +
			"<body><center><font color=\"#F80A37\" size=\"4\" face=\"Helvetica\">%s</font><br></center>" +
			"<center><font size=\"2\" face=\"Helvetica\">发布时间: %s</font> <br> </center>" +
			"<font size=\"3\" face=\"Helvetica\">%s</font></body></html>";
	
	// Zoom参数
	private final int zoomMax = 6;
	/**
	 * zoomInit counts zoom steps taken; starting at 3 inside the 0 to 6 range allows three steps
	 * in each direction.
	 */
	private final int zoomMin = 0;
	private int zoomInit = 3;
	
	// Rating
	private int rating = 3;
	
	public OpinionContentMoreViewHandler(Activity activity) {
		super(activity);
		
		//loading opinion
		OperationDataAdaptor op = new OperationDataAdaptor();
		op.setColumnId(5022L);//tactics column ID = 5022
		imageLoader = ImageLoader.get(activity);
		try {
			post = BocWsClient.getTacticsMore(ClientAdaptor.getClientInfo(context), op);			
		} catch (Exception e) {
			// post stays null on failure
			e.printStackTrace();
			Toast.makeText(context, context.getText(R.string.data_loading_fail_popup_msg), Toast.LENGTH_SHORT).show();
		}
		
		//Layout				
		View[] viewToShow = {headerMenu, footerMenu};
		this.setViews(viewToShow);
		
		// 布局、新闻内容（使用布局文件）
		view = (RelativeLayout) inflater.inflate(R.layout.content_more_opinion, null);
		view.setTag(R.integer.tag_view_to_show, viewToShow);
		view.setTag(R.integer.tag_head_title, headerTitleText.getText());
		
		try {
			// 具体内容处理
			WebView web_text = (WebView)view.findViewById(R.id.content_opinion_text);
			web_text.getSettings().setJavaScriptEnabled(true);
			web_text.getSettings().setBuiltInZoomControls(false);
			// Returning true stops the WebView from navigating by itself. Image hits go to
			// ImgViewerActivity with the URL under the "ImageUrl" extra, and other URLs are loaded
			// explicitly in the same WebView.
			web_text.setWebViewClient(new WebViewClient(){
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					WebView.HitTestResult hitTestResult = view.getHitTestResult();
					//HitTestResult.IMAGE_TYPE：点击图片后，请求图片地址
					//HitTestResult.SRC_IMAGE_ANCHOR_TYPE：点击图片超链接
					if(hitTestResult.getType()==WebView.HitTestResult.IMAGE_TYPE||hitTestResult.getType()==WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE){
						Intent i = new Intent(activity,ImgViewerActivity.class);
						i.putExtra(ImageUrlKey, url);
						activity.startActivity(i);
					}else{
						view.loadUrl(url);
					}
					return true;
				}
			});
			web_text.getSettings().setDefaultTextEncodingName(encoding);
			web_text.setHorizontalScrollBarEnabled(false);
			// When the fetch failed, post is null and this call throws; the catch below swallows
			// it and the WebView stays blank.
			web_text.loadDataWithBaseURL(null, post.getContent(), mimeType, encoding, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Rebuilds the string around its first space: "A B" yields "A B". With no space, indexOf
	 * returns -1 and substring throws StringIndexOutOfBoundsException.
	 */
	private String formateDate(String date){
		String res = date;
		int first_space = res.indexOf(' ');
		res = res.substring(0, first_space) + " " + res.substring(first_space+1);	
		return res;
	}
	
	/**
	 * Null becomes empty. Otherwise content is wrapped in a paragraph unless it already starts
	 * with "<p>" in any case: "ab" gives "<p>ab</p>", while "<P>x" is returned as is.
	 */
	private String formateContent(String content){
		if(content==null){
			content = "";
		}else{
			if(content.length()<3){
				content = "<p>" + content + "</p>";
			}else if(!content.substring(0, 3).equalsIgnoreCase("<p>")){
				content = "<p>" + content + "</p>";
			}
		}
		return content;
	}

	@Override
	public RelativeLayout getView() {
		return view;
	}

	@Override
	public void refreshView() {
		// Unlike the constructor, this also shows headerTitleReport among the header views.
		headerTitleText.setText(R.string.tactics);
		
		View[] viewToShow = {headerMenu, footerMenu, headerTitleReport};
		this.setViews(viewToShow);
	}
	
	// 放大
	private View.OnClickListener zooInClick = new View.OnClickListener(){
		public void onClick(View v) {
			final ImageView footerZoomIn = (ImageView)view.findViewById(R.id.footer_zoom_in);				
			
			WebView opinionText = (WebView)view.findViewById(R.id.content_opinion_text);
			// The counter moves before any check. Below the maximum, the button is greyed for 500
			// ms so rapid taps cannot skip steps. Tracing from 3: taps reach 4 and 5 with the
			// timer, and the tap reaching 6 skips the timer and disables the button for good.
			zoomInit++;
			if(zoomInit < zoomMax) {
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
			if(zoomInit >= zoomMax) { 
				footerZoomIn.setEnabled(false);
				footerZoomIn.setAlpha(128);
			}
			
			// Any zoom-in leaves room to zoom back out, so the zoom-out button is re-enabled.
			if(zoomInit >= zoomMin) {
				ImageView footerZoomOut = (ImageView)view.findViewById(R.id.footer_zoom_out);
				footerZoomOut.setEnabled(true);
				footerZoomOut.setAlpha(255);
			}
			opinionText.invalidate();
		}		
	};
	
	// 缩小
	private View.OnClickListener zoomOutClick = new View.OnClickListener(){
		public void onClick(View v) {			
			WebView opinionText = (WebView)view.findViewById(R.id.content_opinion_text);
			final ImageView footerZoomOut = (ImageView)view.findViewById(R.id.footer_zoom_out);

			// Mirrors zoom-in. From 3, the tap that reaches 0 skips the re-enable timer and leaves
			// zoom-out disabled, while zoom-in is re-enabled on every step below 6.
			zoomInit--;
			if(zoomInit > zoomMin) {				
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
			if(zoomInit < zoomMax) {
				ImageView footerZoomIn = (ImageView)view.findViewById(R.id.footer_zoom_in);
				footerZoomIn.setEnabled(true);
				footerZoomIn.setAlpha(255);
			}
			
			if(zoomInit <= zoomMin) {
				footerZoomOut.setEnabled(false);
				footerZoomOut.setAlpha(128);
			}
			opinionText.invalidate();
		}
	};
	
	// 下一条
	private View.OnClickListener nextClick = new View.OnClickListener(){
		public void onClick(View v) {		
			// 如果不是最后一条，加载下一条
			if (currentPostIndex < (adapterView.getCount() - 2)) {
				OpinionDataAsynHandler dataAsynHandler = new OpinionDataAsynHandler(
						currentPostIndex +1, 
						context.getString(R.string.loading_next), 
						adapterView, 
						context,
						false);
				dataAsynHandler.execute();  
			}
		}		
	};
	
	// 上一条
	private View.OnClickListener preClick = new View.OnClickListener(){
		public void onClick(View v) {
			// 如果不是第一条，加载上一条
			if ((currentPostIndex - 1) > 0) {
				OpinionDataAsynHandler dataAsynHandler = new OpinionDataAsynHandler(
						currentPostIndex - 1, 
						context.getString(R.string.loading_prev), 
						adapterView, 
						context,
						false);
				dataAsynHandler.execute(); 
			}
		}		
	};
	
	// 作者更多文章
	private View.OnClickListener moreClick = new View.OnClickListener(){
		public void onClick(View v) {
			// The author comes from the adapter item at currentPostIndex, not from the post field
			// loaded in the constructor.
			Post p = (Post)adapterView.getItemAtPosition(currentPostIndex);
			long authorId = p.getAuthor().getId();
			
			OpinionListOfAuthorViewHandler opinionListOfAuthorViewHandler = new OpinionListOfAuthorViewHandler(context, authorId);
			((BaseActivity)context).mainView.removeAllViews();
			((BaseActivity)context).mainView.addView(opinionListOfAuthorViewHandler.getView());		

			//push current news column view in backViewStack
			OpinionActivity.backViewStack.push(opinionListOfAuthorViewHandler.getView());			
			BaseViewHandler.debugPrintBackViewStack(context,TAG);
		}		
	};

	// 转发
	private View.OnClickListener forwardClick = new View.OnClickListener(){
		public void onClick(View v) {		
	    	String mimetype = "text/html";
	    	String subject = post.getTitle();
	    	// The filled mail template is passed through Util.FormatMailBody and then
	    	// Html.fromHtml, so EXTRA_TEXT carries styled text rather than raw markup.
	    	String message = String.format(contentTempMail,
	    			post.getTitle(), 
	    			formateDate(post.getPostDate()), 
	    			formateContent(post.getContent()));
	    	
			Intent emailIntent = new Intent(Intent.ACTION_SEND);
			emailIntent.setType(mimetype);
			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);	        
			emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, 
					Html.fromHtml(Util.FormatMailBody(message)));
			context.startActivity(Intent.createChooser(emailIntent,
					context.getString(R.string.email_client_choose_message)));
			
			// Baidu statistics
			if(BocApplication.BaiDuTongJi_Flag) StatService.onEvent(context, "news_forward", "观点_"+post.getId());			
		}		
	};
	
	//点击评分	
	private View.OnClickListener rateClick = new View.OnClickListener(){
		public void onClick(View v) {
			// A failed summary request leaves csum null, which the check below treats as allowing
			// a rating.
			CommentSummary csum = null;
			OperationDataAdaptor op = new OperationDataAdaptor();
			op.setApplicationId(BaseActivity.appId);
			Post p = (Post)adapterView.getItemAtPosition(currentPostIndex);
			op.setPostId(p.getId());
			try {
				csum = BocWsClient.getCommentSummary(ClientAdaptor.getClientInfo(context), op);			
			} catch (Exception e) {
				e.printStackTrace();
			}
				
				// A missing summary or a repeat flag of 0 opens the rating dialog; any other flag
				// shows a read-only summary.
				if (csum == null || csum.getRepeatRatingFlag() == 0){//可以评分
					//加载评分界面
					View rateView = inflater.inflate(R.layout.content_rating_dialog, null);
					// Resetting to 3 keeps a previous dialog's choice from carrying over.
					// StarOnClickListener uses this value to know which tip to hide first.
					rating = 3;
					// 文章平均评分等级，当前文章平均等级Average rating
					TextView avg = (TextView) rateView.findViewById(R.id.content_avg_rating);
					if (csum != null) {
						String format = context.getString(R.string.rating_dialog_msg_formatter);
						String message  = String.format(format, csum.getRateCount(), csum.getAvgRating());
						avg.setText(message);
					}
					// 新闻评分：1 至5个 星，默认为 3 
					ImageView[] starImgs = {
							(ImageView) rateView.findViewById(R.id.star_1),
							(ImageView) rateView.findViewById(R.id.star_2),
							(ImageView) rateView.findViewById(R.id.star_3),
							(ImageView) rateView.findViewById(R.id.star_4),
							(ImageView) rateView.findViewById(R.id.star_5)
							};
					TextView[] tipStars = {
							(TextView) rateView.findViewById(R.id.tip_star_1),
							(TextView) rateView.findViewById(R.id.tip_star_2),
							(TextView) rateView.findViewById(R.id.tip_star_3),
							(TextView) rateView.findViewById(R.id.tip_star_4),
							(TextView) rateView.findViewById(R.id.tip_star_5)
							};
					// Each star gets its 0-based position, so tapping the fourth star passes 3.
					for(int i=0;i<5;i++){
						starImgs[i].setOnClickListener(new StarOnClickListener(i, starImgs, tipStars));
					}
					
					AlertDialog.Builder builder = new AlertDialog.Builder(context);
					builder.setView(rateView);
					builder.setTitle(context.getString(R.string.rating_dialog_title));
					builder.setPositiveButton(context.getString(R.string.rating_dialog_ok), 
							new DialogInterface.OnClickListener() {
								// Rating and post are read when OK is pressed, so the last star
								// tapped is what gets submitted.
								public void onClick(DialogInterface dialog, int whichButton) {
									CommentAdaptor comment = new CommentAdaptor();
									comment.setRating(rating);
									Post p = (Post)adapterView.getItemAtPosition(currentPostIndex);
									comment.setPostId(p.getId());
									try {
										BocWsClient.setComment(ClientAdaptor.getClientInfo(context), comment);
									} catch (Exception e) {
										e.printStackTrace();
										Toast.makeText(context, "评分提交失败！", Toast.LENGTH_SHORT).show();
									}

								}
							});
					
					builder.setNegativeButton(context.getString(R.string.rating_dialog_cancel), 
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {
									//to do nothing
								}
							});
					builder.setIcon(R.drawable.bocpressfeedbackactivestar);
					builder.show();
				}
				else {
					//加载多次评分界面
					View repeatRateView = inflater.inflate(R.layout.content_repeat_rating_dialog, null);
					// 文章平均评分等级，当前文章平均等级Average rating
					TextView avg = (TextView) repeatRateView.findViewById(R.id.content_avg_rating);
					String format = context.getString(R.string.rating_dialog_norepeat_msg_formatter);
					// csum is non-null here, because a null summary always takes the first branch.
					String message  = String.format(format, csum.getRateCount(), csum.getAvgRating());
					avg.setText(message);
									
					AlertDialog.Builder builder = new AlertDialog.Builder(context);
					builder.setView(repeatRateView);
					builder.setTitle(context.getString(R.string.rating_dialog_title));
					builder.setNegativeButton(context.getString(R.string.rating_dialog_cancel), null);
					builder.setIcon(R.drawable.bocpressfeedbackactivestar);
					builder.show();
				}
		}
	};
	
	/**
	 * Lights stars up to its own index and dims the rest, then moves the visible tip from the old
	 * rating to this star. Rating is 1-based and index is 0-based: with rating 3, tapping star
	 * index 4 hides tip 2, shows tip 4 and sets rating to 5.
	 */
	private class StarOnClickListener implements View.OnClickListener
	{
		ImageView[] stars;
		TextView[] tips;
		private int index;		
		public StarOnClickListener(int idx, ImageView[] st, TextView[] tv) {
			this.index = idx;
			this.stars = st;
			this.tips = tv;
		}	
		public void onClick(View v) {
			for(int i=0;i<5;i++){
				if(i<=this.index){
					stars[i].setImageResource(R.drawable.bocpressfeedbackactivestar);
				}else{
					stars[i].setImageResource(R.drawable.bocpressfeedbackdeactivestar);
				}
			}
			// Tapping the already chosen star leaves the tips and the rating untouched.
			if(rating!=index+1){
				tips[rating-1].setVisibility(View.INVISIBLE);
				tips[index].setVisibility(View.VISIBLE);
				rating = index+1;
			}
		}
	}
}
