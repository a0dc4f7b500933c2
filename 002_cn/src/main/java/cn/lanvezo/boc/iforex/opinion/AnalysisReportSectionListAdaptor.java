/*
 * Groups posts into titled sections for a list with pinned section headers. listData holds pairs
 * of a section title and its posts, and every lookup turns a flat list position into a section by
 * adding up section sizes in order. setSectionMenus fills listData from one blocking web-service
 * call and keeps the menus in sectionMenus index-aligned with the sections, so each header can
 * carry its Menu as a tag. Tapping a header makes that menu the selected one and, for two specific
 * menu ids, replaces the main view with a report list that is pushed on the back stack.
 */
package cn.lanvezo.boc.iforex.opinion;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.lanvezo.boc.iforex.BaseActivity;
import cn.lanvezo.boc.iforex.BaseViewHandler;
import cn.lanvezo.boc.iforex.BocApplication;
import cn.lanvezo.boc.iforex.R;
import cn.lanvezo.boc.iforex.Util;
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

/**
 * AnalysisReport Section List Adaptor
 * 
 */
public class AnalysisReportSectionListAdaptor extends AmazingAdapter {

	private LayoutInflater mInflater;

	/**
	 * One entry per section, in display order; the flat list position space is these lists laid
	 * end to end.
	 */
	List<Pair<String, List<PostAdaptor>>> listData = new ArrayList<Pair<String, List<PostAdaptor>>>();
	/**
	 * Index i belongs to section i of listData; the list may be shorter, in which case lookups for
	 * the later sections return null.
	 */
	private List<Menu> sectionMenus = new ArrayList<Menu>();
	private BaseViewHandler baseViewHandler;
	private Context context = null;
	/**
	 * Shared by the in-list section headers and the pinned header, which both tag their view with
	 * the section's Menu before this runs.
	 */
	private View.OnClickListener sectionOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Menu menu = new Menu();
			if (v.getTag() != null) {
				menu = (Menu) v.getTag();
				BaseViewHandler.menuSelected = menu;

				// Only these two menu ids open a new view; any other tagged menu just becomes the
				// selected menu.
				if(menu.getId() == 202210 || menu.getId() == 202211) {
					System.out.println("点击最新报告过往报告标题");
					AnalysisReportListViewHandler viewHandler = new AnalysisReportListViewHandler(
							(Activity) context, false, true);
					((BaseActivity) context).mainView.removeAllViews();
					((BaseActivity) context).mainView
							.addView(viewHandler.getView());
					OpinionActivity.backViewStack.push(viewHandler.getView());
					viewHandler.getView().setTag(
							R.integer.tag_abstract_view_handler,
							viewHandler);
					
				}
				BaseViewHandler.debugPrintBackViewStack((Activity) context, TAG);
			}
			
			// This runs even when the view has no tag, and then it reports the id of a freshly
			// created Menu.
			if(BocApplication.BaiDuTongJi_Flag) {
				StatService.onEvent(context, "NVGetList_"+menu.getId(), "get_list");
			}
		}
	};
	
	public AnalysisReportSectionListAdaptor(Context context) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Total rows across all sections; an empty listData gives 0.
		int res = 0;
		for (int i = 0; i < listData.size(); i++) {
			res += listData.get(i).second.size();
		}
		return res;
	}

	@Override
	public Post getItem(int position) {
		// Walks the sections while c holds the first position of the current one. With sizes [3,
		// 2], position 4 skips section 0 (range 0 to 2), c becomes 3, and section 1 returns its
		// item at index 4 - 3 = 1. A position past the end returns null.
		int c = 0;
		Post res = null;
		for (int i = 0; i < listData.size(); i++) {
			if (position >= c && position < c + listData.get(i).second.size()) {
				res = listData.get(i).second.get(position - c);
				break;
			}
			c += listData.get(i).second.size();
		}
		return res;
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable when listData changes.
		return position;
	}

	@Override
	protected void onNextPageRequested(int page) {
	}

	@Override
	protected void bindSectionHeader(View view, int position,
			boolean displaySectionHeader) {
		if (displaySectionHeader) {
			LinearLayout llHeadLayout = (LinearLayout) view
					.findViewById(R.id.item_section_header_layout);
			llHeadLayout.setVisibility(View.VISIBLE);
			llHeadLayout.setOnClickListener(sectionOnClickListener);
			
			TextView tvTitle = (TextView) view
					.findViewById(R.id.section_header);
			// The title comes from the section that contains this position.
			tvTitle.setText(getSections()[getSectionForPosition(position)]);
			
			// The Menu tag is what sectionOnClickListener reads; it is null when sectionMenus has
			// no entry for this section.
			llHeadLayout
					.setTag(getSectionMenuForPosition(position));
		} else {
			view.findViewById(R.id.item_section_header_layout).setVisibility(
					View.GONE);
		}
	}

	static class ViewHolder {
		TextView text;
	}

	@Override
	public View getAmazingView(int position, View convertView, ViewGroup parent) {
		
		View res = convertView;
		// A recycled row is reused as is, and every field below is overwritten, so no state
		// carries over from its previous post.
		if (res == null) {
			res = mInflater.inflate(R.layout.list_item_column_with_analysis_header, null);
		}
		TextView textTitle,textDate;
		textTitle=(TextView)res.findViewById(R.id.sectioned_analysis_report_news_text_title);
		textDate=(TextView)res.findViewById(R.id.sectioned_analysis_report_news_text_publish_date);
		ImageView imgview = (ImageView) res.findViewById(R.id.news_item_analysis_report);
		Post post=getItem(position);
		textTitle.setText(post.getTitle());
		textDate.setText(context.getString(R.string.publish_date)+post.getPostDate());
		//set image
		String imgUrl =post.getFeatureImage();
		// The image is loaded only for .jpg or .png URLs, on the calling thread; otherwise the
		// image view shows the layout's PDF icon.
		if(imgUrl != null && !"".equals(imgUrl) && (imgUrl.contains(".jpg") || imgUrl.contains(".png"))) {
			Bitmap bm = Util.getImage(imgUrl);
			imgview.setImageBitmap(bm);
		} else {
			imgview.setImageResource(R.drawable.pdf_icon);
		}
		
		ProgressBar pb = (ProgressBar)res.findViewById(R.id.section_list_down_pb);
		// The record flag holds download progress written by the view handler's broadcast
		// handling. At 0 or 100 the bar is hidden; 40, for example, shows the bar at 40.
		String process = getItem(position).getRecordFlag()+"";
		if(process == null || "".equals(process)||"0".equals(process)||"100".equals(process))
			pb.setVisibility(View.GONE);
		else {
			pb.setVisibility(View.VISIBLE);
			pb.setProgress(Integer.parseInt(process));
		}
		return res;
	}


	@Override
	public void configurePinnedHeader(View header, int position, int alpha) {
		// Uses the same title and Menu tag as bindSectionHeader, so a tap on the pinned header
		// behaves like a tap on the section's own header.
		TextView headerText = (TextView) ((LinearLayout) header)
				.findViewById(R.id.section_header);
		headerText.setText(getSections()[getSectionForPosition(position)]);
		header.setEnabled(true);
		header.setTag(getSectionMenuForPosition(position));
		header.setOnClickListener(sectionOnClickListener);
	}

	@Override
	public int getPositionForSection(int section) {
		// Out-of-range sections are clamped, so -1 maps to section 0 and a value past the end maps
		// to the last section. With empty listData the loop never runs and 0 is returned.
		if (section < 0)
			section = 0;
		if (section >= listData.size())
			section = listData.size() - 1;
		int c = 0;
		for (int i = 0; i < listData.size(); i++) {
			if (section == i) {
				return c;
			}
			c += listData.get(i).second.size();
		}

		return 0;
	}

	/**
	 * Returns the half-open range [start, end) of the section that holds the position. With sizes
	 * [3, 2], position 4 gives (3, 5). A position outside every section gives null.
	 */
	Pair<Integer, Integer> getRangeForPosition(int position) {
		Pair<Integer, Integer> res = null;
		int c = 0;
		for (int i = 0; i < listData.size(); i++) {
			if (position >= c && position < c + listData.get(i).second.size()) {
				res = new Pair<Integer, Integer>(c, c
						+ listData.get(i).second.size());
				break;
			}
			c += listData.get(i).second.size();
		}
		return res;
	}

	public Menu getSectionMenuForPosition(int position) {
		int c = 0;
		Menu res = null;
		for (int i = 0; i < listData.size(); i++) {
			if (sectionMenus.size() > i && position >= c
					&& position < c + listData.get(i).second.size()) {
				res = sectionMenus.get(i);
				break;
			}
			c += listData.get(i).second.size();
		}
		return res;
	}

	@Override
	public int getSectionForPosition(int position) {
		int c = 0;
		for (int i = 0; i < listData.size(); i++) {
			if (position >= c && position < c + listData.get(i).second.size()) {
				return i;
			}
			c += listData.get(i).second.size();
		}
		// -1 means the position lies outside every section.
		return -1;
	}

	@Override
	public String[] getSections() {
		String[] res = new String[listData.size()];
		for (int i = 0; i < listData.size(); i++) {
			res[i] = listData.get(i).first;
		}
		return res;
	}

	/**
	 * Makes a blocking network call, so the view handler calls it on a background thread. Earlier
	 * sections are cleared first, so if the call throws, the list stays empty.
	 */
	public void setSectionMenus(List<Menu> sections) throws Exception {
		this.sectionMenus = sections;

		this.listData.clear();
		// Get data by WebService
		int fetchMoreIndexBegin = 0;
		// Only the range 0 to 5 is requested for each section.
		int fetchMoreIndexEnd = 5;
		OperationDataAdaptor data = new OperationDataAdaptor();
		data.setApplicationId(BaseActivity.appId);
		
		data.setBegin(fetchMoreIndexBegin);
		data.setEnd(fetchMoreIndexEnd);
		if(sections.size()>0){
			Menu menu =  sections.get(0);
			// The column id is taken only from the first menu's parent, so every menu passed in is
			// treated as a child of that same column.
			Menu parentMenu = menu.getParentMenu();
			data.setColumnId(parentMenu.getId());
			List<Pair<Integer, List<PostAdaptor>>> sectionedPostList = BocWsClient
			.getSubColumnPostList2(ClientAdaptor
					.getClientInfo((Activity) context), data);

			// Stops at the shorter of the two lists, and pairs the i-th result with the i-th
			// menu's name by position alone.
			for (int i = 0; i < sectionedPostList.size()
					&& i < sections.size(); i++) {
				listData.add(new Pair<String, List<PostAdaptor>>(
						sections.get(i).getName(), sectionedPostList.get(i).second));
			}
		}

	}

	public List<Menu> getSectionMenus() {
		return sectionMenus;
	}

	/**
	 * Returns the live list, so changes made through it are seen by the adaptor at once.
	 */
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

}
