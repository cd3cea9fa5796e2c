/*
 * Callback that reports a selection as a key plus its content string.
 */
package com.ixtania.interfaces;

public interface SelectionListener {
     void onSelected(String key, String content);
}
