/*
 * Shows a faded watermark of the app logo, app name and first domain URL, or hides itself when no
 * domain is stored. afterViews looks up the three child views. onFinishInflate then reads the
 * domain from SPUtil, tints the logo and fills the texts, so it relies on afterViews having
 * assigned those views first.
 */
package com.ixtania.widgets;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtania.R;
import com.ixtania.base.ViewBase;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.FontUtils;
import com.ixtania.utils.SPUtil;

import java.io.File;

public class WatermarkView extends ViewBase {
    ImageView ivLogo;

    TextView tvName;
    TextView tvDomain;

    public WatermarkView(Context context) {
        super(context);
    }

    @Override
    public int getViewId() {
        return R.layout.view_watermark;
    }

    @Override
    public void afterViews(View view) {
        ivLogo = view.findViewById(R.id.iv_logo);
        tvName = view.findViewById(R.id.tv_name);
        tvDomain = view.findViewById(R.id.tv_domain);
    }

    public WatermarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WatermarkView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        String domainUrl = SPUtil.getFirstDomainUrl();
        // A missing or empty domain sets the view to GONE and skips all styling.
        if (!CommonUtils.StringNotNull(domainUrl)) {
            setVisibility(View.GONE);
            return;
        }

        ColorMatrix cm = new ColorMatrix();
        // hueCm stays the identity matrix, so it leaves colors unchanged in the chain.
        ColorMatrix hueCm = new ColorMatrix();
        ColorMatrix saturationCm = new ColorMatrix();
        ColorMatrix lumCm = new ColorMatrix();

        //饱和度
        saturationCm.reset();
        saturationCm.setSaturation(0);

        //缩放亮度与透明度
        lumCm.reset();
        // Red, green and blue are scaled by 1.1875 and alpha by 0.52, so a fully opaque pixel
        // (alpha 255) ends near 133.
        lumCm.setScale(1.1875F, 1.1875F, 1.1875f, 0.52F);

        cm.reset();
        // postConcat applies each matrix after those already in cm, so brightness and alpha are
        // scaled first and saturation 0 then turns the result gray.
        cm.postConcat(lumCm);
        cm.postConcat(saturationCm);
        cm.postConcat(hueCm);
        ColorMatrixColorFilter cf = new ColorMatrixColorFilter(cm);
        ivLogo.setColorFilter(cf);

        Context context = getContext();
        if (context != null) {
            File f = FontUtils.getFZHZ(getContext());
            // Without the font file, the name keeps the default typeface.
            if (f != null && f.exists()) {
                Typeface mLogoTypeface;
                mLogoTypeface = Typeface.createFromFile(f);
                tvName.setTypeface(mLogoTypeface);
            }
            tvName.setText(context.getString(R.string.my_app_name));
        }
        tvDomain.setText(domainUrl);
    }
}
