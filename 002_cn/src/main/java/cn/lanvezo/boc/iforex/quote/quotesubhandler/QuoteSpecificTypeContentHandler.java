/*
 * Shows one category of market quotes as a live list and switches to a per-quote detail view when
 * a row is tapped. A background UpdateDataRunner calls getQuoteList every five seconds, stores the
 * result in the shared quoteListNew field and sends UPDATE_VIEW_MSG to handler. The handler then
 * posts a RefreshThread, which builds the rows from the first data, fills the three columns and
 * flashes rows whose change value moved. The Activity's resume and pause callbacks drive
 * startRefreshTask and stopRefreshTask through the lifecycle listener. setQuoteType and
 * setParentHandler must be called before prepareView and before any row is tapped, because the
 * column titles, the fetch type and the back navigation depend on them.
 */
package cn.lanvezo.boc.iforex.quote.quotesubhandler;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanvezo.boc.iforex.BaseActivity;
import cn.lanvezo.boc.iforex.BaseViewHandler;
import cn.lanvezo.boc.iforex.BocApplication;
import cn.lanvezo.boc.iforex.R;
import cn.lanvezo.boc.iforex.listener.OnActivityLifeCycleTransitionListener;
import cn.lanvezo.boc.iforex.more.morecontenthandler.personalinfocontenthandler.PersonalInfoLocalDataManager;
import cn.lanvezo.boc.iforex.quote.GetQuoteListRunnable;
import cn.lanvezo.boc.iforex.quote.QuoteActivity;
import cn.lanvezo.boc.iforex.quote.QuoteLocalConfigManager;
import cn.lanvezo.boc.iforex.quote.SynchronizedQuoteDataContainer;

import com.baidu.mobstat.StatService;
import com.dranobex.boc.pojo.data.Quote;

import java.util.ArrayList;
import java.util.List;

/**
 * 行情主页面处理类.
 * 
 * 将每个单独的行情项的显示的内容，点击的事件处理给处理掉。
 * 
 * 将QuoteSpecificTypeContentHandler类的不同实例来处理具体不同的行情类别。
 *
 */
public class QuoteSpecificTypeContentHandler extends BaseViewHandler implements AbstractContentHandler{

	private static String TAG = "QuoteSpecificTypeContentHandler";

	/**
	 * Category codes compared against quoteType: they pick the list title restored on leaving the
	 * detail view, the column content in RefreshThread, the statistics event names and the type
	 * passed to GetQuoteListRunnable.
	 */
	public static final int EXCHANGE_RATE_TYPE_NUMBER			= 3010;
	public static final int NOBLE_METAL_TYPE_NUMBER				= 3011;
	public static final int STOCK_INDEX_TYPE_NUMBER				= 3012;
	public static final int BOC_YUAN_EXCHANGE_RATE_TYPE_NUMBER	= 3013;
	public static final int BOC_YUAN_LONGTERM_EXCHANGE_RATE_TYPE_NUMBER	= 3014;

	public static final int type = EXCHANGE_RATE_TYPE_NUMBER;

	/**
	 * Set by stopRefreshTask and cleared by startRefreshTask; a RefreshThread that runs while it
	 * is set leaves every view unchanged.
	 */
	private boolean ifStop =false;

	private Handler handler = null;

	/**
	 * quoteListNew is written by the polling thread and read by RefreshThread on the handler's
	 * thread; quoteListPrevious holds the list last drawn, so each pass can compare change values
	 * with the one before.
	 */
	private Quote[] quoteListPrevious = null;
	private Quote[] quoteListNew = null;

	private String firstColumnTitle = "";
	private String secondColumnTitle = "";
	private String thirdColumnTitle = "";

	/**
	 * Zero matches none of the category codes, so until setQuoteType is called the list uses the
	 * default columns and sends no auto-refresh statistics.
	 */
	private int quoteType = 0;

	private TextView quoteUpdateText = null;
	private LinearLayout mainFrame = null;
	private LinearLayout mainView = null;
	private LinearLayout quoteUpdateBar = null;
	private LinearLayout	quote_header = null;
	/**
	 * Row views and their three column text views, built once from the first non-null fetch and
	 * indexed like the quote array.
	 */
	private LinearLayout[] quote_item_list = null;
	private TextView[]	 quote_column1 = null;
	private TextView[]	 quote_column2 = null;
	private TextView[]	 quote_column3 = null;
	private TextView updateText = null;

	private TextView pageColumn2TitleText = null;
	private TextView pageColumn3TitleText = null;

	public static final int UPDATE_VIEW_MSG = 0x0100;

	private View.OnClickListener backClickListener = null;

	//activity life cycle listener
	OnActivityLifeCycleTransitionListener activityLifeCycleListener = null;
	public static final String updateStringPrefix = "最近更新：";

	private ColorDrawable redLayer = null;
	private ColorDrawable greenLayer = null;
	private ColorDrawable transparentLayer = null;

	private TransitionDrawable redAlphaOutDrawable = null;
	private TransitionDrawable greenAlphaOutDrawable = null;

	/**
	 * Collects the row fades made in one refresh pass so that startTransition can start them
	 * together and then forget them.
	 */
	private List<TransitionDrawable> transitionDrawableList = null; 

	/**
	 * Two-layer arrays, solid colour first and transparent second; each changed row gets its own
	 * TransitionDrawable built over one of these shared arrays.
	 */
	ColorDrawable[] redTransparent = null;
	ColorDrawable[] greenTransparent = null;

	//行情详细页面Handler
	private QuoteDetailInfoHandler detailViewHandler = null;
	
	/**
	 * Set through setParentHandler; its back listener is reinstalled when the detail view closes,
	 * so it must be set before any row is tapped.
	 */
	private AbstractContentHandler parentViewHandler = null;

	/**
	 * One runner instance is reused by every startRefreshTask call, and each new thread takes it
	 * over through runThread.
	 */
	private UpdateDataRunner updateDataRunner = new UpdateDataRunner();
	
	public QuoteSpecificTypeContentHandler(Activity activity) {
		super(activity);

		// Ties polling to the Activity being in the foreground: resume starts a new polling thread
		// and pause stops it.
		activityLifeCycleListener = new OnActivityLifeCycleTransitionListener(){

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
				System.out.println("on pause called."+TAG);
				stopRefreshTask();
			}

			@Override
			public void onStop() {

			}

			@Override
			public void onDestroy() {
				
			}

		};

		// Closes the detail view. It restores the list title for quoteType, resets the chart
		// interval, stops detail polling, swaps mainFrame back to the list and restarts list
		// polling. It dereferences detailViewHandler and parentViewHandler, so it is meant to run
		// only after quoteItemListener has opened a detail view and a parent has been set.
		backClickListener = new View.OnClickListener(){

			@Override
			public void onClick(View v) {

				switch(quoteType)
				{
				case QuoteSpecificTypeContentHandler.EXCHANGE_RATE_TYPE_NUMBER:
					headerTitleText.setText(context.getString(R.string.quote_list_title_exchange_rate));
					break;
				case QuoteSpecificTypeContentHandler.BOC_YUAN_EXCHANGE_RATE_TYPE_NUMBER:
					headerTitleText.setText(context.getString(R.string.quote_list_title_yuan_exchange_rate));
					break;
				case QuoteSpecificTypeContentHandler.BOC_YUAN_LONGTERM_EXCHANGE_RATE_TYPE_NUMBER:
					headerTitleText.setText(context.getString(R.string.quote_list_title_yuan_longterm_exchange_rate));
					break;
				case QuoteSpecificTypeContentHandler.NOBLE_METAL_TYPE_NUMBER:
					headerTitleText.setText(context.getString(R.string.quote_list_title_noble_metal));
					break;
				case QuoteSpecificTypeContentHandler.STOCK_INDEX_TYPE_NUMBER:
					headerTitleText.setText(context.getString(R.string.quote_list_title_stock_index));
					break;
				}
				// Resets the stored chart interval so that the next detail view opens at one
				// minute.
				QuoteLocalConfigManager.setChartInterval(context, "1_MINUTE");

				detailViewHandler.stopRefreshTask();

				Animation footerAnimation = AnimationUtils.loadAnimation(context, R.anim.footer_show_up);
				footerMenu.setVisibility(LinearLayout.VISIBLE);

				Animation translateRightAni = AnimationUtils.loadAnimation(context, R.anim.translateouttoright);

				detailViewHandler.getView();
				mainFrame.removeAllViews();

				Animation translateRightInAni = AnimationUtils.loadAnimation(context, R.anim.translateinfromleft);

				mainFrame.addView(mainView);
				QuoteSpecificTypeContentHandler.this.startRefreshTask();

				// Back on the list, the screen is held in portrait, and the back button, lifecycle
				// callbacks and header back area are routed to the parent and to this handler
				// again.
				context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				((BaseActivity)context).setBackButtonClickListener(parentViewHandler.getBackClickListener());
				((BaseActivity)context).setActivityLifeCycleTransitionListener(QuoteSpecificTypeContentHandler.this.getActivityLifeCycleTransitionListener());
				
				QuoteSpecificTypeContentHandler.this.headerTitleBackWrap.setOnClickListener(parentViewHandler.getBackClickListener());

				// Dropping the reference makes the next row tap build a new detail handler.
				detailViewHandler = null;
				System.gc();
			}

		};

		// Built without a Looper argument, so it binds to the thread that constructs this object;
		// posted RefreshThreads run on that thread, which keeps view changes off the polling
		// thread.
		handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				switch(msg.what)
				{
				case UPDATE_VIEW_MSG:
					post(new RefreshThread());
					break;
				}

				super.handleMessage(msg);
			}
		};

		// Default column titles, kept for the getters; the BOC yuan category changes the page's
		// own title views in prepareView.
		firstColumnTitle = context.getString(R.string.quote_text_type);
		secondColumnTitle = context.getString(R.string.quote_text_newest);
		thirdColumnTitle = context.getString(R.string.quote_text_change);

		transitionDrawableList = new ArrayList<TransitionDrawable>();

		// These colours match the change-text colours in RefreshThread: 0xffc80000 is argb
		// 255,200,0,0 and 0xff32c800 is 255,50,200,0.
		redLayer = new ColorDrawable(Color.argb(255, 200, 0, 0));
		greenLayer = new ColorDrawable(Color.argb(255, 50, 200, 0));
		transparentLayer = new ColorDrawable(Color.argb(0, 0, 0, 0));

		redTransparent = new ColorDrawable[2];
		redTransparent[0] = redLayer;
		redTransparent[1] = transparentLayer;

		greenTransparent = new ColorDrawable[2];
		greenTransparent[0] = greenLayer;
		greenTransparent[1] = transparentLayer;

		// With cross-fade on, the solid layer fades out while the transparent layer fades in,
		// instead of the second layer being drawn over the first.
		redAlphaOutDrawable = new TransitionDrawable(redTransparent);
		greenAlphaOutDrawable = new TransitionDrawable(greenTransparent);

		redAlphaOutDrawable.setCrossFadeEnabled(true);
		greenAlphaOutDrawable.setCrossFadeEnabled(true);
	}

	/**
	 * Draws one poll result; handler posts a new instance for each UPDATE_VIEW_MSG.
	 */
	class RefreshThread implements AbstractRefreshThread{

		@Override
		public void run() {

			if(quoteListNew == null){
				makeTimeOutToastMsg(quoteListNew);
			}

			// Auto-refresh statistics are sent only for the exchange-rate and noble-metal
			// categories, and only while the statistics flag is on.
			if(quoteType == QuoteSpecificTypeContentHandler.EXCHANGE_RATE_TYPE_NUMBER)
			{
				if(BocApplication.BaiDuTongJi_Flag){
					StatService.onEvent(context, "QuoteAutoRefresh", "forex_autorefresh");
				}
			}
			else if(quoteType == QuoteSpecificTypeContentHandler.NOBLE_METAL_TYPE_NUMBER)
			{
				if(BocApplication.BaiDuTongJi_Flag){
					StatService.onEvent(context, "QuoteAutoRefresh", "metal_autorefresh");
				}
			}

			// Proceeds only while refresh is running. When the new fetch is null nothing is
			// redrawn, and quoteListPrevious keeps the last drawn list.
			if(!ifStop && ((quoteListNew != null) || (quoteListPrevious != null)))
			{
				if(quoteListNew != null)
				{
					if(updateText == null)
					{
						updateText  = (TextView)mainView.findViewById(R.id.quote_list_update_date_text);
					}

					// The update time shown comes from the first quote only; an empty list leaves
					// the old text in place.
					if(quoteListNew.length > 0)
						updateText.setText(context.getString(R.string.last_update)+quoteListNew[0].getQuoteDate());

					// Rows are built only once, so their count is fixed by the first non-null
					// list, and a longer later list fills only that many rows. If the first list
					// is empty, the arrays have length zero and no rows are ever added.
					if(quote_item_list == null)
					{
						quote_item_list = new LinearLayout[quoteListNew.length];
						quote_column1 = new TextView[quoteListNew.length];
						quote_column2 = new TextView[quoteListNew.length];
						quote_column3 = new TextView[quoteListNew.length];

						LinearLayout scroll = (LinearLayout)mainView.findViewById(R.id.quote_scroll_area_layout);
						scroll.setVisibility(LinearLayout.INVISIBLE);

						for(int i=0;i<quoteListNew.length;i++)
						{
							quote_item_list[i] =(LinearLayout)inflater.inflate(R.layout.quote_list_item, null);
							// Each row fills the width and is 60 pixels high.
							quote_item_list[i].setLayoutParams(new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									60
									));
							quote_item_list[i].setWeightSum(1.0f);

							quote_column1[i] = (TextView)quote_item_list[i].findViewById(R.id.quote_content_col1_text);
							quote_column2[i] = (TextView)quote_item_list[i].findViewById(R.id.quote_content_col2_text);
							quote_column3[i] = (TextView)quote_item_list[i].findViewById(R.id.quote_content_col3_text);

							// The tag is set only here, so a later tap reads the Quote object from
							// the first fetch rather than from the latest one.
							quote_item_list[i].setTag(quoteListNew[i]);

							// 不可交易的行情项不响应点击
							if(quoteListNew[i].getIsTradable().equals("2"))
							{
								quote_item_list[i].setBackgroundResource(R.drawable.bocpressquoteitembackground_noarrow);
							}
							else
							{
								// Tradable rows get both listeners; the touch listener consumes
								// every event and fires the click itself on release.
								quote_item_list[i].setOnClickListener(quoteItemListener);
								quote_item_list[i].setOnTouchListener(quoteItemTouchListener);
							}

							scroll.addView(quote_item_list[i]);
						}

						Animation listSlideDownAni = AnimationUtils.loadAnimation(context, R.anim.translateinfromtop);
						listSlideDownAni.setInterpolator(context, android.R.anim.anticipate_overshoot_interpolator);
						scroll.setVisibility(LinearLayout.VISIBLE);
					}

					for(int i=0;(i<quoteListNew.length)&&(i<quote_column1.length);i++)
					{
						// For the BOC yuan rate type, column 2 shows the spot bid and column 3
						// the ask price, in black. These match the column titles set in
						// prepareView.
						if(quoteType == BOC_YUAN_EXCHANGE_RATE_TYPE_NUMBER)
						{
							quote_column1[i].setText(quoteListNew[i].getName());
							quote_column2[i].setText(quoteListNew[i].getBidPriceSpot());
							quote_column3[i].setText(quoteListNew[i].getAskPrice());
							quote_column3[i].setTextColor(ColorStateList.valueOf(Color.BLACK));
						}
						else
						{
							quote_column1[i].setText(quoteListNew[i].getName());
							quote_column2[i].setText(quoteListNew[i].getQuote());
							quote_column3[i].setText(quoteListNew[i].getChangePercentage());

							// Column 3 turns red when the change parses to zero or more and green
							// when it is negative. An empty change keeps the current colour, and
							// an unparsable one is logged and also keeps it.
							if(!quoteListNew[i].getChange().equals(""))
							{
								try {
								if(Double.parseDouble(quoteListNew[i].getChange())>=0)
								{
									quote_column3[i].setTextColor(ColorStateList.valueOf(0xffc80000));
								}
								else
								{
									quote_column3[i].setTextColor(ColorStateList.valueOf(0xff32c800));
								}
								} catch (NumberFormatException e) {
									e.printStackTrace();
								}
							}
						}

						// Runs only once a list has been drawn before. It compares the change
						// values row by row, and a value that fails to parse counts as 0.0.
						if(quoteListPrevious != null)
						{
							transitionDrawableList.clear();
							for(int u=0;u<quoteListPrevious.length && u<quoteListNew.length && u<quote_item_list.length;u++)
							{

								double quoteChangePrevious = 0.0;

								try {
									quoteChangePrevious = Double.parseDouble(quoteListPrevious[u].getChange());
								} catch (Exception e) {
									e.printStackTrace();
								}

								double quoteChangeNow = 0.0;
								
								try {
									quoteChangeNow = Double.parseDouble(quoteListNew[u].getChange());
								} catch (Exception e) {
									e.printStackTrace();
								}
								
								
								// Example: a previous change of "0.12" and a new "0.15" differ by
								// 0.03, above the 0.000001 tolerance, and 0.15 is not negative, so
								// the row fades from red. A new "-0.20" after "-0.10" fades from
								// green. Equal values leave the row alone.
								if(Math.abs(quoteChangePrevious - quoteChangeNow) > 0.000001)
								{
									if(quoteChangeNow >=0)
									{

										TransitionDrawable td = new TransitionDrawable(redTransparent);
										td.setCrossFadeEnabled(true);
										quote_item_list[u].findViewById(R.id.quote_content_refresh_layout).setBackgroundDrawable(td);
										transitionDrawableList.add(td);
									}
									else
									{
										TransitionDrawable td = new TransitionDrawable(greenTransparent);
										td.setCrossFadeEnabled(true);
										quote_item_list[u].findViewById(R.id.quote_content_refresh_layout).setBackgroundDrawable(td);
										transitionDrawableList.add(td);
									}
								}
							}

							// Starts the fades collected above; startTransition also empties the
							// list afterwards.
							startTransition();

						}
					}

					// The list just drawn becomes the baseline for the next comparison.
					quoteListPrevious = quoteListNew;
				}


			}
		} 

		@Override
		public void sendStopRequest() {
		}

	}

	public String getFirstColumnTitle() {
		return firstColumnTitle;
	}

	public void setFirstColumnTitle(String firstColumnTitle) {
		this.firstColumnTitle = firstColumnTitle;
	}

	public String getSecondColumnTitle() {
		return secondColumnTitle;
	}

	public void setSecondColumnTitle(String secondColumnTitle) {
		this.secondColumnTitle = secondColumnTitle;
	}

	public String getThirdColumnTitle() {
		return thirdColumnTitle;
	}

	public void setThirdColumnTitle(String thirdColumnTitle) {
		this.thirdColumnTitle = thirdColumnTitle;
	}

	/**
	 * Runs GetQuoteListRunnable on a new thread with a fresh container and the current quoteType,
	 * then returns what the container's getData yields. Its callers are the polling thread and
	 * updateData.
	 */
	public Quote[] getQuoteList() {
		SynchronizedQuoteDataContainer container = new SynchronizedQuoteDataContainer(context);
		Runnable getDataRunnable = new GetQuoteListRunnable(container, quoteType);
		new Thread(getDataRunnable).start();

		return container.getData();
	}

	/**
	 * Builds a dark horizontal bar holding one centred 14dp text view that takes all of the bar's
	 * width.
	 */
	public View constructUpdateInfoBar()
	{
		quoteUpdateBar = new LinearLayout(context);

		quoteUpdateBar.setLayoutParams( new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		quoteUpdateBar.setOrientation(LinearLayout.HORIZONTAL);
		quoteUpdateBar.setBackgroundColor(0xff333333);

		quoteUpdateText = new TextView(context);
		quoteUpdateText.setLayoutParams( new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT,
				1.0f));

		quoteUpdateText.setGravity(Gravity.CENTER);
		quoteUpdateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

		quoteUpdateBar.addView(quoteUpdateText);

		return quoteUpdateBar;
	}

	/**
	 * 创建表头区.
	 * 
	 * @return view对象
	 */
	public View constructHeader()
	{
		// Builds an empty vertical container that fills the width and wraps its content.
		quote_header = new LinearLayout(context);
		quote_header.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		quote_header.setOrientation(LinearLayout.VERTICAL);

		return quote_header;
	}

	@Override
	public View getView() {

		// Creates the frame lazily. If prepareView has already run, the list view is attached
		// here; otherwise prepareView attaches it. Either call order ends with mainView inside the
		// frame.
		if(mainFrame == null)
		{
			mainFrame = new LinearLayout(context);
			mainFrame.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT));

			if(mainView != null)
				mainFrame.addView(mainView);
		}

		return mainFrame;
	}

	/**
	 * Polling loop. It is stopped either by stopRequest or by a newer thread taking over
	 * runThread.
	 */
	class UpdateDataRunner implements Runnable{
		private volatile boolean stopRequested = false;

		private volatile Thread runThread = null;

		@Override
		public void run() {

			// Records the thread it runs on. A later startRefreshTask overwrites runThread, which
			// ends this loop at its next check, so only the newest polling thread keeps running.
			runThread = Thread.currentThread();

			stopRequested = false;

			while(!stopRequested && runThread == Thread.currentThread())
			{
				try{
					// Each pass fetches, asks the handler to redraw and then waits five seconds; a
					// null fetch is still signalled, so RefreshThread runs for it too.
					quoteListNew = getQuoteList();

					Message msg = new Message();
					msg.what = QuoteSpecificTypeContentHandler.UPDATE_VIEW_MSG;


					handler.sendMessage(msg);
					System.out.println("Sent refresh view message");
					Thread.sleep(5000L);

				}catch(InterruptedException e){

					// This restores the interrupt status that was consumed by catching the
					// exception. Loop exit depends on stopRequested and on this thread still
					// being the current runner.
					Thread.currentThread().interrupt();
				}catch(Exception e){
					e.printStackTrace();
				}
			}

			System.out.println("stoped");
		}

		/**
		 * Sets the flag before interrupting, so a thread woken from sleep sees it and leaves the
		 * loop.
		 */
		public void stopRequest()
		{
			stopRequested = true;

			if(runThread != null)
				runThread.interrupt();
		}
	}



	public void makeTimeOutToastMsg(Quote[] obj)
	{
	}

	/**
	 * Starts each collected fade over 1000 ms, then empties the list so that later passes do not
	 * restart them.
	 */
	public void startTransition(){
		for(int i=0; i< transitionDrawableList.size();i++)
		{
			transitionDrawableList.get(i).startTransition(1000);
		}
		transitionDrawableList.clear();
	}

	/**
	 * Each call starts a new thread on the shared runner, and the previous thread stops at its
	 * next loop check.
	 */
	@Override
	public void startRefreshTask() {
		ifStop = false;
		new Thread(updateDataRunner).start();
	}

	/**
	 * ifStop blocks drawing at once, while stopRequest ends the polling loop.
	 */
	@Override
	public void stopRefreshTask() {
		ifStop = true;
		updateDataRunner.stopRequest();
	}

	@Override
	public void prepareView() {
		// Inflates the list page. For the BOC yuan category it retitles columns 2 and 3, so
		// setQuoteType must come before this call.
		mainView = (LinearLayout)inflater.inflate(R.layout.quote_list_page,null);
		mainView.setDrawingCacheEnabled(false);

		pageColumn2TitleText = (TextView)mainView.findViewById(R.id.quote_detail_list_page_col2_name);
		pageColumn3TitleText = (TextView)mainView.findViewById(R.id.quote_detail_list_page_col3_name);

		if(quoteType == BOC_YUAN_EXCHANGE_RATE_TYPE_NUMBER)
		{
			pageColumn2TitleText.setText("现汇买入价");
			pageColumn3TitleText.setText("卖出价");
		}

		if(mainFrame != null)
			mainFrame.addView(mainView);

	}

	/**
	 * 数据更新时调用.
	 */
	public void updateData() {

		// Fetches on the caller's thread through getQuoteList and leaves the drawing to the next
		// RefreshThread.
		quoteListNew = getQuoteList();

		if(quoteListNew == null){
			makeTimeOutToastMsg(quoteListNew);
		}
	}

	/**
	 * Opens the detail view for the tapped quote. It stores the quote id, stops list polling,
	 * reuses or creates the detail handler, swaps the contents of mainFrame and starts detail
	 * polling. The back button and header back area then go to backClickListener, and the
	 * Activity's configuration and lifecycle callbacks go to the detail handler, so pause and
	 * resume drive detail polling instead of list polling.
	 */
	View.OnClickListener quoteItemListener = new View.OnClickListener(){

		@Override
		public void onClick(View v) {
			System.out.println("quote id="+((Quote)v.getTag()).getId());

			PersonalInfoLocalDataManager.SetGetQuoteDataTriggerFlag(context);
			PersonalInfoLocalDataManager.SetFigureTriggerFlag(context);
			
			QuoteSpecificTypeContentHandler.this.headerTitleText.setText(((Quote)v.getTag()).getName());
			QuoteLocalConfigManager.setQuoteId(context, new Long(((Quote)v.getTag()).getId()).toString());

			// List polling stops before the swap, so no RefreshThread draws into the hidden list.
			stopRefreshTask();

			if(detailViewHandler == null)
			{
				detailViewHandler = new QuoteDetailInfoHandler(context);
				detailViewHandler.setParentHandler(QuoteSpecificTypeContentHandler.this);
			}

			detailViewHandler.setQuoteTag((Quote)v.getTag());
			detailViewHandler.setQuoteId(((Quote)v.getTag()).getId());
			detailViewHandler.setQuoteType(quoteType);

			detailViewHandler.prepareView();

			detailViewHandler.clearView();

			Animation footerAnimation = AnimationUtils.loadAnimation(context, R.anim.footer_hide_down);

			footerAnimation.setFillBefore(true);
			footerAnimation.setFillAfter(true);
			footerAnimation.setFillEnabled(true);


			footerAnimation.setAnimationListener(new Animation.AnimationListener(){

				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					footerMenu.setVisibility(LinearLayout.GONE);
					AnimationUtils.loadAnimation(context, R.anim.translateinfromright);
				}

			});

			footerMenu.setVisibility(LinearLayout.GONE);

			Animation translateLeftAni = AnimationUtils.loadAnimation(context, R.anim.translateouttoleft);

			mainFrame.removeAllViews();

			detailViewHandler.getView();

			mainFrame.addView(detailViewHandler.getView());

			detailViewHandler.startRefreshTask();

			QuoteSpecificTypeContentHandler.this.headerTitleBackWrap.setOnClickListener(QuoteSpecificTypeContentHandler.this.getBackClickListener());

			((BaseActivity)context).setBackButtonClickListener(QuoteSpecificTypeContentHandler.this.getBackClickListener());

			((QuoteActivity)context).setConfigurationChangeListener(detailViewHandler.getOrientationChangeListener());
			((QuoteActivity)context).setActivityLifeCycleTransitionListener(detailViewHandler.getActivityLifeCycleTransitionListener());

			if (BocApplication.BaiDuTongJi_Flag) {
				StatService.onEvent(context,"QuoteListClick", "list_click_"+((Quote)v.getTag()).getId());
				StatService.onEvent(context,"DetailQuote_"+quoteType, "kind_"+((Quote)v.getTag()).getId());
			}

		}
	};

	/**
	 * Returns true for every event, so the view's own click handling never sees them. The pressed
	 * background shows on down and is restored on move, up and cancel, and release calls
	 * performClick, which runs quoteItemListener.
	 */
	View.OnTouchListener quoteItemTouchListener = new View.OnTouchListener(){

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			System.out.println("ontouch number :"+event.getAction());

			if(event.getAction() == MotionEvent.ACTION_DOWN)
			{
				v.setBackgroundResource(R.drawable.bocpressquoteitembackground_pressed);
			}
			else if(event.getAction() == MotionEvent.ACTION_MOVE)
			{
				v.setBackgroundResource(R.drawable.bocpressquoteitembackground);
			}
			else if(event.getAction() == MotionEvent.ACTION_UP)
			{
				v.setBackgroundResource(R.drawable.bocpressquoteitembackground);
				v.performClick();
			}
			else if(event.getAction() == MotionEvent.ACTION_CANCEL)
			{
				v.setBackgroundResource(R.drawable.bocpressquoteitembackground);
			}

			return true;
		}

	};


	@Override
	public AbstractContentHandler getParentHandler() {
		return null;
	}

	@Override
	public void setParentHandler(AbstractContentHandler handler) {
		this.parentViewHandler = handler;
	}

	@Override
	public View.OnClickListener getBackClickListener() {
		return backClickListener;
	}

	@Override
	public OnActivityLifeCycleTransitionListener getActivityLifeCycleTransitionListener() {
		return activityLifeCycleListener;
	}

	public int getQuoteType() {
		return quoteType;
	}

	/**
	 * Must be set before prepareView and startRefreshTask, because the column titles and the fetch
	 * type read it.
	 */
	public void setQuoteType(int quoteType) {
		this.quoteType = quoteType;
	}
}
