package com.lorvirio.alarmmobile.api;

/**
 * Holds the running application, so code without a context of its own can reach it. The
 * application registers itself through {@link #init(AlarmApplication)} when it starts; every
 * holder instance shares it.
 */
public class AppInstanceHolder {

    private static volatile AlarmApplication appInstance;

    public void init(AlarmApplication application) {
        appInstance = application;
    }

    public AlarmApplication getAppInstance() {
        return appInstance;
    }
}
