package com.lorvirio.alarmmobile.android.presenter

import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class CoroutinesResponseListener<R : BaseResponse>(
	request: BaseTokenRequest<R>,
	alarmApplication: AlarmApplication,
	private val continuation: CancellableContinuation<R>
) : BaseModelRequestListener<R>(request, alarmApplication) {

	/**
	 * @param response the token was valid and the request was successful
	 */
	override fun notifyTokenValid(response: R) {
		// Cached before resuming, so the response is already in the cache when the caller
		// continues.
		mApplication.cacheResponse(response)

		continuation.resume(response)
	}

	/**
	 * Request has finished, so the continuation is cancelled if it was not resumed.
	 */
	override fun doRequestFinished() {
		super.doRequestFinished()

		// Has no effect if the continuation was already resumed. Otherwise the suspended caller
		// gets a CancellationException.
		continuation.cancel()
	}
}
