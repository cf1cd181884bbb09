/*
 * Carries either a step amount (cada) or a min/max range to a ProgressListener; the fields that
 * the chosen constructor does not set stay 0.
 */
package com.selbezo;

public class ProgressEvent {

    private int cada;
    private int min;
    private int max;

    public ProgressEvent(int cada) {
        this.cada = cada;
    }

    public ProgressEvent(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public int getCada() {
        return cada;
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }
}
