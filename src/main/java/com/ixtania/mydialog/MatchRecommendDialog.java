/*
 * Lists other matches of the same league in a dialog titled with the league name. Tapping one
 * dismisses the dialog and, when the host is a ZZActivity, opens that match's detail by its mid
 * and csid. initView must run before showRecommend, which builds a new adapter on every call.
 */
package com.ixtania.mydialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.R;
import com.ixtania.adapter.MatchRecommendAdapter;
import com.ixtania.base.DialogBase;
import com.ixtania.base.ZZActivity;
import com.ixtania.bean.EEOB_MatchExData;
import com.ixtania.bean.MatchRecommendDialogData;
import com.ixtania.interfaces.ActivityHost;

import java.util.ArrayList;

/**
 * 赛事推荐弹窗：当前赛事结束时推荐同联赛的其他赛事，点击进入该赛事详情
 */
public class MatchRecommendDialog extends DialogBase {
    private TextView titleView;
    private RecyclerView recyclerView;

    public MatchRecommendDialog(ActivityHost ctrl) {
        super(ctrl);
    }

    @Override
    public void initView() {
        setView(R.layout.dialog_match_recommend);
        titleView = (TextView) findViewById(R.id.tv_title);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
    }

    public void showRecommend(MatchRecommendDialogData data) {
        titleView.setText(data.getLeagueName());
        // A null list becomes an empty one. The click lambda captures this same list, so the
        // tapped position indexes the rows actually shown.
        ArrayList<EEOB_MatchExData> list = data.getList() == null ? new ArrayList<>() : data.getList();
        recyclerView.setAdapter(new MatchRecommendAdapter(getContext(), list, (View view, int position) -> {
            // The dialog is dismissed before navigating; with any host other than a ZZActivity the
            // tap only closes the dialog.
            dismiss();
            if (getActivity() instanceof ZZActivity) {
                ((ZZActivity) getActivity()).startMatchDetail(list.get(position).getMid(), list.get(position).getCsid(), "", "");
            }
        }));
        show();
    }
}
