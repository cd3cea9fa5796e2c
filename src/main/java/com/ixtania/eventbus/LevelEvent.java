/*
 * Carries one public int level, which stays 0 when the no-argument constructor is used.
 */
package com.ixtania.eventbus;

public class LevelEvent {
    public int level;

    public LevelEvent() {
    }

    public LevelEvent(int level) {
        this.level = level;
    }
}
