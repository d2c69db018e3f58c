/*
 * Queues a new CreateSessionIdRequest through the base client and treats only updates raised for
 * that request class as relevant to its listener.
 */
package com.lorvirio.alarmmobile.android.feature.matter.client

import com.lorvirio.alarmmobile.android.feature.matter.webservice.request.CreateSessionIdRequest
import com.lorvirio.alarmmobile.android.microapi.webservice.listeners.BaseMicroApiRequestListener
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

class CreateSessionIdClientImpl(
  application: AlarmApplication,
  requestProcessor: IRequestProcessor,
  listener: AlarmClient.AlarmClientListener
) : AlarmClientImpl(application, requestProcessor, listener), CreateSessionIdClient {
  /**
   * Compares by canonical class name, so a null classname or any other request type gives false.
   */
  override fun isUpdateRelevant(classname: String?): Boolean {
    return classname == CreateSessionIdRequest::class.java.canonicalName
  }

  override fun createSessionId() {
    val request = CreateSessionIdRequest()
    // Each call builds a new request, and the listener is given that same request instance along
    // with the application.
    queueBaseRequest(
      request,
      BaseMicroApiRequestListener(
        request,
        mAlarmApplication
      )
    )
  }
}
