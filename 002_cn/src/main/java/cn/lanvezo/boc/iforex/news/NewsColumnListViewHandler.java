/*
 * Lists the sub-columns of the currently selected menu, and a tap opens either a deeper column
 * list or a news list. Navigation runs through the static menuSelected and
 * NewsActivity.backViewStack. A list tap sets menuSelected and pushes the new view. A header menu
 * tap waits for the indicator animation, then replaces the top column view or pushes a news list.
 * Each new page replaces everything in the activity's mainView.
 */
package cn.lanvezo.boc.iforex.news;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.lanvezo.boc.iforex.AndroidGlobalParams;
import cn.lanvezo.boc.iforex.BaseActivity;
import cn.lanvezo.boc.iforex.BaseViewHandler;
import cn.lanvezo.boc.iforex.BocApplication;
import cn.lanvezo.boc.iforex.IViewHandler;
import cn.lanvezo.boc.iforex.OnItemClickListenerEx;
import cn.lanvezo.boc.iforex.R;
import cn.lanvezo.boc.iforex.component.Menu;

import com.baidu.mobstat.StatService;

import java.util.List;

/**
 * 资讯栏目列表
 */
public class NewsColumnListViewHandler extends BaseViewHandler implements IViewHandler
{
	private static final String TAG = "NewsColumnListViewHandler";
	
	private ListView view;
	private List<Menu> columnList = null;
	
	public NewsColumnListViewHandler(Activity activity, boolean menuGen)
	{
		super(activity);
		
		// The dialog is dismissed after the fixed ANIMATION_DURATION_500_MS delay below, not on
		// any load event; the list itself is built synchronously in this constructor.
		final ProgressDialog dialog = ProgressDialog.show(context, "", context.getText(R.string.loading), true );
		
		headerTitleText.setText(context.getString(R.string.news));
		if(menuGen){
			// Nested column lists built by this class's own listeners pass false, so header menus
			// are not rebuilt for them. menuOnClick is a field initializer, so it is already set
			// when this body runs.
			generateMenus(menuOnClick);
		}
		view = (ListView)inflater.inflate(R.layout.common_list_view, null);
		view.setDrawingCacheEnabled(false);

		// Reads menuSelected at construction, so the list shows the children of whatever menu was
		// selected just before this handler was built.
		columnList = BaseViewHandler.getSubMenusById(menuSelected.getId());
		
		NewsColumnListAdapter columnListAdapter = new NewsColumnListAdapter(context);
		// The adapter and the click listener share columnList, so a click position indexes the
		// same entry that was drawn.
		columnListAdapter.setmData(columnList);

		view.setAdapter(columnListAdapter);
		view.setOnItemClickListener(listItemClick);

		view.setTag(R.integer.tag_head_title, context.getString(R.string.news));

		new Handler().postDelayed(new Runnable() {
			public void run() {
				dialog.dismiss();
			}
		}, AndroidGlobalParams.ANIMATION_DURATION_500_MS);
	}
	
	/**
	 * Field initializer: it runs after super(activity), so context is set. The wrapper receives
	 * menuSelected as it stood when this handler was built, not a value chosen by a later tap.
	 */
	private AdapterView.OnItemClickListener listItemClick = new OnItemClickListenerEx(context, menuSelected, NewsColumnListViewHandler.this, new AdapterView.OnItemClickListener()
	{
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,long arg3) {
			//记录用户点击的栏目
			Log.d(TAG, "Clicked COLUMN(ID=" + columnList.get(position).getId() + ", Name=" + columnList.get(position).getName() + ")");

			// 设置当前点击栏目
			int clickedMenuId = columnList.get(position).getId();
			// Replaces the static selection with the full menu found by id; its hasChildren result
			// then picks a deeper column list or a news list.
			menuSelected = getMenuById(clickedMenuId);
			
			if(menuSelected.hasChildren())
			{
				// 显示资讯栏目子目录
				NewsColumnListViewHandler handler = new NewsColumnListViewHandler(context, false);
				((BaseActivity)context).mainView.removeAllViews();
				((BaseActivity)context).mainView.addView(handler.getView());
				
				//将新界面放入backViewStack栈中
				NewsActivity.backViewStack.push(handler.getView());
			}
			else
			{
				// 显示资讯列表页面
				NewsListViewHandler handler = new NewsListViewHandler(context, true, true);
				((BaseActivity)context).mainView.removeAllViews();
				((BaseActivity)context).mainView.addView(handler.getView());

				//将新界面放入backViewStack栈中
				NewsActivity.backViewStack.push(handler.getView());
			}
			// Logs the stack after the new view has been pushed, so the log shows the grown stack.
			debugPrintBackViewStack(context, TAG);
			
			if (BocApplication.BaiDuTongJi_Flag) {
				StatService.onEvent(context, "news_menu", columnList.get(position).getName());
			}
		}
	});
	
	private View.OnClickListener menuOnClick = new View.OnClickListener() {
		@Override
		public void onClick(final View v) {
			// Puts the indicator back at its start margin before the click animation runs.
			restoreInitIndicatorMargin();
			
			// Header menu views carry their menu id as a tag; a tag that is not numeric throws
			// NumberFormatException.
			int clickedMenuId = Integer.parseInt(v.getTag().toString());
			Log.d(TAG, "Clicked MENU(ID=" + clickedMenuId + ", Name=" + getMenuById(clickedMenuId).getName());
			menuSelected = getMenuById(clickedMenuId);
			

			doAnimationOfMenuClick(v);

    		// 延迟显示子栏目或资讯列表，使动画能够顺畅播放
            new Handler().postDelayed(new Runnable() {
                
               @Override
               public void run() {
                   // Runs ANIMATION_MENU_INDICATOR_MOVE_MS + 10 ms after the click and reads
                   // menuSelected as set by this click.
                   if (menuSelected.hasChildren()) {
                       //显示栏目子目录
                       NewsColumnListViewHandler handler = new NewsColumnListViewHandler(context, false);
                       ((BaseActivity)context).mainView.removeAllViews();
                       ((BaseActivity)context).mainView.addView(handler.getView());

                       //将当前界面移出backViewStack栈，并放入新界面
                       if (NewsActivity.backViewStack.size() > 0) {
                    	   // Pop then push replaces the top entry, so a stack of [root, A] becomes
                    	   // [root, B]. The news-list branch pushes without popping, so the stack
                    	   // grows by one.
                    	   NewsActivity.backViewStack.pop();
                       }
                       NewsActivity.backViewStack.push(handler.getView());

                   } else {
                       //显示资讯列表页面
                       NewsListViewHandler handler = new NewsListViewHandler(context, false, true);
                       ((BaseActivity)context).mainView.removeAllViews();
                       ((BaseActivity)context).mainView.addView(handler.getView());

                       //将新界面放入backViewStack栈中
                       NewsActivity.backViewStack.push(handler.getView());
                   }

               }
            }, AndroidGlobalParams.ANIMATION_MENU_INDICATOR_MOVE_MS + 10);	// 菜单栏 indicator 移动画完毕，跳转至下一层界面
			
			// Runs right after scheduling and before the delayed Runnable, so it logs the stack as
			// it was before this click changes it.
			debugPrintBackViewStack(context, TAG);
		}
   };

	@Override
	public ListView getView() {
		return view;
	}

	@Override
	public void refreshView() {
		View[] viewToShow = new View[]{
            	headerMenu,
            	footerMenu
            };
		setViews(viewToShow);
		
	}
	
	/**
	 * 将资讯主页菜单 indicator 外边距复原
	 */
	private void restoreInitIndicatorMargin() {
		RelativeLayout.LayoutParams lpIndicator = (RelativeLayout.LayoutParams)headerMenuIndicator.getLayoutParams();  
		// Layout margins are in pixels. The static initLeftMarginOfHeaderMenuIndicator is set to
		// the same 45, so both agree on the start position.
		lpIndicator.leftMargin = 45;
		headerMenuIndicator.setLayoutParams(lpIndicator);
		
		BaseViewHandler.initLeftMarginOfHeaderMenuIndicator = 45;	// 设为初始值
	}
}
