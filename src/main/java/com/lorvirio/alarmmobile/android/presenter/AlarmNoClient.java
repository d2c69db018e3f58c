package com.lorvirio.alarmmobile.android.presenter;

/**
 * Client of presenters that send no requests of their own.
 */
public interface AlarmNoClient extends AlarmClient {
}
