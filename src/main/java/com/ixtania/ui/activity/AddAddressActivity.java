/*
 * Lets the user enter a delivery address: a region (province, city, area) chosen through
 * PickAddressUtils, plus a detail line typed into an EditText. Confirm sends all four values to
 * addDeliveryAddress and closes the screen on success. If the bundle params hold a "data"
 * AddressBean, its values pre-fill the form. The region fields and inputAddress are updated by the
 * picker callback and the text watcher. Each update re-runs initConfirmButton, which sets whether
 * the confirm button can be clicked.
 */
package com.ixtania.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import app.api.MapiClient;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.base.ZZActivity;
import com.ixtania.base.JsonNetCallback;
import com.ixtania.bean.IndexActInfo;
import com.ixtania.bean.MemberUserInfo;
import com.ixtania.interfaces.DualCallback;
import com.ixtania.interfaces.ResultCallback;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.EmojiFilter;
import com.ixtania.utils.KeyBoardUtils;
import com.ixtania.utils.PickAddressUtils;
import com.ixtania.widgets.WorldCupFloatView;
import com.ixtania.widgets.shadowLayout.ShadowLayout;

public class AddAddressActivity extends ZZActivity implements TextWatcher, ResultCallback<String[]>, View.OnFocusChangeListener{

    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_input_address)
    EditText etInputAddress;
    @BindView(R.id.iv_clean_input)
    ImageView ivCleanInput;
    @BindView(R.id.sl_confirm)
    ShadowLayout slConfirm;
    @BindView(R.id.worldCupFloatView)
    WorldCupFloatView worldCupFloatView;

    /**
     * This mirrors the EditText's content. It is refreshed in onTextChanged and sent as the
     * detailed address on submit.
     */
    private String inputAddress = "";
    private String pageTitle = "";
    private String province = "";
    private String city = "";
    private String area = "";

    private PickAddressUtils pickAddressUtils;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_address;
    }

    private void initConfirmButton() {
        String address = tvAddress.getText().toString();
        // Confirm becomes clickable only when detail text exists and tvAddress no longer shows the
        // add_address_tips text. While the tips text is still displayed, the button stays off even
        // if detail text has been typed.
        slConfirm.setClickable(CommonUtils.StringNotNull(inputAddress)
                && !IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.add_address_tips).equals(address));
    }

    private void submitAddress() {
        // On success the callback shows a toast and finishes, which returns the user to the
        // previous screen.
        MapiClient mapiClient = new MapiClient(new JsonNetCallback<Object>(this, Object.class) {
            @Override
            public void onSuccess(Object o) {
                AddAddressActivity.this.showToast(IxtaNiaApplicationLike.getLanguageString(AddAddressActivity.this.getContext(), R.string.addaddressactivity_ShippingAddressSuccess));
                AddAddressActivity.this.finish();
            }
        });
        mapiClient.addDeliveryAddress(province, city, area, inputAddress);
    }

    private void initContentData() {
        // The form is pre-filled only when StringNotNull accepts the four values. Either way, the
        // button state is evaluated afterwards.
        if (CommonUtils.StringNotNull(province, city, area, inputAddress)) {
            initTvAddress();
            // The text watcher is attached only later in initView, so this setText does not run
            // onTextChanged. inputAddress already holds the same value.
            etInputAddress.setText(inputAddress);
        }
        initConfirmButton();
    }

    private void initTvAddress() {
        // The parts are joined with no separator, so "A", "B" and "C" display as "ABC".
        String address = String.format("%s%s%s", province, city, area);
        tvAddress.setText(address);
        // This switches away from the placeholder styling once a real region is shown.
        tvAddress.setTextColor(IxtaNiaApplicationLike.getMyColor(R.color.add_address_input));
        initConfirmButton();
    }

    private void showPickerDialog() {
        // The picker is built once, seeded with the region known at that moment, and reused on
        // every later tap. isFastClick drops rapid repeat taps.
        if (CommonUtils.isFastClick()) return;
        if (pickAddressUtils == null) {
            pickAddressUtils = new PickAddressUtils(this, province, city, area, this);
        }
        pickAddressUtils.showPick();
    }

    @Override
    public void initView() {
        pageTitle = IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.addaddressactivity_ShippingAddress);
        commTitle.init(pageTitle, "");
        // EmojiFilter runs first, then the length filter caps the detail text at 30 characters.
        etInputAddress.setFilters(new InputFilter[]{new EmojiFilter(), new InputFilter.LengthFilter(30)});


        Bundle params = getBundleParams();
        // When present, the bean's values replace the empty defaults before the form is filled.
        if (params != null && params.containsKey("data")) {
            MemberUserInfo.AddressBean addressBean = params.getParcelable("data");
            if (addressBean != null) {
                province = addressBean.getProvince();
                city = addressBean.getCity();
                area = addressBean.getArea();
                inputAddress = addressBean.getDetailedAddress();
            }
        }
        initContentData();

        // Both listeners are attached after the pre-fill, so only user edits reach onTextChanged
        // and onFocusChange.
        etInputAddress.addTextChangedListener(this);
        etInputAddress.setOnFocusChangeListener(this);

        loadIndexActInfo(new DualCallback<IndexActInfo>() {
            @Override
            public void onSuccess(@Nullable IndexActInfo info) {
                if(worldCupFloatView != null && info != null && info.getShowFormAct() == 0){
                    worldCupFloatView.setUrl(info.getGoLeagueId(),info.getGoLeagueType());
                    worldCupFloatView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(@Nullable IndexActInfo info) {
                if (worldCupFloatView != null) worldCupFloatView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        onPageEnd(pageTitle);
    }

    @Override
    public void onResume() {
        super.onResume();
        onPageStart(pageTitle);
    }

    @OnClick({R.id.sl_confirm, R.id.iv_clean_input, R.id.ll_click_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sl_confirm:
                submitAddress();
                break;
            case R.id.iv_clean_input:
                if (etInputAddress != null) {
                    // Clearing the text runs onTextChanged, which hides this icon and disables
                    // confirm.
                    etInputAddress.setText("");
                    KeyBoardUtils.setEditTextState(etInputAddress, 0);
                }
                break;
            case R.id.ll_click_address:
                showPickerDialog();
                break;
            default:
                break;

        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This reads the EditText rather than s; both hold the same current text.
        inputAddress = etInputAddress.getText().toString();
        // While typing, the clear icon follows only whether text exists. onFocusChange also takes
        // focus into account.
        ivCleanInput.setVisibility(CommonUtils.StringNotNull(inputAddress) ? View.VISIBLE : View.GONE);
        initConfirmButton();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onCallBack(@Nullable String[] result) {
        // Fewer than three entries, or null, leave the region unchanged. Entries past index 2 are
        // ignored.
        if (result != null && result.length >= 3) {
            province = result[0];
            city = result[1];
            area = result[2];
            initTvAddress();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The clear icon shows only while the field is focused and holds text, so it hides when
        // focus leaves.
        ivCleanInput.setVisibility(CommonUtils.StringNotNull(inputAddress) && hasFocus ? View.VISIBLE : View.GONE);
    }
}
