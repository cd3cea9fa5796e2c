/*
 * Carries one boolean, reachable both as a public field and through its getter and setter.
 */
package com.ixtania.eventbus;

public class FlagEvent {
    public boolean enabled;

    public FlagEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
