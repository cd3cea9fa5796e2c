/*
 * Runs a slider-puzzle captcha in a dialog. A background image and a puzzle piece are decoded from
 * base64 and scaled to the content view's width, and a seek bar moves the piece sideways. When the
 * user lets go, the progress is divided by scaleRatio and sent with captchaNonce to checkCaptcha.
 * On success a banner shows, the dialog dismisses and the server response goes to verifyFinish. On
 * failure a banner shows and the callback is asked for a new captcha, which comes back through
 * handleCaptchaData.
 */
package com.ixtania.mydialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.base.DialogBase;
import com.ixtania.base.JsonNetCallback;
import com.ixtania.bean.CaptchaImageData;
import com.ixtania.bean.SliderValidationDialogData;
import com.ixtania.interfaces.ActivityHost;
import com.ixtania.utils.ArithUtil;
import com.ixtania.utils.BASE64Utils;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.UIUtils;
import com.ixtania.widgets.NoClickSeekBar;

import app.api.MapiClient;

//滑块拼图验证-弹窗
public class SliderValidationDialog extends DialogBase implements View.OnClickListener , NoClickSeekBar.ValidateSeekBarCallBack {
  private View contentView;
  private ImageView bgView;
  private ImageView sliderView;
  private NoClickSeekBar seekBar;
  private TextView resultStatusView;

  /**
   * Set on each applied captcha that has no error message, and sent with every verification
   * request.
   */
  private String captchaNonce;  //验证码临时id
  private SliderValidationDialogData.MineCallBack callBack;  //回调
  /**
   * Dialog width divided by background bitmap width; it stays 0 until a background has been
   * applied, and onStopTrackingTouchCallBack refuses to verify while it is 0.
   */
  private double scaleRatio;  //缩放比例
  /**
   * Last seek bar value, in view pixels, read when tracking stops.
   */
  private int progress; //进度

  @Override
  public void initView() {
    setView(R.layout.dialog_slider_validation);

    //设定 不可以通过返回键或点击非对话框处关闭弹窗
    setCancelable(false);
    setCanceledOnTouchOutside(false);

    findViewById(R.id.iv_cloase).setOnClickListener(this);
    findViewById(R.id.iv_refresh).setOnClickListener(this);
    contentView =  findViewById(R.id.rl_content);
    bgView =  (ImageView)findViewById(R.id.iv_bg_view);
    sliderView =  (ImageView)findViewById(R.id.iv_slider_view);
    resultStatusView = (TextView) findViewById(R.id.tv_result_status);
    seekBar = (NoClickSeekBar) findViewById(R.id.sb_slider);
    // The NoClickSeekBar forwards its tracking events to the three callbacks at the end of this
    // class.
    seekBar.setProgressChangedCallback(this);
  }

  //显示弹窗，并在布局完成后加载验证码数据
  public SliderValidationDialog show(SliderValidationDialogData data){
    // With null data or a null captcha payload nothing is shown and the callback is not stored,
    // but this is still returned for chaining.
    if(data != null && data.data != null){
      this.callBack = data.callBack;
      super.show();
      // Posting defers loading to a later main-thread message, because applyCaptcha reads
      // contentView.getWidth(), which stays 0 until the view has been laid out.
      IxtaNiaApplicationLike.post(() -> handleInitialData(data));
    }
    return  this;
  }

  //点击事件
  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_cloase:{
        dismiss();
        break;
      }
      case R.id.iv_refresh:{
        if(callBack != null){
          // A manual refresh passes true, while the retry after a failed check passes false;
          // either result is applied through handleCaptchaData.
          callBack.refreshCaptcha(true, data -> handleCaptchaData(data));
        }
        break;
      }
      default:{
        break;
      }
    }
  }

  //初始化 对话框 数据
  private void handleInitialData(SliderValidationDialogData data){
    handleCaptchaData(data.data);
  }

  //刷新 数据
  private void handleCaptchaData(final CaptchaImageData data){
    // Any exception from decoding or layout is printed and swallowed, leaving the previous images
    // on screen.
    try {
      applyCaptcha(data);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  //应用验证码
  private void applyCaptcha(final CaptchaImageData data) {
    if(data != null){
      // Closes the loading dialog opened in onStopTrackingTouchCallBack, before the error check,
      // so it closes on error replies too.
      if(getCtrl() != null) {
        getCtrl().closeDialog();
      }
      //返回错误信息
      String errorMsg = data.getErrorMsg();
      // An error reply only shows the fail banner; the images and captchaNonce keep their old
      // values.
      if(CommonUtils.StringNotNull(errorMsg)){
        showResult(0, errorMsg);
        return;
      }

      //获取base64码
      String bg = data.getBg();
      String slider = data.getSlide();
      captchaNonce = data.getCodeNonce();  //验证码临时id

      //计算比例
      int dialogWidth = contentView.getWidth();

      if(CommonUtils.StringNotNull(bg)){
        Bitmap bbg = BASE64Utils.base64ToBitmap(bg);
        // Example: a content width of 300 and a 600x300 background give scaleRatio 0.5 and a
        // displayed background of 300x150.
        if(bbg != null){
          //显示图片
          int formatWidth = bbg.getWidth();
          //计算比例
          scaleRatio = ArithUtil.div(dialogWidth, formatWidth);
          //定义 滑块 背景显示比例
          int formatHeight =  (int)ArithUtil.mul(bbg.getHeight(), scaleRatio);

          ViewGroup.LayoutParams params = bgView.getLayoutParams();
          if(params != null){
            params.width = dialogWidth;
            params.height = formatHeight;
            bgView.setLayoutParams(params);
          }

          //重置 父布局高度
          ViewGroup.LayoutParams params1 = contentView.getLayoutParams();
          if(params1 != null){
            params1.height = formatHeight;
            contentView.setLayoutParams(params1);
          }
          bgView.setImageBitmap(bbg);

          if(CommonUtils.StringNotNull(slider)){
            Bitmap bSlider = BASE64Utils.base64ToBitmap(slider);
            // The piece is scaled to the background's displayed height while keeping its aspect
            // ratio, e.g. 110x300 at height 150 becomes 55 wide. The seek bar max is the content
            // width minus that, 300 - 55 = 245, so the piece cannot pass the right edge.
            if(bSlider != null){
              //定义 滑块显示比例
              int formatWidth2 = (int) ArithUtil.mul(bSlider.getWidth(), ArithUtil.div(formatHeight, bSlider.getHeight()));
              ViewGroup.LayoutParams params2 = sliderView.getLayoutParams();
              if(params2 != null){
                params2.width = formatWidth2;
                params2.height = formatHeight;
                sliderView.setLayoutParams(params2);
              }
              //向下偏移
              sliderView.setTranslationY(UIUtils.dip2px(4.9f));
              sliderView.setImageBitmap(bSlider);
              //设置进度条最大值
              seekBar.setMax(dialogWidth - formatWidth2);
              //重置进度，默认到原点
              seekBar.setProgress(0);
            }
          }
        }
      }
    }
  }
  //显示 结果
  private void showResult(int result, String msg){
    // A result of 0 selects the fail colour and background; any other value selects success.
    if(resultStatusView != null){
      resultStatusView.setText(msg);
      resultStatusView.setTextColor(IxtaNiaApplicationLike.getMyColor((result == 0 ?
          R.color.slider_text_status_fail : R.color.slider_text_status_succeed)));
      resultStatusView.setBackgroundResource((result == 0 ?
          R.drawable.slider_result_status_fail : R.drawable.slider_result_status_succeed));
    }

    // The banner height is animated from 0 to 25dp over 300 ms, then collapsed back to 0 after a
    // further 1200 ms.
    int to = 100;
    int from = 0;
    int max_height = UIUtils.dip2px(25f);
    //加载动画
    ValueAnimator animator = ObjectAnimator.ofInt(from, to);
    animator.setDuration(300);
    animator.addUpdateListener(animator1 -> setResultHeight(max_height, animator1));
    animator.addListener(new AnimatorListenerAdapter() {

      //收起 结果
      private void collapseResult(){
        if(resultStatusView != null){
          resultStatusView.getLayoutParams().height = 0;
          resultStatusView.requestLayout();
        }
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        IxtaNiaApplicationLike.postDelayed(() -> collapseResult(), 1200);
      }
    });
    animator.start();
  }

  //设置 结果 高度
  private void setResultHeight(int max_height, ValueAnimator animation){
    int value = (int)animation.getAnimatedValue();
    if(resultStatusView != null){
      // The animated 0–100 value is used as a percentage, e.g. 50 with a max_height of 75 px gives
      // 37 px.
      resultStatusView.getLayoutParams().height = (int)(value / 100f * max_height);
      resultStatusView.requestLayout();
    }
  }

  //------------------------以下方法是 滑动进度条的 回调--------------------------------------
  //开始
  @Override
  public void onStartTrackingTouchCallBack(SeekBar seekBar) {

  }

  //滑动中
  @Override
  public void onProgressChangedCallBack(SeekBar seekBar, int progress, boolean fromUser) {
    // Because the seek bar max equals the free width in pixels, progress is used directly as the
    // piece's horizontal offset.
    this.progress = progress;
    //滑块位移
    sliderView.setTranslationX(progress);
  }

  //终止 进行校验
  @Override
  public void onStopTrackingTouchCallBack(SeekBar seekBar) {
    //计算结果
    if(scaleRatio == 0){
      // No background has been applied yet, so the bar snaps back and no request is sent.
      this.seekBar.setProgress(0);
      return;
    }
    // Converts the view offset back to background-bitmap pixels, e.g. progress 120 at scaleRatio
    // 0.5 gives 240, truncated toward zero.
    int p = (int)(progress / (scaleRatio));

    if(getCtrl() != null) {
      // This loading dialog is closed in applyCaptcha, in onSuccess or in the 41414 branch.
      getCtrl().showDialog("", false, false, null);
    }
    // setNeedDialog(false) is used because the loading dialog is handled here by hand; the request
    // sends the nonce and the offset as a string.
    new MapiClient(new JsonNetCallback<String>(getCtrl(), String.class){
      //成功
      @Override
      public void onSuccess(String data) {
        // An empty response is treated as a failure through onError with an empty code, which
        // shows the fail banner and refreshes the captcha.
        if (CommonUtils.StringNotNull(data)) {
          if(SliderValidationDialog.this.getCtrl() != null){
            SliderValidationDialog.this.getCtrl().closeDialog();
          }
          showResult(1, IxtaNiaApplicationLike.getLanguageString(SliderValidationDialog.this.getContext(), R.string.slidervalidationdialog_VerifiedSuccess));
          // The 500 ms delay leaves the success banner visible before the dialog dismisses and the
          // response is handed to verifyFinish.
          IxtaNiaApplicationLike.postDelayed(() -> {
            SliderValidationDialog.this.seekBar.setProgress(0);
            SliderValidationDialog.this.dismiss();
            if(callBack != null){
              callBack.verifyFinish(data);
            }
          }, 500);
        }else{
          onError("", "");
        }
      }

      @Override
      public void onError(String msg, String code) {
        //验证失败-重置进度到0
        SliderValidationDialog.this.seekBar.setProgress(0);
        // For this code only the loading dialog closes, with no banner and no refresh. For other
        // codes the loading dialog stays open until the refreshed captcha reaches applyCaptcha.
        if("41414".equals(code)){
          //特定错误码-仅关闭加载框
          if(SliderValidationDialog.this.getCtrl() != null){
            SliderValidationDialog.this.getCtrl().closeDialog();
          }
        }else{
          showResult(0, IxtaNiaApplicationLike.getLanguageString(SliderValidationDialog.this.getContext(), R.string.slidervalidationdialog_VerifiedFails_TryAgain));
          IxtaNiaApplicationLike.postDelayed(() -> {
            if(callBack != null){
              //重新加载图片
              callBack.refreshCaptcha(false, data -> handleCaptchaData(data));
            }
          }, 300);
        }
      }
    }.setNeedDialog(false)).checkCaptcha(captchaNonce, String.valueOf(p));
  }

  public SliderValidationDialog(ActivityHost host) {
    super(host, R.style.SignInDialog);
  }
}
