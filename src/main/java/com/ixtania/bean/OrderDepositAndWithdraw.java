package com.ixtania.bean;

/**
 * 充提订单
 */

public class OrderDepositAndWithdraw {
}
