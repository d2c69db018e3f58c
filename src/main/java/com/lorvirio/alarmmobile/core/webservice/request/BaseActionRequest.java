package com.lorvirio.alarmmobile.core.webservice.request;

import java.io.File;
import java.io.IOException;

import okhttp3.Request;
import org.json.JSONException;

/**
 * A request posted to one web service action: it goes to the server URL followed by
 * {@link #getAction()}.
 *
 * @param <T> the response type
 */
public abstract class BaseActionRequest<T> extends BaseRequest<T> {

    /**
     * The name of the web service action, appended to the server URL.
     */
    protected abstract String getAction();

    @Override
    protected Request createHttpRequest(String path) throws IOException, JSONException {
        return super.createHttpRequest(path + getAction());
    }

    @Override
    protected Request createHttpRequestWithFile(String path, File file) {
        return super.createHttpRequestWithFile(path + getAction(), file);
    }
}
