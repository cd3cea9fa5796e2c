/*
 * Dialog that cannot be cancelled and shows one of three localized deposit tips chosen by a type
 * code. It closes only through its confirm view. The tips TextView is assigned by the
 * BankOrderTipsDialog_ViewBinding class rather than in initView, so that binding must exist before
 * showTips puts text into it.
 */
package com.ixtania.mydialog;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.base.DialogBase;
import com.ixtania.interfaces.ActivityHost;
import com.ixtania.widgets.shadowLayout.ShadowLayout;

public class BankOrderTipsDialog extends DialogBase implements View.OnClickListener {
    @BindView(R.id.tips)
    TextView tipsText;

    public BankOrderTipsDialog(ActivityHost host) {
        super(host);
    }

    /**
     * 0, 1 and 2 select the deposit_order_bank_tips, deposit_order_zfb_tips and
     * deposit_order_wx_tips strings in the current language. Any other value keeps the previous
     * text and still shows the dialog.
     */
    public void showTips(int type) {
        if (type == 0) {
            tipsText.setText(IxtaNiaApplicationLike.getLanguageString(getMyContext(),R.string.deposit_order_bank_tips));
        } else if (type == 1) {
            tipsText.setText(IxtaNiaApplicationLike.getLanguageString(getMyContext(),R.string.deposit_order_zfb_tips));
        } else if (type == 2) {
            tipsText.setText(IxtaNiaApplicationLike.getLanguageString(getMyContext(),R.string.deposit_order_wx_tips));
        }
        show();

    }

    public BankOrderTipsDialog(ActivityHost context, int theme) {
        super(context, theme);
    }

    /**
     * Passes the cancel flag and listener straight to the base class; this constructor can be
     * reached only from this package or subclasses.
     */
    protected BankOrderTipsDialog(ActivityHost context, boolean cancel, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancel, cancelListener);
    }

    @Override
    public void initView() {

        setView(R.layout.view_bank_order_tips);
        // Back and outside touches are both disabled, so the confirm view is the only way to close
        // the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        ShadowLayout shadowLayout = findViewById(R.id.sl_confirm);
        shadowLayout.setClickable(true);
        shadowLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dismisses only while the dialog is showing, so a tap that arrives after it has closed
        // does nothing.
        if (isShowing()) {
            dismiss();
        }
    }
}
