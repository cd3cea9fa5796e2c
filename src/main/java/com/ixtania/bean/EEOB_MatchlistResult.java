/*
 * Wraps one page of match records: data holds the EEOB_MatchExData list, and pages is kept as a
 * String, not a number.
 */
package com.ixtania.bean;

import java.util.ArrayList;

public class EEOB_MatchlistResult {
	ArrayList<EEOB_MatchExData> data;
	String pages;

	public ArrayList<EEOB_MatchExData> getData() {
		return data;
	}

	public String getPages() {
		return pages;
	}

	public void setData(ArrayList<EEOB_MatchExData> data) {
		this.data = data;
	}

	public void setPages(String pages) {
		this.pages = pages;
	}
}
