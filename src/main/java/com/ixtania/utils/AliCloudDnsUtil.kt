/*
 * Resolves H5 hostnames to IPv4 addresses through the Alibaba Cloud public DNS resolver and keeps
 * the results in a map keyed by host. init sets up the resolver that resolveH5DomainIps later
 * uses. Each lookup runs on a cached thread pool. A successful lookup replaces that host's list
 * and saves the whole map through SPUtil, and an empty result is sent as an analytics event.
 * Access to domainIpsMap is synchronized on the map itself.
 */
package com.ixtania.utils

import android.content.Context
import android.text.TextUtils
import com.alibaba.pdns.DNSResolver
import com.ixtania.IxtaNiaApplicationLike
import com.ixtania.thread.ThreadPoolManager
import dialog.LogConfig
import java.net.URL
import java.util.concurrent.atomic.AtomicInteger

object AliCloudDnsUtil {

    /**
     * A host gets an empty list as soon as it is requested, so the map can list hosts whose lookup
     * has not finished or returned nothing.
     */
    private val domainIpsMap = mutableMapOf<String, MutableList<String>>()

    /**
     * Incremented once per resolve call so that the log lines of one call can be grouped.
     */
    private val counter = AtomicInteger(0)

    fun init(context: Context, accountId: String, accessKeyId: String, accessKeySecret: String) {
        DNSResolver.Init(context, accountId, accessKeyId, accessKeySecret)
        DNSResolver.setSchemaType("http")
        // 启用Log调试
        DNSResolver.setEnableLogger(LogConfig.enabled)
        // Caching inside the resolver is off, so each lookup goes to the resolver service.
        DNSResolver.setEnableCache(false) //设置是否开启缓存

        DNSResolver.setEnableSpeedTest(true)//是否开启测速
        DNSResolver.setIspEnable(true)//是否开启多景网络解析能力

        LogUtils.d("init accountId: $accountId accessKeyId: $accessKeyId")
    }

    fun resolveH5DomainIps(hostnames: List<String?>?){
        val uuid = counter.incrementAndGet()
        LogUtils.d("$uuid getIpsByHost")
        val start = System.currentTimeMillis()
        var end: Long = 0
        hostnames?.forEachIndexed { index, hostname ->
            if(!TextUtils.isEmpty(hostname)) {
                val url = URL(hostname!!.trim())
                val host = url.host
                synchronized(domainIpsMap) {
                    if(!domainIpsMap.containsKey(host)){
                        domainIpsMap[host] = mutableListOf()
                    }
                }
                ThreadPoolManager.getInstance().executeCached {
                    val start2 = System.currentTimeMillis()
                    val ips = DNSResolver.getInstance().getIPsV4ByHost(host)
                    LogUtils.d("$uuid$index url: $host ips: ${JSONUtils.toJson(ips)}")
                    LogUtils.d("$uuid$index ------------- url: $host time cost: ${System.currentTimeMillis() - start2}ms -------------")
                    if (ips != null && ips.isNotEmpty()) {
                        synchronized(domainIpsMap) {
                            // The list is replaced only when the new result is non-empty, so a
                            // failed lookup keeps the previous IPs.
                            domainIpsMap[host]?.clear()
                            domainIpsMap[host]?.addAll(ips)
                            SPUtil.setWebDomainIpsMap(domainIpsMap)
                        }
                        // Set from pool threads and used only to log the time since the call
                        // started.
                        end = System.currentTimeMillis()
                        LogUtils.d("$uuid$index ============ end time cost: ${end - start}ms ============")
                    }else{
                        val context = IxtaNiaApplicationLike.getContext()
                        UMEventTracker.trackDomainIpsEmpty(context, mutableMapOf("d" to host))
                    }
                }
            }
        }
    }

    fun getCounter(): AtomicInteger {
        return counter
    }

    /**
     * Returns the map itself, so callers see later updates.
     */
    fun getDomainIpsMap(): Map<String, List<String>> {
        return domainIpsMap
    }

}
