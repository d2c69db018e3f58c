/*
 * Holds three values of independent types in public final fields, set once by the constructor.
 */
package com.lorvirio.alarmmobile.android.util;

/**
 * Three values carried together.
 */
public class Triplet<L, M, R> {

    public final L left;
    public final M middle;
    public final R right;

    public Triplet(L left, M middle, R right) {
        this.left = left;
        this.middle = middle;
        this.right = right;
    }
}
