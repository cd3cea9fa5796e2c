/*
 * Identifies one market selection for a bet: match, market, odds and play ids as Strings, plus
 * matchType and placeNum as ints. The class only stores values, with no range or format checks.
 */
package com.ixtania.bean;

//投注信息-盘口参数
public class EEOB_MarketParam {
	String marketId;//市场盘口ID
	String matchInfoId;//比赛盘口ID
	/**
	 * Held as an int with no range check, and an unset value reads 0.
	 */
	int matchType;//比赛类型
	String oddsId;//赔率ID
	String oddsType;//赔率类型
	/**
	 * Only 1 and 2 are described, so an unset placeNum reads 0, which matches neither.
	 */
	int placeNum;//1：全场/2：上半场
	String playId;//玩法ID

	public String getMarketId() {
		return marketId;
	}

	public String getMatchInfoId() {
		return matchInfoId;
	}

	public int getMatchType() {
		return matchType;
	}

	public String getOddsId() {
		return oddsId;
	}

	public String getOddsType() {
		return oddsType;
	}

	public int getPlaceNum() {
		return placeNum;
	}

	public String getPlayId() {
		return playId;
	}

	public void setMarketId(String marketId) {
		this.marketId = marketId;
	}

	public void setMatchInfoId(String matchInfoId) {
		this.matchInfoId = matchInfoId;
	}

	public void setMatchType(int matchType) {
		this.matchType = matchType;
	}

	public void setOddsId(String oddsId) {
		this.oddsId = oddsId;
	}

	public void setOddsType(String oddsType) {
		this.oddsType = oddsType;
	}

	public void setPlaceNum(int placeNum) {
		this.placeNum = placeNum;
	}

	public void setPlayId(String playId) {
		this.playId = playId;
	}

}
