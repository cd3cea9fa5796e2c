/*
 * Lets a user bind a bank card for wallet withdrawal, building on the phone-and-code flow of
 * PhoneCodeActivity. initView reads the cached member, prefills and locks the real-name and phone
 * fields when they are already stored, then requests the bank list; the loading layout shows
 * content or an error whose retry reloads the list. Text changes and bank picks recompute whether
 * submit is clickable. addBankCard validates the input, sends the binding, writes any newly
 * entered name and phone back to the cached member and finishes with RESULT_OK.
 */
package com.ixtania.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.base.JsonNetCallback;
import com.ixtania.bean.DepositChannelType;
import com.ixtania.bean.IndexActInfo;
import com.ixtania.bean.MemberUserInfo;
import com.ixtania.bean.SelectBankDialogData;
import com.ixtania.interfaces.DualCallback;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.KeyBoardUtils;
import com.ixtania.utils.MyDialogManager;
import com.ixtania.utils.NetWorkCaCheUtils;
import com.ixtania.utils.RealNameInputFilter;
import com.ixtania.widgets.CleanEditTextView;
import com.ixtania.widgets.LoadingLayout;
import com.ixtania.widgets.WorldCupFloatView;
import com.ixtania.widgets.shadowLayout.ShadowLayout;

import java.util.ArrayList;
import java.util.List;

import app.api.GameApi;
import app.api.WalletRequestImpl;

/**
 * 钱包提现绑卡
 */
public class AddBankActivity extends PhoneCodeActivity implements TextWatcher, View.OnClickListener {

    @BindView(R.id.et_real_name)
    CleanEditTextView etRealName;
    @BindView(R.id.et_bank_number)
    CleanEditTextView etBankNumber;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.sl_add_bank)
    ShadowLayout slAddBank;
    @BindView(R.id.loading)
    LoadingLayout loadingLayout;
    @BindView(R.id.rl_btn_content)
    View rlBtnContent;
    @BindView(R.id.worldCupFloatView)
    WorldCupFloatView worldCupFloatView;
    /**
     * Trimmed copies of the name and card-number fields, refreshed on every text change; both stay
     * null until the first change.
     */
    private String realName;
    private String bankNumber;
    /**
     * Bank channels from the last load with a non-null result; cleared and refilled in place, and
     * this same list object is handed to the select dialog each time it opens.
     */
    private List<DepositChannelType.ChannelDetailsBean> bankList = new ArrayList<>();
    /**
     * Currently chosen bank; submit stays unclickable and addBankCard does nothing while it is
     * null.
     */
    private DepositChannelType.ChannelDetailsBean selectedBank;
    private MemberUserInfo memberInfo;
    /**
     * Set in initView and used for the header and for the page start and end calls in onResume and
     * onPause.
     */
    private String pageTitle = "";
    /**
     * Name and phone from the cached member at initView. When non-empty, the matching field is
     * locked and shows a display or masked form, so these values, not the field text, are what
     * gets sent.
     */
    private String savedRealName;
    private String savedPhone;

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The parent's handling runs first; both fields are then reread in full, so it does not
        // matter which one changed.
        super.onTextChanged(s, start, before, count);

        realName = etRealName.getText().toString().trim();
        bankNumber = etBankNumber.getText().toString().trim();
        updateSubmitState();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_bank;
    }

    @Override
    public void initView() {
        super.initView();

        // The assignment inside the call stores the localized title in pageTitle, so the page
        // start and end calls use the same text.
        commTitle.init(pageTitle = IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.Share_Add_bankCard));
        //设置有焦点切没有文字时右侧删除资源
        bindClearDrawable(this, R.drawable.icon_clear_wallet_input, etRealName, etBankNumber);
        //点击刷新监听
        loadingLayout.setRetryListener(this);

        // When the cached member is null, both fields keep their default editable state and only
        // the bank list is loaded.
        memberInfo = NetWorkCaCheUtils.getMember();
        if (memberInfo != null) {
            savedRealName = memberInfo.getRealName();
            savedPhone = memberInfo.getPhone();
            if (CommonUtils.StringNotNull(savedRealName)) {
                // A stored name is shown in its display form and made unfocusable so it cannot be
                // edited; only the 24-character limit is applied here.
                etRealName.setEditText(memberInfo.getRealNameDisplay());
                etRealName.setFocusable(false);
                etRealName.setFocusableInTouchMode(false);
                etRealName.clearFocus();
                etRealName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(24)});
            } else {
                // With no stored name the field is editable, and typed text passes through
                // RealNameInputFilter as well as the same 24-character limit.
                etRealName.setFocusable(true);
                etRealName.setFocusableInTouchMode(true);
                etRealName.setFilters(new InputFilter[]{new RealNameInputFilter(), new InputFilter.LengthFilter(24)});
            }

            // Only an 11-character stored phone is masked: the first three and last four
            // characters stay, so 12345678901 becomes 123****8901, which is again 11 characters.
            if (savedPhone != null && CommonUtils.StringNotNull(savedPhone) && savedPhone.length() == 11) {
                // Switched to plain text input so the asterisks can be shown in the field.
                etPhone.setInputType(InputType.TYPE_CLASS_TEXT);
                etPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                etPhone.setEditText(savedPhone.substring(0, 3) + "****" + savedPhone.substring(7));
                etPhone.setFocusable(false);
                etPhone.setFocusableInTouchMode(false);
                etPhone.clearFocus();
            }
        }
        loadBankList();

        //添加活动浮层
        loadIndexActInfo(new DualCallback<IndexActInfo>() {
            @Override
            public void onFailure(@Nullable IndexActInfo bean) {
                if (worldCupFloatView != null && bean.getShowFormAct().intValue() == 0) {
                    worldCupFloatView.setUrl(bean.getGoLeagueId(), bean.getGoLeagueType());
                    worldCupFloatView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(@Nullable IndexActInfo data) {
                worldCupFloatView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 获取银行卡列表
     */
    private void loadBankList() {
        // Loads with no progress dialog and no error toast, so the LoadingLayout alone reports the
        // outcome; setDelayMillis(800) is passed to the callback.
        new GameApi(new JsonNetCallback<List<DepositChannelType.ChannelDetailsBean>>(this,
                DepositChannelType.ChannelDetailsBean.class) {

            @Override
            public void onSuccess(List<DepositChannelType.ChannelDetailsBean> data) {
                // A null result keeps the previous entries, and onAfter still counts them as
                // content.
                if (data != null) {
                    bankList.clear();
                    bankList.addAll(data);
                }
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                // onAfter picks the visible state from bankList rather than from the response, so
                // an empty list shows the error page. The null check covers a layout field already
                // cleared by unbind.
                if (loadingLayout != null) {
                    if (CommonUtils.ListNotNull(bankList)) {
                        // Once content shows, focus goes to the name field when it is editable and
                        // to the card-number field otherwise.
                        loadingLayout.showContent();
                        //给真实姓名设置焦点
                        if (!CommonUtils.StringNotNull(savedRealName))
                            KeyBoardUtils.setEditTextState(etRealName);
                        else KeyBoardUtils.setEditTextState(etBankNumber);
                    } else loadingLayout.showError();
                }
            }
        }.setNeedDialog(false).setNeedToast(false).setDelayMillis(800)).getBankList();
    }

    /**
     * Retry handler registered on the loading layout: it shows the spinner again, then repeats the
     * load.
     */
    @Override
    public void onClick(View v) {
        if (loadingLayout != null) {
            loadingLayout.showLoading();
        }
        loadBankList();
    }

    @OnClick({R.id.ll_click_bank_name, R.id.sl_add_bank, R.id.tv_click_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_click_bank_name:
                showSelectBankDialog();
                break;
            case R.id.sl_add_bank:
                addBankCard();
                break;
            case R.id.tv_click_service:
                startServiceActivity();
                break;
        }
    }

    /**
     * 绑定银行卡
     */
    private void addBankCard() {
        // Taps are ignored silently until a bank is chosen.
        if (selectedBank == null) return;
        // The dot check applies only to a newly typed name; a stored name is never rechecked.
        if (CommonUtils.StringNotNull(realName) && !CommonUtils.StringNotNull(savedRealName) && CommonUtils.checkDot(realName)) {
            showToast(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.addbankactivity_editCorrectName));
            return;
        }
        // A non-empty card number shorter than 16 characters is rejected, so 15 digits fails and
        // 16 passes; an empty number skips this check and is left to checkInputs.
        if (bankNumber != null && CommonUtils.StringNotNull(bankNumber) && bankNumber.length() < 16) {
            showToast(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.addbankactivity_BankCardIsError));
            return;
        }
        // When checkInputs returns true, submit stops before any request is sent.
        if (checkInputs()) return;
        // The request sends the stored name and phone when present, because the fields then hold
        // display or masked text; otherwise it sends the typed values.
        new WalletRequestImpl(new JsonNetCallback<Object>(this, Object.class) {
            @Override
            public void onSuccess(Object o) {
                AddBankActivity.this.showToast(IxtaNiaApplicationLike.getLanguageString(AddBankActivity.this.getContext(),
                        R.string.addbankactivity_BindBankCardSuccess));
                //本地数据添加真实姓名，从此不能修改真实姓名
                if (null != memberInfo) {
                    // Only values that were empty at start are written back, so after a successful
                    // bind the name and phone open locked the next time.
                    if (!CommonUtils.StringNotNull(savedRealName)) memberInfo.setRealName(realName);
                    if (!CommonUtils.StringNotNull(savedPhone)) memberInfo.setPhone(phone);
                    NetWorkCaCheUtils.setMember(memberInfo);
                }
                // Returns RESULT_OK with an empty Intent so the caller can tell that the card was
                // bound.
                setResult(Activity.RESULT_OK, new Intent());
                finish();
            }
        }).bindBankCard(selectedBank.getId(), !CommonUtils.StringNotNull(savedRealName) ? realName : savedRealName, bankNumber,
                !CommonUtils.StringNotNull(savedPhone) ? phone : savedPhone, code);
    }

    /**
     * Returns the full number: the typed phone when none was stored, otherwise the stored one
     * rather than the masked field text.
     */
    @Override
    public String getPhoneNumber() {
        return !CommonUtils.StringNotNull(savedPhone) ? phone : savedPhone;
    }

    /**
     * 校验输入
     */
    private void updateSubmitState() {
        // Submit is clickable only when name, card number, bank label, phone and code are all
        // non-empty per StringNotNull and a bank is selected. Any change that empties one of them
        // disables it again.
        slAddBank.setClickable(CommonUtils.StringNotNull(realName, bankNumber, tvBankName.getText().toString(), phone, code)
                && selectedBank != null);
    }

    /**
     * 弹出选择银行对话框
     */
    private void showSelectBankDialog() {
        // Opens the bank picker at dialog level THREE with the current bankList; a pick comes back
        // through selectBank.
        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value,
                MyDialogManager.SelectBankDialog,
                new SelectBankDialogData(bankList, item -> selectBank(item)));
    }

    /**
     * 设置选中的银行
     */
    private void selectBank(DepositChannelType.ChannelDetailsBean model) {
        // Unmarks the previous bean so at most one item in bankList carries the selected flag.
        if (selectedBank != null) {
            selectedBank.setSelect(false);
        }
        selectedBank = model;
        selectedBank.setSelect(true);
        // Shows the channel name and switches the label to the filled-in color.
        tvBankName.setText(selectedBank.getChannelName());
        tvBankName.setTextColor(IxtaNiaApplicationLike.getMyColor(R.color.add_bank_input));
        updateSubmitState();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with onPageEnd in onPause, using the same title.
        onPageStart(pageTitle);
    }

    @Override
    public void onPause() {
        super.onPause();
        onPageEnd(pageTitle);
    }

}
