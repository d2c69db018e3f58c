/*
 * Pairs two values that are read one at a time but can be replaced only together.
 */
package com.lorvirio.alarmmobile.android.util.collection;

/**
 * Two values that are replaced together.
 */
public class AdcMutableTuple<F, S> {

    private F mFirst;
    private S mSecond;

    public AdcMutableTuple(F first, S second) {
        mFirst = first;
        mSecond = second;
    }

    public F getFirst() {
        return mFirst;
    }

    public S getSecond() {
        return mSecond;
    }

    /**
     * Sets both fields in one call; no setter changes either field alone.
     */
    public void setFirstAndSecond(F first, S second) {
        mFirst = first;
        mSecond = second;
    }
}
