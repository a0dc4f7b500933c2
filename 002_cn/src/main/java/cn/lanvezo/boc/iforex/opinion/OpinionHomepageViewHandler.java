/*
 * Builds the content of the opinion section's homepage and switches it when a submenu item is
 * clicked. The constructor picks the content view from the selected menu id: 5022 gives an
 * OpinionContentMoreViewHandler view, 202211 gives an AnalysisReportListViewHandler view, and any
 * other id gives an OpinionNormalListViewHandler view. menuOnClick updates the selection and, one
 * second later, replaces the main view and the top of OpinionActivity.backViewStack. reportOnClick
 * pushes the report library above the current page. refreshView matches the header to the selected
 * menu.
 */
package cn.lanvezo.boc.iforex.opinion;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.lanvezo.boc.iforex.BaseActivity;
import cn.lanvezo.boc.iforex.BaseViewHandler;
import cn.lanvezo.boc.iforex.BocApplication;
import cn.lanvezo.boc.iforex.IViewHandler;
import cn.lanvezo.boc.iforex.R;

import com.baidu.mobstat.StatService;

public class OpinionHomepageViewHandler extends BaseViewHandler implements
		IViewHandler {

	private static final String TAG = "OpinionListViewHandler";

	private final int OPINION_SUBMENU_MORE = 5022;

	private View view;

	public OpinionHomepageViewHandler(Activity context, boolean flag_no_header) {
		super(context);

		View[] viewToShow = { headerMenu, footerMenu };
		this.setViews(viewToShow);
		if (flag_no_header) {// false -- no need to call generateMenus()
			// menuOnClick is a field initializer that runs right after super(context), so it is
			// already set when it is passed here.
			generateMenus(menuOnClick);
		}

		// menuSelected must be non-null here; the click listener sets it before it builds a new
		// handler with flag false.
		if (menuSelected.getId() == OPINION_SUBMENU_MORE) {
			if (view == null) {
				OpinionContentMoreViewHandler moreViewHandler = new OpinionContentMoreViewHandler(
						context);
				view = moreViewHandler.getView();
				moreViewHandler.getView().setTag(
						R.integer.tag_abstract_view_handler, moreViewHandler);
			}
		} else if (menuSelected.getId() == 202211) {
			if (view == null) {
				AnalysisReportListViewHandler analysisReportListViewHandler = new AnalysisReportListViewHandler(
						context, true, false);
				view = analysisReportListViewHandler.getView();
				analysisReportListViewHandler.getView().setTag(
						R.integer.tag_abstract_view_handler,
						analysisReportListViewHandler);
			}
		} else {
			OpinionNormalListViewHandler opinionContentViewHandler = new OpinionNormalListViewHandler(
					context);
			view = opinionContentViewHandler.getView();
			opinionContentViewHandler.getView().setTag(
					R.integer.tag_abstract_view_handler,
					opinionContentViewHandler);
		}
	}

	private View.OnClickListener menuOnClick = new View.OnClickListener() {
		public void onClick(View v) {
			Log.d(TAG, "Clicked MENU ID = " + v.getTag());
			// Menu buttons must carry an Integer tag holding their menu id; any other tag makes
			// parseInt or the casts below throw.
			int clickedMenuId = Integer.parseInt(v.getTag().toString());
			menuSelected = BaseViewHandler.getMenuById(clickedMenuId);

			doAnimationOfMenuClick(v);
			Handler handler = new Handler();
			Runnable runnable = null;			
			if ((Integer) v.getTag() == OPINION_SUBMENU_MORE) {
				runnable = new Runnable() {
					@Override
					public void run() {

						OpinionListViewHandler opinionListViewHandler = new OpinionListViewHandler(
								context);
						((BaseActivity) context).mainView.removeAllViews();
						((BaseActivity) context).mainView
								.addView(opinionListViewHandler.getView());
						// Popping and then pushing keeps the stack depth unchanged, so switching
						// submenus replaces the current page instead of adding history.
						OpinionActivity.backViewStack.pop();
						OpinionActivity.backViewStack
								.push(opinionListViewHandler.getView());
						Log.d(TAG, "backViewStack="
								+ OpinionActivity.backViewStack.toString());
					}
				};
			} else if ((Integer) v.getTag() == 202211) {
				runnable = new Runnable() {
					@Override
					public void run() {
						AnalysisReportListViewHandler opinionHandler = new AnalysisReportListViewHandler(
								context, true, false);
						((BaseActivity) context).mainView.removeAllViews();
						((BaseActivity) context).mainView.addView(opinionHandler
								.getView());
						OpinionActivity.backViewStack.pop();
						OpinionActivity.backViewStack.push(opinionHandler
								.getView());
						opinionHandler.getView().setTag(
								R.integer.tag_abstract_view_handler,
								opinionHandler);
						Log.d(TAG, "backViewStack="
								+ OpinionActivity.backViewStack.toString());
					}
				};
			} else {
				runnable = new Runnable() {
					@Override
					public void run() {
						// Passing false skips generateMenus, and the new constructor reads the
						// menuSelected value set above to choose its content.
						OpinionHomepageViewHandler opinionContentViewHandler = new OpinionHomepageViewHandler(
								context, false);
						((BaseActivity) context).mainView.removeAllViews();
						((BaseActivity) context).mainView
								.addView(opinionContentViewHandler.getView());
						OpinionActivity.backViewStack.pop();
						OpinionActivity.backViewStack
								.push(opinionContentViewHandler.getView());
						opinionContentViewHandler.getView().setTag(
								R.integer.tag_abstract_view_handler,
								opinionContentViewHandler);
						Log.d(TAG, "backViewStack="
								+ OpinionActivity.backViewStack.toString());
					}
				};
			}

			// The swap runs 1000 ms later on the thread that created handler. menuSelected and the
			// statistics event below take effect at once.
			handler.postDelayed(runnable, 1000);

			// 百度统计--市场观点二级栏目点击次数
			if (BocApplication.BaiDuTongJi_Flag) {
				// The event id contains the menu id, so menu 202211 gives PVGetList_202211.
				StatService.onEvent(context, "PVGetList_"
						+ menuSelected.getId(), "get_list");
			}
		}
	};

	private View.OnClickListener reportOnClick = new View.OnClickListener() {
		public void onClick(View v) {

			AnalysisReportLibraryListViewHandler reportViewListHandler = new AnalysisReportLibraryListViewHandler(
					context, false, true);
			((BaseActivity) context).mainView.removeAllViews();
			((BaseActivity) context).mainView.addView(reportViewListHandler
					.getView());

			// There is no pop here, so the report library sits above the current page and one back
			// step returns to that page.
			OpinionActivity.backViewStack.push(reportViewListHandler.getView());
			reportViewListHandler.getView().setTag(
					R.integer.tag_abstract_view_handler, reportViewListHandler);
		}
	};

	public View getView() {
		return view;
	}

	public LinearLayout getParentView() {
		// Returns null if the view is not attached, and throws ClassCastException if the parent is
		// not a LinearLayout.
		return (LinearLayout) view.getParent();
	}

	@Override
	public void refreshView() {
		// Only menu 202211 shows the report button in the header, with the tactics title and the
		// report-library image wired to reportOnClick.
		if (menuSelected.getId() == 202211) {
			View[] viewToShow = { headerMenu, footerMenu, headerTitleReport };
			headerTitleText.setText(R.string.tactics);
			headerTitleReport.setOnClickListener(reportOnClick);
			ImageView reportImageView = ((ImageView) headerTitleReport
					.findViewById(R.id.header_title_report_btn));
			reportImageView.setImageResource(R.drawable.bocpressreportrepositorybutton);
			this.setViews(viewToShow);
		} else {
			View[] viewToShow = { headerMenu, footerMenu };
			this.setViews(viewToShow);
		}
	}
}
