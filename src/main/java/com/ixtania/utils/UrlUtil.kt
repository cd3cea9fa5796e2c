/*
 * Derives or strips the scheme-and-host prefix of URL strings; on parse failure or failed checks
 * it returns an empty string or the input unchanged.
 */
package com.ixtania.utils

import java.net.URL
import java.util.Locale

/**
 * url 相关
 */
object UrlUtil {
    /**
     * 获取网址的域名
     * @param url http://baidu.com/news/?page=1
     * @return http://baidu.com
     */
    @JvmStatic
    fun getDomain(url: String): String {
        var host = ""
        try {
            val url1 = URL(url.trim())
            host = url1.protocol + "://" + url1.host
        } catch (e: Exception) {
            // do nothing
        }
        return host
    }

    /**
     * 移除域名
     *
     * @param url https://baidu.com/abc/xxxx
     * @return /abc/xxxx
     */
    @JvmStatic
    fun removeDomain(url: String): String {
        var baseUrl = url
        if (!StringUtils.isNullOrBlank(baseUrl) && CommonUtils.isContainsHttp(baseUrl.lowercase(Locale.getDefault()))) {
            val indexOf1 = baseUrl.indexOf("/", baseUrl.indexOf("//") + 2)
            baseUrl = if (indexOf1 != -1) {
                baseUrl.substring(indexOf1)
            } else {
                "/"
            }
        }
        return baseUrl
    }
}
