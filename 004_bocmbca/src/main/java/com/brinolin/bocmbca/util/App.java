package com.brinolin.bocmbca.util;

import java.util.List;

/**
 * 应用信息. status: "0" 未下载, "1" 下载中, "2" 暂停, "3" 已下载; type is the server typeId ("0" html, "2" 外部应用).
 */
public class App {
	private String id;
	private String version;
	private String allbranch;
	private String branchsAB;
	private String iconURI;
	private String synopsis;
	private String name;
	private String status;
	private String type;
	private String openPath;
	private String appPackage;
	private String appEntrance;
	private String downloadPath;
	private List<String> branchNameList;
	private boolean forceUpdate;
	private boolean update;
	private int progress;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getAllbranch() {
		return allbranch;
	}

	public void setAllbranch(String allbranch) {
		this.allbranch = allbranch;
	}

	public String getBranchsAB() {
		return branchsAB;
	}

	public void setBranchsAB(String branchsAB) {
		this.branchsAB = branchsAB;
	}

	public String getIconURI() {
		return iconURI;
	}

	public void setIconURI(String iconURI) {
		this.iconURI = iconURI;
	}

	public String getSynopsis() {
		return synopsis;
	}

	public void setSynopsis(String synopsis) {
		this.synopsis = synopsis;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getOpenPath() {
		return openPath;
	}

	public void setOpenPath(String openPath) {
		this.openPath = openPath;
	}

	public String getAppPackage() {
		return appPackage;
	}

	public void setAppPackage(String appPackage) {
		this.appPackage = appPackage;
	}

	public String getAppEntrance() {
		return appEntrance;
	}

	public void setAppEntrance(String appEntrance) {
		this.appEntrance = appEntrance;
	}

	public String getDownloadPath() {
		return downloadPath;
	}

	public void setDownloadPath(String downloadPath) {
		this.downloadPath = downloadPath;
	}

	public List<String> getBranchNameList() {
		return branchNameList;
	}

	public void setBranchNameList(List<String> branchNameList) {
		this.branchNameList = branchNameList;
	}

	public boolean isForceUpdate() {
		return forceUpdate;
	}

	public void setForceUpdate(boolean forceUpdate) {
		this.forceUpdate = forceUpdate;
	}

	public boolean getUpdate() {
		return update;
	}

	public void setUpdate(boolean update) {
		this.update = update;
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}
}
