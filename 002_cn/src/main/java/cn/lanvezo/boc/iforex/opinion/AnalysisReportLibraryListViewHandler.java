/*
 * Shows the report library: analysis-report PDFs saved on the device, read once from
 * PdfFileService into a ListView, each opened in an external PDF viewer when tapped. A header
 * button switches between browsing and delete mode. The first tap reveals row checkboxes through
 * the adapter's isShow field, the second deletes the checked rows' records and files, and the
 * cancel button hides the checkboxes again. idList holds the checked row positions and is shared
 * by the adapter's checkbox listeners and the delete handler. A top-menu click on menu 2022 swaps
 * in the report section list and replaces the top of OpinionActivity.backViewStack.
 */
package cn.lanvezo.boc.iforex.opinion;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.lanvezo.boc.iforex.AndroidGlobalParams;
import cn.lanvezo.boc.iforex.BaseActivity;
import cn.lanvezo.boc.iforex.BaseViewHandler;
import cn.lanvezo.boc.iforex.BocApplication;
import cn.lanvezo.boc.iforex.IViewHandler;
import cn.lanvezo.boc.iforex.R;
import cn.lanvezo.boc.iforex.Util;
import cn.lanvezo.boc.iforex.more.morecontenthandler.personalinfocontenthandler.PersonalInfoNotLogedInViewHandler;
import cn.lanvezo.boc.iforex.more.morecontenthandler.personalinfocontenthandler.PersonalInfoVIPServicesViewHandler;
import cn.lanvezo.boc.iforex.news.download.PdfFileService;

import com.baidu.mobstat.StatService;
import com.dranobex.boc.pojo.data.Post;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 分析报告文章列表视图关联的业务逻辑处理器
 *
 */
public class AnalysisReportLibraryListViewHandler extends BaseViewHandler implements IViewHandler {

	private static final String TAG = "AnalysisReportLibraryListViewHandler";
	private ListView view;
	/**
	 * Chooses which header views setViews shows, both in the constructor and in refreshView.
	 */
	private boolean isShowBackMenu = false;
	/**
	 * True means the next header tap enters delete mode; false means the next tap deletes the
	 * checked rows.
	 */
	private boolean isEdit;
	private ListViewAdapter newsListAdapter=null;
	/**
	 * The same ArrayList is given to the adapter, so entries removed here disappear from the list
	 * once notifyDataSetChanged is called.
	 */
	private ArrayList<Post> list=null;
	/**
	 * Holds positions in list, not post ids; it is filled by the checkbox listeners and emptied
	 * after a delete.
	 */
	private ArrayList<Integer> idList=new ArrayList<Integer>();
	private ImageView cancleBtn;
	private ImageView backBtn;
	
	 /**
	  * menuGen decides whether the top menu buttons are built. The edit button starts with the
	  * edit icon at 52x27 via Util.getDipByPx.
	  */
	 public AnalysisReportLibraryListViewHandler(Activity activity, boolean menuGen, boolean isShowBackMenu) {
		super(activity);
		this.isEdit = true;
		this.isShowBackMenu = isShowBackMenu;
		Log.d(TAG, "Hi, I'm here!");
		
		// 设置报告库列表显示区域顶部菜单
		View[] viewToShow = null;
		if (this.isShowBackMenu == true) {
			 viewToShow = new View[] { headerTitleBackWrap, headerTitleReport };
			 setViews(viewToShow);
		} else {
			 viewToShow = new View[] { headerMenu};
			 setViews(viewToShow);
		}
		if (menuGen) generateMenus(menuOnClick);
		
		 ImageView editBtn=(ImageView) headerTitleReport.findViewById(R.id.header_title_report_btn);
		cancleBtn=(ImageView) headerTitleCancle.findViewById(R.id.header_title_cancle);
		cancleBtn.setOnClickListener(cancleOnClick);
		backBtn=(ImageView) headerTitleBackWrap.findViewById(R.id.header_title_back);
		editBtn.setImageResource(R.drawable.bocpressremotenotificationcontenteditbutton);
		ViewGroup.LayoutParams params = editBtn.getLayoutParams();
		params.width = Util.getDipByPx(context, 52);
		params.height = Util.getDipByPx(context, 27);
		editBtn.setLayoutParams(params);
		headerTitleReport.setOnClickListener(reportOnClick);
		// Moves the indicator to margin 27 and records it as the initial margin.
		adjustIndicator();
		
		headerTitleText.setText("报告库");

		// 设置内容显示区域
		view = new ListView(context);
		view.setDrawingCacheEnabled(false);
		view.setOnItemClickListener(listItemClick);
		// The footer is attached but hidden; nothing in this class makes it visible.
		listMoreFooterView.setVisibility(View.GONE);
		view.addFooterView(listMoreFooterView);
		
		// Loaded only here; refreshView does not reload it, so files saved later appear only in a
		// new handler.
		list=new PdfFileService(context).getReportLibrary();
		newsListAdapter = new ListViewAdapter(context, list);
		view.setAdapter(newsListAdapter);
		
		// 设置与内容显示区域关联的辅助信息
		view.setTag(R.integer.tag_view_to_show, viewToShow);
		view.setTag(R.integer.tag_head_title, menuSelected.getName());
	}
	/**
	 * Stores 27 both in the layout and in initLeftMarginOfHeaderMenuIndicator, so later indicator
	 * moves start from this margin.
	 */
	private void adjustIndicator() {
		RelativeLayout.LayoutParams lpIndicator = (RelativeLayout.LayoutParams) headerMenuIndicator.getLayoutParams();
		lpIndicator.leftMargin = 27;
		headerMenuIndicator.setLayoutParams(lpIndicator);
		initLeftMarginOfHeaderMenuIndicator = 27;
	}
	 
	 @Override
	public ListView getView() {
		return view;
	}

	/**
	 * Rebinds the listeners and restores the header when the view is shown again, using a
	 * different icon sized 50x25 and adding footerMenu to the shown views.
	 */
	@Override
	public void refreshView() {
		view.setOnItemClickListener(listItemClick);		
		headerTitleText.setText(R.string.tactics); 
		
		headerTitleReport.setOnClickListener(reportOnClick);

		ImageView editBtn=(ImageView) headerTitleReport.findViewById(R.id.header_title_report_btn);
		editBtn.setImageResource(R.drawable.bocpressreportrepositorybutton);
		ViewGroup.LayoutParams params = editBtn.getLayoutParams();
		params.width = Util.getDipByPx(context, 50);
		params.height = Util.getDipByPx(context, 25);
		editBtn.setLayoutParams(params);
		// After a refresh, the next header tap shows the checkboxes first.
		this.isEdit = true;
		
		// 设置报告库列表显示区域顶部菜单
		View[] viewToShow = null;
		if (isShowBackMenu == true) {
			 viewToShow = new View[] { headerTitleBackWrap, headerMenu, footerMenu};
			 setViews(viewToShow);
		} else {
			 viewToShow = new View[] { headerMenu, footerMenu};
			 setViews(viewToShow);
		}
	}
	
	/**
	 * Unlike the async handler, this pushes through pushToBackViewStack together with the new
	 * handler, not straight onto OpinionActivity.backViewStack.
	 */
	@Override
	public void forwardToPurchase() {
		IViewHandler handler = new PersonalInfoVIPServicesViewHandler(context);
		View purchaseView = handler.getView();
		LinearLayout parent = (LinearLayout) view.getParent();
		parent.removeView(view);
		parent.addView(purchaseView);
		this.pushToBackViewStack(context, purchaseView, handler, TAG);
	}
	
	@Override
	public void forwardToLogin() {
		IViewHandler handler = new PersonalInfoNotLogedInViewHandler(context);
		View loginView = handler.getView();
		LinearLayout parent = (LinearLayout) view.getParent();
		parent.removeView(view);
		parent.addView(loginView);
		this.pushToBackViewStack(context, loginView, handler, TAG);
	}
	
	private View.OnClickListener menuOnClick = new View.OnClickListener() {
		public void onClick(View v) {
			
			restoreInitIndicatorMargin();
			
			// The menu view's tag must parse as an int; any other tag throws NumberFormatException
			// here.
			final int clickedMenuId = Integer.parseInt(v.getTag().toString());
			Log.d(TAG, 
					"Clicked MENU(ID=" + clickedMenuId 
					+ ", Name=" + getMenuById(clickedMenuId).getName());
			
			menuSelected = getMenuById(clickedMenuId);
			
			doAnimationOfMenuClick(v);
			
			// Waits for the indicator animation plus 10 ms before swapping views.
			new Handler().postDelayed(new Runnable() {
				public void run() {
					if (menuSelected.hasChildren()) {
						// Only menu 2022, and only when it has children, swaps the view; other
						// menus get just the animation and the analytics event.
						if (menuSelected.getId() == 2022) {
							
		                    System.out.println("点击分析报告菜单");
		                    
		                    AnalysisReportSectionListViewHandler handler = null;

		                    handler = new AnalysisReportSectionListViewHandler(context, false);
		                    ((BaseActivity) context).mainView.removeAllViews();
							((BaseActivity) context).mainView.addView(handler.getView());

							// The size check avoids popping an empty stack; pop then push makes
							// the section list replace the current top entry.
							if (OpinionActivity.backViewStack.size() > 0) {
									OpinionActivity.backViewStack.pop();
								}
							OpinionActivity.backViewStack.push(handler.getView());
							handler.getView().setTag(R.integer.tag_abstract_view_handler, handler);
						}
					}
				}
			}, AndroidGlobalParams.ANIMATION_MENU_INDICATOR_MOVE_MS + 10);
			// Runs before the delayed runnable, so it logs the stack as it was before the swap.
			debugPrintBackViewStack(context,TAG);
			//百度统计
			if (BocApplication.BaiDuTongJi_Flag){
				StatService.onEvent(context, "NVGetList_" + clickedMenuId
						+ "", "get_list");
			}
		}
	};
	
	/**
	 * class ListViewAdapter
	 * 
	 * 
	 */
	class ListViewAdapter extends ArrayAdapter<Post> {
		private LayoutInflater mInflater;
		   /**
        * 主线程通过获取这个属性的值控制复选框的显示状态,0==VISIBLE,8==GONE
        */
       private Integer isShow = View.GONE;

		public ListViewAdapter(Context context, List<Post> posts) {
			// Resource id 0 because getView inflates its own row layout and never relies on the
			// default one.
			super(context, 0, posts);
			Log.d(TAG, "Entering constructor of AnalysisReportListAdapter");

			mInflater = LayoutInflater.from(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) { 
			// A ViewHolder keeps references to children views to avoid
			// unneccessary calls to findViewById() on each row.
			final int pos = position;
			CBHolder holder;

			// When convertView is not null,then we can reuse it directly,
			// there is no need to reinflate it.
			// we only inflate a new view when the convertView supplied by
			// android is null
			if (convertView == null) {
				holder = new CBHolder();
				convertView = mInflater.inflate(
						R.layout.list_item_analysis_news, parent, false);

				holder.text_title = (TextView) convertView
						.findViewById(R.id.analysis_text_title);
				holder.text_publish_date = (TextView) convertView
						.findViewById(R.id.analysis_text_publish_date);
				holder.image_pdf = (ImageView) convertView
						.findViewById(R.id.news_item_analysis_report);
				holder.checkbox =  (CheckBox) convertView.findViewById(R.id.report_ischeakbox);
				convertView.setTag(holder);
			} else {
				holder = (CBHolder) convertView.getTag();
			}

			// Each row view carries its post id under tag_post_id, next to the holder in the
			// default tag.
			convertView.setTag(R.integer.tag_post_id, getItem(position).getId());
			holder.text_title.setText(getItem(position).getTitle());
			holder.text_publish_date.setText(getItem(position).getPostDate());
			// Every bind redraws the box from idList, which holds the selection.
			holder.checkbox.setVisibility(isShow);
			// Clearing the old listener first stops a recycled row's listener from editing idList
			// for its previous position when setChecked runs.
			holder.checkbox.setOnCheckedChangeListener(null);
			holder.checkbox.setChecked(idList.contains(pos));
			holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// The contains checks keep idList free of duplicate positions.
					if(isChecked && !idList.contains(pos)){
						idList.add(pos);
					}else if(!isChecked && idList.contains(pos)){
						// The cast selects remove(Object), which drops the value pos, rather than
						// remove(int), which would drop the entry at index pos.
						idList.remove((Integer)pos);
					}
				}
			});

			return convertView;
		}
		
	/**
	 * 仅在观察者非空时注销
	 */
	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		if (observer != null) {
			super.unregisterDataSetObserver(observer);
		}
	}

		/**
		 * ViewHolder is typically stored in a view's tag. A ViewHolder records
		 * references to the children views like title, price, etc. We use this
		 * class to avoid repeated calls to findViewById() during ListView
		 * scrolling.
		 */
		class CBHolder {
			TextView text_title;
			TextView text_publish_date;
			ImageView image_pdf;
			CheckBox checkbox;
		}
	}

	/**
	 * 点击报告库列表中的报告时用 PDF 阅读器打开本地文件
	 */
	private AdapterView.OnItemClickListener listItemClick = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View clickedView, int position,
				long id) {
			// The post's media URL is treated as a local file path and sent to any app that views
			// application/pdf.
			Post postInBrief = (Post)view.getItemAtPosition(position);
			File file = new File(postInBrief.getMediaURL());
			Uri path2 = Uri.fromFile(file);
			Intent intent = new Intent(Intent.ACTION_VIEW); 
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.setDataAndType(path2, "application/pdf");
			try {
				context.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(context, R.string.open_pdf_error, Toast.LENGTH_SHORT).show();
			}
			if (BocApplication.BaiDuTongJi_Flag){
 				StatService.onEvent(context, "news_list", "报告库文章点击_"+menuSelected.getName()+"_"+postInBrief.getAuthor()+"_"+postInBrief.getId());
 			}
			
		}
	};
	 /**
	  * Leaves delete mode: restores the back header and edit icon, hides the checkboxes and sets
	  * isEdit. idList is kept, so the boxes come back checked on the next edit.
	  */
	 private View.OnClickListener cancleOnClick=new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				headerTitleCancle.setVisibility(View.GONE);
				headerTitleBackWrap.setVisibility(View.VISIBLE);
				ImageView editBtn=(ImageView) headerTitleReport.findViewById(R.id.header_title_report_btn);
				editBtn.setImageResource(R.drawable.bocpressremotenotificationcontenteditbutton);
				newsListAdapter.isShow = View.GONE;
				newsListAdapter.notifyDataSetChanged();
				isEdit=true;
			}
		};
		/**
		 * In edit state the first tap shows the checkboxes and the cancel button; the next tap
		 * deletes the database record and the local file of every checked post.
		 */
		private View.OnClickListener reportOnClick=new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ImageView editBtn=(ImageView) headerTitleReport.findViewById(R.id.header_title_report_btn);
				if(isEdit){
					editBtn.setImageResource(R.drawable.bocpressheaderdeletebtn);
					System.out.println("Item count:" + view.getCount());
					newsListAdapter.isShow = View.VISIBLE;
					newsListAdapter.notifyDataSetChanged();
					headerTitleBackWrap.setVisibility(View.GONE);
					headerTitleCancle.setVisibility(View.VISIBLE);
					isEdit=false;
				}else{
					// Counts the entries actually removed, which decides which toast is shown.
					int count = 0;
					if(idList.size()>0){
						for (Integer in : idList) {
							// Checked entries are set to null instead of removed, so every
							// position in idList still points at its post while the loop runs. For
							// example, with idList [0, 2] on a list of three, entries 0 and 2
							// become null, the iterator removes both, count is 2, and only the
							// former item 1 remains.
							Post p=list.get(in);
							PdfFileService ps=new PdfFileService(context);
							ps.delete(p.getId()+"");
							File delFile = new File(p.getMediaURL());
							if (delFile.exists()) {
								delFile.delete();
							}
							list.set(in, null);
						}
						Iterator<Post> iterator = list.iterator();
						while(iterator.hasNext()){
							Post post = iterator.next();
							if(post == null){
								iterator.remove();
								count++;
							}
						}
						idList.clear();
						newsListAdapter.notifyDataSetChanged();
					}
					
					// With nothing checked, count stays 0 and the user is asked to select
					// something to delete.
					if(count > 0){
						Toast.makeText(context, "数据已删除！", Toast.LENGTH_SHORT).show();
					}else{
						Toast.makeText(context, "请选择您要删除的数据！", Toast.LENGTH_SHORT).show();
					}
				}
				
			}
		};
	/**
	 * 将顶部菜单指示下划线恢复为初始位置
	 */
	private void restoreInitIndicatorMargin() {
		RelativeLayout.LayoutParams lpIndicator 
			= (RelativeLayout.LayoutParams) headerMenuIndicator.getLayoutParams();
		lpIndicator.leftMargin = 45;
		headerMenuIndicator.setLayoutParams(lpIndicator);
		initLeftMarginOfHeaderMenuIndicator = 45;
	}
}
