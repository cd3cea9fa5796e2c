/*
 * Refreshes a list of wallet items over the network through one lazily created singleton, keeping
 * at most three requests in flight at a time. startRefresh stores the list and callback, then
 * calls start three times. Each start claims the next index and fires refresh, and each completed
 * request calls finish, which frees a slot and calls start again. index doubles as the busy flag:
 * -1 means idle, and it goes back to -1 only when the last in-flight request completes, at which
 * point allDone is reported.
 */
package com.ixtania.utils;

import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.base.JsonNetCallback;
import com.ixtania.bean.ProjectListData;
import app.api.WalletRequestImpl;

import java.util.ArrayList;
import java.util.List;

public class WalletRefreshUtils {

    private static WalletRefreshUtils instance;
    private final int maxNum = 3;
    /**
     * Holds one id per request in flight, but only its size matters, because finish drops the
     * first entry rather than the id that completed.
     */
    private List<String> currentNum;
    private List<ProjectListData.ItemBean> list;
    /**
     * Position of the last item handed to refresh, or -1 while no refresh is running.
     */
    private int index;
    private RefreshCallBack refreshCallBack;

    private WalletRefreshUtils() {
        currentNum = new ArrayList<>();
        index = -1;
    }

    private void finish() {
        // Runs once per finished request. With five items, items 0 to 2 start together, the first
        // two completions launch items 3 and 4, later completions launch nothing, and the fifth
        // completion empties the list and fires allDone.
        if (currentNum.size() > 0) {
            currentNum.remove(0);
            start();
            if (currentNum.size() == 0) {
                index = -1;
                if (refreshCallBack != null) {
                    refreshCallBack.allDone();
                }
            }
        }
    }

    public static WalletRefreshUtils getInstance() {
        if (instance == null) {
            instance = new WalletRefreshUtils();
        }
        return instance;
    }

    private void refresh(final ProjectListData.ItemBean wallet, final int index) {
        new WalletRequestImpl(new JsonNetCallback<ProjectListData.ItemBean>(null, ProjectListData.ItemBean.class) {
            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                finish();
            }

            @Override
            public void onSuccess(ProjectListData.ItemBean o) {
                // The server's item is reported when it carries an id, otherwise the original
                // wallet is reported; a null response sends no refreshFinish at all.
                if (o != null) {
                    ProjectListData.ItemBean item =
                            CommonUtils.StringNotNull(o.getId()) ? o : wallet;
                    if (refreshCallBack != null) {
                        refreshCallBack.refreshFinish(item, index);
                    }
                }
            }

            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);
                // An error reports a null item together with the index of the row that failed.
                if (refreshCallBack != null) {
                    refreshCallBack.refreshFinish(null, index);
                }
            }
        }.setNeedDialog(false)).refreshWalletProject(wallet.getId());
    }

    private void start() {
        if (currentNum.size() >= maxNum) {
            return;
        }
        // Stops once the last item has been claimed, so the extra start calls made from finish
        // then do nothing.
        if (index >= list.size() - 1) {
            return;
        }
        index++;
        ProjectListData.ItemBean item = list.get(index);
        currentNum.add(item.getId());
        refresh(item, index);
    }

    public void startRefresh(List<ProjectListData.ItemBean> list,
            RefreshCallBack refreshCallBack) {
        if (!CommonUtils.ListNotNull(list)) {
            return;
        }
        if (!NetWorkUtils.isNetworkConnected()) {
            IxtaNiaApplicationLike.toast("");
            return;
        }
        // A refresh is still running while index is not -1, and a second request is dropped rather
        // than queued.
        if (index >= 0) {
            LogUtils.d("刷新中");
            return;
        }
        this.list = list;
        this.refreshCallBack = refreshCallBack;
        // refreshCallBack must be non-null, because refreshStart is called on it directly.
        refreshCallBack.refreshStart();
        // Fills up to three slots; with fewer items, start returns early once the list is used up.
        for (int i = 0; i < maxNum; i++) {
            start();
        }

    }

    public interface RefreshCallBack {
        /**
         * 开始刷新
         */
        void refreshStart();

        /**
         * 刷新完一条
         */
        void refreshFinish(ProjectListData.ItemBean item, int index);

        /**
         * 刷新完
         */
        void allDone();
    }

}
