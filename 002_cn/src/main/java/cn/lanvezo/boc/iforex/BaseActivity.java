/*
 * Base screen for the app's tabbed activities: onCreate inflates the shared main_frame layout,
 * wires the five footer icons and shows or hides the "new" badge on the More icon. Each icon click
 * records a static appId, updates BaseViewHandler's static menu selection through setMenuClicked,
 * and brings the matching tab activity to the front. Every lifecycle callback calls super first
 * and then forwards to an optional activityLifeCycleTransitionListener, and onWindowFocusChanged
 * highlights the icon of the running subclass. showFloatingAds uses two shared preferences to
 * decide whether to overlay an HTML ad in its own window after a delay, and its click handlers
 * write those preferences back.
 */
package cn.lanvezo.boc.iforex;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.lanvezo.boc.iforex.listener.OnActivityLifeCycleTransitionListener;
import cn.lanvezo.boc.iforex.media.MediaActivity;
import cn.lanvezo.boc.iforex.misc.AdsActivity;
import cn.lanvezo.boc.iforex.more.MoreActivity;
import cn.lanvezo.boc.iforex.news.NewsActivity;
import cn.lanvezo.boc.iforex.opinion.OpinionActivity;
import cn.lanvezo.boc.iforex.quote.QuoteActivity;

import com.baidu.mobstat.StatActivity;
import com.baidu.mobstat.StatService;
import com.dranobex.boc.pojo.data.Post;

import java.util.Date;

public class BaseActivity extends StatActivity{
    /**
     * Set to this in onCreate and used by the anonymous listeners and the ad Runnable, so it is
     * null until onCreate runs.
     */
    private Context context;
    private static final String TAG="BaseActivity";
	protected ImageView imageViewMedia;
	protected ImageView imageViewNews;
	protected ImageView imageViewQuote;
	protected ImageView imageViewOpinion;
	protected ImageView imageViewMore;
	protected ImageView imageViewMoreNewIndicator;
	
	protected OnConfigurationChangeListener configurationChangeListener = null;
	
	protected OnActivityLifeCycleTransitionListener activityLifeCycleTransitionListener =null;
	
	protected View.OnClickListener backButtonClickListener = null;
	
	/**
	 * Static, so one value is shared by every instance and subclass. It holds the APP_ID of the
	 * last footer icon clicked and starts as APP_ID_OTHER.
	 */
	public  static String appId = AndroidGlobalParams.APP_ID_OTHER;//用于id传递
	
	public LinearLayout mainView;
	
	/**
	 * Kept in fields so the close and link handlers remove exactly the view that was added to the
	 * window manager.
	 */
	protected RelativeLayout floatingAdsLayout;
    protected WindowManager floatingAdsWindowMgr;
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires requestWindowFeature before setContentView and throws if the content
		// was already set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main_frame);
        context = this;
		
        // Publishes the application's menu list into the static BaseViewHandler.menus that all
        // screens share.
        BaseViewHandler.menus = ((BocApplication) getApplication()).getMenus();
		boolean bNewIndicator = ((BocApplication) getApplication()).isNewIndicator();

		mainView = (LinearLayout) findViewById(R.id.main);
		
		imageViewMedia = (ImageView) findViewById(R.id.footer_menu_media);
		imageViewNews = (ImageView) findViewById(R.id.footer_menu_news);
		imageViewQuote = (ImageView) findViewById(R.id.footer_menu_quote);
		imageViewOpinion = (ImageView) findViewById(R.id.footer_menu_opinion);
		imageViewMore = (ImageView) findViewById(R.id.footer_menu_more);
		imageViewMoreNewIndicator = (ImageView) findViewById(R.id.footer_menu_new);
		System.out.println("BaseActivity isNewIndicator :"+bNewIndicator);
		// Same check as setMoreNewIndicator; onResume repeats it on every return to the screen.
		if(bNewIndicator){
			imageViewMoreNewIndicator.setVisibility(View.VISIBLE);
		}else{
			imageViewMoreNewIndicator.setVisibility(View.GONE);
		}
		imageViewMedia.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {		
				appId=AndroidGlobalParams.APP_ID_MEDIA;
				setMenuClicked(AndroidGlobalParams.COLUMN_ID_MEDIA);
		        Intent intent = new Intent(context,MediaActivity.class);
		    	// If an instance of the target activity already exists in the task, it is moved to
		    	// the front instead of a new one being created, so switching tabs reuses screens.
		    	intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
	        	startActivity(intent);
	        	// The statistics event is sent only while BocApplication.BaiDuTongJi_Flag is true.
	        	if(BocApplication.BaiDuTongJi_Flag){
	        		StatService.onEvent(BaseActivity.this, "FuncClick", "media_click");//百度统计
	        	}
				
			}
		});
		
		imageViewNews.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {		
				appId=AndroidGlobalParams.APP_ID_NEWS;
				setMenuClicked(AndroidGlobalParams.COLUMN_ID_NEWS);
		        Intent intent = new Intent(context,NewsActivity.class);
		    	intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
	        	startActivity(intent);
	        	if(BocApplication.BaiDuTongJi_Flag){
	        		StatService.onEvent(BaseActivity.this, "FuncClick", "news_click");//百度 统计
	        	}
				
			}
		});
		
		imageViewQuote.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {	
				appId=AndroidGlobalParams.APP_ID_QUOTE;
				setMenuClicked(AndroidGlobalParams.COLUMN_ID_QUOTE);
            	Intent intent = new Intent(context,QuoteActivity.class);
        		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            	startActivity(intent);
            	
            	if(BocApplication.BaiDuTongJi_Flag){
            		StatService.onEvent(BaseActivity.this, "FuncClick", "quote_click");//百度 统计
            	}
				
			}
		});
		
		imageViewOpinion.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {	
				// The opinion icon uses the TACTICS ids, not the OPINIONS ones, for both appId and
				// the menu selection.
				appId=AndroidGlobalParams.APP_ID_TACTICS;
				setMenuClicked(AndroidGlobalParams.COLUMN_ID_TACTICS);
				Intent intent = new Intent(context,OpinionActivity.class);
		    	intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
	        	startActivity(intent);  
	        	if(BocApplication.BaiDuTongJi_Flag){
	        		StatService.onEvent(BaseActivity.this, "FuncClick", "viewpoint_click");//百度 统计
	        	}
				
			}
		});
		
		imageViewMore.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				appId=AndroidGlobalParams.APP_ID_OTHER;
				setMenuClicked(AndroidGlobalParams.COLUMN_ID_MORE);			
				Intent intent = new Intent(context,MoreActivity.class);
		    	intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		    	System.out.println("MoreActivity click");
	        	startActivity(intent);
	        	if(BocApplication.BaiDuTongJi_Flag){
	        		// Unlike the other tabs, this call passes an extra count argument of 1.
	        		StatService.onEvent(BaseActivity.this, "FuncClick", "more_click",1);//百度 统计
	        	}
				
			}
		});
		
		// The listener is only notified if a subclass set it before calling super.onCreate. A
		// listener set afterwards misses onCreate but still receives the later callbacks.
		if(activityLifeCycleTransitionListener !=null){
			activityLifeCycleTransitionListener.onCreate(savedInstanceState);
		}
		
	}
	
	/**
	 * Stores the parent menu and its child list for the column id in BaseViewHandler's statics,
	 * then selects the first child. When the child list is empty, menuSelected keeps whatever it
	 * held before.
	 */
	protected void setMenuClicked(int id){
		BaseViewHandler.menuParentSelected = BaseViewHandler.getMenuById(id);
		BaseViewHandler.childMenus = BaseViewHandler.getSubMenusById(id);
		if (BaseViewHandler.childMenus.size() > 0) 
			BaseViewHandler.menuSelected = BaseViewHandler.childMenus.get(0);
	}
	
	/**
	 * Resets all five icons to their normal drawable, then picks the selected drawable by the
	 * runtime subclass. An activity that is none of the five leaves every icon normal. This runs
	 * on each focus gain and each focus loss.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		
		imageViewMedia.setImageResource(R.drawable.bocpressmediatabbutton);
		imageViewNews.setImageResource(R.drawable.bocpressnewstabbutton);
		imageViewQuote.setImageResource(R.drawable.bocpressquotetabbutton);
		imageViewOpinion.setImageResource(R.drawable.bocpresscritictabbutton);
		imageViewMore.setImageResource(R.drawable.bocpressmoretabbutton);
		
		if(this instanceof MediaActivity){
			imageViewMedia.setImageResource(R.drawable.bocpressmediatabbuttonselected);
		}
		else if(this instanceof NewsActivity)	
			imageViewNews.setImageResource(R.drawable.bocpressnewstabbuttonselected);
		else if(this instanceof OpinionActivity)
			imageViewOpinion.setImageResource(R.drawable.bocpresscritictabbuttonselected);
		else if(this instanceof QuoteActivity)
			imageViewQuote.setImageResource(R.drawable.bocpressquotetabbuttonselected);
		else if(this instanceof MoreActivity)
			imageViewMore.setImageResource(R.drawable.bocpressmoretabbuttonselected);
	}
	
	@Override
	protected void onStart() {
		super.onStart();

		if(activityLifeCycleTransitionListener !=null){
			activityLifeCycleTransitionListener.onStart();
		}
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();

		if(activityLifeCycleTransitionListener !=null){
			activityLifeCycleTransitionListener.onRestart();
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		if(activityLifeCycleTransitionListener !=null){
			activityLifeCycleTransitionListener.onResume();
		}
		
		// Re-reads the flag on each resume so the badge reflects changes made while this screen
		// was in the background.
		setMoreNewIndicator();
	}
	 

	@Override
	public void onPause() {
		super.onPause();

		if(activityLifeCycleTransitionListener !=null){
			activityLifeCycleTransitionListener.onPause();
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();

		if(activityLifeCycleTransitionListener !=null){
			activityLifeCycleTransitionListener.onStop();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();

		if(activityLifeCycleTransitionListener !=null){
			activityLifeCycleTransitionListener.onDestroy();
		}
	}
	
	public void setBackButtonClickListener(View.OnClickListener l) {
		backButtonClickListener = l;
	}

	public void setActivityLifeCycleTransitionListener(OnActivityLifeCycleTransitionListener l) {
		activityLifeCycleTransitionListener = l;
	}

	/**
	 * Back on any tab screen goes to GenericDialog.onExitApp instead of the default finish.
	 */
	@Override
	public void onBackPressed() {
		GenericDialog.onExitApp(this);
	}
	
	/**
	 * Forwards the new configuration after super has handled it; nothing else happens when no
	 * listener is set.
	 */
	public void onConfigurationChanged(Configuration newConfig) {
	   super.onConfigurationChanged(newConfig);
	   if(configurationChangeListener != null){
		   configurationChangeListener.onConfigurationChange(newConfig);
	   }
	}

	public OnConfigurationChangeListener getConfigurationChangeListener() {
		return configurationChangeListener;
	}

	public void setConfigurationChangeListener(
			OnConfigurationChangeListener configurationChangeListener) {
		this.configurationChangeListener = configurationChangeListener;
	}

	
    private void setMoreNewIndicator() {
			boolean bNewIndicator = ((BocApplication) getApplication()).isNewIndicator();
			if(bNewIndicator){
				imageViewMoreNewIndicator.setVisibility(View.VISIBLE);
			}else{
				imageViewMoreNewIndicator.setVisibility(View.GONE);
			}
    }
    
    /**
     * Decides whether the application's current floating ad may be shown. If so, it builds an
     * overlay window 10 seconds later that holds the ad's HTML and a close icon.
     */
    private void showFloatingAds(){
    	Post activeFloatingAds = ((BocApplication) getApplication()).getFloatingAds();
    	boolean showAds = false;
		// Wrapping in '|' makes the contains check match whole ids: a stored "12" becomes "|12|",
		// so ad 12 counts as clicked while ad 2, searched as "|2|", does not.
		String clickedFloatingAdsIds = "|" + Util.getSharedPrefByKey(context, AndroidGlobalParams.PREFS_KEY_CLICKED_FLOATING_ADS_IDS)+"|";
		Log.d(TAG,"clickedFloatingAdsIds="+clickedFloatingAdsIds);
    	if((activeFloatingAds != null)&&(!clickedFloatingAdsIds.contains("|"+activeFloatingAds.getId()+"|"))) {
    		Log.d(TAG,"activeFloatingAds.getId="+activeFloatingAds.getId());
    		
    		String strCloseFloatingAdsDate = Util.getSharedPrefByKey(context, AndroidGlobalParams.PREFS_KEY_CLOSE_FLOATING_ADS_DATE);
    		Log.d(TAG,"CloseFloatingAdsDate="+strCloseFloatingAdsDate);
    		// An empty close date means the ad was never dismissed, so it is shown.
    		if("".equals(strCloseFloatingAdsDate)){
    			showAds = true;
    		}else{
    			Date closeFloatingAdsDate = Util.parseDateTime(strCloseFloatingAdsDate);
    			Date currenetDate = new Date();
    			// Shows only when now is after the stored time and falls on a different calendar
    			// day (year, month and day of month, local time). For example, a dismissal at
    			// 23:50 allows the ad again at 00:10 the next day, while one at 09:00 hides it for
    			// the rest of that day. A stored time in the future keeps the ad hidden.
    			if(currenetDate.after(closeFloatingAdsDate)){
    				if(currenetDate.getYear() != closeFloatingAdsDate.getYear() ||currenetDate.getMonth() != closeFloatingAdsDate.getMonth()|| currenetDate.getDate() != closeFloatingAdsDate.getDate()){
    					showAds = true;
    				}
    			}else{
    				showAds = false;
    			}
    		}
    	}else{
    		showAds = false;
    	}
	        
    	if(!showAds) {
    		Log.d(TAG, "Ads will not be shown");
    		return;
    	}else{
    		Log.d(TAG, "Ads to be shown - floatingAds.getId="+activeFloatingAds.getId());
    		final Post floatingAds = activeFloatingAds;
    		// Handler() binds to the calling thread's Looper, and the Runnable runs there 10000 ms
    		// (10 s) later.
    		new Handler().postDelayed(new Runnable(){
		      @Override
		      public void run() {
				  floatingAdsWindowMgr=(WindowManager) getSystemService(Context.WINDOW_SERVICE);
		          WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();  
		          wmParams.format=PixelFormat.RGBA_8888; //设置图片格式，效果为背景透明      
		          // NOT_FOCUSABLE keeps key input with the activity, and NOT_TOUCH_MODAL passes
		          // touches outside the overlay to the windows behind it.
		          wmParams.flags = 
		        		  WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL; 
		           
		          wmParams.width = Util.getDipByPx(context,300);
		          wmParams.height = Util.getDipByPx(context,66);
		          
		          // Anchored at bottom centre and lifted from the bottom edge by wmParams.y.
		          wmParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		          //设置坐标偏移
		          wmParams.y = Util.getDipByPx(context,60);
	             
		          floatingAdsLayout = new RelativeLayout(context);
		          
		          WebView webview = new WebView(context);
		          webview.setHorizontalScrollBarEnabled(false);
		          webview.setVerticalScrollBarEnabled(false);
		          WebSettings webSetting=webview.getSettings();
		          webSetting.setLayoutAlgorithm(LayoutAlgorithm.SINGLE_COLUMN);
		          webview.setBackgroundColor(Color.WHITE);
		  		  // Embeds the ad's HTML in a body with zero padding and margin so it reaches the
		  		  // WebView's edges.
		  		  String content = "<html> "+
    											" <body style='padding:0;margin:0;' align='center'>" +
    											floatingAds.getContent()+
    											"  </body></html>";
    			  webview.loadData(content, "text/html", "utf-8");
		          RelativeLayout.LayoutParams rlpWebView = new RelativeLayout.LayoutParams(
		        		  RelativeLayout.LayoutParams.WRAP_CONTENT,
		        		  RelativeLayout.LayoutParams.WRAP_CONTENT);
		          // The 15 px top, left and right margins leave room for the close icon placed at
		          // the top right.
		          rlpWebView.setMargins(15, 15, 15, 0);
		    	  floatingAdsLayout.addView(webview,rlpWebView);
		    	  // Links are intercepted only when the ad's excerpt, trimmed, equals "INTERNAL"
		    	  // ignoring case; otherwise the WebView handles taps itself.
		    	  if("INTERNAL".equalsIgnoreCase((((BocApplication) getApplication()).getFloatingAds()).getExcerpt().trim())){
		    		  webview.setWebViewClient(new WebViewClient(){
		        		  @Override
		        		  public boolean shouldOverrideUrlLoading(WebView view, String url) {
		        		  	  Post floatingAds = ((BocApplication) getApplication()).getFloatingAds();
		        		  	  Util.saveSharedPref(context,AndroidGlobalParams.PREFS_KEY_CLICKED_FLOATING_ADS_IDS, ""+floatingAds.getId(), false);
		        		  	  Util.saveSharedPref(context,AndroidGlobalParams.PREFS_KEY_CLOSE_FLOATING_ADS_DATE, Util.formatDateTime(new Date()), true);
		        		  	  Intent intent = new Intent(context,AdsActivity.class);
		  					  intent.putExtra("url", url);
		            	  	  context.startActivity(intent);
		            	  	  
		            	  	  //关闭浮动广告
		            	  	  floatingAdsWindowMgr.removeView(floatingAdsLayout);
		        		  	  return true;
		        		  }
		        	  });
		    	      	  
		    	  }
		    	  ImageView imgAdsClose = new ImageView(context);
		    	  imgAdsClose.setImageResource(R.drawable.floating_ads_close);
		          RelativeLayout.LayoutParams rlpImgAdsClose = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		          rlpImgAdsClose.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		          floatingAdsLayout.addView(imgAdsClose,rlpImgAdsClose);
		    	  // Closing saves only the date and not the ad id, so the same ad may appear again
		    	  // on a later day.
		    	  imgAdsClose.setOnClickListener(new OnClickListener() {
							public void onClick(View v) {
								Util.saveSharedPref(context,AndroidGlobalParams.PREFS_KEY_CLOSE_FLOATING_ADS_DATE, Util.formatDateTime(new Date()), true);
								//关闭浮动广告
				        	  	floatingAdsWindowMgr.removeView(floatingAdsLayout);
							}
						});
        		  // Added last, so the window shows the finished layout with both children and
        		  // their handlers in place.
        		  floatingAdsWindowMgr.addView(floatingAdsLayout, wmParams);
		      }
		    }, 10000);
        		
    	}
	}
}
