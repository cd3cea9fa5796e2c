/*
 * Reads the DNS server addresses of the device's active network as strings. Below API level 23 (M)
 * no network is looked up, so the list is empty. The list is also empty when there is no active
 * network or it has no link properties.
 */
package com.ixtania.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.os.Build

object SysUtils {

    @JvmStatic
    fun getDnsServers(context: Context): List<String> {
        val dnsServers = mutableListOf<String>()

        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            connectivityManager.activeNetwork
        }else{
            null
        }
        if (null != network) {
            val linkProperties: LinkProperties? = connectivityManager.getLinkProperties(network)
            // Each address becomes its text form, and a null text form becomes "Unknown".
            linkProperties?.dnsServers?.forEach { dnsServer ->
                val address = dnsServer.hostAddress ?: "Unknown"
                dnsServers.add(address)
            }
        }

        return dnsServers
    }

}
