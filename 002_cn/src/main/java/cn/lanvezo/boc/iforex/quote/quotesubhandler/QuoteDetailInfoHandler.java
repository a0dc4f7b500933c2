/*
 * Runs a quote's portrait detail screen: a top price block, six chart-interval buttons, and a
 * three-page flipper holding a chart WebView, related news rows and related opinion rows.
 * UpdateDataRunner threads poll the web-service helpers and store results in shared fields such as
 * quoteDetailNew, chartNew, newsListNew and opinionsListNew. They then post a bare message to
 * msgHandler, which reads those fields and updates views on the thread that built this handler.
 * startRefreshTask and stopRefreshTask start and stop the runners. Listeners built in the
 * constructor call them while swapping mainFrame's content between this view, article views, the
 * landscape chart and purchase or login views.
 */
package cn.lanvezo.boc.iforex.quote.quotesubhandler;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.lanvezo.boc.iforex.BaseActivity;
import cn.lanvezo.boc.iforex.BaseViewHandler;
import cn.lanvezo.boc.iforex.BocApplication;
import cn.lanvezo.boc.iforex.IViewHandler;
import cn.lanvezo.boc.iforex.OnConfigurationChangeListener;
import cn.lanvezo.boc.iforex.R;
import cn.lanvezo.boc.iforex.listener.OnActivityLifeCycleTransitionListener;
import cn.lanvezo.boc.iforex.more.morecontenthandler.personalinfocontenthandler.PersonalInfoLocalDataManager;
import cn.lanvezo.boc.iforex.more.morecontenthandler.personalinfocontenthandler.PersonalInfoLogedInViewHandler;
import cn.lanvezo.boc.iforex.more.morecontenthandler.personalinfocontenthandler.PersonalInfoNotLogedInViewHandler;
import cn.lanvezo.boc.iforex.more.morecontenthandler.personalinfocontenthandler.PersonalInfoVIPServicesViewHandler;
import cn.lanvezo.boc.iforex.quote.GetChartRunnable;
import cn.lanvezo.boc.iforex.quote.GetPostListRunnable;
import cn.lanvezo.boc.iforex.quote.GetQuoteDetailRunnable;
import cn.lanvezo.boc.iforex.quote.OnClickListenerEx;
import cn.lanvezo.boc.iforex.quote.QuoteLocalConfigManager;
import cn.lanvezo.boc.iforex.quote.SynchronizedChartDataContainer;
import cn.lanvezo.boc.iforex.quote.SynchronizedPostDataContainer;
import cn.lanvezo.boc.iforex.quote.SynchronizedQuoteDetailDataContainer;
import cn.lanvezo.boc.iforex.wsclient.BocWsClient;
import cn.lanvezo.boc.iforex.wsclient.ChartAdaptor;
import cn.lanvezo.boc.iforex.wsclient.ClientAdaptor;
import cn.lanvezo.boc.iforex.wsclient.OperationDataAdaptor;

import com.baidu.mobstat.StatService;
import com.dranobex.boc.pojo.data.Chart;
import com.dranobex.boc.pojo.data.Column;
import com.dranobex.boc.pojo.data.Post;
import com.dranobex.boc.pojo.data.Quote;
import com.dranobex.boc.pojo.data.QuoteDetail;

public class QuoteDetailInfoHandler extends BaseViewHandler implements AbstractContentHandler, IViewHandler
{	
	/**
	 * Passed to pushToBackViewStack as the label for every entry this handler pushes.
	 */
	private static final String TAG = "QuoteDetailInfoHandler";
	/**
	 * Page indexes of viewFlipper, in its child order; they also index indicatorSym.
	 */
	private static final int FIGURE_VIEW_TAG = 0;
	private static final int NEWS_VIEW_TAG = 1;
	private static final int CRITICIZE_VIEW_TAG = 2;
	
	/**
	 * Current flipper page, kept between 0 and 2 by the swipe methods and reset to 0 by
	 * restoreSlipperView. startRefreshTask polls the chart only while it is 0.
	 */
	private int view_state = FIGURE_VIEW_TAG;
	
	/**
	 * Supplies the back listener that is restored whenever control returns here from a child view
	 * or from landscape.
	 */
	AbstractContentHandler parentViewHandler = null;
	
	/**
	 * Holds either quoteDetailTradableLayout or quoteUntradableLayout, one at a time, as chosen by
	 * adjustViewByTag.
	 */
	private LinearLayout quoteDetailTopFrameLayout = null;
	
	//buy in & sell out 
	private LinearLayout quoteDetailTradableLayout = null;
	
	private ImageView quoteDetailBuyinIndicator = null;
	private ImageView quoteDetailSelloutIndicator = null;
	private TextView quoteDetailBuyinText = null;
	private TextView quoteDetailSelloutText = null;
	
	//Current price
	private LinearLayout quoteUntradableLayout = null;
	
	private ImageView quoteDetailIndicator = null;
	private TextView quoteDetailText = null;
		
	private TextView quoteDetailOpeningPriceText = null;
	private TextView quoteDetailDailyHighText = null;
	private TextView quoteDetailDailyLowText = null;
	private TextView quoteDetailChangeText = null;
	private TextView quoteDetailChangePercentageText = null;
	private TextView quoteDetailUpdateDateText = null;
	
	/**
	 * Six interval buttons and their labels, in the same order as the interval array in
	 * adjustViewByTimeInterval and the indexes from computeImageIndexByTimeInterval.
	 */
	private LinearLayout []timeBackground = new LinearLayout[6];
	private TextView []timeIntervalText = new TextView[6];
	
	private LinearLayout mainFrame = null;
	private LinearLayout mainView = null;
	
	private LinearLayout figureAndNewsLayout = null;
	private ImageView refreshFigure = null;
	private WebView figure = null;
	private ViewFlipper viewFlipper = null;
	private TextView indicatorText = null;
	/**
	 * One dot per flipper page; updateIndicatorView marks the dot at view_state as selected.
	 */
	private ImageView []indicatorSym = new ImageView[3];
	
	//news
	TextView []newsText = new TextView[4];
	/**
	 * Four fixed rows each for news and opinions. When fewer posts arrive, the spare rows show no
	 * arrow, lose their click listener and are flagged not clickable.
	 */
	LinearLayout []newsLayout = new LinearLayout[4];
	//criticize
	TextView []criticizeText = new TextView[4];
	LinearLayout []criticizeLayout = new LinearLayout[4];
	
	/**
	 * Stored and returned only through getQuoteSeq and setQuoteSeq.
	 */
	private int quoteSeq= 0;
	private OnConfigurationChangeListener orientationChangeListener = null;
	private OnClickListener onClickListener = null;	
	private OnClickListener newsItemOnClickListener = null;
	private OnClickListener opinionsItemOnClickListener = null;
	private OnClickListenerEx newsItemOnClickListenerEx = null;
	private OnClickListener opinionsItemOnClickListenerEx = null;
	private OnTouchListener onTouchListener = null;
	/**
	 * Set by adjustViewByTag. It decides which price views updateViewByQuoteDetail and clearView
	 * write: bid and ask, or the single current price.
	 */
	private boolean isTradable = false;
	
	private OnClickListener backClickListener = null;
	/**
	 * Child handlers that take over mainFrame: the landscape chart on rotation, and the article
	 * views when a news or opinion row is clicked.
	 */
	private QuoteDetailedInfoLandscapeViewHandler quoteDetailedInfoLandscapeViewHandler = null;
	private NewsContentViewHandler newsContentViewHandler = null;
	private OpinionContentViewHandler opinionsContentViewHandler = null;
	
	private OnActivityLifeCycleTransitionListener activityLifeCycleListener = null;

	private long quoteId = 0;
	private int quoteType = 0;
	
	
	/**
	 * Key for View.setTag(int, Object) that marks a news or opinion row as clickable.
	 * onTouchListener reads it back to decide whether to show the pressed background.
	 */
	private static final int ITEM_CLICKABLE_FLAG = -android.R.attr.dial;
	
	/**
	 * quoteDetailNew is written by the quote runner thread and read on the UI thread.
	 * quoteDetailPrev is the last detail shown and is the baseline for the up and down arrows.
	 */
	private QuoteDetail quoteDetailNew = null;
	private QuoteDetail quoteDetailPrev = null;
	
	/**
	 * Last chart that was posted for display. Setting it to null makes the next fetched chart with
	 * a URL post, whatever its update date.
	 */
	private Chart chartNew = null;
	/**
	 * The New lists are written by runner threads. The Prev lists are copied from them once the
	 * rows are redrawn, and the click listeners index into the Prev lists with the row tag.
	 */
	private Post[] newsListNew = null;
	private Post[] newsListPrev = null;
	private Post[]opinionsListNew = null;
	private Post[]opinionsListPrev = null;

	
	/**
	 * While true, loading-frame messages keep changing refreshFigure. The WebView's onPageFinished
	 * clears it, and each interval click sets it again.
	 */
	private boolean imageRefreshFlag = true;
	
	/**
	 * Selects the branch an UpdateDataRunner runs. The download type has no message code of its
	 * own; it is started when UPDATE_SLIPPER_FIGURE_MSG arrives.
	 */
	private static final int UPDATE_QUOTE_DETAIL_THREAD_TYPE = 0;
	private static final int UPDATE_FIGURE_THREAD_TYPE = 1;
	private static final int UPDATE_NEWS_THREAD_TYPE = 2;
	private static final int UPDATE_CRITICIZE_TYPE = 3;
	private static final int DOWNLOAD_IMG_THREAD_TYPE = 4;
	private static final int REFRESH_LOADING_FIGURE_THREAD_TYPE = 5;
	
	/**
	 * Values of Message.what sent to msgHandler; the messages carry no data, and the handler reads
	 * the shared fields instead.
	 */
	private static final int UPDATE_QUOTE_DETAIL_INFO_MSG = 0;
	private static final int UPDATE_SLIPPER_FIGURE_MSG = 1;
	private static final int UPDATE_SLIPPER_NEWS_MSG = 2;
	private static final int UPDATE_SLIPPER_CRITICIZE_MSG = 3;
	private static final int REFRESH_LOADING_FIGURE_MSG = 5;
	
	/**
	 * Must be set before prepareView and before the news and opinion runners start, since
	 * adjustViewByTag and both fetches dereference it.
	 */
	private Quote quoteTag = null;
	
	private Handler msgHandler = null;
	
	/**
	 * Loading frame number, cycled 0, 1, 2 by the loading runner and mapped to loading1..loading3
	 * in msgHandler.
	 */
	private int imageLoadingIndex = 0;
	
	/**
	 * Runner instances reused across start and stop. Only updateFigureRunner is replaced, by the
	 * interval buttons.
	 */
	private UpdateDataRunner updateQuoteDetailRunner = new UpdateDataRunner(UPDATE_QUOTE_DETAIL_THREAD_TYPE);
	private UpdateDataRunner updateFigureRunner = new UpdateDataRunner(UPDATE_FIGURE_THREAD_TYPE);
	private UpdateDataRunner updateNewsListRunner = new UpdateDataRunner(UPDATE_NEWS_THREAD_TYPE);
	private UpdateDataRunner updateCriticizeListRunner = new UpdateDataRunner(UPDATE_CRITICIZE_TYPE);
	private UpdateDataRunner refreshLoadingImageRunner = new UpdateDataRunner(REFRESH_LOADING_FIGURE_THREAD_TYPE);
	
	//指标日期,支持1_DAY,1_WEEK,1_MONTH,1_MINUTE,30_MINUTES,1_HOUR
	public static final String timeInterval_1minute = "1_MINUTE";
	public static final String timeInterval_30minute = "30_MINUTES";
	public static final String timeInterval_1hour = "1_HOUR";
	public static final String timeInterval_1day = "1_DAY";
	public static final String timeInterval_1week = "1_WEEK";
	public static final String timeInterval_1month = "1_MONTH";
	/**
	 * This field feeds the chart request. It is reloaded from the saved config whenever the
	 * interval buttons are redrawn, so it matches the highlighted button.
	 */
	private String timeInterval = timeInterval_1minute;
	/**
	 * Horizontal travel in pixels, between ACTION_DOWN and ACTION_UP, beyond which a touch counts
	 * as a swipe instead of a tap.
	 */
	static final int MIN_DISTANCE = 100; 

	static final String logTag = "ActivitySwipeDetector";
	/**
	 * X positions of the last ACTION_DOWN and ACTION_UP, shared by every view that uses
	 * onTouchListener.
	 */
	private float downX, upX;
	
	/**
	 * Counters printed by printStatistic.
	 */
	private int downloadBitmapCount = 0;
	private int recycleBitmapCount = 0;
	
	
	/**
	 * Polling worker, one instance per data type. The loop repeats until stopRequested is set, or
	 * until a newer thread has entered run(). Any exception ends only the current pass; the loop
	 * keeps running. Instances are reused across
	 * start and stop, so one runner can be run by several threads over its life.
	 */
	class UpdateDataRunner implements Runnable  
	{
		  /**
		   * Volatile, so a flag or thread set by stopRequest on the UI thread is seen by the
		   * polling thread without locking.
		   */
		  private volatile boolean stopRequested = false;
		  private volatile Thread runThread = null;
		  /**
		   * One of the *_THREAD_TYPE values; it picks the switch branch run on each pass.
		   */
		  private int updateObjectType = -1;
		  
		  public UpdateDataRunner(int updateObjectType)
		  {
			  super();
			  this.updateObjectType = updateObjectType;
		  }
		  
		 public void run()
		  {  
			  // runThread holds only the thread that entered run() last. stopRequest interrupts
			  // that thread alone; any other thread on the same instance ends at its next check.
			  runThread = Thread.currentThread();
			  // Clearing the flag lets a runner stopped earlier be started again on a new thread.
			  stopRequested = false;
			  
			  while (!stopRequested && runThread == Thread.currentThread()) 
			  {    			
				  try 
				  {
					  switch(updateObjectType)
					  {
					  	// One cycle is a 500 ms pause, a blocking fetch, a post and a 5000 ms
					  	// pause, so the quote detail refreshes about every 5.5 s plus fetch time.
					  	case UPDATE_QUOTE_DETAIL_THREAD_TYPE:
					  		{
					  			Thread.sleep(500);
					  			quoteDetailNew = getQuoteDetail();		  			
					  			Message msg = new Message();
					  			msg.what = UPDATE_QUOTE_DETAIL_INFO_MSG;
					  			msgHandler.sendMessage(msg);
					  			Thread.sleep(5000); 
					  		}
					  		break;
					  	// Builds the chart request from the current timeInterval, quoteId and the
					  	// saved type, analyses and points, at a fixed 480 by 320. If the saved
					  	// points are not numeric, parseInt throws, the outer catch skips the 5000
					  	// ms pause, and the pass repeats after 500 ms.
					  	case UPDATE_FIGURE_THREAD_TYPE:
					  		{
					  			Thread.sleep(500);
					  			Chart chartQueried = new ChartAdaptor();
					  			chartQueried.setInterval(timeInterval);
					  			chartQueried.setWidth(480);
					  			chartQueried.setHeight(320);
					  			chartQueried.setSecId(quoteId);
					  			chartQueried.setType(QuoteLocalConfigManager.getChartType(context));
					  			chartQueried.setAnalyses(QuoteLocalConfigManager.getChartAnalyses(context));
					  			chartQueried.setPoints(Integer.parseInt(QuoteLocalConfigManager.getChartPoints(context)));
					  			
					  			chartQueried = getChart(chartQueried);
					  			// Posts only for a chart with a non-empty URL whose update date
					  			// differs from chartNew. With chartNew null after an interval
					  			// click, the first such chart posts.
					  			if(chartQueried != null && !chartQueried.getChartUrl().equals(""))
					  				if(chartNew == null || !chartNew.getUpdateDate().equals(chartQueried.getUpdateDate()))
					  				{
					  					chartNew = chartQueried;
					  					{
						  					Message msg = new Message();
						  					msg.what = UPDATE_SLIPPER_FIGURE_MSG;
						  					msgHandler.sendMessage(msg);
						  				}
					  				}
					  			Thread.sleep(5000); 
					  		}
					  		break;
					  	// If the fetch throws, postListTemp stays null and is still posted; the
					  	// handler skips null or empty lists. The handler stops this runner after
					  	// its message, so news loads once per start unless the first post has no
					  	// column.
					  	case UPDATE_NEWS_THREAD_TYPE:
					  		{
					  			Thread.sleep(500);
					  			OperationDataAdaptor data = new OperationDataAdaptor();
					  			data.setApplicationId(BaseActivity.appId);
					  			data.setType((int)quoteTag.getId());
					  			Post []postListTemp = null;
					  			try
					  			{
									postListTemp = BocWsClient.getQuoteRelatedNewsList(ClientAdaptor.getClientInfo(context), data);
								}catch(Exception e)
								{
									e.printStackTrace();
								}					  			
					  			newsListNew = postListTemp;
					  			Message msg = new Message();
					  			msg.what = UPDATE_SLIPPER_NEWS_MSG;
					  			msgHandler.sendMessage(msg);
					  			Thread.sleep(5000); 
					  		}
					  		break;
					  	// Opinions are fetched with only the type set and have no trailing pause.
					  	// Their message also stops this runner, so the loop usually runs one pass.
					  	case UPDATE_CRITICIZE_TYPE:
					  		{		
					  			Thread.sleep(500);
					  			OperationDataAdaptor data = new OperationDataAdaptor();
					  			data.setType((int)quoteTag.getId());
					  			Post []postListTemp = null;
					  			try
					  			{
									postListTemp = BocWsClient.getQuoteRelatedOpinionsList(ClientAdaptor.getClientInfo(context), data);
								}catch(Exception e)
								{
									e.printStackTrace();
								}					  			
					  			opinionsListNew = postListTemp;
					  			Message msg = new Message();
					  			msg.what = UPDATE_SLIPPER_CRITICIZE_MSG;
					  			msgHandler.sendMessage(msg);
					  		}
					  		break;
					  	// One-shot runner made for each chart message: the chart URL replaces the
					  	// placeholder in body, and the page is loaded through msgHandler.post
					  	// because the WebView is used from the UI thread. stopRequest then ends
					  	// the loop.
					  	case DOWNLOAD_IMG_THREAD_TYPE:
					  		{
					  			Thread.sleep(500);
					  			try
					  			{
					  				System.out.println("Start download image task in protrait layout");
									String url = chartNew.getChartUrl();
									if ( url != null && !url.equals("")){
										final String contentBody = body.replace("_img_url", url);
										msgHandler.post(new Runnable()
										{
											public void run()
											{
												figure.loadDataWithBaseURL(null,(header+contentBody),"text/html", "UTF-8",null);
												figure.getSettings().setUseWideViewPort(true);
											}
										});
									}
									stopRequest();
								}catch(Exception e)
								{
									e.printStackTrace();
								}
								if(BocApplication.BaiDuTongJi_Flag ){StatService.onEvent(context, "quote_auto_refresh", "图表的自动刷新");}
								break;
					  		}
					  	// The frame index moves on every 500 ms, 0 to 1 to 2 to 0, before the
					  	// message is sent. msgHandler changes the image only while
					  	// imageRefreshFlag is true.
					  	case REFRESH_LOADING_FIGURE_THREAD_TYPE:
					  		{
					  			imageLoadingIndex = (imageLoadingIndex + 1) % 3;
					  			Thread.sleep(500);
					  			Message msg = new Message();
					  			msg.what = REFRESH_LOADING_FIGURE_MSG;
					  			msgHandler.sendMessage(msg);
					  		}
					  		break;
					  	default:
					  		break;
					  }		            
		          } catch (InterruptedException e) 
		          {  
		            // This restores the interrupt status. The loop ends through stopRequested, or
		            // when a newer thread has entered run() on this runner.
		            Thread.currentThread().interrupt();  
		          }catch(Exception e)
		          {
		        	  // Only prints; the loop goes on. Because the trailing sleep was skipped, the
		        	  // next pass starts after the leading 500 ms pause.
		        	  e.printStackTrace();
		          }
		  	}
		    System.out.println("stoped");
		  }
		
		  /**
		   * Sets the flag and interrupts the thread that entered run() last. A sleeping thread
		   * wakes with InterruptedException, and the loop then exits on the flag.
		   */
		  public void stopRequest() 
		  {  
		    stopRequested = true;  
		    if (runThread != null)  
		      runThread.interrupt();         // Interrupt thread if we're calling from other thread  
		  }  
	}
	
	/**
	 * Holds a bitmap together with its update-time string.
	 */
	public static class QuoteImage
	{
		Bitmap img = null;
		String updateTime = "";
		public Bitmap getImg() {
			return img;
		}
		public void setImg(Bitmap img) {
			this.img = img;
		}
		public String getUpdateTime() {
			return updateTime;
		}
		public void setUpdateTime(String updateTime) {
			this.updateTime = updateTime;
		}
		
	}
	
	QuoteImage []quoteImage = new QuoteImage[6];
	/**
	 * HTML template for the chart: the download branch replaces _img_url with the chart URL and
	 * prefixes header. The image is sized to 100% width so it fills the WebView.
	 */
	String body = "<html><head></head><body><img src=\"_img_url\"  width=\"100%\" height=\"95%\" /><br/></body></html>";
	String header = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>";  

	
	/**
	 * Builds every listener and msgHandler. new Handler() with no Looper binds to the constructing
	 * thread's Looper, so the messages and posted Runnables run on that thread.
	 */
	public QuoteDetailInfoHandler(Activity activity)
	{
		super(activity);
		msgHandler = new Handler()
		{
			public void handleMessage(Message m)
			{
				switch(m.what)
				{
					case UPDATE_QUOTE_DETAIL_INFO_MSG:
						System.out.println("update quote detail msg");
						if(quoteDetailNew != null)
							updateViewByQuoteDetail(quoteDetailNew);
						break;
					// The runner does not touch the WebView itself; a fresh download runner is
					// started for each message instead.
					case UPDATE_SLIPPER_FIGURE_MSG:
						System.out.println("update figure detail msg");
						new Thread(new UpdateDataRunner(DOWNLOAD_IMG_THREAD_TYPE)).start();
						break;
					case UPDATE_SLIPPER_NEWS_MSG:
						System.out.println("update news detail msg");
						// For example, with two posts, rows 0 and 1 get titles, index tags, the
						// click listener and the clickable flag. Rows 2 and 3 get the no-arrow
						// background and the flag false. All four keep onTouchListener so swipes
						// still work over them.
						if(newsListNew != null && newsListNew.length != 0)
						{
							Column column = newsListNew[0].getColumn();
							// This break also skips stopRequest, so the news runner keeps polling
							// about every 5.5 s until the first post has a column.
							if(column == null) break;
							for(int i = 0;i < 4;i++)
							{
								if(i < newsListNew.length)
								{
									newsText[i].setText(newsListNew[i].getTitle());
									// The Integer index tag is what newsItemOnClickListener uses
									// to pick the post from newsListPrev.
									newsLayout[i].setTag(Integer.valueOf(i));
									newsLayout[i].setOnClickListener(newsItemOnClickListener);
									newsLayout[i].setBackgroundResource(R.drawable.bocpressnewstabcellbackground);
									newsLayout[i].setOnTouchListener(onTouchListener);
									newsLayout[i].setTag(ITEM_CLICKABLE_FLAG, Boolean.valueOf(true));
								}
								else
								{
									newsLayout[i].setBackgroundResource(R.drawable.bocpressnewstabcellbackground_noarrow);
									newsLayout[i].setOnClickListener(null);
									newsLayout[i].setTag(ITEM_CLICKABLE_FLAG, Boolean.valueOf(false));
									newsLayout[i].setOnTouchListener(onTouchListener);
								}
							}
							// Copied only after the rows are redrawn, so a click indexes the same
							// list whose titles are on screen.
							newsListPrev = newsListNew;
						}
						updateNewsListRunner.stopRequest();
						break;
					case UPDATE_SLIPPER_CRITICIZE_MSG:
						System.out.println("update criticize detail msg");
						if(opinionsListNew != null && opinionsListNew.length != 0)
						{
							Column column = opinionsListNew[0].getColumn();
							if(column == null) break;
							// Wraps opinionsItemOnClickListener with the menu found for the first
							// post's column id.
							opinionsItemOnClickListenerEx = new OnClickListenerEx(context,
																			getMenuById(Integer.parseInt(opinionsListNew[0].getColumn().getId())), 
																			QuoteDetailInfoHandler.this,
																			opinionsItemOnClickListener);
							for(int i = 0;i < 4;i++)
							{
								if(i < opinionsListNew.length)
								{
									criticizeText[i].setText(opinionsListNew[i].getTitle());
									criticizeLayout[i].setTag(Integer.valueOf(i));
									criticizeLayout[i].setOnClickListener(opinionsItemOnClickListener);
									criticizeLayout[i].setBackgroundResource(R.drawable.bocpressnewstabcellbackground);
									criticizeLayout[i].setOnTouchListener(onTouchListener);
									criticizeLayout[i].setTag(ITEM_CLICKABLE_FLAG, Boolean.valueOf(true));
								}
								else
								{
									criticizeLayout[i].setBackgroundResource(R.drawable.bocpressnewstabcellbackground_noarrow);
									criticizeLayout[i].setOnClickListener(null);
									criticizeLayout[i].setOnTouchListener(onTouchListener);
									criticizeLayout[i].setTag(ITEM_CLICKABLE_FLAG, Boolean.valueOf(false));
								}
							}						
							opinionsListPrev = opinionsListNew;
						}
						updateCriticizeListRunner.stopRequest();
						break;
					case REFRESH_LOADING_FIGURE_MSG:
						System.out.println("receive refresh message");
						if(imageRefreshFlag)
						switch(imageLoadingIndex)
						{
							case 0:refreshFigure.setImageResource(R.drawable.loading1);break;
							case 1:refreshFigure.setImageResource(R.drawable.loading2);break;
							case 2:refreshFigure.setImageResource(R.drawable.loading3);break;
						}
						break;
					default:break;
				}
				// Passes the message on to Handler's default handling after the switch.
				super.handleMessage(m);
			}
		};
		
		
		// Opens the clicked opinion: a new content handler per click gets the current list and row
		// index. Refresh stops before mainFrame switches to the article view.
		opinionsItemOnClickListener = new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				System.out.println("Opinions item recevie touch event");
				// The content handler is built on every click, with the current list and index.
				opinionsContentViewHandler = new OpinionContentViewHandler((Activity)context, opinionsListPrev, (Integer)(v.getTag()));					
		    	opinionsContentViewHandler.setParentHandler(QuoteDetailInfoHandler.this);
		    	opinionsContentViewHandler.setCurrentPostIndex((Integer)(v.getTag()));
		    	// The header back button and the device back button both go to backClickListener,
		    	// which brings mainView back and restarts polling.
		    	headerTitleBackWrap.setOnClickListener(backClickListener);
		    	((BaseActivity)context).setBackButtonClickListener(backClickListener);
		    	stopRefreshTask();
		    	opinionsContentViewHandler.prepareView();
		    	Animation anim = AnimationUtils.loadAnimation(context, R.anim.translateouttoleft);
		    	mainFrame.removeAllViews();
		    	anim = AnimationUtils.loadAnimation(context, R.anim.translateinfromright);
		    	opinionsContentViewHandler.getView();
		    	mainFrame.addView(opinionsContentViewHandler.getView());
		    	if(BocApplication.BaiDuTongJi_Flag )
		    	{
		    		// Analytics events record the clicked post's id and its column id, using the
		    		// same row index.
		    		StatService.onEvent(context, "DetailQuoteArticle", "kind_" + opinionsListPrev[(Integer)(v.getTag())].getId());	
					StatService.onEvent(context, "DetailQuoteArticle", "article_" + opinionsListPrev[(Integer)(v.getTag())].getColumn().getId());	
				}
						
			}
		};
		
		// Same flow as the opinion click, for news rows and newsListPrev.
		newsItemOnClickListener = new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				System.out.println("News item recevie touch event");
				// Built on every click, as for opinions, with the current list and index.
				newsContentViewHandler = new NewsContentViewHandler((Activity)context, newsListPrev, (Integer)(v.getTag()));					
		    	newsContentViewHandler.setCurrentPostIndex((Integer)(v.getTag()));
		    	
		    	headerTitleBackWrap.setOnClickListener(backClickListener);
		    	((BaseActivity)context).setBackButtonClickListener(backClickListener);
		    	stopRefreshTask();
		    	newsContentViewHandler.prepareView();
		    	Animation anim = AnimationUtils.loadAnimation(context, R.anim.translateouttoleft);
		    	mainFrame.removeAllViews();
		    	anim = AnimationUtils.loadAnimation(context, R.anim.translateinfromright);
		    	newsContentViewHandler.getView();
		    	mainFrame.addView(newsContentViewHandler.getView());
		    	if(BocApplication.BaiDuTongJi_Flag )
		    	{
		    		StatService.onEvent(context, "DetailQuoteArticle", "kind_" + newsListPrev[(Integer)(v.getTag())].getId());	
					StatService.onEvent(context, "DetailQuoteArticle", "article_" + newsListPrev[(Integer)(v.getTag())].getColumn().getId());	
				}
						
			}
		};
		
		// Polls only while the activity is in the foreground: onResume starts all runners and
		// onPause stops them. The other callbacks do nothing.
		activityLifeCycleListener = new OnActivityLifeCycleTransitionListener()
		{
			@Override
			public void onCreate(Bundle savedInstanceState) {
			}

			@Override
			public void onStart() {
				
			}

			@Override
			public void onRestart() {
				
			}

			@Override
			public void onResume() {
				startRefreshTask();
			}

			@Override
			public void onPause() {
				System.out.println("on pause called.QuoteDetailInfoHandler");
				stopRefreshTask();
			}

			@Override
			public void onStop() {
				
			}

			@Override
			public void onDestroy() {
			}
			
		};
		
		// Returns from an article view: puts mainView back, restarts polling, points both back
		// buttons and the lifecycle listener back to this handler and its parent, and hides prev
		// and next. The title falls back from the newest detail, to the previous one, to empty.
		backClickListener = new OnClickListener()
		{
			@Override
			public void onClick(View v) {
				Animation anim = AnimationUtils.loadAnimation(context, R.anim.translateouttoright);
				
					mainFrame.removeAllViews();
					anim = AnimationUtils.loadAnimation(context, R.anim.translateinfromleft);
					mainFrame.addView(mainView);
					startRefreshTask();
					
					((BaseActivity)context).setBackButtonClickListener(parentViewHandler.getBackClickListener());
					((BaseActivity)context).setActivityLifeCycleTransitionListener(QuoteDetailInfoHandler.this.getActivityLifeCycleTransitionListener());
					headerTitleBackWrap.setOnClickListener(parentViewHandler.getBackClickListener());
					
					headerTitleNextWrap.setVisibility(View.INVISIBLE);
					headerTitleNextWrap.setEnabled(false);
					headerTitlePrevWrap.setVisibility(View.INVISIBLE);
					headerTitlePrevWrap.setEnabled(false);
					if(quoteDetailNew != null)
						headerTitleText.setText(quoteDetailNew.getName());
					else if(quoteDetailPrev != null)
						headerTitleText.setText(quoteDetailPrev.getName());
					else
						headerTitleText.setText("");
			}
		};
		
		// Shared by the rows, the flipper, its container and the chart WebView. It tells a swipe
		// from a tap by how far X moved between down and up, and returns true on ACTION_DOWN so
		// the later events of the gesture reach it.
		onTouchListener = new OnTouchListener() 
		{
			public boolean onTouch(View v, MotionEvent event) 
			{
				System.out.println("touch event");
				switch (event.getAction()) 
				{
					case MotionEvent.ACTION_DOWN:
			        {
			        	System.out.println("touch down event");
			            downX = event.getX();
			            // A row's flag is set in the same pass that attaches this listener to it,
			            // so the Boolean cast always finds a value. Non-row views fail the
			            // identity test first.
			            if((v == newsLayout[0] || v == newsLayout[1] || v == newsLayout[2] || v == newsLayout[3]) && ((Boolean)(v.getTag(ITEM_CLICKABLE_FLAG))).equals(Boolean.TRUE))
			            {
			            	v.setBackgroundResource(R.drawable.bocpressnewstabcellbackground_pressed);
			            }
			            if((v == criticizeLayout[0] || v == criticizeLayout[1] || v == criticizeLayout[2] || v == criticizeLayout[3]) && ((Boolean)(v.getTag(ITEM_CLICKABLE_FLAG))).equals(Boolean.TRUE))
			            {
			            	v.setBackgroundResource(R.drawable.bocpressnewstabcellbackground_pressed);
			            }			            
			            return true;
			        }
			        case MotionEvent.ACTION_UP: 
			        {
			        	System.out.println("touch up event");
			            upX = event.getX();
			            // For example, down at 300 and up at 150 gives 150, which is over 100 and
			            // positive, so the page moves forward. Down at 150 and up at 300 gives
			            // -150, so it moves back.
			            float deltaX = downX - upX;

			            // swipe horizontal?
			            if(Math.abs(deltaX) > MIN_DISTANCE)
			            {
			                // left or right
			            	if((v == newsLayout[0] || v == newsLayout[1] || v == newsLayout[2] || v == newsLayout[3]) && ((Boolean)(v.getTag(ITEM_CLICKABLE_FLAG))).equals(Boolean.TRUE))
	            			{
	            				v.setBackgroundResource(R.drawable.bocpressnewstabcellbackground);
	            			}
	            			if((v == criticizeLayout[0] || v == criticizeLayout[1] || v == criticizeLayout[2] || v == criticizeLayout[3]) && ((Boolean)(v.getTag(ITEM_CLICKABLE_FLAG))).equals(Boolean.TRUE))
	            			{
	            				v.setBackgroundResource(R.drawable.bocpressnewstabcellbackground);
	            			}
			                if (deltaX < 0) 
			                {
			                	onLeftToRightSwipe();
			                	return true;
			                }
			                
			                if (deltaX > 0) 
			                {
			                    onRightToLeftSwipe();
			                    return true;
			                }
			            }
			            else 
			            {

			                // A short tap is turned into a click: on the chart this leads to
			                // landscape, and on a row it opens the article when the row has a
			                // listener.
			                if(v == figure)
			                {
			                	v.performClick();
			                	return true;
			                }
			                else if(v == newsLayout[0] || v == newsLayout[1] || v == newsLayout[2] || v == newsLayout[3])
			                {
			            		if(((Boolean)(v.getTag(ITEM_CLICKABLE_FLAG))).equals(Boolean.TRUE))
			            		{
			            			v.setBackgroundResource(R.drawable.bocpressnewstabcellbackground);
			            		}
			            		v.performClick();
			            		return true;
			            	}
			                else if(v == criticizeLayout[0] || v == criticizeLayout[1] || v == criticizeLayout[2] || v == criticizeLayout[3])
			                {
			                	if(((Boolean)(v.getTag(ITEM_CLICKABLE_FLAG))).equals(Boolean.TRUE))
		            			{
		            				v.setBackgroundResource(R.drawable.bocpressnewstabcellbackground);
		            			}
			                	v.performClick();
			            		return true;
			                }
			                else
			                	return false;
			            }

			            return false;
			        }
			            // Any movement or cancel drops the pressed background at once. The event
			            // is not consumed.
			            case MotionEvent.ACTION_CANCEL:
			            case MotionEvent.ACTION_MOVE:
			            {
			            	if((v == newsLayout[0] || v == newsLayout[1] || v == newsLayout[2] || v == newsLayout[3]) && ((Boolean)(v.getTag(ITEM_CLICKABLE_FLAG))).equals(Boolean.TRUE))
		            			v.setBackgroundResource(R.drawable.bocpressnewstabcellbackground);
		            		if((v == criticizeLayout[0] || v == criticizeLayout[1] || v == criticizeLayout[2] || v == criticizeLayout[3]) && ((Boolean)(v.getTag(ITEM_CLICKABLE_FLAG))).equals(Boolean.TRUE))
		            			v.setBackgroundResource(R.drawable.bocpressnewstabcellbackground);
			            	break;
			            }
			    }
			    return false;
			}		
		};
		// Handles the chart WebView and the six interval buttons, told apart by identity. A chart
		// tap asks for landscape, which orientationChangeListener then handles.
		onClickListener = new OnClickListener() 
		{
			@Override
			public void onClick(View view) 
			{
				PersonalInfoLocalDataManager.SetFigureTriggerFlag(context);
				if(view == figure)
				{
					PersonalInfoLocalDataManager.SetFigureTriggerFlag(context);
					System.out.println("figure click event");
		            context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				}
				else
				{
					// For each interval button: save the interval, redraw the buttons, show the
					// spinner, stop the current chart runner, clear chartNew so the next chart
					// posts, and start a new runner, then log analytics events.
					if(view == timeBackground[0])
		            {
		            	timeInterval = timeInterval_1minute;
		            	QuoteLocalConfigManager.setChartInterval(context, timeInterval);
		            	adjustViewByTimeInterval();
		            	refreshFigure.setVisibility(View.VISIBLE);
		            	imageRefreshFlag = true;
		            	updateFigureRunner.stopRequest();
		            	chartNew = null;
		            	// A new instance keeps the old runner's stop flag set while the new thread
		            	// runs, since run() resets the flag only on the instance it is called on.
		            	updateFigureRunner = new UpdateDataRunner(UPDATE_FIGURE_THREAD_TYPE);
						new Thread(updateFigureRunner).start();
						if(BocApplication.BaiDuTongJi_Flag )
						{
							// The event name carries the button number and quoteType; the labels
							// record quote id, chart type, points, analyses, orientation and
							// interval.
							StatService.onEvent(context, "ChartView1_" + quoteType, "kind_" + quoteId);	
							StatService.onEvent(context, "ChartView1_" + quoteType, "type_" + QuoteLocalConfigManager.getChartType(context));	
		            	
		            		StatService.onEvent(context, "ChartView1_" + quoteType, "unit_" + QuoteLocalConfigManager.getChartPoints(context));
		            		StatService.onEvent(context, "ChartView1_" + quoteType, "indicators_" + QuoteLocalConfigManager.getChartAnalyses(context));
		            		StatService.onEvent(context, "ChartView1_" + quoteType, "rotation_" + (context.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE?"landscape":"portrai"));
		            		StatService.onEvent(context, "ChartView1_" + quoteType, timeInterval);		            	
						}
		            }
					else if(view == timeBackground[1])
					{
						// Same sequence as the 1-minute button, for 30 minutes; the buttons below
						// repeat it for 1 hour, 1 day, 1 week and 1 month.
						timeInterval = timeInterval_30minute;
						QuoteLocalConfigManager.setChartInterval(context, timeInterval);
						adjustViewByTimeInterval();
						refreshFigure.setVisibility(View.VISIBLE);
						imageRefreshFlag = true;
						updateFigureRunner.stopRequest();
						chartNew = null;
						updateFigureRunner = new UpdateDataRunner(UPDATE_FIGURE_THREAD_TYPE);
						new Thread(updateFigureRunner).start();
						if(BocApplication.BaiDuTongJi_Flag )
						{
							StatService.onEvent(context, "ChartView2_" + quoteType, "kind_" + quoteId);	
							StatService.onEvent(context, "ChartView2_" + quoteType, "type_" + QuoteLocalConfigManager.getChartType(context));	
		            	
		            		StatService.onEvent(context, "ChartView2_" + quoteType, "unit_" + QuoteLocalConfigManager.getChartPoints(context));
		            		StatService.onEvent(context, "ChartView2_" + quoteType, "indicators_" + QuoteLocalConfigManager.getChartAnalyses(context));
		            		StatService.onEvent(context, "ChartView2_" + quoteType, "rotation_" + (context.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE?"landscape":"portrai"));
		            		StatService.onEvent(context, "ChartView2_" + quoteType, timeInterval);		            	
						}
					}
					else if(view == timeBackground[2])
					{
						timeInterval = timeInterval_1hour;
						QuoteLocalConfigManager.setChartInterval(context, timeInterval);
						adjustViewByTimeInterval();
						refreshFigure.setVisibility(View.VISIBLE);
						imageRefreshFlag = true;
						updateFigureRunner.stopRequest();
						chartNew = null;
						updateFigureRunner = new UpdateDataRunner(UPDATE_FIGURE_THREAD_TYPE);
						new Thread(updateFigureRunner).start();
						if(BocApplication.BaiDuTongJi_Flag )
						{
							StatService.onEvent(context, "ChartView3_" + quoteType, "kind_" + quoteId);	
							StatService.onEvent(context, "ChartView3_" + quoteType, "type_" + QuoteLocalConfigManager.getChartType(context));	
		            	
		            		StatService.onEvent(context, "ChartView3_" + quoteType, "unit_" + QuoteLocalConfigManager.getChartPoints(context));
		            		StatService.onEvent(context, "ChartView3_" + quoteType, "indicators_" + QuoteLocalConfigManager.getChartAnalyses(context));
		            		StatService.onEvent(context, "ChartView3_" + quoteType, "rotation_" + (context.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE?"landscape":"portrai"));
		            		StatService.onEvent(context, "ChartView3_" + quoteType, timeInterval);		            	
						}
					}
					else if(view == timeBackground[3])
					{
						timeInterval = timeInterval_1day;
						QuoteLocalConfigManager.setChartInterval(context, timeInterval);
						adjustViewByTimeInterval();
						refreshFigure.setVisibility(View.VISIBLE);
						imageRefreshFlag = true;
						updateFigureRunner.stopRequest();
						chartNew = null;
						updateFigureRunner = new UpdateDataRunner(UPDATE_FIGURE_THREAD_TYPE);
						new Thread(updateFigureRunner).start();
						if(BocApplication.BaiDuTongJi_Flag )
						{
							StatService.onEvent(context, "ChartView4_" + quoteType, "kind_" + quoteId);	
							StatService.onEvent(context, "ChartView4_" + quoteType, "type_" + QuoteLocalConfigManager.getChartType(context));	
		            	
		            		StatService.onEvent(context, "ChartView4_" + quoteType, "unit_" + QuoteLocalConfigManager.getChartPoints(context));
		            		StatService.onEvent(context, "ChartView4_" + quoteType, "indicators_" + QuoteLocalConfigManager.getChartAnalyses(context));
		            		StatService.onEvent(context, "ChartView4_" + quoteType, "rotation_" + (context.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE?"landscape":"portrai"));
		            		StatService.onEvent(context, "ChartView4_" + quoteType, timeInterval);		            	
						}
					}
					else if(view == timeBackground[4])
					{
						timeInterval = timeInterval_1week;
						QuoteLocalConfigManager.setChartInterval(context, timeInterval);
						adjustViewByTimeInterval();
						refreshFigure.setVisibility(View.VISIBLE);
						imageRefreshFlag = true;
						updateFigureRunner.stopRequest();
						chartNew = null;
						updateFigureRunner = new UpdateDataRunner(UPDATE_FIGURE_THREAD_TYPE);
						new Thread(updateFigureRunner).start();
						if(BocApplication.BaiDuTongJi_Flag )
						{
							StatService.onEvent(context, "ChartView5_" + quoteType, "kind_" + quoteId);	
							StatService.onEvent(context, "ChartView5_" + quoteType, "type_" + QuoteLocalConfigManager.getChartType(context));	
		            	
		            		StatService.onEvent(context, "ChartView5_" + quoteType, "unit_" + QuoteLocalConfigManager.getChartPoints(context));
		            		StatService.onEvent(context, "ChartView5_" + quoteType, "indicators_" + QuoteLocalConfigManager.getChartAnalyses(context));
		            		StatService.onEvent(context, "ChartView5_" + quoteType, "rotation_" + (context.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE?"landscape":"portrai"));
		            		StatService.onEvent(context, "ChartView5_" + quoteType, timeInterval);		            	
						}
					}
					else if(view == timeBackground[5])
					{
						timeInterval = timeInterval_1month;
						QuoteLocalConfigManager.setChartInterval(context, timeInterval);
						adjustViewByTimeInterval();
						refreshFigure.setVisibility(View.VISIBLE);
						imageRefreshFlag = true;
						updateFigureRunner.stopRequest();
						chartNew = null;
						updateFigureRunner = new UpdateDataRunner(UPDATE_FIGURE_THREAD_TYPE);
						new Thread(updateFigureRunner).start();
						if(BocApplication.BaiDuTongJi_Flag )
						{
							StatService.onEvent(context, "ChartView6_" + quoteType, "kind_" + quoteId);	
							StatService.onEvent(context, "ChartView6_" + quoteType, "type_" + QuoteLocalConfigManager.getChartType(context));	
		            	
		            		StatService.onEvent(context, "ChartView6_" + quoteType, "unit_" + QuoteLocalConfigManager.getChartPoints(context));
		            		StatService.onEvent(context, "ChartView6_" + quoteType, "indicators_" + QuoteLocalConfigManager.getChartAnalyses(context));
		            		StatService.onEvent(context, "ChartView6_" + quoteType, "rotation_" + (context.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE?"landscape":"portrai"));
		            		StatService.onEvent(context, "ChartView6_" + quoteType, timeInterval);		            	
						}
					}
				}
            }
		};
		
		
		// Landscape stops this handler's polling, detaches the chart listeners, makes back request
		// portrait, hides header and footer, and passes control to a landscape handler made on the
		// first rotation. Portrait stops that handler, drops it, and restores mainView, the
		// header, polling, the lifecycle listener and the chart listeners. The portrait branch
		// expects a landscape handler from an earlier rotation.
		orientationChangeListener = new OnConfigurationChangeListener()
 		{
			@Override
 			public void onConfigurationChange(Configuration newConfig) 
			{
 				Animation anim = null; 
 				WebView figure;
 				if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
 				{
 					stopRefreshTask();
 					figure = (WebView)(QuoteDetailInfoHandler.this.figure);
 					figure.setOnClickListener(null);
 					figure.setOnTouchListener(null);
 					((BaseActivity)context).setBackButtonClickListener(new OnClickListener()
 					{

						@Override
						public void onClick(View v) {
							context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
						}
 						
 					});
 					if(mainFrame == null)
 						prepareView();
 					mainFrame.removeAllViews();
 					anim = AnimationUtils.loadAnimation(context, R.anim.scale_rotateout);
 					headerTitle.setVisibility(View.GONE);
 					footerMenu.setVisibility(View.GONE);
 					if(quoteDetailedInfoLandscapeViewHandler == null)
 					{
	 					quoteDetailedInfoLandscapeViewHandler = new QuoteDetailedInfoLandscapeViewHandler(context);
	 					quoteDetailedInfoLandscapeViewHandler.setParentHandler(QuoteDetailInfoHandler.this);
	 					headerTitleBackWrap.setOnClickListener(parentViewHandler.getBackClickListener());
 					}
 					anim = AnimationUtils.loadAnimation(context, R.anim.alpha_rotatein);
 					// Quote tag, id and type are passed on every rotation, so the landscape view
 					// shows the current quote.
 					quoteDetailedInfoLandscapeViewHandler.setQuoteTag(quoteTag);
 					quoteDetailedInfoLandscapeViewHandler.setQuoteId(quoteId);
 					quoteDetailedInfoLandscapeViewHandler.setQuoteType(quoteType);
 					quoteDetailedInfoLandscapeViewHandler.prepareView();
 					quoteDetailedInfoLandscapeViewHandler.getView();
 					mainFrame.addView(quoteDetailedInfoLandscapeViewHandler.getView());
 					quoteDetailedInfoLandscapeViewHandler.startRefreshTask();
 					((BaseActivity)context).setActivityLifeCycleTransitionListener(quoteDetailedInfoLandscapeViewHandler.getActivityLifeCycleTransitionListener());
 				}
 				else if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
 				{
 					quoteDetailedInfoLandscapeViewHandler.dismissAllDialog();
 					((BaseActivity)context).setBackButtonClickListener(parentViewHandler.getBackClickListener());
 					headerTitleBackWrap.setOnClickListener(parentViewHandler.getBackClickListener());
 					quoteDetailedInfoLandscapeViewHandler.stopRefreshTask();
 					anim = AnimationUtils.loadAnimation(context, R.anim.scaleout);
 					anim.setDuration(200);
 					// Buttons and top layout are reloaded from the saved config and quoteTag
 					// before mainView is shown again.
 					adjustViewByTimeInterval();
 					adjustViewByTag();
 					quoteDetailedInfoLandscapeViewHandler.getView().startAnimation(anim);
 					// Cleared so the next landscape rotation builds a new handler.
 					quoteDetailedInfoLandscapeViewHandler = null;
 					mainFrame.removeAllViews();
					headerTitle.setVisibility(View.VISIBLE);
					footerMenu.setVisibility(View.GONE);
					((BaseActivity)context).setActivityLifeCycleTransitionListener(QuoteDetailInfoHandler.this.getActivityLifeCycleTransitionListener());
 					anim = AnimationUtils.loadAnimation(context, R.anim.alpha_rotatein_reverse_dir);
 					mainFrame.addView(mainView);
 					
 					startRefreshTask();
 					figure = (WebView)(QuoteDetailInfoHandler.this.figure);
 					figure.setOnClickListener(onClickListener);
 					figure.setOnTouchListener(onTouchListener);
 				}
 				// Logs a rotation event for both orientations.
 				if(BocApplication.BaiDuTongJi_Flag ){StatService.onEvent(context, "ChartIntoH_" + quoteType, "kind_" + quoteId);}
 			}
 		};
	
	}
	
	/**
	 * Inflates and wires mainView on the first call only. Every call then re-applies the tradable
	 * layout and the saved interval, so quoteTag must be set first.
	 */
	public void prepareView() 
	{
		if(mainView == null)
		{
			mainView = (LinearLayout)inflater.inflate(R.layout.quote_detail_page, null);
			mainView.setDrawingCacheEnabled(false);
			viewFlipper = (ViewFlipper)mainView.findViewById(R.id.quote_detail_figure_and_news_view_flipper);
			indicatorText = (TextView)mainView.findViewById(R.id.quote_detail_indicator_text);
			indicatorSym[0] = (ImageView)mainView.findViewById(R.id.quote_detail_indicator_sym1);
			indicatorSym[1] = (ImageView)mainView.findViewById(R.id.quote_detail_indicator_sym2);
			indicatorSym[2] = (ImageView)mainView.findViewById(R.id.quote_detail_indicator_sym3);
			figureAndNewsLayout = (LinearLayout)mainView.findViewById(R.id.quote_figure_and_news_layout);
			figureAndNewsLayout.setOnTouchListener(onTouchListener);
			refreshFigure = (ImageView)mainView.findViewById(R.id.quote_refresh_figure);
			figure = (WebView)mainView.findViewById(R.id.quote_figure);
			// When the chart page finishes loading, the spinner is hidden and the loading
			// animation stops updating it.
			figure.setWebViewClient(new WebViewClient(){
				@Override
				public void onPageStarted(WebView view, String url,Bitmap favicon) {
				}
				
				@Override
				public void onPageFinished(WebView view, String url) {
					refreshFigure.setVisibility(View.GONE);
					imageRefreshFlag = false;
				}
				
				@Override
				public void onLoadResource(WebView view, String url) {
					super.onLoadResource(view, url);
				}

			});
			figure.getSettings().setJavaScriptEnabled(true);
			figure.getSettings().setLoadWithOverviewMode(true);
			figure.getSettings().setUseWideViewPort(true); 
			figure.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
			
			figure.setFadingEdgeLength(0);
			
			figure.setOnClickListener(onClickListener);
			figure.setOnTouchListener(onTouchListener);
			quoteDetailTopFrameLayout = (LinearLayout)mainView.findViewById(R.id.quote_detail_top_layout);
			
			{
				quoteDetailTradableLayout = (LinearLayout)mainView.findViewById(R.id.quote_detail_buyin_and_sellout_layout);
				quoteDetailBuyinIndicator = (ImageView)mainView.findViewById(R.id.quote_detail_buyin_img_indicator);
				quoteDetailSelloutIndicator = (ImageView)mainView.findViewById(R.id.quote_detail_sellout_img_indicator);
				
				quoteDetailBuyinText = (TextView)mainView.findViewById(R.id.quote_detail_buyin_text);
				quoteDetailSelloutText = (TextView)mainView.findViewById(R.id.quote_detail_sellout_text);				
			}			
			// Inflated on its own: it is not part of mainView until adjustViewByTag puts it into
			// the top frame.
			quoteUntradableLayout = (LinearLayout)inflater.inflate(R.layout.quote_detail_up_info_layout, null);
			{
	            LinearLayout.LayoutParams lp  = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	        	lp.setMargins(10, 10, 10, 10);
	        	quoteUntradableLayout.setLayoutParams(lp);
	        	
	        	quoteDetailIndicator = (ImageView)quoteUntradableLayout.findViewById(R.id.quote_detail_img_indicator);
	        	quoteDetailText = (TextView)quoteUntradableLayout.findViewById(R.id.quote_detail_text);
			}
				
			viewFlipper.setOnTouchListener(onTouchListener);
			
			quoteDetailUpdateDateText = (TextView)mainView.findViewById(R.id.quote_detail_update_date_text);
			
			quoteDetailOpeningPriceText = (TextView)mainView.findViewById(R.id.quote_detail_opening_price_text);
			quoteDetailDailyHighText = (TextView)mainView.findViewById(R.id.quote_detail_daily_high_text);
			quoteDetailDailyLowText = (TextView)mainView.findViewById(R.id.quote_detail_daily_low_text);
			quoteDetailChangeText = (TextView)mainView.findViewById(R.id.quote_detail_change_text);
			quoteDetailChangePercentageText = (TextView)mainView.findViewById(R.id.quote_detail_change_percentage);
	
			
			newsText[0] = (TextView)mainView.findViewById(R.id.quote_detail_news_text1);
			newsText[1] = (TextView)mainView.findViewById(R.id.quote_detail_news_text2);
			newsText[2] = (TextView)mainView.findViewById(R.id.quote_detail_news_text3);
			newsText[3] = (TextView)mainView.findViewById(R.id.quote_detail_news_text4);
			
			newsLayout[0] = (LinearLayout)mainView.findViewById(R.id.quote_detail_news_layout1);
			newsLayout[1] = (LinearLayout)mainView.findViewById(R.id.quote_detail_news_layout2);
			newsLayout[2] = (LinearLayout)mainView.findViewById(R.id.quote_detail_news_layout3);
			newsLayout[3] = (LinearLayout)mainView.findViewById(R.id.quote_detail_news_layout4);
	
			criticizeText[0] = (TextView)mainView.findViewById(R.id.quote_detail_criticize_text1);
			criticizeText[1] = (TextView)mainView.findViewById(R.id.quote_detail_criticize_text2);
			criticizeText[2] = (TextView)mainView.findViewById(R.id.quote_detail_criticize_text3);
			criticizeText[3] = (TextView)mainView.findViewById(R.id.quote_detail_criticize_text4);
			
			criticizeLayout[0] = (LinearLayout)mainView.findViewById(R.id.quote_detail_criticize_layout1);
			criticizeLayout[1] = (LinearLayout)mainView.findViewById(R.id.quote_detail_criticize_layout2);
			criticizeLayout[2] = (LinearLayout)mainView.findViewById(R.id.quote_detail_criticize_layout3);
			criticizeLayout[3] = (LinearLayout)mainView.findViewById(R.id.quote_detail_criticize_layout4);
			
			
			timeBackground[0] = ((LinearLayout)(mainView.findViewById(R.id.quote_detail_time_layout1)));
			timeBackground[1] = ((LinearLayout)(mainView.findViewById(R.id.quote_detail_time_layout2)));
			timeBackground[2] = ((LinearLayout)(mainView.findViewById(R.id.quote_detail_time_layout3)));
			timeBackground[3] = ((LinearLayout)(mainView.findViewById(R.id.quote_detail_time_layout4)));
			timeBackground[4] = ((LinearLayout)(mainView.findViewById(R.id.quote_detail_time_layout5)));
			timeBackground[5] = ((LinearLayout)(mainView.findViewById(R.id.quote_detail_time_layout6)));
	
			timeIntervalText[0] = ((TextView)(mainView.findViewById(R.id.quote_detail_time_text1)));
			timeIntervalText[1] = ((TextView)(mainView.findViewById(R.id.quote_detail_time_text2)));
			timeIntervalText[2] = ((TextView)(mainView.findViewById(R.id.quote_detail_time_text3)));
			timeIntervalText[3] = ((TextView)(mainView.findViewById(R.id.quote_detail_time_text4)));
			timeIntervalText[4] = ((TextView)(mainView.findViewById(R.id.quote_detail_time_text5)));
			timeIntervalText[5] = ((TextView)(mainView.findViewById(R.id.quote_detail_time_text6)));
			
			// All six buttons share onClickListener, which identifies the pressed button by
			// comparing view references.
			for(int i = 0;i < 6;i ++)
			{
				timeBackground[i].setOnClickListener(onClickListener);
			}
			
			updateIndicatorView();
		}
		
		adjustViewByTag();
		adjustViewByTimeInterval();
	}
	
	/**
	 * mainFrame is created once around mainView. Each call also returns the flipper to the chart
	 * page without animation.
	 */
	public View getView() 
	{
		if(mainFrame ==  null)
		{
			mainFrame = new LinearLayout(context);
			mainFrame.addView(mainView);
		}
		restoreSlipperView();
		return mainFrame;
	}

	/**
	 * Starts a new thread on each shared runner, and the chart runner only while the chart page
	 * shows. An older thread on the same runner ends at its next loop check, since runThread now
	 * names the newer thread. The chart listeners removed by stopRefreshTask are attached again.
	 */
	@Override
	public void startRefreshTask() 
	{
		if(view_state == FIGURE_VIEW_TAG)
			new Thread(updateFigureRunner).start();
		new Thread(updateQuoteDetailRunner).start();
		new Thread(updateNewsListRunner).start();
		new Thread(updateCriticizeListRunner).start();
		new Thread(refreshLoadingImageRunner).start();
		figure.setOnClickListener(onClickListener);
		figure.setOnTouchListener(onTouchListener);
	}
	
	/**
	 * Stops all five runners, detaches the chart listeners so a tap cannot request landscape while
	 * another view is shown, and clears the WebView's history.
	 */
	@Override
	public void stopRefreshTask() 
	{
		refreshLoadingImageRunner.stopRequest();
		updateFigureRunner.stopRequest();
		updateQuoteDetailRunner.stopRequest();
		updateNewsListRunner.stopRequest();
		updateCriticizeListRunner.stopRequest();
		figure.setOnClickListener(null);
		figure.setOnTouchListener(null);
		figure.clearHistory();
	}
	
	@Override
	public AbstractContentHandler getParentHandler() 
	{
		return parentViewHandler;
	}
	
	@Override
	public void setParentHandler(AbstractContentHandler handler) 
	{
		parentViewHandler = handler;
	}
	
	public int getQuoteSeq() {
		return quoteSeq;
	}

	public void setQuoteSeq(int quoteSeq) {
		this.quoteSeq = quoteSeq;
	}

	public OnConfigurationChangeListener getOrientationChangeListener()
	{
		return orientationChangeListener;
	}

	public OnClickListener getBackClickListener() 
	{
		return backClickListener;
	}
	
	public OnActivityLifeCycleTransitionListener getActivityLifeCycleTransitionListener() 
	{
		return activityLifeCycleListener;
	}
	
	/**
	 * Moves one page forward, up to opinions, and starts the fetch for the page now shown. Chart
	 * and spinner polling stop once off the chart page.
	 */
	public void onRightToLeftSwipe()
	{
		Log.i(logTag, "RightToLeftSwipe!");
		if(view_state != CRITICIZE_VIEW_TAG)
		{
			view_state ++;
			viewFlipper.showNext();
			updateIndicatorView();
			if(view_state == CRITICIZE_VIEW_TAG)
			{
				new Thread(updateCriticizeListRunner).start();
			}
			else if(view_state == NEWS_VIEW_TAG)
			{
				new Thread(updateNewsListRunner).start();
			}
		}
		if(view_state != FIGURE_VIEW_TAG)
		{
			updateFigureRunner.stopRequest();
			refreshLoadingImageRunner.stopRequest();
		}
		else
		{
			new Thread(updateFigureRunner).start();
			new Thread(refreshLoadingImageRunner).start();
		}
	          
	}
	
	/**
	 * Moves one page back. wasOnFigure keeps a swipe on the chart page from starting second chart
	 * threads. Going from news to the chart restarts chart and spinner polling.
	 */
	public void onLeftToRightSwipe()
	{
		Log.i(logTag, "LeftToRightSwipe!");
		boolean wasOnFigure = view_state == FIGURE_VIEW_TAG;
		if(view_state != FIGURE_VIEW_TAG)
		{
			view_state --;
			viewFlipper.showPrevious();
			updateIndicatorView();
			if(view_state == CRITICIZE_VIEW_TAG)
			{
				new Thread(updateCriticizeListRunner).start();
			}
			else if(view_state == NEWS_VIEW_TAG)
			{
				new Thread(updateNewsListRunner).start();
			}
		}
		if(view_state != FIGURE_VIEW_TAG)
		{
			updateFigureRunner.stopRequest();
			refreshLoadingImageRunner.stopRequest();
		}
		else if(!wasOnFigure)
		{
			new Thread(updateFigureRunner).start();
			new Thread(refreshLoadingImageRunner).start();
		}
		
	}
	
	/**
	 * Sets the page title for view_state and selects the matching dot out of three.
	 */
	public void updateIndicatorView()
	{
		switch(view_state)
		{
			case FIGURE_VIEW_TAG: indicatorText.setText(context.getString(R.string.quote_figure));break;
			case NEWS_VIEW_TAG: indicatorText.setText(context.getString(R.string.quote_related_news));break;
			case CRITICIZE_VIEW_TAG: indicatorText.setText(context.getString(R.string.quote_related_opinions));break;
		}
		for(int i = 0;i < 3;i ++)
		{
			if(i != view_state)
				indicatorSym[i].setImageResource(R.drawable.circlenotselected);
			else
				indicatorSym[i].setImageResource(R.drawable.circleselected);
		}
	}
	
	public void setQuoteTag(Quote quoteTag) {
		this.quoteTag = quoteTag;
	}
	
	/**
	 * A tradable value of "0" shows the single-price layout; any other value shows bid and ask.
	 * The header title is set to the quote name.
	 */
	public void adjustViewByTag()
	{
		if(quoteTag.getIsTradable().equals("0"))
		{
			quoteDetailTopFrameLayout.removeAllViews();
			quoteDetailTopFrameLayout.addView(quoteUntradableLayout);
			isTradable = false;
		}
		else
		{
			quoteDetailTopFrameLayout.removeAllViews();
			quoteDetailTopFrameLayout.addView(quoteDetailTradableLayout);
			isTradable = true;
		}
		headerTitleText.setText(quoteTag.getName());
	}
	
	public void adjustViewByTimeInterval()
	{
		int figureIndex = computeImageIndexByTimeInterval();
		// Keeps timeInterval in step with the saved config. The array order must match
		// computeImageIndexByTimeInterval and the timeBackground order.
		timeInterval = new String[]{timeInterval_1minute, timeInterval_30minute, timeInterval_1hour, timeInterval_1day, timeInterval_1week, timeInterval_1month}[figureIndex];
		for(int i = 0;i < 6;i ++)
		{
			// The selected button gets the pressed background and white text; the others get the
			// normal background and grey text.
			if(i == figureIndex)
			{
				timeBackground[i].setBackgroundResource(R.drawable.quoteintervalbuttonpressed);
				timeIntervalText[i].setTextColor(ColorStateList.valueOf(0xffffffff));
			}
			else
			{
				timeBackground[i].setBackgroundResource(R.drawable.quoteintervalbuttonnotpressed);
				timeIntervalText[i].setTextColor(ColorStateList.valueOf(0xff5a5a5a));
			}
				
		}
	}
	
	/**
	 * Maps the saved interval string to a button index from 0 to 5. Any unrecognised string maps
	 * to 0, the 1-minute button.
	 */
	public int computeImageIndexByTimeInterval()
	{
		String timeInterval_Str = QuoteLocalConfigManager.getChartInterval(context);
        
        int bitmapIndex = 0;
        if(timeInterval_Str.equals(QuoteDetailInfoHandler.timeInterval_1minute))
        	bitmapIndex = 0;
        else if(timeInterval_Str.equals(QuoteDetailInfoHandler.timeInterval_30minute))
        	bitmapIndex = 1;
	    else if(timeInterval_Str.equals(QuoteDetailInfoHandler.timeInterval_1hour))
	    	bitmapIndex = 2;
	    else if(timeInterval_Str.equals(QuoteDetailInfoHandler.timeInterval_1day))
	    	bitmapIndex = 3;
	    else if(timeInterval_Str.equals(QuoteDetailInfoHandler.timeInterval_1week))
	    	bitmapIndex = 4;
	    else if(timeInterval_Str.equals(QuoteDetailInfoHandler.timeInterval_1month))
	    	bitmapIndex = 5;
	    
	    return bitmapIndex;
	}
	
	/**
	 * Runs GetChartRunnable on its own thread and returns chartContainer.getData(). The polling
	 * loop treats this as the fetched chart, and handles null.
	 */
	public Chart getChart(Chart figureTag)
	{
		SynchronizedChartDataContainer chartContainer = new SynchronizedChartDataContainer(context);
		Runnable chartRunner = new GetChartRunnable(chartContainer, figureTag);
		new Thread(chartRunner).start();
		return (Chart)(chartContainer.getData());
	}
	
	/**
	 * Same pattern for the quote detail of quoteId; the result becomes quoteDetailNew.
	 */
	public QuoteDetail getQuoteDetail()
	{
		SynchronizedQuoteDetailDataContainer chartContainer = new SynchronizedQuoteDetailDataContainer(context);
		Runnable chartRunner = new GetQuoteDetailRunnable(chartContainer, quoteId);
		new Thread(chartRunner).start();
		return (QuoteDetail)(chartContainer.getData());
	}
	
	/**
	 * Same pattern for a post list selected by tableIdentifier.
	 */
	public Post[] getPostList(int tableIdentifier)
	{
		SynchronizedPostDataContainer postContainer = new SynchronizedPostDataContainer(context);
		Runnable postRunner = new GetPostListRunnable(postContainer, tableIdentifier);
		new Thread(postRunner).start();
		return (Post[])postContainer.getData();
	}	
	
	
	public long getQuoteId() {
		return quoteId;
	}

	public void setQuoteId(long quoteId) {
		this.quoteId = quoteId;
	}

	public int getQuoteType() {
		return quoteType;
	}

	public void setQuoteType(int quoteType) {
		this.quoteType = quoteType;
	}
	
	/**
	 * Blanks whichever price view the isTradable mode uses, plus the daily fields, and leaves only
	 * the last-update label.
	 */
	public void clearView()
	{
		if(isTradable)
		{
			quoteDetailBuyinText.setText("");
			quoteDetailSelloutText.setText("");
		}
		else
		{
			quoteDetailText.setText("");
		}
		
		quoteDetailOpeningPriceText.setText("");
		quoteDetailDailyHighText.setText("");
		quoteDetailDailyLowText.setText("");
		quoteDetailChangeText.setText("");
		quoteDetailChangePercentageText.setText("");
		quoteDetailUpdateDateText.setText(context.getString(R.string.last_update) + "");
		
	}
	
	
	/**
	 * An arrow points up only when the new price is strictly higher: an unchanged bid such as
	 * 6.8250 against 6.8250 shows down. With no previous detail the arrows stay unchanged. A
	 * change of 0 or more is red and below 0 is green, so "-0.0012" is green. A parse failure is
	 * printed, and the fields after it keep their old values.
	 */
	public void updateViewByQuoteDetail(QuoteDetail quoteDetail)
	{
		try
		{
			if(isTradable)
			{
				quoteDetailBuyinText.setText(quoteDetail.getBidPrice());
				quoteDetailSelloutText.setText(quoteDetail.getAskPrice());
				if(quoteDetailPrev != null)
				{
					if(Double.parseDouble(quoteDetail.getBidPrice()) > Double.parseDouble(quoteDetailPrev.getBidPrice()))
					{
						quoteDetailBuyinIndicator.setImageResource(R.drawable.quoteuparrow);
					}
					else
					{
						quoteDetailBuyinIndicator.setImageResource(R.drawable.quotedownarrow);
					}
					if(Double.parseDouble(quoteDetail.getAskPrice()) > Double.parseDouble(quoteDetailPrev.getAskPrice()))
					{
						quoteDetailSelloutIndicator.setImageResource(R.drawable.quoteuparrow);
					}
					else
					{
						quoteDetailSelloutIndicator.setImageResource(R.drawable.quotedownarrow);
					}
				}

			}
			else
			{
				quoteDetailText.setText(quoteDetail.getCurrentPrice());
				if(quoteDetailPrev != null)
				{
					if(Double.parseDouble(quoteDetail.getCurrentPrice()) > Double.parseDouble(quoteDetailPrev.getCurrentPrice()))
					{
						quoteDetailIndicator.setImageResource(R.drawable.quoteuparrow);
					}
					else
					{
						quoteDetailIndicator.setImageResource(R.drawable.quotedownarrow);
					}
				}
				
			}
			// The handler passes quoteDetailNew, so this keeps the detail just shown as the
			// baseline for the next comparison.
			quoteDetailPrev = quoteDetailNew;
			
			quoteDetailOpeningPriceText.setText(quoteDetail.getOpeningPrice());
			quoteDetailDailyHighText.setText(quoteDetail.getDailyHigh());
			quoteDetailDailyLowText.setText(quoteDetail.getDailyLow());
			quoteDetailChangeText.setText(quoteDetail.getChange());
			quoteDetailChangePercentageText.setText(quoteDetail.getChangePercent());
			
			if(Double.parseDouble(quoteDetail.getChange()) >= 0)
			{	
				quoteDetailChangeText.setTextColor(ColorStateList.valueOf(0xFFFF0000));
				quoteDetailChangePercentageText.setTextColor(ColorStateList.valueOf(0xFFFF0000));
			}
			else
			{
				quoteDetailChangeText.setTextColor(ColorStateList.valueOf(0xFF32C800));
				quoteDetailChangePercentageText.setTextColor(ColorStateList.valueOf(0xFF32C800));
			}
			quoteDetailUpdateDateText.setText(context.getString(R.string.last_update) + quoteDetail.getServerDateTime());
		} 
		catch (NumberFormatException e)
		{
			e.printStackTrace();
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Steps back without animation until the chart page shows; from opinions this takes two steps.
	 * Runners are not started or stopped here.
	 */
	public void restoreSlipperView()
	{
		while(view_state != FIGURE_VIEW_TAG)
		{
			view_state --;
			viewFlipper.setInAnimation(null);
			viewFlipper.setOutAnimation(null);
			viewFlipper.showPrevious();
			updateIndicatorView();
		}
	}
	
	/**
	 * Re-adds mainView if the frame was emptied, points both back buttons to the parent and
	 * restarts polling. quoteDetailNew must already be fetched, since its name becomes the title.
	 */
	@Override
	public void refreshView() 
	{
		System.out.println("QuoteDetailInfoHandler refreshview");
        if(mainFrame.getChildAt(0) == null)
		{
        	mainFrame.addView(mainView);
		}
		headerTitleBackWrap.setOnClickListener(getParentHandler().getBackClickListener());
		((BaseActivity)context).setBackButtonClickListener(getParentHandler().getBackClickListener());
		startRefreshTask();
		headerTitleText.setText(quoteDetailNew.getName());
		footerMenu.setVisibility(View.GONE);
	}
	
	/**
	 * Replaces this view with the VIP purchase view and shows the footer. Each view is tagged with
	 * this handler, and three entries are pushed for back navigation in order: mainView, the
	 * logged-in view, then the purchase view. Polling stops before the swap.
	 */
	@Override
	public void forwardToPurchase() 
	{
		PersonalInfoVIPServicesViewHandler purchaseServicesHandler = 
				new PersonalInfoVIPServicesViewHandler(context);
		
		PersonalInfoLogedInViewHandler personalInfoLogedInHandler = new
				PersonalInfoLogedInViewHandler(context);
		
		((BaseActivity)context).setBackButtonClickListener(purchaseServicesHandler.getBackMenuOnClick());
		purchaseServicesHandler.prepareView();		
		personalInfoLogedInHandler.refreshView();
		
		View purchaseView = purchaseServicesHandler.getView();
		View loginView = personalInfoLogedInHandler.getView();
		purchaseServicesHandler.refreshView();
		stopRefreshTask();
		mainFrame.removeAllViews();
		loginView.setTag(R.integer.tag_quote_abstract_view_handler, QuoteDetailInfoHandler.this);
		mainView.setTag(R.integer.tag_quote_abstract_view_handler, QuoteDetailInfoHandler.this);
		purchaseView.setTag(R.integer.tag_quote_abstract_view_handler, QuoteDetailInfoHandler.this);
		mainFrame.addView(purchaseView);	
		AnimationUtils.loadAnimation(context, R.anim.footer_show_up);
		footerMenu.setVisibility(View.VISIBLE);
		
		pushToBackViewStack(context, mainView, purchaseServicesHandler, TAG);
		pushToBackViewStack(context, loginView, personalInfoLogedInHandler, TAG);
		pushToBackViewStack(context, purchaseView, purchaseServicesHandler, TAG);
	}

	/**
	 * Same as forwardToPurchase for the login view, with two back-stack entries: mainView, then
	 * the login view.
	 */
	@Override
	public void forwardToLogin() 
	{
		PersonalInfoNotLogedInViewHandler personalInfohandler = 
				new PersonalInfoNotLogedInViewHandler(context);
		((BaseActivity)context).setBackButtonClickListener(personalInfohandler.getBackMenuOnClick());
		View view = personalInfohandler.getView();
		personalInfohandler.refreshView();
		stopRefreshTask();
		mainFrame.removeAllViews();
		mainView.setTag(R.integer.tag_quote_abstract_view_handler, QuoteDetailInfoHandler.this);
		view.setTag(R.integer.tag_quote_abstract_view_handler, QuoteDetailInfoHandler.this);
		mainFrame.addView(view);
		
		AnimationUtils.loadAnimation(context, R.anim.footer_show_up);
		footerMenu.setVisibility(View.VISIBLE);
		
		pushToBackViewStack(context, mainView, personalInfohandler, TAG);
		pushToBackViewStack(context, view, personalInfohandler, TAG);
	}
	
	/**
	 * Prints the two bitmap counters to standard output.
	 */
	public void printStatistic()
	{
		System.out.println("Bitmap download:" + downloadBitmapCount);
		System.out.println("Bitmap recycle:" + recycleBitmapCount);
	}
	
}
