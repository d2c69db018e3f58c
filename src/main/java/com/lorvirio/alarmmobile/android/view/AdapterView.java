package com.lorvirio.alarmmobile.android.view;

/**
 * A view that reads what it shows from an adapter.
 *
 * @param <A> the adapter type
 */
public interface AdapterView<A> {

    void setAdapter(A adapter);
}
