/*
 * Opens a match detail screen from a deep link through three chained asynchronous steps.
 * gotoMatchDetail first asks for game-entry data. If that data is not null, it fetches the 88
 * sports user and stores its domains and token. On success it calls checkLogin with the match
 * detail activity name and the parameters parsed from the link. Each step continues only from the
 * previous step's onSuccess callback with non-null data, so a maintenance notice stops the chain.
 */
package com.ixtania.utils

import android.text.TextUtils
import android.util.Log
import com.ixtania.R
import com.ixtania.IxtaNiaApplicationLike
import com.ixtania.base.IntentUtils
import com.ixtania.base.JsonNetCallback
import com.ixtania.bean.CommDialogData
import com.ixtania.bean.EEOB_UserData
import com.ixtania.bean.GoToGameData
import com.ixtania.interfaces.ActivityHost
import com.ixtania.interfaces.ResultCallback
import app.api.GameApi

/**
 * 专门处理比赛详情深链相关逻辑的工具类
 */
object MatchDetailDeepLinker {
    private const val PROJECT_ID_88 = "57"
    /**
     * 远程配置比赛深链前缀
     */
    @JvmField
    val REMOTE_CONFIG_MATCH_DETAIL_URL_PREFIX = "yyty://matchDetail"

    /**
     * 构建比赛详情页所需参数
     */
    private fun getParams(query: String): HashMap<String, String> {
        // Maps link keys to screen keys: mid to gameId, csid to pkType and menuType to gtype, with
        // a missing key giving "". For example, "mid=12&csid=1" gives gameId=12, pkType=1 and
        // gtype="". If parsing throws, the map keeps whatever was added before the error.
        val map: MutableMap<String, String> = LinkedHashMap()
        try {
            val queryParams = IntentUtils.parseQueryParams(query)
            val gameId = queryParams?.get("mid") ?: ""
            map["gameId"] = gameId
            val pkType = queryParams?.get("csid") ?: ""
            map["pkType"] = pkType
            map["gtype"] = queryParams?.get("menuType") ?: ""
        } catch (e: Exception) {
            val err = Log.getStackTraceString(e)
            LogUtils.e(err)
        }
        // Copied into a HashMap to match the return type, so the insertion order of the
        // LinkedHashMap is not kept.
        return HashMap(map)
    }

    fun create88SportUser(ui: ActivityHost, callback: ResultCallback<Boolean?>) {
        //注册88体育线路用户
        GameApi(object : JsonNetCallback<EEOB_UserData>(ui, EEOB_UserData::class.java) {
            override fun onSuccess(data: EEOB_UserData?) {
                data?.let { ed ->
                    //保存88体育域名到sp
                    var imgDomain = ed.imgDomain
                    if (!TextUtils.isEmpty(imgDomain)) {
                        if (!imgDomain!!.endsWith("/")) {
                            imgDomain += "/"
                            ed.imgDomain = imgDomain
                        }
                        // All three values are saved only when imgDomain is non-empty.
                        SPUtil.setStringValue("EEOB_image_domain", ed.imgDomain)
                        SPUtil.setStringValue("EEOB_api_domain", ed.apiDomain)
                        SPUtil.setStringValue("EEOB_token", ed.token)
                    }
                    // Runs for any non-null data, so the callback reports true even when nothing
                    // was saved.
                    ui.closeDialog()
                    callback.onCallBack(true)
                }
            }
        }.setNeedToast(true)).getUserData()
    }

    /**
     * When isSingle is true, enterGame receives "66" as the project id and projectId is ignored.
     * If onSuccess gets null data, the callback is never called.
     */
    fun getGameUrl(
        ui: ActivityHost,
        isSingle: Boolean,
        electronGameId: String,
        projectId: String,
        callback: ResultCallback<GoToGameData?>
    ) {
        //获取进入游戏信息
        GameApi(object : JsonNetCallback<GoToGameData>(
            ui, GoToGameData::class.java
        ) {
            override fun onSuccess(data: GoToGameData?) {
                data?.let { ggd ->
                    if (CommonUtils.StringNotNull(ggd.maintenanceInfo)) {
                        MyDialogManager.getManager().putDialog(
                            MyDialogManager.LEVEL_TYPE.THREE.value,
                            MyDialogManager.CommonDialog,
                            CommDialogData(
                                IxtaNiaApplicationLike.getLanguageString(ui.context, R.string.Share_GameMaintenance),
                                ggd.maintenanceInfo,
                                null,
                                IxtaNiaApplicationLike.getLanguageString(ui.context, R.string.Share_IKnew),
                                null,
                                null
                            )
                        )
                        callback.onCallBack(null)
                        return
                    }
                    callback.onCallBack(ggd)
                }
            }
        }.setNeedToast(true)).enterGame(
            electronGameId,
            if (isSingle) "66" else projectId
        )
    }

    fun gotoMatchDetail(ui: ActivityHost, url: String) {
        // Passes an empty game id with isSingle set to true.
        getGameUrl(ui, true, "", PROJECT_ID_88) { goToGameData ->
            if (null != goToGameData) {
                // The detail screen opens only when the user step reports true.
                create88SportUser(ui) { result ->
                    if (true == result) {
                        //跳转比赛详情页
                        ui.checkLogin(
                            IxtaNiaApplicationLike.getMyString(R.string.MatchDetailActivity),
                            getParams(url)
                        )
                    }
                }
            }
        }
    }
}
