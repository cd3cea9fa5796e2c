/*
 * Callbacks for a numeric code with a message, and for notice, share and copy events that each
 * carry one string.
 */
package com.ixtania.interfaces;

public interface CodeListener {
    void onCodeMessage(int code, String message);

    void onNotice(String logId);

    void onShare(String code);

    void onCopy(String directNotice);
}
