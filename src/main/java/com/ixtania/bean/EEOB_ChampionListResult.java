/*
 * A page of champion records plus the totals cto and pages. Nothing links the list size to cto,
 * and unset counts read 0.
 */
package com.ixtania.bean;

import java.util.ArrayList;

//冠军列表结果
public class EEOB_ChampionListResult {
	int cto;//总条数
	ArrayList<EEOB_ChampionData> data;
	int pages;//总页数

	public int getCto() {
		return cto;
	}

	public ArrayList<EEOB_ChampionData> getData() {
		return data;
	}

	public int getPages() {
		return pages;
	}

	public void setCto(int cto) {
		this.cto = cto;
	}

	public void setData(ArrayList<EEOB_ChampionData> data) {
		this.data = data;
	}

	public void setPages(int pages) {
		this.pages = pages;
	}

}
