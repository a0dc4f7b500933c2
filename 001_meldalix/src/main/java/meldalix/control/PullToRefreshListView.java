/*
 * Extends ListView with a pull-down header and a pull-up footer that start loads through a
 * LoadStateListener. Touch moves stretch the header's top padding or the footer's bottom padding.
 * onScroll, which the list registers on itself, moves state from 1 (idle) to 2 (pulling) to 3
 * (past a 50-pixel threshold). Releasing in state 3 sets state 4 and calls onLoadingChanged with
 * false for the header or true for the footer. In state 4 every touch is refused until resetHeader
 * or resetView sets state back to 1.
 */
package meldalix.control;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.GtActivity;

import app.viewActivity.R;

public class PullToRefreshListView extends ListView implements
		AbsListView.OnScrollListener
{

	//拖动方向，1为表头，2为底部，0为无
	private int pullDirection;
	//拖动后的状态
	private int state;
	//屏幕上可见的第一项
	private int firstVisible;
	//屏幕最后一项
	private int lastVisible;
	//滚动状态
	private int scrollState;
	/**
	 * Number of whole item rows that fit the list height; onScroll treats the footer as reached
	 * when lastVisible equals it.
	 */
	private int pageSize;
	/**
	 * Resting paddings: drags are clamped to no less than these, and releases and resets restore
	 * them. Both are read from the footer layout.
	 */
	private int headerPadTop;
	private int footerPadBottom;
	//上次触摸的纵坐标
	private int lastY;
	//每个条目的高度
	private int itemHeight;
	
	/**
	 * rotateUp turns an arrow about its center from 0 to -180 degrees and rotateDown turns it
	 * back; fillAfter keeps the final angle.
	 */
	private RotateAnimation rotateUp, rotateDown;
	//Header的布局
	private RelativeLayout headerLayout;
	//BOTTOM的布局
	private RelativeLayout footerLayout;
	
	private LayoutInflater inflater;
	
	private TextView footerText;
	private TextView headerText;
	private TextView footerUpdatedText;
	private ImageView footerArrow;
	private ImageView headerArrow;
	private ProgressBar footerProgress;
	private ProgressBar headerProgress;

	/**
	 * The external listener receives only onScrollStateChanged; onScroll is handled here.
	 */
	private AbsListView.OnScrollListener scrollListener;
	/**
	 * Must be set before the first draw, because dispatchDraw calls onFinished on it without a
	 * null check.
	 */
	private LoadStateListener listener;
	
	//XML的构造方法
	public PullToRefreshListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initViews(context);
	}
	//XML文件带有style的构造方法
	public PullToRefreshListView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initViews(context);
	}
	//初始化布局
	private void initViews(Context context) {
		//1代表Animation.RELATIVE_TO_SELF,相对自身
		rotateUp = new RotateAnimation(0.0F, -180.0F, 1, 0.5F, 1, 0.5F);
		
		//设置时间内完成的变化率，LinearInterpolator 是匀速
		rotateUp.setInterpolator(new LinearInterpolator());
		//持续时间0.25秒
		rotateUp.setDuration(250L);
		//转换后保持结束状态
		rotateUp.setFillAfter(true);
		
		rotateDown = new RotateAnimation(-180.0F, 0.0F, 1, 0.5F, 1, 0.5F);
		rotateDown.setInterpolator(new LinearInterpolator());
		rotateDown.setDuration(250L);
		rotateDown.setFillAfter(true);
		//装载文件，就是转成可以获得的XML的文件内容的单位
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		//加载XML文件，获得RelativeLayout可用的对象
		footerLayout = (RelativeLayout) inflater.inflate(R.layout.detail_pull_to_refresh_bottom, this, false);
		// Both layouts are inflated with attachToRoot set to false; they join the list only when
		// setAdapter adds them as header and footer views.
		headerLayout = (RelativeLayout) inflater.inflate(R.layout.detail_pull_to_refresh_header, this, false);
		
		footerText = (TextView) footerLayout.findViewById(R.id.pull_to_refresh_text);
		headerText = (TextView) headerLayout.findViewById(R.id.head_pull_to_refresh_text);
		footerArrow = (ImageView) footerLayout.findViewById(R.id.pull_to_refresh_image);
		headerArrow = (ImageView) headerLayout.findViewById(R.id.head_pull_to_refresh_image);
		footerProgress = (ProgressBar) footerLayout.findViewById(R.id.pull_to_refresh_progress);
		headerProgress = (ProgressBar) headerLayout.findViewById(R.id.head_pull_to_refresh_progress);
		footerUpdatedText = (TextView) footerLayout.findViewById(R.id.pull_to_refresh_updated_at);

		footerArrow.setMinimumHeight(50);
		headerArrow.setMinimumHeight(50);
		headerPadTop = footerLayout.getPaddingTop();
		footerPadBottom = footerLayout.getPaddingBottom();
		
		state = 1;
		
		// Registers through super because this class's own setOnScrollListener only stores the
		// external listener; without this call, onScroll and onScrollStateChanged would never run.
		super.setOnScrollListener(this);
		
		// Header and footer are measured up front so their sizes exist before the list lays them
		// out.
		measureView(headerLayout);
		measureView(footerLayout);
		// itemHeight must be nonzero, because dispatchDraw divides by it.
		itemHeight = (int) this.getResources().getDimension(R.dimen.DETAIL_LIST_ITEM_HEIGHT);
	}
	//用来测量Header以及Footer
	private static void measureView(View child) {
		// Missing LayoutParams are replaced by full-width, wrap-content ones. The width spec uses
		// a zero parent size; a positive explicit height is measured exactly and any other height
		// is measured unbounded.
		ViewGroup.LayoutParams params = child.getLayoutParams();
		if (params == null) {
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		//获得子宽度规格大小和模式的方法
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0,
                0, params.width);
		int lpHeight = params.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			//获得子高度规格大小和模式的方法
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			//未指定高度时不限制测量
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		//设置布局大小
		child.measure(childWidthSpec, childHeightSpec);
	}
	//表头与底部设置填充
	private void resetPadding(boolean header) {
		// Restores only the edge that a drag changes, the header's top or the footer's bottom, and
		// keeps the other paddings.
		if (header) {
			headerLayout.setPadding(headerLayout.getPaddingLeft(),
					headerPadTop, headerLayout.getPaddingRight(), headerLayout.getPaddingBottom());
		} else {
			footerLayout.setPadding(footerLayout.getPaddingLeft(),
					footerLayout.getPaddingTop(), footerLayout.getPaddingRight(), footerPadBottom);
		}
	}
	
	//通知刷新
	private void notifyRefresh(boolean pagedown) {
		// pagedown is false for a header pull and true for a footer pull.
		Log.d("PullToRefreshListView", "onRefresh");
		if (listener != null)
			listener.onLoadingChanged(pagedown);
	}

	//重置组件
	final void resetHeader() {
		//重设状态为1
		state = 1;
		//表头与底部设置填充
		resetPadding(false);
		// Both header and footer return to idle whichever was pulled, and any load progress bar is
		// hidden. Setting state to 1 is what lets touches through again after state 4.
		resetPadding(true);
		//字符重设
		footerText.setText(GtActivity.getResString(R.string.PullToRefreshListView_DragUp));
		headerText.setText(GtActivity.getResString(R.string.PullToRefreshListView_DragDown));
		//图片重设
		footerArrow.setImageResource(R.drawable.pulltorefresh_up_arrow);
		headerArrow.setImageResource(R.drawable.pulltorefresh_down_arrow);
		//Android平台提供了View.clearAnimation()接口来停止已执行的View动画
		footerArrow.clearAnimation();
		headerArrow.clearAnimation();
		//箭头隐藏
		footerArrow.setVisibility(View.GONE);
		headerArrow.setVisibility(View.GONE);
		//进度条隐藏
		footerProgress.setVisibility(View.GONE);
		headerProgress.setVisibility(View.GONE);
	}

	
	public final void resetView()
	{
		resetHeader();
		// When a header was added it occupies position 0, so selecting 1 scrolls it out of sight.
		setSelection(1);
	}
	
	public final void setListener(LoadStateListener listener)
	{
		this.listener = listener;
	}

	public final int getPageSize() 
	{
		return pageSize;
	}
	
	@Override
	protected void dispatchDraw(Canvas canvas) 
	{
	    //计算一页可显示的条目数
		if(this.getHeight() / this.itemHeight != this.pageSize)
	    {
			// Recomputed on each draw: a height of 800 with itemHeight 60 gives 13 rows.
			// onFinished fires only when the count changes, so the listener learns the page size
			// after the first draw and after resizes.
			this.pageSize = this.getHeight() / this.itemHeight;
		    this.listener.onFinished();
	    }
	        
		super.dispatchDraw(canvas);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) 
	{
		//加载中时
		if (state == 4) {
			// While loading, touches are refused entirely, so the list can be neither scrolled nor
			// pulled until a reset.
			return false;
		}
		//手指已触摸屏幕返回竖坐标
		int y = (int) event.getY();
		//事件类型
		switch (event.getAction()) 
		{
		case MotionEvent.ACTION_DOWN:
			lastY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			{
				// h is the distance since the previous event, because lastY is updated after every
				// move.
				int h=y-lastY;//向上为负，向下为正
			
				// Only pulls that onScroll has already recognised (state 2 or 3) stretch a
				// padding.
				if(state==2||state==3)
				{
					//拖动表头
					if (firstVisible==0)
					{
						//1.7是阻尼设置
						int top = (int) (h / 1.7f + headerLayout.getPaddingTop());
					    
						// Header padding grows by the drag divided by 1.7 and is clamped between
						// headerPadTop and 100; for example, a 34-pixel drag adds 20.
						if (top > 100) 
						//若大于100，设置为100
							top = 100;
						else if (top < headerPadTop) 
						//若上拉超过板块
							top = headerPadTop;
						
						headerLayout.setPadding(headerLayout.getPaddingLeft(),
								top, headerLayout.getPaddingRight(), headerLayout.getPaddingBottom());
					} 
					else if (lastVisible == pageSize) 
					{
						// Upward drags are negative, so subtracting h / 1.7 enlarges the bottom
						// padding; for example, h of -17 adds 10. The result is clamped between
						// footerPadBottom and 100.
						int bottom = (int) (footerLayout.getPaddingBottom() - h / 1.7f);
					    if (bottom > 100) {
							bottom = 100;
						} else if (bottom < footerPadBottom) {
							bottom = footerPadBottom;
						}
						footerLayout.setPadding(footerLayout.getPaddingLeft(), footerLayout.getPaddingTop(),
								footerLayout.getPaddingRight(), bottom);
					}
				}
			}
			lastY=y;
			break;
		case MotionEvent.ACTION_UP:
			if (!isVerticalScrollBarEnabled())
				setVerticalScrollBarEnabled(true);
			// A release starts a load only in state 3. The padding snaps back and the progress bar
			// replaces the arrow before the listener is called.
			if (state == 3) 
			{
				//松开后开始加载
				if (firstVisible == 0) 
				{
					headerLayout.setPadding(headerLayout.getPaddingLeft(),
							headerPadTop, 
							headerLayout.getPaddingRight(), 
							headerLayout.getPaddingBottom());
					headerArrow.setVisibility(View.GONE);
					headerArrow.clearAnimation();
					headerProgress.setVisibility(View.VISIBLE);
					headerText.setText(GtActivity.getResString(R.string.loading));
					state = 4;
					notifyRefresh(false);
				}
				else if (lastVisible == pageSize)
				{
					footerLayout.setPadding(footerLayout.getPaddingLeft(),
							footerLayout.getPaddingTop(), 
							footerLayout.getPaddingRight(), 
							footerPadBottom);
					footerArrow.setVisibility(View.GONE);
					footerArrow.clearAnimation();
					footerProgress.setVisibility(View.VISIBLE);
					footerText.setText(GtActivity.getResString(R.string.loading));
					
					state = 4;
					notifyRefresh(true);
				}
			} 
			else 
			{
				new Handler().postDelayed(new ListRefreshTask(this), 80L);
			}
			
			// The direction is forgotten on every release, so the next pull starts fresh.
			pullDirection = 0;
			break;
		}
        
		// Every event not refused in state 4 still reaches ListView, so normal scrolling continues
		// while the paddings change.
		return super.dispatchTouchEvent(event);
	}

	@Override
	protected void onAttachedToWindow() 
	{
		super.onAttachedToWindow();
		// The list starts scrolled past position 0 so the header stays hidden.
		setSelection(1);
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) 
	{
		super.onLayout(changed, l, t, r, b);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) 
	{
		firstVisible = firstVisibleItem;
		// Subtracts 2 from the exclusive end: first 0 with 14 visible gives 12. Footer handling
		// requires this value to equal pageSize.
		lastVisible = firstVisibleItem + visibleItemCount - 2;
		
		// Only finger-driven scrolling advances the states, and never while loading.
		if (scrollState != OnScrollListener.SCROLL_STATE_TOUCH_SCROLL || state == 4)
			return;
		
		if (firstVisibleItem == 0) 
		{//拖动表头
			// Switching from a footer pull to a header pull first clears the footer through
			// resetHeader; the footer branch does the reverse.
			if (pullDirection == 2)
				resetHeader();
			
			pullDirection = 1;
			if (state == 1) 
			{
				headerArrow.setVisibility(View.VISIBLE);
				headerText.setText(GtActivity.getResString(R.string.PullToRefreshListView_DragDown));
				headerArrow.clearAnimation();
				state = 2;
			} 
			
			else if (state == 2) 
			{
				// Crossing 50 pixels of header padding flips the arrow and moves to state 3;
				// dropping back below 50 reverses it.
				if (headerLayout.getPaddingTop() >= 50) {
					headerArrow.clearAnimation();
					headerArrow.startAnimation(rotateUp);
					headerText.setText(GtActivity.getResString(R.string.PullToRefreshListView_Refresh));
					state = 3;
				}
			}
			else if (state == 3) 
			{
				if (headerLayout.getPaddingTop() < 50) {
					headerText.setText(GtActivity.getResString(R.string.PullToRefreshListView_DragDown));
					headerArrow.clearAnimation();
					headerArrow.startAnimation(rotateDown);
					state = 2;
				}
				// In state 3 the list is held at position 0 so the stretched header stays in view.
				setSelection(0);
			}
		} 
		//拖动底部
		else if (lastVisible == pageSize) 
		{
			if (pullDirection == 1)
				resetHeader();
			
			pullDirection = 2;
			if (state == 1) 
			{
				footerArrow.setVisibility(View.VISIBLE);
				footerText.setText(GtActivity.getResString(R.string.PullToRefreshListView_DragUp));
				footerArrow.clearAnimation();
				state = 2;
			} 
			else if (state == 2) 
			{
				// The footer uses the same 50-pixel threshold on its bottom padding, with the
				// animations swapped relative to the header.
				if (footerLayout.getPaddingBottom() >= 50) {
					footerArrow.clearAnimation();
					footerArrow.startAnimation(rotateDown);
					footerText.setText(GtActivity.getResString(R.string.PullToRefreshListView_Refresh));
					state = 3;
				}
			}
			else if (state == 3) 
			{
				if (footerLayout.getPaddingBottom() < 50) {
					footerText.setText(GtActivity.getResString(R.string.PullToRefreshListView_DragUp));
					footerArrow.clearAnimation();
					footerArrow.startAnimation(rotateUp);
					state = 2;
				}
				// In state 3 the list is held at the footer end.
				setSelection(lastVisible + 2);
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) 
	{
		this.scrollState = scrollState;
		
		if (scrollListener != null)
			scrollListener.onScrollStateChanged(view, scrollState);
		
	}

	@Override
	public void setAdapter(ListAdapter adapter)
	{
		// Header and footer are added once, and only when the adapter fills a page; adapter must
		// not be null. Because pageSize is 0 before the first draw, an adapter set before then
		// always gets them.
		if (adapter.getCount() >= pageSize && getHeaderViewsCount() == 0) 
		{
			addHeaderView(headerLayout);
			addFooterView(footerLayout);
		}
		super.setAdapter(adapter);
		setSelection(1);
	}

	@Override
	public void setOnScrollListener(AbsListView.OnScrollListener l)
	{
		// Replaces any earlier external listener instead of chaining it; the list stays registered
		// as its own scroll listener.
		scrollListener = l;
	}
	
}
