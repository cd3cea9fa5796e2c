/*
 * Mutable holder for captcha settings and results: server and app ids, a type, a verification
 * code, a nonce, an error message, and the bg and slide strings. Setters store values unchecked,
 * and only setErrorMsg returns the object.
 */
package com.ixtania.bean;

public class CaptchaImageData {
  
  private String apiServer;
  
  private String appId;
  
  private String bg;
  
  /**
   * Starts as an empty string rather than null, so getCodeNonce returns a non-null value until
   * setCodeNonce stores something else.
   */
  private String codeNonce = "";
  
  private String errorMsg;
  
  private String slide;
  
  private String type;
  
  private String verificationCode;
  
  private String wyCaptchaId;
  
  public String getApiServer() {
    return apiServer;
  }
  
  public String getAppId() {
    return appId;
  }
  
  public String getBg() {
    return bg;
  }
  
  public String getCodeNonce() {
    return codeNonce;
  }
  
  public String getErrorMsg() {
    return errorMsg;
  }
  
  public String getSlide() {
    return slide;
  }
  
  public String getType() {
    return type;
  }
  
  public String getVerificationCode() {
    return verificationCode;
  }
  
  public String getWyCaptchaId() {
    return wyCaptchaId;
  }
  
  public void setApiServer(String apiServer) {
    this.apiServer = apiServer;
  }
  
  public void setAppId(String appId) {
    this.appId = appId;
  }
  
  public void setBg(String bg) {
    this.bg = bg;
  }
  
  public void setCodeNonce(String codeNonce) {
    this.codeNonce = codeNonce;
  }
  
  /**
   * Returning this lets an error-only instance be made in one expression, e.g. new
   * CaptchaImageData().setErrorMsg(msg).
   */
  public CaptchaImageData setErrorMsg(String errorMsg) {
    this.errorMsg = errorMsg;
    return this;
  }
  
  public void setSlide(String slide) {
    this.slide = slide;
  }
  
  public void setType(String type) {
    this.type = type;
  }
  
  public void setVerificationCode(String verificationCode) {
    this.verificationCode = verificationCode;
  }
  
  public void setWyCaptchaId(String wyCaptchaId) {
    this.wyCaptchaId = wyCaptchaId;
  }
}
