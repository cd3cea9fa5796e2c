package com.ixtania.ui.fragmnet;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.base.JsonNetCallback;
import com.ixtania.base.PageBaseFragment;
import com.ixtania.bean.FeedBackUnReadbean;
import com.ixtania.bean.ServiceUrlData;
import com.ixtania.ui.activity.ServiceActivity;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.NetWorkCaCheUtils;
import com.ixtania.utils.UIUtils;
import com.ixtania.widgets.CommTitle;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.api.GameApi;

/**
 * describe 客服
 */
public class ServiceFragment extends PageBaseFragment implements View.OnClickListener{
    @BindView(R.id.iv_main_service)
    ImageView ivMainService;
    @BindView(R.id.iv_second_service)
    ImageView ivSecondService;
    private String mainUrl;
    private String secondaryUrl;
    private ServiceUrlData serviceUrlData;
    @BindView(R.id.comm_title)
    CommTitle commTitle;

    /**
     * Fetches the service URLs. needDialog is true only when nothing is cached, so the first load
     * shows a progress dialog and later refreshes run silently.
     */
    private void loadServiceUrl(final boolean needDialog) {
        new GameApi(new JsonNetCallback<ServiceUrlData>(ServiceFragment.this, ServiceUrlData.class) {
            @Override
            public void onError(String tip, String message) {
                // With no cached data, a failed load hides both service images instead of showing
                // the base error. With cached data, the cached URLs stay in place and the base
                // handler reports the error.
                if (needDialog) {
                    applyServiceUrl(null, false);
                } else {
                    super.onError(tip, message);
                }
            }

            @Override
            public void onSuccess(ServiceUrlData data) {
                applyServiceUrl(data, needDialog);
                // The result is cached after it is shown, so the next initView can show the images
                // before the network answers.
                NetWorkCaCheUtils.setServiceUrl(data);
            }


        }.setNeedDialog(needDialog)).getCustomerService();
    }

    /**
     * Scales X and Y together over 800 ms, overshooting to 1.2. Zoom in goes 0 → 1.2 → 1; zoom out
     * goes 1 → 1.2 → 0. The view is made VISIBLE first and stays VISIBLE at scale 0 after a zoom
     * out.
     */
    private static void animateScale(final View view, final boolean zoomIn) {
        view.setVisibility(View.VISIBLE);
        final AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(view, "scaleX", zoomIn ? 0 : 1, 1.2f, zoomIn ? 1 : 0);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(view, "scaleY", zoomIn ? 0 : 1, 1.2f, zoomIn ? 1 : 0);
        animatorSet.setDuration(800);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.play(scaleXAnim).with(scaleYAnim);
        animatorSet.start();
    }

    /**
     * A null result counts as empty data, which hides both images. The view checks matter because
     * network callbacks can arrive after unbind has nulled the bound fields.
     */
    private void applyServiceUrl(ServiceUrlData serviceUrlData, boolean showAnim) {
        if (serviceUrlData == null) {
            serviceUrlData = new ServiceUrlData();
        }
        mainUrl = serviceUrlData.getMain();
        secondaryUrl = serviceUrlData.getSecondary();
        if (ivMainService != null) {
            ivMainService.setVisibility(CommonUtils.StringNotNull(mainUrl) ? View.VISIBLE : View.GONE);
        }
        if (ivSecondService != null) {
            ivSecondService.setVisibility(CommonUtils.StringNotNull(secondaryUrl) ? View.VISIBLE : View.GONE);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_service;
    }

    @Override
    protected void initView() {

        commTitle.init(IxtaNiaApplicationLike.getLanguageString(getContext(),R.string.mainactivity_Service), getActivity() instanceof ServiceActivity,
                "",IxtaNiaApplicationLike.getLanguageString(getContext(),R.string.Share_Feedback), 0, this);
        commTitle.setTvTitleColor(IxtaNiaApplicationLike.getMyColor(R.color.view_title_title_service));
        commTitle.setTvFunctionColor(IxtaNiaApplicationLike.getMyColor(R.color.view_title_function_service));
        commTitle.setMyBackgroundColor(IxtaNiaApplicationLike.getMyColor(R.color.service_top_bg));
        commTitle.setViewLine(false);

        TextView tvFunction = commTitle.getTvFunction();
        UIUtils.setMargins(getActivity(),tvFunction,0,0,5,0);

        UIUtils.setMargins2(commTitle,0,UIUtils.getStatusBarHeight(IxtaNiaApplicationLike.getContext()), 0, 0);

     // A non-null cache here means onPageScrolled later reloads without a dialog.
     serviceUrlData = NetWorkCaCheUtils.getServiceUrl();

        if (serviceUrlData != null) {
            applyServiceUrl(serviceUrlData, true);
        }
    }
    @Override
    public void lazyLoad() {
        // The first lazy load takes the same path as selecting the page.
        onPageScrolled(true, false);
    }

    @OnClick({R.id.iv_main_service, R.id.iv_second_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_main_service:
                if (!CommonUtils.StringNotNull(mainUrl)) {
                    showTip("");
                    return;
                }
                // The open is delayed by the chick_touch_anim integer resource so the touch
                // animation can play before the web page opens.
                IxtaNiaApplicationLike.postDelayed(this::openMainUrl, IxtaNiaApplicationLike.getMyInteger(R.integer.chick_touch_anim));

                break;
            case R.id.iv_second_service:
                if (!CommonUtils.StringNotNull(secondaryUrl)) {
                    showTip("");
                    return;
                }
                IxtaNiaApplicationLike.postDelayed(this::openSecondaryUrl, IxtaNiaApplicationLike.getMyInteger(R.integer.chick_touch_anim));

                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderStatusEvent(FeedBackUnReadbean event) {
        if (event != null) {
            try {
                // A null or non-numeric total throws here and is passed on as -1, the same value
                // used for a null event.
                int i = Integer.parseInt(event.getTotal());
                commTitle.setUnReadMsgConunt(i);

            } catch (Exception e) {
                commTitle.setUnReadMsgConunt(-1);
            }
        } else {
            commTitle.setUnReadMsgConunt(-1);

        }
    }

    @Override
    public void onClick(View view) {
        // Registered as the title's function-text listener through commTitle.init, so any click
        // routed here opens feedback.
        openFeedback();
    }
    private void openMainUrl() {
        openWebPage(mainUrl, IxtaNiaApplicationLike.getLanguageString(getContext(),R.string.mainactivity_Service), false);
    }

    private void openSecondaryUrl() {
        openWebPage(secondaryUrl, IxtaNiaApplicationLike.getLanguageString(getContext(),R.string.mainactivity_Service), false);
    }

    private void animateScaleDelayed(final View view, final boolean zoomIn, long delayMillis) {
        IxtaNiaApplicationLike.postDelayed(()-> animateScale(view, zoomIn), delayMillis);
    }

    @Override
    public void initTitle() {
        applyTitle(IxtaNiaApplicationLike.getLanguageString(getContext(),R.string.mainactivity_Service));
    }

    @Override
    public void initFunctionTitle() {
        applyFunctionTitle(IxtaNiaApplicationLike.getLanguageString(getContext(),R.string.mainactivity_Service));
    }

    @Override
    public void onPageScrolled(boolean selected, boolean isClick) {
        // A dialog is shown only when no service data has been cached yet.
        loadServiceUrl(serviceUrlData == null);
    }
}
