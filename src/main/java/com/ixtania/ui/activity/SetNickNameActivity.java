/*
 * Lets the user change their nickname and saves it to the server. initViews pre-fills the field
 * from SPUtil and limits input with three filters. Each edit stores the trimmed text in nickname
 * and recomputes whether the confirm view is clickable. A confirm click sends nickname through
 * MapiClient; on success it updates the cached member and finishes the screen. loadIndexActInfo
 * decides separately whether the floating view is shown.
 */
package com.ixtania.ui.activity;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import app.api.MapiClient;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.base.JsonNetCallback;
import com.ixtania.base.ZZActivity;
import com.ixtania.bean.IndexActInfo;
import com.ixtania.bean.MemberUserInfo;
import com.ixtania.interfaces.DualCallback;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.EmojiFilter;
import com.ixtania.utils.KeyBoardUtils;
import com.ixtania.utils.NetWorkCaCheUtils;
import com.ixtania.utils.NicknameInputFilter;
import com.ixtania.utils.SPUtil;
import com.ixtania.widgets.CleanEditTextView;
import com.ixtania.widgets.WorldCupFloatView;
import com.ixtania.widgets.shadowLayout.ShadowLayout;

public class SetNickNameActivity extends ZZActivity implements TextWatcher {
    @BindView(R.id.et_nickname)
    CleanEditTextView etNickname;
    @BindView(R.id.sl_confirm_nickname)
    ShadowLayout slConfirmNickname;
    private String title = "";
    private String nickname;
    private String originalNickname;
    @BindView(R.id.worldCupFloatView)
    WorldCupFloatView worldCupFloatView;

    private void updateConfirmButton() {
        // Clickable only when nickname is non-empty, at least 4 characters long, and different
        // from originalNickname. With original "abcd": "abc" is blocked by length, "abcd" is
        // blocked by equality, and "abcde" is clickable. When no name is stored, the equality test
        // is skipped.
        slConfirmNickname.setClickable(!(!CommonUtils.StringNotNull(nickname) || nickname.length() < 4 ||
                (CommonUtils.StringNotNull(originalNickname) && originalNickname.equals(nickname))));
    }

    @Override
    public void initViews() {
        super.initViews();
        title = IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.setnicknameactivity_ChangeNickname);
        commTitle.init(title);
        etNickname.addTextChangedListener(this);
        final Drawable clearDrawable = IxtaNiaApplicationLike.getMyDrawable(R.drawable.icon_clear_wallet_input);
        etNickname.setCleanDrawable(clearDrawable);
        // Filters run in array order, so emoji and nickname rules apply first and the length
        // filter then caps the result at 10 characters.
        etNickname.setFilters(new InputFilter[]{
                new EmojiFilter(),
                new NicknameInputFilter(),
                new InputFilter.LengthFilter(10)
        });
        originalNickname = SPUtil.getNickName();
        if (CommonUtils.StringNotNull(originalNickname)) {
            // The watcher is added above, before this setText, so onTextChanged fires here and
            // sets nickname to the stored name; the button then starts unclickable.
            etNickname.setText(originalNickname);
            KeyBoardUtils.setCursorRight(etNickname);
            KeyBoardUtils.setEditTextState(etNickname);
        }
        // Needed when no name is stored, since then no text event fires; nickname is still null
        // and the view is made unclickable.
        updateConfirmButton();
        loadIndexActInfo(new DualCallback<IndexActInfo>() {
            @Override
            public void onFailure(@Nullable IndexActInfo indexActInfo) {
                // The null check covers the callback arriving after unbind has cleared the bound
                // field.
                if (null != worldCupFloatView && indexActInfo.getShowFormAct() == 0) {
                    worldCupFloatView.setUrl(indexActInfo.getGoLeagueId(), indexActInfo.getGoLeagueType());
                    worldCupFloatView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(@Nullable IndexActInfo indexActInfo) {
                worldCupFloatView.setVisibility(View.GONE);
            }
        });
    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_set_nickname;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume, using the localized title set in initViews.
        onPageEnd(title);
    }

    @Override
    public void onResume() {
        super.onResume();
        onPageStart(title);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the whole field rather than the changed span s, then trims it, so "  ab  " counts
        // as 2 characters.
        nickname = etNickname.getText().toString().trim();
        updateConfirmButton();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @OnClick(R.id.sl_confirm_nickname)
    public void setNickname() {
        // Repeated quick taps are dropped here, on top of the debouncing click listener in the
        // binding.
        if (CommonUtils.isFastClick()) return;
        MapiClient client = new MapiClient(new JsonNetCallback<Object>(this, Object.class) {

            @Override
            public void onSuccess(Object result) {
                showToast(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.setnicknameactivity_NicknameModifiedSuccess));
                final MemberUserInfo member = NetWorkCaCheUtils.getMember();
                if (member != null) {
                    // Writes the submitted name into the cached member so later reads from
                    // NetWorkCaCheUtils see it without a refetch.
                    member.setNickname(nickname);
                    NetWorkCaCheUtils.setMember(member);
                }
                finish();
            }

            @Override
            public void onError(String msg, String code) {
                // Code "41414" is left to the base callback's handling; any other error shows the
                // server message, or a localized failure text when the message is empty.
                if ("41414".equals(code)) {
                    super.onError(msg, code);
                    return;
                } else if (CommonUtils.StringNotNull(msg)) {
                    showToast(msg);
                } else {
                    showToast(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.setnicknameactivity_NicknameModifiedFailed));
                }
            }
        });
        client.changeNickname(nickname);
    }
}
