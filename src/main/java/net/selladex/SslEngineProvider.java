/*
 * Hands out a javax.net.ssl SSLEngine through one getter.
 */
package net.selladex;

import javax.net.ssl.SSLEngine;

public interface SslEngineProvider {
    SSLEngine getSslEngine();
}
