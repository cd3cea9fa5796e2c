/*
 * Supplies scrolling notice rows to an XMarqueeView: onCreateView inflates one row layout, and
 * onBindView writes the string at the given position into that row and attaches a tap handler.
 */
package com.ixtania.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixtania.R;
import com.ixtania.interfaces.ActivityHost;
import com.ixtania.widgets.xmarqueeview.XMarqueeView;
import com.ixtania.widgets.xmarqueeview.XMarqueeViewAdapter;

import java.util.List;

/**
 * 消息提示
 */
public class MarqueeAdapter extends XMarqueeViewAdapter<String> {

    private ActivityHost listener;

    public MarqueeAdapter(List<String> datas, ActivityHost listener) {
        super(datas);
        this.listener = listener;
    }

    @Override
    public void onBindView(View root, View view, int position) {
        ((TextView) view.findViewById(R.id.marquee_tv_one)).setText(this.mDatas.get(position));
        view.setOnClickListener(v -> {
            onItemTap(v);
        });
    }

    private static void onItemTap(View view) {
    }


    @Override
    public View onCreateView(XMarqueeView root) {
        // Inflated with a null parent, so the layout attributes on the row's XML root are not
        // applied.
        return LayoutInflater.from(root.getContext()).inflate(R.layout.item_marqueeview, null);
    }
}
