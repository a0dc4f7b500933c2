/*
 * Lists image files from two folders, one on external storage and one in app-private storage, and
 * opens the detail screen for a tapped item. combFiles fills the static files and names, and
 * initList pairs them index by index into row maps for FileListAdapter. The detail screen reads
 * the same static files list by position. On return, a deleted position drops the matching row.
 * Any other OK result, such as an upload outcome, is passed up as this screen's own result.
 */
package com.brinolin.bocmbca.fidget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.brinolin.bocmbca.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <em> 此类主要用于,针对指定的位置文件进行相应的显示列表,进行图片查看还有文件的删除操作 </em>
 
 *
 */
public class BTCFileListActivity extends Activity {
	/**
	 * 放置手机存储卡上的文件夹路径
	 * */
	public String SD_PATH;
	/**
	 * 放置手机内存上的文件夹路径
	 * */
	public String IN_PATH;
	/**
	 * 返回按钮
	 */
	private Button backBtn;
	/**
	 * 文件列表绘制
	 * */
	private ListView fileList;
	/**
	 * 列表项对应的数据,实际上是文件，主要封装了文件名 和文件本身
	 * */
	private List<Map<String, Object>> data;
	/**
	 * This list is static so that BTCFileDetailsActivity can read it and remove entries from it.
	 * Entry i matches names[i] and row i of data.
	 */
	public static List<File> files;
	public static String[] names;

	private LayoutInflater inflater;
	/**
	 * 适配器
	 * */
	private FileListAdapter adapter;
	/**
	 * These keys are paired by index with the view ids in to and passed to FileListAdapter with
	 * each row map.
	 */
	private String[] from = { "image", "text" };
	private int[] to = { R.id.file_iamge, R.id.file_name };
	private int layoutId = R.layout.service_file_list_item;

	/**
	 * 是否存在要管理的文件
	 * */
	private boolean hasFile2Manage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.service_file_list);
		// getIN_Path reads BTCFileManager's static context, which only its constructor sets, so a
		// BTCFileManager has to have been created before this runs.
		SD_PATH = BTCFileManager.getSD_Path();
		IN_PATH = BTCFileManager.getIN_Path();
	
		backBtn = (Button) this.findViewById(R.id.back_btn);
		backBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		fileList = (ListView) this.findViewById(R.id.file_list);
		initList();
	}
	/**
	 * 根据文件路径，初始化列表
	 * */
	private void initList() {
		combFiles();
		// When neither folder gives any entries, no adapter or click listener is installed, and
		// data and adapter stay null.
		if (hasFile2Manage) {
			data = new ArrayList<Map<String, Object>>();
			for (int i = 0; i < names.length; i++) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put(from[0], files.get(i));
				map.put(from[1], names[i]);
				data.add(map);
			}
			inflater = this.getLayoutInflater();
			adapter = new FileListAdapter(data, from, to, layoutId,
					inflater);
			fileList.setAdapter(adapter);
			fileList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					// The incoming intent is reused with its class swapped, so extras such as
					// upload_url carry over to the detail screen.
					Intent intent = BTCFileListActivity.this.getIntent();
					intent.setClass(BTCFileListActivity.this,BTCFileDetailsActivity.class);
					intent.putExtra("position", position);
					// Request code 1 is the one checked in onActivityResult.
					startActivityForResult(intent, 1);
				}
			});
		}
	}
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// A return through back or cancel comes as RESULT_CANCELED and is ignored.
		if(requestCode == 1 && resultCode == RESULT_OK && intent != null) {
			int deletePosition = intent.getIntExtra("delete_item_position",
					-1);
			if(deletePosition != -1) {
				// The detail screen already removed the same index from the static files list, so
				// removing it here keeps data and files aligned.
				data.remove(deletePosition);
				adapter.notifyDataSetChanged();
			}else {
				// An upload result intent is set as this screen's result, so it reaches this
				// screen's caller when this screen finishes.
				setResult(resultCode, intent);
			}
		
		}
	}
	/**
	 * 获得文件夹文件
	 * */
	private void combFiles() {
		// list() returns null when the path is not a readable directory. Either folder, or both,
		// may supply entries. The list is built anew on each opening, in step with names.
		files = null;
		File sd = new File(SD_PATH);
		File in = new File(IN_PATH);
		// There are four cases: neither folder readable gives no files; only the external folder;
		// only the internal folder; or both, with external entries first.
		if (!in.exists() || in.list() == null) {
			if (!sd.exists() || sd.list() == null) {
				hasFile2Manage = false;
			} else {
				hasFile2Manage = true;
				names = sd.list();
				File[] sdFiles = sd.listFiles();
				if (files == null) {
					files = new ArrayList<File>();
				}
				for (int i = 0; i < sdFiles.length; i++) {
					files.add(sdFiles[i]);
				}

			}
		} else if (!sd.exists() || sd.list() == null) {
			hasFile2Manage = true;
			names = in.list();
			File[] inFiles = in.listFiles();
			if (files == null) {
				files = new ArrayList<File>();
			}
			for (int i = 0; i < inFiles.length; i++) {
				files.add(inFiles[i]);
			}
		} else {
			hasFile2Manage = true;
			// For example, 2 external and 3 internal entries give a names length of 5. Indexes 0–1
			// come from the external folder, and 2–4 come from the internal folder at i − 2. files
			// is filled in the same order.
			names = new String[sd.list().length + in.list().length];
			for (int i = 0; i < sd.list().length; i++) {
				names[i] = sd.list()[i];
			}
			for (int i = sd.list().length; i < names.length; i++) {
				names[i] = in.list()[i - sd.list().length];
			}
			if (files == null) {
				files = new ArrayList<File>();
			}
			File[] sdFiles = sd.listFiles();
			for (int i = 0; i < sdFiles.length; i++) {
				files.add(sdFiles[i]);
			}
			File[] inFiles = in.listFiles();
			for (int i = 0; i < inFiles.length; i++) {
				files.add(inFiles[i]);
			}
		}
	}
}
