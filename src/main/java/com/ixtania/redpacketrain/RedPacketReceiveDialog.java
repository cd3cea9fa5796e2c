/*
 * Shows a claim dialog for a caught red packet. showResult fills the amount and title (or a
 * no-award message in both), loads the dialog image, and shows it. The button only closes it.
 * showResult writes to fields assigned in initView, so initView must run first.
 */
package com.ixtania.redpacketrain;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtania.R;
import com.ixtania.base.DialogBase;
import com.ixtania.interfaces.ActivityHost;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.UIUtils;
import com.ixtania.widgets.glide.GlideUtil;

/**
 * 领取到红包提示
 */
public class RedPacketReceiveDialog extends DialogBase  implements View.OnClickListener {
    private ImageView imageView;
    private TextView amountView;
    private TextView titleView;
    
    RedPacketResult result;
    
    public RedPacketReceiveDialog( ActivityHost impl) {
        super(impl);
    }
    
    /**
     * 显示结果
     *
     * @param result 红包内容
     * @return 返回 Dialog
     */
    public RedPacketReceiveDialog showResult(RedPacketResult result) {
        if (result != null) {
            this.result = result;
            // Only a null or empty amount counts as no award here, so "0.0" is shown as an amount,
            // unlike in RedPacketActEndDialog.
            if (TextUtils.isEmpty(result.getAwayAmount())){
                amountView.setText(UIUtils.getString(R.string.rain_red_packet_no_award));
                titleView.setText(UIUtils.getString(R.string.rain_red_packet_no_award));
            }else{
                amountView.setText(String.format(UIUtils.getString(R.string.Share_Yuan2), result.getAwayAmount()));
                titleView.setText(result.getTitle());
            }
            // The image loads the same way whether or not there is an award. The drawable is
            // passed as the fallback image.
            GlideUtil.loadRedRainImage(imageView.getContext(), RainRedPacketActivity.rainImgs.getImg1(), imageView, R.drawable.hby_dialog_ling);
            super.show();
        }
        return this;
    }
    
    @Override
    public void initView() {
        setView(R.layout.dialog_hby_receive_award);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        amountView = findViewById(R.id.tv_amount);
        titleView = findViewById(R.id.tv_redPacketTitle);
        imageView = findViewById(R.id.iv1);
    }
    
    @Override
    public void onClick(View v) {
        if (isShowing()) {
            if (CommonUtils.isFastClick()) return;
            // Only dismisses. The result's listener is not called from this dialog.
            dismiss();
        }
    }
}
