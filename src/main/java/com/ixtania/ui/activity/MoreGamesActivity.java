/*
 * Shows a three-column grid of games from the game API, keeping only entries whose game type and
 * external type are both 1. initViews11 sets up the views, builds the adapter over the games list
 * and starts the first load. loadGames clears and refills that same list and then notifies the
 * adapter. The LoadingLayout moves from loading to content, empty or error depending on the
 * result; its retry button calls loadGames again and the back arrow finishes the screen.
 */
package com.ixtania.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.ixtania.R;
import com.ixtania.adapter.MoreGamesAdapter;
import com.ixtania.base.JsonNetCallback;
import com.ixtania.base.ZZActivity;
import com.ixtania.bean.GameInfoData;
import com.ixtania.utils.StatusBarUtil;
import com.ixtania.widgets.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import app.api.GameApi;

/**
 * 更多游戏
 */

public class MoreGamesActivity extends ZZActivity {
    @BindView(R.id.gm_recycler)
    RecyclerView abRecycler;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.v_fake_statusbar)
    View vFakeStatusbar;
    @BindView(R.id.loading)
    LoadingLayout mLoadingLayout;

    private MoreGamesAdapter adapter;
    /**
     * Kept as one final instance that loadGames clears and refills rather than replaces; this is
     * the list passed to the adapter.
     */
    private final List<GameInfoData> games = new ArrayList<>();

    /**
     * The null check covers a callback that arrives after unbind, because unbind sets the bound
     * field to null.
     */
    private void showLoadError() {
        if (mLoadingLayout != null) {
            mLoadingLayout.showError();
        }
    }

    private void loadGames() {
        // Requests the gold game list with no blocking dialog but with toasts enabled; results
        // come back through this anonymous callback.
        new GameApi(new JsonNetCallback<List<GameInfoData>>(this, GameInfoData.class) {
            @Override
            public void onSuccess(List<GameInfoData> items) {
                // A null response is treated as an empty one, so the screen shows its empty state
                // instead of throwing.
                List<GameInfoData> safeItems = items != null ? items : new ArrayList<>();
                // Clearing first makes a retry replace the list rather than append to it: a reload
                // whose response has 3 items passing the filter leaves exactly 3.
                games.clear();
                for (GameInfoData item : safeItems) {
                    // An item is kept only when both getGameType() and getExternalType() return 1;
                    // an item with type 1 and external type 0 is dropped.
                    if (item.getGameType() == 1 && item.getExternalType() == 1) {
                        games.add((item));
                    }
                }
                if (adapter != null) {
                    // Refreshes the whole grid, because the list was rebuilt rather than edited
                    // item by item.
                    adapter.notifyDataSetChanged();
                }
                if (mLoadingLayout != null) {
                    // The empty view is chosen by what is left after filtering, so a non-empty
                    // response with no matching items still shows it.
                    if (games.isEmpty()) {
                        mLoadingLayout.showEmpty();
                    } else {
                        mLoadingLayout.showContent();
                    }
                }
            }

            @Override
            public void onError(String error, String desc) {
                // The base handling runs first, then the layout switches to its error state, whose
                // retry listener calls loadGames.
                super.onError(error, desc);
                showLoadError();
            }
        }.setNeedDialog(false).setNeedToast(true)).initGoldGame();
    }

    /**
     * Sets the placeholder view's height to the status bar height; a 72px status bar gives it a
     * 72px height, so the content starts below it.
     */
    private void applyStatusBarHeight() {
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(getContext());
        vFakeStatusbar.getLayoutParams().height = statusBarHeight;
    }

    @Override
    public void initViews11() {
        applyStatusBarHeight();
        ivBack.setOnClickListener(this::onBackClick);
        mLoadingLayout.setRetryListener(this::onRetryClick);
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 3);
        abRecycler.setLayoutManager(linearLayoutManager);
        adapter = new MoreGamesAdapter(games);
        abRecycler.setHasFixedSize(true);
        ((SimpleItemAnimator) abRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        abRecycler.setItemAnimator(null);
        mLoadingLayout.showLoading();
        // The span count of 3 matches the GridLayoutManager above.
        abRecycler.addItemDecoration(new GridSpacingItemDecoration(3, 10, true));
        abRecycler.setAdapter(adapter);
        loadGames();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the status bar styling each time the screen comes back to the foreground.
        initStatusBar();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onRetryClick(View view) {
        loadGames();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_more_games;
    }
}
