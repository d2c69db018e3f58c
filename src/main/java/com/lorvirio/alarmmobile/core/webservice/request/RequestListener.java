package com.lorvirio.alarmmobile.core.webservice.request;

/**
 * Told how a web request ended.
 *
 * @param <T> the response type of the request
 */
public interface RequestListener<T> {

    void notifyHttpRequestComplete(T response);

    void notifyHttpRequestFailed(Throwable throwable);

    void notifyOutageReported(String outageMessage);
}
