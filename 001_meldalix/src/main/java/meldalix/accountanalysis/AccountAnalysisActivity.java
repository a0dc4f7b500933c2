/*
 * Builds the account-diagnosis screen in onCreate: it loads the layout, sets the title and intro
 * text, and registers the activity itself as touch listener for the back and query buttons. It
 * also builds a four-item popup menu (a grid inside a ViewFlipper inside a focusable PopupWindow)
 * and a five-item bottom toolbar, both filled by createMenuAdapter from parallel label and icon
 * arrays. The popup is only constructed here and kept in menuPopup; nothing in this class shows
 * it. The view with id virtualaccount gets its own click listener.
 */
package meldalix.accountanalysis;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import app.AppConfig;

import app.GtActivity;

import app.viewActivity.R;

public class AccountAnalysisActivity extends GtActivity {
	private ImageView backButton;
	private ImageView queryButton;
	GridView toolbar;
	private GridView menuGrid;
	PopupWindow menuPopup;
	private ViewFlipper menuFlipper;
	private LinearLayout menuLayout;
	/**
	 * Parallel to toolbarLabels: entry i of each makes toolbar cell i, and both hold five entries
	 * to match the five toolbar columns set in onCreate.
	 */
	private int[] toolbarIcons = new int[] { R.drawable.home,
			R.drawable.zixuan, R.drawable.info, R.drawable.trade,
			R.drawable.more };
	private String[] toolbarLabels = new String[] { "主页", "自选", "资讯", "交易",
			"更多" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.account_analysis);
		// titleView is declared outside this class; it has to be looked up after setContentView,
		// because before that findViewById finds nothing and the setText call would throw.
		this.titleView = (TextView) this.findViewById(R.id.TitleText);
		this.titleView.setText("账户诊断");

		this.backButton = (ImageView) this.findViewById(R.id.backLogo);
		this.queryButton = (ImageView) this.findViewById(R.id.queryLogo);
		this.backButton.setOnTouchListener(this);
		this.queryButton.setOnTouchListener(this);

		// Text sizes come from the shared AppConfig values, medium for headings and small for body
		// text.
		TextView btnLabel = (TextView) this.findViewById(R.id.btn_label);
		btnLabel.setTextSize(AppConfig.mediumTextSize);
		TextView btnAdd = (TextView) this.findViewById(R.id.btn_add);
		btnAdd.setTextSize(AppConfig.smallTextSize);

		TextView briefLabel = (TextView) this.findViewById(R.id.brief_label);
		briefLabel.setTextSize(AppConfig.mediumTextSize);
		TextView brief = (TextView) this.findViewById(R.id.brief);
		brief.setTextSize(AppConfig.smallTextSize);
		brief.setText("　　账户诊断方便您查看账户信息，免去每次登录交易进入持仓的繁琐。\n"
				+ "　　在账户诊断中，我们将为您提供多角度的账户持仓数据分析，帮助您更好的分析账户持仓的盈亏情况。");

		this.menuFlipper = new ViewFlipper(this);
		this.menuLayout = new LinearLayout(this);
		this.menuLayout.setOrientation(LinearLayout.VERTICAL);
		this.menuGrid = new GridView(this);
		this.menuGrid.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		this.menuGrid.setSelector(R.drawable.toolbar_menu_item);
		this.menuGrid.setNumColumns(4);
		this.menuGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		this.menuGrid.setVerticalSpacing(10);
		this.menuGrid.setHorizontalSpacing(10);
		this.menuGrid.setPadding(10, 10, 10, 10);
		this.menuGrid.setGravity(Gravity.CENTER);
		// Four labels and four icons, paired by index, fill exactly one row of the four-column
		// grid.
		this.menuGrid.setAdapter(createMenuAdapter(new String[] { "基金超市",
				"客户服务", "我的空间", "综合选股" }, new int[] { R.drawable.zhanghuzhenduan,
				R.drawable.service_center, R.drawable.my_space,
				R.drawable.zonghexuangu }));
		this.menuGrid.setOnItemClickListener(new AccountAnalysisMenuItemListener(this));
		this.menuLayout.addView(menuGrid);
		this.menuFlipper.addView(menuLayout);
		// Only one child is added and flipping is never started here, so the 60-second interval
		// changes nothing on screen.
		this.menuFlipper.setFlipInterval(60000);
		this.menuPopup = new PopupWindow(this.menuFlipper,
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		this.menuPopup.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.menu_bg));
		this.menuPopup.setFocusable(true);
		this.menuPopup.update();

		this.toolbar = (GridView) this.findViewById(R.id.GridView_toolbar);
		this.toolbar.setBackgroundResource(R.drawable.bottom_bg);
		this.toolbar.setNumColumns(5);
		this.toolbar.setGravity(Gravity.CENTER);
		this.toolbar.setHorizontalSpacing(5);
		this.toolbar.setAdapter(this.createMenuAdapter(this.toolbarLabels,
				this.toolbarIcons));
		this.toolbar.setOnItemClickListener(new MenuItemClickListener(this));
		this.findViewById(R.id.virtualaccount).setOnClickListener(
				new OpenVirtualAccountClickListener(this));
	}
}
