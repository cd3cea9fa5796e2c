/*
 * Holds one page of coupons as the list rows plus total, an int set independently of rows.size().
 */
package com.ixtania.bean;

import java.util.List;

public class CouponBean {

    private List<Coupon> rows;
    private int total;

    public List<Coupon> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public void setRows(List<Coupon> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }

}
