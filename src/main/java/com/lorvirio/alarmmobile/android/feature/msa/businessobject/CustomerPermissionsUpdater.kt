/*
 * Fetches the permissions of one customer and hands a filtered result to a single registered
 * listener. updateCustomerPermissions stamps the caller's bundle with the current time. It then
 * either reports at once when permissions are already cached or queues a request through the
 * nested client. Replies come back through onUpdate, which keeps only
 * GetCustomerPermissionsResponse objects whose bundle carries the latest timestamp, checks their
 * content, and calls the listener with success or onError. A listener must be registered first,
 * because registration also registers the client as a delegate, and with no listener both the
 * cached path and the reply path notify nobody.
 */
package com.lorvirio.alarmmobile.android.feature.msa.businessobject

import android.os.Bundle
import com.lorvirio.alarmmobile.android.feature.msa.webservice.request.GetCustomerPermissionsRequest
import com.lorvirio.alarmmobile.android.feature.msa.webservice.response.GetCustomerPermissionsResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.businessobject.HttpException
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * This class provides a filtered listener for customer permission changes. It is used when
 * performing an action that only needs the Permissions for 1 customer and should not include
 * updated that are not relevant.
 */
class CustomerPermissionsUpdater(
  alarmApp: AlarmApplication,
  requestProcessor: IRequestProcessor
) : AlarmClient.AlarmClientListener {
  private val msaManager = MultiSystemAccessManager()
  private var customerPermissionUpdatedListener: CustomerPermissionsUpdatedListener? = null
  /**
   * Time of the most recent update call. A reply whose bundle holds any other value is ignored, so
   * only the newest request is answered.
   */
  private var timestamp: Long = -1
  private var client = CustomerPermissionsClient(alarmApp, requestProcessor, this)

  fun updateCustomerPermissions(customerId: Int, extraData: Bundle) {
    // The timestamp is written into extraData itself. On the cached path the listener receives
    // that same bundle carrying EXTRA_TIMESTAMP, and otherwise the bundle is handed to the
    // request's listener.
    timestamp = extraData.addTimestamp()
    if (msaManager.hasCachedPermissionsForCustomer(customerId)) {
      customerPermissionUpdatedListener?.onCustomerPermissionsUpdated(customerId, extraData)
      return
    }
    client.doGetCustomerPermissions(customerId, extraData)
  }

  private fun Bundle.addTimestamp(): Long {
    val now = System.currentTimeMillis()
    putLong(EXTRA_TIMESTAMP, now)
    return now
  }

  /**
   * A null bundle never matches, and a bundle without the key reads as -1.
   */
  private fun Bundle?.sameTimestamp(): Boolean {
    if (null == this) return false
    return timestamp == getLong(EXTRA_TIMESTAMP, -1L)
  }

  fun registerCustomerPermissionsUpdatedListener(customerPermissionUpdatedListener: CustomerPermissionsUpdatedListener) {
    client.registerAsDelegate()
    this.customerPermissionUpdatedListener = customerPermissionUpdatedListener
  }

  fun unregisterCustomerPermissionUpdatedListener() {
    client.unregisterFromDelegates()
    customerPermissionUpdatedListener = null
  }

  override fun <T : BaseResponse?> onUpdate(
    response: T,
    extras: Bundle?
  ) {
    (response as? GetCustomerPermissionsResponse)?.let {
      handleGetCustomerPermissionsResponse(it, extras)
      return
    }
  }

  private fun handleGetCustomerPermissionsResponse(
    response: GetCustomerPermissionsResponse,
    extras: Bundle?
  ) {
    // Replies to older or unrelated requests are dropped here without notifying anyone.
    if (!extras.sameTimestamp()) return
    if (customerPermissionUpdatedListener != null) {
      handleCustomerPermissionsUpdate(response, extras)
    } else {
      // No one is listening for the customer permissions update
      return
    }
  }

  private fun handleCustomerPermissionsUpdate(
    response: GetCustomerPermissionsResponse,
    extras: Bundle?
  ) {
    // Each check below reports onError and stops: no selected permissions, an empty permission
    // list, or a customer id below 1, such as 0.
    val customerPermissionsItem = response.selectedCustomerPermissions
    if (customerPermissionsItem == null) {
      BaseLogger.w("CustomerPermissionItem is null")
      customerPermissionUpdatedListener?.onError()
      return
    }

    val permissionsItems = customerPermissionsItem.permissions
    if (permissionsItems == null || permissionsItems.isEmpty()) {
      BaseLogger.w("Permission items are null or empty")
      customerPermissionUpdatedListener?.onError()
      return
    }

    val customerId = customerPermissionsItem.customerId
    if (customerId < 1) {
      BaseLogger.w("Invalid customer id: $customerId")
      customerPermissionUpdatedListener?.onError()
      return
    }

    // The id passed on is the one in the response, not the one requested.
    customerPermissionUpdatedListener?.onCustomerPermissionsUpdated(
      customerId,
      extras
    )
  }

  /**
   * These callbacks are empty, so a failure or missing connection reported through them calls
   * neither onCustomerPermissionsUpdated nor onError.
   */
  override fun onRequestFinished(extras: Bundle?) {}

  override fun <T : BaseRequest<*>> onRequestFailed(
    requestClass: T,
    exception: HttpException?
  ) {
  }

  override fun onPollingStarted(extras: Bundle?) {}

  override fun <T : BaseResponse?> onUberPollingSucceeded(
    response: T,
    extras: Bundle?
  ) {
  }

  override fun <T : BaseResponse?> onUberPollingTimeout(
    response: T,
    extras: Bundle?
  ) {
  }

  override fun onRetryDialogConfirmed(errorMessage: String?) {}

  override fun <T : BaseRequest<*>?> onNoConnection(request: T) {}

  class CustomerPermissionsClient(
    alarmApp: AlarmApplication,
    requestProcessor: IRequestProcessor,
    listener: AlarmClient.AlarmClientListener
  ) : AlarmClientImpl(alarmApp, requestProcessor, listener) {
    /**
     * Marks as relevant only updates whose class name equals GetCustomerPermissionsRequest's
     * canonical name.
     */
    override fun isUpdateRelevant(className: String?): Boolean {
      return GetCustomerPermissionsRequest::class.java.canonicalName == className
    }

    fun doGetCustomerPermissions(customerId: Int, extraData: Bundle) {
      val request = GetCustomerPermissionsRequest(customerId)
      // Passing extraData here lets the stamped bundle accompany the request.
      request.listener = BaseModelRequestListener(request, mAlarmApplication, extraData)
      RequestProcessor().queueRequest(request)
    }
  }

  companion object {
    private const val EXTRA_TIMESTAMP = "EXTRA_TIMESTAMP"
  }

}
