/*
 * Runs app-wide dialog display through one singleton. Callers enqueue a string key, an integer
 * level and a data object with putDialog, and the manager shows one tracked dialog at a time on
 * the activity MyActivityManager reports as current; a loading dialog may sit on top of it. The
 * queue is three static parallel lists. checkCatchDialog picks level-one entries first and
 * otherwise the head, then showCurrentDialog builds the matching dialog class and registers this
 * manager as its dismiss listener. Each dismissal clears currentDialog and calls checkDialog
 * again, so the queue drains one dialog per dismissal. When no suitable activity exists, entries
 * wait and a re-check is posted through a Handler, which needs a thread with a Looper.
 */
package com.ixtania.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;

import com.ixtania.base.ActivityBase;
import com.ixtania.base.DialogCommBase;
import com.ixtania.base.LoadingDialog;
import com.ixtania.bean.AutoBetHistoryDialogData;
import com.ixtania.bean.ChatRoomLimitData;
import com.ixtania.bean.CommDialogData;
import com.ixtania.bean.CommonInputDialogData;
import com.ixtania.bean.GameRankRecordDialogData;
import com.ixtania.bean.GameSendGoldDialogData;
import com.ixtania.bean.GameUrlStatusBean;
import com.ixtania.bean.LoadingDialogData;
import com.ixtania.bean.MatchRecommendDialogData;
import com.ixtania.bean.MsgNoticeData;
import com.ixtania.bean.NoticeDialogData;
import com.ixtania.bean.SelectBankDialogData;
import com.ixtania.bean.SelectReasonDialogData;
import com.ixtania.bean.SelectWalletDialogData;
import com.ixtania.bean.SimpleDialogData;
import com.ixtania.bean.SliderValidationDialogData;
import com.ixtania.bean.SportBetDialogData;
import com.ixtania.bean.SportBetFinishDialogData;
import com.ixtania.bean.UpdateDate;
import com.ixtania.interfaces.ActivityHost;
import com.ixtania.mydialog.AutoBetExceedLimitDialog;
import com.ixtania.mydialog.AutoBetHistoryDialog;
import com.ixtania.mydialog.BankOrderTipsDialog;
import com.ixtania.mydialog.CommonDialog;
import com.ixtania.mydialog.CommonInputDialog;
import com.ixtania.mydialog.GameLastRankAwardDialog;
import com.ixtania.mydialog.GameOwnGoldDialog;
import com.ixtania.mydialog.GameRankRecordDialog;
import com.ixtania.mydialog.GameRankRuleDialog;
import com.ixtania.mydialog.GameSendGoldDialog;
import com.ixtania.mydialog.MatchRecommendDialog;
import com.ixtania.mydialog.MsgNoticeDialog;
import com.ixtania.mydialog.NoticeDialog;
import com.ixtania.mydialog.SelectBankDialog;
import com.ixtania.mydialog.SelectReasonDialog;
import com.ixtania.mydialog.SelectWalletDialog;
import com.ixtania.mydialog.SimpleDialog;
import com.ixtania.mydialog.SliderValidationDialog;
import com.ixtania.mydialog.SportBetDialog;
import com.ixtania.mydialog.SportBetFinishDialog;
import com.ixtania.mydialog.VideoLandInputDialog;
import com.ixtania.present.LiveVideoController;
import com.ixtania.redpacketrain.RedPacketActEndDialog;
import com.ixtania.redpacketrain.RedPacketReceiveDialog;
import com.ixtania.redpacketrain.RedPacketResult;
import com.ixtania.ui.activity.AddBankActivity;
import com.ixtania.ui.activity.AddVirtualActivity;
import com.ixtania.ui.activity.BankOrderActivity;
import com.ixtania.ui.activity.ChampionDetailActivity;
import com.ixtania.ui.activity.DepositActivity;
import com.ixtania.ui.activity.EmailVerifyActivity;
import com.ixtania.ui.activity.LoginActivity;
import com.ixtania.ui.activity.MainActivity;
import com.ixtania.ui.activity.MatchDetailActivity;
import com.ixtania.ui.activity.SmsVerifyActivity;
import com.ixtania.ui.activity.StartActivity;
import com.ixtania.ui.activity.TransferActivity;
import com.ixtania.ui.activity.VirtualOrderActivity;
import com.ixtania.ui.activity.WXOrderActivity;
import com.ixtania.ui.activity.YYSportActivity;
import com.ixtania.ui.activity.ZFBOrderActivity;
import com.ixtania.utils.update.utils.AppUpdateUtils;
import com.ixtania.widgets.GameUrlStatusDialog;
import com.ixtania.widgets.UpdateDialog;

import java.util.ArrayList;

public class MyDialogManager implements DialogInterface.OnDismissListener {

    /**
     * Holder idiom: the JVM initializes INSTANCE lazily and thread-safely on the first getManager
     * call.
     */
    private static class MyDialogManagerHolder {
        private static final MyDialogManager INSTANCE = new MyDialogManager();
    }

    private MyDialogManager() {
    }

    public static MyDialogManager getManager() {
        return MyDialogManagerHolder.INSTANCE;
    }

    /**
     * Priority levels. Only ONE gets special handling: it preempts other dialogs in
     * checkCatchDialog. showCurrentDialog drops any level at or below zero, so the value-0
     * constant can never display.
     */
    public enum LEVEL_TYPE {
        占位(0),ONE(1),TWO(2),THREE(3),FOUR(4),FIVE(5);
        public Integer value;
        LEVEL_TYPE(Integer value) {
            this.value = value;
        }
    }

    /**
     * Queue keys are the dialogs' simple class names, so a live dialog's class can be compared
     * against a key. In expression context these fields shadow the same-named types, so
     * LoadingDialog.equals(...) compares strings.
     */
    public static final String UpdateDialog = UpdateDialog.class.getSimpleName();
    public static final String GameUrlStatusDialog = GameUrlStatusDialog.class.getSimpleName();
    public static final String CommonDialog = CommonDialog.class.getSimpleName();
    public static final String CommonInputDialog = CommonInputDialog.class.getSimpleName();
    public static final String LoadingDialog = LoadingDialog.class.getSimpleName();
    public static final String MsgNoticeDialog = MsgNoticeDialog.class.getSimpleName();
    public static final String NoticeDialog = NoticeDialog.class.getSimpleName();
    public static final String SliderValidationDialog = SliderValidationDialog.class.getSimpleName();
    public static final String SimpleDialog = SimpleDialog.class.getSimpleName();
    public static final String SelectWalletDialog = SelectWalletDialog.class.getSimpleName();
    public static final String SelectBankDialog = SelectBankDialog.class.getSimpleName();
    public static final String BankOrderTipsDialog = BankOrderTipsDialog.class.getSimpleName();
    public static final String SportBetDialog = SportBetDialog.class.getSimpleName();
    public static final String SportBetFinishDialog = SportBetFinishDialog.class.getSimpleName();
    public static final String MatchRecommendDialog = MatchRecommendDialog.class.getSimpleName();
    public static final String VideoLandInputDialog = VideoLandInputDialog.class.getSimpleName();
    public static final String GameRankRuleDialog = GameRankRuleDialog.class.getSimpleName();
    public static final String GameRankRecordDialog = GameRankRecordDialog.class.getSimpleName();
    public static final String GameLastRankAwardDialog = GameLastRankAwardDialog.class.getSimpleName();
    public static final String GameSendGoldDialog = GameSendGoldDialog.class.getSimpleName();
    public static final String GameOwnGoldDialog = GameOwnGoldDialog.class.getSimpleName();
    public static final String AutoBetHistoryDialog = AutoBetHistoryDialog.class.getSimpleName();
    public static final String AutoBetExceedLimitDialog = AutoBetExceedLimitDialog.class.getSimpleName();
    public static final String RedPacketReceiveDialog = RedPacketReceiveDialog.class.getSimpleName();
    public static final String RedPacketActEndDialog = RedPacketActEndDialog.class.getSimpleName();

    public static final String SelectReasonDialog = SelectReasonDialog.class.getSimpleName();

    /**
     * Kept apart from currentDialog so a loading spinner can cover the tracked dialog without
     * replacing it.
     */
    public LoadingDialog loadingDialog;
    /**
     * The one dialog the queue treats as active. Dismissal clears it, and checkCatchDialog
     * inspects it before showing the next entry.
     */
    public DialogCommBase currentDialog;

    /**
     * Parallel queue: index i of levels, dialogs and dialogData together form one entry.
     * checkCatchDialog refuses to run if the sizes differ, so every add or remove must touch all
     * three lists.
     */
    private static ArrayList<Integer> levels = new ArrayList<>();
    private static ArrayList<String> dialogs = new ArrayList<>();
    private static ArrayList<Object> dialogData = new ArrayList<>();
    /**
     * When positive, each checkDialog run only reposts itself after this many milliseconds,
     * pausing the queue. initAllDialog resets it to zero.
     */
    public static long delayMillis = 0L;
    public static final long RELEASE_DELAY_MILLIS = 2000L;

    /* 判断栈中是否有待显示的弹窗, 需要显示则显示 */
    private void checkCatchDialog() {
        // Bails out on an empty or mismatched queue without rescheduling, so a later putDialog or
        // dismissal has to restart processing.
        if (!CommonUtils.ListNotNull(levels) || !CommonUtils.ListNotNull(dialogs) || !CommonUtils.ListNotNull(dialogData) || levels.size() != dialogs.size() || dialogs.size() != dialogData.size())
            return;
        if (levels.contains(LEVEL_TYPE.ONE.value)) {
            /* 优先显示 level = 1 的弹窗 */
            if (currentDialog != null && currentDialog.isShowing()) {
                // A live level-one dialog is never preempted, not even by another level-one entry;
                // the newcomer waits for the dismissal callback.
                if (currentDialog.level == LEVEL_TYPE.ONE.value) {
                    Activity activity = currentDialog.getActivity();
                    if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                        return;
                    }
                }
                // The listener is detached first so onDismiss won't null currentDialog or re-enter
                // checkDialog during the switch. The preempted dialog is not put back in the
                // queue.
                currentDialog.setOnDismissListener(null);
                currentDialog.dismiss();
            }
            // Among several level-one entries the earliest queued wins, e.g. levels [2,1,1] picks
            // index 1.
            int index = levels.indexOf(LEVEL_TYPE.ONE.value);
            ActivityBase activity = getCurrentActivity();
            // The entry stays queued in its original position while there is no live activity or
            // StartActivity is on top.
            if (activity == null || activity instanceof StartActivity) {
                loadDelayed();
                return;
            }
            // The entry leaves all three lists at the same index before showCurrentDialog runs;
            // that method re-adds it at the tail if it must wait.
            showCurrentDialog(dialogs.remove(index), levels.remove(index), dialogData.remove(index), activity);
        } else {
            // With no level-one entry the queue is first-in first-out and waits while
            // currentDialog occupies the screen.
            if (currentDialog != null) {
                Context context = currentDialog.getMyContext();
                // A dialog whose host activity is gone counts as stale. A non-level-one reference
                // is dropped and the check repeats in one second, so a stale dialog costs one
                // retry cycle before the head is shown.
                if (!(context instanceof Activity) || ((Activity) context).isDestroyed() || ((Activity) context).isFinishing()) {
                    if (currentDialog.level != LEVEL_TYPE.ONE.value) {
                        currentDialog = null;
                    }
                    loadDelayed();
                    return;
                }
                // Same treatment for a tracked dialog that is no longer showing.
                if (!currentDialog.isShowing()) {
                    if (currentDialog.level != LEVEL_TYPE.ONE.value) {
                        currentDialog = null;
                    }
                    loadDelayed();
                    return;
                }
                // Only a queued loading dialog may open over a visible tracked dialog. Example:
                // with a CommonDialog showing, a LoadingDialog head is shown on top, while a
                // NoticeDialog head is retried in one second.
                if (!LoadingDialog.equals(dialogs.get(0))) {
                    loadDelayed();
                    return;
                }
            }
            ActivityBase activity = getCurrentActivity();
            if (activity == null || activity instanceof StartActivity) {
                loadDelayed();
                return;
            }
            showCurrentDialog(dialogs.remove(0), levels.remove(0), dialogData.remove(0), activity);
        }
    }

    /**
     * Returns true when dialogName should not be queued. Loading and message-notice names skip
     * de-duplication, as does any request while a MsgNoticeDialog is current. Otherwise a name
     * already queued or already showing is rejected. Example: CommonDialog queued and nothing
     * showing gives getDialogNameOnlyOne("CommonDialog", "") false, so this returns true and the
     * request is refused.
     */
    private boolean checkDialogOnlyOne(String dialogName) {
        if (dialogs.contains(dialogName) || getDialogNameOnlyOne(dialogName, getCurrentDialogName())) {
            return !getDialogNameOnlyOne(dialogName, getCurrentDialogName());
        }
        return dialogName.equals(getCurrentDialogName());
    }

    /**
     * True if any argument passing StringNotNull equals the LoadingDialog or MsgNoticeDialog key;
     * a null or empty array gives false.
     */
    private boolean getDialogNameOnlyOne(String... names) {
        boolean isMatch = false;
        if (names != null && names.length > 0) {
            for (String item : names) {
                if (CommonUtils.StringNotNull(item)) {
                    if (LoadingDialog.equals(item) || MsgNoticeDialog.equals(item)) {
                        isMatch = true;
                    }
                }
            }
        }
        return isMatch;
    }

    /**
     * Fixed one-second retry. new Handler() binds to the calling thread's Looper, so checkDialog
     * later runs on that same thread.
     */
    private void loadDelayed() {
        new Handler().postDelayed(this::checkDialog, 1000);
    }

    /**
     * Re-queues a deferred entry at the tail, so it falls behind anything queued meanwhile.
     */
    private void resetData(String key, int level, Object data) {
        dialogs.add(key);
        levels.add(level);
        dialogData.add(data);
    }

    /**
     * Builds and shows the dialog for key, stores it in currentDialog (loadingDialog for loading
     * requests) and registers onDismiss. When the activity doesn't fit, some keys re-queue and
     * retry. Others are discarded: game-URL status, message notice, slider validation, wallet,
     * bank, bet, recommendation, land-input and reason dialogs.
     */
    private void showCurrentDialog(String key, int level, Object data, ActivityBase activity) {
        // The caller already removed the entry, so returning here discards it for good.
        if (!CommonUtils.StringNotNull(key) || data == null || level <= 0)
            return;
        // The activity may die between lookup and display; the entry is put back and retried.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            resetData(key, level, data);
            loadDelayed();
            return;
        }
        if (key.equals(UpdateDialog)) {
            if (activity instanceof StartActivity) {
                resetData(key, level, data);
                loadDelayed();
                return;
            }
            AppUpdateUtils updateUtils = new AppUpdateUtils(activity);
            try {
                // startUpdate may return null, leaving nothing tracked. An exception is printed
                // and the entry is lost rather than retried.
                currentDialog = updateUtils.startUpdate((UpdateDate) data);
                if (currentDialog != null) {
                    currentDialog.addOnDismissListener(this);
                    currentDialog.setLevel(level);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (key.equals(GameUrlStatusDialog)) {
            // Requires an ActivityHost; otherwise the entry is dropped, whereas CommonInputDialog
            // below re-queues.
            if (activity instanceof ActivityHost) {
                currentDialog = new GameUrlStatusDialog(activity);
                currentDialog.addOnDismissListener(this);
                currentDialog.setLevel(level);
                ((GameUrlStatusDialog) currentDialog).showDialog((GameUrlStatusBean) data);
            }
        } else if (key.equals(CommonInputDialog)) {
            if (activity instanceof ActivityHost) {
                currentDialog = new CommonInputDialog((ActivityHost) activity);
                currentDialog.addOnDismissListener(this);
                currentDialog.setLevel(level);
                ((CommonInputDialog) currentDialog).setData((CommonInputDialogData) data);
            } else {
                resetData(key, level, data);
                loadDelayed();
            }
        } else if (key.equals(CommonDialog)) {
            if (activity instanceof ActivityHost) {
                // data must be a CommDialogData. Any other type throws ClassCastException, which
                // checkDialog catches and prints, so the entry is lost.
                currentDialog = new CommonDialog((ActivityHost) activity).setData((CommDialogData) data);
                currentDialog.addOnDismissListener(this);
                currentDialog.setLevel(level);
            } else {
                resetData(key, level, data);
                loadDelayed();
            }
        } else if (key.equals(LoadingDialog)) {
            if (data instanceof LoadingDialogData) {
                LoadingDialogData loadingData = (LoadingDialogData) data;
                // Appears only on the activity that asked for it; if that activity is no longer
                // current, the request is dropped. The result goes into loadingDialog, leaving
                // currentDialog untouched.
                if (loadingData.context != null && loadingData.context.equals(activity)) {
                    loadingDialog = new LoadingDialog(activity);
                    loadingDialog.setCanceledOnTouchOutside(loadingData.cancel);
                    loadingDialog.addOnDismissListener(this);
                    loadingDialog.setLevel(level);
                    loadingDialog.showLoading(loadingData.msg, loadingData.isDelayedLoading, loadingData.callbackBase);
                }
            }
        } else if (key.equals(MsgNoticeDialog)) {
            // Shown only on MainActivity; on any other activity the notice is discarded.
            if (activity instanceof MainActivity) {
                currentDialog = new MsgNoticeDialog((ActivityHost) activity).showNotice((MsgNoticeData) data);
                currentDialog.addOnDismissListener(this);
                currentDialog.setLevel(level);
            }
        } else if (key.equals(NoticeDialog)) {
            /* 仅在首页显示, 否则稍后重试 */
            boolean retryLater = true;
            if (activity instanceof MainActivity) {
                // Being on MainActivity is not enough: the home tab must be current, so switching
                // tabs keeps the notice waiting in one-second cycles.
                if (((MainActivity) activity).currentTab == MainActivity.TAB_HOME) {
                    currentDialog = new NoticeDialog((ActivityHost) activity).showNotices((NoticeDialogData) data);
                    currentDialog.addOnDismissListener(this);
                    currentDialog.setLevel(level);
                    retryLater = false;
                }
            }
            if (retryLater) {
                resetData(key, level, data);
                loadDelayed();
            }
        } else if (key.equals(SliderValidationDialog)) {
            // Outside the login and verification activities the entry is discarded.
            if (activity instanceof LoginActivity || activity instanceof SmsVerifyActivity || activity instanceof EmailVerifyActivity) {
                currentDialog = new SliderValidationDialog((ActivityHost) activity).show((SliderValidationDialogData) data);
                currentDialog.addOnDismissListener(this);
                currentDialog.setLevel(level);
            }
        } else if (key.equals(SimpleDialog)) {
            // No activity-type check, since SimpleDialog takes any ActivityBase.
            currentDialog = new SimpleDialog(activity);
            currentDialog.addOnDismissListener(this);
            currentDialog.setLevel(level);
            ((SimpleDialog) currentDialog).showSimple((SimpleDialogData) data);
        } else if (key.equals(SelectWalletDialog)) {
            if (activity instanceof TransferActivity) {
                currentDialog = new SelectWalletDialog((ActivityHost) activity);
                currentDialog.addOnDismissListener(this);
                currentDialog.setLevel(level);
                ((SelectWalletDialog) currentDialog).showWallets((SelectWalletDialogData) data);
            }
        } else if (key.equals(SelectBankDialog)) {
            if (activity instanceof DepositActivity || activity instanceof AddBankActivity || activity instanceof AddVirtualActivity) {
                currentDialog = new SelectBankDialog((ActivityHost) activity);
                currentDialog.addOnDismissListener(this);
                currentDialog.setLevel(level);
                ((SelectBankDialog) currentDialog).showBankList((SelectBankDialogData) data);
            }
        } else if (key.equals(BankOrderTipsDialog)) {
            if (activity instanceof BankOrderActivity || activity instanceof ZFBOrderActivity || activity instanceof WXOrderActivity) {
                currentDialog = new BankOrderTipsDialog((ActivityHost) activity);
                currentDialog.addOnDismissListener(this);
                currentDialog.setLevel(level);
                // The tips variant follows the host: 0 for BankOrderActivity, 1 for
                // ZFBOrderActivity, 2 for WXOrderActivity.
                if (activity instanceof BankOrderActivity) {
                    ((BankOrderTipsDialog) currentDialog).showTips(0);
                } else if (activity instanceof ZFBOrderActivity) {
                    ((BankOrderTipsDialog) currentDialog).showTips(1);
                } else if (activity instanceof WXOrderActivity) {
                    ((BankOrderTipsDialog) currentDialog).showTips(2);
                }
            }
        } else if (key.equals(SportBetDialog)) {
            if (activity instanceof YYSportActivity || activity instanceof MatchDetailActivity || activity instanceof ChampionDetailActivity) {
                // Orientation is locked before the bet dialog opens; onDismiss re-enables it after
                // every dismissal.
                LiveVideoController.getInstance().disableOrientation();
                currentDialog = new SportBetDialog((ActivityHost) activity);
                currentDialog.addOnDismissListener(this);
                currentDialog.setLevel(level);
                ((SportBetDialog) currentDialog).showForBet((SportBetDialogData) data);
            }
        } else if (key.equals(SportBetFinishDialog)) {
            // Unlike SportBetDialog, this has no activity check, and the activity is cast straight
            // to ActivityHost.
            LiveVideoController.getInstance().disableOrientation();
            currentDialog = new SportBetFinishDialog((ActivityHost) activity);
            currentDialog.addOnDismissListener(this);
            currentDialog.setLevel(level);
            ((SportBetFinishDialog) currentDialog).bindData((SportBetFinishDialogData) data);
        } else if (key.equals(MatchRecommendDialog)) {
            if (activity instanceof MatchDetailActivity) {
                currentDialog = new MatchRecommendDialog((ActivityHost) activity);
                currentDialog.addOnDismissListener(this);
                currentDialog.setLevel(level);
                ((MatchRecommendDialog) currentDialog).showRecommend((MatchRecommendDialogData) data);
            }
        } else if (key.equals(VideoLandInputDialog)) {
            if (activity instanceof MatchDetailActivity) {
                currentDialog = new VideoLandInputDialog((ActivityHost) activity);
                currentDialog.addOnDismissListener(this);
                currentDialog.setLevel(level);
                ((VideoLandInputDialog) currentDialog).showWithLimit((ChatRoomLimitData) data);
            }
        } else if (key.equals(AutoBetHistoryDialog)) {
            // Shown only when no dialog is tracked; otherwise re-queued for a later cycle.
            if (currentDialog == null) {
                currentDialog = new AutoBetHistoryDialog((ActivityHost) activity);
                currentDialog.addOnDismissListener(this);
                currentDialog.setLevel(level);
                ((AutoBetHistoryDialog) currentDialog).setDataAndShow((AutoBetHistoryDialogData) data);
            } else {
                resetData(key, level, data);
                loadDelayed();
            }
        } else if (key.equals(AutoBetExceedLimitDialog)) {
            // Same gating as AutoBetHistoryDialog; this dialog reads its data as
            // SelectBankDialogData.
            if (currentDialog == null) {
                currentDialog = new AutoBetExceedLimitDialog((ActivityHost) activity);
                currentDialog.addOnDismissListener(this);
                currentDialog.setLevel(level);
                ((AutoBetExceedLimitDialog) currentDialog).showLimitMessage((SelectBankDialogData) data);
            } else {
                resetData(key, level, data);
                loadDelayed();
            }
        } else if (key.equals(GameRankRuleDialog)) {
            // The game-rank, gold and red-packet dialogs below skip activity checks and cast the
            // host directly; the rule and own-gold dialogs take a String as data.
            currentDialog = new GameRankRuleDialog((ActivityHost) activity);
            currentDialog.addOnDismissListener(this);
            currentDialog.setLevel(level);
            ((GameRankRuleDialog) currentDialog).showRule((String) data);
        } else if (key.equals(GameRankRecordDialog)) {
            currentDialog = new GameRankRecordDialog((ActivityHost) activity);
            currentDialog.addOnDismissListener(this);
            currentDialog.setLevel(level);
            ((GameRankRecordDialog) currentDialog).showRecords((GameRankRecordDialogData) data);
        } else if (key.equals(GameLastRankAwardDialog)) {
            currentDialog = new GameLastRankAwardDialog((ActivityHost) activity);
            currentDialog.addOnDismissListener(this);
            currentDialog.setLevel(level);
            ((GameLastRankAwardDialog) currentDialog).showRankAward((GameRankRecordDialogData) data);
        } else if (key.equals(GameSendGoldDialog)) {
            currentDialog = new GameSendGoldDialog((ActivityHost) activity);
            currentDialog.addOnDismissListener(this);
            currentDialog.setLevel(level);
            ((GameSendGoldDialog) currentDialog).showTip((GameSendGoldDialogData) data);
        } else if (key.equals(GameOwnGoldDialog)) {
            currentDialog = new GameOwnGoldDialog((ActivityHost) activity);
            currentDialog.addOnDismissListener(this);
            currentDialog.setLevel(level);
            ((GameOwnGoldDialog) currentDialog).showWithGold((String) data);
        } else if (key.equals(RedPacketReceiveDialog)) {
            currentDialog = new RedPacketReceiveDialog((ActivityHost) activity);
            currentDialog.addOnDismissListener(this);
            currentDialog.setLevel(level);
            ((RedPacketReceiveDialog) currentDialog).showResult((RedPacketResult) data);
        } else if (key.equals(RedPacketActEndDialog)) {
            currentDialog = new RedPacketActEndDialog((ActivityHost) activity);
            currentDialog.addOnDismissListener(this);
            currentDialog.setLevel(level);
            ((RedPacketActEndDialog) currentDialog).showResult((RedPacketResult) data);
        } else if (key.equals(SelectReasonDialog)) {
            // Only these three hosts are allowed; on any other activity the entry is discarded.
            if (activity instanceof DepositActivity || activity instanceof MainActivity || activity instanceof VirtualOrderActivity) {
                currentDialog = new SelectReasonDialog((ActivityHost) activity);
                currentDialog.addOnDismissListener(this);
                currentDialog.setLevel(level);
                ((SelectReasonDialog) currentDialog).showReasons((SelectReasonDialogData) data);
            }
        }
    }

    /**
     * Empty string when nothing is tracked or showing, so it never matches a queue key.
     */
    private String getCurrentDialogName() {
        return (currentDialog != null && currentDialog.isShowing()) ? currentDialog.getClass().getSimpleName() : "";
    }

    /**
     * Filters the activity manager's top activity so callers get either a live activity or null.
     */
    public ActivityBase getCurrentActivity() {
        ActivityBase activity = MyActivityManager.getActivityManager().getCurrentActivity();
        return (activity == null || activity.isDestroyed() || activity.isFinishing()) ? null : activity;
    }

    /**
     * Closes the tracked dialog when it belongs to the given activity. The dismissal goes through
     * onDismiss, which clears currentDialog and restarts the queue; loadingDialog is not handled
     * here.
     */
    public void checkDestroy(Activity activity) {
        if (currentDialog != null && currentDialog.isShowing()) {
            Context context = currentDialog.getMyContext();
            if (activity != null && activity.equals(context)) {
                if (currentDialog != null && currentDialog.isShowing()) {
                    currentDialog.dismiss();
                }
            }
        }
    }

    /**
     * Re-entry point for putDialog, onDismiss and every delayed retry. While delayMillis stays
     * positive it only reschedules itself. Exceptions thrown while building dialogs are printed
     * and swallowed.
     */
    public void checkDialog() {
        try {
            if (delayMillis > 0) {
                loadDelayed(delayMillis);
            } else {
                checkCatchDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only when the slider dialog is the tracked, visible one.
     */
    public void disMissSliderValidationDialog() {
        if (currentDialog != null && currentDialog.isShowing() && currentDialog instanceof SliderValidationDialog) {
            currentDialog.dismiss();
        }
    }

    /**
     * These accessors return the tracked dialog only while it is showing and of the requested
     * type, else null.
     */
    public CommonDialog getCommonDialog() {
        return (currentDialog != null && currentDialog.isShowing() && currentDialog instanceof CommonDialog) ? (CommonDialog) currentDialog : null;
    }

    public SportBetDialog getSportBetDialog() {
        return (currentDialog != null && currentDialog.isShowing() && currentDialog instanceof SportBetDialog) ? (SportBetDialog) currentDialog : null;
    }

    public UpdateDialog getUpdateDialog() {
        return (currentDialog != null && currentDialog.isShowing() && currentDialog instanceof UpdateDialog) ? (UpdateDialog) currentDialog : null;
    }

    /**
     * Caller-chosen delay; putDialog passes 200 ms and checkDialog passes delayMillis.
     */
    public void loadDelayed(long delay) {
        new Handler().postDelayed(this::checkDialog, delay);
    }

    /**
     * Unlike getCurrentDialogName, this ignores whether currentDialog is showing, and it never
     * looks at loadingDialog.
     */
    public boolean hasDialog(Class clazz) {
        // A tracked dialog of the same class counts; otherwise the queue is consulted.
        if (currentDialog != null && currentDialog.getClass().getSimpleName().equals(clazz.getSimpleName()))
            return true;
        return CommonUtils.ListNotNull(dialogs) && dialogs.contains(clazz.getSimpleName());
    }

    /**
     * Entry point for requesting a dialog. Level, key and data are appended as one queue entry,
     * and processing starts at once.
     */
    public void putDialog(Integer level, String dialogKey, Object data) {
        LogUtils.d("putDialog_" + dialogKey + "__" + JSONUtils.toJson(data));
        // A loading request is dropped while a tracked dialog is visible.
        if (LoadingDialog.equals(dialogKey)) {
            if (currentDialog != null && currentDialog.isShowing()) {
                return;
            }
        }
        // A visible spinner blocks further loading requests, but any other request closes it
        // first, so a real dialog replaces the spinner.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            if (LoadingDialog.equals(dialogKey)) {
                return;
            } else {
                loadingDialog.dismiss();
            }
        }
        // Accepted entries go to the tail. A rejected duplicate still schedules a check in 200 ms
        // when nothing is showing, so queued entries get processed even without a pending
        // dismissal.
        if (!checkDialogOnlyOne(dialogKey)) {
            levels.add(level);
            dialogs.add(dialogKey);
            dialogData.add(data);
            checkDialog();
        } else {
            if (currentDialog == null || !currentDialog.isShowing()) {
                loadDelayed(200L);
            }
        }
    }

    /**
     * Full reset: empties the queue, lifts any delayMillis pause and dismisses the tracked dialog;
     * loadingDialog is left as is.
     */
    public void initAllDialog() {
        levels.clear();
        dialogs.clear();
        dialogData.clear();
        delayMillis = 0L;
        if (currentDialog != null) {
            currentDialog.dismiss();
            currentDialog = null;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // A closing loading dialog must not clear currentDialog, because the spinner can sit on
        // top of a still-visible tracked dialog.
        if (dialog instanceof LoadingDialog || currentDialog == null) {
        } else {
            currentDialog = null;
        }
        // Re-enabled on every dismissal, pairing with the disable calls made for the bet dialogs,
        // before checkDialog moves on to the next entry.
        LiveVideoController.getInstance().enableOrientation();
        checkDialog();
    }

}
