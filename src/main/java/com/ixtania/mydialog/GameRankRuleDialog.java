/*
 * Shows rule text from the backend, parsed as HTML, in a dialog that closes from its close icon;
 * initView must run before showRule so ruleView exists.
 */
package com.ixtania.mydialog;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixtania.R;
import com.ixtania.base.DialogBase;
import com.ixtania.interfaces.ActivityHost;

/**
 * 排行榜规则弹窗：显示后台配置的规则说明（可含 html）
 */
public class GameRankRuleDialog extends DialogBase implements View.OnClickListener {
    private TextView ruleView;

    public GameRankRuleDialog(ActivityHost ctrl) {
        super(ctrl);
    }

    @Override
    public void initView() {
        setView(R.layout.dialog_game_rank_rule);
        ruleView = (TextView) findViewById(R.id.rule_TV);
        findViewById(R.id.close_IV).setOnClickListener(this);
    }

    public void showRule(String rule) {
        // A null or empty rule clears the text instead of being passed to Html.fromHtml.
        ruleView.setText(TextUtils.isEmpty(rule) ? "" : Html.fromHtml(rule));
        show();
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
