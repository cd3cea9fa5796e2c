/*
 * Base for deposit order screens. It handles OrderStatus events on the main thread, but only for
 * an event whose order number equals orderNo. Status 1 goes to the home tab; status 2 opens the
 * deal detail for the order and closes this screen; any other status only closes it. On token
 * loss, it tells statusUtils, if set, to stop.
 */
package com.ixtania.ui.activity;

import com.ixtania.R;
import com.ixtania.base.IntentUtils;
import com.ixtania.base.ZZActivity;
import com.ixtania.bean.OrderStatus;
import com.ixtania.eventbus.ToggleEvent;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.DepositOrderStatusUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 存款订单
 */
public abstract class OrderActivity extends ZZActivity {
    protected final String depositInfo = "存款信息";
    protected DepositOrderStatusUtils statusUtils;
    protected String orderNo;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderStatusEvent(OrderStatus event) {
        // An event with a null or empty order number never matches, and a null orderNo matches
        // nothing, so unrelated events are ignored.
        if (event != null && CommonUtils.StringNotNull(event.getOrderNo()) && event.getOrderNo().equals(orderNo)) {
            if (event.getStatus() == 1) {
                gotoMainActivity(MainActivity.TAB_HOME);
            } else if (event.getStatus() == 2) {
                startClass(R.string.DealDetailActivity, IntentUtils.toHashMap(new String[]{"orderNo", orderNo}));
                finish();
            } else {
                finish();
            }
        }
    }

    @Override
    public void handleTokenLoss(ToggleEvent event) {
        super.handleTokenLoss(event);
        if (statusUtils != null) {
            statusUtils.setStop(true);
        }
    }
}
