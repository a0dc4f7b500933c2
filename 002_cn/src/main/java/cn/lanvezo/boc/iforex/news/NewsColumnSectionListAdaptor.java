/*
 * Presents news posts grouped under named sections in a flat list with sticky section headers.
 * listData is an ordered list of (section title, posts) pairs, and every position lookup walks it
 * while adding up section sizes, so flat positions run through section 0's posts, then section
 * 1's, and so on. The constructor fills listData with HardCodeNewsData. setSectionMenus replaces
 * it with posts fetched from the web service and pairs each section with the Menu at the same
 * index in sectionMenus. Tapping a section header opens a view for that section's Menu in place of
 * the current one.
 */
package cn.lanvezo.boc.iforex.news;

import android.app.Activity;
import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanvezo.boc.iforex.BaseActivity;
import cn.lanvezo.boc.iforex.BaseViewHandler;
import cn.lanvezo.boc.iforex.BocApplication;
import cn.lanvezo.boc.iforex.R;
import cn.lanvezo.boc.iforex.component.Menu;
import cn.lanvezo.boc.iforex.wsclient.BocWsClient;
import cn.lanvezo.boc.iforex.wsclient.ClientAdaptor;
import cn.lanvezo.boc.iforex.wsclient.OperationDataAdaptor;
import cn.lanvezo.boc.iforex.wsclient.PostAdaptor;

import com.baidu.mobstat.StatService;
import com.dranobex.boc.pojo.data.Post;
import com.foound.widget.AmazingAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewsColumnSectionListAdaptor extends AmazingAdapter {
	/*
	 * Structure of listData like following:
	 * Section Name			Positions
	 * Section1				{0..N1}
	 * Section2				{N1..N2}
	 * Section3				{N2..N3}
	 * Section4				{N3..N4}
	 * SectionM				{N(M-1)..NM}
	 */
	List<Pair<String, List<PostAdaptor>>> listData = new ArrayList<Pair<String, List<PostAdaptor>>>();
	private List<Menu> sectionMenus = new ArrayList<Menu>();
	private BaseViewHandler baseViewHandler;
	private Context context = null;
	private LayoutInflater mInflater;
	
	/**
	 * Reads the Menu that bindSectionHeader or configurePinnedHeader stored as the view tag. A
	 * menu with children opens another sectioned list; any other menu opens a plain post list. The
	 * back stack is popped and then pushed, so the new view replaces the current one on it rather
	 * than stacking above it.
	 */
	private OnClickListener sectionOnClickListener = new OnClickListener() {			
		@Override
		public void onClick(View v) {
			Menu menu = new Menu();
			// With no tag (getSectionMenuForPosition returned null) nothing navigates, but the
			// stat event below still fires with the id of a freshly created Menu.
			if (v.getTag() != null){
				menu = (Menu)v.getTag();
				// The NewsColumnSectionListViewHandler constructor reads menuSelected for its
				// title and sub menus, so it must be set before that handler is built.
				BaseViewHandler.menuSelected = menu;
				if (menu.hasChildren() == true) {
					NewsColumnSectionListViewHandler vh = new NewsColumnSectionListViewHandler((Activity)context, false);
					((BaseActivity)context).mainView.removeAllViews();
					((BaseActivity)context).mainView.addView(vh.getView());
					NewsActivity.backViewStack.pop();
					NewsActivity.backViewStack.push(vh.getView());
					vh.getView().setTag(R.integer.tag_abstract_view_handler, vh);
				} else{
					NewsListViewHandler vh = new NewsListViewHandler((Activity)context, false, true);
					((BaseActivity)context).mainView.removeAllViews();
					((BaseActivity)context).mainView.addView(vh.getView());
					NewsActivity.backViewStack.pop();
					NewsActivity.backViewStack.push(vh.getView());
					vh.getView().setTag(R.integer.tag_abstract_view_handler, vh);						
				}

				BaseViewHandler.debugPrintBackViewStack((Activity)context, TAG);
			}
			
			// 百度移动统计
			if (BocApplication.BaiDuTongJi_Flag == true) {
				 StatService.onEvent(context, "NVGetList_" + menu.getId(), "get_list");
			}		
		}
	};
	
	static class ViewHolder {
		TextView text;
	}
	
	public NewsColumnSectionListAdaptor(Context context) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
		
		listData = HardCodeNewsData.getAllData();
	}

	@Override
	public int getCount() {
		// Only posts are counted; section headers add no positions.
		int totalCount = 0;
		
		for (int i = 0; i < listData.size(); i++) {
			totalCount += listData.get(i).second.size();
		}

		return totalCount;
	}

	@Override
	public Post getItem(int position) {
		Post entity = null;
		// posSection is the flat position of the current section's first post. Example with
		// section sizes 3 and 4 and position 5: section 0 covers 0..2, so posSection becomes 3;
		// section 1 covers 3..6, so its post at index 2 is returned. Any out-of-range position
		// gives null.
		int posSection = 0;
		
		for (int i = 0; i < listData.size(); i++) {
			if (position >= posSection && position < posSection + listData.get(i).second.size()){
				entity = listData.get(i).second.get(position - posSection);
				break;
			}
			else{
				posSection += listData.get(i).second.size();				
			}
		}
		
		return entity;
	}

	@Override
	public long getItemId(int position) {
		// Ids are just flat positions, so they change whenever listData is replaced.
		return position;
	}

	@Override
	protected void onNextPageRequested(int page) {
		
	}

	@Override
	protected void bindSectionHeader(View view, int position,
			boolean displaySectionHeader) {
		LinearLayout ll = null;
		
		// A shown header gets the section title, its Menu as tag and the click listener; otherwise
		// the header block is hidden.
		if (displaySectionHeader) {
	    	ll = (LinearLayout)view.findViewById(R.id.item_section_header_layout);
	    	ll.setVisibility(View.VISIBLE);
			ll.setOnClickListener(sectionOnClickListener);
			
			TextView headerText = (TextView)view.findViewById(R.id.section_header);
			headerText.setText(getSections()[getSectionForPosition(position)]);
			
			ll.setTag(getSectionMenuForPosition(position));
		} else {
			view.findViewById(R.id.item_section_header_layout).setVisibility(View.GONE);
		}
	}

	@Override
	public View getAmazingView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		TextView text;
		
		// Recycled rows keep their inflated layout; title and date are rebound on every call.
		if (row == null) {
			row = mInflater.inflate(R.layout.list_item_column_with_header, null);
		}

		text = (TextView)row.findViewById(R.id.sectioned_news_text_title);
		TextView dateText = (TextView)row.findViewById(R.id.sectioned_news_text_publish_date);
		
		Post entity = getItem(position);
		text.setText(entity.getTitle());
        dateText.setText(context.getString(R.string.publish_date) + entity.getPostDate());
        
		return row;
	}

	@Override
	public void configurePinnedHeader(View header, int position, int alpha) {
		// The sticky header gets the same title, tag and listener as an inline header, so tapping
		// it opens the section currently at the top.
		TextView section = (TextView)((LinearLayout)header).findViewById(R.id.section_header);
		section.setText(getSections()[getSectionForPosition(position)]);
		header.setEnabled(true);
		header.setTag(getSectionMenuForPosition(position));
		header.setOnClickListener(sectionOnClickListener);
	}

	@Override
	public int getPositionForSection(int section) {
		// The section is clamped into 0..size-1, then the sizes of earlier sections are added.
		// With sizes 3 and 4, section 1 gives 3, and section 5 is clamped to 1 and also gives 3.
		// With empty listData the section becomes -1 and the result is 0.
		if (section < 0) section = 0;
		if (section >= listData.size()) {
			section = listData.size() - 1;
		}
		int pos = 0;
		for (int i = 0; i < listData.size(); i++) {
			if (section == i){
				break;
			}else{
				pos += listData.get(i).second.size();								
			}
		}
		
		return pos;
	}
	
	public Menu getSectionMenuForPosition (int position){
		Menu menu = null;
		int posSection = 0;
		
		for (int i = 0; i < listData.size(); i++) {
			// A section matches only if a Menu sits at the same index. With the default empty
			// sectionMenus, as after the constructor, the result is always null.
			if (sectionMenus.size() > i) {
				if (position >= posSection && position < posSection + listData.get(i).second.size()){
					menu = sectionMenus.get(i);
					break;
				}
				else{
					posSection += listData.get(i).second.size();				
				}				
			}
		}
		
		return menu;
	}

	@Override
	public int getSectionForPosition(int position) {
		int posSection = 0;
		
		for (int i = 0; i < listData.size(); i++) {
			if (position >= posSection && position < posSection + listData.get(i).second.size()){
				return i;
			}
			else{
				posSection += listData.get(i).second.size();				
			}
		}		
		
		return -1;
	}

	@Override
	public String[] getSections() {
		// The order matches listData, so the index returned by getSectionForPosition selects the
		// right title.
		String[] res = new String[listData.size()];
		for (int i = 0; i < listData.size(); i++) {
			res[i] = listData.get(i).first;
		}
	
		return res;
	}
	
	/**
	 * The web service call blocks, which is why the view handler runs this on a worker thread.
	 * listData is cleared first, so it stays empty if sections is empty or the call throws. The
	 * column id comes only from the first menu's parent, and the request asks for begin 0, end 5.
	 * Context must be an Activity because of the cast.
	 */
	public void setSectionMenus(List<Menu> sections) throws Exception{
		this.sectionMenus = sections;
		listData.clear();
		
		int fetchMoreIndexBegin = 0;
		int fetchMoreIndexEnd = 5;
		
		OperationDataAdaptor data = new OperationDataAdaptor();
		data.setApplicationId(BaseActivity.appId);
		data.setBegin(fetchMoreIndexBegin);
		data.setEnd(fetchMoreIndexEnd);

		if (sections.size() > 0){
			Menu menu = (Menu)sections.get(0);
			Menu parentMenu = menu.getParentMenu();
			data.setColumnId(parentMenu.getId());
			
			List<Pair<Integer, List<PostAdaptor>>> sectionedPostList 
				= BocWsClient.getSubColumnPostList2(ClientAdaptor.getClientInfo((Activity)context), data);
			
			// Results are paired by index with the menus, and extras on either side are dropped.
			// The Integer keys returned by the service are ignored, and the titles come from the
			// menus.
			for (int i = 0; i < sectionedPostList.size() && i < sections.size(); i++) {
				this.listData.add(new Pair(sections.get(i).getName(), sectionedPostList.get(i).second));
			}
		}
	}
	
	public List<Menu> getSectionMenus() {
		return sectionMenus;
	}

	public List<Pair<String, List<PostAdaptor>>> getListData() {
		return listData;
	}

	public void setListData(List<Pair<String, List<PostAdaptor>>> listData) {
		this.listData = listData;
	}

	public BaseViewHandler getBaseViewHandler() {
		return baseViewHandler;
	}

	public void setBaseViewHandler(BaseViewHandler baseViewHandler) {
		this.baseViewHandler = baseViewHandler;
	}

	/**
	 * Returns the section's range as (first, end), with end exclusive; with sizes 3 and 4,
	 * position 5 gives (3, 7). Out-of-range positions give null.
	 */
	Pair<Integer, Integer> getRangeForPosition(int position) {
		Pair<Integer, Integer> range = null;
		int posFrom = 0;
		
		for (int i = 0; i < listData.size(); i++) {
			if (position >= posFrom && position < posFrom + listData.get(i).second.size()){
				range = new Pair<Integer, Integer>(posFrom, posFrom + listData.get(i).second.size());
				break;
			}
			else{
				posFrom += listData.get(i).second.size();				
			}
		}
		
		return range;
	}	
}
