/*
 * Carries one public boolean, false when built with the no-argument constructor.
 */
package com.ixtania.eventbus;

public class SimpleFlagEvent {
    public boolean enabled;

    public SimpleFlagEvent() {
    }

    public SimpleFlagEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
