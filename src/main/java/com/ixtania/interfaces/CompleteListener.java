/*
 * A single callback with no arguments, so implementers learn only that the event happened.
 */
package com.ixtania.interfaces;

/**
 * 完成事件触发
 */
public interface CompleteListener {

    void onComplete();
}
