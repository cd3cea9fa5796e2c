/*
 * Screen for adding a virtual-currency wallet. The user types a wallet name and an address, picks
 * a currency channel from a dialog, and submits these with the inherited phone and code fields.
 * initViews2 sets up the inputs, the protocol grid and the masked phone, then starts the channel
 * load; that load's outcome switches the loading layout between content and error. Both text
 * changes and channel selection refresh whether the submit view is clickable, and bindWallet sends
 * the request and closes the screen with RESULT_OK on success. The cached member record is read
 * during setup and gets the typed phone after a successful bind if it had none.
 */
package com.ixtania.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.adapter.DespiteProtocolDescriptionAdapter;
import com.ixtania.base.JsonNetCallback;
import com.ixtania.bean.DepositChannelType;
import com.ixtania.bean.IndexActInfo;
import com.ixtania.bean.MemberUserInfo;
import com.ixtania.bean.SelectBankDialogData;
import com.ixtania.interfaces.ItemClickListener;
import com.ixtania.interfaces.DualCallback;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.KeyBoardUtils;
import com.ixtania.utils.MyDialogManager;
import com.ixtania.utils.NameInputFilter;
import com.ixtania.utils.NetWorkCaCheUtils;
import com.ixtania.widgets.CleanEditTextView;
import com.ixtania.widgets.LoadingLayout;
import com.ixtania.widgets.MyNestRecycleView;
import com.ixtania.widgets.WorldCupFloatView;
import com.ixtania.widgets.shadowLayout.ShadowLayout;

import java.util.ArrayList;
import java.util.List;

import app.api.WalletRequestImpl;
import app.api.GameApi;

/**
 * Acts as a TextWatcher that rereads both inputs on every change, and as the loading layout's
 * retry listener; phone, code, etPhone and commTitle are inherited from PhoneCodeActivity.
 */
public class AddVirtualActivity extends PhoneCodeActivity implements TextWatcher, View.OnClickListener {

    @BindView(R.id.et_wallet_name)
    CleanEditTextView etWalletName;//钱包名称
    @BindView(R.id.tv_wallet_type)
    TextView tvWalletType;//类型
    @BindView(R.id.ll_click_wallet_type)
    LinearLayout llClickWalletType;
    @BindView(R.id.et_virtual_address)
    CleanEditTextView etVirtualAddress;//虚拟货币地址
    @BindView(R.id.sl_add_virtual)
    ShadowLayout slAddVirtual;
    @BindView(R.id.loading)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.rl_btn_content)
    View rlBtnContent;//按钮父布局
    @BindView(R.id.recyclerView_protocol)
    MyNestRecycleView recyclerViewProtocol;
    @BindView(R.id.worldCupFloatView)
    WorldCupFloatView worldCupFloatView;


    /**
     * Trimmed copies of the inputs, refreshed in onTextChanged; updateSubmitState checks them and
     * bindWallet sends them.
     */
    private String walletName;//钱包名称
    private String virtualAddress;//虚拟货币地址


    /**
     * Holds the channels from the last non-null getWalletCategories response and feeds the
     * selection dialog; a failed reload keeps the old entries, so a retry after an earlier success
     * still shows content.
     */
    private List<DepositChannelType.ChannelDetailsBean> channelList = new ArrayList<>();
    /**
     * Set by onProtocolItemClick to the tapped protocol bean.
     */
    private DepositChannelType.ChannelDetailsBean selectedProtocol = null;
    private List<DepositChannelType.ChannelDetailsBean> protocolList = new ArrayList<>();
    private DespiteProtocolDescriptionAdapter protocolAdapter;
    /**
     * Channel chosen in the dialog; bindWallet does nothing while it is null and sends its id
     * otherwise.
     */
    private DepositChannelType.ChannelDetailsBean selectedChannel;
    private String title = "";
    private MemberUserInfo member;

    private String memberPhone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_virtual;
    }

    @Override
    public void initViews2() {
        super.initViews2();
        title = IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.addvirtualactivity_AddVirtualWallet);
        commTitle.init(title);
        // NameInputFilter runs first, then the length is capped at 10 characters.
        etWalletName.setFilters(new InputFilter[]{new NameInputFilter(), new InputFilter.LengthFilter(10)});
        bindClearDrawable(this, R.drawable.icon_clear_wallet_input, etWalletName, etVirtualAddress);
        mLoadingLayout.setRetryListener(this);
        recyclerViewProtocol.closeDefaultAnimator();
        recyclerViewProtocol.setNestedScrollingEnabled(false);
        recyclerViewProtocol.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Four-column protocol grid with nested scrolling off, so it moves with the surrounding
        // page.
        recyclerViewProtocol.setLayoutManager(new GridLayoutManager(this, 4));
        protocolList.addAll(DepositChannelType.getDespiteProtocol(0, null));
        protocolAdapter = new DespiteProtocolDescriptionAdapter(this, protocolList, protocolClickListener);
        recyclerViewProtocol.setAdapter(protocolAdapter);
        protocolAdapter.changeDataUi(protocolList);
        member = NetWorkCaCheUtils.getMember();
        if (member != null) {
            memberPhone = member.getPhone();
            // Only an 11-character cached phone is masked and locked; for example 12345678901
            // shows as 123****8901 (first three digits, four stars, digits from index 7 on). With
            // other lengths the field stays editable, but getPhoneNumber and bindWallet still
            // prefer any non-empty cached number.
            if (CommonUtils.StringNotNull(memberPhone) && memberPhone.length() == 11) {
                etPhone.setInputType(InputType.TYPE_CLASS_TEXT);
                etPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                etPhone.setEditText(memberPhone.substring(0, 3) + "****" + memberPhone.substring(7));
                // Removing focusability keeps the user from editing the masked text.
                etPhone.setFocusable(false);
                etPhone.setFocusableInTouchMode(false);
                etPhone.clearFocus();
            }
        }
        loadChannels();
        // Here onFailure shows the float view with the league id and type when getShowFormAct() is
        // 0, and onSuccess hides it.
        loadIndexActInfo(new DualCallback<IndexActInfo>() {
            @Override
            public void onFailure(@Nullable IndexActInfo data) {
                if (worldCupFloatView != null && data.getShowFormAct() == 0) {
                    worldCupFloatView.setUrl(data.getGoLeagueId(), data.getGoLeagueType());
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
    public void onClick(View v) {
        // Retry from the error state: show the loading view again and repeat the channel request.
        if (mLoadingLayout != null) mLoadingLayout.showLoading();
        loadChannels();
    }

    /**
     * All three views share one handler and are told apart by id.
     */
    @OnClick({R.id.sl_add_virtual, R.id.tv_click_service, R.id.ll_click_wallet_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_click_wallet_type:
                showSelectBankDialog();
                break;
            case R.id.tv_click_service:
                startServiceActivity();
                break;
            case R.id.sl_add_virtual:
                bindWallet();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends page tracking under the same localized title that onResume passes to onPageStart.
        onPageEnd(title);
    }

    @Override
    public void onResume() {
        super.onResume();
        onPageStart(title);
    }

    /**
     * 绑定添加钱包
     */
    private void bindWallet() {
        // No channel chosen means no request; the same holds when checkInputs() returns true.
        if (selectedChannel == null) {
            return;
        }
        if (checkInputs()) {
            return;
        }
        // Sends the cached member phone when non-empty, otherwise the typed one, along with the
        // inherited code.
        new WalletRequestImpl(new JsonNetCallback<Object>(this, Object.class) {
            @Override
            public void onSuccess(Object data) {
                showToast(IxtaNiaApplicationLike.getLanguageString(AddVirtualActivity.this.getContext(), R.string.addvirtualactivity_SuccessBindWallet));
                // A member with no cached phone gets the typed number stored after a successful
                // bind, so getPhoneNumber and later setups use the cached value.
                if (member != null && !CommonUtils.StringNotNull(memberPhone)) {
                    member.setPhone(phone);
                    NetWorkCaCheUtils.setMember(member);
                }
                // An empty intent with RESULT_OK tells the caller that a wallet was added.
                setResult(RESULT_OK, new Intent());
                finish();
            }
        }).addVirtualWallet(walletName, virtualAddress, selectedChannel.getId(),
                CommonUtils.StringNotNull(memberPhone) ? memberPhone : phone, code);
    }

    /**
     * 是否绑定按钮可用
     */
    private void updateSubmitState() {
        // Clickable only when name, address, type label, phone and code all pass StringNotNull and
        // a channel is set; only the inherited phone field counts here, not a cached member phone.
        slAddVirtual.setClickable(CommonUtils.StringNotNull(walletName, virtualAddress, tvWalletType.getText().toString(),
                phone, code) && selectedChannel != null);
    }

    /**
     * 加载可用渠道列表
     */
    private void loadChannels() {
        // Runs without a dialog or toast and with an 800 ms delay setting, so failures show up
        // only through the error view set in onAfter.
        new GameApi(new JsonNetCallback<List<DepositChannelType.ChannelDetailsBean>>(this, DepositChannelType.ChannelDetailsBean.class) {
            @Override
            public void onSuccess(List<DepositChannelType.ChannelDetailsBean> channelDetailsBeans) {
                // A null body leaves the previous list untouched.
                if (channelDetailsBeans != null) {
                    channelList.clear();
                    channelList.addAll(channelDetailsBeans);
                }
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                // onAfter decides the view by list contents, not by success: a non-empty
                // channelList shows content and prepares the name field, an empty one shows the
                // error view with its retry.
                if (mLoadingLayout != null) {
                    if (CommonUtils.ListNotNull(channelList)) {
                        KeyBoardUtils.setEditTextState(etWalletName);
                        mLoadingLayout.showContent();
                    } else {
                        mLoadingLayout.showError();
                    }
                }
            }
        }.setNeedDialog(false).setNeedToast(false).setDelayMillis(800)).getWalletCategories();
    }

    @Override
    public String getPhoneNumber() {
        // Same preference as bindWallet: a non-empty cached phone wins over the typed one.
        return CommonUtils.StringNotNull(memberPhone) ? memberPhone : phone;
    }


    /**
     * 协议选择事件
     */
    private ItemClickListener protocolClickListener = (view, position) -> onProtocolItemClick(view, position);

    private void onProtocolItemClick(View view, int position) {
        if (!CommonUtils.ListNotNull(protocolList)) {
            return;
        }
        // Exactly the tapped index is flagged; for example, tapping position 2 of three clears
        // flags 0 and 1, sets 2 and stores it. Null entries are skipped, and an out-of-range
        // position clears every flag without changing selectedProtocol.
        for (int i = 0; i < protocolList.size(); i++) {
            DepositChannelType.ChannelDetailsBean bean = protocolList.get(i);
            if (bean == null) {
                continue;
            }
            bean.setSelect(position == i);
            if (position == i) {
                selectedProtocol = bean;
            }
        }
        if (protocolAdapter != null) {
            protocolAdapter.changeDataUi(protocolList);
        }
    }

    /**
     * 弹窗选择币种数据
     */
    private void selectChannel(DepositChannelType.ChannelDetailsBean item) {
        //假设选中的数据不为空，先把之前选中的状态重置
        if (selectedChannel != null) {
            // Clearing the previous flag leaves only one channel marked as selected when the
            // dialog opens again.
            selectedChannel.setSelect(false);
        }
        selectedChannel = item;
        //将当前选中的币种设为选中状态
        selectedChannel.setSelect(true);
        tvWalletType.setText(selectedChannel.getChannelName());
        // Switches the label from its placeholder look to the input text color.
        tvWalletType.setTextColor(IxtaNiaApplicationLike.getMyColor(R.color.add_bank_input));
        updateSubmitState();
    }

    /**
     * 弹窗显示选择币种
     */
    private void showSelectBankDialog() {
        // Queues the dialog at level THREE with the current channelList; the picked item goes to
        // selectChannel.
        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.SelectBankDialog,
                new SelectBankDialogData(IxtaNiaApplicationLike.getLanguageString(getContext(),
                        R.string.addvirtualactivity_SelectType), R.drawable.icon_virtual_logo,
                        channelList, item -> selectChannel(item)));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        // Both fields are reread on every change, whichever one fired, so the cached values never
        // go stale.
        walletName = etWalletName.getText().toString().trim();
        virtualAddress = etVirtualAddress.getText().toString().trim();
        updateSubmitState();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    private void updateAddressHints() {
        etVirtualAddress.setHint(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.add_virtual_input_tips_erc20));
        etVirtualAddress.setHint(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.add_virtual_input_tips_trc20));
        etVirtualAddress.setHint(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.add_virtual_input_tips_omni));
    }
}
