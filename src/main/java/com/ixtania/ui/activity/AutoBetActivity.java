/*
 * Shows the auto-bet screen: a two-column grid of games loaded with GameApi.initAutoBetGame, where
 * the user types a bet count per game and submits, plus a stop-all button that cancels every
 * running task. loadGameList and the GameListEvent handler both move the game with activeId 7 to
 * the front, append a type-100 placeholder row, hand the list to AutoBetAdapter and redraw only
 * the rows whose task state may differ. Submitting goes through startAutoBet, which on success
 * registers the returned traceId with AutoBetTaskManager. It then schedules, through
 * CallbackScheduler, a query of each tasked game followed by a reload. Stop-all is enabled only
 * while the loaded rows show a task, and after a load in which no game has a task,
 * CallbackScheduler's repeat is stopped.
 */
package com.ixtania.ui.activity;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.adapter.AutoBetAdapter;
import com.ixtania.adapter.holder.AutoBetDialogHelper;
import com.ixtania.base.JsonNetCallback;
import com.ixtania.base.ZZActivity;
import com.ixtania.bean.AutoBetConfigBean;
import com.ixtania.bean.AutoBetParam;
import com.ixtania.bean.GameInfoData;
import com.ixtania.bean.SelectBankDialogData;
import com.ixtania.eventbus.EmptyMarkerEvent;
import com.ixtania.eventbus.GameListEvent;
import com.ixtania.eventbus.PlaceholderEvent;
import com.ixtania.interfaces.ResultCallback;
import com.ixtania.present.CallbackScheduler;
import com.ixtania.utils.EventBusUtil;
import com.ixtania.utils.LogUtils;
import com.ixtania.utils.MyActivityManager;
import com.ixtania.utils.MyDialogManager;
import com.ixtania.utils.StatusBarUtil;
import com.ixtania.utils.StringUtils;
import com.ixtania.utils.skinlibrary.utils.SkinListUtils;
import com.ixtania.widgets.AutoBetGameDialog;
import com.ixtania.widgets.LoadingLayout;
import com.ixtania.widgets.TouchAnimImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.api.GameApi;

public class AutoBetActivity extends ZZActivity implements View.OnClickListener {
    @BindView(R.id.v_fake_statusbar)
    View vFakeStatusbar;

    @BindView(R.id.loading)
    LoadingLayout mLoadingLayout;

    @BindView(R.id.gm_recycler)
    RecyclerView abRecycler;

    /**
     * Stop-all button; its enabled and gray states are changed only through updateStopAllState.
     */
    @BindView(R.id.vi_stop_bet)
    TouchAnimImageView btnStopAll;

    /**
     * Games from the last loadGameList with the placeholder appended; getGamesWithTask reads it,
     * and the GameListEvent path never writes it.
     */
    List<GameInfoData> gameInfos;
    private AutoBetAdapter adapter = null;
    AutoBetGameDialog gameDialog;
    /**
     * Read from the "AUTO_CONFIG" bundle entry in initView and may be null, in which case
     * startAutoBet waits 2000 ms before its follow-up query.
     */
    AutoBetConfigBean autoBetConfig;

    public AutoBetActivity() {
        gameInfos = new ArrayList<>();
    }

    /**
     * Fetches the game list with no dialog or toast and rebroadcasts it as a GameListEvent; when
     * no game carries a task, including an empty list, CallbackScheduler's repeat is stopped.
     */
    private void fetchGameInfo() {
        new GameApi(new JsonNetCallback<List<GameInfoData>>(this, GameInfoData.class) {
            @Override
            public void onSuccess(List<GameInfoData> data) {
                if (data == null) return;
                EventBusUtil.post(new GameListEvent(data));
                boolean gamesWithoutTask = true;
                if (!SkinListUtils.isEmpty(data)) {
                    for (GameInfoData gameInfoData : data) {
                        if (gameInfoData.getAutoBetTask() != null) {
                            gamesWithoutTask = false;
                        }
                    }
                }
                if (gamesWithoutTask) {
                    CallbackScheduler.getInstance().stopRepeat();
                }
            }

            @Override
            public void onError(String errorMessage, String errorCode) {
                super.onError(errorMessage, errorCode);
            }
        }.setNeedDialog(false).setNeedToast(false)).initAutoBetGame();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_auto_bet;
    }

    @Override
    public void initView() {
        setStatusBarHeight();
        mLoadingLayout.setRetryListener(this);
        // Position 0 spans both columns and every other row takes one, so five items lay out as
        // item 0, then items 1 and 2, then items 3 and 4; because the loaders move activeId 7 to
        // the front, that game gets the full-width row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                return i == 0 ? 2 : 1;
            }
        });
        abRecycler.setLayoutManager(gridLayoutManager);
        // The cast assumes the bundle entry is an AutoBetConfigBean or absent; an absent entry
        // leaves the field null.
        autoBetConfig = (AutoBetConfigBean) getBundleParams().get("AUTO_CONFIG");

        // Single-game start: the game object is taken out of the parameter and kept aside before
        // submit, then each is wrapped in a one-element list so startAutoBet treats one game like
        // a batch.
        adapter = new AutoBetAdapter(new ResultCallback<AutoBetParam>() {
            @Override
            public void onCallBack(@Nullable AutoBetParam param) {
                if (param == null) return;
                GameInfoData gameOption = param.gameInfoData;
                param.gameInfoData = null;
                List<AutoBetParam> lst = new ArrayList<>();
                lst.add(param);
                List<GameInfoData> gameInfoData = new ArrayList<>();
                gameInfoData.add(gameOption);
                startAutoBet(gameInfoData, lst);
            }
        }, new ResultCallback<Integer>() {
            @Override
            public void onCallBack(@Nullable Integer value) {
                AutoBetDialogHelper.cancelAutoBet(AutoBetActivity.this, value + "");
            }
        });

        abRecycler.setHasFixedSize(true);
        ((SimpleItemAnimator) abRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        abRecycler.setItemAnimator(null);
        // The loading view shows before the adapter is attached; loadGameList later replaces it
        // with the content or the network-error view.
        mLoadingLayout.showLoading();
        abRecycler.setAdapter(adapter);
        loadGameList();
    }

    /**
     * Writes the status-bar height into the placeholder view's existing layout params so the
     * content starts below the system bar.
     */
    private void setStatusBarHeight() {
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(getContext());
        ViewGroup.LayoutParams layoutParams = vFakeStatusbar.getLayoutParams();
        layoutParams.height = statusBarHeight;
    }

    /**
     * EventBus route to the same stop-all confirmation that the stop button opens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAutoBetStopAllEvent(EmptyMarkerEvent event) {
        if (event != null) {
            showStopAllDialog();
        }
    }

    /**
     * EventBus route for starting every game; it builds the parameters with the same steps as the
     * start-bet branch of onViewClick, so the two need to change together.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAutoBetStartAllEvent(PlaceholderEvent event) {
        if (event != null) {
            LogUtils.d("AutoBetActivity.getBetParams.size = ", abRecycler.getChildCount());
            List<AutoBetParam> betParams = new ArrayList<>();
            List<GameInfoData> gameInfoData = new ArrayList<>();
            for (int i = 0; i < adapter.getData().size(); i++) {
                GameInfoData data = adapter.getData().get(i);
                String inputText = adapter.getInputText(data.getActiveId());
                // Only games with no running task and a non-empty count are collected.
                if (data.getAutoBetTask() == null && !TextUtils.isEmpty(inputText)) {
                    // A count that fails to parse stays 0 and still goes through the range check.
                    Integer value = 0;
                    try {
                        value = Integer.parseInt(inputText);
                    } catch (Exception e) {
                    }
                    boolean betCountGood = data.checkInputRangeToast(value);
                    // The first game failing the range check aborts the whole submit; nothing is
                    // sent.
                    if (!betCountGood) {
                        return;
                    }
                    AutoBetParam betParam = new AutoBetParam();
                    betParam.setBetTotalCount(value);
                    // Type 5 games take their parameter from buildSgjBetParam instead of the row's
                    // selected option.
                    if (data.getType() == 5) {
                        String buildSgjBetParam = adapter.buildSgjBetParam();
                        // The pattern accepts only zeros and commas, such as "0,0,0" or an empty
                        // string, so a positive count with every slot at zero shows a toast and
                        // aborts the whole submit.
                        if (value > 0 && buildSgjBetParam.matches("^[0,]*$")) {
                            IxtaNiaApplicationLike.toast("请设置水果机投注数量");
                            return;
                        }
                        betParam.setBetParam(adapter.buildSgjBetParam());
                    } else {
                        betParam.setBetParam(adapter.getSelectedOption(data.getActiveId()));
                    }
                    betParam.setGameId(data.getActiveId());
                    betParams.add(betParam);
                    gameInfoData.add(data);
                }
            }
            // If no game qualified, a toast is shown and no request is made.
            if (betParams.size() > 0) {
                startAutoBet(gameInfoData, betParams);
            } else {
                IxtaNiaApplicationLike.toast("请设置投注次数");
            }
        }
    }

    /**
     * Applies a broadcast game list with the same ordering as loadGameList, but gameInfos is left
     * as it was, so getGamesWithTask still reflects the last loadGameList result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameListEvent event) {
        if (event == null) {
            return;
        }
        LogUtils.d("AutoBetActivity postgamedata , event.getData().size() = ", event.getGames().size());
        boolean shouldStopTaskQuery = false;
        if (event.getGames() != null && event.getGames().size() > 0) {
            // Read before setData so that the loop below compares each new row against what the
            // adapter held before.
            List<GameInfoData> oldGames = adapter.getData();
            List<GameInfoData> eventData = new ArrayList<>(event.getGames());
            GameInfoData vipItem = null;
            for (GameInfoData gameData : eventData) {
                // Only the first game with activeId 7 moves; for example, [A, B(7), C] becomes [B,
                // A, C, placeholder].
                if (gameData.getActiveId() == 7) {
                    vipItem = gameData;
                    break;
                }
            }
            if (vipItem != null) {
                eventData.remove(vipItem);
                eventData.add(0, vipItem);
            }
            // This trailing type-100 row is the one whose isBtnStart updateButtonGrayState
            // toggles.
            GameInfoData placeHolder = new GameInfoData();
            placeHolder.setType(100);
            eventData.add(placeHolder);
            adapter.setData(eventData);
            // Indexes follow the reordered list now held by the adapter; rows beyond the old
            // list count as changed when they carry a task.
            for (int i = 0; i < eventData.size(); i++) {
                GameInfoData newGame = eventData.get(i);
                boolean changed = i < oldGames.size()
                        ? isTaskChanged(oldGames.get(i), newGame)
                        : newGame.getAutoBetTask() != null;
                // Because isTaskChanged is true when either side has a task, the flag is set
                // whenever any index had or has a task.
                if (changed) {
                    adapter.notifyItemChanged(i);
                    shouldStopTaskQuery = true;
                }
            }
        }
        // A missing or empty list leaves the flag false, which disables and grays the stop button.
        updateStopAllState(shouldStopTaskQuery);
    }

    @Override
    public void onResume() {
        super.onResume();
        initStatusBar();
    }

    /**
     * Retry handler installed in initView; it reloads without showing the loading view, and
     * showNetworkError later replaces it with reloadGameList.
     */
    @Override
    public void onClick(View v) {
        loadGameList();
    }

    @OnClick({R.id.btn_history, R.id.iv_back, R.id.vi_stop_bet, R.id.iv_start_bet})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_history:
                AutoBetTaskManager.showHistoryDialog("");
                break;
            case R.id.iv_back:
                finish();
                break;
            // Collects one parameter per game that has no task and a typed count; the first failed
            // range check or all-zero type 5 parameter returns before any request is sent.
            case R.id.iv_start_bet:
                LogUtils.d("AutoBetActivity.getBetParams.size = ", abRecycler.getChildCount());
                List<AutoBetParam> betParams = new ArrayList<>();
                List<GameInfoData> gameInfoData = new ArrayList<>();
                for (int i = 0; i < adapter.getData().size(); i++) {
                    GameInfoData data = adapter.getData().get(i);
                    String inputText = adapter.getInputText(data.getActiveId());
                    if (data.getAutoBetTask() == null && !TextUtils.isEmpty(inputText)) {
                        Integer value = 0;
                        try {
                            value = Integer.parseInt(inputText);
                        } catch (Exception e) {
                        }
                        // checkInputRangeToast decides the allowed range and shows its own
                        // message; a false result returns with nothing submitted.
                        boolean betCountGood = data.checkInputRangeToast(value);
                        if (!betCountGood) {
                            return;
                        }
                        AutoBetParam betParam = new AutoBetParam();
                        betParam.setBetTotalCount(value);
                        if (data.getType() == 5) {
                            String buildSgjBetParam = adapter.buildSgjBetParam();
                            if (value > 0 && buildSgjBetParam.matches("^[0,]*$")) {
                                IxtaNiaApplicationLike.toast("请设置水果机投注数量");
                                return;
                            }
                            betParam.setBetParam(adapter.buildSgjBetParam());
                        } else {
                            betParam.setBetParam(adapter.getSelectedOption(data.getActiveId()));
                        }
                        // The game is identified by activeId, the same key used to look up its
                        // input and option.
                        betParam.setGameId(data.getActiveId());
                        betParams.add(betParam);
                        gameInfoData.add(data);
                    }
                }
                if (betParams.size() > 0) {
                    startAutoBet(gameInfoData, betParams);
                } else {
                    IxtaNiaApplicationLike.toast("请设置投注次数");
                }
                break;
            case R.id.vi_stop_bet:
                showStopAllDialog();
                break;
        }
    }

    /**
     * Retry action of the empty-state view: pops the activity stack except for MainActivity and
     * YYSportActivity.
     */
    private static void popToMainActivities(View v) {
        MyActivityManager.getActivityManager().popAllActivityExceptMore(MainActivity.class, YYSportActivity.class);
    }

    /**
     * Retry action of the network-error view: it shows the loading view first so the error view is
     * replaced while the request runs.
     */
    private void reloadGameList(View v) {
        mLoadingLayout.showLoading();
        loadGameList();
    }

    /**
     * Filters gameInfos, so it reflects only the last loadGameList result; an empty or null list
     * gives an empty result.
     */
    private List<GameInfoData> getGamesWithTask() {
        List<GameInfoData> taskedGames = new ArrayList<>();
        if (gameInfos != null && gameInfos.size() > 0) {
            for (int i = 0; i < gameInfos.size(); i++) {
                if (gameInfos.get(i).getAutoBetTask() != null) {
                    taskedGames.add(gameInfos.get(i));
                }
            }
        }
        return taskedGames;
    }

    /**
     * True when either side has a task, not only when the task differs; the same task at the same
     * index in both lists still counts, so such rows are redrawn on every reload.
     */
    private boolean isTaskChanged(GameInfoData oldGame, GameInfoData newGame) {
        return oldGame.getAutoBetTask() != null || newGame.getAutoBetTask() != null;
    }

    /**
     * Queries one game's task by its id and remark, and only when the user is logged in. When the
     * server returns the fixed limit message, it queues a level-three dialog with the game title
     * and cancels that task.
     */
    private void stopAutoBetTask(GameInfoData game) {
        if (!isLogin())
            return;
        new GameApi(new JsonNetCallback<Object>(this, Object.class) {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(String errorMessage, String errorCode) {
                super.onError(errorMessage, errorCode);
                if (errorMessage.equals("今日游戏已达上线")) {
                    MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.AutoBetExceedLimitDialog, new
                            SelectBankDialogData(game.getTitle()));
                    AutoBetDialogHelper.cancelAutoBet(AutoBetActivity.this, "" + game.getAutoBetTask().taskId);
                }
            }
        }.setNeedDialog(false).setNeedToast(false)).queryAutoBetTask("" + game.getAutoBetTask().taskId,game.getAutoBetTask().remark);
    }

    /**
     * The dialog is created once and reused. Its OK action cancels all tasks with
     * cancelAllAutoBets and, on success, clears every typed count and redraws all rows.
     */
    private void showStopAllDialog() {
        if (gameDialog == null) {
            gameDialog = new AutoBetGameDialog(this, null, true);
            gameDialog.setOnOkListener(new ResultCallback<GameInfoData>() {
                @Override
                public void onCallBack(@Nullable GameInfoData data) {
                    new GameApi(new JsonNetCallback<Object>(AutoBetActivity.this, Object.class) {
                        @Override
                        public void onSuccess(Object o) {
                            adapter.clearInputTexts();
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onError(String errorMessage, String errorCode) {
                            super.onError(errorMessage, errorCode);
                        }
                    }.setNeedDialog(true).setNeedToast(false)).cancelAllAutoBets();
                }
            });
        }
        String autoGameCancelPre = IxtaNiaApplicationLike.getMyString(R.string.auto_game_cancel_pre);
        // The text is refreshed on every call, but a dialog that is already showing is not shown
        // again.
        gameDialog.setData(autoGameCancelPre);
        if (gameDialog.isShowing()) {
            return;
        }
        gameDialog.show();
    }

    /**
     * Main load path: it normalizes the response, reorders it and appends the placeholder, then
     * swaps the list into the adapter and redraws only the rows that need it. It then updates the
     * scheduler and stop-all state and finally shows the content.
     */
    private void loadGameList() {
        new GameApi(new JsonNetCallback<List<GameInfoData>>(this, GameInfoData.class) {
            @Override
            public void onSuccess(List<GameInfoData> data) {
                /* 接口没数据 */
                if (data == null)
                    data = new ArrayList<>();
                // Called before the reorder and placeholder steps below, which change this same
                // list.
                AutoBetTaskManager.updateTasks(data);
                // Copied before gameInfos is cleared, because the previous load handed gameInfos
                // itself to the adapter and getData may return that same list.
                List<GameInfoData> oldGames = new ArrayList<>();
                if (adapter.getItemCount() > 0) {
                    oldGames.addAll(adapter.getData());
                }
                gameInfos.clear();
                /* 把activeId为7的游戏放在第一个位置 */
                GameInfoData vipItem = null;
                for (GameInfoData gameData : data) {
                    if (gameData.getActiveId() == 7) {
                        vipItem = gameData;
                        break;
                    }
                }
                if (vipItem != null) {
                    data.remove(vipItem);
                    data.add(0, vipItem);
                }
                GameInfoData placeHolder = new GameInfoData();
                placeHolder.setType(100);
                data.add(placeHolder);
                gameInfos.addAll(data);

                adapter.setData(gameInfos);
                boolean hasTaskFound = false;
                if (gameInfos.size() > 0 && oldGames.size() > 0) {
                    // commonSize is the shorter length: with 4 old rows and 6 new ones, indexes 0
                    // to 3 are compared here, and 4 and 5 are redrawn below only if they carry a
                    // task.
                    int commonSize = gameInfos.size();
                    if (oldGames.size() < commonSize)
                        commonSize = oldGames.size();
                    for (int i = 0; i < commonSize; i++) {
                        GameInfoData oldGame = oldGames.get(i);
                        GameInfoData newGame = gameInfos.get(i);
                        if (isTaskChanged(oldGame, newGame)) {
                            adapter.notifyItemChanged(i);
                        }
                    }
                    /* 新增部分中有任务的列表项也刷新 */
                    if (commonSize < gameInfos.size()) {
                        for (int i = oldGames.size(); i < gameInfos.size(); i++) {
                            GameInfoData newGame = gameInfos.get(i);
                            if (newGame.getAutoBetTask() != null) {
                                adapter.notifyItemChanged(i);
                            }
                        }
                    }
                } else {
                    // This branch covers the first load, when there are no old rows to compare;
                    // gameInfos is never empty here because of the placeholder.
                    adapter.notifyDataSetChanged();
                }
                if (getGamesWithTask().size() > 0)
                    hasTaskFound = true;
                // With no task left, every row is redrawn and the scheduled follow-up is stopped,
                // so no further queries or reloads run.
                if (!hasTaskFound) {
                    adapter.notifyDataSetChanged();
                    CallbackScheduler.getInstance().stopRepeat();
                }
                /* 最后更新一次停止按钮状态，保持跟hasTaskFound一致 */
                updateStopAllState(hasTaskFound);
                // Shown last, after the adapter and the button state are settled.
                mLoadingLayout.showContent();
            }

            @Override
            public void onError(String errorMessage, String errorCode) {
                super.onError(errorMessage, errorCode);
                // On failure the error view offers a reload and stop-all is disabled.
                showNetworkError();
                updateStopAllState(false);
            }
        }.setNeedDialog(false).setNeedToast(true)).initAutoBetGame();
    }

    private void startAutoBet(List<GameInfoData> gameInfo, List<AutoBetParam> betParams) {
        new GameApi(new JsonNetCallback<Object>(this, Object.class) {
            @Override
            public void onSuccess(Object data) {
                if (data == null)
                    return;
                try {
                    // The success body is expected to be a map; a failed cast or lookup is caught
                    // and only printed.
                    Map<String, Object> map = (Map<String, Object>) data;
                    String code = String.valueOf(map.get("errorCode"));
                    // Only the part before the first dot is kept, so "150.0" becomes "150".
                    String needCoin = String.valueOf(map.get("coinNeed")).split("\\.")[0];
                    // Code "501" opens AutoBetDialogHelper's dialog with that amount and the
                    // submit is not treated as started.
                    if (code.equals("501")) {
                        AutoBetDialogHelper.showAutoBetDialog(AutoBetActivity.this, needCoin);
                    } else {
                        IxtaNiaApplicationLike.toast(IxtaNiaApplicationLike.getMyString(R.string.auto_game_success));
                        String taskId = (String) map.get("traceId");
                        // The traceId is registered for the submitted games only when it is not
                        // blank.
                        if (StringUtils.isNotBlank(taskId)) {
                            AutoBetTaskManager.addTasks(taskId, gameInfo);
                        }
                        // After autoRequestMills, or 2000 ms without a config, each game with a
                        // task in gameInfos is queried and the list is reloaded; that reload stops
                        // the scheduler once no tasks remain.
                        CallbackScheduler.getInstance().startDelayed(autoBetConfig == null ? 2 * 1000 : autoBetConfig.autoRequestMills, new ResultCallback<Boolean>() {
                            @Override
                            public void onCallBack(@Nullable Boolean value) {
                                List<GameInfoData> taskedGames = getGamesWithTask();
                                if (taskedGames.size() > 0) {
                                    for (int i = 0; i < taskedGames.size(); i++) {
                                        stopAutoBetTask(taskedGames.get(i));
                                    }
                                }
                                loadGameList();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String errorMessage, String errorCode) {
                super.onError(errorMessage, errorCode);
                LogUtils.d("reqStartNewBetTask " + errorMessage + ",code =" + errorCode);
            }
        }.setNeedDialog(true).setNeedToast(true)).submitAutoBet(betParams);
    }

    /**
     * Enables the button and shows it in color when stopAble is true; otherwise it is disabled and
     * grayed. In both cases the last list row is updated as well.
     */
    private void updateStopAllState(boolean stopAble) {
        if (stopAble) {
            btnStopAll.setEnabled(true);
            updateButtonGrayState(btnStopAll, false);
        } else {
            btnStopAll.setEnabled(false);
            updateButtonGrayState(btnStopAll, true);
        }
    }

    private void updateButtonGrayState(ImageView imageView, boolean disable) {
        if (disable) {
            ColorMatrix matrix = new ColorMatrix();
            // A saturation of 0 renders the image in grayscale, and clearing the filter restores
            // its colors.
            matrix.setSaturation(0);
            imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
        } else {
            imageView.setColorFilter(null);
        }
        // The last row, which both loaders fill with the type-100 placeholder, gets isBtnStart set
        // to the disabled state and is redrawn; this is skipped when the adapter is empty.
        if (adapter.getItemCount() > 0) {
            adapter.getData().get(adapter.getData().size() - 1).isBtnStart = disable;
            adapter.notifyItemChanged(adapter.getData().size() - 1);
        }
    }

    /**
     * Replaces the loading view with the no-data message and makes its button return to the main
     * activities.
     */
    private void showEmptyState() {
        if (mLoadingLayout != null) {
            mLoadingLayout.setErrorImage(R.drawable.no_data);
            mLoadingLayout.setErrorText(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.betting_history_empty_text));
            mLoadingLayout.setRetryText(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.betting_record_empty_btn));
            mLoadingLayout.setRetryListener(v -> AutoBetActivity.popToMainActivities(v));
            mLoadingLayout.showError();
        }
    }

    /**
     * Shows the no-network message and makes its button run reloadGameList.
     */
    private void showNetworkError() {
        if (mLoadingLayout != null) {
            mLoadingLayout.setErrorImage(R.drawable.no_network);
            mLoadingLayout.setErrorText(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.no_network));
            mLoadingLayout.setRetryText(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.reload_button));
            mLoadingLayout.setRetryListener(v -> AutoBetActivity.this.reloadGameList(v));
            mLoadingLayout.showError();
        }
    }
}
