/*
 * Settings screen that shows the cache size and the current version with an update dot, and
 * handles the about, change-password, clear-cache, update-check, logout and feedback rows. Version
 * checks go through VersionUpdateUtils: a silent check runs on open and a manual one on tap. The
 * redDot callback stores latestVersion, which the update row later saves under "scratch_status" so
 * the dot stays hidden for that version. Clearing the cache deletes data at once and updates the
 * label after a fixed delay.
 */
package com.ixtania.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import app.api.MapiClient;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.base.JsonNetCallback;
import com.ixtania.base.ZZActivity;
import com.ixtania.bean.ClientInfo;
import com.ixtania.bean.IndexActInfo;
import com.ixtania.eventbus.ToggleEvent;
import com.ixtania.interfaces.DualCallback;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.EventBusUtil;
import com.ixtania.utils.MyDataManager;
import com.ixtania.utils.SPUtil;
import com.ixtania.utils.VersionUpdateUtils;
import com.ixtania.widgets.WorldCupFloatView;

/**
 * 设置
 */
public class SettingActivity extends ZZActivity {

    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;
    @BindView(R.id.tv_current_version)
    TextView tvCurrentVersion;
    @BindView(R.id.versionUpdateIcon)
    View versionUpdateIcon;
    private String cacheSize;
    private String latestVersion;
    private String title = "";
    @BindView(R.id.worldCupFloatView)
    WorldCupFloatView worldCupFloatView;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initViews() {
        super.initViews();
        title = IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.Share_Setting);
        commTitle.init(title);
        // The size text is shown as returned; it is replaced by DEFAULT_FILE_SIZE after a clear.
        cacheSize = MyDataManager.getInternalCache(getContext());
        tvCacheSize.setText(cacheSize);
        tvCurrentVersion.setText(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.settingactivity_Currentversion) + "v" + ClientInfo.VER);
        // Silent check on open: it can show the dot but never the latest-version toast.
        checkVersionUpdate(false);
        loadIndexActInfo(new DualCallback<IndexActInfo>() {
            @Override
            public void onFailure(@Nullable IndexActInfo indexActInfo) {
                if (null != worldCupFloatView && indexActInfo.getShowFormAct() == 0) {
                    worldCupFloatView.setUrl(indexActInfo.getGoLeagueId(), indexActInfo.getGoLeagueType());
                    worldCupFloatView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(@Nullable IndexActInfo indexActInfo) {
                worldCupFloatView.setVisibility(View.GONE);
            }
        });
    }

    public void checkVersionUpdate(boolean toast) {
        // The last two arguments are always opposite: (false, true) on open and (true, false) on a
        // manual check.
        VersionUpdateUtils.initVersionUpdateUtils(this, new VersionUpdateUtils.VersionCallback() {
            @Override
            public void redDot(String versionName) {// 根据远程版本号,处理界面红点逻辑
                SettingActivity.this.latestVersion = versionName;
                // The dot appears only when the remote version differs from the one last saved
                // under "scratch_status" by the update row.
                if (!versionName.equals(SPUtil.getStringValue("scratch_status"))) {
                    versionUpdateIcon.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void toast() {// 根据远程版本号,处理toast提示逻辑
                // toast is the method argument captured by the callback, so the latest-version
                // message appears only for the manual check.
                if (toast) {
                    showToast(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.settingactivity_LatestVersion));
                }
            }
        }, toast, !toast);
    }

    @OnClick({R.id.ll_click_about, R.id.ll_click_change_psd, R.id.ll_click_clear_cache,
            R.id.ll_click_check_update, R.id.ll_click_login_out,
            R.id.ll_click_feedback, R.id.ll_click_change_language})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_click_about:    // 关于
                startClass(R.string.AboutActivity);
                break;
            case R.id.ll_click_change_psd:
                startClass(R.string.ChangePasswordActivity);
                break;
            case R.id.ll_click_clear_cache:    // 清除缓存
                // The loading dialog stays up until onCacheCleared runs 2000 ms later on the UI
                // thread through the label's postDelayed.
                showLoadingDialog();
                MyDataManager.deleteAllCache(getContext());
                cacheSize = MyDataManager.DEFAULT_FILE_SIZE;
                this.tvCacheSize.postDelayed(this::onCacheCleared, 2000);
                break;
            case R.id.ll_click_check_update:
                // INVISIBLE hides the dot but keeps its layout space.
                versionUpdateIcon.setVisibility(View.INVISIBLE);
                checkVersionUpdate(true);
                // Saves whatever latestVersion holds at this point, which is the value from an
                // earlier redDot callback, if there was one.
                if (CommonUtils.StringNotNull(latestVersion)) {
                    SPUtil.setStringValue("scratch_status", latestVersion);
                }
                break;
            case R.id.ll_click_login_out:
                logout();
                break;
            case R.id.ll_click_feedback:    // 意见反馈
                openOpinion();
                break;
            default:
                break;
        }
    }

    private void doNothing() {
    }

    /**
     * Runs after the fixed delay. It shows the default size, closes the dialog and then shows the
     * success text.
     */
    private void onCacheCleared() {
        tvCacheSize.setText(MyDataManager.DEFAULT_FILE_SIZE);
        closeDialog();
        showToast(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.settingactivity_ClearedSuccess));
    }

    /**
     * Only success is overridden: it closes the dialog and posts a ToggleEvent, leaving the
     * follow-up to its EventBus subscribers. Errors get the base callback's handling.
     */
    private void logout() {
        MapiClient client = new MapiClient(new JsonNetCallback<Object>(this, Object.class) {

            @Override
            public void onSuccess(Object result) {
                closeDialog();
                EventBusUtil.post(new ToggleEvent(true, false, ""));
            }
        });
        client.logout();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume, using the localized title set in initViews.
        onPageEnd(title);
    }

    @Override
    public void onResume() {
        super.onResume();
        onPageStart(title);
    }
}
