/*
 * Wraps one package-private int behind a getter and setter; the no-argument constructor leaves it
 * at 0.
 */
package com.ixtania.eventbus;

public class IntValueEvent {
    int value;

    public IntValueEvent() {
    }

    public IntValueEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
