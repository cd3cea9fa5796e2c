/*
 * Carries a single public boolean flag, set at construction and mutable afterwards.
 */
package com.ixtania.eventbus;

public class BooleanEvent {
    public boolean flag;

    public BooleanEvent(boolean flag) {
        this.flag = flag;
    }
}
