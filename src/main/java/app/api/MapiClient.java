/*
 * Sends client calls to the server's /mapi endpoints. Each method builds a relative URL and, when
 * it needs one, a parameter map, then passes both with the inherited callback field to one of
 * HttpRequestUtil's static helpers: getSigned, getWithAuth, postForm or postJson. No method
 * returns data, so a caller starts a request and reads the outcome through that callback. The
 * class keeps no state of its own between calls, and several methods send the same keys, such as
 * codeNonce, phoneNo, validCode and verificationCode.
 */
package app.api;

import android.text.TextUtils;

import app.bet.view.AccountApi;
import com.ixtania.base.BaseRequest;
import com.ixtania.base.HttpRequestUtil;
import com.ixtania.base.RequestHolder;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Api
 */

public class MapiClient extends RequestHolder implements AccountApi {

    /**
     * The BaseRequest is handed to RequestHolder, and the callback field that every method here
     * passes on comes from that superclass rather than from this class.
     */
    public MapiClient(BaseRequest request) {
        super(request);
    }

    @Override
    public void getGameList() {
        String url = "/mapi/game/all?";
        // The parameterless getters pass null rather than an empty map for the query parameters
        // and rely on getSigned to handle that.
        HttpRequestUtil.getSigned(url,null,callback);
    }

    @Override
    public void getMyWallet() {
        String url = "/mapi/myCenter/myWallet?";
        HttpRequestUtil.getSigned(url,null,callback);
    }

    @Override
    public void getZhiboToken() {
        String url = "/mapi/member/zhiboToken?";
        HttpRequestUtil.getSigned(url,null,callback);
    }

    @Override
    public void getConfigs() {
        String url = "/mapi/common/configs?";
        HttpRequestUtil.getSigned(url,null,callback);
    }

    @Override
    public void getMemberUserCenter() {
        String url = "/mapi/member/getMemberUserCenter?";
        HttpRequestUtil.getSigned(url,null,callback);
    }

    @Override
    public void heartbeat(String timeStamp) {
        String url = "/mapi/heartbeat?";
        // Heartbeat is the only call that uses getWithAuth, and it passes a timestamp string in
        // the slot where the other methods pass a map.
        HttpRequestUtil.getWithAuth(url,timeStamp,callback);
    }

    @Override
    public void sendAuthCode(String phoneno) {
        String url = "/mapi/member/captcha/sendAuthCode?";
        HashMap<String,String> params = new HashMap<>();
        // The argument phoneno is sent under the key phoneNo, added through putIfNotEmpty like
        // most caller-supplied values in this class.
        HttpRequestUtil.putIfNotEmpty(params, "phoneNo", phoneno);
        HttpRequestUtil.getSigned(url, params, callback);
    }

    @Override
    public void uploadAvatar(String avatarFile) {
        String url = "/mapi/member/uploadAvatar?";
        HashMap<String, String> params = new HashMap<>();
        // Because put is used directly, a null avatarFile is still stored in the HashMap as a key
        // with a null value before postForm receives it.
        params.put("avatarFile", avatarFile);
        HttpRequestUtil.postForm(url, params, callback);
    }

    @Override
    public void getVipShare() {
        String url = "/mapi/vip/share?";
        // Both the URL parameter map and the body map are null, so the request names only the
        // endpoint.
        HttpRequestUtil.postJson(url, null, null, callback);
    }

    @Override
    public void getShareLog(String beginTime, String endTime,
        String pageSize, String pageNum) {
        String url = "/mapi/vip/share/log?";

        // Paging values go into the URL map and the date range goes into the JSON body. Both use
        // put, so null arguments remain as entries with null values.
        HashMap<String, String> urlParams = new HashMap<>();
        urlParams.put("pageSize", pageSize);
        urlParams.put("pageNum", pageNum);

        HashMap<String, String> bodyParams = new HashMap<>();
        bodyParams.put("beginTime", beginTime);
        bodyParams.put("endTime", endTime);
        HttpRequestUtil.postJson(url, urlParams, bodyParams, callback);
    }

    @Override
    public void logout() {
        String url = "/mapi/member/logout?";
        HttpRequestUtil.getSigned(url, null, callback);
    }

    @Override
    public void getMemberUserInfo() {
        String url = "/mapi/member/getMemberUserInfo?";
        HttpRequestUtil.getSigned(url, null, callback);
    }

    @Override
    public void addDeliveryAddress(String province, String city, String area, String detailedAddress) {
        String url = "/mapi/member/addDeliveryAddress?";
        HashMap<String, String> params = new HashMap<>();
        // Each address part goes through putIfNotEmpty, and the whole map is sent as a JSON body
        // with no URL parameters.
        HttpRequestUtil.putIfNotEmpty(params, "province", province);
        HttpRequestUtil.putIfNotEmpty(params, "city", city);
        HttpRequestUtil.putIfNotEmpty(params, "area", area);
        HttpRequestUtil.putIfNotEmpty(params, "detailedAddress", detailedAddress);
        HttpRequestUtil.postJson(url, null, params, callback);
    }

    @Override
    public void checkCaptcha(String codeNonce, String offset) {
        String url = "/mapi/member/captcha/check?";
        HashMap<String, String> params = new HashMap<>();
        HttpRequestUtil.putIfNotEmpty(params, "codeNonce", codeNonce);
        HttpRequestUtil.putIfNotEmpty(params, "offset", offset);
        HttpRequestUtil.getSigned(url, params, callback);
    }

    @Override
    public void createCaptcha(String codeNonce, String userName) {
        String url = "/mapi/member/captcha/create?";
        HashMap<String, String> params = new HashMap<>();
        HttpRequestUtil.putIfNotEmpty(params, "codeNonce", codeNonce);
        HttpRequestUtil.putIfNotEmpty(params, "userName", userName);
        HttpRequestUtil.getSigned(url, params, callback);
    }

    @Override
    public void getPendingOrders(int depositType, String pending, String validBetData, String beginTime, String endTime,
                             String pageSize, String pageNum) {
        String url;
        // Only depositType 0 selects the deposit path. Any other value, for example 1 or -1,
        // selects the withdraw path.
        if (depositType == 0) {
            url = "/mapi/cash/order-deposit/pending?";
        } else {
            url = "/mapi/cash/order-withdraw/pending?";
        }
        JSONObject params = new JSONObject();
        JSONObject body = new JSONObject();
        try {
            body.put("beginTime", beginTime);
            body.put("endTime", endTime);
            body.put("timeType", validBetData);
            params.put("params", body);
            params.put("payStatus", pending);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The pageSize and pageNum values travel as URL parameters, while the remaining filters go
        // in the body map below.
        HashMap<String, String> urlParams = new HashMap<>();
        urlParams.put("pageSize", pageSize);
        urlParams.put("pageNum", pageNum);

        // These body keys are flat strings, so "params.beginTime" is a single map key that
        // contains a dot. The time filter is sent under timeType, taken from validBetData, and
        // pending is sent under payStatus.
        HashMap<String, String> bodyParams = new HashMap<>();
        bodyParams.put("params.beginTime", beginTime);
        bodyParams.put("params.endTime", endTime);
        bodyParams.put("params.timeType", validBetData);
        bodyParams.put("payStatus", pending);
        HttpRequestUtil.postJson(url, urlParams, bodyParams, callback);
    }

    @Override
    public void getTransDetail(String billNo, String orderNo) {
        String url = "/mapi/myCenter/transDetail?";
        HashMap<String, String> params = new HashMap<>();
        // Both identifiers are offered to the same map through putIfNotEmpty and sent as query
        // parameters of one signed request.
        HttpRequestUtil.putIfNotEmpty(params, "billNo", billNo);
        HttpRequestUtil.putIfNotEmpty(params, "orderNo", orderNo);
        HttpRequestUtil.getSigned(url, params, callback);
    }

    @Override
    public void getTransRecord(String transType, String beginTime, String endTime, String pageSize, String pageNum) {
        String url = "/mapi/myCenter/transRecord?";
        HashMap<String, String> params = new HashMap<>();
        // The transType argument is sent under the key billType. All five filters, paging
        // included, are query parameters of a signed request rather than a body.
        HttpRequestUtil.putIfNotEmpty(params, "billType", transType);
        HttpRequestUtil.putIfNotEmpty(params, "beginTime", beginTime);
        HttpRequestUtil.putIfNotEmpty(params, "endTime", endTime);
        HttpRequestUtil.putIfNotEmpty(params, "pageSize", pageSize);
        HttpRequestUtil.putIfNotEmpty(params, "pageNum", pageNum);
        HttpRequestUtil.getSigned(url, params, callback);
    }

    @Override
    public void uploadQRCode(String image) {
        String url = "/mapi/withdrawQRCode/uploadQRCode?";
        HashMap<String, String> params = new HashMap<>();
        // The image string is stored under the key "file", the same key uploadFile uses for a
        // different endpoint.
        params.put("file", image);
        HttpRequestUtil.postForm(url, params, callback);
    }

    public void uploadFile(String file) {
        // Mirrors uploadQRCode except for the URL: a form post to the common upload endpoint, with
        // the value stored under "file" by a plain put.
        String url = "/mapi/common/uploadFile?";
        HashMap<String, String> params = new HashMap<>();
        params.put("file", file);
        HttpRequestUtil.postForm(url, params, callback);
    }

    @Override
    public void setPhoneNumber(String phoneNo, String verificationCode) {
        String url = "/mapi/member/setPhoneNumber?";
        HashMap<String, String> params = new HashMap<>();
        // The phone number and its code go out under phoneNo and verificationCode as a JSON body,
        // whereas sendAuthCode sends phoneNo as a signed query parameter.
        HttpRequestUtil.putIfNotEmpty(params, "phoneNo", phoneNo);
        HttpRequestUtil.putIfNotEmpty(params, "verificationCode", verificationCode);
        HttpRequestUtil.postJson(url, null, params, callback);
    }

    @Override
    public void setEmail(String email, String verificationCode) {
        String url = "/mapi/member/setEmail?";
        HashMap<String, String> params = new HashMap<>();
        // The address and its code are sent as emailNo and emailCode, not under the phoneNo and
        // verificationCode keys that setPhoneNumber uses.
        HttpRequestUtil.putIfNotEmpty(params, "emailNo", email);
        HttpRequestUtil.putIfNotEmpty(params, "emailCode", verificationCode);
        HttpRequestUtil.postJson(url, null, params, callback);
    }

    @Override
    public void sendEmailCode(String email) {
        String url = "/mapi/member/captcha/sendEmailCode?";
        HashMap<String, String> params = new HashMap<>();
        // Uses the same emailNo key as setEmail, but sends it as a query parameter of a signed
        // request instead of a JSON body.
        HttpRequestUtil.putIfNotEmpty(params, "emailNo", email);
        HttpRequestUtil.getSigned(url, params, callback);
    }

    @Override
    public void retrieveLoginPassword(String userName, String phoneNo, String verificationCode, String newPassWord) {
        String url = "/mapi/member/retrieveLoginPassword?";
        HashMap<String, String> params = new HashMap<>();
        // The username, phone number, code and new password all go in one JSON body, with the new
        // password under the key newPassWord, spelled with a capital W.
        HttpRequestUtil.putIfNotEmpty(params, "userName", userName);
        HttpRequestUtil.putIfNotEmpty(params, "phoneNo", phoneNo);
        HttpRequestUtil.putIfNotEmpty(params, "verificationCode", verificationCode);
        HttpRequestUtil.putIfNotEmpty(params, "newPassWord", newPassWord);
        HttpRequestUtil.postJson(url, null, params, callback);
    }

    @Override
    public void updatePassword(String type, String nowPassword, String newPassword, String confirmPassword, String verificationCode) {
        String url = "/mapi/member/updatePwd?";
        HashMap<String, String> params = new HashMap<>();
        // The type value is forwarded unchanged, and all five values are offered to the map. Which
        // of them the server requires is not decided here.
        HttpRequestUtil.putIfNotEmpty(params, "type", type);
        HttpRequestUtil.putIfNotEmpty(params, "nowPassword", nowPassword);
        HttpRequestUtil.putIfNotEmpty(params, "newPassword", newPassword);
        HttpRequestUtil.putIfNotEmpty(params, "confirmPassword", confirmPassword);
        HttpRequestUtil.putIfNotEmpty(params, "verificationCode", verificationCode);
        HttpRequestUtil.postJson(url, null, params, callback);
    }

    @Override
    public void changeNickname(String nickname) {
        String url = "/mapi/member/change/nickname?";
        HashMap<String, String> params = new HashMap<>();
        // A single putIfNotEmpty feeds the JSON body, so the nickname is the only key this request
        // can carry.
        HttpRequestUtil.putIfNotEmpty(params, "nickname", nickname);
        HttpRequestUtil.postJson(url, null, params, callback);
    }

    @Override
    public void register(String username, String password, String confirmPassword, String phone, String verificationCode, String captchaNonce) {
        String url = "/mapi/member/register?";
        HashMap<String, String> params = new HashMap<>();
        // The verificationCode argument goes out as validCode and captchaNonce goes out as
        // codeNonce, the same keys login uses.
        HttpRequestUtil.putIfNotEmpty(params, "username", username);
        HttpRequestUtil.putIfNotEmpty(params, "password", password);
        HttpRequestUtil.putIfNotEmpty(params, "confirmPassword", confirmPassword);
        HttpRequestUtil.putIfNotEmpty(params, "phone", phone);
        HttpRequestUtil.putIfNotEmpty(params, "validCode", verificationCode);
        HttpRequestUtil.putIfNotEmpty(params, "codeNonce", captchaNonce);
        HttpRequestUtil.postJson(url, null, params, callback);
    }

    @Override
    public void registerWithAgent(String username, String password, String confirmPassword, String realName, String phone, String verificationCode, String codeNonce, String code, String agent) {
        String url = "/mapi/member/register?";
        HashMap<String, String> params = new HashMap<>();
        // Posts to the same endpoint as register, adding realName, code and agent to the username,
        // password, phone and captcha keys that register also sends.
        HttpRequestUtil.putIfNotEmpty(params, "username", username);
        HttpRequestUtil.putIfNotEmpty(params, "password", password);
        HttpRequestUtil.putIfNotEmpty(params, "confirmPassword", confirmPassword);
        HttpRequestUtil.putIfNotEmpty(params, "realName", realName);
        HttpRequestUtil.putIfNotEmpty(params, "phone", phone);
        HttpRequestUtil.putIfNotEmpty(params, "validCode", verificationCode);
        HttpRequestUtil.putIfNotEmpty(params, "codeNonce", codeNonce);
        HttpRequestUtil.putIfNotEmpty(params, "code", code);
        HttpRequestUtil.putIfNotEmpty(params, "agent", agent);
        HttpRequestUtil.postJson(url, null, params, callback);
    }

    @Override
    public void getBetRecord(String projectId, String beginTime, String endTime, String pageSize, String pageNum) {
        String url = "/mapi/myCenter/betRecord?";
        JSONObject params = new JSONObject();
        JSONObject body = new JSONObject();
        try {
            body.put("beginTime", beginTime);
            body.put("endTime", endTime);
            params.put("params", body);
            params.put("projectId", projectId);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Paging goes in the URL map, and the date range goes in the body under dotted keys next
        // to the plain projectId key, the same layout as getPendingOrders.
        HashMap<String, String> urlParams = new HashMap<>();
        urlParams.put("pageSize", pageSize);
        urlParams.put("pageNum", pageNum);

        HashMap<String, String> bodyParams = new HashMap<>();
        bodyParams.put("params.beginTime", beginTime);
        bodyParams.put("params.endTime", endTime);
        bodyParams.put("projectId", projectId);
        HttpRequestUtil.postJson(url, urlParams, bodyParams, callback);
    }

    /**
     * rememberMe is always sent as "1". The captchaNonce argument is sent under codeNonce and
     * verificationCode under validCode, so the argument order differs from the order the keys are
     * added.
     */
    @Override
    public void login(String username, String password, String verificationCode, String captchaNonce) {
        String url = "/mapi/member/login?";
        HashMap<String, String> params = new HashMap<>();
        HttpRequestUtil.putIfNotEmpty(params, "username", username);
        HttpRequestUtil.putIfNotEmpty(params, "password", password);
        HttpRequestUtil.putIfNotEmpty(params, "codeNonce", captchaNonce);
        HttpRequestUtil.putIfNotEmpty(params, "validCode", verificationCode);
        HttpRequestUtil.putIfNotEmpty(params, "rememberMe", "1");
        HttpRequestUtil.postJson(url, null, params, callback);
    }

    @Override
    public void sendEmailWithPicCode(String email, String picCode, String codeNonce) {
        String url = "/mapi/member/captcha/sendEmailWithPicCode?";
        HashMap<String, String> params = new HashMap<>();
        // The address is sent under the key "email" here, not under emailNo as in sendEmailCode,
        // together with picCode and codeNonce.
        HttpRequestUtil.putIfNotEmpty(params, "email", email);
        HttpRequestUtil.putIfNotEmpty(params, "picCode", picCode);
        HttpRequestUtil.putIfNotEmpty(params, "codeNonce", codeNonce);
        HttpRequestUtil.getSigned(url, params, callback);
    }

    @Override
    public void sendAuthCodeWithPicCode(String phoneNo, String picCode, String codeNonce) {
        String url = "/mapi/member/captcha/sendAuthCodeWithPicCode?";
        HashMap<String, String> params = new HashMap<>();
        // The phone counterpart of sendEmailWithPicCode: the same picCode and codeNonce keys, with
        // the number under phoneNo.
        HttpRequestUtil.putIfNotEmpty(params, "phoneNo", phoneNo);
        HttpRequestUtil.putIfNotEmpty(params, "picCode", picCode);
        HttpRequestUtil.putIfNotEmpty(params, "codeNonce", codeNonce);
        HttpRequestUtil.getSigned(url, params, callback);
    }

    @Override
    public void getBettingRecord(String projectId, String status, String beginTime, String endTime, String pageSize, String pageNum) {
        String url = "/mapi/member/betting/record?";
        // Unlike getBetRecord, every filter including pageSize and pageNum goes into the JSON
        // body, and no URL parameters are sent.
        HashMap<String, String> params = new HashMap<>();
        HttpRequestUtil.putIfNotEmpty(params, "projectId", projectId);
        HttpRequestUtil.putIfNotEmpty(params, "status", status);
        HttpRequestUtil.putIfNotEmpty(params, "beginTime", beginTime);
        HttpRequestUtil.putIfNotEmpty(params, "endTime", endTime);
        HttpRequestUtil.putIfNotEmpty(params, "pageSize", pageSize);
        HttpRequestUtil.putIfNotEmpty(params, "pageNum", pageNum);
        HttpRequestUtil.postJson(url, null, params, callback);
    }

    @Override
    public void getSumProjectBetting(String beginTime, String endTime) {
        String url = "/mapi/member/betting/getSumProjectBetting?";
        HashMap<String, String> params = new HashMap<>();
        // Only a date range is sent, with no paging values, and it is posted as a JSON body.
        HttpRequestUtil.putIfNotEmpty(params, "beginTime", beginTime);
        HttpRequestUtil.putIfNotEmpty(params, "endTime", endTime);
        HttpRequestUtil.postJson(url, null, params, callback);
    }

    @Override
    public void registerAgent(String username, String realName, String phone, String bankName, String bankNo, String passwordWithdraw) {
        String url = "/mapi/agent/register?";
        HashMap<String, String> params = new HashMap<>();
        // Agent registration sends identity, banking details and the withdraw password together in
        // one JSON body.
        HttpRequestUtil.putIfNotEmpty(params, "username", username);
        HttpRequestUtil.putIfNotEmpty(params, "realName", realName);
        HttpRequestUtil.putIfNotEmpty(params, "phone", phone);
        HttpRequestUtil.putIfNotEmpty(params, "bankName", bankName);
        HttpRequestUtil.putIfNotEmpty(params, "bankNo", bankNo);
        HttpRequestUtil.putIfNotEmpty(params, "passwordWithdraw", passwordWithdraw);
        HttpRequestUtil.postJson(url, null, params, callback);
    }

    @Override
    public void updateBirthday(String keyup, String x, String birthday) {
        String url = "/mapi/member/update?";
        HashMap<String, String> params = new HashMap<>();
        // Only birthday is placed in the body posted to the general member update endpoint.
        HttpRequestUtil.putIfNotEmpty(params, "birthday", birthday);
        HttpRequestUtil.postJson(url, null, params, callback);
    }

    @Override
    public void getAgentList(String pageSize, String pageNum) {
        String url = "/mapi/agent/list?";
        // Paging is the only input, sent as URL parameters with a null body.
        HashMap<String, String> urlParams = new HashMap<>();
        urlParams.put("pageSize", pageSize);
        urlParams.put("pageNum", pageNum);
        HttpRequestUtil.postJson(url, urlParams, null, callback);
    }

    @Override
    public void setWithdrawPassword(String backPassword) {
        String url = "/mapi/member/setWithdrawPwd?";
        HashMap<String, String> bodyParams = new HashMap<>();
        // The value is stored with put rather than putIfNotEmpty, so it is kept in the map even
        // when it is null or empty.
        bodyParams.put("passwordWithdraw", backPassword);
        HttpRequestUtil.postJson(url, null, bodyParams, callback);
    }

    @Override
    public void safeCheckLogin(String userName, String value, String methodText, String code) {
        String url = "/mapi/identify/safeCheckLogin";
        HashMap<String, String> bodyParams = new HashMap<>();
        // The username is sent on both paths, and whether value is empty decides which pair of
        // keys follows it.
        HttpRequestUtil.putIfNotEmpty(bodyParams, "username", userName);
        if(TextUtils.isEmpty(value)){ // email 判断
            HttpRequestUtil.putIfNotEmpty(bodyParams, "emailCode", code);
            HttpRequestUtil.putIfNotEmpty(bodyParams, "emailNo", userName);
        }else{  // phone 判断
            // On the phone path the phone number comes from value, and code is sent as
            // verificationCode rather than emailCode.
            HttpRequestUtil.putIfNotEmpty(bodyParams, "phoneNo", value);
            HttpRequestUtil.putIfNotEmpty(bodyParams, "verificationCode", code);
        }
        HttpRequestUtil.postJson(url, null, bodyParams, callback);
    }
}
