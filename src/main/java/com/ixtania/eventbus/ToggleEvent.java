/*
 * Carries an active flag, a visible flag and a public title; visible is true unless the
 * three-argument constructor passes false.
 */
package com.ixtania.eventbus;

public class ToggleEvent {
    private boolean active;
    private boolean visible;
    public String title;

    public ToggleEvent(boolean active, String title) {
        this.visible = true;
        this.active = active;
        this.title = title;
    }

    public ToggleEvent(boolean active, boolean visible, String title) {
        this.active = active;
        this.visible = visible;
        this.title = title;
    }

    /**
     * Private, so only code inside this class can build an instance that has a null title, active
     * false and visible true.
     */
    private ToggleEvent() {
        this.active = false;
        this.visible = true;
    }

    public boolean getActive() {
        return this.active;
    }

    public boolean getVisible() {
        return this.visible;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
