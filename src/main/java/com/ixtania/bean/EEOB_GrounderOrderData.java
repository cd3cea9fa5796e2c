/*
 * Result of a bet placement call: identifiers (betNo, orderNo), timestamps as Strings, and several
 * int status codes (infoCode, infoStatus, status, newProcessOrder, tryNewProcessBet) whose
 * meanings appear only in the field notes. When infoCode is 3, the notes direct the caller to
 * rewrite the original order from oddsChangeList, the only nested collection. No logic here
 * enforces any of these codes or links them together.
 */
package com.ixtania.bean;

import java.util.ArrayList;

//投注信息-投注接口返回的扎码信息
public class EEOB_GrounderOrderData {
	String betNo;//唯一码，投注单的唯一标识
	String betTime;//下注时间
	String currentEvent;//当前处理事务
	String handleTime;//处理时间
	/**
	 * Unset ints read 0, which for infoCode is the "order being generated" code per its note, so a
	 * response lacking the field looks like an in-progress order.
	 */
	int infoCode;//订单响应 0：订单生成中 1：收单 2：订单旧流程(不需要处理) 3：新流程不收单(改变赔率，订单不接受)状态为3时使用oddsChangeList数据修改原订单
	String infoMsg;//状态对应的信息
	int infoStatus;//收单信息 0：盘口已经关闭 1：重复投注 2：赔率已经变化，（第三方） 3：赔率已经变化(显示数据还使用之前的，请求订单时不会接受)4：投注金额错误，投注金额过大或者过小 
	/**
	 * The field is named isOddsChange but its accessors are isOddsChange() and setOddsChange(), so
	 * JavaBeans introspection sees a property called oddsChange, not isOddsChange.
	 */
	boolean isOddsChange;//新流程是否可以接受改变赔率进行下注
	/**
	 * This is a double, unlike String money fields such as betMoneyTotal in this package. It can
	 * be used in arithmetic directly but may not hold a decimal amount exactly.
	 */
	double newMaxWinAmount;//新流程替换原最大赢金额
	int newProcessOrder;//是否用新流程下单
	int noSettleOrderSum;//未结算订单数量
	/**
	 * The setter keeps the caller's list reference, and the list stays null when never set, so
	 * code reading it for infoCode 3 gets null when the field is absent.
	 */
	ArrayList<OddsChangeData> oddsChangeList;//新流程
	String orderNo;//订单编号
	int reTryCount;//重试次数
	String refuseCode;//当还没出现扎码时就已经拒单了，此拒单信息就以code的形式存储在此处
	int status;//此状态表示信息可以处理
	int tryNewProcessBet;//是否尝试使用新流程(不再使用旧流程，参照infoCode等于2时为旧流程)

	public String getBetNo() {
		return betNo;
	}

	public String getBetTime() {
		return betTime;
	}

	public String getCurrentEvent() {
		return currentEvent;
	}

	public String getHandleTime() {
		return handleTime;
	}

	public int getInfoCode() {
		return infoCode;
	}

	public String getInfoMsg() {
		return infoMsg;
	}

	public int getInfoStatus() {
		return infoStatus;
	}

	public double getNewMaxWinAmount() {
		return newMaxWinAmount;
	}

	public int getNewProcessOrder() {
		return newProcessOrder;
	}

	public int getNoSettleOrderSum() {
		return noSettleOrderSum;
	}

	public ArrayList<OddsChangeData> getOddsChangeList() {
		return oddsChangeList;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public int getReTryCount() {
		return reTryCount;
	}

	public String getRefuseCode() {
		return refuseCode;
	}

	public int getStatus() {
		return status;
	}

	public int getTryNewProcessBet() {
		return tryNewProcessBet;
	}

	public boolean isOddsChange() {
		return isOddsChange;
	}

	public void setBetNo(String betNo) {
		this.betNo = betNo;
	}

	public void setBetTime(String betTime) {
		this.betTime = betTime;
	}

	public void setCurrentEvent(String currentEvent) {
		this.currentEvent = currentEvent;
	}

	public void setHandleTime(String handleTime) {
		this.handleTime = handleTime;
	}

	public void setInfoCode(int infoCode) {
		this.infoCode = infoCode;
	}

	public void setInfoMsg(String infoMsg) {
		this.infoMsg = infoMsg;
	}

	public void setInfoStatus(int infoStatus) {
		this.infoStatus = infoStatus;
	}

	public void setNewMaxWinAmount(double newMaxWinAmount) {
		this.newMaxWinAmount = newMaxWinAmount;
	}

	public void setNewProcessOrder(int newProcessOrder) {
		this.newProcessOrder = newProcessOrder;
	}

	public void setNoSettleOrderSum(int noSettleOrderSum) {
		this.noSettleOrderSum = noSettleOrderSum;
	}

	public void setOddsChange(boolean isOddsChange) {
		this.isOddsChange = isOddsChange;
	}

	public void setOddsChangeList(ArrayList<OddsChangeData> oddsChangeList) {
		this.oddsChangeList = oddsChangeList;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setReTryCount(int reTryCount) {
		this.reTryCount = reTryCount;
	}

	public void setRefuseCode(String refuseCode) {
		this.refuseCode = refuseCode;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTryNewProcessBet(int tryNewProcessBet) {
		this.tryNewProcessBet = tryNewProcessBet;
	}

	//新流程下单时返回的赔率变化信息
	class OddsChangeData {
		/**
		 * OddsChangeData has package access and is an inner class. Code outside com.ixtania.bean
		 * cannot name the element type of oddsChangeList, and every instance needs an enclosing
		 * object.
		 */
		String betNo;
		/**
		 * requestedOdds and usedOdds are both Strings, so comparing them numerically needs parsing
		 * first; a plain string compare treats "1.9" and "1.90" as different.
		 */
		String playOptionsId;//玩法选项ID
		String requestedOdds;//改变之后的请求赔率
		String usedOdds;//此时使用的赔率

		public String getBetNo() {
			return betNo;
		}

		public String getPlayOptionsId() {
			return playOptionsId;
		}

		public String getRequestedOdds() {
			return requestedOdds;
		}

		public String getUsedOdds() {
			return usedOdds;
		}

		public void setBetNo(String betNo) {
			this.betNo = betNo;
		}

		public void setPlayOptionsId(String playOptionsId) {
			this.playOptionsId = playOptionsId;
		}

		public void setRequestedOdds(String requestedOdds) {
			this.requestedOdds = requestedOdds;
		}

		public void setUsedOdds(String usedOdds) {
			this.usedOdds = usedOdds;
		}

	}
}
