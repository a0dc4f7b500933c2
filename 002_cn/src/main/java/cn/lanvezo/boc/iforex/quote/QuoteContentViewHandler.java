/*
 * Hosts one of several quote content screens inside a single reusable frame and routes the back
 * button between them. prepareView picks a child handler by menu id, builds and caches it on first
 * use, stops the previous child's refresh, and makes the new child's view current. getView then
 * wraps that view in mainframe. The back listener swaps mainframe out of its parent for the parent
 * handler's view, stops refresh, detaches itself from the activity and drops every cached child.
 * Callers must set a parent handler and call prepareView before getView or a back press.
 */
package cn.lanvezo.boc.iforex.quote;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import cn.lanvezo.boc.iforex.BaseActivity;
import cn.lanvezo.boc.iforex.BaseViewHandler;
import cn.lanvezo.boc.iforex.R;
import cn.lanvezo.boc.iforex.component.Menu;
import cn.lanvezo.boc.iforex.listener.OnActivityLifeCycleTransitionListener;
import cn.lanvezo.boc.iforex.quote.quotesubhandler.AbstractContentHandler;
import cn.lanvezo.boc.iforex.quote.quotesubhandler.BocYuanLongTermExchangeRateContentHandler;
import cn.lanvezo.boc.iforex.quote.quotesubhandler.QuoteSpecificTypeContentHandler;

public class QuoteContentViewHandler extends BaseViewHandler implements
		AbstractContentHandler {

	/**
	 * Reused container returned by getView; backClick finds the on-screen parent through it, so it
	 * must be attached to a LinearLayout before back is pressed.
	 */
	private LinearLayout mainframe = null;

	/**
	 * View of the currently selected child handler, set by prepareView and consumed by getView.
	 */
	private LinearLayout mainView = null;

	/**
	 * Child whose refresh task may be running; stopCurrentRefreshTask and backClick stop it before
	 * it is replaced or dropped.
	 */
	private AbstractContentHandler contentHandler;

	/**
	 * Per-id child cache: each field is built on first selection and reused until backClick nulls
	 * it.
	 */
	private QuoteSpecificTypeContentHandler exchangeRateContentHandler = null;

	private QuoteSpecificTypeContentHandler nobleMetalContentHandler = null;

	private QuoteSpecificTypeContentHandler stockIndexContentHandler = null;

	private QuoteSpecificTypeContentHandler bocYuanExchangeRateContentHandler = null;

	private BocYuanLongTermExchangeRateContentHandler bocYuanLongTermExchangeRateContentHandler = null;

	/**
	 * Handler whose view replaces this one on a back press; it must be set before backClick runs.
	 */
	private AbstractContentHandler parentViewHandler = null;

	/**
	 * Defaults are written first. The activity then gets this handler's back listener and a
	 * lifecycle listener whose callbacks do nothing, which prepareView later replaces with the
	 * selected child's listener.
	 */
	public QuoteContentViewHandler(Activity context) {
		super(context);
		initLocalConfiguration();
		((QuoteActivity) this.context).setBackButtonClickListener(backClick);
		((QuoteActivity) this.context)
				.setActivityLifeCycleTransitionListener(new OnActivityLifeCycleTransitionListener() {

					@Override
					public void onStop() {
					}

					@Override
					public void onStart() {
					}

					@Override
					public void onResume() {
					}

					@Override
					public void onRestart() {
					}

					@Override
					public void onPause() {
					}

					@Override
					public void onDestroy() {
					}

					@Override
					public void onCreate(Bundle savedInstanceState) {
					}
				});
		setViews(new View[] { headerTitleBackWrap, footerMenu });
	}

	public void prepareView(View view, Menu menu) {
		headerTitleText.setText(menu.getName());
		// Ids 3010 to 3013 each yield a QuoteSpecificTypeContentHandler with that id as its quote
		// type, and 3014 uses the long-term handler. Any other id changes only the header title.
		switch (menu.getId()) {
		case 3010:
			// Created and prepared only once; after backClick clears the field, the next selection
			// builds a fresh handler.
			if (this.exchangeRateContentHandler == null) {
				this.exchangeRateContentHandler = new QuoteSpecificTypeContentHandler(
						context);
				this.exchangeRateContentHandler.setParentHandler(this);
				this.exchangeRateContentHandler
						.setQuoteType(3010);
				this.exchangeRateContentHandler.prepareView();
			}
			// The previous child is stopped before contentHandler is overwritten; otherwise its
			// refresh would keep running while another child is shown.
			stopCurrentRefreshTask();
			this.contentHandler = this.exchangeRateContentHandler;
			// Set again on every selection because a cached handler skips the creation block.
			this.contentHandler.setParentHandler(this);
			mainView = (LinearLayout) this.contentHandler.getView();
			headerTitleBackWrap.setOnClickListener(getBackClickListener());
			((QuoteActivity) (context))
					.setBackButtonClickListener(getBackClickListener());
			// The refresh started here is stopped by backClick or when another id replaces this
			// handler.
			this.contentHandler.startRefreshTask();
			((BaseActivity) context)
					.setActivityLifeCycleTransitionListener(this.contentHandler
							.getActivityLifeCycleTransitionListener());
			break;
		case 3011:
			if (this.nobleMetalContentHandler == null) {
				this.nobleMetalContentHandler = new QuoteSpecificTypeContentHandler(
						context);
				this.nobleMetalContentHandler.setParentHandler(this);
				this.nobleMetalContentHandler
						.setQuoteType(3011);
				this.nobleMetalContentHandler.prepareView();
			}
			stopCurrentRefreshTask();
			this.contentHandler = this.nobleMetalContentHandler;
			this.contentHandler.setParentHandler(this);
			mainView = (LinearLayout) this.contentHandler.getView();
			headerTitleBackWrap.setOnClickListener(getBackClickListener());
			((QuoteActivity) context)
					.setBackButtonClickListener(getBackClickListener());
			this.contentHandler.startRefreshTask();
			((BaseActivity) context)
					.setActivityLifeCycleTransitionListener(this.contentHandler
							.getActivityLifeCycleTransitionListener());
			break;
		case 3012:
			if (this.stockIndexContentHandler == null) {
				this.stockIndexContentHandler = new QuoteSpecificTypeContentHandler(
						context);
				this.stockIndexContentHandler.setParentHandler(this);
				this.stockIndexContentHandler
						.setQuoteType(3012);
				this.stockIndexContentHandler.prepareView();
			}
			stopCurrentRefreshTask();
			this.contentHandler = this.stockIndexContentHandler;
			this.contentHandler.setParentHandler(this);
			mainView = (LinearLayout) this.contentHandler.getView();
			headerTitleBackWrap.setOnClickListener(getBackClickListener());
			((QuoteActivity) context)
					.setBackButtonClickListener(getBackClickListener());
			this.contentHandler.startRefreshTask();
			((BaseActivity) context)
					.setActivityLifeCycleTransitionListener(this.contentHandler
							.getActivityLifeCycleTransitionListener());
			break;
		case 3013:
			if (this.bocYuanExchangeRateContentHandler == null) {
				this.bocYuanExchangeRateContentHandler = new QuoteSpecificTypeContentHandler(
						context);
				this.bocYuanExchangeRateContentHandler.setParentHandler(this);
				this.bocYuanExchangeRateContentHandler
						.setQuoteType(3013);
				this.bocYuanExchangeRateContentHandler.prepareView();
			}
			stopCurrentRefreshTask();
			this.contentHandler = this.bocYuanExchangeRateContentHandler;
			this.contentHandler.setParentHandler(this);
			mainView = (LinearLayout) this.contentHandler.getView();
			headerTitleBackWrap.setOnClickListener(getBackClickListener());
			((QuoteActivity) context)
					.setBackButtonClickListener(getBackClickListener());
			this.contentHandler.startRefreshTask();
			((BaseActivity) context)
					.setActivityLifeCycleTransitionListener(this.contentHandler
							.getActivityLifeCycleTransitionListener());
			break;
		case 3014:
			if (this.bocYuanLongTermExchangeRateContentHandler == null) {
				this.bocYuanLongTermExchangeRateContentHandler = new BocYuanLongTermExchangeRateContentHandler(
						context);
				this.bocYuanLongTermExchangeRateContentHandler
						.setParentHandler(this);
				this.bocYuanLongTermExchangeRateContentHandler.prepareView();
			}
			stopCurrentRefreshTask();
			this.contentHandler = this.bocYuanLongTermExchangeRateContentHandler;
			// Unlike ids 3010 to 3013, this branch starts no refresh task and leaves the
			// activity's lifecycle listener unchanged.
			mainView = (LinearLayout) this.contentHandler.getView();
			headerTitleBackWrap.setOnClickListener(getBackClickListener());
			((QuoteActivity) context)
					.setBackButtonClickListener(getBackClickListener());
			break;
		default:
			break;
		}
	}

	@Override
	public LinearLayout getView() {
		setViews(new View[] { headerTitleBackWrap, footerMenu });

		// Created once with fill-parent size. Later calls empty it and insert the current
		// mainView, so switching ids reuses the same frame; mainView comes from prepareView, which
		// has to run first.
		if (mainframe == null) {
			mainframe = new LinearLayout(context);
			mainframe
					.setLayoutParams(new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT,
							LinearLayout.LayoutParams.FILL_PARENT));

			mainframe.addView(mainView);
			return mainframe;
		} else {
			mainframe.removeAllViews();
			mainframe.addView(mainView);
			return mainframe;
		}
	}

	/**
	 * prepareView, startRefreshTask and stopRefreshTask are empty because refresh work belongs to
	 * the child handlers, which stopCurrentRefreshTask and prepareView drive directly.
	 */
	@Override
	public void prepareView() {
	}

	@Override
	public void startRefreshTask() {
	}

	@Override
	public void stopRefreshTask() {
	}

	/**
	 * The null check covers the first selection, when no child has been chosen yet.
	 */
	private void stopCurrentRefreshTask() {
		if (this.contentHandler != null) {
			this.contentHandler.stopRefreshTask();
		}
	}

	@Override
	public AbstractContentHandler getParentHandler() {
		return this.parentViewHandler;
	}

	@Override
	public void setParentHandler(AbstractContentHandler viewhBandler) {
		this.parentViewHandler = viewhBandler;
	}

	@Override
	public View.OnClickListener getBackClickListener() {
		return backClick;
	}

	/**
	 * Returns null; this handler installs lifecycle listeners on the activity directly instead.
	 */
	@Override
	public OnActivityLifeCycleTransitionListener getActivityLifeCycleTransitionListener() {
		return null;
	}

	/**
	 * Chart type and point count are written only when unset (the empty string), while the
	 * interval is reset to 1_MINUTE every time this handler is constructed.
	 */
	public void initLocalConfiguration() {
		// 设置缺省配置信息
		if (QuoteLocalConfigManager.getChartType(context).equals("")) {
			QuoteLocalConfigManager.setChartType(context, "Candle");
		}
		QuoteLocalConfigManager.setChartInterval(context, "1_MINUTE"); // 缺省显示分时图
		if (QuoteLocalConfigManager.getChartPoints(context).equals("")) {
			QuoteLocalConfigManager.setChartPoints(context, "60");
		}
	}

	/**
	 * Restores the parent handler's screen by clearing mainframe's parent and adding the parent
	 * handler's view, so mainframe must be attached and contentHandler and the parent handler must
	 * be non-null.
	 */
	private View.OnClickListener backClick = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			LinearLayout parent = (LinearLayout) mainframe.getParent();
			contentHandler.stopRefreshTask();
			Log.d("QuoteContnetViewHandler", "parent=" + parent);
			parent.removeAllViews();
			getParentHandler().getView();
			parent.addView(getParentHandler().getView());
			// Detaches this handler from the header and the activity, so later back presses do not
			// reach it until prepareView installs the listener again.
			headerTitleBackWrap.setOnClickListener(null);
			((QuoteActivity) context).setBackButtonClickListener(null);
			((QuoteActivity) context)
					.setActivityLifeCycleTransitionListener(null);
			Log.d("QuoteContentViewHandler", "back menu clicked");
			headerTitleText.setText(context.getString(R.string.quote));
			// Dropping every cached child means views and state are rebuilt on the next
			// prepareView.
			contentHandler = null;
			exchangeRateContentHandler = null;
			nobleMetalContentHandler = null;
			stockIndexContentHandler = null;
			bocYuanExchangeRateContentHandler = null;
			bocYuanLongTermExchangeRateContentHandler = null;
		}
	};

}
