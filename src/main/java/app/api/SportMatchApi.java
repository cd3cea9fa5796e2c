/*
 * Turns sports-betting operations into HTTP requests: match lists, odds, results, video, bets,
 * order links, favourites, data-centre lookups and order queries. Each method builds a new HashMap
 * of string parameters, adds them through HttpRequestUtil.putIfNotEmpty, and sends it with the
 * inherited callback. Every /mapi endpoint and the order create and share endpoints go through
 * postJson. The share list, data-centre, favourites and send-status reads go through getSigned.
 * Every method is void and the class declares no fields, so results come back only through the
 * callback. List-shaped inputs are flattened to a single string by CommonUtils before they are
 * sent.
 */
package app.api;

import app.bet.view.BetApi;
import com.ixtania.base.BaseRequest;
import com.ixtania.base.HttpRequestUtil;
import com.ixtania.base.RequestHolder;
import com.ixtania.bean.BetOddsNewLinkVO;
import com.ixtania.bean.EEOB_BetMaxMoneyParam;
import com.ixtania.bean.EEOB_BetParam;
import com.ixtania.bean.EEOB_MarketParam;
import com.ixtania.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 体育赛事相关API实现
 * 
 * 功能: 赛事数据、投注、数据中心等体育业务接口
 */
public class SportMatchApi extends RequestHolder implements BetApi {

    /**
     * Passes the request base to RequestHolder; each method below hands the inherited callback to
     * HttpRequestUtil, so one instance serves all of these requests.
     */
    public SportMatchApi(BaseRequest cb) {
        super(cb);
    }

    // === 赛事数据 ===

    @Override
    public void loadLeagueRecommend(String dateType, String ballType) {
        HashMap<String, String> params = new HashMap<>();
        HttpRequestUtil.putIfNotEmpty(params, "dateType", dateType);
        HttpRequestUtil.putIfNotEmpty(params, "ballType", ballType);
        HttpRequestUtil.postJson("/mapi/obNativeApi/leagueRecommend?", null, params, callback);
    }

    /**
     * Fetches one page of matches, renaming the caller's arguments to the server's keys: gtype
     * becomes md, curPage becomes cpn and pageSize becomes cps. A call with curPage "2" and
     * pageSize "20" therefore sends cpn=2 and cps=20.
     */
    @Override
    public void loadMatchesPage(String euid, String type, String curPage, String pageSize, String gtype, String tid, String sort) {
        HashMap<String, String> params = new HashMap<>();
        HttpRequestUtil.putIfNotEmpty(params, "euid", euid);
        HttpRequestUtil.putIfNotEmpty(params, "sort", sort);
        HttpRequestUtil.putIfNotEmpty(params, "type", type);
        HttpRequestUtil.putIfNotEmpty(params, "md", gtype);
        HttpRequestUtil.putIfNotEmpty(params, "cpn", curPage);
        HttpRequestUtil.putIfNotEmpty(params, "cps", pageSize);
        HttpRequestUtil.putIfNotEmpty(params, "tid", tid);
        HttpRequestUtil.postJson("/mapi/obNativeApi/matchesPagePB?", null, params, callback);
    }

    /**
     * Hits the same endpoint with the same fixed paging as loadChampionMatchList and also adds
     * tid. It always asks for page 1 with a page size of 10000 and sort 1, so the whole list comes
     * back in one response, and md is given the empty string.
     */
    public void loadChampionMatches(String gtype, String euid, String tid) {
        HashMap<String, String> params = new HashMap<>();
        HttpRequestUtil.putIfNotEmpty(params, "tid", tid);
        HttpRequestUtil.putIfNotEmpty(params, "euid", euid);
        HttpRequestUtil.putIfNotEmpty(params, "sort", "1");
        HttpRequestUtil.putIfNotEmpty(params, "type", gtype);
        HttpRequestUtil.putIfNotEmpty(params, "md", "");
        HttpRequestUtil.putIfNotEmpty(params, "cpn", "1");
        HttpRequestUtil.putIfNotEmpty(params, "cps", "10000");
        HttpRequestUtil.postJson("/mapi/obNativeApi/matchesChampionPagePB?", null, params, callback);
    }

    /**
     * Sends mcid fixed at "0" along with the match id. loadMatchOdds sends the same two keys to a
     * different endpoint, with a caller-chosen mcid.
     */
    public void loadMatchResult(String typeCode, String matchId) {
        HashMap<String, String> params = new HashMap<>();
        HttpRequestUtil.putIfNotEmpty(params, "mcid", "0");
        HttpRequestUtil.putIfNotEmpty(params, "mid", matchId);
        HttpRequestUtil.postJson("/mapi/obNativeApi/getMatchResultPB?", null, params, callback);
    }

    public void loadMenu() {
        HashMap<String, String> params = new HashMap<>();
        // The map is empty, so the request carries no filters.
        HttpRequestUtil.postJson("/mapi/obNativeApi/getMenu?", null, params, callback);
    }

    public void loadMatchOdds(String categoryId, String matchId) {
        HashMap<String, String> params = new HashMap<>();
        HttpRequestUtil.putIfNotEmpty(params, "mcid", categoryId);
        HttpRequestUtil.putIfNotEmpty(params, "mid", matchId);
        HttpRequestUtil.postJson("/mapi/obNativeApi/getMatchOddsInfoPB?", null, params, callback);
    }

    /**
     * sportId keeps its own name, while matchId is sent as mid, the key that every match-scoped
     * call in this class uses.
     */
    public void loadCategoryList(String sportId, String matchId) {
        HashMap<String, String> params = new HashMap<>();
        HttpRequestUtil.putIfNotEmpty(params, "sportId", sportId);
        HttpRequestUtil.putIfNotEmpty(params, "mid", matchId);
        HttpRequestUtil.postJson("/mapi/obNativeApi/getCategoryList?", null, params, callback);
    }

    // === 视频与直播 ===

    public void loadVideoAnimationUrl(String matchId, String type) {
        HashMap<String, String> params = new HashMap<>();
        HttpRequestUtil.putIfNotEmpty(params, "mid", matchId);
        HttpRequestUtil.putIfNotEmpty(params, "type", type);
        HttpRequestUtil.postJson("/mapi/obNativeApi/videoAnimationUrlPB?", null, params, callback);
    }

    // === 投注核心功能 ===

    @Override
    public void placeBet(String orderNo, String amount, String gid, String pkCode, String odds, String matchType, String pkType, String betContent, String betName, String betExtend) {
        // Each of the ten arguments maps to a key of the same name. All go to bet2, the endpoint
        // placeBetWithParam also uses, so the two methods are alternative bodies for the same
        // submission.
        HashMap<String, String> params = new HashMap<>();
        HttpRequestUtil.putIfNotEmpty(params, "orderNo", orderNo);
        HttpRequestUtil.putIfNotEmpty(params, "amount", amount);
        HttpRequestUtil.putIfNotEmpty(params, "gid", gid);
        HttpRequestUtil.putIfNotEmpty(params, "pkCode", pkCode);
        HttpRequestUtil.putIfNotEmpty(params, "odds", odds);
        HttpRequestUtil.putIfNotEmpty(params, "matchType", matchType);
        HttpRequestUtil.putIfNotEmpty(params, "pkType", pkType);
        HttpRequestUtil.putIfNotEmpty(params, "betContent", betContent);
        HttpRequestUtil.putIfNotEmpty(params, "betName", betName);
        HttpRequestUtil.putIfNotEmpty(params, "betExtend", betExtend);
        HttpRequestUtil.postJson("/mapi/obNativeApi/bet2?", null, params, callback);
    }
    /**
     * Builds the bet2 body from an EEOB_BetParam instead of loose strings. The four scalar getters
     * become text through concatenation with "", and a null result turns into the text null. The
     * seriesOrders list is flattened by CommonUtils.getListParam into one string value.
     */
    public void placeBetWithParam(EEOB_BetParam betParam) {
        HashMap<String, String> params = new HashMap<>();
        HttpRequestUtil.putIfNotEmpty(params, "deviceType", "" + betParam.getDeviceType());
        HttpRequestUtil.putIfNotEmpty(params, "deviceImei", "" + betParam.getDeviceImei());
        HttpRequestUtil.putIfNotEmpty(params, "acceptOdds", "" + betParam.getAcceptOdds());
        HttpRequestUtil.putIfNotEmpty(params, "openMiltSingle", "" + betParam.getOpenMiltSingle());
        HttpRequestUtil.putIfNotEmpty(params, "seriesOrders", CommonUtils.getListParam(betParam.getSeriesOrders()));
        HttpRequestUtil.postJson("/mapi/obNativeApi/bet2?", null, params, callback);
    }

    @Override
    public void shareOrder(String orderNo, String matchCode) {
        // Sends both the order number and the match code. doShareOrder posts only the order
        // number, to a different path.
        HashMap<String, String> params = new HashMap<>();
        HttpRequestUtil.putIfNotEmpty(params, "orderNo", orderNo);
        HttpRequestUtil.putIfNotEmpty(params, "matchCode", matchCode);
        HttpRequestUtil.postJson("/api/sport/jinbb/order/share?", null, params, callback);
    }

    // === 赛事查询 ===

    @Override
    public void loadMatchResultDetail(String sid, String matchId) {
        HashMap<String, String> params = new HashMap<>();
        HttpRequestUtil.putIfNotEmpty(params, "mid", matchId);
        HttpRequestUtil.postJson("/mapi/obNativeApi/matchesResultDetailPB?", null, params, callback);
    }

    // 查询用户订单状态
    @Override
    public void queryOrderStatus(List<String> orderNosList) {
        // The map holds only strings, so the order numbers are joined into one value by
        // CommonUtils.listToString and checked together in a single request under orderNos.
        HashMap<String, String> params = new HashMap<>();
        HttpRequestUtil.putIfNotEmpty(params, "orderNos", CommonUtils.listToString(orderNosList));
        HttpRequestUtil.postJson("/mapi/obNativeApi/queryOrderStatus?", null, params, callback);
    }

    // 根据赛事ID批量查询赛事基础信息
    @Override
    public void loadMatchBaseInfo(String matchCodes) {
        HashMap<String, String> params = new HashMap<>();
        // sort is fixed at "2" here and in loadMatchResults, while the champion lists fix it at
        // "1". matchCodes must arrive already joined, because it is sent as a single mids value.
        HttpRequestUtil.putIfNotEmpty(params, "sort", "2");
        HttpRequestUtil.putIfNotEmpty(params, "mids", matchCodes);
        HttpRequestUtil.postJson("/mapi/obNativeApi/getMatchBaseInfoByMidsPB?", null, params, callback);
    }

    /**
     * 过滤赛事列表
     */
    @Override
    public void loadFilterMatchList(String euid, String type, String gtype) {
        HashMap<String, String> paramMap = new HashMap<>();
        HttpRequestUtil.putIfNotEmpty(paramMap, "euid", euid);
        HttpRequestUtil.putIfNotEmpty(paramMap, "type", type);
        // Type "28" is the only case that differs: it adds gtype as md and posts to
        // getFilterMatchListNew. For example, type "28" with gtype "1" sends euid, type=28 and
        // md=1. Any other type, null included, leaves out md and uses getFilterMatchListPB.
        if ("28".equals(type)) {
            HttpRequestUtil.putIfNotEmpty(paramMap, "md", gtype);
        }
        if ("28".equals(type)) {
            HttpRequestUtil.postJson("/mapi/obNativeApi/getFilterMatchListNew?", null, paramMap, callback);
        }else {
            HttpRequestUtil.postJson("/mapi/obNativeApi/getFilterMatchListPB?", null, paramMap, callback);
        }
    }

    // 分享订单
    @Override
    public void doShareOrder(String orderNo) {
        HashMap<String, String> params = new HashMap<>();
        HttpRequestUtil.putIfNotEmpty(params, "orderNo", orderNo);
        HttpRequestUtil.postJson("/api/sport/jinbb/order/doShare?", null, params, callback);
    }

    // 创建订单链接
    @Override
    public void createOrderLink(String orderNo, String amount, String matchType, List<BetOddsNewLinkVO> linkVOList) {
        // Builds the same body as createCupOrderLink; only the endpoint differs, link/create here
        // versus cup/createLink. The BetOddsNewLinkVO list is flattened into one orders string.
        HashMap<String, String> params = new HashMap<>();
        HttpRequestUtil.putIfNotEmpty(params, "orderNo", orderNo);
        HttpRequestUtil.putIfNotEmpty(params, "amount", amount);
        HttpRequestUtil.putIfNotEmpty(params, "matchType", matchType);
        HttpRequestUtil.putIfNotEmpty(params, "orders", CommonUtils.getListParam(linkVOList));
        HttpRequestUtil.postJson("/api/sport/jinbb/order/link/create?", null, params, callback);
    }
    // 查询最新盘口信息
    @Override
    public void queryLatestMarketInfo(ArrayList<EEOB_MarketParam> marketVOList) {
        HashMap<String, String> params = new HashMap<>();
        // All market params travel as one idList string, so a single call covers every entry in
        // the list.
        HttpRequestUtil.putIfNotEmpty(params, "idList", CommonUtils.getListParam(marketVOList));
        HttpRequestUtil.postJson("/mapi/obNativeApi/queryLatestMarketInfo2?", null, params, callback);
    }

    // 创建杯赛订单链接
    @Override
    public void createCupOrderLink(String orderNo, String amount, String matchType, List<BetOddsNewLinkVO> linkVOList) {
        HashMap<String, String> params = new HashMap<>();
        HttpRequestUtil.putIfNotEmpty(params, "orderNo", orderNo);
        HttpRequestUtil.putIfNotEmpty(params, "amount", amount);
        HttpRequestUtil.putIfNotEmpty(params, "matchType", matchType);
        HttpRequestUtil.putIfNotEmpty(params, "orders", CommonUtils.getListParam(linkVOList));
        HttpRequestUtil.postJson("/api/sport/jinbb/order/cup/createLink?", null, params, callback);
    }

    @Override
    public void loadChampionMatchList(String gtype, String euid) {
        // Same request as loadChampionMatches but without tid.
        HashMap<String, String> params = new HashMap<>();
        HttpRequestUtil.putIfNotEmpty(params, "euid", euid);
        HttpRequestUtil.putIfNotEmpty(params, "sort", "1");
        HttpRequestUtil.putIfNotEmpty(params, "type", gtype);
        HttpRequestUtil.putIfNotEmpty(params, "md", "");
        HttpRequestUtil.putIfNotEmpty(params, "cpn", "1");
        HttpRequestUtil.putIfNotEmpty(params, "cps", "10000");
        HttpRequestUtil.postJson("/mapi/obNativeApi/matchesChampionPagePB?", null, params, callback);
    }

    /**
     * 创建杯赛订单
     */
    @Override
    public void createCupOrder(String orderNo, String amount, String gid, String pkCode, String odds, String matchType) {
        // Carries the first six fields that placeBet sends, without pkType, betContent, betName or
        // betExtend, and posts to cup/create instead of bet2.
        HashMap<String, String> params = new HashMap<>();
        HttpRequestUtil.putIfNotEmpty(params, "orderNo", orderNo);
        HttpRequestUtil.putIfNotEmpty(params, "amount", amount);
        HttpRequestUtil.putIfNotEmpty(params, "gid", gid);
        HttpRequestUtil.putIfNotEmpty(params, "pkCode", pkCode);
        HttpRequestUtil.putIfNotEmpty(params, "odds", odds);
        HttpRequestUtil.putIfNotEmpty(params, "matchType", matchType);
        HttpRequestUtil.postJson("/api/sport/jinbb/order/cup/create?", null, params, callback);
    }

    @Override
    public void loadMatchResults(String euid, String searchDate, String tid) {
        // searchDate is passed through in whatever form the caller gives it; sort is fixed at "2".
        HashMap<String, String> params = new HashMap<>();
        HttpRequestUtil.putIfNotEmpty(params, "euid", euid);
        HttpRequestUtil.putIfNotEmpty(params, "searchDate", searchDate);
        HttpRequestUtil.putIfNotEmpty(params, "sort", "2");
        HttpRequestUtil.putIfNotEmpty(params, "tid", tid);
        HttpRequestUtil.postJson("/mapi/obNativeApi/matchesResultPB?", null, params, callback);
    }

    @Override
    public void loadShareList(String gid) {
        HashMap<String, String> params = new HashMap<>();
        HttpRequestUtil.putIfNotEmpty(params, "gid", gid);
        // Unlike the other order endpoints in this class, the share list is read with getSigned
        // rather than postJson.
        HttpRequestUtil.getSigned("/api/sport/jinbb/order/shareList?", params, callback);
    }

    // === 数据中心 ===

    @Override
    public void loadChatRecord(String roomId, String matchType, String matchId, String pageNo) {
        HashMap<String, String> params = new HashMap<>();
        // When CommonUtils.StringNotNull(roomId) is false, a fixed default room id is sent in its
        // place, so the roomId key always carries a value. matchId goes out as gameId and pageNo
        // as pageNum.
        HttpRequestUtil.putIfNotEmpty(params, "roomId", !CommonUtils.StringNotNull(roomId) ? "888888888" : roomId);
        HttpRequestUtil.putIfNotEmpty(params, "matchType", matchType);
        HttpRequestUtil.putIfNotEmpty(params, "gameId", matchId);
        HttpRequestUtil.putIfNotEmpty(params, "pageNum", pageNo);
        HttpRequestUtil.getSigned("/api/data/jinbb/chatRecord?", params, callback);
    }

    @Override
    public void loadChampionDetails(String leagueId) {
        HashMap<String, String> params = new HashMap<>();
        HttpRequestUtil.putIfNotEmpty(params, "leagueId", leagueId);
        HttpRequestUtil.getSigned("/api/data/jinbb/championdetails?", params, callback);
    }

    @Override
    public void loadDataMenu(){
        // Passes a null map rather than an empty one; loadDishNames does the same.
        HttpRequestUtil.getSigned("/api/data/jinbb/getMenu?", null, callback);
    }
    @Override
    public void loadDishNames(){
        HttpRequestUtil.getSigned("/api/data/jinbb/dishName?", null, callback);
    }
    @Override
    public void loadRecommendByLeague(String leagueId) {
        HashMap<String, String> params = new HashMap<>();
        HttpRequestUtil.putIfNotEmpty(params, "leagueId", leagueId);
        HttpRequestUtil.getSigned("/api/data/jinbb/recommend?", params, callback);
    }

    // === 用户关注 ===

    @Override
    public void toggleCollect(int op, String matchCode, String type) {
        HashMap<String, String> params = new HashMap<>();
        HttpRequestUtil.putIfNotEmpty(params, "matchCode", matchCode);
        HttpRequestUtil.putIfNotEmpty(params, "type", type);
        // op 0 selects addCollect, and any other value, such as 1 or -1, selects cancelCollect.
        // Both send the same matchCode and type parameters.
        String url = op == 0 ? "/api/sport/jinbb/sportMatch/addCollect?" : "/api/sport/jinbb/sportMatch/cancelCollect?";
        HttpRequestUtil.getSigned(url, params, callback);
    }

    @Override
    public void loadCollectList(String subCategory, String status) {
        HashMap<String, String> params = new HashMap<>();
        // subCategory is sent under the key gtype.
        HttpRequestUtil.putIfNotEmpty(params, "gtype", subCategory);
        HttpRequestUtil.getSigned("/api/sport/jinbb/collect/list?", params, callback);
    }

    // === 发送状态 ===

    @Override
    public void loadSendStatus() {
        HashMap<String, String> params = new HashMap<>();
        // Sends an empty map rather than null, unlike loadDataMenu.
        HttpRequestUtil.getSigned("/api/data/jinbb/hasSend?", params, callback);
    }

    // === 注单 ===

    @Override
    public void loadOrderList(String orderStatus, String beginTime, String endTime, String curPage, String pageSize) {
        HashMap<String, String> params = new HashMap<>();
        HttpRequestUtil.putIfNotEmpty(params, "orderStatus", orderStatus);
        // curPage and pageSize go out as page and size, whereas loadMatchesPage sends them as cpn
        // and cps.
        HttpRequestUtil.putIfNotEmpty(params, "page", curPage);
        HttpRequestUtil.putIfNotEmpty(params, "size", pageSize);
        HttpRequestUtil.postJson("/mapi/obNativeApi/getOrderList?", null, params, callback);
    }
    // 查询用户赛事订单的最大最小投注金额
    @Override
    public void queryMarketMaxMinBetMoney(ArrayList<EEOB_BetMaxMoneyParam> betMaxMoneyParamList) {
        HashMap<String, String> params = new HashMap<>();
        // The whole parameter list travels as one orderMaxBetMoney string from
        // CommonUtils.getListParam, the same flattening that queryLatestMarketInfo uses.
        HttpRequestUtil.putIfNotEmpty(params, "orderMaxBetMoney", CommonUtils.getListParam(betMaxMoneyParamList));
        HttpRequestUtil.postJson("/mapi/obNativeApi/queryMarketMaxMinBetMoney2?", null, params, callback);
    }
}
