package com.brinolin.bocmbca.view.myapp;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.brinolin.bocmbca.util.App;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的应用: one group per branch; its one child is the grid of that branch's apps.
 */
public class ListViewAdapter extends BaseExpandableListAdapter {

	/** 一个机构: its name and its apps (the last one the "add" tile). */
	public static class TreeNode {
		public Object parent;
		public List<App> childs = new ArrayList<App>();
	}

	private Context parentContext;
	private int myPaddingLeft;
	private List<TreeNode> treeNodes = new ArrayList<TreeNode>();

	public ListViewAdapter(Context context, int myPaddingLeft) {
		this.parentContext = context;
		this.myPaddingLeft = myPaddingLeft;
	}

	public List<TreeNode> GetTreeNode() {
		return treeNodes;
	}

	public void UpdateTreeNode(List<TreeNode> nodes) {
		treeNodes = nodes;
	}

	@Override
	public int getGroupCount() {
		return treeNodes.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return treeNodes.get(groupPosition).parent;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return treeNodes.get(groupPosition).childs;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		TextView textView = new TextView(parentContext);
		textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 64));
		textView.setPadding(myPaddingLeft * 3, 0, 0, 0);
		textView.setTextSize(18);
		textView.setText(String.valueOf(getGroup(groupPosition)));
		return textView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		GridView grid = new GridView(parentContext) {
			@Override
			protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
				super.onMeasure(widthMeasureSpec,
						View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
			}
		};
		grid.setNumColumns(4);
		grid.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		grid.setAdapter(new GridViewAdapter(parentContext, treeNodes.get(groupPosition).childs));
		return grid;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
