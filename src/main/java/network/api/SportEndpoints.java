/*
 * Holds the relative request paths of the sports feature as String constants from two server
 * families: NATIVE_* paths under /mapi/obNativeApi, and JINBB_* and SPORT_* paths under
 * /api/data/jinbb or /api/sport/jinbb. Every path ends in '?', so callers append the query
 * directly. Only the BASE_API prefix does not end in '?', and no path here is built from it. As
 * interface constants they are compile-time values inlined into callers.
 */
package network.api;

/**
 * 体育域 URL 端点常量。两套前缀并存：native 家族（/mapi/obNativeApi）+ jinbb 数据家族（/api/data/jinbb + /api/sport/jinbb）。
 */
public interface SportEndpoints {

    // ==== 基础前缀 ====
    String BASE_API = "/api";

    // ==== native 家族（/mapi/obNativeApi）====
    String NATIVE_MENU               = "/mapi/obNativeApi/getMenu?";
    String NATIVE_MATCHES_PAGE       = "/mapi/obNativeApi/matchesPagePB?";
    String NATIVE_LEAGUE_RECOMMEND   = "/mapi/obNativeApi/leagueRecommend?";
    String NATIVE_FILTER_MATCH_LIST_PB = "/mapi/obNativeApi/getFilterMatchListPB?";  // 筛选赛事列表
    /**
     * Separate endpoint from NATIVE_FILTER_MATCH_LIST_PB: the server paths differ in their final
     * word (getFilterMatchListPB versus getFilterMatchListNew), not in a parameter.
     */
    String NATIVE_FILTER_MATCH_LIST    = "/mapi/obNativeApi/getFilterMatchListNew?";
    String NATIVE_MATCHES_CHAMPION_PAGE = "/mapi/obNativeApi/matchesChampionPagePB?";
    String JINBB_CHAMPION_DETAILS       = "/api/data/jinbb/championdetails?";        // 冠军详情
    String SPORT_COLLECT_LIST               = "/api/sport/jinbb/collect/list?";       // 已收藏赛事
    String SPORT_MATCH_ADD_COLLECT          = "/api/sport/jinbb/sportMatch/addCollect?";    // 收藏
    String SPORT_MATCH_CANCEL_COLLECT       = "/api/sport/jinbb/sportMatch/cancelCollect?"; // 取消收藏
    /**
     * The server method names of this and the next two constants end in 2, which the constant
     * names leave out.
     */
    String NATIVE_MARKET_MAX_MIN_BET    = "/mapi/obNativeApi/queryMarketMaxMinBetMoney2?"; // 限额查询
    String NATIVE_LATEST_MARKET_INFO    = "/mapi/obNativeApi/queryLatestMarketInfo2?";     // 最新赔率
    String NATIVE_BET                   = "/mapi/obNativeApi/bet2?";                       // 投注提交
    String NATIVE_QUERY_ORDER_STATUS    = "/mapi/obNativeApi/queryOrderStatus?";           // 查询订单状态
    String SPORT_ORDER_LINK_CREATE      = "/api/sport/jinbb/order/link/create?";           // 创建订单链接
    String SPORT_ORDER_CUP_CREATE       = "/api/sport/jinbb/order/cup/create?";            // 创建 cup 订单
    // 分享
    String SPORT_ORDER_SHARE_LIST    = "/api/sport/jinbb/order/shareList?";     // 分享订单列表
    String SPORT_ORDER_SHARE      = "/api/sport/jinbb/order/share?";      // 分享订单
    String SPORT_ORDER_DO_SHARE   = "/api/sport/jinbb/order/doShare?";    // 执行分享
    // 聊天
    String JINBB_CHAT_RECORD        = "/api/data/jinbb/chatRecord?";     // 聊天记录
    String JINBB_HAS_SEND           = "/api/data/jinbb/hasSend?";        // 是否已发送
    String JINBB_DISH_NAME          = "/api/data/jinbb/dishName?";       // 盘口名称
    /**
     * Different path from SPORT_ORDER_CUP_CREATE (cup/create versus cup/createLink) and from
     * SPORT_ORDER_LINK_CREATE (link/create).
     */
    String SPORT_ORDER_CUP_CREATE_LINK = "/api/sport/jinbb/order/cup/createLink?"; // 创建 cup 订单链接
    // jinbb 体育数据家族（/api/data/jinbb/）
    String JINBB_MENU                   = "/api/data/jinbb/getMenu?";          // 菜单
    /**
     * Despite the jinbb heading above, this and the next three constants use the /mapi/obNativeApi
     * prefix; the string, not its position in the file, decides the family.
     */
    String NATIVE_MATCH_BASE_INFO       = "/mapi/obNativeApi/getMatchBaseInfoByMidsPB?"; // 按 mids 批量获取赛事基础信息
    String NATIVE_CATEGORY_LIST         = "/mapi/obNativeApi/getCategoryList?";          // 分类列表
    String NATIVE_MATCH_ODDS_INFO       = "/mapi/obNativeApi/getMatchOddsInfoPB?";       // 赛事盘口
    String NATIVE_VIDEO_ANIMATION_URL   = "/mapi/obNativeApi/videoAnimationUrlPB?";      // 视频/动画地址
    String JINBB_RECOMMEND              = "/api/data/jinbb/recommend?";                  // 推荐
    String NATIVE_ORDER_LIST         = "/mapi/obNativeApi/getOrderList?";      // 订单列表
    String NATIVE_MATCHES_RESULT         = "/mapi/obNativeApi/matchesResultPB?";             // 赛果分页
    String NATIVE_MATCHES_RESULT_DETAIL  = "/mapi/obNativeApi/matchesResultDetailPB?";         // 赛果详情
    String NATIVE_MATCH_RESULT           = "/mapi/obNativeApi/getMatchResultPB?";             // 单场赛果
}
