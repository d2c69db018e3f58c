package com.lorvirio.alarmmobile.android.presenter;

/**
 * Presenter of views that have no client interactions of their own.
 */
public interface AlarmNoPresenter extends AlarmPresenter<Object, AlarmNoClient> {
}
