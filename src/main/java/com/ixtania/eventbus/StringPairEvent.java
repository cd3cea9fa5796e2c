/*
 * Holds two strings behind getters and setters; the no-argument constructor leaves both null until
 * the setters fill them, while the two-argument constructor takes first, then second.
 */
package com.ixtania.eventbus;

public class StringPairEvent {
    private String first;
    private String second;

    public StringPairEvent(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public StringPairEvent() {
    }

    public String getFirst() {
        return this.first;
    }

    public String getSecond() {
        return this.second;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public void setSecond(String second) {
        this.second = second;
    }
}
