/*
 * Dialog that shows a list of string choices plus next and last buttons, and forwards every choice
 * to one MessageListener through small listener classes. onCreate inflates the layout and wires
 * both buttons. setItems fills the list and must run after onCreate, because it looks the list up
 * in the inflated layout.
 */
package meldalix.control;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import app.baseclass.MessageListener;

import app.viewActivity.R;

public final class PageSelectDialog extends Dialog {

	/**
	 * 初始化对话框
	 * <p>
	 * 
	 * @param context
	 *            环境
	 */
	public PageSelectDialog(Context context) {
		super(context);
		this.context = context;
	}

	private Context context;
	/**
	 * Read directly by the three listener classes; while it is null, taps on rows and buttons are
	 * ignored.
	 */
	MessageListener listener;

	/**
	 * 设置回调接口
	 * <p>
	 * 
	 * @param listener
	 *            回调接口
	 */
	public final void setListener(MessageListener listener) {
		this.listener = listener;
	}

	/**
	 * 设置选项
	 * <p>
	 * 
	 * @param items
	 *            选项集
	 */
	public final void setItems(String[] items) {
		ListView list = (ListView) this.findViewById(R.id.list);
		ArrayAdapter itemAdapter = new ArrayAdapter(this.context,
				R.layout.custom_text, items);
		list.setAdapter(itemAdapter);
		list.setOnItemClickListener(new ListItemClickListener(this));
	}

	@Override
	protected final void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		this.setContentView(R.layout.custom_dialog);

		Button b1 = (Button) this.findViewById(R.id.button_next);
		b1.setOnClickListener(new NextButtonListener(this));

		Button b2 = (Button) this.findViewById(R.id.button_last);
		b2.setOnClickListener(new LastButtonListener(this));
	}
}
