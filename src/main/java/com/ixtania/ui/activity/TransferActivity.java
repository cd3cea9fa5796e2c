/*
 * Runs a screen that moves money between a central wallet balance and per-project balances, in one
 * of two modes chosen by the optional "projectId" extra. initViews shows any cached wallet at
 * once, and onResume calls loadWallet, which fetches fresh data that applyWalletData turns into a
 * grid list plus two candidate lists, one for the transfer source and one for the destination.
 * Picking one side in a selection dialog re-points the other side, so exactly one side is always
 * the center entry with id "929-19". Each keystroke re-runs refreshTransferState to check the
 * amount against the source balance before submitTransfer can send it. Recover-all, transfer and
 * the auto-switch toggle each call the backend and then reload or patch the shared wallet state
 * and the cached copy.
 */
package com.ixtania.ui.activity;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.adapter.MyWalletAdapter;
import com.ixtania.base.HttpRequestUtil;
import com.ixtania.base.ZZActivity;
import com.ixtania.base.JsonNetCallback;
import com.ixtania.bean.CommDialogData;
import com.ixtania.bean.GoToGameData;
import com.ixtania.bean.IndexActInfo;
import com.ixtania.bean.MyWalletData;
import com.ixtania.bean.ProjectListData;
import com.ixtania.bean.SelectWalletDialogData;
import com.ixtania.interfaces.DualCallback;
import com.ixtania.present.RetryRequestManager;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.KeyBoardUtils;
import com.ixtania.utils.MoneyUtils;
import com.ixtania.utils.MyDialogManager;
import com.ixtania.utils.NetWorkCaCheUtils;
import com.ixtania.utils.NoZeroStartFilterNumber;
import com.ixtania.utils.NumberUtils;
import com.ixtania.utils.SPUtil;
import com.ixtania.utils.UIUtils;
import com.ixtania.utils.WalletRefreshUtils;
import com.ixtania.utils.skinlibrary.utils.TypefaceUtils;
import com.ixtania.widgets.AndroidBug5497Workaround;
import com.ixtania.widgets.CleanEditTextView;
import com.ixtania.widgets.LoadingLayout;
import com.ixtania.widgets.MoneyTextView;
import com.ixtania.widgets.MyRecycleView;
import com.ixtania.widgets.RefreshImage;
import com.ixtania.widgets.WorldCupFloatView;
import com.ixtania.widgets.shadowLayout.ShadowLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.api.WalletRequestImpl;
import app.api.MapiClient;

/**
 * Wallet transfer screen (center wallet <-> venue wallets).
 *
 * <p>Two modes depending on the optional {@code projectId} extra:
 * <ul>
 *   <li>Without projectId: user picks both sides and can toggle the automatic
 *       wallet switch from this screen.</li>
 *   <li>With projectId: the venue is fixed and only the amount is entered.</li>
 * </ul>
 * When the backend returns a transaction id, its result is polled via
 * {@link RetryRequestManager} before the success handling runs.
 */
public class TransferActivity extends ZZActivity implements View.OnClickListener, WalletRefreshUtils.RefreshCallBack, TextWatcher {

    @BindView(R.id.ll_center_money)
    LinearLayout llCenterMoney;
    @BindView(R.id.iv_switch)
    ImageView ivSwitch;
    @BindView(R.id.ll_auto_switch)
    LinearLayout llAutoSwitch;
    @BindView(R.id.iv_center_arrow)
    ImageView ivCenterArrow;
    @BindView(R.id.et_input_money)
    CleanEditTextView etInputMoney;
    @BindView(R.id.iv_roll_out_arrow)
    ImageView ivRollOutArrow;
    @BindView(R.id.iv_roll_in_arrow)
    ImageView ivRollInArrow;
    @BindView(R.id.tv_change_tips)
    TextView tvChangeTips;
    @BindView(R.id.rl_click_roll_out)
    RelativeLayout rlClickRollOut;
    @BindView(R.id.rl_click_roll_in)
    RelativeLayout rlClickRollIn;
    @BindView(R.id.tv_input_all_money)
    TextView tvInputAllMoney;
    @BindView(R.id.tv_tip_text)
    TextView tvTipText;
    @BindView(R.id.rl_tip_content)
    RelativeLayout rlTipContent;
    @BindView(R.id.ll_input_content)
    LinearLayout llInputContent;
    @BindView(R.id.ll_transfer_content)
    LinearLayout llTransferContent;
    @BindView(R.id.tv_yy_tips)
    TextView tvYyTips;
    @BindView(R.id.iv_refresh_all_money)
    RefreshImage ivRefreshAllMoney;
    @BindView(R.id.loading)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.recyclerView)
    MyRecycleView recyclerView;
    @BindView(R.id.tv_roll_out)
    TextView tvRollOut;
    @BindView(R.id.tv_roll_in)
    TextView tvRollIn;
    @BindView(R.id.tv_roll_out_money)
    MoneyTextView tvRollOutMoney;
    @BindView(R.id.tv_roll_in_money)
    MoneyTextView tvRollInMoney;
    @BindView(R.id.sl_transfer)
    ShadowLayout slTransfer;
    @BindView(R.id.tv_lock_money)
    TextView tvLockMoney;
    @BindView(R.id.tv_center_money)
    TextView tvCenterMoney;
    @BindView(R.id.tv_tr_tag)
    TextView tvTrTag;
    @BindView(R.id.worldCupFloatView)
    WorldCupFloatView worldCupFloatView;

    private MyWalletAdapter walletAdapter;
    /** Project list shown in the wallet grid. */
    private List<ProjectListData.ItemBean> projectItems = new ArrayList<>();
    /**
     * Clones of every project row except the center one, built once by refreshAllBalances and
     * reused as the input for each later balance refresh.
     */
    private List<ProjectListData.ItemBean> refreshItems = new ArrayList<>();

    private String projectId;
    /**
     * Set once in updateModeViews; when true the project side is fixed and the mode-specific
     * controls stay hidden.
     */
    private boolean hasProjectId;
    /**
     * Last wallet response applied; loadData uses it being non-null to decide between a loading
     * dialog and a full-screen error.
     */
    private MyWalletData walletData;
    /**
     * Source choices: index 0 is the center entry and project i sits at index i + 1, which is the
     * layout projectIndexMap records.
     */
    private List<ProjectListData.ItemBean> rollOutCandidates = new ArrayList<>();
    private ProjectListData.ItemBean rollOutItem;
    /**
     * Destination choices in the same layout as rollOutCandidates, but built from separate clones
     * so selection flags on the two sides don't interfere.
     */
    private List<ProjectListData.ItemBean> rollInCandidates = new ArrayList<>();
    private ProjectListData.ItemBean rollInItem;
    /** projectId -> position in the candidate lists (center wallet at 0, projects from 1). */
    private LinkedHashMap<String, Integer> projectIndexMap = new LinkedHashMap<>();
    private String centerMoneyTitle = "";
    private String inputMoney = "";
    private String pageTitle = "";
    /** 1 = automatic wallet switch open. */
    private int walletOpenState;
    /**
     * Raw center balance string, read by getAvailableBalance and used when the center entry is
     * built, so applyCenterWallet must run before that entry is created.
     */
    private String centerAmount;

    @Override
    public void initViews() {
        super.initViews();
        // Status bar height is excluded from the resize workaround so the input area stays above
        // the soft keyboard.
        AndroidBug5497Workaround.assistActivity(this).setNeedStatusBar(false);
        pageTitle = IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.Share_transfer);
        centerMoneyTitle = IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.Share_center_money);
        commTitle.init(pageTitle, "", "", R.drawable.icon_help, this);
        recyclerView.closeDefaultAnimator();
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        walletAdapter = new MyWalletAdapter(this, projectItems).setFolded(true);
        recyclerView.setAdapter(walletAdapter);
        mLoadingLayout.setRetryListener(this);
        etInputMoney.addTextChangedListener(this);
        // Length filter caps the typed amount at 13 characters.
        etInputMoney.setFilters(new InputFilter[]{new NoZeroStartFilterNumber(), new InputFilter.LengthFilter(13)});
        etInputMoney.setCleanDrawable(IxtaNiaApplicationLike.getMyDrawable(R.drawable.icon_clear_wallet_input));
        etInputMoney.setHint(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.transferactivity_PleaseEidtMoney));
        updateModeViews();
        // Shows the cached wallet straight away; onResume still loads fresh data and overwrites
        // it.
        MyWalletData myWallet = NetWorkCaCheUtils.getMyWallet();
        if(myWallet != null){
            applyWalletData(myWallet);
        }

        loadIndexActInfo(new DualCallback<IndexActInfo>() {
            @Override
            public void onSuccess(@Nullable IndexActInfo actInfo) {
                worldCupFloatView.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(@Nullable IndexActInfo actInfo) {
                if(worldCupFloatView!=null && actInfo!=null){
                    if(actInfo.getShowFormAct()==0){
                        worldCupFloatView.setUrl(actInfo.getGoLeagueId(), actInfo.getGoLeagueType());
                        worldCupFloatView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_transfer;
    }

    @OnClick({R.id.iv_refresh_all_money, R.id.tv_recovery_all, R.id.iv_switch, R.id.tv_input_all_money, R.id.sl_transfer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_refresh_all_money:
                refreshAllBalances();
                break;
            case R.id.tv_input_all_money:
                fillAllMoney();
                break;
            case R.id.iv_switch:
                onSwitchClicked();
                break;
            case R.id.tv_recovery_all:
                recoverAllMoney();
                break;
            case R.id.sl_transfer:
                submitTransfer();
                break;
        }
    }

    /**
     * Reads the extras and switches the layout between the free-choice mode and the fixed-project
     * mode. With a projectId, the balance texts replace the picker arrows, and the two picker rows
     * lose their click listener so the dialogs can't open. Projects where SPUtil.isYYSport is true
     * hide the transfer form entirely and show a tip formatted with the "title" extra.
     */
    private void updateModeViews() {
        projectId = getParam("projectId");
        String title = getParam("title");
        hasProjectId = CommonUtils.StringNotNull(projectId);
        tvRollOutMoney.setVisibility(hasProjectId ? View.VISIBLE : View.GONE);
        tvRollInMoney.setVisibility(hasProjectId ? View.VISIBLE : View.GONE);
        ivRollOutArrow.setVisibility(hasProjectId ? View.GONE : View.VISIBLE);
        ivRollInArrow.setVisibility(hasProjectId ? View.GONE : View.VISIBLE);
        tvChangeTips.setVisibility(hasProjectId ? View.GONE : View.VISIBLE);
        // Pulls the center arrow up by 10dp only in fixed-project mode, where the arrow-related
        // views it sits between are hidden.
        UIUtils.setMargins2(ivCenterArrow, 0, hasProjectId ? -UIUtils.dip2px(10f) : 0, 0, 0);
        rlClickRollOut.setOnClickListener(hasProjectId ? null : this);
        rlClickRollIn.setOnClickListener(hasProjectId ? null : this);

        tvTrTag.setText(IxtaNiaApplicationLike.getLanguageString(getContext(),hasProjectId ?R.string.transferactivity_OtherVenuesAmount : R.string.Share_Wallet_amount));
        llCenterMoney.setVisibility(hasProjectId ? View.GONE : View.VISIBLE);
        llAutoSwitch.setVisibility(hasProjectId ? View.GONE : View.VISIBLE);
        if (hasProjectId && SPUtil.isYYSport(projectId)) {
            llTransferContent.setVisibility(View.GONE);
            tvYyTips.setVisibility(View.VISIBLE);
            tvYyTips.setText(String.format(IxtaNiaApplicationLike.getLanguageString(getContext(),R.string.transfer_yy_tips), title));
        } else {
            llTransferContent.setVisibility(View.VISIBLE);
            tvYyTips.setVisibility(View.GONE);
        }
    }

    private void loadWallet(boolean needDialog) {
        // Always asks for the loading view; needDialog only controls the blocking dialog inside
        // loadData.
        loadData(true,needDialog);
    }

    /**
     * Rebuilds all selection state from a wallet response. The center wallet goes first so
     * centerAmount is current before the center entry is made. Both candidate lists are refilled
     * from fresh clones. The source defaults to the center entry, and the destination defaults to
     * the project whose id matches projectId, or to the first project when none matches. If the
     * response has no projects, the lists and current selections are left untouched.
     */
    private void applyWalletData(MyWalletData data) {
        walletData = data;
        if(data != null){
            applyCenterWallet(data.getCenterWallet());
            List<ProjectListData.ItemBean> projects = data.getProjects();
            if (CommonUtils.ListNotNull(projects)) {
                projectItems.clear();
                projectItems.addAll(projects);
                if (CommonUtils.ListNotNull(rollOutCandidates))rollOutCandidates.clear();
                // This first fill runs while projectIndexMap is still empty on the first load, so
                // it records id -> i + 1 for every project; the center entry is added to the map
                // only afterwards.
                fillProjectLists(projects,rollOutCandidates);
                //最前面加一個中心錢包
                rollOutItem = new ProjectListData.ItemBean("929-19", centerAmount, centerMoneyTitle,true);
                rollOutCandidates.add(0, rollOutItem);
                projectIndexMap.put(rollOutItem.getId(), 0);


                if (CommonUtils.ListNotNull(rollInCandidates))rollInCandidates.clear();
                // Returned index is the matching project's position before the center entry is
                // inserted, so it must be read here, before the add(0, ...) below shifts the list.
                int temp = fillProjectLists(projects,rollInCandidates);
                rollInItem = rollInCandidates.get(temp);
                rollInItem.setSelect(true);

                // The destination center entry is inserted at 0 so its positions line up with
                // rollOutCandidates and projectIndexMap; for projects A, B, A is at 1 and B at 2
                // in both lists.
                rollInCandidates.add(0, new ProjectListData.ItemBean("929-19", centerMoneyTitle,false));
                refreshRollLabels();
                walletAdapter.changeDataUi(projectItems);
            }

            if (mLoadingLayout != null) {
                mLoadingLayout.showContent();
            }
        }
    }

    /**
     * Appends a clone of each non-null project to itemBeans and returns the position of the
     * project whose id equals the screen's projectId, or 0 if there is none. The index map is
     * written only while it is empty, so later reloads keep the first load's positions even if the
     * project order changes. Null entries are skipped in the clone list but still use up their i,
     * so an index taken from a list with nulls would not match the clone list.
     */
    private int fillProjectLists(List<ProjectListData.ItemBean> projects,List<ProjectListData.ItemBean> itemBeans) {
        int index = 0;
        if (CommonUtils.ListNotNull(projects)) {
            boolean firstLoad = projectIndexMap.size() == 0;
            for (int i = 0; i < projects.size(); i++) {
                ProjectListData.ItemBean temp = projects.get(i);
                if (temp != null) {
                    itemBeans.add(temp.clone());
                    String projectId = temp.getId();
                    if(firstLoad){
                        projectIndexMap.put(projectId, i + 1);
                    }
                    if (CommonUtils.StringNotNull(this.projectId) && this.projectId.equals(projectId)) {
                        index = i;
                    }
                }
            }
        }
        return index;
    }

    private void refreshRollLabels() {
        // Selection fields can still be null before the first wallet load; any failure is logged
        // and the labels keep their old text.
        try {
            tvRollOut.setText(rollOutItem.getGameName());
            tvRollIn.setText(rollInItem.getGameName());
            // Balances are shown only in fixed-project mode, matching the visibility set in
            // updateModeViews.
            if (CommonUtils.StringNotNull(projectId)) {
                tvRollOutMoney.setText(MoneyUtils.rahToStrNo(rollOutItem.getGameAmount()));
                tvRollInMoney.setText(MoneyUtils.rahToStrNo(rollInItem.getGameAmount()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void applyCenterWallet(MyWalletData.CenterWalletBean data) {
        if (data != null) {
            centerAmount = data.getAmount();
            tvCenterMoney.setText(MoneyUtils.rahToStrNo(centerAmount));
            tvLockMoney.setText(MoneyUtils.rahToStrNo(data.getFreezeAmount()));
            // An open value of 1 means the automatic switch is on; updateSwitchUi then hides the
            // manual amount input.
            walletOpenState = data.getOpen();
            updateSwitchUi(walletOpenState == 1);
        }
    }

    private void updateSwitchUi(boolean open) {
        llInputContent.setVisibility(open ? View.GONE : View.VISIBLE);
        ivSwitch.setImageResource(open ? R.drawable.icon_open_wallet : R.drawable.icon_close_wallet);
        //清除text并且clear focus
        etInputMoney.setText("");
        etInputMoney.clearFocus();
        if (hasProjectId) {
            // Fixed-project mode hides the transfer form when the switch is open or the project
            // matches SPUtil.isYYSport; free mode always keeps it visible.
            llTransferContent.setVisibility((SPUtil.isYYSport(projectId) || open) ? View.GONE : View.VISIBLE);
        } else {
            llTransferContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the input with the source balance truncated to a whole number, e.g. "123.75" becomes
     * "123"; if no source balance is known, nothing happens.
     */
    private void fillAllMoney() {
        String balance = getAvailableBalance();
        if (CommonUtils.StringNotNull(balance) && etInputMoney != null) {
            etInputMoney.setText(String.valueOf((int) NumberUtils.stringToDouble(balance)));
            KeyBoardUtils.setCursorRight(etInputMoney);
        }
    }

    /**
     * Validates the typed amount against the source balance and sets the error tip and the submit
     * button's clickability. For example, input "500" against balance "300.5" gives the
     * insufficient-balance tip and a non-clickable button, and "0" gives the greater-than-zero
     * tip. When either string is empty there is no error, but the button stays disabled while the
     * input is empty.
     */
    private void refreshTransferState() {
            tvInputAllMoney.setVisibility(CommonUtils.StringNotNull(inputMoney) ? View.GONE : View.VISIBLE);
            // The money typeface is used only while there is text, so the hint keeps the normal
            // face.
            etInputMoney.setTypeface(CommonUtils.StringNotNull(inputMoney) ? TypefaceUtils.getMoneyTypeface() : Typeface.defaultFromStyle(Typeface.NORMAL));
            String balance = getAvailableBalance();
            String error = "";
            if (CommonUtils.StringNotNull(inputMoney,balance)) {
                double price = NumberUtils.stringToDouble(inputMoney);
                double myMoney = NumberUtils.stringToDouble(balance);
                if (price == 0) {
                    error = IxtaNiaApplicationLike.getLanguageString(getContext(),R.string.transferactivity_AmountGreaterZero);
                } else if (price > myMoney) {
                    error = IxtaNiaApplicationLike.getLanguageString(getContext(),R.string.transferactivity_InsufficientBalance);
                }
            }
            rlTipContent.setVisibility(CommonUtils.StringNotNull(error) ? View.VISIBLE : View.GONE);
            tvTipText.setText(error);
            slTransfer.setClickable(!CommonUtils.StringNotNull(error) && CommonUtils.StringNotNull(inputMoney));
    }

    /**
     * Returns the balance of whichever side is the source: the center amount when the source is
     * the center entry, or the source project's game amount when the destination is the center. If
     * neither side is the center entry, or a selection is missing, it returns an empty string.
     */
    private String getAvailableBalance() {
        String rest = "";
        if (rollOutItem != null && rollInItem != null) {
            if ("929-19".equals(rollOutItem.getId())) {
                rest = centerAmount;
            }
            if ("929-19".equals(rollInItem.getId())) {
                rest = rollOutItem.getGameAmount();
            }
        }
        return rest;
    }

    /**
     * Starts a per-project balance refresh, ignoring taps while the refresh icon is still
     * spinning. The refresh list is built lazily from rollOutCandidates minus the center entry, so
     * nothing happens before the first wallet load. Progress comes back through refreshStart,
     * refreshFinish and allDone.
     */
    private void refreshAllBalances() {
        if (!CommonUtils.ListNotNull(refreshItems)) {
            if (!CommonUtils.ListNotNull(rollOutCandidates)) return;
            for (ProjectListData.ItemBean itemBean : rollOutCandidates) {
                if (itemBean != null && !"929-19".equals(itemBean.getId())) {
                    refreshItems.add(itemBean.clone());
                }
            }
        }
        if (ivRefreshAllMoney != null && ivRefreshAllMoney.isLoading()) return;
        WalletRefreshUtils.getInstance().startRefresh(refreshItems, this);
    }

    private void showRollOutDialog() {
        if (!CommonUtils.ListNotNull(rollOutCandidates)) return;
        MyDialogManager.getManager()
                .putDialog(MyDialogManager.LEVEL_TYPE.THREE.value,
                        MyDialogManager.SelectWalletDialog,
                        new SelectWalletDialogData(rollOutCandidates, this::onRollOutSelected));
    }

    /**
     * Handles a source choice. Choosing the center again while it is already the source is
     * ignored. Choosing a project makes the destination the center entry. Choosing the center
     * makes the destination the project that was the source, found via projectIndexMap; for
     * example, if B (mapped to 2) was the source, rollInCandidates.get(2) becomes the destination.
     */
    private void onRollOutSelected(ProjectListData.ItemBean bean) {
        if (bean != null && !("929-19".equals(bean.getId()) && "929-19".equals(rollOutItem.getId()))) {
            rollInItem.setSelect(false);
            //选择From 场馆
            if (!"929-19".equals(bean.getId())) {
                rollInItem = rollInCandidates.get(0).setSelect(true);
            } else {
                try {
                    // If the id has no map entry, unboxing null throws; the error is logged and
                    // the destination keeps its previous item with its select flag cleared.
                    rollInItem = rollInCandidates.get(projectIndexMap.get(rollOutItem.getId())).setSelect(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            rollOutItem.setSelect(false);
            rollOutItem = bean.setSelect(true);
            refreshRollLabels();
            refreshTransferState();
        }
    }

    private void showRollInDialog() {
        if (!CommonUtils.ListNotNull(rollInCandidates)) return;
        MyDialogManager.getManager()
                .putDialog(MyDialogManager.LEVEL_TYPE.THREE.value,
                        MyDialogManager.SelectWalletDialog,
                        new SelectWalletDialogData(rollInCandidates,  this::onRollInSelected));
    }

    /**
     * Mirror of onRollOutSelected for the destination. A project choice makes the source the
     * center entry, and a center choice makes the source the project that was the destination,
     * found through the same index map. Unlike the source handler, it has no guard for re-picking
     * the center.
     */
    private void onRollInSelected(ProjectListData.ItemBean bean) {
        if (bean != null) {
            rollOutItem.setSelect(false);
            if (!"929-19".equals(bean.getId())) {
                rollOutItem = rollOutCandidates.get(0).setSelect(true);
            } else {
                try {
                    rollOutItem = rollOutCandidates.get(projectIndexMap.get(rollInItem.getId())).setSelect(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            rollInItem.setSelect(false);
            rollInItem = bean.setSelect(true);
            refreshRollLabels();
            refreshTransferState();
        }
    }

    /**
     * Toggles the loading flag on every grid row and redraws the whole grid.
     */
    private void setItemsLoading(boolean flag) {
        if (CommonUtils.ListNotNull(projectItems)) {
            for (ProjectListData.ItemBean item : projectItems) {
                item.setLoading(flag);
            }
            if (walletAdapter != null) walletAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Asks the backend to move all project balances back to the center wallet, with a 20-second
     * timeout and the app's own loading dialog instead of the callback's. A non-empty response is
     * treated as a transaction id and polled. An empty response counts as success right away.
     */
    private void recoverAllMoney() {
        setItemsLoading(true);
        showLoadingDialog();
        //返回交易id时轮询回收结果
        new WalletRequestImpl(new JsonNetCallback<String>(TransferActivity.this, String.class) {
            private void callBack(Boolean aBoolean) {
                // A null or false poll result is routed through onError with an empty code, so the
                // user sees the generic failure toast and the rows stop loading.
                if (aBoolean == null || !aBoolean) {
                    onError("", "");
                    return;
                }
                onBalanceSuccess();
            }

            @Override
            public void onSuccess(String s) {
                if (CommonUtils.StringNotNull(s)) {
                    RetryRequestManager.getInstance().startRetry(s,this::callBack);
                }else {
                    onBalanceSuccess();
                }

            }

            @Override
            public void onError(String message, String code) {
                TransferActivity.this.closeDialog();
                // For code "41414", the base callback's error handling runs instead of the local
                // toast.
                if ("41414".equals(code)) {
                    super.onError(message, code);
                } else {
                    showToast(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.transferactivity_BalanceFailed_TryAgain));
                }
                setItemsLoading(false);
            }
        }.setNeedDialog(false).setTimeOut(20000L)).recoverWallet();
    }

    /**
     * The reload from loadWallet ends in loadData's onAfter, which clears the row loading flags
     * set by recoverAllMoney.
     */
    private void onBalanceSuccess() {
        closeDialog();
        showToast(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.transferactivity_BalanceSuccess));
        loadWallet(false);
    }
    private void onTransferSuccess() {
        closeDialog();
        showToast(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.transferactivity_TransferSuccess));
        etInputMoney.setText("");
        etInputMoney.clearFocus();
        loadWallet(false);
    }
    /**
     * Sends the typed amount using the current pair of selections. The project id is the side that
     * isn't the center entry. If neither side is the center entry, or the amount is empty, it
     * returns without a request.
     */
    private void submitTransfer() {
        hideKeyboard();
        if (rollOutItem == null || rollInItem == null) return;
        String projectId = "";
        int type = 0;// 1 表中心钱包转成目标钱包
        // 0 表目标钱包转成中心钱包
        if ("929-19".equals(rollOutItem.getId())) {
            projectId = rollInItem.getId();
            type = 1;
        }
        if ("929-19".equals(rollInItem.getId())) {
            projectId = rollOutItem.getId();
            type = 0;
        }
        if (!CommonUtils.StringNotNull(projectId, inputMoney)) return;
        showLoadingDialog();
        //返回交易id时轮询转账结果
        new WalletRequestImpl(new JsonNetCallback<GoToGameData>(TransferActivity.this,GoToGameData.class){
            private void callBack(Boolean aBoolean) {
                if (aBoolean == null || !aBoolean) {
                    onError("", "");
                    return;
                }
                onTransferSuccess();
            }

            @Override
            public void onSuccess(GoToGameData o) {
                // A maintenance message takes priority: the dialog closes and an info dialog is
                // shown, with no polling and no reload.
                if (o != null && CommonUtils.StringNotNull(o.getMaintenanceInfo())) {
                    TransferActivity.this.closeDialog();
                    MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.CommonDialog, new CommDialogData(IxtaNiaApplicationLike.getLanguageString(getContext(),R.string.Share_GameMaintenance), o.getMaintenanceInfo(), null,IxtaNiaApplicationLike.getLanguageString(getContext(),R.string.Share_IKnew),null,null));
                }else {
                    if (o != null && CommonUtils.StringNotNull(o.getTransactionId())) {
                        RetryRequestManager.getInstance().startRetry(o.getTransactionId(),this::callBack);
                    }else {
                        onTransferSuccess();
                    }
                }
            }

            @Override
            public void onError(String message, String code) {
                TransferActivity.this.closeDialog();
                if ("41414".equals(code)) {
                    super.onError(message, code);
                } else {
                    // Other errors show the server's message directly, unlike recoverAllMoney,
                    // which uses a fixed text.
                    showToast(message);
                }
            }
        }.setNeedDialog(false)).submitGameTransfer(type,projectId,inputMoney);
    }

    /**
     * Confirm action of the close-switch dialog; the clicked view is not used.
     */
    private void onAutoSwitchConfirmed(View v) {
        requestAutoSwitch(false);
    }

    /**
     * Closing the automatic switch needs confirmation in a dialog, while opening it sends the
     * request at once.
     */
    private void onSwitchClicked() {
        if (walletOpenState == 1) {
            MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.CommonDialog, new CommDialogData(IxtaNiaApplicationLike.getLanguageString(getContext(),R.string.Share_Point),
                    IxtaNiaApplicationLike.getLanguageString(getContext(),R.string.transferactivity_TransferAutoSwitch_tip), IxtaNiaApplicationLike.getLanguageString(getContext(),R.string.Share_cancel), IxtaNiaApplicationLike.getLanguageString(getContext(),R.string.Share_certain), null,this::onAutoSwitchConfirmed));
        } else {
            requestAutoSwitch(true);
        }
    }

    /**
     * Sends the new switch state as "1" or "0". On success, the local state, the UI and the cached
     * wallet are all updated so a later initViews reads the new value. On failure, the UI is
     * redrawn from the unchanged walletOpenState, which also clears the amount input.
     */
    private void requestAutoSwitch(boolean open) {
        JsonNetCallback<Object> jsonNetCallback = new JsonNetCallback<Object>(TransferActivity.this, Object.class) {

            @Override
            public void onSuccess(Object data) {
                showToast(IxtaNiaApplicationLike.getLanguageString(getContext(), open ? R.string.transferactivity_TransferAutoSwitch_Open : R.string.transferactivity_TransferAutoSwitch_Close));
                walletOpenState = open ? 1 : 0;
                updateSwitchUi(open);
                //修改緩存中數據
                MyWalletData myWallet = NetWorkCaCheUtils.getMyWallet();
                if (myWallet != null && myWallet.getCenterWallet() != null) {
                    myWallet.getCenterWallet().setOpen(open ? 1 : 0);
                    NetWorkCaCheUtils.setMyWallet(myWallet);
                }
            }

            @Override
            public void onError(String message, String code) {
                updateSwitchUi(walletOpenState == 1);
                if ("41414".equals(code)) {
                    super.onError(message, code);
                } else {
                    showToast(IxtaNiaApplicationLike.getLanguageString(getContext(), open ? R.string.transferactivity_TransferAutoSwitch_isOpenFail : R.string.transferactivity_TransferAutoSwitch_isCloseFail));
                }
            }
        };
        new WalletRequestImpl(jsonNetCallback).setAutoWallet(open ? "1" : "0");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_function:
                openWebViewNoParams(HttpRequestUtil.buildDefaultUrl("/#/transfer_tutorial"),IxtaNiaApplicationLike.getLanguageString(getContext(),R.string.transfer_tutorial),true);
                break;
            case R.id.rl_click_roll_out:
                showRollOutDialog();
                break;
            case R.id.rl_click_roll_in:
                showRollInDialog();
                break;
            case R.id.retry_button:
                if (mLoadingLayout != null) mLoadingLayout.showLoading();
                loadWallet(true);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        onPageEnd(pageTitle);
    }

    @Override
    public void onResume() {
        super.onResume();
        onPageStart(pageTitle);
        // Reloads the wallet on every resume so balances stay current after returning from other
        // screens.
        loadWallet(true);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        inputMoney = etInputMoney.getText().toString();
        if (inputMoney.length() == 0) {
            etInputMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        } else {
            etInputMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f);
        }
        refreshTransferState();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void refreshStart() {
        if (ivRefreshAllMoney != null)ivRefreshAllMoney.start();
        if (walletAdapter != null){
            walletAdapter.setFoldEnabled(true);
        }
        if (CommonUtils.ListNotNull(projectItems)){
            for (ProjectListData.ItemBean itemBean : projectItems) {
                if (itemBean != null) itemBean.setLoading(true);
            }
            if (walletAdapter != null && CommonUtils.ListNotNull(walletAdapter.getHiddenItems())){
                for (ProjectListData.ItemBean itemBean : walletAdapter.getHiddenItems()) {
                    if (itemBean != null) itemBean.setLoading(true);
                }
            }
            if (walletAdapter != null)walletAdapter.notifyDataSetChanged();

        }
    }

    @Override
    public void refreshFinish(ProjectListData.ItemBean itemBean, int position) {
        try {
            boolean hasFolder = walletAdapter != null && walletAdapter.getFoldItem() != null;
            if (CommonUtils.ListNotNull(projectItems) && position < projectItems.size() - (hasFolder ? 1 : 0)) {
                ProjectListData.ItemBean currentItemBean = projectItems.get(position).setLoading(false);
                if (itemBean != null) {
                    currentItemBean.setGameAmount(itemBean.getGameAmount());
                    currentItemBean.setInMaintenance(itemBean.isInMaintenance());
                }
                if (walletAdapter != null) walletAdapter.notifyItemChanged(position);
            }else {
                if (walletAdapter != null && CommonUtils.ListNotNull(walletAdapter.getHiddenItems())){
                    ProjectListData.ItemBean currentItemBean = walletAdapter.getHiddenItems().get((position) - 7).setLoading(false);
                    if (itemBean != null) {
                        currentItemBean.setGameAmount(itemBean.getGameAmount());
                        currentItemBean.setInMaintenance(itemBean.isInMaintenance());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void allDone() {
        new WalletRequestImpl(new JsonNetCallback<MyWalletData.CenterWalletBean>(TransferActivity.this, MyWalletData.CenterWalletBean.class) {
            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                if (ivRefreshAllMoney != null) ivRefreshAllMoney.stop();
                if (walletAdapter != null) walletAdapter.setFoldEnabled(false);
            }

            @Override
            public void onSuccess(MyWalletData.CenterWalletBean centerWallet) {
                showToast(IxtaNiaApplicationLike.getLanguageString(getContext(),R.string.transferactivity_BalanceRefresh_Success));
                applyCenterWallet(centerWallet);
            }

            @Override
            public void onError(String message, String code) {
                if ("41414".equals(code)) {
                    super.onError(message, code);
                } else {
                    showToast(IxtaNiaApplicationLike.getLanguageString(getContext(),R.string.transferactivity_BalanceRefresh_Fail));
                }
            }
        }.setNeedDialog(false)).getWalletInfo();
    }

    @Override
    public void loadData(boolean showLoading,boolean needDialog) {
        JsonNetCallback<MyWalletData> jsonNetCallback = new JsonNetCallback<MyWalletData>(TransferActivity.this, MyWalletData.class) {
            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                setItemsLoading(false);
            }

            @Override
            public void onSuccess(MyWalletData data) {
                applyWalletData(data);
                NetWorkCaCheUtils.setMyWallet(data);
            }

            @Override
            public void onError(String message, String code) {
                if(walletData!=null){
                    super.onError(message, code);
                }else {
                    if (mLoadingLayout != null) mLoadingLayout.showError();
                }
            }
        };
        new MapiClient(jsonNetCallback.setNeedDialog(needDialog && walletData != null)).getMyWallet();
    }

}
