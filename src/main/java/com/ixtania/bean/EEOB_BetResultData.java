/*
 * Response to a bet submission, holding overall totals, a lock flag and two lists: per-selection
 * results in OrderDetailResp and per-series results in SeriesOrderResp. Both nested types are
 * non-static inner classes, so an instance can only be created through an existing
 * EEOB_BetResultData object, as in outer.new OrderDetailResp(). The class only stores values.
 * Nothing here checks lock, so either list can be present or null whatever lock holds.
 */
package com.ixtania.bean;

import java.util.ArrayList;

//投注返回信息
public class EEOB_BetResultData {
	/**
	 * The bet total is a String while the winnings total is a double, so summing or comparing them
	 * requires parsing betMoneyTotal first; a double also cannot hold every decimal amount
	 * exactly.
	 */
	String betMoneyTotal;
	String globalId;
	/**
	 * Only 0 and 1 carry meaning per the note. The setter accepts any int, and an unset field
	 * reads as 0, the same as the open state.
	 */
	int lock;//0-正常可以进行投注； 1-对应投注项已锁盘；
	double maxWinMoneyTotal;
	/**
	 * Setters store the given list reference as-is and getters return it, so the lists are shared
	 * with whoever supplied them; either may be null when never set.
	 */
	ArrayList<OrderDetailResp> orderDetailRespList;
	ArrayList<SeriesOrderResp> seriesOrderRespList;

	public String getBetMoneyTotal() {
		return betMoneyTotal;
	}

	public String getGlobalId() {
		return globalId;
	}

	public int getLock() {
		return lock;
	}

	public double getMaxWinMoneyTotal() {
		return maxWinMoneyTotal;
	}

	public ArrayList<OrderDetailResp> getOrderDetailRespList() {
		return orderDetailRespList;
	}

	public ArrayList<SeriesOrderResp> getSeriesOrderRespList() {
		return seriesOrderRespList;
	}

	public void setBetMoneyTotal(String betMoneyTotal) {
		this.betMoneyTotal = betMoneyTotal;
	}

	public void setGlobalId(String globalId) {
		this.globalId = globalId;
	}

	public void setLock(int lock) {
		this.lock = lock;
	}

	public void setMaxWinMoneyTotal(double maxWinMoneyTotal) {
		this.maxWinMoneyTotal = maxWinMoneyTotal;
	}

	public void setOrderDetailRespList(ArrayList<OrderDetailResp> orderDetailRespList) {
		this.orderDetailRespList = orderDetailRespList;
	}

	public void setSeriesOrderRespList(ArrayList<SeriesOrderResp> seriesOrderRespList) {
		this.seriesOrderRespList = seriesOrderRespList;
	}

	/**
	 * Amounts and odds are Strings, while matchType, matchDetailType, matchStatus and
	 * orderStatusCode are ints. Of these ints, only matchType and matchDetailType have their codes
	 * noted.
	 */
	public class OrderDetailResp {
		String addition;
		String betMoney;
		String marketType;
		String marketValues;
		/**
		 * Codes beyond those noted are stored unchanged, and a missing value defaults to 0, which
		 * reads the same as full match.
		 */
		int matchDetailType;//比赛详细类型 0-全场 1-上半场
		String matchInfo;//比赛信息 主队名-客队名
		int matchStatus;
		int matchType;//0-足球 1-篮球
		String maxWinMoney;
		String oddsType;//赔率类型
		String oddsValues;
		String orderNo;
		int orderStatusCode;//订单状态
		String playName;
		String playOptionName;//玩法选项名称
		String playOptionsId;
		String scoreBenchmark;
		String teamName;

		public String getAddition() {
			return addition;
		}

		public String getBetMoney() {
			return betMoney;
		}

		public String getMarketType() {
			return marketType;
		}

		public String getMarketValues() {
			return marketValues;
		}

		public int getMatchDetailType() {
			return matchDetailType;
		}

		public String getMatchInfo() {
			return matchInfo;
		}

		public int getMatchStatus() {
			return matchStatus;
		}

		public int getMatchType() {
			return matchType;
		}

		public String getMaxWinMoney() {
			return maxWinMoney;
		}

		public String getOddsType() {
			return oddsType;
		}

		public String getOddsValues() {
			return oddsValues;
		}

		public String getOrderNo() {
			return orderNo;
		}

		public int getOrderStatusCode() {
			return orderStatusCode;
		}

		public String getPlayName() {
			return playName;
		}

		public String getPlayOptionName() {
			return playOptionName;
		}

		public String getPlayOptionsId() {
			return playOptionsId;
		}

		public String getScoreBenchmark() {
			return scoreBenchmark;
		}

		public String getTeamName() {
			return teamName;
		}

		public void setAddition(String addition) {
			this.addition = addition;
		}

		public void setBetMoney(String betMoney) {
			this.betMoney = betMoney;
		}

		public void setMarketType(String marketType) {
			this.marketType = marketType;
		}

		public void setMarketValues(String marketValues) {
			this.marketValues = marketValues;
		}

		public void setMatchDetailType(int matchDetailType) {
			this.matchDetailType = matchDetailType;
		}

		public void setMatchInfo(String matchInfo) {
			this.matchInfo = matchInfo;
		}

		public void setMatchStatus(int matchStatus) {
			this.matchStatus = matchStatus;
		}

		public void setMatchType(int matchType) {
			this.matchType = matchType;
		}

		public void setMaxWinMoney(String maxWinMoney) {
			this.maxWinMoney = maxWinMoney;
		}

		public void setOddsType(String oddsType) {
			this.oddsType = oddsType;
		}

		public void setOddsValues(String oddsValues) {
			this.oddsValues = oddsValues;
		}

		public void setOrderNo(String orderNo) {
			this.orderNo = orderNo;
		}

		public void setOrderStatusCode(int orderStatusCode) {
			this.orderStatusCode = orderStatusCode;
		}

		public void setPlayName(String playName) {
			this.playName = playName;
		}

		public void setPlayOptionName(String playOptionName) {
			this.playOptionName = playOptionName;
		}

		public void setPlayOptionsId(String playOptionsId) {
			this.playOptionsId = playOptionsId;
		}

		public void setScoreBenchmark(String scoreBenchmark) {
			this.scoreBenchmark = scoreBenchmark;
		}

		public void setTeamName(String teamName) {
			this.teamName = teamName;
		}

	}

	/**
	 * Holds one entry per series. Here seriesSum is an int while seriesValue and all money fields
	 * are Strings, so those need parsing for arithmetic. As an inner class, each instance is tied
	 * to an enclosing EEOB_BetResultData.
	 */
	public class SeriesOrderResp {
		String betAmount;//投注金额
		String marketType;
		String maxWinAmount;
		String orderNo;
		int orderStatusCode;//订单状态
		String seriesBetAmount;
		int seriesSum;//系列玩法
		String seriesValue;

		public String getBetAmount() {
			return betAmount;
		}

		public String getMarketType() {
			return marketType;
		}

		public String getMaxWinAmount() {
			return maxWinAmount;
		}

		public String getOrderNo() {
			return orderNo;
		}

		public int getOrderStatusCode() {
			return orderStatusCode;
		}

		public String getSeriesBetAmount() {
			return seriesBetAmount;
		}

		public int getSeriesSum() {
			return seriesSum;
		}

		public String getSeriesValue() {
			return seriesValue;
		}

		public void setBetAmount(String betAmount) {
			this.betAmount = betAmount;
		}

		public void setMarketType(String marketType) {
			this.marketType = marketType;
		}

		public void setMaxWinAmount(String maxWinAmount) {
			this.maxWinAmount = maxWinAmount;
		}

		public void setOrderNo(String orderNo) {
			this.orderNo = orderNo;
		}

		public void setOrderStatusCode(int orderStatusCode) {
			this.orderStatusCode = orderStatusCode;
		}

		public void setSeriesBetAmount(String seriesBetAmount) {
			this.seriesBetAmount = seriesBetAmount;
		}

		public void setSeriesSum(int seriesSum) {
			this.seriesSum = seriesSum;
		}

		public void setSeriesValue(String seriesValue) {
			this.seriesValue = seriesValue;
		}

	}

}
