/*
 * Wires ZFBOrderFragment to its inflated layout with ButterKnife's Utils: eleven fields are looked
 * up by id, and six views forward clicks to target.onViewClicked. Each clickable view is also kept
 * in a private field so that unbind can remove its listener. unbind clears the target, its view
 * fields and those listeners, and it may run only once.
 */
package com.ixtania.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtania.R;
import com.ixtania.widgets.BoldTextView;
import com.ixtania.widgets.OrderTimeDownView;
import com.ixtania.widgets.shadowLayout.ShadowLayout;

public class ZFBOrderFragment_ViewBinding implements Unbinder {
    private ZFBOrderFragment target;

    @UiThread
    public ZFBOrderFragment_ViewBinding(ZFBOrderFragment target, View view) {
        this.target = target;

        // findRequiredView and findRequiredViewAsType throw when an id is absent or has the wrong
        // type, and the quoted text names the field in that error.
        target.tvMoney = Utils.findRequiredViewAsType(view, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tdOrderTime = Utils.findRequiredViewAsType(view, R.id.td_order_time, "field 'tdOrderTime'", OrderTimeDownView.class);
        // sl_upload is both a field and a click source, so it is found once, cast for the field,
        // and stored for unbind.
        View view1 = Utils.findRequiredView(view, R.id.sl_upload, "field 'slUpload' and method 'onViewClicked'");
        target.slUpload = Utils.castView(view1, R.id.sl_upload, "field 'slUpload'", ShadowLayout.class);
        slUploadView = view1;
        // The debouncing listener drops a click that follows another too closely, in addition to
        // the isDoubleClick check inside onViewClicked.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view2 = Utils.findRequiredView(view, R.id.sl_see, "field 'slSee' and method 'onViewClicked'");
        target.slSee = Utils.castView(view2, R.id.sl_see, "field 'slSee'", ShadowLayout.class);
        slSeeView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The separator is used only for visibility changes, so it is assigned as a plain View
        // with no cast.
        target.vSeparator = Utils.findRequiredView(view, R.id.separator, "field 'vSeparator'");
        target.tvTips = Utils.findRequiredViewAsType(view, R.id.tv_tips, "field 'tvTips'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", BoldTextView.class);
        target.tvAccount = Utils.findRequiredViewAsType(view, R.id.tv_account, "field 'tvAccount'", BoldTextView.class);
        target.tvMoneySmall = Utils.findRequiredViewAsType(view, R.id.tv_money_small, "field 'tvMoneySmall'", BoldTextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(view, R.id.tv_remark, "field 'tvRemark'", BoldTextView.class);
        target.tvAllTips = Utils.findRequiredViewAsType(view, R.id.tv_all_tips, "field 'tvAllTips'", TextView.class);
        // The four copy buttons have no field on the target. They get only a listener, plus a
        // private reference kept for unbind.
        View view3 = Utils.findRequiredView(view, R.id.sl_copy_name, "method 'onViewClicked'");
        copyNameView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view4 = Utils.findRequiredView(view, R.id.sl_copy_account, "method 'onViewClicked'");
        copyAccountView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view5 = Utils.findRequiredView(view, R.id.sl_copy_money_small, "method 'onViewClicked'");
        copyMoneyView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view6 = Utils.findRequiredView(view, R.id.sl_copy_remark, "method 'onViewClicked'");
        copyRemarkView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * These references exist only so unbind can detach the listeners set in the constructor.
     */
    private View slUploadView;
    private View slSeeView;
    private View copyNameView;
    private View copyAccountView;
    private View copyMoneyView;
    private View copyRemarkView;

    @Override
    @CallSuper
    public void unbind() {
        ZFBOrderFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before the fields are cleared.
        this.target = null;

        target.tvMoney = null;
        target.tdOrderTime = null;
        target.slUpload = null;
        target.slSee = null;
        target.vSeparator = null;
        target.tvTips = null;
        target.tvName = null;
        target.tvAccount = null;
        target.tvMoneySmall = null;
        target.tvRemark = null;
        target.tvAllTips = null;

        // Removing each listener breaks the reference from the view back to the target through the
        // anonymous listener.
        slUploadView.setOnClickListener(null);
        slUploadView = null;
        slSeeView.setOnClickListener(null);
        slSeeView = null;
        copyNameView.setOnClickListener(null);
        copyNameView = null;
        copyAccountView.setOnClickListener(null);
        copyAccountView = null;
        copyMoneyView.setOnClickListener(null);
        copyMoneyView = null;
        copyRemarkView.setOnClickListener(null);
        copyRemarkView = null;
    }
}
