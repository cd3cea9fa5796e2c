/*
 * Runs a timed red-packet rain screen. initView shows the idle layout and fetches the event's
 * start and end times. checkBindingAndStart then asks the server whether the user may join, and
 * loadServerTime reads the server clock. dispatchActivityState uses that clock to choose the rain,
 * a countdown or the idle state, while startActEndCountdown counts down to the end. The longer
 * countdown hands over to the 60-second one, which starts the rain, and the end timer stops the
 * rain and asks the server to settle the award. A "safeCode" value kept in SPUtil is sent with
 * each claim request, replaced by each award reply, and cleared when the rain window is not
 * current or when it ends.
 */
package com.ixtania.redpacketrain;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.base.ZZActivity;
import com.ixtania.base.JsonNetCallback;
import com.ixtania.bean.IndexActInfo;
import com.ixtania.bean.RainImgs;
import com.ixtania.interfaces.DualCallback;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.JSONUtils;
import com.ixtania.utils.LogUtils;
import com.ixtania.utils.MyDialogManager;
import com.ixtania.utils.SPUtil;
import com.ixtania.utils.toast.ToastUtils;
import com.ixtania.widgets.BaseOrderTimeDownView;
import com.ixtania.widgets.LoadingLayout;
import com.ixtania.widgets.WorldCupFloatView;
import com.ixtania.widgets.glide.GlideUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import app.api.SystemNoticeApi;
import app.api.GameApi;

/**
 * 红包雨
 */
public class RainRedPacketActivity extends ZZActivity implements BaseOrderTimeDownView.OnTimeEndListener {
    private static String TAG2 = "RainRedPacketActivity tag";
    private static final long ONE_MINUTE = 60000L;
    /**
     * Parsed in initView from the JSON stored under "redRainImg"; its img3 and img4 URLs feed the
     * two background images.
     */
    public static RainImgs rainImgs;
    @BindView(R.id.layout300)
    ConstraintLayout layout300;
    private CountDownTimer countDown300Timer;
    @BindView(R.id.layout60)
    ConstraintLayout layout60;
    @BindView(R.id.layout_no_start)
    ConstraintLayout layoutNoStart;
    @BindView(R.id.rain_layout)
    ConstraintLayout layoutRain;
    @BindView(R.id.redPacketRainView)
    RedPacketRainView redPacketRainView;
    @BindView(R.id.tv_300_time)
    TextView tv300;
    @BindView(R.id.loading)
    LoadingLayout loadingLayout;
    @BindView(R.id.tv_300_title)
    TextView tv300Title;
    @BindView(R.id.tv_60_time)
    TextView tv60;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tvHistory)
    TextView tvHistory;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    private String title = "";
    @BindView(R.id.iv1)
    ImageView ivBg1;
    @BindView(R.id.iv2)
    ImageView ivBg2;
    @BindView(R.id.worldCupFloatView)
    WorldCupFloatView worldCupFloatView;
    /**
     * The four values below are filled by loadActivityInfo. The two timestamps are compared with
     * the server time and fed to CountDownTimer, so they are used as milliseconds. activeTime is
     * the key sent with the join, claim, history and settlement requests.
     */
    private long activeEndTimestamp;
    private long activeStartTimestamp;
    private String activeEndTime;
    private String activeTime;
    private CountDownTimer countDown60Timer;
    /**
     * The repeating handler tasks check this flag so they stop reposting themselves.
     */
    private boolean destroyed = false;//onDestroy，activity已经完全被销毁
    private CountDownTimer actEndTimer;

    /**
     * Required by OnTimeEndListener; this screen does nothing on it.
     */
    @Override
    public void onEnd() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rain_redpacket;
    }

    /**
     * Sets up the idle layout and the loading view, then starts the network chain:
     * loadActivityInfo, then checkBindingAndStart, then loadServerTime, then
     * dispatchActivityState.
     */
    @Override
    public void initView() {
        title = IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.rain_red_packet);
        commTitle.init(title);

        // Every tap on the rain view goes to onGrabRedPacket, which decides whether a real claim
        // request is sent.
        redPacketRainView.setOnClick(this::onGrabClick);

        showNotStartedState();

        loadingLayout.showLoading();

        // Retry refetches the event info, which restarts the whole chain.
        loadingLayout.setRetryListener(this::onRetryClick);

        loadActivityInfo();

        rainImgs = JSONUtils.fromJson(SPUtil.getStringValue("redRainImg"), RainImgs.class);

        GlideUtil.loadRedRainImage(this, rainImgs.getImg4(), ivBg2, R.drawable.hby_award_history);
        GlideUtil.loadRedRainImage(this, rainImgs.getImg3(), ivBg1, R.drawable.hby_bg2);

        //浮窗
        loadIndexActInfo(new DualCallback<IndexActInfo>() {
            @Override
            public void onFailure(@Nullable IndexActInfo indexActInfo) {
                // The float view is shown only from this callback and only when getShowFormAct()
                // is 0; the success callback hides it.
                if (worldCupFloatView != null && indexActInfo.getShowFormAct() == 0) {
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

    @Override
    protected void onDestroy() {
        // Setting destroyed makes the history and scroll tasks already queued on the main handler
        // stop reposting. Cancelling the three timers stops any further tick from switching
        // layouts or calling the server.
        super.onDestroy();
        destroyed = true;
        if (redPacketRainView!=null) {
            redPacketRainView.stopAnimation();
        }
        if (countDown300Timer!=null) {
            countDown300Timer.cancel();
        }

        if (countDown60Timer!=null) {
            countDown60Timer.cancel();
        }

        if (actEndTimer!=null) {
            actEndTimer.cancel();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        onPageEnd(title);
    }

    @Override
    public void onResume() {
        super.onResume();
        onPageStart(title);
    }


    /**
     * Holds every distinct history line in arrival order. historySet rejects repeats, so if one
     * fetch returns [A, B] and the next returns [B, C], the text becomes "A\nB\nC\n".
     */
    private StringBuilder historyText = new StringBuilder();
    private Set<String> historySet = new HashSet<>();
    /**
     * Polls the winning records for activeTime while the rain is on screen. startRainAnimation
     * posts it once, and it reposts itself.
     */
    private Runnable historyRefreshTask = new Runnable() {
        @Override
        public void run() {
            // Does nothing, and does not repost, once the rain layout or rain view is gone or
            // unbound.
            if (layoutRain == null
                    || layoutRain.getVisibility() == View.GONE
                    || redPacketRainView == null
                    || redPacketRainView.getVisibility() == View.GONE) {
                return;
            }
            LogUtils.d(TAG2 + "8秒拉history");

            new GameApi(new JsonNetCallback<Object>(RainRedPacketActivity.this, Object.class){
                @Override
                public void onSuccess(Object o) {
                    LogUtils.d(TAG2 + " getRedPacketHistory : " + o.toString());

                    if (tvHistory != null) {
                        // The reply body is treated as a list of strings; an empty or null list
                        // leaves the shown text unchanged.
                        List<String> strings = (ArrayList<String>) o;
                        if (!CommonUtils.ListNotNull(strings)) {
                            return ;
                        }
                        for (String string : strings) {
                            if (historySet.add(string)) {
                                historyText.append(string).append("\n");
                            }
                        }
                        tvHistory.setText(historyText.toString());
                        return ;
                    }
                }

                @Override
                public void onError(String code, String msg) {
                    return ;
                }
            }.setNeedDialog(false)).getWinningRecords(activeTime);

            // The repost follows right after the request is sent, not after its reply, so a fetch
            // starts every 8 seconds whatever the response time.
            if (destroyed) {
                return ;
            }

            if (layoutRain == null || layoutRain.getVisibility() != View.VISIBLE) {
                return ;
            }

            IxtaNiaApplicationLike.getMainHandler().postDelayed(historyRefreshTask,8000);
        }
    };

    /**
     * Moves the history down by 50 pixels per second. It keeps reposting until the activity is
     * destroyed, and nothing checks whether the list can scroll further.
     */
    private Runnable scrollTask = new Runnable() {

        @SuppressLint("NewApi")
        @Override
        public void run() {

            // An unbound scroll view ends the loop, because nothing is reposted.
            if (scrollView == null) {
                return;
            }

            LogUtils.d(TAG2 + "history滚动");

            scrollView.scrollTo(0, scrollView.getScrollY() + 5); // 每次滚动 5 像素
            if (!destroyed) { // 活动还存在
                IxtaNiaApplicationLike.getMainHandler().postDelayed(this, 100 /* 滚动间隔 */);
            }
        }
    };

    private void onGrabClick(View view) {
        onGrabRedPacket();
    }

    private void onRetryClick(View view) {
        loadActivityInfo();
    }




    /**
     * Fetches the event's start and end. A non-null reply stores them and moves on to the join
     * check. An error shows the error state, whose retry calls this again, and a null reply leaves
     * the loading view up.
     */
    private void loadActivityInfo() {

        new GameApi(new JsonNetCallback<IndexActInfo>(RainRedPacketActivity.this, IndexActInfo.class){
            @Override
            public void onSuccess(IndexActInfo indexActInfo) {

                if (indexActInfo != null) {

                    activeStartTimestamp = indexActInfo.getActiveTimeTamp();
                    activeTime = indexActInfo.getActiveTime();
                    activeEndTime = indexActInfo.getActiveTimeEnd();
                    activeEndTimestamp = indexActInfo.getActiveTimeEndTamp();
                    checkBindingAndStart();
                }

            }

            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);
                loadingLayout.showError();
            }

        }.setNeedDialog(false).setNeedToast(true)).getIndexActInfo();
    }

    /**
     * Taps since the last real claim request; reset to 0 as soon as a request is sent.
     */
    private int clickCount = 0;
    /**
     * Once this contains "上限" or "已抢完", onGrabRedPacket sends no more claim requests.
     */
    private String lastAwardMessage = "";//当前抽取的奖励
    private void onGrabRedPacket() {

        // After one of those replies, every tap only shows an empty result dialog.
        if (lastAwardMessage != null && (lastAwardMessage.contains("上限") || lastAwardMessage.contains("已抢完"))) {
            showRedPacketReceiveDialog("", "");
            return;
        }

        //客户端生成一个1-4的随机数，当作请求领取次数

        int i = new Random().nextInt(4) + 1;
        LogUtils.d(TAG2 + " 抢红包随机数 : " + i);

        //clickCount<i说明不用请求领取
        if (clickCount < i) {
            clickCount++;
            showRedPacketReceiveDialog("", "");
            return;
        }

        //clickCount>=i说明需要请求领取
        new GameApi(new JsonNetCallback<RedPacketAward>(RainRedPacketActivity.this, RedPacketAward.class){
            @Override
            public void onSuccess(RedPacketAward redPacketAward) {
                if (redPacketAward != null) {

                    if (!TextUtils.isEmpty(redPacketAward.getAwardName())) {
                        // A name containing "安全风险" shows a dialog whose button closes this screen,
                        // and safeCode is left unchanged.
                        if (redPacketAward.getAwardName().contains("安全风险")) {
                            showCommonDialog("提示", redPacketAward.getAwardName(), null, "返回首页", null, this :: finishActivity);
                            return;
                        }
                    }

                    // The award image value becomes the safeCode sent with the next claim request.
                    SPUtil.setStringValue("safeCode", redPacketAward.getAwardImage());

                    lastAwardMessage = redPacketAward.getAwardName();
                    //弹框显示领取结果
                    showRedPacketReceiveDialog(redPacketAward.getAwardText(), redPacketAward.getAwardName());
                }
            }

            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);
                ToastUtils.show("抢红包失败");
            }

            private void finishActivity(View view) {
                RainRedPacketActivity.this.finish();
            }
        }.setNeedDialog(false)).activateBonusRain(activeTime, SPUtil.getStringValue("safeCode"));

        // The reset runs right after the request is sent, before its reply arrives.
        clickCount = 0;
    }

    /**
     * Called only by the end timer once the event time runs out. An error drops back to the idle
     * layout with the error view, whose retry restarts from loadActivityInfo.
     */
    private void loadActEndAward() {
        //请求结算活动结果，即奖励金额
        new GameApi(new JsonNetCallback<Object>(RainRedPacketActivity.this, Object.class){
            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);

                if (loadingLayout == null) {
                    return;
                }

                showNotStartedState();

                loadingLayout.showError();
            }

            @Override
            public void onSuccess(Object awardAmount) {
                // Whatever the server returns is shown as the amount through its toString.
                LogUtils.d(TAG2 + " getActEndAward " + awardAmount.toString());
                showEndAwardDialog(awardAmount.toString());
            }
        }.setNeedDialog(false)).settleActive(activeTime);
    }

    /**
     * A reply naming "请先绑定" shows a dialog whose button closes this screen. Any other non-null
     * reply goes on to loadServerTime. An error only shows the content, leaving the idle layout
     * with no timer running.
     */
    private void checkBindingAndStart() {

        //判断是否可以参与活动
        new GameApi(new JsonNetCallback<RedPacketAward>(RainRedPacketActivity.this, RedPacketAward.class){
            @Override
            public void onSuccess(RedPacketAward redPacketAward) {
                if (redPacketAward != null) {

                    if (!TextUtils.isEmpty(redPacketAward.getAwardName())) {
                        if (redPacketAward.getAwardName().contains("请先绑定")) {
                            showCommonDialog("提示", redPacketAward.getAwardName(), null, "去绑定", null, this :: finishActivity);
                            return;
                        }
                    }

                    //其他情况都走向正常开始
                    loadServerTime();
                }
            }

            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);

                loadingLayout.showContent();

            }

            private void finishActivity(View view) {
                RainRedPacketActivity.this.finish();
            }
        }.setNeedDialog(false).setNeedToast(true)).determineActive(activeTime);

    }

    /**
     * Dismisses the dialog now shown, then queues the end-of-event result. Dismissing that result
     * closes this screen.
     */
    private void showEndAwardDialog(String awardAmount) {

        MyDialogManager.getManager().onDismiss(MyDialogManager.getManager().currentDialog);

        RedPacketResult result = new RedPacketResult();
        result.setAwayAmount(awardAmount);
        result.setListener(this :: onEndDialogDismiss);
        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.ONE.value
                , MyDialogManager.RedPacketActEndDialog, result);
    }

    private void onEndDialogDismiss(DialogInterface dialogInterface, int value) {
        finish();
    }

    /**
     * Shows whole seconds left, for example 42000 ms gives "42秒". When the count reaches 0, during
     * the last second, it starts the rain and cancels itself. onFinish sends a timer that skipped
     * that tick through the same path.
     */
    private void start60SecondCountdown(long millis) {
        layoutNoStart.setVisibility(View.VISIBLE);
        layoutRain.setVisibility(View.GONE);
        layout300.setVisibility(View.GONE);
        layout60.setVisibility(View.VISIBLE);
        countDown60Timer = new CountDownTimer(millis, 1000) {

            public void onTick(long millisUntilFinished) {
                long sec = millisUntilFinished / 1000;
                String secString = sec < 10 ? sec + "秒" : String.format("%d秒", sec);
                tv60.setText(secString);

                //剩余0秒
                if (sec == 0) {
                    startRainAnimation();
                    countDown60Timer.cancel();
                }
            }

            public void onFinish() {
                // Ends as the zero-second tick does, when no such tick came.
                onTick(0);
            }

        }.start();
    }

    /**
     * Counts only down to the one-minute mark, since the timer length is millis minus 60000. For
     * 125000 ms the first tick shows "01分05秒", and at "00分00秒" it hands over to a 60000 ms
     * countdown. Callers pass more than 60000 ms.
     */
    private void start300SecondCountdown(long millis) {
        layoutNoStart.setVisibility(View.VISIBLE);
        layoutRain.setVisibility(View.GONE);
        layout300.setVisibility(View.VISIBLE);
        layout60.setVisibility(View.GONE);
        tv300.setVisibility(View.VISIBLE);
        tv300Title.setVisibility(View.VISIBLE);
        countDown300Timer = new CountDownTimer(millis-60000,1000) {
            public void onTick(long millisUntilFinished) {
                long sec = millisUntilFinished/1000;
                long min = sec/60;
                long seconds = sec%60;
                String text = String.format("%02d分%02d秒",min, seconds);
                tv300.setText(text);

                //剩余1分钟
                if (min == 0 && seconds == 0) {
                    start60SecondCountdown(60000);
                    countDown300Timer.cancel();
                }
            }

            public void onFinish() {
                // Ends as the zero-second tick does, when no such tick came.
                onTick(0);
            }

        }.start();
    }

    /**
     * Keeps layout300 visible but hides its title and time, so no countdown is shown.
     */
    private void showNotStartedState() {
        layout300.setVisibility(View.VISIBLE);
        layout60.setVisibility(View.GONE);
        tv300Title.setVisibility(View.GONE);
        tv300.setVisibility(View.GONE);
        layoutNoStart.setVisibility(View.VISIBLE);
        layoutRain.setVisibility(View.GONE);
    }

    /**
     * Starts the history polling and the auto-scroll together with the animation. The view gets 8
     * red packets of size 50 at speed 5 to 15, 3 meteors of size 50 at speed 7 to 17, and 3 stars
     * of size 30 at speed 3 to 8. Start positions are random fractions of the view's current width
     * and height.
     */
    private void startRainAnimation() {

        IxtaNiaApplicationLike.getMainHandler().post(historyRefreshTask);
        layoutNoStart.setVisibility(View.GONE);
        layoutRain.setVisibility(View.VISIBLE);
        redPacketRainView.setVisibility(View.VISIBLE);
        // 添加一些红包
        for(int i = 0; i < 8; i++){
            float startX = (float) Math.random() * redPacketRainView.getWidth();
            float startY = (float) Math.random() * redPacketRainView.getHeight();
            float speed = 5 + (float) Math.random() * 10; // 随机速度

            redPacketRainView.addRedPacket(startX, startY,50f, speed);
            // 尺寸为50
        }

        for(int i = 0; i < 3 ; i++){//流星
            float startX = (float) Math.random() * redPacketRainView.getWidth();
            float startY = (float) Math.random() * redPacketRainView.getHeight();
            float speed = 7 + (float) Math.random() * 10; // 随机速度
            redPacketRainView.addMeteor(startX, startY,50f, speed);
        }

        for(int i = 0; i < 3; i++){
            float startX = (float) Math.random() * redPacketRainView.getWidth();
            float startY = (float) Math.random() * redPacketRainView.getHeight();
            float speed = 3 + (float) Math.random() * 5; // 随机速度
            redPacketRainView.addStar(startX, startY, 30f, speed);
            // 尺寸为30
        }
        redPacketRainView.startAnimation();
        IxtaNiaApplicationLike.getMainHandler().post(scrollTask);
    }


    /**
     * Picks a state from serverTime. Strictly between start and end starts the rain. If the start
     * is 1 to 60000 ms away, the 60-second countdown runs. If it is further, the longer countdown
     * runs. For example, a start at 1000000 with serverTime 940000 gives a 60000 ms countdown.
     */
    private void dispatchActivityState(long serverTime) {

        LogUtils.d(TAG2 + " cd " + (activeStartTimestamp - serverTime));
        LogUtils.d(TAG2 + " activeTimeTamp " + activeStartTimestamp);
        LogUtils.d(TAG2 + " activeTimeEndTamp " + activeEndTimestamp);

        if (serverTime>activeStartTimestamp && serverTime<activeEndTimestamp) {
            LogUtils.d(TAG2 + " show红包雨");
            startRainAnimation();
            return;
        }

        // Reached only outside the rain window, so a stale safeCode is not carried into a new
        // round.
        SPUtil.setStringValue("safeCode","");
        if ((activeStartTimestamp - serverTime) > 0 && (activeStartTimestamp - serverTime) <= 60000) {
            LogUtils.d(TAG2 + " 小于60秒");
            start60SecondCountdown(activeStartTimestamp - serverTime);
            return;
        }

        if ((activeStartTimestamp - serverTime) > 60000) {
            LogUtils.d(TAG2 + " 大于60秒");
            start300SecondCountdown(activeStartTimestamp - serverTime);
            return;
        }

        // Reached when serverTime equals the start or is at or past the end.
        LogUtils.d(TAG2 + " 活动未开启");

        showNotStartedState();

    }

    private void loadServerTime() {

        // On error only the content is shown, leaving the idle layout from initView and starting
        // no timer.
        new SystemNoticeApi(new JsonNetCallback<Long>(null, Long.class){

            @Override
            public void onSuccess(Long serverTime) {
                LogUtils.d(TAG2 + "serverTime : " + serverTime);
                loadingLayout.showContent();
                // Both calls use the same server time, so the start state and the end countdown
                // agree.
                dispatchActivityState(serverTime);
                startActEndCountdown(serverTime);
            }

            @Override
            public void onError(String code, String msg) {
                loadingLayout.showContent();
            }
        }.setNeedDialog(false).setNeedToast(false)).loadCurrentDate();
    }

    /**
     * 显示抢到了红包并返回结果的
     */
    private void showRedPacketReceiveDialog(String awardText,String awardName) {
        // Taps that send no request pass empty strings here. After a claim, the server's award
        // text and name are passed instead.
        RedPacketResult result = new RedPacketResult();
        result.setAwayAmount(awardText);
        result.setTitle(awardName);//奖励名称
        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.ONE.value
                , MyDialogManager.RedPacketReceiveDialog, result);

    }

    /**
     * Counts from serverTime to the end, writing whole seconds left to tvEndTime. For example,
     * 300000 ms left first shows "300".
     */
    private void startActEndCountdown(long serverTime) {

        LogUtils.d(TAG2 + "startActEndTimer");
        LogUtils.d(TAG2 + "startActEndTimer serverTime : " + serverTime);
        LogUtils.d(TAG2 + "startActEndTimer activeTimeEndTamp : " + activeEndTimestamp);
        LogUtils.d(TAG2 + "startActEndTimer cd : " + (activeEndTimestamp - serverTime));

        // No timer is made once the end has passed, so settlement is never requested in that case.
        if (serverTime >= activeEndTimestamp) {
            return ;
        }

        actEndTimer = new CountDownTimer(activeEndTimestamp - serverTime, 1000) {
            public void onTick(long millisUntilFinished) {

                long s = millisUntilFinished / 1000;
                String secString = String.format("%d", s);

                if (tvEndTime != null) {
                    tvEndTime.setText(secString);
                }

                if (s == 0) {
                    // An unbound view skips the stop, the settlement request and the safeCode
                    // reset.
                    if (redPacketRainView == null) {
                        return ;
                    }

                    redPacketRainView.stopAnimation();
                    redPacketRainView.setVisibility(View.GONE);
                    //请求结算活动结果，即奖励金额
                    loadActEndAward();

                    actEndTimer.cancel();

                    SPUtil.setStringValue("safeCode","");

                }
            }

            public void onFinish() {
                // Ends as the zero-second tick does, when no such tick came.
                onTick(0);
            }

        }.start();
    }
}
