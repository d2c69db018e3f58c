/*
 * Creates the Google sign-in dependencies: a new ConcreteFuture of String and a new
 * GoogleSignInManagerHelper for the application, with a fresh instance on every call.
 */
package com.lorvirio.alarmmobile.android.feature.video.manager

import android.app.Application
import com.lorvirio.alarmmobile.android.util.ConcreteFuture

class GoogleManagerDependencyProvider {

    /**
     * Each call returns a new future, so no two callers share one.
     */
    fun provideConcreteFuture(): ConcreteFuture<String> {
        return ConcreteFuture()
    }

    fun providesGoogleSignInManagerHelper(application: Application): GoogleSignInManagerHelper {
        return GoogleSignInManagerHelper(application)
    }
}
