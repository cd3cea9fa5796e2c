/*
 * Carries one flat record of integer codes, string fields, two long time values and an untyped
 * params object, with one getter and setter per field. No method computes, validates or converts
 * anything: each setter stores its argument as given and each getter returns it unchanged. Fields
 * never set stay at Java defaults, so ints and longs read 0 and references read null. A caller
 * therefore cannot tell an unset 0 from a stored one.
 */
package com.ixtania.bean;

/**
 * Plain data holder. Its fields are package-private, so other classes in com.ixtania.bean can read
 * and write them directly without going through the setters.
 */
public class OperCoin {

	int actionType;
	String createBy;
	int externalType;
	String extra1;
	String extra2;
	String extra3;
	String extra6;
	int gameType;
	int id;
	String img;
	String imgDetails;
	/**
	 * Plain int with no boolean mapping here; the setter accepts any value, not only 0 or 1.
	 */
	int isDel;
	/**
	 * Typed as Object, so any value can be stored here; callers must check its runtime type before
	 * casting what getParams returns.
	 */
	Object params;
	String pcimg;
	String remark;
	String smallImg;
	int sort;
	/**
	 * A long rather than an int, like updateTime, so values beyond the int range are kept without
	 * truncation; this class enforces no unit.
	 */
	long startTime;
	int status;
	String subtitle;
	int terminal;
	String title;
	String tost;
	int type;
	String updateBy;
	long updateTime;
	String url;
	int userCount;

	public int getActionType() {
		return actionType;
	}

	public void setActionType(int actionType) {
		this.actionType = actionType;
	}

	public String getCreateBy() {
		return createBy;
	}

	public void setCreateBy(String createBy) {
		this.createBy = createBy;
	}

	public int getExternalType() {
		return externalType;
	}

	public void setExternalType(int externalType) {
		this.externalType = externalType;
	}

	public String getExtra1() {
		return extra1;
	}

	public void setExtra1(String extra1) {
		this.extra1 = extra1;
	}

	public String getExtra2() {
		return extra2;
	}

	public void setExtra2(String extra2) {
		this.extra2 = extra2;
	}

	public String getExtra3() {
		return extra3;
	}

	public void setExtra3(String extra3) {
		this.extra3 = extra3;
	}

	public String getExtra6() {
		return extra6;
	}

	public void setExtra6(String extra6) {
		this.extra6 = extra6;
	}

	public int getGameType() {
		return gameType;
	}

	public void setGameType(int gameType) {
		this.gameType = gameType;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getImgDetails() {
		return imgDetails;
	}

	public void setImgDetails(String imgDetails) {
		this.imgDetails = imgDetails;
	}

	public int getIsDel() {
		return isDel;
	}

	public void setIsDel(int isDel) {
		this.isDel = isDel;
	}

	/**
	 * Returns the stored reference itself, so changes made to a mutable params object are visible
	 * through this instance.
	 */
	public Object getParams() {
		return params;
	}

	public void setParams(Object params) {
		this.params = params;
	}

	public String getPcimg() {
		return pcimg;
	}

	public void setPcimg(String pcimg) {
		this.pcimg = pcimg;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getSmallImg() {
		return smallImg;
	}

	public void setSmallImg(String smallImg) {
		this.smallImg = smallImg;
	}

	public int getSort() {
		return sort;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public int getTerminal() {
		return terminal;
	}

	public void setTerminal(int terminal) {
		this.terminal = terminal;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTost() {
		return tost;
	}

	public void setTost(String tost) {
		this.tost = tost;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getUpdateBy() {
		return updateBy;
	}

	public void setUpdateBy(String updateBy) {
		this.updateBy = updateBy;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getUserCount() {
		return userCount;
	}

	public void setUserCount(int userCount) {
		this.userCount = userCount;
	}
}
