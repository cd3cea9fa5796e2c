/*
 * Pairs a float array with a label; the array reference is stored as given, so later writes to it
 * show through.
 */
package com.ixtania.eventbus;

public class FloatDataEvent {
    public String label;
    public float[] values;

    public FloatDataEvent(float[] values, String label) {
        this.values = values;
        this.label = label;
    }
}
