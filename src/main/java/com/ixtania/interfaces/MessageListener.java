/*
 * Callbacks for an alert and for a warning, each with a title string.
 */
package com.ixtania.interfaces;

public interface MessageListener {
    void onAlert(String title);
    void onWarning(String title);
}
