/*
 * Withdrawal screen that shows the center and per-project balances, lets the user pick a channel
 * and destination, and submits a withdrawal order. loadData sends the wallet and withdraw-form
 * requests together; each reply sets its own flag, and content shows only once both have arrived.
 * channelType (0 bank card, 1 virtual, 2 money code, 3 C2C) decides which list, hint, limits and
 * add entry appear, and which selected id is sent. Every change in the amount or password field
 * re-runs updateInputTips, which decides whether submit is clickable. A tap then goes through
 * validateWithdraw, checkWithdrawalFee, an optional bank-card check and submitWithdraw.
 */
package com.ixtania.ui.activity;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.adapter.MyWalletAdapter;
import com.ixtania.adapter.MyWalletTypeAdapter;
import com.ixtania.adapter.WithdrawalBankAdapter;
import com.ixtania.adapter.WithdrawalMoneyCodeAdapter;
import com.ixtania.adapter.WithdrawalVirtualAdapter;
import com.ixtania.base.HttpRequestUtil;
import com.ixtania.base.IntentUtils;
import com.ixtania.base.JsonNetCallback;
import com.ixtania.base.ZZActivity;
import com.ixtania.bean.CommDialogData;
import com.ixtania.bean.CommonConfigs;
import com.ixtania.bean.IndexActInfo;
import com.ixtania.bean.MemberUserInfo;
import com.ixtania.bean.MyWalletData;
import com.ixtania.bean.ProjectListData;
import com.ixtania.bean.WithdrawForm;
import com.ixtania.bean.WithdrawalCheck;
import com.ixtania.interfaces.DualCallback;
import com.ixtania.interfaces.ItemClickListener;
import com.ixtania.interfaces.MessageListener;
import com.ixtania.present.RetryRequestManager;
import app.api.MapiClient;
import app.api.WalletRequestImpl;
import app.config.AppUtils;
import com.ixtania.utils.ArithUtil;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.KeyBoardUtils;
import com.ixtania.utils.MoneyUtils;
import com.ixtania.utils.MyDialogManager;
import com.ixtania.utils.NetWorkCaCheUtils;
import com.ixtania.utils.NoZeroStartFilterNumber;
import com.ixtania.utils.NumberUtils;
import com.ixtania.utils.SpannableStringUtils;
import com.ixtania.utils.UIUtils;
import com.ixtania.utils.WalletRefreshUtils;
import com.ixtania.utils.skinlibrary.utils.TypefaceUtils;
import com.ixtania.widgets.AndroidBug5497Workaround;
import com.ixtania.widgets.CleanEditTextView;
import com.ixtania.widgets.FlowRadioGroup;
import com.ixtania.widgets.LoadingLayout;
import com.ixtania.widgets.MyNestRecycleView;
import com.ixtania.widgets.MyRecycleView;
import com.ixtania.widgets.PasswordEditTextView;
import com.ixtania.widgets.RefreshImage;
import com.ixtania.widgets.WorldCupFloatView;
import com.ixtania.widgets.bigimageViewpage.tool.utility.ui.PhoneUtil;
import com.ixtania.widgets.shadowLayout.ShadowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Serves as its own click, text-change, balance-refresh, money-code message and focus listener.
 * The single TextWatcher is attached to both the amount and password fields, so onTextChanged
 * cannot tell which one changed and rereads both.
 */
public class WithdrawalActivity extends ZZActivity implements View.OnClickListener, WalletRefreshUtils.RefreshCallBack, TextWatcher, MessageListener, CleanEditTextView.MyFocusChangeListener {
    @BindView(R.id.iv_refresh_all_money)
    RefreshImage ivRefreshAllMoney;
    @BindView(R.id.tv_center_money)
    TextView tvCenterMoney;
    @BindView(R.id.tv_lock_money)
    TextView tvLockMoney;
    @BindView(R.id.recyclerView)
    MyRecycleView recyclerView;
    @BindView(R.id.rc_withdrawal_type)
    MyRecycleView rcWithdrawalType;
    @BindView(R.id.tv_wallet_type_text)
    TextView tvWalletTypeText;
    @BindView(R.id.et_input_money)
    CleanEditTextView etInputMoney;
    @BindView(R.id.tv_input_all_money)
    TextView tvInputAllMoney;
    @BindView(R.id.tv_withdrawal_count)
    TextView tvWithdrawalCount;
    @BindView(R.id.tv_withdrawal_time)
    TextView tvWithdrawalTime;
    @BindView(R.id.tv_input_tips)
    TextView tvInputTips;
    @BindView(R.id.ll_input_tips)
    LinearLayout llInputTips;
    @BindView(R.id.tv_exchange_rate_tips)
    TextView tvExchangeRateTips;
    @BindView(R.id.tv_usdt_number)
    TextView tvUsdtNumber;
    @BindView(R.id.ll_withdrawal_content)
    LinearLayout llWithdrawalContent;
    @BindView(R.id.sl_withdrawal)
    ShadowLayout slWithdrawal;
    @BindView(R.id.tv_add_wallet_tips)
    TextView tvAddWalletTips;
    @BindView(R.id.ll_virtual_info)
    LinearLayout llVirtualInfo;
    @BindView(R.id.recyclerView_my_bank)
    MyNestRecycleView recyclerViewMyBank;
    @BindView(R.id.recyclerView_my_virtual)
    MyNestRecycleView recyclerViewMyVirtual;
    @BindView(R.id.recyclerView_my_mc)
    MyNestRecycleView recyclerViewMyMc;
    @BindView(R.id.ll_bank_virtual_list)
    LinearLayout llBankVirtualList;
    @BindView(R.id.tv_add_wallet_type)
    TextView tvAddWalletType;
    @BindView(R.id.et_withdrawal_psd)
    PasswordEditTextView etWithdrawalPsd;
    @BindView(R.id.iv_password_visible)
    ImageView ivPasswordVisible;
    @BindView(R.id.view_add_wallet_line)
    View viewLine;
    @BindView(R.id.ll_click_add_wallet)
    LinearLayout llClickAddWallet;
    @BindView(R.id.loading)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.tv_exceed_withdrawal_count)
    TextView tvExceedWithdrawalCount;
    @BindView(R.id.Rg_my_ctwoc)
    FlowRadioGroup RgMyCtwoc;
    @BindView(R.id.tv_click_service)
    TextView tvClickService;
    @BindView(R.id.ll_withdrawal_address)
    LinearLayout llWithdrawalAddress;
    @BindView(R.id.tv_exceed_withdrawal_address)
    TextView tvExceedWithdrawalAddress;
    @BindView(R.id.worldCupFloatView)
    WorldCupFloatView worldCupFloatView;
    /**
     * Each adapter is created in initRecyclerViews with the list field it shows. Later updates
     * refill that same list in place and pass it to changeDataUi, so the list instances are kept
     * for the life of the screen.
     */
    private MyWalletAdapter walletAdapter;
    private MyWalletTypeAdapter walletTypeAdapter;
    private WithdrawalBankAdapter bankAdapter;
    private WithdrawalVirtualAdapter virtualAdapter;
    private WithdrawalMoneyCodeAdapter moneyCodeAdapter;
    /**
     * Latest amount and password text, reread from both fields on every change by onTextChanged.
     * Validation and the submit request read these strings, not the views.
     */
    private String inputMoney;
    /**
     * Center balance as the server's string, set in applyCenterWallet. It is parsed with
     * NumberUtils.stringToDouble for the balance check and truncated for the fill-all action.
     */
    private String centerAmount;
    private String password;
    /**
     * Visible project balances shown by walletAdapter. applyWalletData replaces its contents only
     * when the server sends a non-empty project list.
     */
    private List<ProjectListData.ItemBean> projectList = new ArrayList<>();
    /**
     * Clones of the visible items and then the hidden items, handed to WalletRefreshUtils.
     * refreshAllMoney fills it only while it is empty, so later taps reuse the first set of
     * clones. refreshFinish copies the results back into the shown items.
     */
    private List<ProjectListData.ItemBean> refreshProjectList = new ArrayList<>();
    /**
     * Holds only the channels whose getOpen() is true, filled by updateChannels; the position
     * given to onChannelSelected indexes this list.
     */
    private List<WithdrawForm.ChannelsBean> channelList = new ArrayList<>();
    /**
     * Destination lists copied from withdrawForm by updateVirtualList, updateBankList and
     * updateMoneyCodeList. The bank and virtual sizes are compared with their maximums to hide the
     * add entry.
     */
    private List<WithdrawForm.VirtualWalletListBean> virtualWalletList = new ArrayList<>();
    private List<WithdrawForm.BankInfoListBean> bankList = new ArrayList<>();
    private List<WithdrawForm.MoneyCodeBean> moneyCodeList = new ArrayList<>();
    /**
     * Current channel, using the codes in the comment inside validateWithdraw. It starts at 0 and
     * is set to the first open channel by updateChannels or to the tapped channel by
     * onChannelSelected.
     */
    private int channelType = 0;
    /**
     * Holds one flag per entry of passwordEditTexts. togglePasswordVisible flips the flag first;
     * true after the flip masks the field, false shows plain text.
     */
    private boolean[] passwordVisibleFlags = new boolean[]{true};
    /**
     * Defaults until configs come from the cache in initData or from loadCommonConfigs. Once a
     * list holds this many entries, the add-wallet entry is hidden.
     */
    private int maxBankCardCount = 3;
    private int maxVirtualWalletCount = 5;
    /**
     * Ids of the selected card, virtual wallet and money code. submitWithdraw sends only the id
     * for channelType and empty strings for the others; each stays empty until its list is built
     * or an item is tapped.
     */
    private String selectedBankId = "";
    private String selectedVirtualId = "";
    private String selectedMoneyCodeId = "";
    /**
     * Copied from the cached member in checkWithdrawPassword. checkPhoneBinding prompts only when
     * it is true, so without a cached member no phone prompt appears.
     */
    private boolean hasWithdrawPwd;
    /**
     * Remaining free withdrawals and the daily amount for the general channels, plus the kkpay
     * pair used for one C2C merchant, all set in applyWithdrawForm. Remaining counts can go
     * negative and are displayed as 0.
     */
    private int freeWithdrawCountLeft;
    private int kkpayFreeCountLeft;
    private double dailyWithdrawAmount;
    private double kkpayDailyWithdrawAmount;
    /**
     * Colors for the label and the number of the expected-arrival text built in
     * updateExpectedArrive.
     */
    private int predictColor;
    private int predictColor2;
    /**
     * Amount limits from the form. The minimum applies to every channel except 2, and the QR
     * minimum and maximum bound channel 2. Both the hint and updateInputTips use them.
     */
    private double minWithdrawAmount;
    private double minWithdrawAmount4QrCode;
    private double maxWithdrawAmount4QrCode;
    /**
     * Parallel arrays filled in initData, one entry each here. togglePasswordVisible,
     * onFocusChange and updatePasswordClearIcon use them to address a password field and its eye
     * icon by number.
     */
    private CleanEditTextView[] passwordEditTexts;
    private ImageView[] passwordVisibleIcons;
    /**
     * Last form received. setSectionVisibility and updateC2cRadios read it directly, so they run
     * only on paths where it is already set.
     */
    private WithdrawForm withdrawForm;
    /**
     * Last wallet data. Together with withdrawForm it decides in loadData whether a reload shows a
     * dialog and whether errors swap the page for the error view.
     */
    private MyWalletData walletData;
    /**
     * Localized page title, also passed to onPageStart and onPageEnd.
     */
    private String pageTag = "";
    /**
     * Set to the form's C2C merchant list by updateC2cRadios. Radio button n in RgMyCtwoc matches
     * element n, and the checked-change listener relies on that.
     */
    private List<WithdrawForm.CTwoCWalletBean> c2cWalletList;
    private WithdrawForm.CTwoCWalletBean selectedC2cWallet;
    /**
     * Index of the checked C2C merchant. It is reset to 0 for every new form, so updateC2cRadios
     * checks the first button.
     */
    private int selectedC2cIndex = 0;
    /**
     * Set by the wallet and form replies of a load round. checkLoadingComplete shows content only
     * when both are true, then clears both.
     */
    private boolean walletLoaded = false;
    private boolean formLoaded = false;
    /**
     * Item-click listeners given to the adapters; each forwards the tapped position to the
     * matching on...Selected method.
     */
    private ItemClickListener channelClickListener = (view, position) -> onChannelSelected(view, position);
    private ItemClickListener bankClickListener = (view, position) -> onBankSelected(view, position);
    private ItemClickListener virtualClickListener = (view, position) -> onVirtualSelected(view, position);
    private ItemClickListener moneyCodeClickListener = (view, position) -> onMoneyCodeSelected(view, position);

    /**
     * Id of the first member wallet under the selected C2C merchant, sent by submitWithdraw. It is
     * empty when no merchant is selected or the merchant has no member wallets; exceptions are
     * printed and also give empty.
     */
    private String getSelectedC2cWalletId() {
        try {
            if (selectedC2cWallet != null && selectedC2cWallet.getMemberC2CWalletList() != null && selectedC2cWallet.getMemberC2CWalletList().size() > 0) {
                return selectedC2cWallet.getMemberC2CWalletList().get(0).getId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Single-selects the tapped money code and clears every other item. A tapped item whose code
     * bean is null is still marked, but selectedMoneyCodeId keeps its previous value.
     */
    private void onMoneyCodeSelected(View view, int position) {
        if (CommonUtils.ListNotNull(moneyCodeList)) {
            for (int i = 0; i < moneyCodeList.size(); ++i) {
                WithdrawForm.MoneyCodeBean itemBean = (WithdrawForm.MoneyCodeBean) moneyCodeList.get(i);
                if (itemBean != null) {
                    itemBean.setSelect(i == position);
                    WithdrawForm.MoneyCodeBean.CodeBean codeBean = itemBean.getCodebean();
                    if (itemBean.isSelect() && codeBean != null) {
                        selectedMoneyCodeId = codeBean.getId();
                    }
                }
            }
            if (moneyCodeAdapter != null) {
                moneyCodeAdapter.changeDataUi(moneyCodeList);
            }
        }
    }

    /**
     * Confirm action of the missing-password dialog: opens password setup with this screen's name
     * under "callback", then finishes this screen.
     */
    private void goToSetPassword(View v) {
        startClass(R.string.SetWithdrawalPSDActivity, IntentUtils.toHashMap(new String[]{"callback", IxtaNiaApplicationLike.getMyString(R.string.WithdrawalActivity)}));
        finish();
    }

    /**
     * Single-selects the tapped channel and makes it current. It then rewrites the add-wallet
     * texts, which also rebuilds the destination section through updateWalletListByType. Those UI
     * updates are skipped while walletTypeAdapter is null.
     */
    private void onChannelSelected(View view, int position) {
        if (CommonUtils.ListNotNull(channelList)) {
            for (int i = 0; i < channelList.size(); ++i) {
                WithdrawForm.ChannelsBean itemBean = (WithdrawForm.ChannelsBean) channelList.get(i);
                if (itemBean != null) {
                    if (i == position) {
                        itemBean.setSelect(true);
                        channelType = itemBean.getChannelType();
                    } else {
                        itemBean.setSelect(false);
                    }
                }
            }
            if (walletTypeAdapter != null) {
                walletTypeAdapter.changeDataUi(channelList);
                updateAddWalletTexts();
            }
        }
    }

    /**
     * Single-selects the tapped card and keeps its id for submitWithdraw; onVirtualSelected below
     * does the same for virtual wallets.
     */
    private void onBankSelected(View view, int position) {
        if (CommonUtils.ListNotNull(bankList)) {
            for (int i = 0; i < bankList.size(); ++i) {
                WithdrawForm.BankInfoListBean itemBean = (WithdrawForm.BankInfoListBean) bankList.get(i);
                if (itemBean != null) {
                    itemBean.setSelect(i == position);
                    if (itemBean.isSelect()) {
                        selectedBankId = itemBean.getId();
                    }
                }
            }
            if (bankAdapter != null) {
                bankAdapter.changeDataUi(bankList);
            }
        }
    }

    private void onVirtualSelected(View view, int position) {
        if (CommonUtils.ListNotNull(virtualWalletList)) {
            for (int i = 0; i < virtualWalletList.size(); ++i) {
                WithdrawForm.VirtualWalletListBean itemBean = (WithdrawForm.VirtualWalletListBean) virtualWalletList.get(i);
                if (itemBean != null) {
                    itemBean.setSelect(i == position);
                    if (itemBean.isSelect()) {
                        selectedVirtualId = itemBean.getId();
                    }
                }
            }
            if (virtualAdapter != null) {
                virtualAdapter.changeDataUi(virtualWalletList);
            }
        }
    }

    /**
     * Returns the first address of the first member wallet under the selected C2C merchant. It
     * returns an empty string when any level is missing or empty. setSectionVisibility shows the
     * address row only for a non-empty result.
     */
    private String getFirstWalletAddress() {
        try {
            if (selectedC2cWallet != null) {
                List<WithdrawForm.CTwoCWalletBean.MemberC2CWalletbean> memberC2CWalletbeanList = selectedC2cWallet.getMemberC2CWalletList();
                if (memberC2CWalletbeanList != null && !memberC2CWalletbeanList.isEmpty()) {
                    if (memberC2CWalletbeanList.get(0).getWalletAddress() != null && !memberC2CWalletbeanList.get(0).getWalletAddress().isEmpty()) {
                        return (String) memberC2CWalletbeanList.get(0).getWalletAddress().get(0);
                    }
                    return "";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Called by WalletRefreshUtils as each project finishes, with i indexing the combined list
     * that refreshAllMoney built. offset is 1 when the adapter has a fold item; indexes below
     * projectList.size() - offset update and redraw a visible row, and others update hidden item i
     * - 7 with no redraw. Example: with projectList of size 8 plus a fold item, i = 3 updates row
     * 3 and i = 9 updates hidden item 2. Index errors are caught and printed.
     */
    @Override
    public void refreshFinish(ProjectListData.ItemBean itemBean, int i) {
        try {
            int offset = walletAdapter != null && walletAdapter.getFoldItem() != null ? 1 : 0;
            if (CommonUtils.ListNotNull(projectList) && i < projectList.size() - offset) {
                ProjectListData.ItemBean listBean = (ProjectListData.ItemBean) projectList.get(i);
                // The bean returned by setLoading receives the amount and maintenance flag; a null
                // itemBean only clears loading.
                listBean = listBean.setLoading(false);
                if (itemBean != null) {
                    listBean.setGameAmount(itemBean.getGameAmount());
                    listBean.setInMaintenance(itemBean.isInMaintenance());
                }
                if (walletAdapter != null) {
                    walletAdapter.notifyItemChanged(i);
                }
            } else if (walletAdapter != null && CommonUtils.ListNotNull(walletAdapter.getHiddenItems())) {
                ProjectListData.ItemBean listBean = (ProjectListData.ItemBean) walletAdapter.getHiddenItems().get(i - 7);
                listBean = listBean.setLoading(false);
                if (itemBean != null) {
                    listBean.setGameAmount(itemBean.getGameAmount());
                    listBean.setInMaintenance(itemBean.isInMaintenance());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs once WalletRefreshUtils has finished every project. It reloads the center wallet
     * without a dialog, then toasts and applies the new balance on success. It toasts a failure on
     * error, except code 41414, which goes to the base handler. onAfter always stops the spinner
     * and calls setFoldEnabled(false), reversing refreshStart.
     */
    @Override
    public void allDone() {
        (new WalletRequestImpl(new JsonNetCallback<MyWalletData.CenterWalletBean>(this, MyWalletData.CenterWalletBean.class) {
            @Override
            public void onSuccess(MyWalletData.CenterWalletBean data) {
                WithdrawalActivity.this.showToast(IxtaNiaApplicationLike.getLanguageString(WithdrawalActivity.this.getContext(), R.string.transferactivity_BalanceRefresh_Success));
                applyCenterWallet(data);
            }

            @Override
            public void onAfter(int code) {
                super.onAfter(code);
                if (WithdrawalActivity.this.ivRefreshAllMoney != null) {
                    WithdrawalActivity.this.ivRefreshAllMoney.stop();
                }
                if (WithdrawalActivity.this.walletAdapter != null) {
                    WithdrawalActivity.this.walletAdapter.setFoldEnabled(false);
                }
            }

            @Override
            public void onError(String errorMsg, String errorCode) {
                if ("41414".equals(errorCode)) {
                    super.onError(errorMsg, errorCode);
                } else {
                    WithdrawalActivity.this.showToast(IxtaNiaApplicationLike.getLanguageString(WithdrawalActivity.this.getContext(), R.string.transferactivity_BalanceRefresh_Fail));
                }
            }
        }.setNeedDialog(false))).getWalletInfo();
    }

    /**
     * Start of a refresh run: starts the icon, calls setFoldEnabled(true), and marks every visible
     * and hidden project item as loading before one full redraw. Nothing is marked while
     * projectList is empty.
     */
    @Override
    public void refreshStart() {
        if (ivRefreshAllMoney != null) {
            ivRefreshAllMoney.start();
        }
        if (walletAdapter != null) {
            walletAdapter.setFoldEnabled(true);
        }
        if (CommonUtils.ListNotNull(projectList)) {
            Iterator iterator = projectList.iterator();
            while (iterator.hasNext()) {
                ProjectListData.ItemBean listBean = (ProjectListData.ItemBean) iterator.next();
                if (listBean != null) {
                    listBean.setLoading(true);
                }
            }
            if (walletAdapter != null && CommonUtils.ListNotNull(walletAdapter.getHiddenItems())) {
                iterator = walletAdapter.getHiddenItems().iterator();
                while (iterator.hasNext()) {
                    ProjectListData.ItemBean listBean = (ProjectListData.ItemBean) iterator.next();
                    if (listBean != null) {
                        listBean.setLoading(true);
                    }
                }
            }
            if (walletAdapter != null) {
                walletAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Builds the refresh list once, matching the index order refreshFinish expects. It starts
     * WalletRefreshUtils unless the icon already shows a run in progress, and returns at once when
     * there are no projects.
     */
    private void refreshAllMoney() {
        if (!CommonUtils.ListNotNull(refreshProjectList)) {
            if (!CommonUtils.ListNotNull(projectList)) {
                return;
            }
            Iterator iterator = projectList.iterator();
            while (iterator.hasNext()) {
                ProjectListData.ItemBean listBean = (ProjectListData.ItemBean) iterator.next();
                if (listBean != null) {
                    refreshProjectList.add(listBean.clone());
                }
            }

            // walletAdapter has no null check here; it is created by initRecyclerViews during
            // initData.
            List<ProjectListData.ItemBean> hiddenList = walletAdapter.getHiddenItems();
            if (CommonUtils.ListNotNull(hiddenList)) {
                iterator = hiddenList.iterator();
                while (iterator.hasNext()) {
                    ProjectListData.ItemBean listBean = (ProjectListData.ItemBean) iterator.next();
                    if (listBean != null) {
                        refreshProjectList.add(listBean.clone());
                    }
                }
            }
        }
        if (ivRefreshAllMoney != null && ivRefreshAllMoney.isLoading()) {
            return;
        }
        WalletRefreshUtils.getInstance().startRefresh(refreshProjectList, WithdrawalActivity.this);
    }

    /**
     * For banks and virtual wallets, shows the add entry while the list is below its maximum: 2
     * cards with a maximum of 3 shows it, 3 hides it. For C2C it shows only when the form has
     * merchants and none is selected or the selected one has a null member list. Channel 2 and
     * unknown channels always hide it.
     */
    private void updateAddWalletVisibility() {
        if (channelType == 0) {
            if (llClickAddWallet != null) {
                llClickAddWallet.setVisibility(bankList.size() >= maxBankCardCount ? View.GONE : View.VISIBLE);
            }
        } else {
            if (channelType == 1) {
                if (llClickAddWallet != null) {
                    llClickAddWallet.setVisibility(virtualWalletList.size() >= maxVirtualWalletCount ? View.GONE : View.VISIBLE);
                }
            } else {
                if (channelType == 3) {
                    if (llClickAddWallet != null) {
                        if (withdrawForm != null && withdrawForm.getC2cWalletList() != null && withdrawForm.getC2cWalletList().size() > 0) {
                            if (selectedC2cWallet != null && selectedC2cWallet.getMemberC2CWalletList() != null) {
                                llClickAddWallet.setVisibility(View.GONE);
                            } else {
                                llClickAddWallet.setVisibility(View.VISIBLE);
                            }
                        } else {
                            llClickAddWallet.setVisibility(View.GONE);
                        }
                    }
                } else if (llClickAddWallet != null) {
                    llClickAddWallet.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Sets the heading, the empty-list tip and the add-entry label for the current channel. For
     * C2C the label is the selected merchant's name formatted into a template, or an empty name
     * when none is selected. It always ends by rebuilding the section through
     * updateWalletListByType.
     */
    private void updateAddWalletTexts() {
        String addWalletTips;
        if (channelType == 0) {
            addWalletTips = IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.withdrawalactivity_BindCard_UserWithdrawal);
            tvAddWalletTips.setText(addWalletTips);
            String addWalletType = IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.Share_Add_bankCard);
            tvAddWalletType.setText(addWalletType);
            String walletType = IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.Share_BankCard);
            tvWalletTypeText.setText(walletType);
        } else if (channelType == 1) {
            addWalletTips = IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.withdrawalactivity_BindVirtualCard_UserWithdrawal);
            tvAddWalletTips.setText(addWalletTips);
            String addWalletType = IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.Share_Add_virtual_wallet);
            tvAddWalletType.setText(addWalletType);
            String walletType = IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.Share_VirtualQallet);
            tvWalletTypeText.setText(walletType);
        } else if (channelType == 2) {
            addWalletTips = IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.withdrawalactivity_BindMoneyCode_UserWithdrawal);
            tvAddWalletTips.setText(addWalletTips);
            String addWalletType = IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.Share_Add_PaymentCode);
            tvAddWalletType.setText(addWalletType);
            String walletType = IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.Share_MoneyCode);
            tvWalletTypeText.setText(walletType);
        } else if (channelType == 3) {
            addWalletTips = IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.withdrawalactivity_BindCTwoC_UserWithdrawal);
            tvAddWalletTips.setText(addWalletTips);
            String paymentMerchantName = IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.withdrawalactivity_BindCTwoC_String);
            String strPaymentMerchantName = String.format(paymentMerchantName, selectedC2cWallet == null ? "" : selectedC2cWallet.getPaymentMerchantName());
            tvAddWalletType.setText(strPaymentMerchantName);
            strPaymentMerchantName = IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.withdrawalactivity_WithdrawalWallet);
            tvWalletTypeText.setText(strPaymentMerchantName);
        }
        updateWalletListByType();
    }

    /**
     * Sets up the project and channel grids with 4 columns and the three vertical destination
     * lists, each with closeDefaultAnimator and with nested scrolling and overscroll off. It also
     * installs the C2C radio listener. It must run before applyWalletData, which uses
     * walletAdapter.
     */
    private void initRecyclerViews() {
        recyclerView.closeDefaultAnimator();
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        walletAdapter = (new MyWalletAdapter(this, projectList)).setFolded(true);
        recyclerView.setAdapter(walletAdapter);
        rcWithdrawalType.closeDefaultAnimator();
        rcWithdrawalType.setNestedScrollingEnabled(false);
        rcWithdrawalType.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        rcWithdrawalType.setLayoutManager(new GridLayoutManager(this, 4));
        walletTypeAdapter = new MyWalletTypeAdapter(this, channelList, channelClickListener);
        rcWithdrawalType.setAdapter(walletTypeAdapter);
        recyclerViewMyBank.closeDefaultAnimator();
        recyclerViewMyBank.setNestedScrollingEnabled(false);
        recyclerViewMyBank.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        recyclerViewMyBank.setLayoutManager(new LinearLayoutManager(this));
        bankAdapter = new WithdrawalBankAdapter(this, bankList, bankClickListener);
        recyclerViewMyBank.setAdapter(bankAdapter);
        recyclerViewMyVirtual.closeDefaultAnimator();
        recyclerViewMyVirtual.setNestedScrollingEnabled(false);
        recyclerViewMyVirtual.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        recyclerViewMyVirtual.setLayoutManager(new LinearLayoutManager(this));
        virtualAdapter = new WithdrawalVirtualAdapter(this, virtualWalletList, virtualClickListener);
        recyclerViewMyVirtual.setAdapter(virtualAdapter);
        recyclerViewMyMc.closeDefaultAnimator();
        recyclerViewMyMc.setNestedScrollingEnabled(false);
        recyclerViewMyMc.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        recyclerViewMyMc.setLayoutManager(new LinearLayoutManager(this));
        moneyCodeAdapter = new WithdrawalMoneyCodeAdapter(this, moneyCodeList, moneyCodeClickListener, this);
        recyclerViewMyMc.setAdapter(moneyCodeAdapter);
        // The checked button's child index becomes selectedC2cIndex and picks the same element of
        // c2cWalletList, because updateC2cRadios adds one button per merchant in list order.
        RgMyCtwoc.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            if (radioGroup.equals(RgMyCtwoc)) {
                selectedC2cIndex = RgMyCtwoc.indexOfChild(RgMyCtwoc.findViewById(checkedId));
                if (c2cWalletList != null && c2cWalletList.size() > 0) {
                    selectedC2cWallet = c2cWalletList.get(selectedC2cIndex);
                    String paymentMerchantName = selectedC2cWallet.getPaymentMerchantName() == null ? "" : selectedC2cWallet.getPaymentMerchantName();
                    String strPaymentMerchantName = String.format(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.withdrawalactivity_BindCTwoC_String), paymentMerchantName);
                    tvAddWalletType.setText(strPaymentMerchantName);
                    if (llClickAddWallet != null) {
                        // setSectionVisibility writes the general free-count texts, so the
                        // merchant-specific texts below must come after it to remain on screen.
                        setSectionVisibility(selectedC2cWallet != null && selectedC2cWallet.getMemberC2CWalletList() != null, false);
                        int freeWithdrawCountLeft;
                        String times;
                        // The merchant matched here, ignoring case, shows the kkpay count and
                        // daily amount; others show the general ones. A negative count prints as
                        // 0: 3 free and 5 used gives -2, shown as "0".
                        if (paymentMerchantName.equalsIgnoreCase("KKPAY")) {
                            freeWithdrawCountLeft = kkpayFreeCountLeft;
                            times = String.valueOf(freeWithdrawCountLeft < 0 ? 0 : freeWithdrawCountLeft);
                            tvWithdrawalCount.setText(String.format(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.withdrawal_count), times, AppUtils.formatNumber(kkpayDailyWithdrawAmount)));
                            tvExceedWithdrawalCount.setText(String.format(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.withdrawal_count_exceed), withdrawForm.getKkpayFreeWithdrawCount()));
                        } else {
                            freeWithdrawCountLeft = this.freeWithdrawCountLeft;
                            times = String.valueOf(freeWithdrawCountLeft < 0 ? 0 : freeWithdrawCountLeft);
                            tvWithdrawalCount.setText(String.format(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.withdrawal_count), times, AppUtils.formatNumber(dailyWithdrawAmount)));
                            tvExceedWithdrawalCount.setText(String.format(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.withdrawal_count_exceed), withdrawForm.getFreeWithdrawCount()));
                        }
                        updateAddWalletVisibility();
                    }
                }
            }
        });
    }

    /**
     * Rebuilds the destination section for channelType, and hides everything when there is no
     * form. Otherwise it sets the hint: a min-max range for channel 2 and a minimum elsewhere. It
     * shows only that channel's list or radio group and fills it, then ends with
     * updateAddWalletVisibility.
     */
    private void updateWalletListByType() {
        if (withdrawForm == null) {
            setSectionVisibility(false, true);
        } else {
            if (channelType == 2) {
                etInputMoney.setHint(String.format(UIUtils.getString(R.string.withdrawal_input_moneycode_hint),
                        AppUtils.formatNumber(minWithdrawAmount4QrCode) + "-" +
                                AppUtils.formatNumber(maxWithdrawAmount4QrCode)));
            } else {
                etInputMoney.setHint(String.format(UIUtils.getString(R.string.withdrawal_input_hint),
                        AppUtils.formatNumber(minWithdrawAmount)));
            }

            if (channelType == 0) {
                setSectionVisibility(CommonUtils.ListNotNull(withdrawForm.getBankInfoList()), false);
                updateBankList();
                recyclerViewMyBank.setVisibility(View.VISIBLE);
                recyclerViewMyVirtual.setVisibility(View.GONE);
                llVirtualInfo.setVisibility(View.GONE);
                recyclerViewMyMc.setVisibility(View.GONE);
                RgMyCtwoc.setVisibility(View.GONE);
            } else {
                if (channelType == 1) {
                    setSectionVisibility(CommonUtils.ListNotNull(withdrawForm.getVirtualWalletList()), false);
                    updateVirtualList();
                    recyclerViewMyBank.setVisibility(View.GONE);
                    recyclerViewMyVirtual.setVisibility(View.VISIBLE);
                    llVirtualInfo.setVisibility(View.VISIBLE);
                    recyclerViewMyMc.setVisibility(View.GONE);
                    RgMyCtwoc.setVisibility(View.GONE);
                } else if (channelType == 2) {
                    // Channel 2 counts as having items when any QR type carries a code bean;
                    // setSectionVisibility keeps its list container visible either way.
                    boolean hasMoneyCode = false;
                    List<WithdrawForm.MoneyCodeBean> mWithdrawQRCodeTypeList = this.withdrawForm.getWithdrawQRCodeTypeList();
                    if (mWithdrawQRCodeTypeList != null && mWithdrawQRCodeTypeList.size() > 0) {
                        for (WithdrawForm.MoneyCodeBean mo : mWithdrawQRCodeTypeList) {
                            if (mo.getCodebean() != null) {
                                hasMoneyCode = true;
                            }
                        }
                    }

                    setSectionVisibility(hasMoneyCode, false);
                    updateMoneyCodeList();
                    recyclerViewMyBank.setVisibility(View.GONE);
                    recyclerViewMyVirtual.setVisibility(View.GONE);
                    llVirtualInfo.setVisibility(View.GONE);
                    recyclerViewMyMc.setVisibility(View.VISIBLE);
                    RgMyCtwoc.setVisibility(View.GONE);
                } else if (channelType == 3) {
                    // For C2C, the merchant at selectedC2cIndex decides whether the content shows.
                    // With no merchants, or if reading them throws, the whole section is hidden;
                    // the radios are then rebuilt from the form.
                    try {
                        if (this.withdrawForm.getC2cWalletList() == null || this.withdrawForm.getC2cWalletList().size() <= 0) {
                            setSectionVisibility(false, true);
                        } else {
                            List<WithdrawForm.CTwoCWalletBean.MemberC2CWalletbean> memberC2CWalletbeans = this.withdrawForm.getC2cWalletList().get(selectedC2cIndex).getMemberC2CWalletList();
                            setSectionVisibility(CommonUtils.ListNotNull(memberC2CWalletbeans), false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        setSectionVisibility(false, true);
                    }
                    updateC2cRadios();
                    recyclerViewMyBank.setVisibility(View.GONE);
                    recyclerViewMyVirtual.setVisibility(View.GONE);
                    llVirtualInfo.setVisibility(View.GONE);
                    recyclerViewMyMc.setVisibility(View.GONE);
                    RgMyCtwoc.setVisibility(View.VISIBLE);
                }
            }
        }
        updateAddWalletVisibility();
    }

    /**
     * Copies the form's cards only when the local list is empty or its size differs, so a reload
     * with the same number of cards keeps the current items and selection. A fresh copy selects
     * the first card, records its id and flags the last one for the adapter.
     */
    private void updateBankList() {
        if (withdrawForm != null && CommonUtils.ListNotNull(withdrawForm.getBankInfoList())) {
            if (!CommonUtils.ListNotNull(bankList) || bankList.size() != withdrawForm.getBankInfoList().size()) {
                bankList.clear();
                bankList.addAll(withdrawForm.getBankInfoList());
                if (CommonUtils.ListNotNull(bankList)) {
                    for (int i = 0; i < bankList.size(); ++i) {
                        WithdrawForm.BankInfoListBean itemBean = (WithdrawForm.BankInfoListBean) bankList.get(i);
                        if (itemBean != null) {
                            itemBean.setSelect(i == 0);
                            itemBean.setLast(i == bankList.size() - 1);
                            if (itemBean.isSelect()) {
                                selectedBankId = itemBean.getId();
                            }
                        }
                    }
                }
                if (bankAdapter != null) {
                    bankAdapter.changeDataUi(bankList);
                }
            }
        }
    }

    /**
     * Uses the same size-based refresh as updateBankList but a different default selection. An
     * item with category status 0, or with no category, is never selected. Before any status-0
     * item, only index 0 can be selected; after the first status-0 item, only the item right after
     * it can be, and the next non-zero item ends the search. Example: statuses [1,1,0] select item
     * 0, and [0,1,1] select item 1. selectedVirtualId keeps its old value when nothing is
     * selected.
     */
    private void updateVirtualList() {
        if (withdrawForm != null && CommonUtils.ListNotNull(withdrawForm.getVirtualWalletList())) {
            if (!CommonUtils.ListNotNull(virtualWalletList) || virtualWalletList.size() != withdrawForm.getVirtualWalletList().size()) {
                virtualWalletList.clear();
                virtualWalletList.addAll(withdrawForm.getVirtualWalletList());
                if (CommonUtils.ListNotNull(virtualWalletList)) {
                    int firstHit = -1;
                    for (int i = 0; i < virtualWalletList.size(); ++i) {
                        WithdrawForm.VirtualWalletListBean itemBean = (WithdrawForm.VirtualWalletListBean) virtualWalletList.get(i);
                        if (itemBean != null) {
                            WithdrawForm.VirtualWalletListBean.CategoryBean categoryBean = itemBean.getCategory();
                            int categoryStatus = categoryBean != null ? categoryBean.getStatus() : 0;
                            if (categoryStatus == 0) {
                                if (firstHit == -1) {
                                    firstHit = i;
                                }
                                itemBean.setSelect(false);
                            } else {
                                if (firstHit >= 0) {
                                    itemBean.setSelect( i == ++firstHit);
                                    firstHit = -2;
                                } else {
                                    itemBean.setSelect(i == 0);
                                }
                            }
                            itemBean.setLast(i == virtualWalletList.size() - 1);
                            if (itemBean.isSelect()) {
                                selectedVirtualId = itemBean.getId();
                            }
                        }
                    }
                }
                if (virtualAdapter != null) {
                    virtualAdapter.changeDataUi(virtualWalletList);
                }
            }
        }
    }
    /**
     * Replaces the radio buttons with one 80x36 dp button per C2C merchant, with a 5 dp top and 10
     * dp right margin. It then checks the button at selectedC2cIndex and makes that merchant
     * current. Callers must have loaded withdrawForm first.
     */
    private void updateC2cRadios() {

        if (RgMyCtwoc != null && RgMyCtwoc.getChildCount() > 0) {
            RgMyCtwoc.removeAllViews();
        }
        c2cWalletList = withdrawForm.getC2cWalletList();
        if (c2cWalletList != null && c2cWalletList.size() > 0) {
            int i = 0;
            for (; i < c2cWalletList.size(); i++) {
                RadioGroup.LayoutParams group = new RadioGroup.LayoutParams(PhoneUtil.dp2px(getContext(), 80), PhoneUtil.dp2px(getContext(), 36));
                RadioButton radioButton = (RadioButton) View.inflate(getContext(), R.layout.withdrawal_flowradiogroup_item_button, null);
                group.setMargins(0, PhoneUtil.dp2px(getContext(), 5), PhoneUtil.dp2px(getContext(), 10), 0);
                group.gravity = Gravity.CENTER;
                radioButton.setLayoutParams(group);
                radioButton.setText(c2cWalletList.get(i).getPaymentMerchantName());
                RgMyCtwoc.addView(radioButton);
            }
            selectedC2cWallet = c2cWalletList.get(selectedC2cIndex);

            RadioButton childAt = (RadioButton) RgMyCtwoc.getChildAt(selectedC2cIndex);
            childAt.setChecked(true);
        }
    }

    /**
     * With updateAddWalletText true, the whole section is hidden. Otherwise hasItems drives the
     * content and the empty tip. The list container stays visible for channels 2 and 3 even when
     * empty, and the heading and divider always stay visible for C2C.
     */
    private void setSectionVisibility(boolean hasItems, boolean updateAddWalletText) {
        if (updateAddWalletText) {
            llWithdrawalContent.setVisibility(View.GONE);
            llBankVirtualList.setVisibility(View.GONE);
            tvWalletTypeText.setVisibility(View.GONE);
            tvAddWalletTips.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        } else {
            llWithdrawalContent.setVisibility(hasItems ? View.VISIBLE : View.GONE);
            if (channelType != 2 && channelType != 3) {
                llBankVirtualList.setVisibility(hasItems ? View.VISIBLE : View.GONE);
            } else {
                llBankVirtualList.setVisibility(View.VISIBLE);
            }
            tvWalletTypeText.setVisibility((hasItems || channelType == 3) ? View.VISIBLE : View.GONE);
            tvAddWalletTips.setVisibility(hasItems ? View.GONE : View.VISIBLE);
            viewLine.setVisibility((hasItems || channelType == 3) ? View.VISIBLE : View.GONE);
            // The count texts are reset to the general counters here, whichever channel or
            // merchant is current.
            int freeWithdrawCountLeft = this.freeWithdrawCountLeft;
            String times = String.valueOf(freeWithdrawCountLeft < 0 ? 0 : freeWithdrawCountLeft);
            tvWithdrawalCount.setText(String.format(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.withdrawal_count), times, AppUtils.formatNumber(dailyWithdrawAmount)));
            // Reads withdrawForm without a check, so this branch is used only after the form has
            // loaded.
            tvExceedWithdrawalCount.setText(String.format(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.withdrawal_count_exceed), withdrawForm.getFreeWithdrawCount()));
            if (!TextUtils.isEmpty(getFirstWalletAddress()) && channelType == 3) {
                llWithdrawalAddress.setVisibility(View.VISIBLE);
                tvExceedWithdrawalAddress.setText(getFirstWalletAddress());
            } else {
                llWithdrawalAddress.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Always recopies the QR types from the form and selects the first one whose code bean has
     * status "1", recording its id. The loop stops there, and other items keep whatever select
     * flag their beans carry.
     */
    private void updateMoneyCodeList() {
        if (withdrawForm != null && CommonUtils.ListNotNull(withdrawForm.getWithdrawQRCodeTypeList())) {
            if (moneyCodeList == null || moneyCodeList.size() < 0) {
                return;
            }

            moneyCodeList.clear();
            moneyCodeList.addAll(withdrawForm.getWithdrawQRCodeTypeList());
            if (CommonUtils.ListNotNull(moneyCodeList)) {
                for (int i = 0; i < moneyCodeList.size(); ++i) {
                    WithdrawForm.MoneyCodeBean itemBean = (WithdrawForm.MoneyCodeBean) moneyCodeList.get(i);
                    if (itemBean != null) {
                        WithdrawForm.MoneyCodeBean.CodeBean codeBean = itemBean.getCodebean();
                        if (codeBean != null && "1".equals(codeBean.getStatus())) {
                            itemBean.setSelect(true);
                            selectedMoneyCodeId = codeBean.getId();
                            break;
                        }
                    }
                }
            }
            if (moneyCodeAdapter != null) {
                moneyCodeAdapter.changeDataUi(moneyCodeList);
            }
        }
    }

    /**
     * Keeps only open channels. The first open one is marked selected, becomes channelType and
     * triggers one updateAddWalletTexts, which also rebuilds the section. With no open channel,
     * the list is emptied and channelType is left unchanged; a null or empty channel list leaves
     * everything as it was.
     */
    private void updateChannels() {
        List<WithdrawForm.ChannelsBean> beans = withdrawForm.getChannels();
        if (beans != null && beans.size() > 0) {
            if (channelList.size() > 0) {
                channelList.clear();
            }
            boolean hasSelect = false;
            int i = 0;
            for(; i < beans.size(); i++) {
                WithdrawForm.ChannelsBean bean = beans.get(i);
                if (bean.getOpen()) {
                    if (!hasSelect) {
                        hasSelect = true;
                        bean.setSelect(true);
                        channelType = bean.getChannelType();
                        updateAddWalletTexts();
                    }
                    channelList.add(bean);
                }
            }
            walletTypeAdapter.changeDataUi(channelList);
        }
    }


    /**
     * Checks the typed amount and decides whether submit is clickable. For channel 2 the range
     * check runs first and the balance check can overwrite its tip; other channels check the
     * minimum first. Example: a QR range of 100-5000, a balance of 300 and an amount of 400 show
     * only the balance tip. Submit is clickable only with no tip and both amount and password
     * entered.
     */
    private void updateInputTips() {
        tvInputAllMoney.setVisibility(CommonUtils.StringNotNull(inputMoney) ? View.GONE : View.VISIBLE);
        etInputMoney.setTypeface(CommonUtils.StringNotNull(inputMoney) ? TypefaceUtils.getMoneyTypeface() : Typeface.defaultFromStyle(Typeface.NORMAL));
        String inputMoneyTips = "";
        if (CommonUtils.StringNotNull(inputMoney)) {
            double inputValude;
            double balance;
            if (channelType == 2) {
                inputValude = NumberUtils.stringToDouble(inputMoney);
                balance = NumberUtils.stringToDouble(centerAmount);
                if (inputValude < minWithdrawAmount4QrCode || inputValude > maxWithdrawAmount4QrCode) {
                    inputMoneyTips = IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.withdrawalactivity_CorrectWithdrawalAmount);
                }
                if (inputValude > balance) {
                    inputMoneyTips = IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.withdrawalactivity_BalanceCentralWallet);
                }
            } else {
                inputValude = NumberUtils.stringToDouble(inputMoney);
                balance = NumberUtils.stringToDouble(centerAmount);
                if (inputValude < minWithdrawAmount) {
                    inputMoneyTips = IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.withdrawalactivity_CorrectWithdrawalAmount);
                }
                if (inputValude > balance) {
                    inputMoneyTips = IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.withdrawalactivity_BalanceCentralWallet);
                }
            }
        }
        tvInputTips.setText(inputMoneyTips);
        llInputTips.setVisibility(CommonUtils.StringNotNull(inputMoneyTips) ? View.VISIBLE : View.GONE);
        slWithdrawal.setClickable(!CommonUtils.StringNotNull(inputMoneyTips) && CommonUtils.StringNotNull(inputMoney) && CommonUtils.StringNotNull(password));
        updatePasswordClearIcon();
        updateExpectedArrive();
    }

    /**
     * Shows the amount divided by the form's virtual currency rate: 700 at rate "7" gives 100. It
     * shows "0.00" while either string is empty, and does nothing until the form has loaded.
     */
    private void updateExpectedArrive() {
        if (withdrawForm == null) {
            return;
        }
        String proportion = withdrawForm.getVirtualCurrencyRate();
        String precMoneyStr = "0.00";
        if (CommonUtils.StringNotNull(inputMoney, proportion)) {
            double inputValude = NumberUtils.stringToDouble(inputMoney);
            double proportionValude = NumberUtils.stringToDouble(proportion);
            double precMoney = ArithUtil.div(inputValude, proportionValude);
            precMoneyStr = MoneyUtils.rahToStrNo(precMoney);
        }

        SpannableStringUtils builder = new SpannableStringUtils();
        builder.addText(12, predictColor, IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.withdrawalactivity_ExpectedArrive) + "：");
        builder.addText(12, predictColor2, precMoneyStr);
        builder.addText(12, predictColor, " USDT ");
        tvUsdtNumber.setText(builder.toSpannableString());
    }

    /**
     * Shows the eye icon only while the password is non-empty and its field has focus.
     */
    private void updatePasswordClearIcon() {
        passwordVisibleIcons[0].setVisibility(!CommonUtils.StringNotNull(password) || !passwordEditTexts[0].hasFocus() ? View.GONE : View.VISIBLE);
    }

    /**
     * Stores and shows the center and frozen balances. An amount already typed is rechecked
     * because the balance check depends on centerAmount. A null bean changes nothing.
     */
    private void applyCenterWallet(MyWalletData.CenterWalletBean data) {
        if (data != null) {
            centerAmount = data.getAmount();
            tvCenterMoney.setText(MoneyUtils.rahToStrNo(centerAmount));
            tvLockMoney.setText(MoneyUtils.rahToStrNo(data.getFreezeAmount()));
            //输入金额校验
            if (CommonUtils.StringNotNull(inputMoney)) {
                updateInputTips();
            }
        }
    }

    /**
     * Stores the data even when it is null, but only non-null data reveals rootContent and updates
     * the balances. The project rows are replaced only by a non-empty list, so an empty server
     * list keeps the old rows.
     */
    private void applyWalletData(MyWalletData data) {
        walletData = data;
        if (data != null) {
            rootContent.setVisibility(View.VISIBLE);
            applyCenterWallet(data.getCenterWallet());
            List<ProjectListData.ItemBean> projectList = data.getProjects();
            if (CommonUtils.ListNotNull(projectList)) {
                this.projectList.clear();
                this.projectList.addAll(projectList);
                walletAdapter.changeDataUi(this.projectList);
            }
        }
    }

    private void applyWithdrawForm() {
        // Both remaining counts subtract the same current withdrawal count: 5 free with 2 used
        // leaves 3.
        if (withdrawForm != null) {
            // 免费提款次数 - 当前提款次数。
            freeWithdrawCountLeft = withdrawForm.getFreeWithdrawCount() - withdrawForm.getCurrentWithdrawCount();
            // KKPAY免费提款次数 - 当前提款次数。
            kkpayFreeCountLeft = withdrawForm.getKkpayFreeWithdrawCount() - withdrawForm.getCurrentWithdrawCount();
            // 单日可提款额度。
            dailyWithdrawAmount = withdrawForm.getWithdrawAmountToDay();
            // KKPAY单日可提款额度。
            kkpayDailyWithdrawAmount = withdrawForm.getKkpayWithdrawAmountToDay();

            int freeWithdrawCountLeft = this.freeWithdrawCountLeft;
            String times = String.valueOf(freeWithdrawCountLeft < 0 ? 0 : freeWithdrawCountLeft);
            tvWithdrawalCount.setText(String.format(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.withdrawal_count), times, AppUtils.formatNumber(dailyWithdrawAmount)));

            // The wait-time text is hidden when the interval is 0.
            int minute = withdrawForm.getTimeBetweenWithdrawals();
            tvWithdrawalTime.setText(String.format(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.withdrawal_time), String.valueOf(minute)));
            tvWithdrawalTime.setVisibility(minute == 0 ? View.GONE : View.VISIBLE);
            tvExceedWithdrawalCount.setText(String.format(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.withdrawal_count_exceed), withdrawForm.getFreeWithdrawCount()));

            minWithdrawAmount = withdrawForm.getMinWithdrawAmount();
            minWithdrawAmount4QrCode = withdrawForm.getMinWithdrawAmount4QrCode();
            maxWithdrawAmount4QrCode = withdrawForm.getMaxWithdrawAmount4QrCode();

            tvExchangeRateTips.setText(String.format(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.withdrawal_exchange_tips), withdrawForm.getVirtualCurrencyRate()));
            updateExpectedArrive();
        }
    }

    /**
     * Marks the rows as loading and opens a dialog, then sends the recoverWallet request with a
     * 20000 ms timeout. A returned id is polled through RetryRequestManager, and only a true
     * result counts as success; an empty id succeeds at once. Any failure closes the dialog,
     * toasts (or defers to the base handler for 41414) and clears loading.
     */
    private void recoverAllMoney() {
        setProjectsLoading(true);
        showLoadingDialog();
        (new WalletRequestImpl(new JsonNetCallback<String>(this, String.class) {
            private void checkRetryResult(Boolean result) {
                if (result != null && result) {
                    onTransferSuccess();
                } else {
                    // A null or false poll result is routed through onError with empty strings,
                    // which gives the generic failure toast.
                    this.onError("", "");
                }
            }

            @Override
            public void onSuccess(String id) {
                if (CommonUtils.StringNotNull(id)) {
                    RetryRequestManager.getInstance().startRetry(id, result -> this.checkRetryResult(result));
                } else {
                    onTransferSuccess();
                }
            }

            @Override
            public void onError(String errorMsg, String errorCode) {
                WithdrawalActivity.this.closeDialog();
                if ("41414".equals(errorCode)) {
                    super.onError(errorMsg, errorCode);
                } else {
                    WithdrawalActivity.this.showToast(IxtaNiaApplicationLike.getLanguageString(WithdrawalActivity.this.getContext(), R.string.transferactivity_BalanceFailed_TryAgain));
                }
                setProjectsLoading(false);
            }
        }.setNeedDialog(false).setTimeOut(20000L))).recoverWallet();
    }

    /**
     * Sets the loading flag on every visible project item, but not on hidden ones, then redraws.
     * loadData's onAfter calls it with false after each wallet reply.
     */
    private void setProjectsLoading(boolean isFolded) {
        if (CommonUtils.ListNotNull(projectList)) {
            Iterator iterator = projectList.iterator();

            while (iterator.hasNext()) {
                ProjectListData.ItemBean itemBean = (ProjectListData.ItemBean) iterator.next();
                itemBean.setLoading(isFolded);
            }

            if (walletAdapter != null) {
                walletAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * After a successful recovery, closes the dialog, toasts and reloads; the reload also clears
     * the loading rows.
     */
    private void onTransferSuccess() {
        closeDialog();
        showToast(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.transferactivity_BalanceSuccess));
        refreshWallet();
    }

    /**
     * Package-private so BankCardCheckCallback and RetryWithdrawClickListener can submit. It sends
     * the channel type as a string, the password, the amount, and only the destination id that
     * matches channelType, with empty strings in the other slots.
     */
    final void submitWithdraw(boolean needDialog) {
        WalletRequestImpl walletRequest = new WalletRequestImpl(new JsonNetCallback<Object>(WithdrawalActivity.this, Object.class) {
            @Override
            public void onSuccess(Object data) {
                WithdrawalActivity.this.showToast(IxtaNiaApplicationLike.getLanguageString(WithdrawalActivity.this.getContext(), R.string.withdrawalactivity_SubSyccess_Moderated));
                // The screen finishes 1000 ms after the success toast.
                IxtaNiaApplicationLike.postDelayed(() -> WithdrawalActivity.this.finish(), 1000L);
            }

            @Override
            public void onError(String errorMsg, String errorCode) {
                super.onError(errorMsg, errorCode);
            }
        }.setNeedDialog(needDialog));
        walletRequest.submitWithdrawOrder(String.valueOf(channelType),
                password, inputMoney, channelType == 1 ? selectedVirtualId : "",
                channelType == 0 ? selectedBankId : "", channelType == 2 ? selectedMoneyCodeId : "",
                channelType == 3 ? getSelectedC2cWalletId() : "");
    }

    /**
     * Asks the user to bind a phone only when a withdrawal password exists and the form has no
     * phone. Cancel finishes the screen, and the other button opens member update with this screen
     * as "callback". It does nothing before the form loads.
     */
    private void checkPhoneBinding() {
        if (withdrawForm == null) {
            return;
        }
        String phone = withdrawForm.getPhone();
        if (!hasWithdrawPwd || CommonUtils.StringNotNull(phone)) {
            return;
        }
        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.CommonDialog, new CommDialogData(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.withdrawalactivity_BindPhone), IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.withdrawalactivity_BindPhone_title), IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.Share_cancel), IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.Share_GoSetting), v -> closeOnBindPhoneCancel(v), v -> goToMemberUpdate(v)));
    }

    /**
     * Cancel of the phone dialog; closeOnCancel below does the same for the password dialog.
     */
    private void closeOnBindPhoneCancel(View view) {
        finish();
    }

    private void goToMemberUpdate(View view) {
        startClass(R.string.MemberUpdateActivity, IntentUtils.toHashMap(new String[]{"callback", IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.WithdrawalActivity)}));
        finish();
    }

    /**
     * Reads the cached member. Without a withdrawal password, it queues a dialog whose cancel
     * finishes the screen and whose other button opens password setup. Without a cached member,
     * nothing happens.
     */
    private void checkWithdrawPassword() {
        MemberUserInfo userInfo = NetWorkCaCheUtils.getMember();
        if (userInfo != null) {
            hasWithdrawPwd = userInfo.isHasWithdrawPwd();
            if (hasWithdrawPwd) {
                return;
            }
            MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.CommonDialog, new CommDialogData(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.withdrawalactivity_WithdrawalsPassword), IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.withdrawalactivity_WithdrawalsPassword_title), IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.Share_cancel), IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.Share_GoSetting), (view) -> closeOnCancel(view), v -> goToSetPassword(v)));
        }
    }

    private void closeOnCancel(View view) {
        finish();
    }

    /**
     * Does nothing without an amount and a password. Checks then run in this order: money code
     * chosen, password length, remaining free count, daily amount, then the fee check.
     */
    private void validateWithdraw() {
        if (!CommonUtils.StringNotNull(inputMoney) || !CommonUtils.StringNotNull(password)) {
            return;
        }
        if (channelType == 2 && CommonUtils.isEmpty(selectedMoneyCodeId)) {
            showToast(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.withdrawalactivity_MoneyCode_Select));
        } else if (CommonUtils.StringNotNull(password) && password.length() < 6) {
            showToast(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.withdrawalactivity_PasswordIncorrect));
        } else {
            String merchantName = "";
            if (selectedC2cWallet != null && selectedC2cWallet.getPaymentMerchantName() != null) {
                merchantName = selectedC2cWallet.getPaymentMerchantName();
            }
            //（0=银行卡，1=虚拟币，2=二维码）3=C2C用户提现
            if (channelType == 3 && !TextUtils.isEmpty(merchantName) && merchantName.equalsIgnoreCase("KKPAY")) {
                if (kkpayFreeCountLeft <= 0) {
                    showToast(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.withdrawalactivity_NumberRunOut_tomorrowTryAgain));
                } else if (kkpayDailyWithdrawAmount <= 0) {
                    showToast(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.withdrawalactivity_MoneyOverLimit));
                } else {
                    checkWithdrawalFee();
                }
            } else {
                if (freeWithdrawCountLeft <= 0) {
                    showToast(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.withdrawalactivity_NumberRunOut_tomorrowTryAgain));
                } else if (dailyWithdrawAmount <= 0) {
                    showToast(IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.withdrawalactivity_MoneyOverLimit));
                } else {
                    checkWithdrawalFee();
                }
            }
        }
    }

    /**
     * Updates the card and virtual wallet maximums and caches the configs. The section is rebuilt
     * here only while wallet data has not yet arrived.
     */
    private void loadCommonConfigs() {
        new MapiClient(new JsonNetCallback<CommonConfigs>(WithdrawalActivity.this, CommonConfigs.class) {
            @Override
            public void onSuccess(CommonConfigs configs) {
                if (configs != null) {
                    maxBankCardCount = configs.getMaxBankCardCount();
                    maxVirtualWalletCount = configs.getMaxVirtualWalletCount();
                    NetWorkCaCheUtils.setCommonConfigs(configs);
                    if (walletData == null) {
                        updateWalletListByType();
                    }
                }
            }
        }.setNeedDialog(false)).getConfigs();
    }

    /**
     * Asks the server about fees for the typed amount, showing the loading dialog first. Status 0
     * goes ahead without a dialog: bank cards first pass checkBankWithdrawal, and other channels
     * submit directly. Status 1 shows cancel and continue, and continue submits with a dialog. Any
     * other status shows a single-button notice that does not submit.
     */
    private void checkWithdrawalFee() {
        showLoadingDialog();
        new WalletRequestImpl(new JsonNetCallback<WithdrawalCheck>(this, WithdrawalCheck.class) {
            @Override
            public void onError(String errorMsg, String errorCode) {
                super.onError(errorMsg, errorCode);
                closeDialog();
            }

            @Override
            public void onSuccess(WithdrawalCheck data) {
                boolean hasHandlingFees = data.getStatus() == 1;
                if (data.getStatus() == 0) {
                    if (channelType == 0) {
                        checkBankWithdrawal(false);
                    } else {
                        submitWithdraw(false);
                    }
                } else {
                    closeDialog();
                    // The message appends the fee, then the administration fee, joined by the
                    // localized "and" only when both are present.
                    String handlingFees = data.getPoundage();
                    String handlingFees2 = data.getAdministrationFee();
                    SpannableStringUtils builder = new SpannableStringUtils();
                    if (hasHandlingFees) {
                        builder.addText(14, IxtaNiaApplicationLike.getMyColor(R.color.comm_dialog_text), IxtaNiaApplicationLike.getLanguageString(WithdrawalActivity.this.getContext(), R.string.withdrawalactivity_DeductionWithdrawal));
                    } else {
                        builder.addText(14, IxtaNiaApplicationLike.getMyColor(R.color.comm_dialog_text), IxtaNiaApplicationLike.getLanguageString(WithdrawalActivity.this.getContext(), R.string.withdrawalactivity_WithdrawalNotEnough));
                    }
                    if (CommonUtils.StringNotNull(handlingFees)) {
                        builder.addText(14, IxtaNiaApplicationLike.getMyColor(R.color.colorPrimary4), handlingFees);
                    }
                    if (CommonUtils.StringNotNull(handlingFees2)) {
                        if (CommonUtils.StringNotNull(handlingFees)) {
                            builder.addText(14, IxtaNiaApplicationLike.getMyColor(R.color.comm_dialog_text), IxtaNiaApplicationLike.getLanguageString(WithdrawalActivity.this.getContext(), R.string.withdrawalactivity_And));
                        }
                        builder.addText(14, IxtaNiaApplicationLike.getMyColor(R.color.colorPrimary4), handlingFees2);
                    }
                    MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.CommonDialog, new CommDialogData(IxtaNiaApplicationLike.getLanguageString(WithdrawalActivity.this.getContext(), R.string.withdrawalactivity_Insufficient), builder.toSpannableString(), hasHandlingFees ? IxtaNiaApplicationLike.getLanguageString(WithdrawalActivity.this.getContext(), R.string.Share_cancel) : null, hasHandlingFees ? IxtaNiaApplicationLike.getLanguageString(WithdrawalActivity.this.getContext(), R.string.withdrawalactivity_ContinueWithdrawing) : IxtaNiaApplicationLike.getLanguageString(WithdrawalActivity.this.getContext(), R.string.Share_certain), null, view -> onConfirmClick(hasHandlingFees, view)));
                }
            }

            private void onConfirmClick(boolean hasHandlingFees, View view) {
                if (hasHandlingFees) {
                    submitWithdraw(true);
                }
            }
        }.setNeedDialog(false)).checkWithdraw(inputMoney);
    }

    /**
     * Flips the masked state of the field at index and swaps its eye icon, then refocuses the
     * field and moves the cursor to the end. Focus errors are printed, not thrown.
     */
    private void togglePasswordVisible(int index) {
        passwordVisibleFlags[index] = !passwordVisibleFlags[index];
        if (passwordVisibleFlags[index]) {
            passwordVisibleIcons[index].setImageResource(R.drawable.icon_password_gone_grey);
            passwordEditTexts[index].setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            passwordVisibleIcons[index].setImageResource(R.drawable.icon_password_visible_grey);
            passwordEditTexts[index].setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        try {
            passwordEditTexts[index].requestFocus();
            KeyBoardUtils.setCursorRight(passwordEditTexts[index]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills in the balance truncated by an int cast: "1234.99" becomes "1234". Setting the text
     * fires onTextChanged and so rechecks the amount. Without a balance, nothing happens.
     */
    private void fillAllMoney() {
        if (CommonUtils.StringNotNull(centerAmount) && etInputMoney != null) {
            double aDouble = NumberUtils.stringToDouble(centerAmount);  //向下取整
            etInputMoney.setText(String.valueOf((int)aDouble));
            KeyBoardUtils.setCursorRight(etInputMoney);
        }
    }


    /**
     * Runs the bank-card status query; BankCardCheckCallback then submits or, for error 604, asks
     * the user.
     */
    private void checkBankWithdrawal(boolean needDialog) {
        (new WalletRequestImpl(new BankCardCheckCallback(this, this,
                Object.class, needDialog).setNeedDialog(needDialog))).queryOpenBankStatus();
    }

    /**
     * Ignores fast repeat taps and does nothing without a form or a bound phone. For C2C it
     * requests a binding link for the selected merchant: an http link opens in the browser,
     * another string opens the in-app web view through buildDefaultUrl, and a non-string reply
     * toasts an error.
     */
    private void onAddWalletClick() {
        if (!CommonUtils.isFastClick()) {
            if (withdrawForm == null) {
                return;
            }
            if (!CommonUtils.StringNotNull(withdrawForm.getPhone())) {
                return;
            }

            if (channelType == 3) {
                if (selectedC2cWallet == null) {
                    return;
                }
                String paymentMerchantId = selectedC2cWallet.getPaymentMerchantId();
                new WalletRequestImpl(new JsonNetCallback<Object>(this, Object.class) {
                    @Override
                    public void onSuccess(Object data) {
                        if (data instanceof String) {
                            String url = (String) data;
                            if (CommonUtils.isContainsHttp(url)) {
                                IntentUtils.openBrowser(WithdrawalActivity.this, url);
                            } else {
                                String paymentMerchantName = IxtaNiaApplicationLike.getLanguageString(WithdrawalActivity.this.getContext(), R.string.withdrawalactivity_BindCTwoC_String);
                                String strPaymentMerchantName = String.format(paymentMerchantName, selectedC2cWallet.getPaymentMerchantName());
                                WithdrawalActivity.this.startClass(IxtaNiaApplicationLike.getMyString(R.string.WebViewActivity), IntentUtils.toHashMap(new String[]{"title", strPaymentMerchantName, "url", HttpRequestUtil.buildDefaultUrl(url)}));
                            }
                        } else {
                            WithdrawalActivity.this.showToast(IxtaNiaApplicationLike.getLanguageString(WithdrawalActivity.this, R.string.Share_Error));
                        }
                    }
                }.setNeedDialog(true)).bindPaymentMerchant(paymentMerchantId);
            } else {
                // Channel 0 opens the add-card screen and any other channel opens the add-virtual
                // screen; updateAddWalletVisibility keeps the entry hidden for channel 2.
                startClass(channelType == 0 ? R.string.AddBankActivity : R.string.AddVirtualActivity);
            }
        }
    }

    /**
     * One-time setup. It builds the lists before applying any cached wallet, which can show
     * content before any reply arrives. It reads cached configs, attaches this watcher to both
     * fields, and limits the amount to 13 characters with NoZeroStartFilterNumber. It fills the
     * password arrays before checkWithdrawPassword.
     */
    @Override
    public void initData() {
        AndroidBug5497Workaround.assistActivity(this).setNeedStatusBar(false);
        pageTag = IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.Share__withdrawal);
        commTitle.init(pageTag, "", "", R.drawable.icon_help, this);
        initRecyclerViews();
        MyWalletData walletInfo = NetWorkCaCheUtils.getMyWallet();
        if (walletInfo != null) {
            applyWalletData(walletInfo);
            if (mLoadingLayout != null) {
                mLoadingLayout.showContent();
            }
        }
        CommonConfigs commonConfigs = NetWorkCaCheUtils.getCommonConfigs();
        if (commonConfigs != null) {
            maxBankCardCount = commonConfigs.getMaxBankCardCount();
            maxVirtualWalletCount = commonConfigs.getMaxVirtualWalletCount();
        }
        predictColor = IxtaNiaApplicationLike.getMyColor(R.color.withdrawal_predict_money);
        predictColor2 = IxtaNiaApplicationLike.getMyColor(R.color.withdrawal_predict_money2);
        mLoadingLayout.setRetryListener(this);
        etInputMoney.addTextChangedListener(this);
        etWithdrawalPsd.addTextChangedListener(this);
        etInputMoney.setFilters(new InputFilter[]{new NoZeroStartFilterNumber(), new InputFilter.LengthFilter(13)});
        etInputMoney.setCleanDrawable(IxtaNiaApplicationLike.getMyDrawable(R.drawable.icon_clear_wallet_input));
        etWithdrawalPsd.setCleanDrawable(IxtaNiaApplicationLike.getMyDrawable(R.drawable.icon_change_input_clear));
        etWithdrawalPsd.setMyFocusChangeListener(this);
        passwordEditTexts = new CleanEditTextView[]{etWithdrawalPsd};
        passwordVisibleIcons = new ImageView[]{ivPasswordVisible};
        checkWithdrawPassword();
    }

    /**
     * One load round: the wallet and form requests run independently, followed by the configs and
     * activity info requests. The wallet request shows a dialog only when wallet and form are both
     * already present. Errors show the error view only while one of them is still missing.
     */
    @Override
    public void loadData(boolean isRefresh, boolean needDialog) {
        new MapiClient(new JsonNetCallback<MyWalletData>(this, MyWalletData.class) {
            @Override
            public void onSuccess(MyWalletData data) {
                if (data != null) {
                    walletLoaded = true;
                    applyWalletData(data);
                    NetWorkCaCheUtils.setMyWallet(data);
                    checkLoadingComplete();
                } else {
                    walletLoaded = false;
                    if (mLoadingLayout != null) {
                        mLoadingLayout.showError();
                    }
                }

            }

            @Override
            public void onAfter(int errorCode) {
                super.onAfter(errorCode);
                setProjectsLoading(false);
            }

            @Override
            public void onError(String errorMsg, String errorCode) {
                walletLoaded = false;
                if (walletData == null || withdrawForm == null) {
                    if (mLoadingLayout != null) {
                        mLoadingLayout.showError();
                    }
                } else {
                    super.onError(errorMsg, errorCode);
                }

            }
        }.setNeedDialog(walletData != null && withdrawForm != null)).getMyWallet();
        (new WalletRequestImpl(new JsonNetCallback<WithdrawForm>(this, WithdrawForm.class) {
            @Override
            public void onSuccess(WithdrawForm entity) {
                if (entity != null) {
                    withdrawForm = entity;
                    formLoaded = true;
                    // C2C state is dropped and the index reset so the new form's merchants are
                    // rebuilt from the first one.
                    if (c2cWalletList != null && c2cWalletList.size() > 0) {
                        c2cWalletList.clear();
                        c2cWalletList = null;
                    }

                    if (selectedC2cWallet != null) {
                        selectedC2cWallet = null;
                    }

                    selectedC2cIndex = 0;
                    // applyWithdrawForm sets the limits that updateWalletListByType uses in its
                    // hints. updateChannels then picks the first open channel and rebuilds again,
                    // before the phone check and the loading check.
                    applyWithdrawForm();
                    updateWalletListByType();
                    updateChannels();
                    checkPhoneBinding();
                    checkLoadingComplete();
                } else {
                    formLoaded = false;
                    if (mLoadingLayout != null) {
                        mLoadingLayout.showError();
                    }
                }

            }

            @Override
            public void onError(String errorMsg, String errorCode) {
                super.onError(errorMsg, errorCode);
                formLoaded = false;
                if (mLoadingLayout != null && (walletData == null || withdrawForm == null)) {
                    mLoadingLayout.showError();
                }

            }
        }.setNeedDialog(false))).getWithdrawForm();
        loadCommonConfigs();

        // onFailure shows the floating view for the given league id and type when getShowFormAct()
        // is 0; onSuccess hides it.
        loadIndexActInfo(new DualCallback<IndexActInfo>() {
            @Override
            public void onFailure(@Nullable IndexActInfo item) {
                if (worldCupFloatView != null) {
                    if (item.getShowFormAct() == 0) {
                        worldCupFloatView.setUrl(item.getGoLeagueId(), item.getGoLeagueType());
                        worldCupFloatView.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onSuccess(@Nullable IndexActInfo item) {
                worldCupFloatView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Clearing both flags makes the next round wait for both replies again.
     */
    private void checkLoadingComplete() {
        if (walletLoaded && formLoaded) {
            if (mLoadingLayout != null) {
                mLoadingLayout.showContent();
            }
            walletLoaded = false;
            formLoaded = false;
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdrawal;
    }

    /**
     * The retry button shows loading and reloads; tv_function opens the withdrawal tutorial page
     * in a web view.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.retry_button:
                if (mLoadingLayout != null) {
                    mLoadingLayout.showLoading();
                }
                refreshWallet();
                break;
            case R.id.tv_function:
                openWebViewNoParams(HttpRequestUtil.buildDefaultUrl("/#/withdrawal_tutorial"),
                        IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.Share__withdrawal), true);
                break;
            default:
                break;
        }
    }

    private void refreshWallet() {
        loadData(true, false);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Rereads both fields whatever changed, sizes the amount text at 14 dp when empty and 24 dp
     * otherwise, then rechecks everything through updateInputTips.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        inputMoney = etInputMoney.getText().toString();
        if (inputMoney.length() == 0) {
            etInputMoney.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        } else {
            etInputMoney.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
        }
        password = etWithdrawalPsd.getText().toString();
        updateInputTips();
    }

    /**
     * Gaining focus rechecks the eye icon. Losing focus hides the icon whose index is the view's
     * numeric tag; a missing or non-numeric tag is ignored.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            updatePasswordClearIcon();
        } else {
            if (view != null && view.getTag() != null) {
                String tag = (String) view.getTag();
                if (NumberUtils.isNumeric(tag)) {
                    int index = NumberUtils.stringToInt(tag);
                    passwordVisibleIcons[index].setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Butter Knife routes these taps; the eye icon always toggles field 0.
     */
    @OnClick({R.id.iv_refresh_all_money, R.id.tv_recovery_all, R.id.tv_input_all_money, R.id.ll_click_add_wallet,
            R.id.sl_withdrawal, R.id.iv_password_visible, R.id.tv_click_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_refresh_all_money:
                refreshAllMoney();
                break;
            case R.id.tv_recovery_all:
                recoverAllMoney();
                break;
            case R.id.tv_input_all_money:
                fillAllMoney();
                break;
            case R.id.ll_click_add_wallet:
                onAddWalletClick();
                break;
            case R.id.sl_withdrawal:
                validateWithdraw();
                break;
            case R.id.iv_password_visible:
                togglePasswordVisible(0);
                break;
            case R.id.tv_click_service:
                startServiceActivity();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        onPageEnd(pageTag);
    }

    /**
     * Reloads on every resume, so changes made on screens opened from here show on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        onPageStart(pageTag);
        refreshWallet();
    }

    /**
     * Called by the money code adapter, which received this as its MessageListener; empty data is
     * ignored. It opens the add-money-code screen with Reupload "8" and the data, after the
     * chick_touch_anim delay.
     */
    @Override
    public void onAlert(String data) {
        if (CommonUtils.StringNotNull(data)) {
            HashMap extras = new HashMap();
            extras.put("Reupload", "8");
            extras.put("data", data);
            IxtaNiaApplicationLike.postDelayed(() -> openAddMoneyCodeWithReupload(extras), IxtaNiaApplicationLike.getMyInteger(R.integer.chick_touch_anim));
        }

    }

    /**
     * Same as onAlert but without the Reupload extra and without the empty check.
     */
    @Override
    public void onWarning(String data) {
        HashMap extras = new HashMap();
        extras.put("data", data);
        IxtaNiaApplicationLike.postDelayed(() -> openAddMoneyCodeWithData(extras), IxtaNiaApplicationLike.getMyInteger(R.integer.chick_touch_anim));
    }

    /**
     * Both openers use request code 0x4b1, so a returned result cannot be told apart by code.
     */
    private void openAddMoneyCodeWithReupload(HashMap data) {
        startClassForResult(IxtaNiaApplicationLike.getMyString(R.string.AddMoneyCodeActivity), data, 0x4b1);
    }

    private void openAddMoneyCodeWithData(HashMap data) {
        startClassForResult(IxtaNiaApplicationLike.getMyString(R.string.AddMoneyCodeActivity), data, 0x4b1);
    }

}
