/*
 * Builds the pull-to-refresh list page of flash news and wires its loading, menu and navigation
 * behaviour. The constructor picks the header and footer views, inflates the list, attaches a
 * hidden more footer and an empty adapter, and starts the first ListViewAsynHandler load.
 * Pull-to-refresh and the more footer start further loads of the same kind. A menu click stores
 * the chosen menu in the static menuSelected, then after the indicator animation swaps the
 * activity's main view and records the new view on NewsActivity.backViewStack.
 */
package cn.lanvezo.boc.iforex.news.flash;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.lanvezo.boc.iforex.AndroidGlobalParams;
import cn.lanvezo.boc.iforex.BaseActivity;
import cn.lanvezo.boc.iforex.BaseViewHandler;
import cn.lanvezo.boc.iforex.BocApplication;
import cn.lanvezo.boc.iforex.IViewHandler;
import cn.lanvezo.boc.iforex.ListViewAsynHandler;
import cn.lanvezo.boc.iforex.R;
import cn.lanvezo.boc.iforex.more.morecontenthandler.personalinfocontenthandler.PersonalInfoNotLogedInViewHandler;
import cn.lanvezo.boc.iforex.more.morecontenthandler.personalinfocontenthandler.PersonalInfoVIPServicesViewHandler;
import cn.lanvezo.boc.iforex.news.NewsActivity;
import cn.lanvezo.boc.iforex.news.NewsColumnSectionListViewHandler;
import cn.lanvezo.boc.iforex.news.NewsDataAsynHandler;
import cn.lanvezo.boc.iforex.news.NewsListFlashAdapter;
import cn.lanvezo.boc.iforex.news.NewsListViewHandler;
import cn.lanvezo.boc.iforex.opinion.AnalysisReportSectionListViewHandler;

import com.baidu.mobstat.StatService;
import com.dranobex.boc.pojo.data.Post;
import com.markupartist.android.widget.PullToRefreshListView;

import java.util.ArrayList;

public class NewsFlashListViewHandler extends BaseViewHandler implements IViewHandler
{
  private PullToRefreshListView view;
  private static final String TAG = "NewsFlashListViewHandler";
  /**
   * When true, the footer menu and news footer are shown along with the back header; set once in
   * the constructor.
   */
  private boolean isShowBackMenu = false;

  public NewsFlashListViewHandler(Activity activity, boolean menuGen, boolean isShowBackMenu)
  {
    super(activity);
    this.isShowBackMenu = isShowBackMenu;
    Log.d("NewsFlashListViewHandler", "Hi, I'm here!");
    View[] tmpViews = null;
    // Same choice as refreshView, except that refreshView also shows headerMenu in the back-menu
    // case.
    if (this.isShowBackMenu) {
      tmpViews = new View[] { headerTitleBackWrap, footerMenu, footerNews };
      setViews(tmpViews);
    } else {
      tmpViews = new View[] { headerTitleBackWrap };
      setViews(tmpViews);
    }

    if (menuGen)
    {
      // The generated menu buttons get menuOnClick, which reads each button's tag as its menu id.
      generateMenus(this.menuOnClick);
    }

    adjustIndicator();

    headerTitleText.setText("快讯");

    this.view = ((PullToRefreshListView)inflater.inflate(R.layout.list_view_with_pull_to_refresh, null));
    this.view.setDrawingCacheEnabled(false);

    // Tags the more footer with a first fetch range of 0 to 20 and with the menu selected at this
    // moment.
    this.listMoreFooterView.setTag(R.integer.tag_fetch_more_index_begin, Integer.valueOf(0));
    this.listMoreFooterView.setTag(R.integer.tag_fetch_more_index_end, Integer.valueOf(20));
    this.listMoreFooterView.setTag(R.integer.tag_fetch_more_menu_selected, menuSelected);

    this.listMoreFooterView.setOnClickListener(this.moreOnClick);
    this.listMoreFooterView.setVisibility(View.GONE);

    // The footer is added before setAdapter, which ListView on older Android versions requires.
    this.view.addFooterView(this.listMoreFooterView);

    this.view.setOnRefreshListener(this.onListRefresh);

    NewsListFlashAdapter listAdapter = new NewsListFlashAdapter(this.context, new ArrayList<>());
    this.view.setAdapter(listAdapter);

    // The three loaders in this class differ only in their two boolean arguments: true,false here
    // while the adapter is still empty, false,true on pull-to-refresh, and false,false from the
    // more footer. All of them pass this footer, list, context and 6010.
    ListViewAsynHandler listViewAsynLoader = new ListViewAsynHandler(this.listMoreFooterView, this.view, this.context, true, false, 6010);
    listViewAsynLoader.execute();

    // Stores the chosen view set and the current menu's name on the list view under their tag
    // keys.
    this.view.setTag(R.integer.tag_view_to_show, tmpViews);
    this.view.setTag(R.integer.tag_head_title, menuSelected.getName());
  }

  private void adjustIndicator()
  {
    RelativeLayout.LayoutParams indicatorParam = (RelativeLayout.LayoutParams)headerMenuIndicator.getLayoutParams();
    // This page's indicator starts at 27 and the shared initLeftMarginOfHeaderMenuIndicator is set
    // to match; restoreInitIndicatorMargin puts both back to 45 when a menu is clicked.
    indicatorParam.leftMargin = 27;
    headerMenuIndicator.setLayoutParams(indicatorParam);
    BaseViewHandler.initLeftMarginOfHeaderMenuIndicator = 27;
  }

  private View.OnClickListener menuOnClick = new View.OnClickListener()
  {
    @Override
    public void onClick(View v)
    {
      NewsFlashListViewHandler.this.restoreInitIndicatorMargin();
      // Menu buttons carry their menu id in the tag; a tag that isn't a number throws
      // NumberFormatException here.
      int iTmpMenuId = Integer.parseInt(v.getTag().toString());
      Log.d("NewsFlashListViewHandler", "Clicked MENU(ID=" + iTmpMenuId + ", Name=" + NewsFlashListViewHandler.getMenuById(iTmpMenuId).getName());
      // Static, so the selection outlives this handler and is what the delayed task below reads.
      NewsFlashListViewHandler.menuSelected = NewsFlashListViewHandler.getMenuById(iTmpMenuId);

      NewsFlashListViewHandler.this.doAnimationOfMenuClick(v);

      // The view swap is posted to the calling thread's looper and runs 10 ms after the indicator
      // animation time, so the animation plays before the page is replaced.
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          if (NewsFlashListViewHandler.menuSelected.hasChildren())
          {
            // Menus with children open a section list, except the one with id 2022, which opens
            // the analysis report list instead.
            if (NewsFlashListViewHandler.menuSelected.getId() == 2022) {
              System.out.println("点击分析报告菜单");
              AnalysisReportSectionListViewHandler reportListHandler = new AnalysisReportSectionListViewHandler(NewsFlashListViewHandler.this.context, false);
              ((BaseActivity)NewsFlashListViewHandler.this.context).mainView.removeAllViews();
              ((BaseActivity)NewsFlashListViewHandler.this.context).mainView.addView(reportListHandler.getView());

              // For section lists the top of the back stack is replaced, popped if present and
              // then pushed, so the stack does not grow.
              if (NewsActivity.backViewStack.size() > 0) {
                NewsActivity.backViewStack.pop();
              }
              NewsActivity.backViewStack.push(reportListHandler.getView());
              reportListHandler.getView().setTag(R.integer.tag_abstract_view_handler, reportListHandler);
            } else {
              NewsColumnSectionListViewHandler sectionListHandler = new NewsColumnSectionListViewHandler(NewsFlashListViewHandler.this.context, false);
              ((BaseActivity)NewsFlashListViewHandler.this.context).mainView.removeAllViews();
              ((BaseActivity)NewsFlashListViewHandler.this.context).mainView.addView(sectionListHandler.getView());

              if (NewsActivity.backViewStack.size() > 0) {
                NewsActivity.backViewStack.pop();
              }
              NewsActivity.backViewStack.push(sectionListHandler.getView());
              sectionListHandler.getView().setTag(R.integer.tag_abstract_view_handler, sectionListHandler);
            }
          }
          else {
            // A menu without children opens a plain news list, pushed on top without a pop, so the
            // back stack grows by one.
            NewsListViewHandler newsList = new NewsListViewHandler(NewsFlashListViewHandler.this.context, true, false);
            ((BaseActivity)NewsFlashListViewHandler.this.context).mainView.removeAllViews();
            ((BaseActivity)NewsFlashListViewHandler.this.context).mainView.addView(newsList.getView());

            NewsActivity.backViewStack.push(newsList.getView());
            newsList.getView().setTag(R.integer.tag_abstract_view_handler, newsList);
          }
        }
      }
      , AndroidGlobalParams.ANIMATION_MENU_INDICATOR_MOVE_MS + 10);

      // Runs right away, before the delayed swap, so it prints the stack as it was before this
      // click.
      NewsFlashListViewHandler.debugPrintBackViewStack(NewsFlashListViewHandler.this.context, "NewsFlashListViewHandler");

      // Statistics events are sent only when the application's Baidu flag is on.
      if (BocApplication.BaiDuTongJi_Flag)
      {
        StatService.onEvent(NewsFlashListViewHandler.this.context, "NVGetList_" + iTmpMenuId, "get_list");
      }
    }
  };
  private PullToRefreshListView.OnRefreshListener onListRefresh = new PullToRefreshListView.OnRefreshListener()
  {
    @Override
    public void onRefresh()
    {
      ListViewAsynHandler listViewAsynLoader = new ListViewAsynHandler(NewsFlashListViewHandler.this.listMoreFooterView, NewsFlashListViewHandler.this.view, NewsFlashListViewHandler.this.context, false, true, 6010);

      listViewAsynLoader.execute();
    }
  };

  private AdapterView.OnItemClickListener listItemClick = new AdapterView.OnItemClickListener()
  {
    @Override
    public void onItemClick(AdapterView<?> parent, View clickedView, int position, long id)
    {
      // The loader gets the clicked position and the list, and a reference to this handler through
      // setControlViewHandler.
      NewsDataAsynHandler itemClickLoader = new NewsDataAsynHandler(position, NewsFlashListViewHandler.this.context.getString(R.string.loading), parent, NewsFlashListViewHandler.this.context, true);

      itemClickLoader.setControlViewHandler(NewsFlashListViewHandler.this);
      itemClickLoader.execute();

      if (BocApplication.BaiDuTongJi_Flag)
      {
        // The post is fetched by adapter position to build the event label from the menu name, the
        // author and the id.
        Post post = (Post)parent.getItemAtPosition(position);
        StatService.onEvent(NewsFlashListViewHandler.this.context, "news_list", "点击文章_" + NewsFlashListViewHandler.menuSelected.getName() + "_" + post.getAuthor() + "_" + post.getId());
      }
    }
  };

  private View.OnClickListener moreOnClick = new View.OnClickListener()
  {
    @Override
    public void onClick(View v)
    {
      ListViewAsynHandler listViewAsynLoader = new ListViewAsynHandler(NewsFlashListViewHandler.this.listMoreFooterView, NewsFlashListViewHandler.this.view, NewsFlashListViewHandler.this.context, false, false, 6010);

      listViewAsynLoader.execute();
    }
  };

  private void restoreInitIndicatorMargin()
  {
    RelativeLayout.LayoutParams indicatorParam = (RelativeLayout.LayoutParams)headerMenuIndicator.getLayoutParams();
    indicatorParam.leftMargin = 45;
    headerMenuIndicator.setLayoutParams(indicatorParam);
    BaseViewHandler.initLeftMarginOfHeaderMenuIndicator = 45;
  }

  @Override
  public PullToRefreshListView getView()
  {
    return this.view;
  }

  @Override
  public void refreshView()
  {
    // The item click listener is attached here rather than in the constructor, so rows don't react
    // to clicks until refreshView has run.
    this.view.setOnItemClickListener(this.listItemClick);

    View[] tmpViews = null;
    if (this.isShowBackMenu) {
      tmpViews = new View[] { headerTitleBackWrap, headerMenu, footerMenu, footerNews };
      setViews(tmpViews);
    } else {
      tmpViews = new View[] { headerTitleBackWrap };
      setViews(tmpViews);
    }
  }

  @Override
  public void forwardToPurchase()
  {
    IViewHandler purchaseHandler = new PersonalInfoVIPServicesViewHandler(this.context);
    View purchaseView = purchaseHandler.getView();
    // Swaps this list for the VIP services view inside the same parent, which must be a
    // LinearLayout or the cast throws, then records the new view and handler on the back stack.
    LinearLayout parent = (LinearLayout)this.view.getParent();
    parent.removeView(this.view);
    parent.addView(purchaseView);

    pushToBackViewStack(this.context, purchaseView, purchaseHandler, "NewsFlashListViewHandler");
  }

  @Override
  public void forwardToLogin()
  {
    IViewHandler loginHandler = new PersonalInfoNotLogedInViewHandler(this.context);
    View loginView = loginHandler.getView();
    // Same swap as forwardToPurchase, using the not-logged-in personal info view.
    LinearLayout parent = (LinearLayout)this.view.getParent();
    parent.removeView(this.view);
    parent.addView(loginView);

    pushToBackViewStack(this.context, loginView, loginHandler, "NewsFlashListViewHandler");
  }
}
