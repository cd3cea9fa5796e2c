/*
 * Shows a list of ranking award records in a dialog. initView must run first, since it inflates
 * the layout and finds the RecyclerView and empty label that showRecords uses. showRecords then
 * stores the debris map the rows need, puts a fresh adapter over the records and shows the dialog.
 * The close icon is the only view wired to onClick, which just dismisses.
 */
package com.ixtania.mydialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.R;
import com.ixtania.base.DialogBase;
import com.ixtania.base.SimpleAdapter3;
import com.ixtania.base.ViewHolder;
import com.ixtania.bean.GameRankRecordDialogData;
import com.ixtania.bean.OperCoinBetting;
import com.ixtania.interfaces.ActivityHost;
import com.ixtania.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 排行榜获奖记录弹窗：每条记录显示榜单、名次与奖品
 */
public class GameRankRecordDialog extends DialogBase implements View.OnClickListener {
    private RecyclerView recyclerView;
    private TextView emptyView;
    /**
     * Set by each showRecords call and read by every row bind, so the prize text is always built
     * with the map from the latest data.
     */
    private HashMap<String, String> debrisMap;

    public GameRankRecordDialog(ActivityHost ctrl) {
        super(ctrl);
    }

    @Override
    public void initView() {
        setView(R.layout.dialog_game_rank_record);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        emptyView = (TextView) findViewById(R.id.empty_TV);
        findViewById(R.id.close_IV).setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void showRecords(GameRankRecordDialogData data) {
        debrisMap = data.getDebrisMap();
        // A null record list becomes an empty list, so both the adapter and the empty-label check
        // get a non-null list.
        List<OperCoinBetting> records = data.getRecordList() == null ? new ArrayList<>() : data.getRecordList();
        // The empty label is visible exactly when there are no records, and hidden otherwise.
        emptyView.setVisibility(CommonUtils.ListNotNull(records) ? View.GONE : View.VISIBLE);
        // A new adapter replaces any earlier one on every call, so calling showRecords again
        // redraws the list from scratch.
        recyclerView.setAdapter(new SimpleAdapter3<OperCoinBetting>(getContext(), records, R.layout.item_game_rank_record) {
            @Override
            public void convert(ViewHolder holder, OperCoinBetting record, int position) {
                holder.setText(R.id.rankType_TV, record.getRecordTypeText());
                holder.setText(R.id.site_TV, String.format(getContext().getString(R.string.game_rank_site), record.getSite()));
                holder.setText(R.id.award_TV, record.getFormatedAwardText(debrisMap));
            }
        });
        show();
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
