package com.ixtania.ui.activity;

import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.R;
import com.ixtania.base.ZZActivity;
import com.ixtania.ui.fragmnet.MessageNotifyFragment;
import com.ixtania.utils.CommonUtils;

import java.util.Collections;

/**
 * 消息中心：承载站内信列表 MessageNotifyFragment（“我的”页的消息入口、消息弹窗的查看更多打开本页）
 */
public class MessageNotifyActivity extends ZZActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_notify;
    }

    @Override
    public void initView() {
        commTitle.init(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.message_notify_title));
        MessageNotifyFragment fragment = new MessageNotifyFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.fl_message_content, fragment).commitNow();
        // 不在 ViewPager 里：直接作为当前页加载
        CommonUtils.setInitFragmentData(Collections.singletonList(fragment), 0);
    }
}
