// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer) ProxyCacheManager, a small stand-in written from the app's
// calls: keeps the TLS settings the app gives the caching proxy.
package com.shuyu.gsyvideoplayer.cache;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.TrustManager;

public class ProxyCacheManager {
    private static ProxyCacheManager sInstance;
    private HostnameVerifier hostnameVerifier;
    private TrustManager[] trustAllCerts;

    public static synchronized ProxyCacheManager instance() {
        if (sInstance == null) {
            sInstance = new ProxyCacheManager();
        }
        return sInstance;
    }

    public void setHostnameVerifier(HostnameVerifier hostnameVerifier) {
        this.hostnameVerifier = hostnameVerifier;
    }

    public void setTrustAllCerts(TrustManager[] trustAllCerts) {
        this.trustAllCerts = trustAllCerts;
    }
}
