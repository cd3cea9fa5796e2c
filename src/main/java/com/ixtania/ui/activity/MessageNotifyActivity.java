/*
 * Hosts the message list fragment and toggles its edit mode from the title's function text.
 * initView adds the fragment synchronously, so it exists before any click. Each tap on the
 * function view flips editMode, passes it to the fragment and swaps the text between edit and
 * done.
 */
package com.ixtania.ui.activity;

import android.view.View;

import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.R;
import com.ixtania.base.ZZActivity;
import com.ixtania.ui.fragmnet.MessageNotifyFragment;
import com.ixtania.utils.CommonUtils;

import java.util.Collections;

/**
 * 消息中心：承载站内信列表 MessageNotifyFragment（“我的”页的消息入口、消息弹窗的查看更多打开本页）；
 * 标题右边的“编辑 / 完成”进入、退出列表的编辑模式（批量标为已读、删除）
 */
public class MessageNotifyActivity extends ZZActivity implements View.OnClickListener {

    private MessageNotifyFragment fragment;
    private boolean editMode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_notify;
    }

    @Override
    public void initView() {
        commTitle.init(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.message_notify_title), "",
                IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.message_notify_edit), 0, this);
        fragment = new MessageNotifyFragment();
        // commitNow attaches the fragment right away, before setInitFragmentData marks it as the
        // current page.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_message_content, fragment).commitNow();
        // 不在 ViewPager 里：直接作为当前页加载
        CommonUtils.setInitFragmentData(Collections.singletonList(fragment), 0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_function: //编辑 / 完成
                // The activity owns the mode and the fragment only receives it, so the two stay in
                // step as long as this toggle is the only place that changes it.
                editMode = !editMode;
                fragment.setEditMode(editMode);
                commTitle.getTvFunction().setText(IxtaNiaApplicationLike.getLanguageString(getContext(),
                        editMode ? R.string.message_notify_done : R.string.message_notify_edit));
                break;
            default:
                break;
        }
    }
}
