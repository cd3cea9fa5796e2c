/*
 * Binds MemberUpdateActivity's views in the constructor and clears them in unbind, after and
 * before the parent binding does its own part. The constructor looks up each required view by id
 * and fails with the quoted field name if one is missing. Debounced clicks on the confirm-phone
 * button go to target.onViewClicked. unbind works once: it nulls the target, its fields and the
 * click listener, then calls the parent.
 */
package com.ixtania.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtania.R;
import com.ixtania.widgets.WorldCupFloatView;
import com.ixtania.widgets.shadowLayout.ShadowLayout;

/**
 * 绑定 MemberUpdateActivity 的 @BindView 字段和 @OnClick(sl_confirm_phone)；手机号、验证码输入框与发送按钮由
 * 父类 PhoneCodeActivity_ViewBinding 先绑定。
 */
public class MemberUpdateActivity_ViewBinding extends PhoneCodeActivity_ViewBinding {
    private MemberUpdateActivity target;

    private View viewConfirmPhone;

    @UiThread
    public MemberUpdateActivity_ViewBinding(MemberUpdateActivity target) {
        // Uses the activity's decor view as the root for all view lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MemberUpdateActivity_ViewBinding(final MemberUpdateActivity target, View source) {
        super(target, source);
        this.target = target;
        View view;
        target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
        target.tvService2 = Utils.findRequiredViewAsType(source, R.id.tv_service2, "field 'tvService2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sl_confirm_phone, "field 'slConfirmPhone' and method 'onViewClicked'");
        target.slConfirmPhone = Utils.castView(view, R.id.sl_confirm_phone, "field 'slConfirmPhone'", ShadowLayout.class);
        // Kept so that unbind can remove the click listener from this exact view.
        viewConfirmPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.worldCupFloatView = Utils.findRequiredViewAsType(source, R.id.worldCupFloatView, "field 'worldCupFloatView'", WorldCupFloatView.class);
    }

    @Override
    public void unbind() {
        MemberUpdateActivity target = this.target;
        // A second unbind throws, because target is already null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llPhone = null;
        target.tvService2 = null;
        target.slConfirmPhone = null;
        target.worldCupFloatView = null;

        // Removing the listener drops the view's hold on the target through the click callback.
        viewConfirmPhone.setOnClickListener(null);
        viewConfirmPhone = null;
        super.unbind();
    }
}
