/*
 * Wraps server endpoints for games, promotions, notices, complaints, the shop and auto-betting,
 * with one method per call. Each method puts its parameters in string maps, or in a JSON string.
 * It then hands a path, those maps and the callback inherited from RequestHolder to a static
 * HttpRequestUtil method: getSigned, postJson, postStringSigned or requestCustom. No method reads
 * a reply or keeps state of its own, so calls can come in any order and every result reaches the
 * caller through that shared callback. The class also implements AutoBetApi, so the auto-bet
 * methods are reachable through that interface.
 */
package app.api;

import android.text.TextUtils;

import com.ixtania.base.BaseRequest;
import com.ixtania.base.HttpRequestUtil;
import com.ixtania.base.RequestHolder;
import app.bet.view.AutoBetApi;
import com.ixtania.bean.AutoBetParam;
import com.ixtania.utils.JSONUtils;
import com.ixtania.utils.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GameApi extends RequestHolder implements AutoBetApi {
    public GameApi(BaseRequest request) {
        super(request);
    }


    /**
     * Parameterless getSigned calls like this one pass null for the parameter map, so the path
     * alone selects the data.
     */
    @Override
    public void getWalletCategories() {
        HttpRequestUtil.getSigned("/mapi/member-virtual-wallet/category?", null, callback);
    }

    @Override
    public void getCarouselList() {

        HttpRequestUtil.getSigned("/mapi/website/carousel/list?", null, callback);

    }

    @Override
    public void getStartAdList() {

        HttpRequestUtil.getSigned("/mapi/website/startAd/list?", null, callback);

    }

    @Override
    public void getSysNoticeList() {

        HttpRequestUtil.getSigned("/mapi/sys/notice/getSysNoticeList?", null, callback);

    }

    /**
     * The task string is appended straight to the path after /autobet/, with no trailing "?".
     * traceId travels in the third postJson argument while the second is null.
     */
    @Override
    public void queryAutoBetTask(String task, String traceId) {
        Map<String, String> map = new HashMap<>();

        map.put("traceId", traceId);

        HttpRequestUtil.postJson("/mapi/coin/game/autobet/" + task, null, map, callback);
    }

    @Override
    public void getPendingPromotionTypes() {

        HttpRequestUtil.getSigned("/mapi/promotions-type/pending?", null, callback);

    }

    /**
     * Paging values go in the second postJson argument and noticeType in the third, so the two
     * maps reach HttpRequestUtil separately. Both use plain put, so a null value is stored as a
     * null entry in the map.
     */
    @Override
    public void listNotices(String noticeType, String pageSize, String pageNum) {
        HashMap<String, String> param = new HashMap<>();
        param.put("pageSize", pageSize);
        param.put("pageNum", pageNum);


        HashMap<String, String> params = new HashMap<>();
        params.put("noticeType", noticeType);


        HttpRequestUtil.postJson("/mapi/sys/notice/getSysNoticeList?", param, params, callback);
    }

    /**
     * 获取所有未领取优惠列表
     */
    @Override
    public void pendingPromotions(String id, String pageSize, String pageNum) {
        // All three fields go through putIfNotEmpty and then into getSigned as its parameter map,
        // whereas listNotices sends its paging through postJson.
        HashMap<String, String> param = new HashMap<>();
        HttpRequestUtil.putIfNotEmpty(param, "pageSize", pageSize);
        HttpRequestUtil.putIfNotEmpty(param, "pageNum", pageNum);
        HttpRequestUtil.putIfNotEmpty(param, "id", id);

        HttpRequestUtil.getSigned(
                "/mapi/promotions/pending?"
                , param
                , callback);
    }

    /**
     * activeTime goes through putIfNotEmpty, and safeCode is added only when TextUtils.isEmpty
     * reports it as neither null nor zero-length.
     */
    public void activateBonusRain(String activeTime, String safeCode) {
        HashMap<String, String> param = new HashMap<>();
        HttpRequestUtil.putIfNotEmpty(param, "activeTime", activeTime);
        if (!TextUtils.isEmpty(safeCode)) {
            HttpRequestUtil.putIfNotEmpty(param, "safeCode", safeCode);
        }

        HttpRequestUtil.getSigned(
                "/mapi/act/bonusRainActive?"
                , param
                , callback);
    }

    /**
     * determineActive, settleActive and getWinningRecords send the same single activeTime field to
     * different /mapi/act paths, so one activeTime value can be reused across them.
     */
    public void determineActive(String activeTime) {
        HashMap<String, String> param = new HashMap<>();
        HttpRequestUtil.putIfNotEmpty(param, "activeTime", activeTime);
        HttpRequestUtil.getSigned("/mapi/act/determine?", param, callback);
    }

    public void settleActive(String activeTime) {
        HashMap<String, String> param = new HashMap<>();
        HttpRequestUtil.putIfNotEmpty(param, "activeTime", activeTime);
        HttpRequestUtil.getSigned("/mapi/act/settle?", param, callback);
    }

    public void getWinningRecords(String activeTime) {
        HashMap<String, String> param = new HashMap<>();
        HttpRequestUtil.putIfNotEmpty(param, "activeTime", activeTime);
        HttpRequestUtil.getSigned("/mapi/act/winningRecord?", param, callback);
    }

    /**
     * String concatenation converts id, so a null id is sent as the text "null" rather than left
     * out. The map sits in the second postJson slot, with an empty map in the third.
     */
    public void updateLeaderboardBetting(String id) {
        HashMap<String, String> param = new HashMap<>();
        param.put("id", "" + id);
        HttpRequestUtil.postJson("/mapi/leaderboard/updateBetting?", param, new HashMap<>(), callback);
    }

    /**
     * The ints become strings by concatenation, so limit 10 and size 20 give "10" and "20". They
     * travel in the second postJson slot while the third is an empty map.
     */
    public void initLeaderboard(int limit, int size) {
        HashMap<String, String> param = new HashMap<>();
        HashMap<String, String> map = new HashMap<>();

        map.put("limit", "" + limit);
        map.put("size", "" + size);

        HttpRequestUtil.postJson("/mapi/leaderboard/init?", map, param, callback);
    }

    @Override
    public void enterGame(String electronGameId, String projectId) {
        HashMap<String, String> param = new HashMap<>();
        HttpRequestUtil.putIfNotEmpty(param, "electronGameId", electronGameId);
        HttpRequestUtil.putIfNotEmpty(param, "projectId", projectId);
        // The domain field depends on HttpRequestUtil.isIpFallbackEnabled(): true sends
        // webBaseUrl, false sends apiBaseUrl.
        HttpRequestUtil.putIfNotEmpty(param, "domain", HttpRequestUtil.isIpFallbackEnabled() ? HttpRequestUtil.webBaseUrl : HttpRequestUtil.apiBaseUrl);
        HttpRequestUtil.postJson("/mapi/game/entryGame?", null, param, callback);
    }

    @Override
    public void listGames(String gameName, String gameTypeId, String isHot, String isNew, String pageNum, boolean myGameCollects) {
        HashMap<String, String> param = new HashMap<>();
        HttpRequestUtil.putIfNotEmpty(param, "gameName", gameName);
        HttpRequestUtil.putIfNotEmpty(param, "gameTypeId", gameTypeId);
        HttpRequestUtil.putIfNotEmpty(param, "isHot", isHot);
        HttpRequestUtil.putIfNotEmpty(param, "isNew", isNew);
        // Page size is fixed at 18 for every caller, so callers control only pageNum.
        HttpRequestUtil.putIfNotEmpty(param, "pageSize", "18");
        HttpRequestUtil.putIfNotEmpty(param, "pageNum", pageNum);

        // myGameCollects changes only the path, so the same filter map goes to both the collection
        // list and the game list.
        HttpRequestUtil.postJson(myGameCollects ? "/mapi/game/myGameCollectList?" : "/mapi/game/electronGameList?", null, param, callback);
    }

    /**
     * 列出礼物
     */
    public void listGifts(String pageSize, String pageNum, String traceId) {
        // Uses plain put, so null arguments become null map entries. The path sits under /m-app
        // instead of /mapi.
        HashMap<String, String> param = new HashMap<>();
        param.put("pageSize", pageSize);
        param.put("pageNum", pageNum);
        param.put("traceId", traceId);
        HttpRequestUtil.postJson("/m-app/game/listGift", null, param, callback);
    }

    @Override
    public void addGameCollect(String id, String isCollect) {
        HashMap<String, String> param = new HashMap<>();
        HttpRequestUtil.putIfNotEmpty(param, "id", id);
        HttpRequestUtil.putIfNotEmpty(param, "isCollect", isCollect);
        HttpRequestUtil.postJson("/mapi/game/addMyGameCollect?", null, param, callback);
    }

    @Override
    public void addComplaint(String billType, String suggestContent) {
        HashMap<String, String> param = new HashMap<>();
        // The wire keys differ from the parameter names: billType is sent as title and
        // suggestContent as content.
        param.put("title", billType);
        param.put("content", suggestContent);
        HttpRequestUtil.postJson("/mapi/complaint/add?", null, param, callback);
    }

    @Override
    public void listComplaints(String billType, String pageSize, String pageNum) {
        // Same split as listNotices: paging in the second postJson argument, billType in the
        // third.
        HashMap<String, String> param = new HashMap<>();
        param.put("pageSize", pageSize);
        param.put("pageNum", pageNum);
        HashMap<String, String> params = new HashMap<>();
        params.put("billType", billType);
        HttpRequestUtil.postJson("/mapi/complaint/list?", param, params, callback);
    }

    @Override
    public void getPlatformProjectStatus() {
        Map<String, String> params = new HashMap<>();
        HttpRequestUtil.getSigned("/mapi/game/platformProject/detail/status?", null, callback);
    }

    public void getUserData() {
        // Parameterless postJson calls pass an empty map rather than null as the third argument,
        // as in getNextLottoPrize, initSignIn and the goldGame methods below.
        HttpRequestUtil.postJson("/mapi/obNativeApi/getUserDate?", null, new HashMap<>(), callback);
    }

    @Override
    public void getBankList() {
        HttpRequestUtil.getSigned("/mapi/common/bankList?", null, callback);
    }

    @Override
    public void initAutoBetGame() {
        HttpRequestUtil.getSigned("/mapi/goldGame/game/autobet/init", null, callback);
    }

    @Override
    public void submitAutoBet(List<AutoBetParam> autoBetList) {
        // JSONUtils.toJson serializes the list twice: once for the debug log, and once as the body
        // string sent through postStringSigned instead of a field map.
        LogUtils.d("startNewBetAutoGame", JSONUtils.toJson(autoBetList));
        HttpRequestUtil.postStringSigned("/mapi/coin/game/autobet/submittask", null, JSONUtils.toJson(autoBetList), callback);
    }

    @Override
    public void pendingBonusWins(String userName, String pageSize, String pageNum) {
        // pendingBonusWins and pendingRouletteWins build identical maps and differ only in path.
        HashMap<String, String> param = new HashMap<>();
        HttpRequestUtil.putIfNotEmpty(param, "pageSize", pageSize);
        HttpRequestUtil.putIfNotEmpty(param, "pageNum", pageNum);
        HttpRequestUtil.putIfNotEmpty(param, "userName", userName);
        HttpRequestUtil.getSigned("/mapi/bonus-win-record/pending?", param, callback);
    }

    @Override
    public void pendingRouletteWins(String userName, String pageSize, String pageNum) {
        HashMap<String, String> param = new HashMap<>();
        HttpRequestUtil.putIfNotEmpty(param, "pageSize", pageSize);
        HttpRequestUtil.putIfNotEmpty(param, "pageNum", pageNum);
        HttpRequestUtil.putIfNotEmpty(param, "userName", userName);
        HttpRequestUtil.getSigned("/mapi/roulette-win-record/pending?", param, callback);
    }

    @Override
    public void cancelAllAutoBets() {
        // requestCustom is given the DELETE method and null for both maps, so only the method and
        // path carry the request.
        HttpRequestUtil.requestCustom("DELETE", "/mapi/coin/game/autobet/all", null, null, callback);
    }

    @Override
    public void cancelAutoBet(String taskId) {
        // taskId becomes the path segment after /autobet/, so it addresses one task for
        // deletion. cancelAllAutoBets uses "all" in that place.
        HttpRequestUtil.requestCustom("DELETE", "/mapi/coin/game/autobet/" + taskId, null, null, callback);
    }

    @Override
    public void getAutoBetConfig() {
        HttpRequestUtil.getSigned("/mapi/goldGame/autobet/config", null, callback);
    }

    @Override
    public void giftRecordProgress(String prizeType, String beginTime, String endTime, String pageSize, String pageNum) {
        // Paging values travel separately, in the second postJson argument.
        HashMap<String, String> pageMap = new HashMap<>();
        pageMap.put("pageSize", pageSize);
        pageMap.put("pageNum", pageNum);
        JSONObject jsonObject = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            params.put("beginTime", beginTime);
            params.put("endTime", endTime);
            jsonObject.put("params", params);
            jsonObject.put("prizeType", prizeType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The dotted keys params.beginTime and params.endTime mirror the JSONObject built above,
        // where beginTime and endTime sit inside params next to prizeType.
        HashMap<String, String> param = new HashMap<>();
        param.put("params.beginTime", beginTime);
        param.put("params.endTime", endTime);
        param.put("prizeType", prizeType);
        HttpRequestUtil.postJson("/mapi/promotions-gift-record/progress?", pageMap, param, callback);
    }

    @Override
    public void getPromotionAlerts() {
        HttpRequestUtil.getSigned("/mapi/promotion/alerts?", null, callback);
    }

    @Override
    public void getAppNavList() {
        HttpRequestUtil.getSigned("/mapi/website/navigation/getAppNavList?", null, callback);
    }

    @Override
    public void getCustomerService() {
        HttpRequestUtil.getSigned("/mapi/config/customerService?", null, callback);
    }

    @Override
    public void initGoldGameAutoBet() {
        // Requests the same init path as initAutoBetGame, through the same getSigned call.
        HttpRequestUtil.getSigned("/mapi/goldGame/game/autobet/init", null, callback);
    }


    public void getLatestActivityImage() {
        // This path and the autobet config path carry no trailing "?", unlike most getSigned paths
        // here.
        HttpRequestUtil.getSigned("/mapi/website/activityImageStore/getLatestValid", null, callback);
    }

    public void getNextLottoPrize() {
        HttpRequestUtil.postJson("/mapi/lotto/getNextPrize?", null, new HashMap<>(), callback);
    }

    public void initSignIn() {
        HttpRequestUtil.postJson("/mapi/signInEvent/init?", null, new HashMap<>(), callback);
    }

    public void initGoldGame() {
        HttpRequestUtil.postJson("/mapi/goldGame/init?", null, new HashMap<>(), callback);
    }

    public void getShopFragments() {
        HttpRequestUtil.getSigned("/mapi/shop/fragments?", null, callback);
    }

    public void getShopSwitch() {
        HttpRequestUtil.getSigned("/mapi/shop/shopSwitch?", null, callback);
    }

    public void getCoinProductBanner() {
        HttpRequestUtil.getSigned("/mapi/shop/coinProductBanner?", null, callback);
    }

    /**
     * Calls the same shopSwitch path as getShopSwitch.
     */
    public void getShopSwitchConfig() {
        HttpRequestUtil.getSigned("/mapi/shop/shopSwitch?", null, callback);
    }

    @Override
    public void getRecommendStatus() {
        HttpRequestUtil.getSigned("/mapi/invitation/getRecommendStatus?", null, callback);
    }

    public void getUnBetSend() {
        // getUnBetSend, loadGoldGameUser and getBetStarCycle take no arguments and post an empty
        // map to /mapi/goldGame paths.
        HttpRequestUtil.postJson("/mapi/goldGame/getUnBetSend?", null, new HashMap<>(), callback);
    }

    public void loadGoldGameUser() {
        HttpRequestUtil.postJson("/mapi/goldGame/userFragment?", null, new HashMap<>(), callback);
    }

    public void getBetStarCycle() {
        HttpRequestUtil.postJson("/mapi/goldGame/getBetStarCycle?", null, new HashMap<>(), callback);
    }

    @Override
    public void getIndexActInfo() {
        HttpRequestUtil.getSigned("/mapi/act/indexActInfo?", null, callback);
    }

    @Override
    public void getCurrentBonus() {
        // Like getIndexActInfo, the bonus lookup takes no parameters, and its response comes only
        // through the shared callback.
        HttpRequestUtil.getSigned("/mapi/bonus/current?", null, callback);
    }

}
