// Stand-in for Tencent HTTPDNS's IpSet (com.tencent.msdk.dns.core), a small stand-in written from the
// app's calls: for a batch lookup each entry is "host:ip".
package com.tencent.msdk.dns.core;

public class IpSet {
    public final String[] v4Ips;
    public final String[] v6Ips;

    public IpSet(String[] v4Ips, String[] v6Ips) {
        this.v4Ips = v4Ips;
        this.v6Ips = v6Ips;
    }
}
