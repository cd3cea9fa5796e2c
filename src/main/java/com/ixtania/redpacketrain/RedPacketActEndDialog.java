/*
 * Shows the end-of-rain result dialog. showResult chooses an award look (amount text, award
 * background and button) or a no-award look (amount hidden, other background and button), then
 * shows the dialog. The one button dismisses the dialog and passes the click on to the result's
 * listener. showResult writes to view fields that initView assigns, so initView must have run
 * first.
 */
package com.ixtania.redpacketrain;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixtania.R;
import com.ixtania.base.DialogBase;
import com.ixtania.interfaces.ActivityHost;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.UIUtils;
import com.ixtania.widgets.glide.GlideUtil;

/**
 * 红包雨结束红包提示
 */
public class RedPacketActEndDialog extends DialogBase implements View.OnClickListener {
    private ImageView actionButton;
    private TextView amountView;
    private ConstraintLayout rootLayout;
    private ImageView backgroundView;
    
    RedPacketResult result;
    
    public RedPacketActEndDialog( ActivityHost impl) {
        super(impl);
    }
    
    /**
     * 显示结果
     *
     * @param result 红包内容
     * @return 返回 Dialog
     */
    public RedPacketActEndDialog showResult(RedPacketResult result) {
        if (result != null) {
            this.result = result;
            // Only an empty amount or the exact string "0.0" counts as no award. "0" or "0.00"
            // would still take the award branch and show that amount.
            if (!TextUtils.isEmpty(result.getAwayAmount()) && !result.getAwayAmount().equals("0.0")) {
                amountView.setText(String.format(UIUtils.getString(R.string.Share_Yuan2), result.getAwayAmount()));
                GlideUtil.loadRedRainImage(backgroundView.getContext(), RainRedPacketActivity.rainImgs.getImg2(), backgroundView, R.drawable.hby_dialog_all_award);
                actionButton.setImageResource(R.drawable.hby_btn_award);
            } else{
                amountView.setVisibility(View.GONE);
                GlideUtil.loadRedRainImage(backgroundView.getContext(), RainRedPacketActivity.rainImgs.getImg5(), backgroundView, R.drawable.hby_dialog_no_award);
                actionButton.setImageResource(R.drawable.hby_btn_gohome);
            }
            // A null result leaves the dialog hidden and returns it unchanged.
            super.show();
        }
        return this;
    }
    
    @Override
    public void initView() {
        setView(R.layout.dialog_hby_end);
        // Back and outside touches cannot close the dialog, so the button is the only way out and
        // the only route to the result's listener.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        amountView = findViewById(R.id.tv_amount);
        rootLayout = findViewById(R.id.layout1);
        // This is the same view that got the click listener above, so onClick fires only from the
        // action button.
        actionButton = findViewById(R.id.tv_cancel);
        backgroundView = findViewById(R.id.iv_bg);
    }
    
    @Override
    public void onClick(View v) {
        if (isShowing()) {
            // A fast repeat click is ignored before dismissing, so the listener is not called
            // twice.
            if (CommonUtils.isFastClick()) return;
            dismiss();
            // The listener is called with a null dialog and which = 0. It is reached only while
            // showing, and showResult sets result before it shows.
            DialogInterface.OnClickListener listener = result.getListener();
            if (listener != null) listener.onClick(null, 0);
        }
    }
}
