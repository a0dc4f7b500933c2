package cn.lanvezo.boc.iforex.component;

import cn.lanvezo.boc.iforex.BaseViewHandler;

import java.util.List;

/**
 * 栏目菜单（配置中的 column 元素）
 */
public class Menu {

	private int id;
	private String name;
	private int fetchSize;
	private int fetchMoreSize;
	private int chargeFlag;
	private int currentCharge;
	private Menu parentMenu;
	private List<Menu> childMenus;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getFetchSize() {
		return fetchSize;
	}

	public void setFetchSize(int fetchSize) {
		this.fetchSize = fetchSize;
	}

	public int getFetchMoreSize() {
		return fetchMoreSize;
	}

	public void setFetchMoreSize(int fetchMoreSize) {
		this.fetchMoreSize = fetchMoreSize;
	}

	public int getChargeFlag() {
		return chargeFlag;
	}

	public void setChargeFlag(int chargeFlag) {
		this.chargeFlag = chargeFlag;
	}

	public int getCurrentCharge() {
		return currentCharge;
	}

	public void setCurrentCharge(int currentCharge) {
		this.currentCharge = currentCharge;
	}

	public Menu getParentMenu() {
		return parentMenu;
	}

	public void setParentMenu(Menu parentMenu) {
		this.parentMenu = parentMenu;
	}

	public List<Menu> getChildMenus() {
		return childMenus;
	}

	public void setChildMenus(List<Menu> childMenus) {
		this.childMenus = childMenus;
	}

	/**
	 * 是否有子栏目：子栏目为其parentMenu指向本栏目的栏目（解析配置时childMenus置为null）
	 */
	public boolean hasChildren() {
		if (childMenus != null) {
			return !childMenus.isEmpty();
		}
		return !BaseViewHandler.getSubMenusById(id).isEmpty();
	}
}
