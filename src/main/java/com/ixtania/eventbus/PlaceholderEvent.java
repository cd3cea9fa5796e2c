/*
 * Carries no data; an instance's only information is its type.
 */
package com.ixtania.eventbus;

public class PlaceholderEvent {
    public PlaceholderEvent() {
    }
}
