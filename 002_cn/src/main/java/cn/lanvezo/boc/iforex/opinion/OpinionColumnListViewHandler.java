/*
 * Lists the sub-menus of the currently selected menu, taking the header title from that selection
 * at construction time, so BaseViewHandler.menuSelected must be set before construction. A tap
 * makes the tapped menu the new selection and replaces the activity's main view. The replacement
 * is another column list if the tapped menu has children, otherwise an opinion list. Either way
 * the new view is pushed onto OpinionActivity's back stack, so a later back press can step out of
 * it.
 */
package cn.lanvezo.boc.iforex.opinion;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.lanvezo.boc.iforex.BaseActivity;
import cn.lanvezo.boc.iforex.BaseViewHandler;
import cn.lanvezo.boc.iforex.IViewHandler;
import cn.lanvezo.boc.iforex.R;
import cn.lanvezo.boc.iforex.component.Menu;

import java.util.List;

public class OpinionColumnListViewHandler extends BaseViewHandler implements IViewHandler  {
	private static final String TAG = "NewsColumnListViewHandler";
	private ListView view;
	/**
	 * Holds the same list the adapter shows, so a click position indexes straight into it.
	 */
	private List<Menu> columnList = null;

	public OpinionColumnListViewHandler(Activity context) {
		super(context);
		View[] viewToShow = {headerMenu, footerMenu};
		this.setViews(viewToShow);
		
		Log.d(TAG, BaseViewHandler.menuSelected.getName());
		headerTitleText.setText(BaseViewHandler.menuSelected.getName());
			
		// 分栏、新闻列表（使用布局文件）
		view = (ListView) inflater.inflate(R.layout.common_list_view, null);
		view.setDrawingCacheEnabled(false);

		// 列表、创建适配器、绑定UI
		columnList = BaseViewHandler.getSubMenusById(BaseViewHandler.menuSelected.getId());
		OpinionColumnListAdapter dataListAdapter = new OpinionColumnListAdapter(context);
		dataListAdapter.setmData(columnList);
		view.setAdapter(dataListAdapter);
		
		//设置Item点击事件处理
		view.setOnItemClickListener(listItemClick);
	}
	
	@Override
	public void refreshView() {
	}

	public ListView getView() {
		return view;
	}

	private AdapterView.OnItemClickListener listItemClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
			Log.d(TAG, "Menu clicked = " + columnList.get(position).getName());
			
			int clickedMenuId = columnList.get(position).getId();
			// The selection must change before the next handler is built, because a nested
			// column-list constructor reads menuSelected for its title and its sub-menus.
			menuSelected = getMenuById(clickedMenuId);
			
			// Menus with children open one more level of columns; leaf menus open their opinion
			// list, so the drill-down can go to any depth before reaching posts.
			if(menuSelected.hasChildren()){
				OpinionColumnListViewHandler columnListViewHandler = new OpinionColumnListViewHandler(context);
				((BaseActivity)context).mainView.removeAllViews();
				((BaseActivity)context).mainView.addView(columnListViewHandler.getView());		
				//push current opinion column view in backViewStack
				OpinionActivity.backViewStack.push(columnListViewHandler.getView());
				BaseViewHandler.debugPrintBackViewStack(context,TAG);
			}else{
				OpinionListViewHandler opinionListViewHandler = new OpinionListViewHandler(context);
				((BaseActivity)context).mainView.removeAllViews();
				((BaseActivity)context).mainView.addView(opinionListViewHandler.getView());				
				//push news list view in backViewStack
				OpinionActivity.backViewStack.push(opinionListViewHandler.getView());
				Log.d(TAG, "backViewStack=" + OpinionActivity.backViewStack.toString());
			}
		}
	};
}
