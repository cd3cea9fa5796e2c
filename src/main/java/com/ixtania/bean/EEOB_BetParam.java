/*
 * Request body for placing a bet. It holds device and odds-acceptance settings plus a list of
 * SeriesOrder entries, and each SeriesOrder groups its OrderDetail selections. Data flows one way,
 * from caller-set fields down into the nested lists. Nothing here validates, converts or computes,
 * so every rule about legal values lives with whoever fills the object.
 */
package com.ixtania.bean;

import java.util.ArrayList;

//投注信息-提交参数
public class EEOB_BetParam {
	/**
	 * Int fields default to 0 and object fields to null until a setter runs, so an unset flag
	 * cannot be told apart from an explicit 0.
	 */
	int acceptOdds;
	String deviceImei;
	int deviceType;
	int openMiltSingle;
	/**
	 * The setter stores the caller's list itself and the getter hands back that same reference, so
	 * adding to or clearing the list after setting it changes what this request carries.
	 */
	ArrayList<SeriesOrder> seriesOrders;

	public int getAcceptOdds() {
		return acceptOdds;
	}

	public String getDeviceImei() {
		return deviceImei;
	}

	public int getDeviceType() {
		return deviceType;
	}

	public int getOpenMiltSingle() {
		return openMiltSingle;
	}

	public ArrayList<SeriesOrder> getSeriesOrders() {
		return seriesOrders;
	}

	public void setAcceptOdds(int acceptOdds) {
		this.acceptOdds = acceptOdds;
	}

	public void setDeviceImei(String deviceImei) {
		this.deviceImei = deviceImei;
	}

	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}

	public void setOpenMiltSingle(int openMiltSingle) {
		this.openMiltSingle = openMiltSingle;
	}

	public void setSeriesOrders(ArrayList<SeriesOrder> seriesOrders) {
		this.seriesOrders = seriesOrders;
	}

	/**
	 * Static nested, so an OrderDetail can be built without an EEOB_BetParam instance. Every
	 * field, including amount and odds, is a String, so any numeric check or arithmetic needs
	 * parsing by the caller; null means not set.
	 */
	public static class OrderDetail {
		String betAmount;
		String marketId;
		String marketTypeFinally;
		String matchId;
		String matchType;
		String oddFinally;
		String odds;
		String placeNum;
		String playId;
		String playOptionsId;

		public String getBetAmount() {
			return betAmount;
		}

		public String getMarketId() {
			return marketId;
		}

		public String getMarketTypeFinally() {
			return marketTypeFinally;
		}

		public String getMatchId() {
			return matchId;
		}

		public String getMatchType() {
			return matchType;
		}

		public String getOddFinally() {
			return oddFinally;
		}

		public String getOdds() {
			return odds;
		}

		public String getPlaceNum() {
			return placeNum;
		}

		public String getPlayId() {
			return playId;
		}

		public String getPlayOptionsId() {
			return playOptionsId;
		}

		public void setBetAmount(String betAmount) {
			this.betAmount = betAmount;
		}

		public void setMarketId(String marketId) {
			this.marketId = marketId;
		}

		public void setMarketTypeFinally(String marketTypeFinally) {
			this.marketTypeFinally = marketTypeFinally;
		}

		public void setMatchId(String matchId) {
			this.matchId = matchId;
		}

		public void setMatchType(String matchType) {
			this.matchType = matchType;
		}

		public void setOddFinally(String oddFinally) {
			this.oddFinally = oddFinally;
		}

		public void setOdds(String odds) {
			this.odds = odds;
		}

		public void setPlaceNum(String placeNum) {
			this.placeNum = placeNum;
		}

		public void setPlayId(String playId) {
			this.playId = playId;
		}

		public void setPlayOptionsId(String playOptionsId) {
			this.playOptionsId = playOptionsId;
		}

	}

	/**
	 * A series groups its selections in orderDetailList. Here fullBet is an int, while each
	 * OrderDetail's betAmount is a String, so the two amounts are kept in different types.
	 */
	public static class SeriesOrder {
		int fullBet;//全包金额
		ArrayList<OrderDetail> orderDetailList;//order detail list
		int seriesSum;//系列玩法
		int seriesType;//串;1-单关;2-2串1

		public int getFullBet() {
			return fullBet;
		}

		public ArrayList<OrderDetail> getOrderDetailList() {
			return orderDetailList;
		}

		public int getSeriesSum() {
			return seriesSum;
		}

		public int getSeriesType() {
			return seriesType;
		}

		public void setFullBet(int fullBet) {
			this.fullBet = fullBet;
		}

		public void setOrderDetailList(ArrayList<OrderDetail> orderDetailList) {
			this.orderDetailList = orderDetailList;
		}

		public void setSeriesSum(int seriesSum) {
			this.seriesSum = seriesSum;
		}

		public void setSeriesType(int seriesType) {
			this.seriesType = seriesType;
		}

	}

}
