// Stand-in for Tencent HTTPDNS's HttpDnsResponseObserver (com.tencent.msdk.dns), a small stand-in
// written from the app's calls: receives the answer of getAddrsByNameAsync.
package com.tencent.msdk.dns;

public interface HttpDnsResponseObserver {
    /**
     * @param tag    the tag given to getAddrsByNameAsync
     * @param domain the domains asked for
     * @param ipSet  a {@link com.tencent.msdk.dns.core.IpSet}
     */
    void onHttpDnsResponse(String tag, String domain, Object ipSet);
}
