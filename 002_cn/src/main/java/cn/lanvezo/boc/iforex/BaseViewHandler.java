package cn.lanvezo.boc.iforex;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanvezo.boc.iforex.component.Menu;
import cn.lanvezo.boc.iforex.media.MediaActivity;
import cn.lanvezo.boc.iforex.more.MoreActivity;
import cn.lanvezo.boc.iforex.more.morecontenthandler.personalinfocontenthandler.PersonalInfoNotLogedInViewHandler;
import cn.lanvezo.boc.iforex.more.morecontenthandler.personalinfocontenthandler.PersonalInfoVIPServicesViewHandler;
import cn.lanvezo.boc.iforex.news.NewsActivity;
import cn.lanvezo.boc.iforex.news.flash.AutoScrollTextView;
import cn.lanvezo.boc.iforex.opinion.OpinionActivity;
import cn.lanvezo.boc.iforex.quote.QuoteActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * 各页面控制器的基类：持有主框架(main_frame)中的标题栏、栏目菜单栏、底部导航栏及快讯滚动条，
 * 管理栏目菜单数据与各Activity的后退视图栈。
 */
public class BaseViewHandler {

	private static final String TAG = "BaseViewHandler";

	/** 全部栏目（来自服务器配置） */
	public static Menu[] menus;
	/** 当前选中的栏目及其父栏目 */
	public static Menu menuSelected;
	public static Menu menuParentSelected;
	/** 父栏目下的子栏目，即栏目菜单栏中的各项 */
	public static List<Menu> childMenus = new ArrayList<Menu>();
	/** 菜单指示器在第一项下方时的左边距 */
	public static int initLeftMarginOfHeaderMenuIndicator = 0;

	protected Activity context;
	protected LayoutInflater inflater;

	protected View headerMenu;
	protected View headerMenuIndicator;
	protected View headerTitle;
	protected View headerTitleBackWrap;
	protected View headerTitleNextWrap;
	protected View headerTitlePrevWrap;
	protected ImageView headerTitleNext;
	protected ImageView headerTitlePrev;
	protected View headerTitleCancle;
	protected View headerTitleReport;
	protected View headerTitleShadow;
	protected TextView headerTitleText;
	protected View footerMenu;
	protected View footerNews;
	protected ImageView imageViewMoreNewIndicator;
	protected AutoScrollTextView autoScrollTextView;
	/** 列表底部的“更多”，每个控制器一个 */
	protected LinearLayout listMoreFooterView;
	/** 栏目未给出分页大小时的默认配置 */
	protected Menu defaultMenuConfiguration;

	/** 标题栏后退：弹出当前视图，显示栈中前一个视图并恢复其标题栏状态 */
	protected View.OnClickListener backMenuOnClick = new View.OnClickListener() {
		public void onClick(View v) {
			Stack<View> stack = getBackViewStack(context);
			if (stack == null || stack.size() <= 1) {
				return;
			}
			View current = stack.pop();
			View previous = stack.peek();
			ViewGroup parent = current.getParent() instanceof ViewGroup ? (ViewGroup) current.getParent()
					: ((BaseActivity) context).mainView;
			parent.removeAllViews();
			if (previous.getParent() instanceof ViewGroup) {
				((ViewGroup) previous.getParent()).removeView(previous);
			}
			parent.addView(previous);

			View[] viewToShow = (View[]) previous.getTag(R.integer.tag_view_to_show);
			if (viewToShow != null) {
				setViews(viewToShow);
			}
			Object title = previous.getTag(R.integer.tag_head_title);
			if (title != null) {
				headerTitleText.setText(title.toString());
			}
			IViewHandler handler = (IViewHandler) previous.getTag(R.integer.tag_abstract_view_handler);
			if (handler != null) {
				handler.refreshView();
			}
			debugPrintBackViewStack(context, TAG);
		}
	};

	public BaseViewHandler(Activity activity) {
		context = activity;
		inflater = LayoutInflater.from(activity);

		headerMenu = context.findViewById(R.id.header_menu);
		headerMenuIndicator = context.findViewById(R.id.menu_indicator);
		headerTitle = context.findViewById(R.id.header_title);
		headerTitleBackWrap = context.findViewById(R.id.header_title_back_wrap);
		headerTitleNextWrap = context.findViewById(R.id.header_title_next_wrap);
		headerTitlePrevWrap = context.findViewById(R.id.header_title_prev_wrap);
		headerTitleNext = (ImageView) context.findViewById(R.id.header_title_next);
		headerTitlePrev = (ImageView) context.findViewById(R.id.header_title_prev);
		headerTitleCancle = context.findViewById(R.id.header_title_cancle_btn);
		headerTitleReport = context.findViewById(R.id.header_title_report);
		headerTitleShadow = context.findViewById(R.id.header_title_shadow);
		headerTitleText = (TextView) context.findViewById(R.id.header_title_text);
		footerMenu = context.findViewById(R.id.footer_menu);
		footerNews = context.findViewById(R.id.footer_news);
		imageViewMoreNewIndicator = (ImageView) context.findViewById(R.id.footer_menu_new);
		autoScrollTextView = findAutoScrollTextView(footerNews);

		listMoreFooterView = (LinearLayout) inflater.inflate(R.layout.list_item_more, null);

		defaultMenuConfiguration = new Menu();
		defaultMenuConfiguration.setFetchSize(10);
		defaultMenuConfiguration.setFetchMoreSize(10);

		if (headerTitleBackWrap != null) {
			headerTitleBackWrap.setOnClickListener(backMenuOnClick);
		}
	}

	private static AutoScrollTextView findAutoScrollTextView(View view) {
		if (view instanceof AutoScrollTextView) {
			return (AutoScrollTextView) view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				AutoScrollTextView found = findAutoScrollTextView(group.getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** 显示给出的标题栏/底部栏部件，隐藏其余部件 */
	public void setViews(View[] viewToShow) {
		View[] all = { headerMenu, headerTitleBackWrap, headerTitleNextWrap, headerTitlePrevWrap,
				headerTitleCancle, headerTitleReport, headerTitleShadow, footerMenu, footerNews };
		for (View v : all) {
			if (v != null) {
				v.setVisibility(View.GONE);
			}
		}
		for (View v : viewToShow) {
			if (v != null) {
				v.setVisibility(View.VISIBLE);
			}
		}
	}

	/** 用当前父栏目的子栏目生成栏目菜单栏，每项的tag为栏目id */
	public void generateMenus(View.OnClickListener menuOnClick) {
		ViewGroup wrap = (ViewGroup) context.findViewById(R.id.header_menu_content_wrap);
		wrap.removeAllViews();
		for (Menu menu : childMenus) {
			TextView item = (TextView) inflater.inflate(R.layout.header_menu_item, wrap, false);
			item.setText(menu.getName());
			item.setTag(Integer.valueOf(menu.getId()));
			item.setOnClickListener(menuOnClick);
			wrap.addView(item);
		}
	}

	/** 菜单指示器移动到被点击的菜单项下方 */
	public void doAnimationOfMenuClick(View v) {
		final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) headerMenuIndicator.getLayoutParams();
		View first = ((ViewGroup) v.getParent()).getChildAt(0);
		final int target = initLeftMarginOfHeaderMenuIndicator + v.getLeft() - first.getLeft();
		TranslateAnimation animation = new TranslateAnimation(0, target - params.leftMargin, 0, 0);
		animation.setDuration(AndroidGlobalParams.ANIMATION_MENU_INDICATOR_MOVE_MS);
		animation.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {
				headerMenuIndicator.clearAnimation();
				params.leftMargin = target;
				headerMenuIndicator.setLayoutParams(params);
			}
		});
		headerMenuIndicator.startAnimation(animation);
	}

	public View.OnClickListener getBackMenuOnClick() {
		return backMenuOnClick;
	}

	public View getHeaderTitleBack() {
		return headerTitleBackWrap;
	}

	/** 视图入当前Activity的后退栈，并记下它的控制器 */
	public void pushToBackViewStack(Activity activity, View view, IViewHandler handler, String tag) {
		view.setTag(R.integer.tag_abstract_view_handler, handler);
		getBackViewStack(activity).push(view);
		debugPrintBackViewStack(activity, tag);
	}

	public void popBackViewStack(Activity activity, String tag) {
		Stack<View> stack = getBackViewStack(activity);
		if (!stack.isEmpty()) {
			stack.pop();
		}
		debugPrintBackViewStack(activity, tag);
	}

	/** 每个主Activity各有自己的后退栈 */
	private static Stack<View> getBackViewStack(Activity activity) {
		if (activity instanceof MediaActivity) {
			return MediaActivity.backViewStack;
		} else if (activity instanceof NewsActivity) {
			return NewsActivity.backViewStack;
		} else if (activity instanceof OpinionActivity) {
			return OpinionActivity.backViewStack;
		} else if (activity instanceof QuoteActivity) {
			return QuoteActivity.backViewStack;
		} else if (activity instanceof MoreActivity) {
			return MoreActivity.backViewStack;
		}
		return null;
	}

	public static void debugPrintBackViewStack(Activity activity, String tag) {
		Stack<View> stack = getBackViewStack(activity);
		Log.d(tag, "backViewStack size=" + (stack == null ? 0 : stack.size()) + " " + stack);
	}

	public static Menu getMenuById(int id) {
		if (menus != null) {
			for (Menu menu : menus) {
				if (menu.getId() == id) {
					return menu;
				}
			}
		}
		return null;
	}

	/** 父栏目为id的全部栏目，按配置中的顺序 */
	public static List<Menu> getSubMenusById(int id) {
		List<Menu> subMenus = new ArrayList<Menu>();
		if (menus != null) {
			for (Menu menu : menus) {
				if (menu.getParentMenu() != null && menu.getParentMenu().getId() == id) {
					subMenus.add(menu);
				}
			}
		}
		return subMenus;
	}

	public void forwardToLogin() {
		forwardTo(new PersonalInfoNotLogedInViewHandler(context));
	}

	public void forwardToPurchase() {
		forwardTo(new PersonalInfoVIPServicesViewHandler(context));
	}

	/** 主视图换为给出的页面，并入后退栈 */
	private void forwardTo(IViewHandler handler) {
		View view = handler.getView();
		((BaseActivity) context).mainView.removeAllViews();
		((BaseActivity) context).mainView.addView(view);
		pushToBackViewStack(context, view, handler, TAG);
	}
}
