/*
 * Shows and keeps the user's fund watch list, with its bottom toolbar and "more" popup. The list
 * lives in the static selectedFunds vector, which the chart screen and the delete-all dialog also
 * change. Each change rewrites the RecordStore field "fundOptionTab" as entries "name,code,kind|",
 * and loadFunds rebuilds the vector from that text. onCreate builds its rows from selectedFunds as
 * it is and does not call loadFunds itself.
 */
package meldalix.fundActivity.myfund;

import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import app.AppConfig;
import app.GtActivity;
import app.baseclass.SymbolInfo;
import app.viewActivity.R;
import h.RecordStore;
import app.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * 基金自选股主窗口界面
 */
public class MyFundOptionActivity extends GtActivity{
    /**
     * 已经选择的基金
     */
	public static Vector selectedFunds = new Vector();
    
	/**菜单栏按钮的图标id值*/
	private int[] toolbarIcons = new int[] {R.drawable.home, R.drawable.zixuan, R.drawable.info, R.drawable.trade,R.drawable.more};
	
	/**用于装载按钮的ViewFlipper对象*/
	private ViewFlipper flipper;
	/**菜单可选项显示PopupWindow对象*/
	PopupWindow popupMenu;
	
	/**菜单栏按钮名称**/
	private String[] toolbarMenus;
	/**显示菜单的GridView组件*/
	GridView toolbarGrid;
	/**当前类中使用的ListView组件*/
	private ListView catalogList;
	/**ListView控件的适配器*/
	FundOptionAdapter catalogAdapter;
	/**菜单包含的GridView控件*/
	private GridView menuGrid;
	/**线性布局容器*/
	private LinearLayout menuLayout;
	/**ListView的列表项集合*/
	ArrayList catalogItems = new ArrayList();
	
	/**
	 * 删除指定位置的自选基金，并保存剩余的自选基金
	 */
	static void removeFund(int index){
		// The index must lie within the vector, or Vector throws ArrayIndexOutOfBoundsException
		// before anything is saved.
		selectedFunds.remove(index);
		
		// The whole list is written again, not only the removed entry. Two funds A(code 1, kind 2)
		// and B(code 3, kind 2) give "A,1,2|B,3,2|".
		String itemStr="";
		for(int i=0;i<selectedFunds.size();i++){
			SymbolInfo fund = (SymbolInfo)selectedFunds.elementAt(i);
            itemStr+=fund.getName()+","+fund.getCode()+","+fund.getKind()+"|";
		}
		RecordStore.getInstance().saveField("fundOptionTab",itemStr);
	}
	
	/**
	 * 删除ListView中指定位置的列表项并刷新列表
	 */
	static void removeCatalogItem(MyFundOptionActivity activity, int index){
		// The size check guards only an empty list; a non-empty list still needs an index in
		// range. Only the displayed rows change; the stored list is changed by removeFund.
		if(activity.catalogItems.size()>0){
			activity.catalogItems.remove(index);
			activity.catalogAdapter.notifyDataSetChanged();
		}
	}
	
	public static boolean addFund(SymbolInfo item){
		for(int i=0;i<selectedFunds.size();i++){
			SymbolInfo fund = (SymbolInfo)selectedFunds.elementAt(i);
			// A duplicate has the same trimmed name and the same kind, and the code is not
			// compared. For example, "ABC " kind 1 matches "ABC" kind 1, so false is returned and
			// nothing is stored.
			if(item.getName().trim().equals(fund.getName().trim())
				&& item.getKind() == fund.getKind())
				return false;
			else
				continue;
		}
		// New funds go to the end, and the whole list is saved again.
		selectedFunds.add(item);
		
		String itemStr="";
		for(int i=0;i<selectedFunds.size();i++){
			SymbolInfo fund = (SymbolInfo)selectedFunds.elementAt(i);
            itemStr+=fund.getName()+","+fund.getCode()+","+fund.getKind()+"|";
		}
		RecordStore rs = RecordStore.getInstance();
		rs.saveField("fundOptionTab",itemStr);
		return true;
	}
	
	public static void loadFunds(){
		// Clearing first means repeated loads do not duplicate entries.
		selectedFunds.removeAllElements();
		RecordStore rs = RecordStore.getInstance();
		String str = rs.getField("fundOptionTab");
        String[] funds = StringUtil.splitString(str,"|");
		
	    // A null split result leaves the list empty.
	    if (funds!=null) {
			for (int i=0; i<funds.length;i++) {
				// Blank pieces, such as any after the trailing "|", and the literal text "null"
				// are skipped.
				if (funds[i]==null || funds[i].equals("null") || funds[i].equals("")) {
					continue;
				}
				// Each entry must have three fields. The kind must parse as a byte in -128..127,
				// or Byte.parseByte throws NumberFormatException.
				String[] fund = StringUtil.splitString(funds[i],",");
				SymbolInfo info = new SymbolInfo();
				info.setName(fund[0]);
				// A null code field is stored as "--".
				if (fund[1]==null)  info.setCode("--");
				else info.setCode(fund[1]);
				info.setKind(Byte.parseByte(fund[2]));
				selectedFunds.add(info);
			}
		}
	}
	
	/**
	 * 重写GtActivity类的onRefresh方法，动态改变控件的相对应的属性
	 */
	@Override
	protected final void onRefresh() {
		 LinearLayout MyTitleLayout = (LinearLayout)this.findViewById(R.id.MyTitleLayout);
		 LayoutParams Myparams = MyTitleLayout.getLayoutParams();
		 // LayoutParams height is in pixels, so the title bar is fixed at 30 px.
		 Myparams.height = 30;
		 MyTitleLayout.setLayoutParams(Myparams);
	}
	
    /** 当Activity初始化时调用的方法 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.fund_manager_stock_layout);
	    //读取按钮配置值
	    toolbarMenus = GtActivity.getResStringArray(R.array.toolbar_menus);
	    
	    if(AppConfig.screenType.equals("HVGA")){
	    	 // An empty message is posted to the inherited handler only on HVGA screens.
	    	 Message msg = new Message();
	    	 handler.sendMessage(msg);
	    }
	    
		leftLogo = (ImageView)this.findViewById(R.id.backLogo);
		leftLogo.setOnTouchListener(this);
		rightLogo = (ImageView)this.findViewById(R.id.queryLogo);
		rightLogo.setOnTouchListener(this);
	    
		titleView = (TextView)this.findViewById(R.id.TitleText);
		titleView.setText(GtActivity.getResString(R.string.MyFundOptionActivity_title));
	    
		// The popup content nests a four-column grid in a vertical layout in a ViewFlipper. The
		// grid's four icons match positions 0–3 in MyFundOptionMenuListener.
		flipper = new ViewFlipper(this);
	    menuLayout = new LinearLayout(this);
		menuLayout.setOrientation(LinearLayout.VERTICAL);
		menuGrid=new GridView(this);
		menuGrid.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
		                                       ViewGroup.LayoutParams.WRAP_CONTENT));
		menuGrid.setSelector(R.drawable.toolbar_menu_item);
		menuGrid.setNumColumns(4);
		menuGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		menuGrid.setVerticalSpacing(10);
		menuGrid.setHorizontalSpacing(10);
		menuGrid.setPadding(10,10,10,10);
		menuGrid.setGravity(Gravity.CENTER);
		
		//设置GridView控件的item点击处理
		String[] menuTxt = GtActivity.getResStringArray(R.array.MyFundOptionActivity_GridView_menu);
		int[] menuIcons = new int[] {
				R.drawable.fundquote,R.drawable.licaiketang,
				R.drawable.anxinlicai,R.drawable.delete_all
		};
		menuGrid.setAdapter(createMenuAdapter(menuTxt,menuIcons));
		menuGrid.setOnItemClickListener(new MyFundOptionMenuListener(MyFundOptionActivity.this));
		menuLayout.addView(menuGrid);
		//添加下拉菜单对象
		flipper.addView(menuLayout);
		//设置轮播间隔时长
		flipper.setFlipInterval(60000);
		//初始化全局下拉菜单视图
		popupMenu = new PopupWindow(flipper,ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		popupMenu.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_bg));

		popupMenu.update();
		// A focusable popup takes input focus while it is shown.
		popupMenu.setFocusable(true);
		
		toolbarGrid = (GridView)findViewById(R.id.GridView_toolbar);
		//设置菜单栏背景
		toolbarGrid.setBackgroundResource(R.drawable.bottom_bg);
		// The five columns match toolbarMenus and toolbarIcons; the taps are handled by
		// MyFundOptionToolbarListener.
		toolbarGrid.setNumColumns(5);
		toolbarGrid.setGravity(Gravity.CENTER);
		toolbarGrid.setHorizontalSpacing(5);
		//设置按钮字段
		toolbarGrid.setAdapter(createMenuAdapter(toolbarMenus,toolbarIcons));
		
		toolbarGrid.setOnItemClickListener(new MyFundOptionToolbarListener(MyFundOptionActivity.this));
		catalogList = (ListView)findViewById(R.id.ListView_catalog);
		for(int i=0;i<selectedFunds.size();i++){
		HashMap zxfundMap = new HashMap();
			// Funds added from the chart screen hold stkCode as their name and stkName as their
			// code. So name_text gets stkName and code_text gets stkCode.
			zxfundMap.put("name_text", ((SymbolInfo)selectedFunds.elementAt(i)).getCode());
			zxfundMap.put("code_text", ((SymbolInfo)selectedFunds.elementAt(i)).getName());
			zxfundMap.put("deleteBt", R.drawable.delete_bt);
		catalogItems.add(zxfundMap);
		}
		
		catalogAdapter = new FundOptionAdapter(MyFundOptionActivity.this,MyFundOptionActivity.this);
        catalogList.setAdapter(catalogAdapter);
	}
}
