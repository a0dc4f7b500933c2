/*
 * Builds the root screen of the More tab, a list of six fixed entries bound through
 * MoreColumnListAdapter: personal info, message center, help, about, disclaimer and feedback.
 * Tapping an entry takes this list out of its parent layout and puts in a MoreContentViewHandler
 * view prepared for that entry. The new view is also pushed onto MoreActivity.backViewStack.
 * refreshView redraws the header, the footer and the personal-info label, whose text reflects the
 * current login state.
 */
package cn.lanvezo.boc.iforex.more;

import android.app.Activity;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.lanvezo.boc.iforex.AndroidGlobalParams;
import cn.lanvezo.boc.iforex.BaseViewHandler;
import cn.lanvezo.boc.iforex.BocApplication;
import cn.lanvezo.boc.iforex.IViewHandler;
import cn.lanvezo.boc.iforex.R;
import cn.lanvezo.boc.iforex.component.Menu;
import cn.lanvezo.boc.iforex.more.morecontenthandler.personalinfocontenthandler.PersonalInfoLocalDataManager;

import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.List;

public class MoreColumnListViewHandler extends BaseViewHandler implements IViewHandler {
	public static final String TAG = "MoreColumnListViewHandler";
	/**
	 * Static, so it holds the most recently opened content handler across all instances; each tap
	 * on an item replaces it.
	 */
	public static MoreContentViewHandler handler = null;
	private ListView view;
	private List<Menu> columnList = new ArrayList<Menu>();
	MoreColumnListAdapter columnListAdapter = null;
	
	/**
	 * Kept as a field so refreshView can rewrite the personal-info label; its name is set only by
	 * setPersonalInfoMenuState, and only as HTML.
	 */
	private Menu personal_info_menu = null;
	private Menu msg_center_menu = null;
	
	public MoreColumnListViewHandler(Activity activity){
		super(activity);

		personal_info_menu = new Menu();
		personal_info_menu.setId(AndroidGlobalParams.COLUMN_ID_MORE_PERSONAL_INFO);
		columnList.add(personal_info_menu);

		msg_center_menu = new Menu();
		// Uses the operation-type id rather than a COLUMN_ID constant because
		// MoreContentViewHandler switches on this id to open the message center.
		msg_center_menu.setId(AndroidGlobalParams.OPER_TYPE_GETPUSHNOTIFICATIONLIST);
		msg_center_menu.setName(context.getString(R.string.message_center));
		columnList.add(msg_center_menu);

		Menu men01 = new Menu();
		men01.setId(AndroidGlobalParams.COLUMN_ID_MORE_HELP);
		men01.setName(context.getString(R.string.help));
		columnList.add(men01);

		Menu men05 = new Menu();
		men05.setId(AndroidGlobalParams.COLUMN_ID_MORE_ABOUT);
		men05.setName(context.getString(R.string.about));
		columnList.add(men05);


		Menu men10 = new Menu();
		men10.setId(AndroidGlobalParams.COLUMN_ID_MORE_DISCLAIMER);
		men10.setName(context.getString(R.string.disclaimer));
		columnList.add(men10);

		// 加入意见反馈
		Menu men51 = new Menu();
		men51.setId(AndroidGlobalParams.COLUMN_ID_MORE_FEEDBACK);
		men51.setName(context.getString(R.string.feedback));
		columnList.add(men51);

		columnListAdapter = new MoreColumnListAdapter(context);
		columnListAdapter.setmData(columnList);
		
		view = (ListView)inflater.inflate(R.layout.common_list_view, null);
		view.setFocusable(false);
		view.setAdapter(columnListAdapter);
		view.setOnItemClickListener(listItemClick);	
		// The tag lets MoreActivity.onResume find this handler from the view on top of the stack
		// and call refreshView on it.
		view.setTag(R.integer.tag_abstract_view_handler, this);
		
		
		refreshView();
	}

	private void setPersonalInfoMenuState() {
		// The template is filled by plain string replacement. When logged in it becomes the
		// personal-info name, two spaces, then the status inside angle brackets in green; when
		// logged out the status is red. Html.fromHtml in refreshView renders the result.
		String menuText = "<table>" +
				"<tr>" +
					"<td>{MENU_NAME}</td>" +
					"<td>&nbsp;&nbsp;</td>" +
					"<td><font color=\"{LOGIN_COLOR}\">&lt;{LOGIN_STATUS}&gt;</font></td>" + 
				"</tr>" +
			"</table>";
		
		menuText = menuText.replace("{MENU_NAME}", context.getString(R.string.personal_info));
		if (PersonalInfoLocalDataManager.isLogedIn(context))
			menuText = menuText.replace("{LOGIN_STATUS}", context.getString(R.string.loged_in)).replace("{LOGIN_COLOR}", "green");
		else 
			menuText = menuText.replace("{LOGIN_STATUS}", context.getString(R.string.not_loged_in)).replace("{LOGIN_COLOR}", "red");
		personal_info_menu.setName(menuText);
	}

	private AdapterView.OnItemClickListener listItemClick = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Log.d(TAG, "Clicked COLUMN(ID=" + columnList.get(position).getId() + ", Name="+columnList.get(position).getName()+")");
			
			int clickedMenuId = columnList.get(position).getId();
			menuSelected = BaseViewHandler.getMenuById(clickedMenuId);
			
			// 初始化指定栏目(第二屏)的资讯内容列表
			handler = new MoreContentViewHandler(context);
			// The cast needs the list's parent to be a LinearLayout. The parent is read before
			// removeView detaches the list, because after that getParent would return null.
			LinearLayout parentLayout = (LinearLayout)MoreColumnListViewHandler.this.view.getParent();
			handler.prepareView(parentLayout, columnList.get(position));
			
			//装载动画
			AnimationUtils.loadAnimation(context, R.anim.translateouttoleft);		//消失
			AnimationUtils.loadAnimation(context, R.anim.translateinfromright);	//出现
			parentLayout.removeView(MoreColumnListViewHandler.this.view);
			handler.getView();
			parentLayout.addView(handler.getView());
			
			// For a first-level entry the stack now holds two views, the root and this one;
			// MoreContentViewHandler's back listener treats that depth as one step away from the
			// root.
			MoreActivity.backViewStack.push(handler.getView());
			
			BaseViewHandler.debugPrintBackViewStack(context, TAG);

			if(BocApplication.BaiDuTongJi_Flag){
				if(columnList.get(position).getId() == AndroidGlobalParams.COLUMN_ID_MORE_PERSONAL_INFO){
					StatService.onEvent(context, "AccountManage", "account_catalog_click");
				}
			}

		}
	};

	@Override
	public ListView getView() {
		return view;
	}

	@Override
	public void refreshView(){
		View[] viewToShow = { footerMenu };
		setViews(viewToShow);

		headerTitleText.setText(context.getString(R.string.more));
		setPersonalInfoMenuState();
		
		// Relies on a row view that carries the personal-info id; when no such view is found, only
		// the menu's stored name changes.
		View v = view.findViewById(AndroidGlobalParams.COLUMN_ID_MORE_PERSONAL_INFO);
		if (v != null){
			TextView personalInfo = (TextView)v;
			personalInfo.setText(Html.fromHtml(personal_info_menu.getName()));
		}
	}
}
