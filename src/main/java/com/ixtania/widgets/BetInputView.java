/*
 * Shows a bet amount with a hint, a clear icon, a blinking cursor and a transparent tap area, with
 * its fields filled by BetInputView_ViewBinding. setNumberValue changes the text, and isShow marks
 * whether the input counts as active. setShowStatus works out the cursor visibility, colours,
 * selected state and clear icon from isShow and from whether any text is present. Tapping the area
 * flips isShow and reports it to showListener, and the clear icon empties the text and reports
 * true to inputListener.
 */
package com.ixtania.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.base.ViewBase;
import com.ixtania.interfaces.ResultCallback;
import com.ixtania.utils.CommonUtils;
import com.ixtania.widgets.shadowLayout.ShadowLayout;

/**
 * 投注输入框
 */

public class BetInputView extends ViewBase {
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.sl_content)
    ShadowLayout slContent;
    @BindView(R.id.tv_number_hint)
    TextView tvNumberHint;
    @BindView(R.id.view_cursor)
    BetInputCursorView viewCursor;
    @BindView(R.id.tv_rmb)
    BoldTextView tvRmb;
    @BindView(R.id.view_get_click)
    View viewGetClick;

    /**
     * Starts true, so the cursor is visible until a tap or setShow changes it.
     */
    private boolean isShow = true;

    private ResultCallback<Boolean> inputListener;
    private ResultCallback<Boolean> showListener;

    public BetInputView(Context context) {
        super(context);
    }

    public BetInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BetInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getViewId() {
        return R.layout.view_bet_input;
    }

    @Override
    public void afterViews(View view) {
    }

    public BetInputView setInputListener(ResultCallback<Boolean> inputListener) {
        this.inputListener = inputListener;
        return this;
    }

    public BetInputView setShowListener(ResultCallback<Boolean> showListener) {
        // The argument must not be null, because onCallBack is called on it right away to report
        // the current state.
        this.showListener = showListener;
        setShowStatus();
        showListener.onCallBack(isShow);
        return this;
    }

    private void setShowStatus() {
        // Example: with isShow false and no text, the cursor and clear icon are invisible and both
        // texts take the hint colour; once text is present, the text colour and a selected
        // background are used whatever isShow is.
        boolean hasNumber = CommonUtils.StringNotNull(tvNumber.getText().toString());
        viewCursor.setVisibility(isShow ? VISIBLE : INVISIBLE);
        tvRmb.setTextColor(IxtaNiaApplicationLike.getMyColor(!isShow && !hasNumber ? R.color.bet_input_view_text_hint : R.color.bet_input_view_text));
        slContent.setSelected(hasNumber);
        ivClear.setVisibility(!hasNumber ? INVISIBLE : VISIBLE);
        tvNumber.setTextColor(IxtaNiaApplicationLike.getMyColor(hasNumber ? R.color.bet_input_view_text : R.color.bet_input_view_text_hint));
    }

    public String getNumberValue() {
        // Returns the text trimmed of surrounding whitespace, so " 10 " comes back as "10".
        return tvNumber.getText().toString().trim();
    }

    public void setNumberValue(String number) {
        // Text and hint swap visibility here, and setShowStatus then sets the selected state and
        // clear icon again, so both paths agree.
        if (CommonUtils.StringNotNull(number)) {
            tvNumber.setText(number);
            tvNumber.setVisibility(VISIBLE);
            tvNumberHint.setVisibility(GONE);
            ivClear.setVisibility(VISIBLE);
            slContent.setSelected(true);
        } else {
            tvNumber.setText("");
            tvNumber.setVisibility(GONE);
            tvNumberHint.setVisibility(VISIBLE);
            ivClear.setVisibility(INVISIBLE);
            slContent.setSelected(false);
        }
        setShowStatus();
    }

    public void setNumberHint(String numberHint) {
        // When CommonUtils.StringNotNull rejects the hint, an empty string is shown instead.
        if (tvNumberHint != null) tvNumberHint.setText(!CommonUtils.StringNotNull(numberHint)
                ? "" : numberHint);
    }

    @OnClick({R.id.iv_clear, R.id.view_get_click})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                // This also hides the number and shows the hint before the listener is told.
                setNumberValue("");
                if (inputListener != null) {
                    inputListener.onCallBack(true);
                }
                break;
            case R.id.view_get_click:
                // Taps on the area do nothing until a show listener is set, and isShow stays
                // unchanged.
                if (showListener != null) {
                    isShow = !isShow;
                    setShowStatus();
                    showListener.onCallBack(isShow);
                }
                break;
        }
    }

    /**
     * Unlike a tap, this does not notify showListener.
     */
    public BetInputView setShow(boolean show) {
        isShow = show;
        setShowStatus();
        return this;
    }
}
