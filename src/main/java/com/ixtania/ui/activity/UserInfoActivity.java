/*
 * Shows and edits the signed-in member's profile. It fills the screen from the cached member
 * first, then reloads from the server on every resume and writes the reply back to the cache. Rows
 * for real name, birthday, phone and email become read-only once they have a value; empty rows
 * stay tappable and lead to their edit screen or, for birthday, an in-place date picker. The
 * resultCode field links the birthday flow to finish(): opening with set_birthday 1 pops the
 * picker, and a chosen birthday makes finish report RESULT_OK to the caller.
 */
package com.ixtania.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.base.HttpRequestUtil;
import com.ixtania.base.JsonNetCallback;
import com.ixtania.base.ZZActivity;
import com.ixtania.bean.IndexActInfo;
import com.ixtania.bean.MemberUserInfo;
import com.ixtania.interfaces.DualCallback;
import com.ixtania.interfaces.ResultCallback;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.MoneyUtils;
import com.ixtania.utils.NetWorkCaCheUtils;
import com.ixtania.utils.NumberUtils;
import com.ixtania.utils.PickBirthdayUtils;
import com.ixtania.utils.PickImageUtils;
import com.ixtania.widgets.WorldCupFloatView;
import com.ixtania.widgets.glide.GlideUtil;

import java.io.File;
import java.util.List;

import app.api.MapiClient;

/**
 * 个人信息
 */
public class UserInfoActivity extends ZZActivity implements View.OnClickListener, ResultCallback<String> {


  @BindView(R.id.tv_nickname)
  TextView tvNickname;
  @BindView(R.id.tv_address)
  TextView tvAddress;
  @BindView(R.id.iv_user_portrait)
  ImageView ivUserPortrait;
  @BindView(R.id.tv_account)
  TextView tvAccount;
  @BindView(R.id.tv_real_name)
  TextView tvRealName;
  @BindView(R.id.tv_birthday)
  TextView tvBirthday;
  @BindView(R.id.tv_phone)
  TextView tvPhone;
  @BindView(R.id.tv_email)
  TextView tvEmail;
  @BindView(R.id.tv_integral)
  TextView tvIntegral;
  @BindView(R.id.tv_last_login)
  TextView tvLastLogin;
  @BindView(R.id.tv_money)
  TextView tvMoney;
  @BindView(R.id.iv_real_name_arrow)
  ImageView ivRealNameArrow;
  @BindView(R.id.ll_click_real_name)
  LinearLayout llClickRealName;
  @BindView(R.id.iv_birthday_arrow)
  ImageView ivBirthdayArrow;
  @BindView(R.id.ll_click_birthday)
  LinearLayout llClickBirthday;
  @BindView(R.id.iv_phone_arrow)
  ImageView ivPhoneArrow;
  @BindView(R.id.ll_click_phone)
  LinearLayout llClickPhone;
  @BindView(R.id.iv_email_arrow)
  ImageView ivEmailArrow;
  @BindView(R.id.ll_click_email)
  LinearLayout llClickEmail;
  @BindView(R.id.worldCupFloatView)
  WorldCupFloatView worldCupFloatView;

  /**
   * Last address from showAddress, which may be null; it is passed on to the address screen so
   * that screen can prefill.
   */
  private MemberUserInfo.AddressBean deliveryAddress;
  /**
   * Created on first use and reused, so repeated opens share one picker.
   */
  private PickBirthdayUtils birthdayPicker;

  private String pageTitle = "";

  /**
   * 0 when no set_birthday param applies, 1 when opened to set a birthday, and 2 once a birthday
   * has been chosen on this screen.
   */
  private int resultCode; //1：从生日入口进入；2：已设置生日

  @Override
  public int getLayoutId() {
    return R.layout.activity_user_info;
  }

  @Override
  public void initView() {
    //初始化标题
    pageTitle = IxtaNiaApplicationLike.getLanguageString(getContext(), R.string.userinfoactivity_PersonalInformation);
    commTitle.init(pageTitle);

    //从生日点进来，自动调起选择时间框
    resultCode = NumberUtils.stringToInt(getParam("set_birthday"));
    if (resultCode == 1) {
      // Delayed 300 ms so the picker opens after the page has had time to show.
      IxtaNiaApplicationLike.postDelayed(this::showBirthdayPicker, 300L);
    }

    //获取缓存数据
    MemberUserInfo userInfo = NetWorkCaCheUtils.getMember();
    // With no cached member the rows stay in their layout defaults until loadMemberInfo returns in
    // onResume.
    if (userInfo != null) {
      showMemberInfo(userInfo);
    }

    //获取世界杯浮岛数据
    loadIndexActInfo(new DualCallback<IndexActInfo>() {
      @Override
      public void onFailure(@Nullable IndexActInfo data) {
        // The float view is shown only when the callback carries data whose showFormAct is 0; a
        // null view or null data leaves it untouched.
        if (worldCupFloatView != null && data != null && data.getShowFormAct().intValue() == 0) {
          worldCupFloatView.setUrl(data.getGoLeagueId(), data.getGoLeagueType());
          worldCupFloatView.setVisibility(View.VISIBLE);
        }
      }

      @Override
      public void onSuccess(@Nullable IndexActInfo data) {
        worldCupFloatView.setVisibility(View.GONE);
      }
    });
  }

  @Override
  public void finish() {
    // Only a birthday chosen here (resultCode 2) returns RESULT_OK; otherwise the caller gets
    // whatever result was set before, by default a cancel.
    if (resultCode == 2) {
      setResult(RESULT_OK, new Intent());
    }
    super.finish();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    // The resultCode parameter shadows the field of the same name, so this check reads the
    // picker's result and not the birthday flag.
    if (resultCode == RESULT_OK && data != null) {
      if (requestCode == PictureConfig.CHOOSE_REQUEST) {
        List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
        if (CommonUtils.ListNotNull(images)) {
          // Only the first picked item is used, and only its cropped path; an image without a crop
          // path is ignored.
          LocalMedia localMedia = images.get(0);
          if (localMedia != null && CommonUtils.StringNotNull(localMedia.getCutPath())) {
            uploadPortrait(localMedia.getCutPath());
          }
        }
      }
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * 选择生日
   */
  private void showBirthdayPicker() {
    // Shares the fast-click guard, so the delayed auto-open can be dropped if another guarded
    // click just happened.
    if (CommonUtils.isFastClick()) {
      return;
    }
    if (birthdayPicker == null) {
      // This activity is both the context and the ResultCallback, so the chosen date comes back
      // through onCallBack.
      birthdayPicker = new PickBirthdayUtils(this, this);
    }
    birthdayPicker.showPick(getContext());
  }


  /**
   * 上传头像
   */
  private void uploadPortrait(String path) {
    new MapiClient(new JsonNetCallback<String>(this, String.class) {
      @Override
      public void onSuccess(String url) {
        if (CommonUtils.StringNotNull(url)) {
          // Shows the local cropped file at once instead of waiting for the server image; a null
          // or empty URL means no change on screen.
          GlideUtil.loadCircleImage(new File(path), ivUserPortrait);

          //加载头像，并且保证缓存下来
          GlideUtil.loadImage(UserInfoActivity.this.getContext(), HttpRequestUtil.buildApiUrl(url), drawable -> {
          });

        }
      }
    }).uploadAvatar(path);
  }

  /**
   * 会员信息
   */
  private void loadMemberInfo() {
    new MapiClient(new JsonNetCallback<MemberUserInfo>(this, MemberUserInfo.class) {
      @Override
      public void onSuccess(MemberUserInfo data) {
        // Runs after every resume, so edits made on the screens started from here show up when the
        // user comes back.
        showMemberInfo(data);
        NetWorkCaCheUtils.setMember(data);
      }
    }.setNeedDialog(false)).getMemberUserInfo();
  }


  /**
   * 展示收货地址
   */
  private void showAddress(MemberUserInfo.AddressBean address) {
    deliveryAddress = address;
    if (address != null) {
      //判断是否设置收货地址，有值才显示
      String province = address.getProvince();
      String city = address.getCity();
      String area = address.getArea();
      // The address is shown only when province, city and area are all non-empty, joined with no
      // separator; otherwise the layout's default text stays.
      if (CommonUtils.StringNotNull(province, city, area)) {
        String realAddress = province + city + area;
        tvAddress.setText(realAddress);
        tvAddress.setTextColor(IxtaNiaApplicationLike.getMyColor(R.color.user_info_content));
      }
    }
  }

  /**
   * 显示会员信息
   */
  private void showMemberInfo(MemberUserInfo data) {
    if (data != null) {
      String username = data.getUsername();                     //账号
      String realName = data.getRealNameDisplay();               //真实姓名
      String headUrl = data.getAvatar();                        //头像
      String money = data.getAmount();                          //余额
      String birthday = data.getBirthday();                     //生日
      String phone = data.getPhone();                           //手机
      String email = data.getEmail();                           //邮箱
      String integral = data.getScore();                        //积分
      String lastLogin = data.getLoginTime();                   //上次登录时间
      String nickName = data.getNickname();                     //昵称

      //处理手机号
      if (CommonUtils.StringNotNull(phone)) {
        //11位手机号显示前三位和后四位，替换中间数字
        if (phone.length() == 11) {
          // Keeps the first three and last four digits, e.g. 12345678901 becomes 123****8901;
          // numbers of any other length are shown unchanged.
          phone = phone.substring(0, 3) + "****" + phone.substring(7);
        }
      }

      //处理邮箱
      if (CommonUtils.StringNotNull(email)) {
        email = maskEmail(email);
      }

      GlideUtil.loadCircleImage(CommonUtils.getImgURL(headUrl), ivUserPortrait);   //头像

      // Null or empty values become an empty string so the view never shows leftover or
      // placeholder text.
      tvAccount.setText(!CommonUtils.StringNotNull(username) ? "" : username);     //用户名
      // These four rows use bindEditableRow, so filled values lock their row while empty ones stay
      // tappable.
      bindEditableRow(tvRealName, realName, llClickRealName, ivRealNameArrow);
      bindEditableRow(tvBirthday, birthday, llClickBirthday, ivBirthdayArrow);
      bindEditableRow(tvPhone, phone, llClickPhone, ivPhoneArrow);
      bindEditableRow(tvEmail, email, llClickEmail, ivEmailArrow);
      tvIntegral.setText(!CommonUtils.StringNotNull(integral) ? "" : integral);   //积分
      tvLastLogin.setText(!CommonUtils.StringNotNull(lastLogin) ? "" : lastLogin);//上次登录时间
      // The raw amount is formatted by MoneyUtils, not shown as received.
      tvMoney.setText(MoneyUtils.rahToStrNo(money));                              //余额自动换算成正确格式
      tvNickname.setText(!CommonUtils.StringNotNull(nickName) ? "" : nickName);    //昵称
      showAddress(data.getDeliveryAddress());
    }
  }

  /**
   * 已维护的信息改成纯文本展示，不允许修改；未维护保留手动维护入口。
   */
  private void bindEditableRow(TextView valueView, String value, View rowView, View arrowView) {
    // INVISIBLE rather than GONE keeps the arrow's space, so filled and empty rows stay aligned.
    if (CommonUtils.StringNotNull(value)) {
      valueView.setText(value);
      valueView.setTextColor(IxtaNiaApplicationLike.getMyColor(R.color.user_info_content));
      // A view holds only one click listener, so this call replaces whatever listener the row had
      // before and routes its taps to onClick instead of onViewClicked.
      rowView.setOnClickListener(null);
      arrowView.setVisibility(View.INVISIBLE);
    } else {
      // An empty value does not clear the text, so the row keeps its layout placeholder.
      rowView.setOnClickListener(this);
    }
  }

  @OnClick({R.id.ll_click_portrait, R.id.ll_click_nickname, R.id.ll_click_address,
      R.id.ll_click_real_name, R.id.ll_click_phone, R.id.ll_click_email,
      R.id.ll_click_birthday, R.id.tv_service})
  public void onViewClicked(View view) {
    // The real-name, phone, email and birthday ids have no case here; once bindEditableRow runs,
    // their listener is replaced and their taps go to onClick or nowhere.
    switch (view.getId()) {
      case R.id.ll_click_portrait:    //点击头像
        PickImageUtils.selectCirclePic(this);
        break;
      //修改昵称
      case R.id.ll_click_nickname:
        startClass(R.string.SetNickNameActivity);
        break;
      //修改收货地址
      case R.id.ll_click_address:
        Bundle bundle = new Bundle();
        //如果收货地址不为空的话，则传递给收货地址
        if (deliveryAddress != null) {
          bundle.putParcelable("data", deliveryAddress);
        }
        // The bundle is passed even when it is empty, so the address screen must cope with no data
        // key.
        startClass(IxtaNiaApplicationLike.getMyString(R.string.AddAddressActivity), null,
            true, bundle);
        break;
      case R.id.tv_service: //在线客服
        startServiceActivity();
        break;
    }
  }

  @Override
  public void onClick(View view) {
    // Reached only through rows that bindEditableRow left editable.
    switch (view.getId()) {
      case R.id.ll_click_real_name: //真实姓名,前往添加银行卡界面
        startClass(R.string.AddBankActivity);
        break;
      case R.id.ll_click_birthday:
        //弹出时间选择框
        showBirthdayPicker();
        break;
      case R.id.ll_click_phone: //手机号
        startClass(R.string.MemberUpdateActivity);
        break;
      case R.id.ll_click_email: //邮箱
        startClass(R.string.EmailUpdateActivity);
        break;
      default:
        break;
    }
  }

  /**
   * 将@之前的末尾几个字符显示为星号
   */
  public String maskEmail(String email) {
    // Splits on @ and keeps the parts on either side of the first @ only.
    String[] parts = email.split("@");
    String username = parts[0];
    String domain = parts[1];

    // Shows one character for local parts of two to four characters, e.g. abc becomes a**, and a
    // single character stays as it is.
    if (username.length() == 1) {
      // 当@前的只有一个字符时，不做星号替换
    } else if (username.length() == 2) {
      // 当@前有两个字符时，显示前1个字符，后面加1个星号
      username = username.charAt(0) + "*";
    } else if (username.length() == 3) {
      // 当@前有三个字符时，显示前1个字符，后面加2个星号
      username = username.charAt(0) + "**";
    } else if (username.length() == 4) {
      // 当@前有四个字符时，显示前1个字符，后面加3个星号
      username = username.charAt(0) + "***";
    } else {
      // 当@前大于四个字符时，显示前n-4个字符，后面加4个星号
      username = username.substring(0, username.length() - 4) + "****";
    }

    return username + "@" + domain;
  }

  /**
   * 选择生日的回调
   */
  @Override
  public void onCallBack(@Nullable String data) {
    if (CommonUtils.StringNotNull(data)) {
      // Set before the cache check, so finish reports RESULT_OK even when no cached member exists.
      resultCode = 2;
      MemberUserInfo userInfo = NetWorkCaCheUtils.getMember();
      if (userInfo != null) {
        // The row is updated only when a cached member exists, and the new value locks the
        // birthday row at once.
        bindEditableRow(tvBirthday, data, llClickBirthday, ivBirthdayArrow);
        userInfo.setBirthday(data);
        NetWorkCaCheUtils.setMember(userInfo);
      }
    }
  }


  @Override
  public void onResume() {
    super.onResume();
    onPageStart(pageTitle);
    // Starts a fresh member request each time the page becomes visible, including the first time.
    loadMemberInfo();
  }

  @Override
  public void onPause() {
    super.onPause();
    onPageEnd(pageTitle);
  }
}
