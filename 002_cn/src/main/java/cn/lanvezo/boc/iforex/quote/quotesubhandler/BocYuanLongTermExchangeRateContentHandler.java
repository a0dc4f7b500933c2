package cn.lanvezo.boc.iforex.quote.quotesubhandler;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import cn.lanvezo.boc.iforex.BaseViewHandler;
import cn.lanvezo.boc.iforex.R;
import cn.lanvezo.boc.iforex.listener.OnActivityLifeCycleTransitionListener;
import cn.lanvezo.boc.iforex.quote.GetQuoteListRunnable;
import cn.lanvezo.boc.iforex.quote.SynchronizedQuoteDataContainer;

import com.dranobex.boc.pojo.data.Quote;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * <ul>
 * <li>This class is used to process data for displaying about long term
 * Exchange Rate Details Page data.</li>
 * </ul>
 * 
 */
public class BocYuanLongTermExchangeRateContentHandler extends BaseViewHandler implements AbstractContentHandler
{
	/**
	 * Passed to GetQuoteListRunnable to pick which quote list this page fetches.
	 */
	public static final int type = 3014;
	/**
	 * Static, so this fallback list is shared by every instance and outlives any single page. It
	 * is read and written through "this" in getView.
	 */
	private static Quote[] quoteListPrevious = null;

	private ProgressDialog dialog;
	
	public String typeTableTitle = "";
	public String updateStringPrefix = "";
	private String updateTimeString = "";

	private List<String> contentTitle = null;

	private String firstColumnTitle = "";
	private String secondColumnTitle = "";
	private String thirdColumnTitle = "";

	private LinearLayout mainView = null;
	private TableLayout typeTable = null;
	private LinearLayout longtermQuoteLayout = null;
	private HorizontalScrollView scrollArea = null;
	private TableLayout longtermContentTable = null;

	private LinearLayout header = null;
	private TextView updateText = null;

	private LinearLayout contentLayout = null;
	private LinearLayout typeLayout = null;
	private LinearLayout mainFrame = null;

	/**
	 * <ul>
	 * <li>Constructor with a activity param. This param can be used as the
	 * parent of this view object in the auto-construction procedures.</li>
	 * </ul>
	 * 
	 * @param activity
	 */
	public BocYuanLongTermExchangeRateContentHandler(Activity activity)
	{
		super(activity);
		
		updateStringPrefix = context.getString(R.string.last_update);

		// Order matters: entry i titles column i of the long term table, from the 7-day price
		// through the 12-month price. Keep at least six entries, because that table reads indexes
		// 0 to 5.
		contentTitle = new ArrayList<String>();
		contentTitle.add(context.getString(R.string.quote_time_1_week));
		contentTitle.add(context.getString(R.string.quote_time_1_month));
		contentTitle.add(context.getString(R.string.quote_time_3_month));
		contentTitle.add(context.getString(R.string.quote_time_6_month));
		contentTitle.add(context.getString(R.string.quote_time_9_month));
		contentTitle.add(context.getString(R.string.quote_time_1_year));

		typeTableTitle = context.getString(R.string.quote_text_type);
	}

	/**
	 * <ul>
	 * <li>Simple get method of Attribute firstColumnTitle.</li>
	 * </ul>
	 * @return Value of first column title.
	 */
	public String getFirstColumnTitle()
	{
		return firstColumnTitle;
	}
	
	/**
	 * <ul>
	 * <li>Simple set method of Attribute firstColumnTitle.</li>
	 * </ul>
	 * @param typeTableTitle
	 */
	public void setFirstColumnTitle(String typeTableTitle)
	{
		this.firstColumnTitle = typeTableTitle;
	}
	
	/**
	 * <ul>
	 * <li>Simple get method of Attribute secondColumnTitle.</li>
	 * </ul>
	 * @return Value of second column title.
	 */
	public String getSecondColumnTitle() 
	{
		return secondColumnTitle;
	}

	/**
	 * <ul>
	 * <li>Simple set method of Attribute secondColumnTitle.</li>
	 * </ul>
	 * @param secondColumnTitle
	 */
	public void setSecondColumnTitle(String secondColumnTitle) 
	{
		this.secondColumnTitle = secondColumnTitle;
	}
	
	/**
	 * <ul>
	 * <li>Simple get method of Attribute thirdColumnTitle.</li>
	 * </ul>
	 * @return Value of third column title.
	 */
	public String getThirdColumnTitle()
	{
		return thirdColumnTitle;
	}
	
	/**
	 * <ul>
	 * <li>Simple set method of Attribute thirdColumnTitle.</li>
	 * </ul>
	 * @param thirdColumnTitle
	 */
	public void setThirdColumnTitle(String thirdColumnTitle) 
	{
		this.thirdColumnTitle = thirdColumnTitle;
	}	

	/**
	 * <ul>
	 * <li>Method to get list of Quote object from a read process. A simple
	 * measurement to these process is to wait for certain times. If return null,
	 * it means not successfully got yet. If return a array which length is 0, it
	 * means have got but is empty.</li>
	 * </ul>
	 * @return Quote list object if it can return a list with more then one quote
	 * object until get waiting time out.
	 */
	public Quote[] getQuoteList()
	{
		// The fetch runs on its own thread, and the container carries the result back. Callers
		// treat null as not received in time and an empty array as received but empty.
		SynchronizedQuoteDataContainer dataContainer = new SynchronizedQuoteDataContainer(context);
		GetQuoteListRunnable runnable = new GetQuoteListRunnable(dataContainer, BocYuanLongTermExchangeRateContentHandler.type);
		Thread getQuoteThread = new Thread(runnable);
		getQuoteThread.start();
		return dataContainer.getData();
	}

	/**
	 * <ul>
	 * <li>Hook for a time-out prompt when no quotes were received. Does
	 * nothing in this class.</li>
	 * </ul>
	 * @param quotes Array of quote object.
	 */
	public void makeTimeOutToastMsg(Quote[] quotes)
	{
		
	}

	/**
	 * <ul>
	 * <li>Construct method for the header view showing the update time.</li>
	 * </ul>
	 */
	public View constructHeader()
	{
		header = (LinearLayout) new LinearLayout(context);
		android.widget.LinearLayout.LayoutParams headerParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		header.setLayoutParams(headerParams);

		updateText = (TextView) (new TextView(context));
		LinearLayout.LayoutParams updateTextLayoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		updateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		updateText.setWidth(160);
		updateTextLayoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
		updateText.setGravity(Gravity.CENTER_HORIZONTAL);
		updateText.setText(updateStringPrefix + updateTimeString);
		updateText.setBackgroundColor(defaultFontColor);
		updateText.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		header.addView(updateText);
		
		return header;
	}

	/**
	 * <ul>
	 * <li>Construct method for the main view holding the type and long term
	 * quote areas.</li>
	 * </ul>
	 */
	public View constructMainView()
	{
		// Builds the header first, so updateText and header exist before getView sets the update
		// time or attaches the header.
		constructHeader();
		
		mainView = (LinearLayout) new LinearLayout(context);
		mainView.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams mainViewLayoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		mainView.setLayoutParams(mainViewLayoutParams);

		contentLayout = (LinearLayout) (new LinearLayout(context));
		contentLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams contentlayoutLayoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		contentLayout.setLayoutParams(contentlayoutLayoutParams);
		
		// A weight sum of 3 with child weights 1 and 2 gives the type column one third of the
		// width and the quote column two thirds.
		contentLayout.setWeightSum(3);
		mainView.addView(contentLayout);

		typeLayout = (LinearLayout) (new LinearLayout(context));
		LinearLayout.LayoutParams typeLayoutLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1);
		typeLayout.setLayoutParams(typeLayoutLayoutParams);
		contentLayout.addView(typeLayout);

		longtermQuoteLayout = (LinearLayout) (new LinearLayout(context));
		LinearLayout.LayoutParams longtermQuoteLayoutLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 2);
		longtermQuoteLayout.setLayoutParams(longtermQuoteLayoutLayoutParams);
		// The quote table goes inside this scroll view, so its six 160-wide columns can scroll
		// sideways past the two-thirds area.
		scrollArea = (HorizontalScrollView) (new HorizontalScrollView(context));
		contentLayout.addView(longtermQuoteLayout);

		longtermQuoteLayout.addView(scrollArea);

		return mainView;
	}

	/**
	 * <ul>
	 * <li>Construct method for the long term quote table view.</li>
	 * </ul>
	 */
	public View constructLongtermContentTable(Quote[] quotes)
	{
		// Needs scrollArea from constructMainView, so call that first. A null quotes array throws
		// here.
		longtermContentTable = (TableLayout) new TableLayout(context);
		TableRow contentTabRow = new TableRow(context);
		contentTabRow.setWeightSum(6);
		contentTabRow.setBackgroundResource(R.drawable.bocpressquotelongtermbackground);
		// 960 = 6 columns x 160, the width set on each cell below.
		TableRow.LayoutParams contentTabRowLayoutParams = new TableRow.LayoutParams(960, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		contentTabRow.setLayoutParams(contentTabRowLayoutParams);
		contentTabRow.setBackgroundColor(0xff7f7f7f);
		longtermContentTable.addView(contentTabRow);
		// Six fixed tabs, matching the six price cells added per quote row.
		for (int i = 0; i < 6; i++)
		{
			TextView tab = new TextView(context);
			tab.setText(contentTitle.get(i));
			tab.setWidth(160);
			// The two gravity flags use separate bits, so adding them equals OR-ing them and
			// centers the text both ways.
			tab.setGravity(Gravity.CENTER_HORIZONTAL + Gravity.CENTER_VERTICAL);
			contentTabRow.addView(tab);
		}
		// One row per quote, in array order, with cells 61 high. These rows line up with the type
		// table rows, which use the same order and height.
		for (int i = 0; i < quotes.length; i++)
		{
			TableRow tableRow = new TableRow(context);
			tableRow.setWeightSum(6);
			tableRow.setBackgroundResource(R.drawable.bocpressquotelongtermbackground);
			TableRow.LayoutParams contenTtableRowLayoutParams = new TableRow.LayoutParams(960, 60, 1);
			tableRow.setLayoutParams(contenTtableRowLayoutParams);
			longtermContentTable.addView(tableRow);

			TextView tab = new TextView(context);
			tab.setTextColor(Color.BLACK);
			tab.setText(quotes[i].getForexPrice_7_Day());
			tab.setWidth(160);
			tab.setHeight(61);
			tab.setGravity(Gravity.CENTER_HORIZONTAL + Gravity.CENTER_VERTICAL);
			tableRow.addView(tab);

			tab = new TextView(context);
			tab.setTextColor(Color.BLACK);
			tab.setText(quotes[i].getForexPrice_1_Month());
			tab.setWidth(160);
			tab.setHeight(61);
			tab.setGravity(Gravity.CENTER_HORIZONTAL + Gravity.CENTER_VERTICAL);
			tableRow.addView(tab);

			tab = new TextView(context);
			tab.setTextColor(Color.BLACK);
			tab.setText(quotes[i].getForexPrice_3_Month());
			tab.setWidth(160);
			tab.setHeight(61);
			tab.setGravity(Gravity.CENTER_HORIZONTAL + Gravity.CENTER_VERTICAL);
			tableRow.addView(tab);

			tab = new TextView(context);
			tab.setTextColor(Color.BLACK);
			tab.setText(quotes[i].getForexPrice_6_Month());
			tab.setWidth(160);
			tab.setHeight(61);
			tab.setGravity(Gravity.CENTER_HORIZONTAL + Gravity.CENTER_VERTICAL);
			tableRow.addView(tab);

			tab = new TextView(context);
			tab.setTextColor(Color.BLACK);
			tab.setText(quotes[i].getForexPrice_9_Month());
			tab.setWidth(160);
			tab.setHeight(61);
			tab.setGravity(Gravity.CENTER_HORIZONTAL + Gravity.CENTER_VERTICAL);
			tableRow.addView(tab);

			tab = new TextView(context);
			tab.setTextColor(Color.BLACK);
			tab.setText(quotes[i].getForexPrice_12_Month());
			tab.setWidth(160);
			tab.setHeight(61);
			tab.setGravity(Gravity.CENTER_HORIZONTAL + Gravity.CENTER_VERTICAL);
			tableRow.addView(tab);
		}

		scrollArea.addView(longtermContentTable);

		return longtermContentTable;
	}
	
	/**
	 * <ul>
	 * <li>Construct method for view currency type table view.</li>
	 * </ul>
	 */
	public View constructTypeTable(Quote[] quotes)
	{
		// Needs typeLayout from constructMainView. Row i names the currency whose prices are in
		// row i of the long term table.
		typeTable = (TableLayout) (new TableLayout(context));
		TableRow tabRow = (TableRow) (new TableRow(context));

		tabRow.setBackgroundColor(0xff7f7f7f);
		TextView tab = (TextView) (new TextView(context));
		tab.setText(typeTableTitle);
		tab.setGravity(Gravity.CENTER_HORIZONTAL + Gravity.CENTER_VERTICAL);
		tabRow.addView(tab);
		typeTable.addView(tabRow);

		for (int i = 0; i < quotes.length; i++)
		{
			TableRow contentTab = new TableRow(context);
			contentTab.setBackgroundResource(R.drawable.bocpressquotetabbackground);
			TextView contenttab = new TextView(context);
			contenttab.setText(quotes[i].getName());
			contenttab.setTextColor(ColorStateList.valueOf(Color.BLACK));

			contenttab.setWidth(160);
			contenttab.setHeight(61);
			contenttab.setGravity(Gravity.CENTER_HORIZONTAL + Gravity.CENTER_VERTICAL);
			contentTab.addView(contenttab);
			typeTable.addView(contentTab);
		}

		typeLayout.addView(typeTable);

		return typeTable;
	}
	
	
	/**
	 * <ul>
	 * <li>Implemented method of interface AbstractContentHandler. This method
	 * will build long term exchange rate details page view.</li>
	 * </ul>
	 * @return Prepared view object
	 */
	public View getView()
	{
		Quote[] quotes = getQuoteList();
		// Dismissed before the null check, so the loading dialog closes on a timeout too.
		// prepareView must run first, because it is the only place dialog is set.
		dialog.dismiss();
		if (quotes == null)
		{
			// Only reached on null, so the hook always gets null from here.
			makeTimeOutToastMsg(quotes);
		}

		View oldHeader = this.header;
		View oldMainView = this.mainView;
		constructMainView();

		// With no fresh list and no cached list, only the empty layout and the bare update prefix
		// are shown.
		if (quotes != null || this.quoteListPrevious != null)
		{
			// Fresh non-empty quotes win. Otherwise the last non-null list is shown, if it is
			// non-empty.
			if (quotes != null && quotes.length > 0)
			{
				constructTypeTable(quotes);
				constructLongtermContentTable(quotes);

				// The update time comes from the first quote only.
				this.updateTimeString = quotes[0].getQuoteDate();
				updateText.setText(this.updateStringPrefix + this.updateTimeString);
			}
			else if (this.quoteListPrevious != null && this.quoteListPrevious.length > 0)
			{
				constructTypeTable(this.quoteListPrevious);
				constructLongtermContentTable(this.quoteListPrevious);

				this.updateTimeString = quoteListPrevious[0].getQuoteDate();
				updateText.setText(this.updateStringPrefix + this.updateTimeString);
			}
		}

		// Any non-null result, even an empty array, replaces the shared cache. A null result keeps
		// the old one.
		if (quotes != null)
		{
			this.quoteListPrevious = quotes;
		}

		// The frame is inflated only on the first call. Each call puts the newly built views in
		// place of the old ones, and later calls return this same frame.
		if (mainFrame == null)
		{
			mainFrame = (LinearLayout) (this.inflater.inflate(R.layout.boc_quote_long_term_exchange_rate_page, null));
		}
		LinearLayout frame = (LinearLayout) (mainFrame.findViewById(R.id.bocquotelongtermexchangerate_layout));
		LinearLayout updateTimeFrame = (LinearLayout) (this.mainFrame.findViewById(R.id.bocquotelongtermexchangerate_updatetime_layout));
		updateTimeFrame.removeView(oldHeader);
		frame.removeView(oldMainView);
		updateTimeFrame.addView(this.header);
		frame.addView(mainView);

		return mainFrame;
	}

	/**
	 * <ul>
	 * <li>Implemented method of interface AbstractContentHandler. This method
	 * shows a loading dialog before the view is built.</li>
	 * </ul>
	 */
	public void prepareView()
	{
		dialog = ProgressDialog.show(this.context, "", this.context.getString(R.string.loading),true);
	}

	/**
	 * <ul>
	 * <li>Implemented method of interface AbstractContentHandler. This class
	 * will not use this method.</li>
	 * </ul>
	 */
	public void startRefreshTask()
	{

	}

	/**
	 * <ul>
	 * <li>Implemented method of interface AbstractContentHandler. This class
	 * will not use this method.</li>
	 * </ul>
	 */
	public void stopRefreshTask()
	{

	}

	/**
	 * <ul>
	 * <li>Implemented method of interface AbstractContentHandler. This class
	 * will not use this method.</li>
	 * </ul>
	 * @return null
	 */
	public AbstractContentHandler getParentHandler()
	{
		return null;
	}
	
    /**
     * <ul>
     * <li>Implemented method of interface AbstractContentHandler. This class will not use this method.</li>
     * </ul>
     * @param handler AbstractContentHandler object.
     */
	public void setParentHandler(AbstractContentHandler handler) 
	{

	}

	/**
	 * <ul>
	 * <li>Implemented method of interface AbstractContentHandler. This class
	 * will return null.</li>
	 * </ul>
	 * @return null 
	 */
	public View.OnClickListener getBackClickListener()
	{
		return null;
	}

	/**
	 * <ul>
	 * <li>Implemented method of interface AbstractContentHandler. This class
	 * will return null.</li>
	 * </ul>
	 * @return null 
	 */
	public OnActivityLifeCycleTransitionListener getActivityLifeCycleTransitionListener() 
	{
		return null;
	}

}
