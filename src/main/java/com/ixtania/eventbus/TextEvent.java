/*
 * Carries a single public text string set at construction.
 */
package com.ixtania.eventbus;

public class TextEvent {
    public String text;

    public TextEvent(String text) {
        this.text = text;
    }
}
