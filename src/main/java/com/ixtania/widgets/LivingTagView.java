/*
 * Inflates the view_living_tag layout through ViewBase and holds its image view, which
 * LivingTagView_ViewBinding assigns; afterViews does no extra setup after inflation.
 */
package com.ixtania.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.ixtania.R;
import com.ixtania.base.ViewBase;

public class LivingTagView extends ViewBase {

    @BindView(R.id.image)
    ImageView image;

    public LivingTagView(Context context) {
        super(context);
    }

    public LivingTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LivingTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public int getViewId() {
        return R.layout.view_living_tag;
    }

    @Override
    public void afterViews(View view) {

    }
}
