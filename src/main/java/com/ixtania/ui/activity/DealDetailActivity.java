/*
 * Shows the details of one transaction record. initData reads the billNo and orderNo parameters
 * and fills a map from record-type id to display name. It then requests the detail through
 * MapiClient and, separately, asks loadIndexActInfo whether to show the floating view. On success,
 * showDetail first sets each optional row's visibility from whether its value is present, then
 * lets the billType switch override those rows for known types, and finally switches the loading
 * layout to content. On a request error the loading layout shows its error state, and because its
 * retry listener is this activity, a retry goes through onClick and reloads.
 */
package com.ixtania.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.base.ZZActivity;
import com.ixtania.base.JsonNetCallback;
import com.ixtania.bean.DealDetailData;
import com.ixtania.bean.IndexActInfo;
import com.ixtania.bean.ProjectListData;
import com.ixtania.interfaces.DualCallback;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.MoneyUtils;
import com.ixtania.utils.StringUtils;
import com.ixtania.widgets.LoadingLayout;
import com.ixtania.widgets.MoneyTextView;
import com.ixtania.widgets.WorldCupFloatView;

import java.util.HashMap;

import app.api.MapiClient;

/**
 * 交易记录详情
 */
public class DealDetailActivity extends ZZActivity implements View.OnClickListener {

    @BindView(R.id.tv_money)
    MoneyTextView tvMoney;
    /**
     * 交易类型
     */
    @BindView(R.id.tv_deal_type)
    TextView tvDealType;
    /**
     * 交易钱包
     */
    @BindView(R.id.tv_deal_wal)
    TextView tvDealWal;
    @BindView(R.id.rl_deal_wal)
    RelativeLayout rlDealWal;
    /**
     * 提取方式
     */
    @BindView(R.id.rl_withdrawal_method)
    RelativeLayout rlWithdrawalMethod;
    @BindView(R.id.tv_withdrawal_method)
    TextView tvWithdrawalMethod;
    /**
     * 交易地址
     */
    @BindView(R.id.rl_deal_address)
    RelativeLayout rlDealAddress;
    @BindView(R.id.tv_deal_address)
    TextView tvDealAddress;
    /**
     * 交易币种
     */
    @BindView(R.id.tv_deal_currency)
    TextView tvDealCurrency;
    @BindView(R.id.rl_deal_currency)
    RelativeLayout rlDealCurrency;
    /**
     * 转出
     */
    @BindView(R.id.tv_transfer_out)
    TextView tvTransferOut;
    @BindView(R.id.rl_transfer_out)
    RelativeLayout rlTransferOut;
    /**
     * 转入
     */
    @BindView(R.id.tv_transfer_in)
    TextView tvTransferIn;
    @BindView(R.id.rl_transfer_in)
    RelativeLayout rlTransferIn;
    /**
     * 交易状态
     */
    @BindView(R.id.tv_deal_status)
    TextView tvDealStatus;
    @BindView(R.id.rl_deal_status)
    RelativeLayout rlDealStatus;
    /**
     * 交易备注
     */
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.rl_remark)
    RelativeLayout rlRemark;
    /**
     * 交易时间
     */
    @BindView(R.id.tv_deal_time)
    TextView tvDealTime;
    /**
     * 交易订单号
     */
    @BindView(R.id.tv_deal_number)
    TextView tvDealNumber;
    @BindView(R.id.loading)
    LoadingLayout mLoadingLayout;
    /**
     * Keys are record-type ids as strings, so showDetail looks them up with
     * String.valueOf(billType); a type with no entry gets no name. If two items share an id, the
     * later put overwrites the earlier one.
     */
    private HashMap<String, String> billTypeNames = new HashMap<>();
    @BindView(R.id.worldCupFloatView)
    WorldCupFloatView worldCupFloatView;
    /**
     * Together with orderNo, passed unchanged to getTransDetail on every load and retry.
     */
    private String billNo;
    private String orderNo;
    /**
     * Empty until initData stores the localized title, which onPageStart and onPageEnd then
     * report.
     */
    private String title="";

    @Override
    public int getLayoutId() {
        return R.layout.activity_deal_detail;
    }

    @Override
    public void initData() {
        title=  IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.dealdetailactivity_TransactionDetails);
        commTitle.init(title);
        billNo = getParam("billNo");
        orderNo = getParam("orderNo");
        // Makes this activity the retry target, so tapping retry on the error view calls onClick.
        mLoadingLayout.setRetryListener(this);
        for (ProjectListData.ItemBean itemBean : ProjectListData.ItemBean.getRecordTypeList(this)) {
            billTypeNames.put(itemBean.getId(), itemBean.getGameName());
        }
        // isRefresh is false here, so setNeedDialog(false) is applied to the first request.
        loadData(true, false);
        loadIndexActInfo(new DualCallback<IndexActInfo>() {

            @Override
            public void onSuccess(@Nullable IndexActInfo result) {
                // The bound field can already be null if the result arrives after unbind, so it is
                // checked first.
                if (worldCupFloatView !=null) {
                    // The view is shown only for a non-null result whose showFormAct is 0; any
                    // other value leaves its visibility unchanged.
                    if (result != null && result.getShowFormAct() == 0) {
                        worldCupFloatView.setUrl(result.getGoLeagueId(), result.getGoLeagueType());
                        worldCupFloatView.setVisibility(View.VISIBLE);
                    }
                }
            }


            @Override
            public void onFailure(@Nullable IndexActInfo result) {
                if (worldCupFloatView != null) {
                    worldCupFloatView.setVisibility(View.GONE);
                }
            }

        });
    }



    @Override
    public void loadData(boolean cache, boolean isRefresh) {
        // Whether the request shows a dialog follows isRefresh; success goes to showDetail, and an
        // error shows the loading layout's error state.
        new MapiClient(new JsonNetCallback<DealDetailData>(this, DealDetailData.class) {
            @Override
            public void onSuccess(DealDetailData data) {
                showDetail(data);
            }

            @Override
            public void onError(String errorCode, String errorDes) {
                if (mLoadingLayout != null) {
                    mLoadingLayout.showError();
                }
            }
        }.setNeedDialog(isRefresh)).getTransDetail(billNo, orderNo);
    }

    /**
     * Retry path: switch back to the loading state first, then request again without a dialog, as
     * on first load.
     */
    @Override
    public void onClick(View v) {
        if (mLoadingLayout != null) {
            mLoadingLayout.showLoading();
        }
        loadData(true, false);
    }

    /**
     * Runs on request success. The row visibilities set here are provisional, because the switch
     * at the end can override them.
     */
    private void showDetail(DealDetailData dealDetailData) {
        //订单金额
        tvMoney.setText(MoneyUtils.rahToStrNo(dealDetailData.getAmountOrder()));
        int billType = dealDetailData.getBillType();
        //交易类型
        tvDealType.setText(billTypeNames.get(String.valueOf(billType)));

        //交易备注
        rlRemark.setVisibility(View.VISIBLE);
        // The remark row is made visible for every type here; only case 2 of the switch hides it
        // again.
        tvRemark.setText(CommonUtils.StringNotNull(dealDetailData.getRemark()) ? dealDetailData.getRemark() : "");

        //交易时间
        tvDealTime.setText(CommonUtils.StringNotNull(dealDetailData.getOrderTime()) ? dealDetailData.getOrderTime() : "");
        //交易编号
        tvDealNumber.setText(CommonUtils.StringNotNull(dealDetailData.getBillNo()) ? dealDetailData.getBillNo() : "");
        //交易状态
        tvDealStatus.setText(IxtaNiaApplicationLike.getLanguageString(getContext(), dealDetailData.getStatus() == 1 ? R.string.Share_Success : R.string.Share_Fail));
        // Only status 1 counts as success, for both the text and the colour; any other value shows
        // the fail text in the error colour.
        tvDealStatus.setTextColor(IxtaNiaApplicationLike.getMyColor(dealDetailData.getStatus() == 1 ? R.color.success_color : R.color.deposit_usdt_input_error));

        //交易钱包
        tvDealWal.setText(CommonUtils.StringNotNull(dealDetailData.getProjectName()) ? dealDetailData.getProjectName() : "");
        //转出
        String from = CommonUtils.StringNotNull(dealDetailData.getFrom()) ? dealDetailData.getFrom() : "";
        tvTransferOut.setText(from);
        // Provisional: for billType 2 the switch makes this row visible even when from is blank,
        // showing an empty value.
        rlTransferOut.setVisibility(StringUtils.isNotBlank(from) ? View.VISIBLE : View.GONE);
        //转入
        String to = CommonUtils.StringNotNull(dealDetailData.getTo()) ? dealDetailData.getTo() : "";
        tvTransferIn.setText(to);
        rlTransferIn.setVisibility(StringUtils.isNotBlank(to) ? View.VISIBLE : View.GONE);
        //交易币种
        String virtualCoin = dealDetailData.getVirtualCoin();
        // The currency, method and address rows are set only here and are left alone by the
        // switch, so they depend only on their own values.
        if (CommonUtils.StringNotNull(virtualCoin)) {
            tvDealCurrency.setText(virtualCoin);
            rlDealCurrency.setVisibility(View.VISIBLE);
        } else {
            rlDealCurrency.setVisibility(View.GONE);
        }
        //提现方式
        if (!TextUtils.isEmpty(dealDetailData.getWithdrawName())) {
            tvWithdrawalMethod.setText(dealDetailData.getWithdrawName());
            rlWithdrawalMethod.setVisibility(View.VISIBLE);
        } else {
            rlWithdrawalMethod.setVisibility(View.GONE);
        }
        //提现地址
        if (!TextUtils.isEmpty(dealDetailData.getToAddress())) {
            tvDealAddress.setText(dealDetailData.getToAddress());
            rlDealAddress.setVisibility(View.VISIBLE);
        } else {
            rlDealAddress.setVisibility(View.GONE);
        }


        // Overrides the rows above by type. For example, billType 8 hides the wallet, both
        // transfer rows and the status row. Types not listed keep the transfer rows as set above
        // and leave the wallet and status rows in whatever state the layout gives them.
        switch (billType) {
            case 0:
            case 1://存款、提款、点数、积分  交易钱包，交易状态
                rlDealWal.setVisibility(View.VISIBLE);
                rlTransferOut.setVisibility(View.GONE);
                rlTransferIn.setVisibility(View.GONE);
                rlDealStatus.setVisibility(View.VISIBLE);
                break;
            case 2://转账  转出，转入，交易状态（无交易钱包,备注）
                rlDealWal.setVisibility(View.GONE);
                rlTransferOut.setVisibility(View.VISIBLE);
                rlTransferIn.setVisibility(View.VISIBLE);
                rlDealStatus.setVisibility(View.VISIBLE);
                rlRemark.setVisibility(View.GONE);
                break;
            case 6://返水
            case 7://红利
            case 8://返点
            case 9://优惠
                rlDealWal.setVisibility(View.GONE);
                rlTransferOut.setVisibility(View.GONE);
                rlTransferIn.setVisibility(View.GONE);
                rlDealStatus.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // Content is shown only after all rows are filled, so partial values are never visible.
        if (mLoadingLayout != null) {
            mLoadingLayout.showContent();
        }
    }

    /**
     * Bound to the tv_service view through the view binding's debouncing click listener.
     */
    @OnClick(R.id.tv_service)
    public void onViewClicked() {
        startServiceActivity();
    }

    /**
     * Paired with onPageStart in onResume, so each visible period is reported under the same
     * title.
     */
    @Override
    public void onPause() {
        super.onPause();
        onPageEnd(title);
    }

    @Override
    public void onResume() {
        super.onResume();
        onPageStart(title);
    }
}
