/*
 * Builds a pull-to-refresh list of media posts for the selected menu and loads it through
 * ListViewAsynHandler tasks: one runs at construction, one on each footer "more" click and one on
 * each pull-to-refresh. The footer view carries the fetch range and the selected menu as tags and
 * is handed to every task. Menu clicks set the inherited menuSelected and menuParentSelected, then
 * after the indicator animation replace the activity's main view with a new handler for that
 * column. Tapping a row starts a MediaDataAsynHandler with this handler as its control handler.
 * forwardToPurchase and forwardToLogin swap the list out of its parent for another screen and push
 * that screen onto the back stack.
 */
package cn.lanvezo.boc.iforex.media;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.lanvezo.boc.iforex.AndroidGlobalParams;
import cn.lanvezo.boc.iforex.BaseActivity;
import cn.lanvezo.boc.iforex.BaseViewHandler;
import cn.lanvezo.boc.iforex.BocApplication;
import cn.lanvezo.boc.iforex.IViewHandler;
import cn.lanvezo.boc.iforex.ListViewAsynHandler;
import cn.lanvezo.boc.iforex.R;
import cn.lanvezo.boc.iforex.more.morecontenthandler.personalinfocontenthandler.PersonalInfoNotLogedInViewHandler;
import cn.lanvezo.boc.iforex.more.morecontenthandler.personalinfocontenthandler.PersonalInfoVIPServicesViewHandler;

import com.baidu.mobstat.StatService;
import com.markupartist.android.widget.PullToRefreshListView;

import java.util.ArrayList;

public class MediaListViewHandler extends BaseViewHandler implements
		IViewHandler {
	private static final String TAG = "MediaListViewHandler";

	private PullToRefreshListView view;

	public MediaListViewHandler(Activity activity, boolean menuGen) {
		super(activity);

		View[] viewToShow = {headerMenu, footerMenu, headerTitleBackWrap};
		setViews(viewToShow);
		headerTitleText.setText(menuParentSelected.getName());

		// Inflating against mainView with attachToRoot false gives the list layout params for
		// mainView's type without attaching it; whoever calls getView adds it.
		view = (PullToRefreshListView) inflater.inflate(
				R.layout.list_view_with_pull_to_refresh,
				((BaseActivity) activity).mainView,
				false);

		view.setOnItemClickListener(listItemClick);

		// The first range is 0 to the menu's fetch size; with a fetch size of 20 the footer starts
		// tagged 0 and 20.
		listMoreFooterView.setTag(
				R.integer.tag_fetch_more_index_begin,
				Integer.valueOf(0));
		listMoreFooterView.setTag(
				R.integer.tag_fetch_more_index_end,
				Integer.valueOf(menuSelected.getFetchSize()));
		listMoreFooterView.setTag(
				R.integer.tag_fetch_more_menu_selected,
				menuSelected);
		listMoreFooterView.setOnClickListener(moreOnClick);
		listMoreFooterView.setVisibility(View.GONE);
		// The footer is added before setAdapter because ListView on older Android rejects
		// addFooterView once an adapter is set.
		view.addFooterView(listMoreFooterView);

		// Handlers created from a menu click pass false, so the menu bar built by the first screen
		// is not rebuilt.
		if (menuGen) {
			generateMenus(menuOnClick);
		}

		view.setOnRefreshListener(onListRefresh);

		// The adapter starts empty; the task below fills it.
		MediaListAdapter mediaListAdapter = new MediaListAdapter(context, new ArrayList<>());
		view.setAdapter(mediaListAdapter);
		// The three task call sites differ only in the last two flags: true,false here,
		// false,false for "more" and false,true for pull-to-refresh.
		ListViewAsynHandler listViewAsynHandler =
				new ListViewAsynHandler(
						listMoreFooterView,
						view,
						context,
						true,
						false);
		listViewAsynHandler.execute();

		// The header set and title travel with the list view as tags.
		view.setTag(R.integer.tag_view_to_show, viewToShow);
		view.setTag(R.integer.tag_head_title, menuParentSelected.getName());
	}

	@Override
	public ListView getView() {
		return view;
	}

	@Override
	public void refreshView() {

	}

	private View.OnClickListener menuOnClick =
			new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The menu id comes from the clicked view's tag string; a non-numeric tag
					// throws NumberFormatException, which this listener does not catch.
					int clickedMenuId = Integer.parseInt(v.getTag().toString());
					
					Log.d(TAG, "Clicked MENU(ID=" + clickedMenuId + ", Name=" + getMenuById(clickedMenuId).getName());
					// Both fields are set before the delayed switch, which tests menuSelected's
					// id.
					menuSelected = getMenuById(clickedMenuId);
					menuParentSelected = menuSelected.getParentMenu();
					doAnimationOfMenuClick(v);

					// The swap waits the indicator animation time plus 10 ms so the animation
					// finishes before the view is replaced.
					new Handler().postDelayed(new Runnable() {
						public void run() {
							if (menuSelected.getId() == AndroidGlobalParams.COLUMN_ID_VIDEO_LIVE) {
								MediaLiveVideoListViewHandler handler = new MediaLiveVideoListViewHandler(context, false);
								((BaseActivity) context).mainView.removeAllViews();
								((BaseActivity) context).mainView.addView(handler.getView());
							} else {
								MediaListViewHandler handler = new MediaListViewHandler(context, false);
								((BaseActivity) context).mainView.removeAllViews();
								((BaseActivity) context).mainView.addView(handler.getView());
							}
							
						}
					}, AndroidGlobalParams.ANIMATION_MENU_INDICATOR_MOVE_MS + 10);

					// The event id joins the column id, so column 5 reports "MVGetList_5".
					if (BocApplication.BaiDuTongJi_Flag) {
						StatService.onEvent(context, "MVGetList_" + menuSelected.getId(), "get_list");
					}
				}
			};

	private AdapterView.OnItemClickListener listItemClick =
			new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(
						AdapterView<?> parent,
						View itemView,
						int position,
						long id)
				{
					try {
						Log.d(TAG, "view.getFirstVisiblePosition()=" + view.getFirstVisiblePosition() +
								", view.getLastVisiblePosition()=" + view.getLastVisiblePosition());
						// A row without the post-id tag throws NullPointerException and a
						// non-numeric tag throws NumberFormatException; both are caught below, so
						// such a tap only prints a stack trace.
						long mediaId = Long.parseLong((itemView.getTag(R.integer.tag_post_id).toString()));

						Log.d(TAG, "Media clicked, ID=" + mediaId);
						MediaDataAsynHandler mediaPlayerAsynHandler =
								new MediaDataAsynHandler(
										context,
										mediaId);
						// This handler is given to the task as its control handler, the
						// IViewHandler carrying forwardToPurchase and forwardToLogin.
						mediaPlayerAsynHandler.setControlViewHandler(MediaListViewHandler.this);
						mediaPlayerAsynHandler.execute();

						if (BocApplication.BaiDuTongJi_Flag) {
							StatService.onEvent(context, "media_play", "播放_" + menuSelected.getName() + "_" + mediaId);
						}
					} catch (NumberFormatException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			};

	private View.OnClickListener moreOnClick =
			new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Log.d(TAG, "view.getFirstVisiblePosition()=" + view.getFirstVisiblePosition() +
							", view.getLastVisiblePosition()=" + view.getLastVisiblePosition());
					ListViewAsynHandler listViewAsynHandler =
							new ListViewAsynHandler(
									listMoreFooterView,
									view,
									context,
									false,
									false);
					listViewAsynHandler.execute();

					if (BocApplication.BaiDuTongJi_Flag) {
						StatService.onEvent(context, "MVGetList_" + menuSelected.getId(), "more_list");
					}
				}
			};

	private PullToRefreshListView.OnRefreshListener onListRefresh =
			new PullToRefreshListView.OnRefreshListener() {
				@Override
				public void onRefresh() {
					ListViewAsynHandler listViewAsynHandler =
							new ListViewAsynHandler(
									listMoreFooterView,
									view,
									context,
									false,
									true);
					listViewAsynHandler.execute();

					if (BocApplication.BaiDuTongJi_Flag) {
						StatService.onEvent(context, "MVGetList_" + menuSelected.getId(), "more_list");
					}
				}
			};

	@Override
	public void forwardToPurchase() {
		IViewHandler handler = new PersonalInfoVIPServicesViewHandler(context);
		View purchaseView = handler.getView();
		// The list must currently sit in a LinearLayout; any other parent throws
		// ClassCastException here.
		LinearLayout parent = (LinearLayout) view.getParent();
		parent.removeView(view);
		parent.addView(purchaseView);

		// The new screen and its handler go on the back stack labelled with this class's name.
		pushToBackViewStack(context, purchaseView, handler, "MediaListViewHandler");
	}

	@Override
	public void forwardToLogin() {
		IViewHandler handler = new PersonalInfoNotLogedInViewHandler(context);
		View loginView = handler.getView();
		LinearLayout parent = (LinearLayout) view.getParent();
		parent.removeView(view);
		parent.addView(loginView);

		pushToBackViewStack(context, loginView, handler, "MediaListViewHandler");
	}
}
