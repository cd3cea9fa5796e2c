/*
 * Sends custom events to Umeng analytics. Every event goes through track, which merges the
 * caller's params with device info, serializes the result to JSON and sends it as a single "data"
 * attribute. Exceptions are logged, not thrown. The wrappers fix the event ID, and one overload
 * first reduces a domain-to-IPs map to the domains that have no IPs.
 */
package com.ixtania.utils

import android.content.Context
import android.util.Log
import com.umeng.analytics.MobclickAgent
import com.ixtania.IxtaNiaApplicationLike
import com.ixtania.base.HttpRequestUtil

object UMEventTracker {

    private const val EVENT_BROWSER_START_FAILED = "browser_start_failed"
    private const val EVENT_WEBVIEW_URL_INTERCEPT = "webView_url_intercept"
    private const val EVENT_DOMAIN_IPS_EMPTY = "domain_ips_empty"

    fun track(context: Context, eventId: String, params: Map<String, Any>) {
        try {
            val map: MutableMap<String, Any> = mutableMapOf()
            map.putAll(params)
            val deviceInfoMap: MutableMap<String, String> = AppUtils.getDeviceInfo(context)
            // Device info is added after the caller's params, so on a shared key the device value
            // wins.
            map.putAll(deviceInfoMap)
            val data = JSONUtils.toJson(map)
            LogUtils.d("data: $data")
            // The event carries one attribute whose value is the whole JSON string, for example
            // data = {"d":"host",...}.
            MobclickAgent.onEventObject(context, eventId, mapOf("data" to data))
        } catch (e: Exception) {
            val err = Log.getStackTraceString(e)
            LogUtils.e(err)
        }
    }

    fun trackDomainIpsEmpty(context: Context, params: Map<String, String>) {
        track(context, EVENT_DOMAIN_IPS_EMPTY, params)
    }

    fun trackDomainIpsEmpty(domainsIpMap: Map<String, List<String>>, params: Map<String, String>) {
        val filteredDomainsIpMap = mutableMapOf<String, List<String>>()
        domainsIpMap.forEach { (domain, ipList) ->
            if(CommonUtils.isCollectionEmpty(ipList)) {
                filteredDomainsIpMap[domain] = ipList
            }
        }
        val domains = filteredDomainsIpMap.keys
        if(CommonUtils.isCollectionNotEmpty(domains)){
            val context = IxtaNiaApplicationLike.getContext()
            val config = HttpRequestUtil.getConfigBean()
            // "dns" holds androidDnsSwitch as text and becomes "null" when there is no config
            // bean.
            val eventParams: MutableMap<String, String> = mutableMapOf(
                "d" to domains.joinToString(","),
                "dns" to "${config?.androidDnsSwitch}"
            )
            // The caller's params are added last, so they can override "d" and "dns".
            eventParams.putAll(params)
            trackDomainIpsEmpty(context, eventParams)
        }
    }

    fun trackBrowserStartFailed(context: Context, params: Map<String, String>) {
        track(context, EVENT_BROWSER_START_FAILED, params)
    }

    fun trackWebViewIntercept(context: Context, params: Map<String, String>) {
        track(context, EVENT_WEBVIEW_URL_INTERCEPT, params)
    }

}
