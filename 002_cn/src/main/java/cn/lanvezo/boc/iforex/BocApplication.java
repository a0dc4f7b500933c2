package cn.lanvezo.boc.iforex;

import android.app.Application;

import cn.lanvezo.boc.iforex.component.Menu;
import cn.lanvezo.boc.iforex.component.Message;
import cn.lanvezo.boc.iforex.component.Version;

import com.dranobex.boc.pojo.data.Post;

import java.util.List;
import java.util.Map;

/**
 * 应用全局数据：启动时从服务器取得的配置（栏目菜单、系统消息、版本、开关）、广告及新消息提示状态
 */
public class BocApplication extends Application {

	/** 百度统计开关（配置 boc_enable_baidutongji_function 为 "1" 时打开） */
	public static boolean BaiDuTongJi_Flag = false;
	/** 研究报告下载完成后是否打开PDF */
	public static boolean openPDF = false;

	private String configrationXml;
	private Menu[] menus;
	private Message systemMsg;
	private Map<String, String> flags;
	private List<Version> versionList;
	private Post splashAds;
	private Post floatingAds;
	private boolean newIndicator = false;
	private boolean msgCenterIndicator = false;

	public void setConfigrationXml(String configrationXml) {
		this.configrationXml = configrationXml;
	}

	public Menu[] getMenus() {
		return menus;
	}

	public void setMenus(Menu[] menus) {
		this.menus = menus;
	}

	public Message getSystemMsg() {
		return systemMsg;
	}

	public void setSystemMsg(Message systemMsg) {
		this.systemMsg = systemMsg;
	}

	public Map<String, String> getFlags() {
		return flags;
	}

	public void setFlags(Map<String, String> flags) {
		this.flags = flags;
	}

	public List<Version> getVersionList() {
		return versionList;
	}

	public void setVersionList(List<Version> versionList) {
		this.versionList = versionList;
	}

	public Post getSplashAds() {
		return splashAds;
	}

	public void setSplashAds(Post splashAds) {
		this.splashAds = splashAds;
	}

	public Post getFloatingAds() {
		return floatingAds;
	}

	public void setFloatingAds(Post floatingAds) {
		this.floatingAds = floatingAds;
	}

	/** 底部“更多”标签上是否显示新消息提示 */
	public boolean isNewIndicator() {
		return newIndicator;
	}

	public void setNewIndicator(boolean newIndicator) {
		this.newIndicator = newIndicator;
	}

	/** 消息中心是否有新消息 */
	public void setMsgCenterIndicator(boolean msgCenterIndicator) {
		this.msgCenterIndicator = msgCenterIndicator;
	}
}
