/*
 * Holds an order number, an amount kept as a string and an integer status, each with a plain
 * getter and setter and no checks.
 */
package com.ixtania.bean;

public class OrderStatus {

    private String amount;
    private String orderNo;
    private int status;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
