/*
 * Holds a position, an index and a checked flag in public fields; index stays -1 unless the
 * three-argument constructor supplies one, and the no-argument form leaves position 0 and checked
 * false.
 */
package com.ixtania.eventbus;

public class SelectionState {
    public boolean checked;
    public int index = -1;
    public int position;

    public SelectionState() {
    }

    public SelectionState(int position, int index, boolean checked) {
        this.position = position;
        this.index = index;
        this.checked = checked;
    }

    public SelectionState(int position, boolean checked) {
        this.position = position;
        this.checked = checked;
    }
}
