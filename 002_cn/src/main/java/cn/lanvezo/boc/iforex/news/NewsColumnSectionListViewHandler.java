/*
 * Builds the screen for a menu with sub columns: an AmazingListView with a sticky section header
 * whose adaptor is filled in the background. The constructor sets up the header and footer views,
 * shows a progress dialog and attaches an adaptor holding the hard-coded data. It then starts
 * SetSectionMenusRunnable, which builds a second adaptor, loads it for the sub menus of
 * menuSelected and posts SET_SECTION_MENUS_MSG. The Handler then attaches that adaptor and closes
 * the dialog. Post taps load the article through NewsDataAsynHandler; menu taps swap this view out
 * and replace the top of NewsActivity's back stack.
 */
package cn.lanvezo.boc.iforex.news;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import cn.lanvezo.boc.iforex.BaseActivity;
import cn.lanvezo.boc.iforex.BaseViewHandler;
import cn.lanvezo.boc.iforex.BocApplication;
import cn.lanvezo.boc.iforex.IViewHandler;
import cn.lanvezo.boc.iforex.OnItemClickListenerEx;
import cn.lanvezo.boc.iforex.R;
import cn.lanvezo.boc.iforex.component.Menu;

import com.baidu.mobstat.StatService;
import com.dranobex.boc.pojo.data.Post;
import com.foound.widget.AmazingListView;

import java.util.List;

public class NewsColumnSectionListViewHandler extends BaseViewHandler implements IViewHandler {
	private final static String TAG = "NewsColumnSectionListViewHandler";
	
    /**
     * The message what-value that tells the Handler the background load has finished.
     */
    private static final int SET_SECTION_MENUS_MSG = 1;
	private AmazingListView view;
	private NewsColumnSectionListAdaptor listAdaptor;
	private List<Menu> sectionMenuList = null;
	private View pinedHeaderView = null;
	private Handler handler = null;
	
	private OnClickListener testListener = new OnClickListener(){

		@Override
		public void onClick(View v) {
			
		}};
	
	private OnItemClickListener listItemClick = new OnItemClickListenerEx(context, menuSelected, this, new OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View arg1,
				int position, long arg3) {
			// The tapped position and the list go to NewsDataAsynHandler. The stat events record
			// the post id, the post's column id and the selected menu id.
			NewsDataAsynHandler asynHandler = new NewsDataAsynHandler(position, NewsColumnSectionListViewHandler.this.context.getString(R.string.loading), 
							parent, NewsColumnSectionListViewHandler.this.context, true);
			asynHandler.execute();

			// 百度移动统计
			if (BocApplication.BaiDuTongJi_Flag == true) {
			     Post post = (Post)parent.getItemAtPosition(position);
			     StatService.onEvent(NewsColumnSectionListViewHandler.this.context, "ArticleView",  "article_" + post.getId());
			     StatService.onEvent(NewsColumnSectionListViewHandler.this.context, "ArticleView",  "catalog_" + post.getColumn().getId());
			     StatService.onEvent(NewsColumnSectionListViewHandler.this.context, "ArticleView",  "path_" + menuSelected.getId());
			}

		}
	});

	public NewsColumnSectionListViewHandler(Activity activity_, boolean generateMenu) {
		super(activity_);
		
		final ProgressDialog dialog = ProgressDialog.show(context, "", context.getText(R.string.loading),
				true);
		// 创建一个Handler
		handler = new Handler(){
			public void handleMessage(Message msg) {
				switch(msg.what) {		
				case SET_SECTION_MENUS_MSG:
					// listAdaptor now refers to the adaptor built by the worker thread. The dialog
					// is only dismissed here, so it stays up until the message arrives.
					view.setAdapter(listAdaptor);	
					dialog.dismiss();
					break;  
				default:
					break;
				}
				super.handleMessage(msg);
			}
		};
		
		// Header menu, footer menu and footer news; refreshView shows only the first two.
		View[] viewToShow = new View[3];
		viewToShow[0] = headerMenu;
		viewToShow[1] = footerMenu;
		viewToShow[2] = footerNews;
		setViews(viewToShow);
		autoScrollTextView.startScroll();
		autoScrollTextView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		
		// The section header click in the adaptor passes false here.
		if (generateMenu == true){
			generateMenus(menuOnClick);			
		}
		
		headerTitleText.setText(menuSelected.getName());
		view = new AmazingListView(context);

		// make the section header item sticky
		pinedHeaderView = inflater.inflate(R.layout.item_section_header, view, false);
		view.setPinnedHeaderView(pinedHeaderView);
		pinedHeaderView.setOnClickListener(testListener);

		// set click listener
		view.setOnItemClickListener(listItemClick);
		
		// Reads the global menuSelected, so callers must set it before constructing this handler.
		sectionMenuList = BaseViewHandler.getSubMenusById(BaseViewHandler.menuSelected.getId());
		
		listAdaptor = new NewsColumnSectionListAdaptor(context);
		listAdaptor.setBaseViewHandler(this);
		// This adaptor shows the hard-coded data until the worker thread's adaptor replaces it.
		view.setAdapter(listAdaptor);
		
		new Thread(new SetSectionMenusRunnable()).start();
	}
	
	@Override
	public View getView() {
		return view;
	}
	
	public void refreshView(){
		View[] viewToShow = new View[2];
		viewToShow[0] = headerMenu;		
		viewToShow[1] = footerMenu;
		setViews(viewToShow);
		headerTitleText.setText(menuSelected.getName());
	}
	
	private OnClickListener menuOnClick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// The menu view's tag holds the menu id as text; parseInt throws if it is not numeric.
			int clickedMenuId = Integer.parseInt(v.getTag().toString());  
			Log.d(TAG, "Clicked MENU(ID=" + clickedMenuId + ", Name=" +  
						BaseViewHandler.getMenuById(clickedMenuId).getName());
			menuSelected = BaseViewHandler.getMenuById(clickedMenuId);

			NewsColumnSectionListViewHandler.this.doAnimationOfMenuClick(v);

			Handler _handler = new Handler();
			// A zero delay still defers the view switch to a later message on the main loop, after
			// this handler and the animation call have returned.
			_handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (menuSelected.hasChildren() == true) {
						NewsColumnListViewHandler vh = new NewsColumnListViewHandler(context, false);
						((BaseActivity)context).mainView.removeAllViews();
						((BaseActivity)context).mainView.addView(vh.getView());
						// The stack is popped only when it is non-empty; a menu with children
						// opens a NewsColumnListViewHandler.
						if (NewsActivity.backViewStack.size() > 0) NewsActivity.backViewStack.pop();
						NewsActivity.backViewStack.push(vh.getView());
						vh.getView().setTag(R.integer.tag_abstract_view_handler, vh);
					}
					else{
						NewsListViewHandler vh = new NewsListViewHandler(context, false, false);				
						((BaseActivity)context).mainView.removeAllViews();
						((BaseActivity)context).mainView.addView(vh.getView());
						NewsActivity.backViewStack.pop();
						NewsActivity.backViewStack.push(vh.getView());
						vh.getView().setTag(R.integer.tag_abstract_view_handler, vh);						
					}
				}
			}, 0);

			
			// This runs before the posted runnable, so it prints the stack as it was before the
			// switch.
			debugPrintBackViewStack(context, TAG);
		}
	};

	class SetSectionMenusRunnable implements Runnable{
		@Override
		public void run() {
			// A new adaptor is loaded here so that the one attached to the list is not changed
			// from this thread; handleMessage attaches the new one.
			listAdaptor = new NewsColumnSectionListAdaptor(context);
			listAdaptor.setBaseViewHandler(NewsColumnSectionListViewHandler.this);
			try{
				listAdaptor.setSectionMenus(sectionMenuList);	
			} catch (Exception e){
				// A failure is only printed. The message is still sent, so the dialog closes and
				// the list shows whatever was loaded, possibly nothing.
				e.printStackTrace();
			}
			
			// 发送消息，通知ui组件执行更新
			Message msg = new Message();
			msg.what = SET_SECTION_MENUS_MSG;
			handler.sendMessage(msg);			
		}
	}
}
