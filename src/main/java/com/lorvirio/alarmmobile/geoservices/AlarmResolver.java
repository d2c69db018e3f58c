package com.lorvirio.alarmmobile.geoservices;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Runs a resolver and fails the future with any exception the resolver throws, so a worker never
 * waits on a completer that will not be set.
 *
 * @param <T> the result type of the future
 */
public class AlarmResolver<T> implements CallbackToFutureAdapter.Resolver<T> {

    private final CallbackToFutureAdapter.Resolver<T> mResolver;

    public AlarmResolver(@NonNull CallbackToFutureAdapter.Resolver<T> resolver) {
        mResolver = resolver;
    }

    @Nullable
    @Override
    public Object attachCompleter(@NonNull CallbackToFutureAdapter.Completer<T> completer) {
        try {
            return mResolver.attachCompleter(completer);
        } catch (Exception e) {
            completer.setException(e);
            return e.getMessage();
        }
    }
}
