/*
 * Holds the relative request paths for the /mapi and /m-app backends as String constants grouped
 * by feature, each with a short note on what it serves. Interface fields are implicitly public
 * static final, and the compiler inlines these compile-time constants into calling classes, so a
 * changed path takes effect only once those callers are recompiled. Most paths end in '?' so a
 * caller appends a query string directly. Some end in '/' and take a path segment instead, some
 * carry a fixed query, and some end bare and need their own '?'.
 */
package network.api;

/**
 * URL 端点常量（/mapi 与 /m-app 前缀）.
 */
public interface MapiEndpoints {

    // ==== 基础前缀 ====
    String BASE_MAPI = "/mapi";
    /**
     * The paths below write /mapi and /m-app out in full rather than concatenating these prefixes,
     * so editing BASE_MAPI or BASE_MAPP alone moves no endpoint.
     */
    String BASE_MAPP = "/m-app";

    // ==== 基础 / 心跳 ====
    String HEARTBEAT = "/mapi/heartbeat?";                              // 心跳
    /**
     * Base of the captcha family: the CAPTCHA_* constants further down insert a sub-path such as
     * /create or /check between this stem and the '?', so each of them is a separate endpoint, not
     * a parameter of this one.
     */
    String CAPTCHA = "/mapi/member/captcha?";                           // 验证码

    // ==== 会员 / 登录 ====
    String MEMBER_LOGIN = "/mapi/member/login?";                        // 登录
    /**
     * Has no trailing '?', unlike the login and register paths around it, so a caller adding a
     * query must insert the '?' itself; appending 'a=1' directly would produce
     * /mapi/identify/safeCheckLogina=1.
     */
    String IDENTIFY_SAFE_CHECK_LOGIN = "/mapi/identify/safeCheckLogin"; // 登录安全校验
    String MEMBER_REGISTER = "/mapi/member/register?";                  // 注册

    // 账号
    String MEMBER_LOGOUT = "/mapi/member/logout?";                      // 登出
    String MEMBER_USER_INFO = "/mapi/member/getMemberUserInfo?";        // 用户信息
    String MEMBER_USER_CENTER = "/mapi/member/getMemberUserCenter?";    // 用户中心
    /**
     * Not the same endpoint as MEMBER_BETTING_RECORD further down, which is also annotated as bet
     * records but targets /mapi/member/betting/record.
     */
    String MY_CENTER_BET_RECORD = "/mapi/myCenter/betRecord?";          // 投注记录
    String MY_CENTER_TRANS_RECORD = "/mapi/myCenter/transRecord?";      // 交易记录
    String CASH_ORDER_DEPOSIT_PENDING = "/mapi/cash/order-deposit/pending?";    // 待处理充值订单
    String CASH_ORDER_WITHDRAW_PENDING = "/mapi/cash/order-withdraw/pending?";  // 待处理提现订单
    String CASH_BILL_LIST = "/mapi/cash/bill/list?";                                  // 资金流水
    String MEMBER_PERSONAL_CASH_DETAIL = "/mapi/member/personalCashDetail?";          // 会员资金明细
    String MEMBER_UPDATE = "/mapi/member/update?";                       // 修改会员
    String MEMBER_UPDATE_PWD = "/mapi/member/updatePwd?";                // 修改密码
    String MEMBER_PRIVILEGES_RETURN_SCALE = "/mapi/member/getMyPrivilegesAndReturnScale?";  // 我的等级特权和返水比例

    /**
     * Carries the fixed query dictType=bank_list and ends in '&', so appended parameters join that
     * query: appending 'a=1' gives /mapi/sys/dict/list?dictType=bank_list&a=1.
     */
    String DICT_BANK_LIST = "/mapi/sys/dict/list?dictType=bank_list&";  // 银行列表字典

    // ==== 代理 ====
    String AGENT_REGISTER = "/mapi/agent/register?";                    // 代理注册
    String AGENT_LIST = "/mapi/agent/list?";                            // 代理列表

    // ==== VIP 分享 ====
    String VIP_SHARE = "/mapi/vip/share?";                              // VIP 分享
    String VIP_SHARE_LOG = "/mapi/vip/share/log?";                      // VIP 分享记录

    /**
     * Holds the same string as NOTICE_SYS_LIST. They are separate constants, so editing one leaves
     * the other on the old path, and callers of the two would then reach different endpoints.
     */
    String NOTICE_SYS_LIST_ALT = "/mapi/sys/notice/getSysNoticeList?";  // 系统公告列表

    // ==== 活动 ====
    String PROMOTIONS_TYPE_PENDING = "/mapi/promotions-type/pending?";   // 优惠类型
    String PROMOTIONS_PENDING = "/mapi/promotions/pending?";             // 优惠活动列表
    String PROMOTIONS_GIFT_RECORD_PROGRESS = "/mapi/promotions-gift-record/progress?"; // 礼金记录进度
    String BONUS_WIN_RECORD_PENDING = "/mapi/bonus-win-record/pending?"; // 红包中奖记录
    String BONUS_CURRENT = "/mapi/bonus/current?";                       // 当前红包
    String ROULETTE_WIN_RECORD_PENDING = "/mapi/roulette-win-record/pending?"; // 轮盘中奖记录
    /**
     * Like GAME_LIST_GIFT, the only other /m-app path, it has no trailing '?'; any query appended
     * to it must bring its own.
     */
    String PROMOTION_RECEIVE_ACQUIRE = "/m-app/promotion/receive/acquire";   // 领取优惠（/m-app 前缀）

    // ==== 投诉 ====
    String COMPLAINT_ADD = "/mapi/complaint/add?";                        // 提交投诉
    String COMPLAINT_LIST = "/mapi/complaint/list?";                      // 投诉列表

    // ==== 钱包 / 转账 ====
    String WALLET_PROJECT = "/mapi/wallet/project?";                      // 钱包游戏平台列表
    String WALLET_REFRESH = "/mapi/wallet/refresh?";                      // 刷新单个平台余额
    String WALLET_INFO = "/mapi/wallet/info?";                            // 钱包信息
    /**
     * The /v1 segment belongs to the path and precedes the '?', as it does for
     * WALLET_GAME_WITHDRAW and WALLET_GAME_DEPOSIT, while the other wallet paths here have no
     * version segment.
     */
    String WALLET_RECOVERY = "/mapi/wallet/recovery/v1?";                 // 一键回收余额
    String WALLET_AUTO = "/mapi/wallet/auto?";                            // 自动转账
    String WALLET_GAME_WITHDRAW = "/mapi/wallet/game/withdraw/v1?";       // 从游戏平台转出
    String WALLET_GAME_DEPOSIT = "/mapi/wallet/game/deposit/v1?";         // 转入游戏平台

    // ==== 消息中心 ====
    String NOTICE_LIST = "/mapi/sys/notice/list?";                        // 公告列表
    String NOTICE_ALL_MSG = "/mapi/sys/notice/allMsg?";                   // 全部消息
    String NOTICE_UNREAD_NUM = "/mapi/sys/notice/getUnreadNum?";          // 未读数量
    /**
     * Lives under /mapi/complaint rather than /mapi/sys/notice, although it is grouped with the
     * message-centre counters.
     */
    String COMPLAINT_UNREAD_TOTAL = "/mapi/complaint/totalUnRead?";       // 投诉未读总数
    String DOMAIN_LIST = "/mapi/sys/domain/list?";                        // 域名列表
    /**
     * Ends in '?' like the other /mapi/sys/notice paths, so its parameters are appended directly.
     */
    String NOTICE_DELETE_ODD = "/mapi/sys/notice/deleteOdd?";
    String NOTICE_MSG = "/mapi/sys/notice/msg?";                          // 消息

    // ==== 游戏 ====
    String PROJECT_ENTRY_GAME_APP = "/mapi/project/entryGameApp?";       // 进入游戏（APP）
    String WEBSITE_CAROUSEL_LIST = "/mapi/website/carousel/list?";       // 轮播图列表
    String WEBSITE_ACTIVITY_IMAGE_LATEST_VALID = "/mapi/website/activityImageStore/getLatestValid"; // 最新有效活动图片
    String GAME_ELECTRON_LIST = "/mapi/game/electronGameList?";          // 电子游戏列表
    String GAME_MY_COLLECT_LIST = "/mapi/game/myGameCollectList?";       // 我的收藏游戏列表

    // ==== 通用 / 配置 ====
    String CUSTOMER = "/#/customer";                                             // 客服页面路由
    String WEBSITE_APP_NAV_LIST = "/mapi/website/navigation/getAppNavList?";    // APP 导航列表

    // ==== 验证码 ====
    String CAPTCHA_CREATE = "/mapi/member/captcha/create?";              // 创建验证码
    /**
     * CAPTCHA_CREATE and CAPTCHA_CHECK differ only in their last segment, so creating and
     * verifying a captcha are two separate requests.
     */
    String CAPTCHA_CHECK = "/mapi/member/captcha/check?";                // 校验验证码
    String CAPTCHA_SEND_AUTH_CODE = "/mapi/member/captcha/sendAuthCode?";                          // 发送短信验证码
    String CAPTCHA_SEND_EMAIL_CODE = "/mapi/member/captcha/sendEmailCode?";                        // 发送邮箱验证码
    /**
     * The WithPicCode variants are distinct server paths from CAPTCHA_SEND_AUTH_CODE and
     * CAPTCHA_SEND_EMAIL_CODE, not the same path with an extra parameter.
     */
    String CAPTCHA_SEND_AUTH_CODE_WITH_PIC_CODE = "/mapi/member/captcha/sendAuthCodeWithPicCode?"; // 带图形验证码发送短信验证码
    String CAPTCHA_SEND_EMAIL_WITH_PIC_CODE = "/mapi/member/captcha/sendEmailWithPicCode?";        // 带图形验证码发送邮箱验证码

    // 虚拟货币钱包
    String VIRTUAL_WALLET_LIST = "/mapi/member-virtual-wallet/list?";    // 虚拟钱包列表
    String WEBSITE_START_AD_LIST = "/mapi/website/startAd/list?";        // 启动广告列表

    // ==== 银行卡 / 公告 / 虚拟钱包 / 提现码 ====
    String MEMBER_BANK_REMOVE = "/mapi/member/bank/remove?";             // 删除银行卡

    String NOTICE_SYS_LIST = "/mapi/sys/notice/getSysNoticeList?";       // 系统公告列表

    /**
     * Appending an identifier such as 12 yields /mapi/withdrawQRCode/deleteQRCode/12. Because the
     * constant already ends in '/', an appended value starting with '/' would produce a double
     * slash.
     */
    String WITHDRAW_QRCODE_DELETE = "/mapi/withdrawQRCode/deleteQRCode/"; // 删除提现码（路径后拼接参数）

    String GAME_ENTRY = "/mapi/game/entryGame?";                         // 进入游戏
    String VIRTUAL_WALLET_REMOVE = "/mapi/member-virtual-wallet/remove?"; // 移除虚拟钱包
    /**
     * Uses the /mapi/obNativeApi stem shared by the NATIVE_* paths in SportEndpoints, though it is
     * declared here.
     */
    String NATIVE_USER_DATE = "/mapi/obNativeApi/getUserDate?";          // 用户数据（obNativeApi）
    String COMMON_CURRENT_DATE = "/mapi/common/currentDate?";            // 服务器时间
    String GAME_PLATFORM_PROJECT_DETAIL_STATUS = "/mapi/game/platformProject/detail/status?"; // 游戏平台状态

    String MY_CENTER_TRANS_DETAIL = "/mapi/myCenter/transDetail?";   // 交易详情

    // ==== 钱包 / 银行 / 提现码 ====
    String VIRTUAL_WALLET_CATEGORY = "/mapi/member-virtual-wallet/category?"; // 虚拟币类型
    String VIRTUAL_WALLET_ADD = "/mapi/member-virtual-wallet/add?";            // 添加虚拟钱包
    String MEMBER_BANK_INFO = "/mapi/member/bankInfo?";                        // 已绑定银行卡
    String MEMBER_BIND_BANK_CARD = "/mapi/member/bindBankCard?";               // 绑定银行卡
    String COMMON_BANK_LIST = "/mapi/common/bankList?";                        // 银行列表
    String MEMBER_SET_WITHDRAW_PWD = "/mapi/member/setWithdrawPwd?";   // 设置提款密码
    String WITHDRAW_QRCODE_UPLOAD = "/mapi/withdrawQRCode/uploadQRCode?";       // 上传提现码
    String WITHDRAW_QRCODE_SAVE = "/mapi/withdrawQRCode/saveQRCode?";           // 保存提现码
    String WITHDRAW_QRCODE_UPDATE = "/mapi/withdrawQRCode/updateQRCode?";       // 更新提现码
    String WITHDRAW_QRCODE_MY = "/mapi/withdrawQRCode/myQRCode?";               // 我的提现码
    String WITHDRAW_QRCODE_TERMINAL_SWITCH = "/mapi/withdrawQRCode/terminalSwitch?"; // 提现码开关
    String C2C_WALLET_BIND = "/mapi/c2c/wallet/bind?";                         // 绑定 C2C 钱包
    String NOTICE_ALERT_LIST = "/mapi/sys/notice/getAlertList?";               // 弹窗公告列表
    String GOLD_GAME_UNBET_SEND = "/mapi/goldGame/getUnBetSend?";
    String SIGN_IN_EVENT_INIT = "/mapi/signInEvent/init?";                     // 签到活动信息
    String SIGN_IN_EVENT_SIGN_IN = "/mapi/signInEvent/signIn?";                // 签到
    String MY_CENTER_WALLET = "/mapi/myCenter/myWallet?";                    // 我的钱包
    // 金币游戏 / 存款 / 商城
    String GOLD_GAME_INIT = "/mapi/goldGame/init?";                          // 金币游戏初始化
    String GAME_ALL = "/mapi/game/all?";                                    // 全部游戏
    /**
     * Has no trailing '?'. This path and the other autobet, deposit roll-list, coupon-centre, shop
     * info and exchange paths without one are complete as written, and a query added to any of
     * them needs its own '?'.
     */
    String GOLD_GAME_AUTOBET_CONFIG = "/mapi/goldGame/autobet/config";                // 自动投注配置
    String DEPOSIT_CHANNEL_TYPE = "/mapi/deposit/channel-type?";                // 存款渠道类型
    String GOLD_GAME_AUTOBET_INIT = "/mapi/goldGame/game/autobet/init";               // 自动投注初始化
    String DEPOSIT_FIND_ROLL_LIST = "/mapi/deposit/findDepositRollList";              // 存款滚动列表
    String COIN_GAME_AUTOBET_SUBMIT_TASK = "/mapi/coin/game/autobet/submittask";      // 提交自动投注任务
    String COIN_GAME_AUTOBET = "/mapi/coin/game/autobet/";                            // 自动投注（路径后拼接参数）
    /**
     * Holds the identical string of COIN_GAME_AUTOBET, so callers using either reach the same
     * endpoint only while both are edited together.
     */
    String COIN_GAME_AUTOBET_ALT = "/mapi/coin/game/autobet/";                        // 自动投注（路径后拼接参数）
    /**
     * Shares the autobet prefix, so COIN_GAME_AUTOBET + "all" equals this constant exactly:
     * /mapi/coin/game/autobet/ followed by all gives /mapi/coin/game/autobet/all.
     */
    String COIN_GAME_AUTOBET_ALL = "/mapi/coin/game/autobet/all";                     // 全部自动投注
    String GOLD_GAME_USER_FRAGMENT = "/mapi/goldGame/userFragment?";                  // 用户碎片
    String DEPOSIT_INCOMPLETE_ORDER = "/mapi/deposit/incompleteOrder?";               // 未完成存款订单
    String DEPOSIT_ORDER = "/mapi/deposit/order?";                                    // 提交存款订单
    String DEPOSIT_OPEN_STATUS = "/mapi/deposit/openStatus?";                   // 存款开放状态
    String LOTTO_NEXT_PRIZE = "/mapi/lotto/getNextPrize?";            // 下一期奖励
    String LEADERBOARD_INIT = "/mapi/leaderboard/init?";              // 排行榜初始化
    String DEPOSIT_ORDER_STATUS = "/mapi/deposit/orderStatus?";       // 存款订单状态
    /**
     * Same dictionary path as DICT_BANK_LIST but with a different dictType and no trailing '&', so
     * it is complete as is and any added parameter must start with '&'.
     */
    String DICT_DEPOSIT_CANCEL_REASON_TYPE = "/mapi/sys/dict/list?dictType=deposit_cancel_reason_type";  // 取消存款原因字典
    String SHOP_COIN_PRODUCT_BANNER = "/mapi/shop/coinProductBanner?";    // 商城金币商品横幅
    String DEPOSIT_UPDATE_PAY_PROOF = "/mapi/deposit/updatePayProof?";   // 更新支付凭证
    String SHOP_SWITCH = "/mapi/shop/shopSwitch?";                        // 商城开关
    String DEPOSIT_CANCEL_ORDER = "/mapi/deposit/cancelOrder?";           // 取消存款订单
    String SHOP_FRAGMENTS = "/mapi/shop/fragments?";                      // 商城碎片
    String SHOP_COUPON_CENTER_LIST = "/mapi/shop/couponCenterList";       // 领券中心列表
    String SHOP_COUPON_CENTER_SUM = "/mapi/shop/couponCenterSum";         // 领券中心汇总
    String SHOP_INFO = "/mapi/shop/info";                                 // 商城信息
    String SHOP_CASH_ROLL_EXCHANGE = "/mapi/shop/cashRollExchange";       // 商城兑换
    String GAME_LIST_GIFT = "/m-app/game/listGift";                       // 游戏礼物列表（/m-app 前缀）
    String WITHDRAW_FORM = "/mapi/withdraw/form?";                        // 提现表单
    String LEADERBOARD_UPDATE_BETTING = "/mapi/leaderboard/updateBetting?";             // 更新排行榜投注
    String COMMON_CONFIGS = "/mapi/common/configs?";                      // 通用配置

    String GOLD_GAME_BET_STAR_CYCLE = "/mapi/goldGame/getBetStarCycle?"; // 投注星周期
    String COMMON_UPLOAD_FILE = "/mapi/common/uploadFile?";                // 上传文件
    /**
     * Same string as SHOP_SWITCH; both reach /mapi/shop/shopSwitch only as long as the two are
     * changed together.
     */
    String SHOP_SWITCH_ALT = "/mapi/shop/shopSwitch?";                    // 商城开关
    String WITHDRAW_ORDER = "/mapi/withdraw/order?";                    // 提交提现订单
    String WITHDRAW_CHECK = "/mapi/withdraw/check?";                    // 提现校验
    /**
     * Its details companion MEMBER_BETTING_RECORD_DETAILS has no '?', unlike this list path.
     */
    String MEMBER_BETTING_RECORD = "/mapi/member/betting/record?";                       // 投注记录
    String MEMBER_BETTING_RECORD_DETAILS = "/mapi/member/betting/getRecordDetails";       // 投注记录详情
    String WITHDRAW_OPEN_BANK_STATUS = "/mapi/withdraw/openBankStatus?";                // 提现银行开放状态
    String MEMBER_SUM_PROJECT_BETTING = "/mapi/member/betting/getSumProjectBetting?";    // 各平台投注汇总
    String GAME_ADD_COLLECT = "/mapi/game/addMyGameCollect?";                            // 添加游戏收藏
    String MEMBER_ADD_DELIVERY_ADDRESS = "/mapi/member/addDeliveryAddress?";            // 添加收货地址

    String APP_VERSION_CHECK_UPDATE = "/mapi/app-version/checkUpdate?";                // 检查更新
    String MEMBER_RETRIEVE_LOGIN_PASSWORD = "/mapi/member/retrieveLoginPassword?";      // 找回登录密码

    String CONFIG_CUSTOMER_SERVICE = "/mapi/config/customerService?";                  // 客服配置
    String MEMBER_UPLOAD_AVATAR = "/mapi/member/uploadAvatar?";                        // 上传头像

    String MEMBER_SET_PHONE_NUMBER = "/mapi/member/setPhoneNumber?";                    // 绑定手机号
    String MEMBER_SET_EMAIL = "/mapi/member/setEmail?";                                // 绑定邮箱
    String ACT_INDEX_INFO = "/mapi/act/indexActInfo?";                                // 首页活动信息
    String ACT_DETERMINE = "/mapi/act/determine?";                                    // 活动确认
    String INVITATION_RECOMMEND_STATUS = "/mapi/invitation/getRecommendStatus?";        // 邀请推荐状态
    String ACT_BONUS_RAIN_ACTIVE = "/mapi/act/bonusRainActive?";                      // 红包雨活动
    String MEMBER_CHANGE_NICKNAME = "/mapi/member/change/nickname?";                  // 修改昵称
    String ACT_WINNING_RECORD = "/mapi/act/winningRecord?";                           // 中奖记录
    String MEMBER_ZHIBO_TOKEN = "/mapi/member/zhiboToken?";                           // 直播 token
    String ACT_SETTLE = "/mapi/act/settle?";                                          // 活动结算
    String GAME_TRANSACTION_MANUAL_RESULT = "/mapi/game/transaction/manual/result?";   // 手动转账结果
    String PROMOTION_ALERTS = "/mapi/promotion/alerts?";                              // 优惠弹窗
}
