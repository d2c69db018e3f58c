package com.lorvirio.alarmmobile.android.feature.auth.login.webservice.listener;

import com.lorvirio.alarmmobile.android.webservice.response.LoginNewResponse;
import com.lorvirio.alarmmobile.core.webservice.request.RequestListener;

/**
 * Sorts a login reply by its client version status and login result and hands it to one hook:
 * success (results 0 and 9), bad credentials (1), locked out (4) or any other error.
 */
public abstract class BaseLoginRequestListener<T extends LoginNewResponse> implements RequestListener<T> {

    @Override
    public void notifyHttpRequestComplete(T response) {
        // No reply body counts as a login error.
        if (response == null) {
            doLoginError();
            return;
        }

        // Client version status 2 means the client version is too old; the login result is not
        // looked at then.
        if (response.getClientVersionStatus() == 2) {
            doCurrentClientVersionTooOld(response.getNewVersionDownloadUrl());
            return;
        }

        switch (response.getLoginResult()) {
            case 0:
            case 9:
                doLoginSuccess(response);
                break;
            case 1:
                doLoginBadCredentials();
                break;
            case 4:
                doLockedOut();
                break;
            default:
                doLoginError();
                break;
        }
    }

    protected abstract void doLoginSuccess(T response);

    protected abstract void doLockedOut();

    protected abstract void doLoginBadCredentials();

    protected abstract void doLoginError();

    protected abstract void doCurrentClientVersionTooOld(String clientVersion);
}
