package com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.util

import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnTokenCanceledListener

/***
 * Cancellation token for location requests; a cancellation request hands back the token of a new token source.
 */
class LocationRequestCancellationToken : CancellationToken() {
    /**
     * Nothing cancels the request through this token.
     */
    override fun isCancellationRequested(): Boolean = false

    /**
     * Each call creates a new source and returns its token. The listener passed in is neither
     * stored nor called here.
     */
    override fun onCanceledRequested(listener: OnTokenCanceledListener): CancellationToken {
        val cancellationTokenSource = CancellationTokenSource()
        return cancellationTokenSource.token
    }
}
