package meldalix.control;

/**
 * Receives the selected list item's index together with a count.
 */
public interface ItemSelectListener {
	/**
	 * 列表项选中
	 * <p>
	 * 
	 * @param selectCount
	 * @param selectIndex
	 *            选择的项索引
	 */
	void onItemSelected(int selectCount, int selectIndex);
}
