/*
 * Shows one coupon's details and acts on them. initData reads id, type and status from the launch
 * parameters, and loadCouponDetail fetches the detail by id and type. showCouponDetail then fills
 * the views and stores couponDetail and coinOrderNo, which the tap handler needs later. The sl_use
 * button redeems the coupon for type "0", claims it for type "4", and for other types opens a
 * deposit screen with a Coupon built from the detail. Status "1" and "2" lock the button once the
 * views are filled, and a failed load shows the error view, whose retry repeats the same request.
 */
package com.ixtania.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.base.ZZActivity;
import com.ixtania.base.JsonNetCallback;
import com.ixtania.bean.Coupon;
import com.ixtania.bean.CouponDetail;
import com.ixtania.bean.IndexActInfo;
import com.ixtania.interfaces.DualCallback;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.ImageUtil;
import com.ixtania.utils.toast.ToastUtils;
import com.ixtania.widgets.BoldTextView;
import com.ixtania.widgets.LoadingLayout;
import com.ixtania.widgets.WorldCupFloatView;
import com.ixtania.widgets.glide.GlideUtil;
import com.ixtania.widgets.shadowLayout.ShadowLayout;

import app.api.WalletRequestImpl;

/**
 * 优惠券详情
 */
public class CouponDetailActivity extends ZZActivity {

    @BindView(R.id.iv1)
    ImageView ivImage;
    @BindView(R.id.iv2)
    ImageView ivImage2;
    @BindView(R.id.tv_coupon_title)
    BoldTextView tvCouponTitle;
    @BindView(R.id.tv_coupon_title_inside_picture)
    TextView tvTitleInPic; //标题 在图片中间
    @BindView(R.id.tv_coupon_deposit_amount_inside_picture)
    TextView tvDepositAmountInPic; //保证金金额
    @BindView(R.id.tv_coupon_unit_inside_picture)
    TextView tvUnitInPic; //保证金单位
    @BindView(R.id.tv_popularity)
    TextView  tvPopularity; //人气值
    @BindView(R.id.tv4)
    TextView tvContent;
    @BindView(R.id.tv3)
    TextView tvTitle2;
    @BindView(R.id.tv_coupon_status)
    TextView tvCouponStatus; //优惠券使用状态
    @BindView(R.id.tvExpiredDate)
    TextView tvExpiredDate; //截止时间(type为4时显示)
    @BindView(R.id.tv6)
    TextView tvTips;
    @BindView(R.id.sl_use)
    ShadowLayout slUse;
    @BindView(R.id.tv_confirm_text)
    TextView tvConfirmText;
    @BindView(R.id.loading)
    LoadingLayout loadingLayout;

    @BindView(R.id.worldCupFloatView)
    WorldCupFloatView worldCupFloatView;

    /**
     * Page name for the title bar and for the onPageStart/onPageEnd pair; it is filled in initData
     * from a localized string.
     */
    public String  title = "";

    /**
     * Set only when a detail arrives; the branch of onViewClicked for types other than "0" and "4"
     * reads it, so that branch needs a finished load.
     */
    private CouponDetail  couponDetail;

    private String  couponId;// 优惠卷ID
    private String couponType; //优惠卷类型
    /**
     * Taken from the loaded detail and sent by useCoupon, so it stays null until showCouponDetail
     * has run.
     */
    private String coinOrderNo;
    /**
     * Only "1" and "2" change behaviour; any other value, null included, leaves the button usable.
     */
    private String couponStatus; // 优惠券使用状态(1已使用, 2已过期)

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon_detail;
    }

    @Override
    public void initData() {
        title =  IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.benefits_center);
        commTitle.init(title);
        commTitle.setViewLine(true);
        couponId = getParam("id");
        couponType =  getParam("type");
        couponStatus = getParam("status");
        //type为4的优惠卷，按钮用于领取，所以要更改名称
        if ("4".equals(couponType)) {
            tvCouponStatus.setVisibility(View.GONE);
            tvConfirmText.setText(getString(R.string.receive_right_now));
        }

        // Retry reloads the same id and type; the error view it recovers from is set in the
        // onError of loadCouponDetail.
        loadingLayout.setRetryListener(this::onRetryClicked);

        loadCouponDetail(couponId, couponType);
        // When the callback reports failure and getShowFormAct() is 0, the float view gets the
        // league id and type and is shown; on success it is hidden.
        loadIndexActInfo(new DualCallback<IndexActInfo>() {
            @Override
            public void onFailure(@Nullable IndexActInfo indexActInfo) {
                if (worldCupFloatView != null) {
                    if (indexActInfo.getShowFormAct() == 0) {
                        worldCupFloatView.setUrl(indexActInfo.getGoLeagueId(), indexActInfo.getGoLeagueType());
                        worldCupFloatView.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onSuccess(@Nullable IndexActInfo indexActInfo) {
                worldCupFloatView.setVisibility(View.GONE);
            }
        });
    }

    @OnClick({R.id.sl_use,R.id.iv1})
    public void onViewClicked(View view) {
        // Only sl_use is acted on; a tap on iv1 also arrives here but matches no branch.
        if (view.getId() == R.id.sl_use) {// 立即使用
            if (couponType.equals("0")) {
                useCoupon();
            }else if ("4".equals(couponType)) {
                receiveCoupon(couponId);
            }else {
                // Weekly quota check: when isUseWeek is false the user gets a toast and stays on
                // this page.
                if (!couponDetail.isUseWeek()) {
                    ToastUtils.show("优惠券使用超出次数.");
                    return;
                }
                // Passes the image, the order-and-type value and the deposit amount to the deposit
                // screen as a Parcelable under "data", with canUse set to false; the target class
                // name comes from a string resource.
                Coupon coupon = new Coupon();
                coupon.setImg(couponDetail.getImg());
                coupon.setCoinOrderNo(couponDetail.getOrderAndType());
                coupon.setDepositAmount(couponDetail.getDepositAmount());
                coupon.setCanUse(false);
                Bundle bundle = new Bundle();
                bundle.putParcelable("data", coupon);
                startClass(IxtaNiaApplicationLike.getMyString(R.string.DepositActivity), null, true, bundle);
            }

        }
    }

    /**
     * 加载失败后重试
     */
    private void onRetryClicked(View v) {
        loadCouponDetail(couponId, couponType);
    }

    //使用优惠券
    private void useCoupon() {
        new WalletRequestImpl(new JsonNetCallback<Object>(this, Object.class) {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.show("优惠券使用成功！");
                finish();
            }

        }.setNeedDialog(false).setNeedToast(true)).exchangeCashRoll(coinOrderNo);
    }

    /**
     * Counts below 10000 print as they are; larger ones are divided by 10000 and shown to one
     * decimal with a "w" suffix, so 12345 gives 1.2345 and prints "1.2w", and 15000 prints "1.5w".
     * The decimal mark follows the default locale.
     */
    public static String formatCount(int age) {
        if (age < 10000) {
            return String.valueOf(age);
        } else {
            return String.format("%.1fw", age / 10000.f);
        }
    }

    //领取优惠奖励
    private void receiveCoupon(String id){
        new WalletRequestImpl(new JsonNetCallback<Object>(this, Object.class) {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.show("优惠券领取成功！");
                finish();
            }
        }.setNeedDialog(false).setNeedToast(true)).acquirePromotionReward(id);
    }

    /**
     * Fetches the detail through getShopInfo without a progress dialog; a null payload is ignored
     * and leaves the loading layout as it was, while an error switches it to the error view.
     */
    private void loadCouponDetail(String id, String type){
        new WalletRequestImpl(new JsonNetCallback<CouponDetail>(this, CouponDetail.class) {
            @Override
            public void onSuccess(CouponDetail data) {
                if (data != null) {
                    showCouponDetail(data);
                }
            }

            @Override
            public void onError(String errCode, String errMsg) {
                loadingLayout.showError();
            }
        }.setNeedDialog(false)).getShopInfo(id, type);
    }

    //"1"状态已使用，“2”已过期 不给点按
    private void updateUseButton() {
        // Status "1" keeps the button visible but not clickable, "2" makes it unclickable and
        // removes it, and any other value leaves it clickable and visible.
        slUse.setClickable(!"1".equals(couponStatus) && !"2".equals(couponStatus));
        slUse.setVisibility("2".equals(couponStatus) ? View.GONE : View.VISIBLE);
    }

    private void showCouponDetail(CouponDetail couponDetail) {

        // Resets the views that the type branches change, so every load, retries included, starts
        // from the same baseline.
        tvTitleInPic.setVisibility(View.GONE);
        tvDepositAmountInPic.setVisibility(View.GONE);
        tvUnitInPic.setVisibility(View.GONE);

        ivImage2.setVisibility(View.VISIBLE);
        tvPopularity.setVisibility(View.VISIBLE);
        tvExpiredDate.setVisibility(View.GONE);
        // Type "3" uses INVISIBLE, which hides the side image, popularity and texts but keeps
        // their space. Type "4" uses GONE and instead shows the expiry date and the title, amount
        // and unit inside the picture.
        if (couponType.equals("3")){
            ivImage2.setVisibility(View.INVISIBLE);
            tvPopularity.setVisibility(View.INVISIBLE);
            tvTitle2.setVisibility(View.INVISIBLE);
            tvContent.setVisibility(View.INVISIBLE);
        }else if ("4".equals(couponType)) {
            ivImage2.setVisibility(View.GONE);
            tvPopularity.setVisibility(View.GONE);
            tvCouponStatus.setVisibility(View.GONE);

            tvExpiredDate.setVisibility(View.VISIBLE);
            tvExpiredDate.setText(getString(R.string.expired_date_format, couponDetail.getExpireTime()));

            tvTitleInPic.setText(couponDetail.getTitle());
            // The cast truncates, so an amount of 99.9 shows as "99".
            tvDepositAmountInPic.setText(String.valueOf((int)couponDetail.getDepositAmount()));

            tvTitleInPic.setVisibility(View.VISIBLE);
            tvDepositAmountInPic.setVisibility(View.VISIBLE);
            tvUnitInPic.setVisibility(View.VISIBLE);
        }
        this.couponDetail = couponDetail;
        coinOrderNo = this.couponDetail.getCoinOrderNo();
        // TextUtils.isEmpty is true for null or "", so the detail image is used when present and
        // the plain image otherwise.
        GlideUtil.loadImage(CommonUtils.getImgURL(TextUtils.isEmpty(
                couponDetail.getImgDetail())? couponDetail.getImg() : couponDetail.getImgDetail()), ivImage);
        tvCouponTitle.setText(couponDetail.getTitle());
        tvContent.setText(couponDetail.getDescription());
        tvPopularity.setText("人气值: " +  formatCount(couponDetail.getPopularity()));
        loadingLayout.showContent();

        tvTips.setText(String.format(IxtaNiaApplicationLike.getMyString(R.string.item_coupon_detail_tips3),
                couponDetail.getCouponWeekNum(), couponDetail.getCouponWithdrawalTimes()));
        if (couponDetail.isUseWeek()) {
            //剩余可使用次数
            int remaining = couponDetail.getCouponWeekNum() - couponDetail.getUseWeekNum();
            tvCouponStatus.setText(String.format(IxtaNiaApplicationLike.
                    getMyString(R.string.item_coupon_detail_canuse), remaining));
            tvCouponStatus.setBackgroundResource(R.drawable.bg_coupon_canuse);
        }else {
            tvCouponStatus.setText(IxtaNiaApplicationLike.getMyString(R.string.item_coupon_detail_no_canuse));
            tvCouponStatus.setBackgroundResource(R.drawable.bg_coupon_no_canuse);
        }

        // 1的话,变更按钮内容为已使用
        if ("1".equals(couponStatus)) {
            // Overrides the button label set in initData, including the type "4" label.
            tvConfirmText.setText(R.string.used);
        }

        // An expired coupon also gets a greyed main image, in addition to the hidden button.
        if ("2".equals(couponStatus)) {
            ImageUtil.setImageViewGray(ivImage, true);
        }

        //判断是否可以使用
        IxtaNiaApplicationLike.post(() -> updateUseButton() );
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page-tracking span opened in onResume under the same title.
        onPageEnd(title);
    }

    @Override
    public void onResume() {
        super.onResume();
        onPageStart(title);
    }
}
