package com.lorvirio.alarmmobile.android.util.collection;

import androidx.collection.SparseArrayCompat;

import com.lorvirio.alarmmobile.android.R;

/**
 * Maps integer keys to {@link ResTuple} values. Lookups of unknown keys fall back to the tuple stored under
 * {@link #getDefaultResTupleKey()}.
 */
public class BaseResourcesCollection<T extends ResTuple> {
    protected static final int RES_ID_UNDEFINED = ResTuple.getRES_ID_UNDEFINED();
    private final SparseArrayCompat<T> mResources;

    public final int mAccessibilityInstructionRes;

    /**
     * With no instruction resource given, the empty string resource is used.
     */
    public BaseResourcesCollection(final int capacity) {
        this(capacity, R.string.empty_string);
    }

    public BaseResourcesCollection(final int capacity, final int accessibilityInstructionRes) {
        mResources = new SparseArrayCompat<>(capacity);
        mAccessibilityInstructionRes = accessibilityInstructionRes;
    }

    /**
     * An unknown key returns the tuple under the default key. If that key is also absent, the
     * result is null.
     */
    public T getResTuple(final int key) {
        return mResources.get(key, mResources.get(getDefaultResTupleKey()));
    }

    /**
     * Inserts a new key/tuple pair into the internal collection.
     */
    protected final void putResTuple(final int key, final T tuple) {
        mResources.put(key, tuple);
    }

    /**
     * Subclasses override this to choose the fallback key.
     */
    protected int getDefaultResTupleKey() {
        return 0;
    }
}
