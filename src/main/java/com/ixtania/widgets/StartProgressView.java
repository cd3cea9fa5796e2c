/*
 * Horizontal progress bar whose fill width and percentage label grow with progress. setProgress
 * accepts only increases and posts a runnable on the UI thread. The runnable sizes the fill layout
 * to totalWidth times progress over 100, then left-pads the label by the same width so the text
 * follows the fill's end.
 */
package com.ixtania.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtania.R;
import com.ixtania.base.ViewBase;
import com.ixtania.utils.UIUtils;

public class StartProgressView extends ViewBase {

    LinearLayout progress_LL;
    TextView progress_TV;
    ImageView progressTotal_IV;
    ImageView thumb_IV;

    int thumb_half = 8;
    /**
     * Usable track width: the start_progress_view_width dimension less thumb_half + 2 = 10 dp
     * converted to pixels.
     */
    int totalWidth = UIUtils.getResource().getDimensionPixelSize(R.dimen.start_progress_view_width) - UIUtils.dip2px(thumb_half + 2);
    int progress = 0;
    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) progress_TV.getLayoutParams();

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Integer arithmetic: a 600 px track at 37 % gives 222 px.
            int w = totalWidth * progress / 100;
            progress_LL.getLayoutParams().width = w;
            progress_LL.requestLayout();

            progress_TV.setText(progress + "%");
            progress_TV.setPadding(w, 0, 0, 0);
        }
    };

    public void setProgress(final int progress, int total) {
        // Values equal to or below the current progress are ignored, so the bar only moves
        // forward.
        if (this.progress >= progress)
            return;

        this.progress = progress;
        this.getActivity().runOnUiThread(runnable);
    }

    @Override
    public void afterViews(View view) {
        progress_LL = view.findViewById(R.id.progress_LL);
        progress_TV = view.findViewById(R.id.progress_TV);
        progressTotal_IV = view.findViewById(R.id.progressTotal_IV);
        thumb_IV = view.findViewById(R.id.thumb_IV);
        // Lets children such as the thumb draw outside this view's bounds.
        setClipChildren(false);
    }

    public StartProgressView(Context context) {
        super(context);
    }

    public StartProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StartProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getViewId() {
        return R.layout.view_start_progress;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }
}
