/*
 * Holds the name text, code text and delete-button views of one row in the fund watch list,
 * together with the watch-list activity that owns the row.
 */
package meldalix.fundActivity.myfund;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 基金自选股主窗口ListView列表项
 */
final class ItemViewHolder {
	/**
	 * 名称
	 */
	public TextView nameText;
	/**
	 * 代码
	 */
	public TextView codeText;
	/**
	 * 删除按钮
	 */
	public ImageView deleteButton;
	private MyFundOptionActivity activity;
	/**
     * 构造函数
     * activity 调用上下文的类的Activity对象
     */
	ItemViewHolder(MyFundOptionActivity activity){
		this.activity = activity;
	}
    
}
