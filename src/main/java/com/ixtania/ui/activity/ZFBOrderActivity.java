/*
 * Shows a deposit order in two fragments stacked in one container and lets two tabs switch between
 * them by hiding one and showing the other. initView reads the order from the bundle key "data"
 * and creates both fragments. It hides the tab bar when the order has no ZFB QR code, then adds
 * the fragments or reattaches restored ones. The remark string is kept here for the fragments to
 * read and write, and contactCustomerService is their shared route to the service screen. onResume
 * and onPause report the same page name, so each start has a matching end.
 */
package com.ixtania.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.bean.DepositOrder;
import com.ixtania.bean.IndexActInfo;
import com.ixtania.interfaces.DualCallback;
import com.ixtania.utils.UIUtils;
import com.ixtania.widgets.BaseOrderTimeDownView;
import com.ixtania.widgets.WorldCupFloatView;

public class ZFBOrderActivity extends OrderActivity implements BaseOrderTimeDownView.OnTimeEndListener {
    @BindView(R.id.fragmentContainer)
    FrameLayout container;
    @BindView(R.id.check_layout)
    ConstraintLayout checkLayout;
    @BindView(R.id.deposit_1)
    TextView deposit1;
    @BindView(R.id.deposit_2)
    TextView deposit2;
    /**
     * Created fresh in initView, then replaced by the restored instances in addFragments when the
     * fragment manager already holds both tags.
     */
    ZFBOrderFragment zfbOrderFragment;
    ZFBOrderScanFragment zfbOrderScanFragment;

    @BindView(R.id.worldCupFloatView)
    WorldCupFloatView worldCupFloatView;

    private DepositOrder depositOrder;
    /**
     * Empty rather than null until setRemark is called.
     */
    private String remark = "";

    private void addFragments() {
        // Looks fragments up by tag first, so a recreated activity reuses the pair the fragment
        // manager restored instead of stacking a second pair on top.
        Fragment first = getSupportFragmentManager().findFragmentByTag("FIRST_FRAGMENT");
        Fragment second = getSupportFragmentManager().findFragmentByTag("SECOND_FRAGMENT");
        if (first instanceof ZFBOrderFragment && second instanceof ZFBOrderScanFragment) {
            zfbOrderFragment = (ZFBOrderFragment) first;
            zfbOrderScanFragment = (ZFBOrderScanFragment) second;
            return;
        }
        // Both go into the same container and the scan fragment starts hidden, so the order
        // fragment is what appears first.
        getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer, zfbOrderFragment, "FIRST_FRAGMENT")
                .add(R.id.fragmentContainer, zfbOrderScanFragment, "SECOND_FRAGMENT").hide(zfbOrderScanFragment).commit();
    }

    private void switchFragment(Fragment showFragment, Fragment hideFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hide and show keep both fragments attached, so each keeps its state while the other is
        // on screen.
        transaction.hide(hideFragment);
        transaction.show(showFragment);
        transaction.commit();
    }

    /**
     * The countdown reaching its end triggers no action on this screen.
     */
    @Override
    public void onEnd() {

    }

    @Override
    public void initView() {
        commTitle.init("存款信息");
        Bundle bundleParams = getBundleParams();
        if (bundleParams != null) {
            depositOrder = bundleParams.getParcelable("data");
        }
        // Without an order nothing else is set up: the fragments are never created or added and
        // the activity info is not loaded.
        if (depositOrder == null) {
            return;
        }
        orderNo = depositOrder.getOrderNo();
        zfbOrderFragment = new ZFBOrderFragment();
        zfbOrderScanFragment = new ZFBOrderScanFragment();
        // The tab bar shows only when the order carries a non-empty ZFB QR code; otherwise the
        // user has no way to reach the scan fragment.
        if (depositOrder.getZfb() == null || TextUtils.isEmpty(depositOrder.getZfb().getZfbQrCode())) {
            checkLayout.setVisibility(View.GONE);
        } else {
            checkLayout.setVisibility(View.VISIBLE);
        }
        addFragments();

        loadIndexActInfo(new DualCallback<IndexActInfo>() {
            @Override
            public void onFailure(@Nullable IndexActInfo info) {
                if (worldCupFloatView != null && info != null && info.getShowFormAct() == 0) {
                    worldCupFloatView.setUrl(info.getGoLeagueId(), info.getGoLeagueType());
                    worldCupFloatView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(@Nullable IndexActInfo data) {
                worldCupFloatView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_zfb_order;
    }

    /**
     * 两个订单页（ZFBOrderFragment / ZFBOrderScanFragment）里的"联系客服"都走这里
     */
    public void contactCustomerService() {
        self().startServiceActivity();
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public void onPause() {
        super.onPause();
        onPageEnd(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.Share_BankCard) + "存款信息");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same label as in onPause, so the start and end reports pair up.
        onPageStart(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.Share_BankCard) + "存款信息");
    }

    @OnClick({R.id.deposit_1, R.id.deposit_2})
    public void onViewClicked(View v) {
        // Each branch highlights the tapped tab, resets the other tab's colours and brings the
        // matching fragment to the front.
        switch (v.getId()) {
            case R.id.deposit_1:
                deposit1.setTextColor(UIUtils.getColor(R.color.toast_text));
                deposit1.setBackgroundColor(UIUtils.getColor(R.color.colorPrimary2));

                deposit2.setTextColor(UIUtils.getColor(R.color.colorPrimary2));
                deposit2.setBackgroundColor(UIUtils.getColor(R.color.no_color));
                switchFragment(zfbOrderFragment, zfbOrderScanFragment);
                break;
            case R.id.deposit_2:
                deposit1.setTextColor(UIUtils.getColor(R.color.colorPrimary2));
                deposit1.setBackgroundColor(UIUtils.getColor(R.color.no_color));

                deposit2.setTextColor(UIUtils.getColor(R.color.toast_text));
                deposit2.setBackgroundColor(UIUtils.getColor(R.color.colorPrimary2));
                switchFragment(zfbOrderScanFragment, zfbOrderFragment);
                break;
        }
    }
}
