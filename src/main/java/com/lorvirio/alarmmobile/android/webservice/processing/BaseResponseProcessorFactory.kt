/*
 * Maps each supported response class to the processor that handles it, so callers can get a
 * processor for any BaseResponse without knowing its concrete type. The registry is filled once,
 * when the object is first accessed. The same processor instances are then shared by every lookup
 * for the life of the process. Lookups key on the runtime class's simple name, not on the class
 * itself. A response type with no entry yields null, which callers treat as having nothing to run.
 */
package com.lorvirio.alarmmobile.android.webservice.processing

import com.lorvirio.alarmmobile.android.feature.activityhistory.webservices.GetEventHistoryV2ActivityResponse
import com.lorvirio.alarmmobile.android.feature.activityhistory.webservices.GetEventHistoryV2VideoResponse
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.webservices.response.AmbientCareReceiverDataResponse
import com.lorvirio.alarmmobile.android.feature.devicecontrols.webservice.GetWidgetItemsResponse
import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.webservice.response.DeleteGroupSettingResponse
import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.webservice.response.UpdateDocumentReminderResponse
import com.lorvirio.alarmmobile.android.feature.devicesettings.webservice.response.SendDeviceSettingResponse
import com.lorvirio.alarmmobile.android.feature.editdashboard.webservice.responses.SetDashboardTileSettingsResponse
import com.lorvirio.alarmmobile.android.feature.garage.webservice.response.GetGarageDoorsListResponse
import com.lorvirio.alarmmobile.android.feature.gates.webservice.response.GetGatesListResponse
import com.lorvirio.alarmmobile.android.feature.imagesensor.webservice.response.GetImageSensorCameraListResponse
import com.lorvirio.alarmmobile.android.feature.security.webservice.response.GetSecuritySystemListResponse
import com.lorvirio.alarmmobile.android.feature.thermostat.webservice.response.GetThermostatsListResponse
import com.lorvirio.alarmmobile.android.feature.video.doorbell.webservice.response.GetDoorbellAssociatedItemsResponse
import com.lorvirio.alarmmobile.android.webservice.processing.processor.AmbientCareReceiverDataResponseProcessor
import com.lorvirio.alarmmobile.android.webservice.processing.processor.BaseResponseProcessor
import com.lorvirio.alarmmobile.android.webservice.processing.processor.DeleteGroupSettingResponseProcessor
import com.lorvirio.alarmmobile.android.webservice.processing.processor.GetDashboardResponseProcessor
import com.lorvirio.alarmmobile.android.webservice.processing.processor.GetDealerBrandingResponseProcessor
import com.lorvirio.alarmmobile.android.webservice.processing.processor.GetDoorbellAssociatedItemsResponseProcessor
import com.lorvirio.alarmmobile.android.webservice.processing.processor.GetEventHistoryV2ResponseProcessor
import com.lorvirio.alarmmobile.android.webservice.processing.processor.GetGarageDoorsListResponseProcessor
import com.lorvirio.alarmmobile.android.webservice.processing.processor.GetGatesListResponseProcessor
import com.lorvirio.alarmmobile.android.webservice.processing.processor.GetImageSensorCameraListResponseProcessor
import com.lorvirio.alarmmobile.android.webservice.processing.processor.GetSecuritySystemListResponseProcessor
import com.lorvirio.alarmmobile.android.webservice.processing.processor.GetThermostatsListResponseProcessor
import com.lorvirio.alarmmobile.android.webservice.processing.processor.GetWidgetItemsResponseProcessor
import com.lorvirio.alarmmobile.android.webservice.processing.processor.SendDeviceSettingResponseProcessor
import com.lorvirio.alarmmobile.android.webservice.processing.processor.SetDashboardCardSettingsResponseProcessor
import com.lorvirio.alarmmobile.android.webservice.processing.processor.SetDashboardTileSettingsResponseProcessor
import com.lorvirio.alarmmobile.android.webservice.processing.processor.UpdateDocumentReminderResponseProcessor
import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardResponse
import com.lorvirio.alarmmobile.android.webservice.response.GetDealerBrandingResponse
import com.lorvirio.alarmmobile.android.webservice.response.SetDashboardCardSettingsResponse
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/** Factory to find the BaseResponseProcessor for a given BaseResponse type */
object BaseResponseProcessorFactory {
  /**
   * Keyed by Class.simpleName, so the key holds no package name. If two registered classes shared
   * a simple name, the later put would replace the earlier processor.
   */
  private val processorsTypes: MutableMap<String, BaseResponseProcessor<out BaseResponse>> = mutableMapOf()

  /**
   * Runs once, on first use of the object. Each processor is built here a single time, so any
   * state a processor keeps is shared by all the responses it handles.
   */
  init {
    processorsTypes[AmbientCareReceiverDataResponse::class.java.simpleName] = AmbientCareReceiverDataResponseProcessor()
    processorsTypes[DeleteGroupSettingResponse::class.java.simpleName] = DeleteGroupSettingResponseProcessor()
    processorsTypes[GetDashboardResponse::class.java.simpleName] = GetDashboardResponseProcessor()
    processorsTypes[GetDealerBrandingResponse::class.java.simpleName] = GetDealerBrandingResponseProcessor()
    processorsTypes[GetDoorbellAssociatedItemsResponse::class.java.simpleName] = GetDoorbellAssociatedItemsResponseProcessor()
    // One processor class serves both event-history variants. Each instance is given the concrete
    // response class it is registered under, so the Activity and Video keys map to two separate
    // instances.
    processorsTypes[GetEventHistoryV2ActivityResponse::class.java.simpleName] = GetEventHistoryV2ResponseProcessor(
      GetEventHistoryV2ActivityResponse::class.java,
    )
    processorsTypes[GetEventHistoryV2VideoResponse::class.java.simpleName] = GetEventHistoryV2ResponseProcessor(
      GetEventHistoryV2VideoResponse::class.java,
    )
    processorsTypes[GetGarageDoorsListResponse::class.java.simpleName] = GetGarageDoorsListResponseProcessor()
    processorsTypes[GetGatesListResponse::class.java.simpleName] = GetGatesListResponseProcessor()
    processorsTypes[GetImageSensorCameraListResponse::class.java.simpleName] = GetImageSensorCameraListResponseProcessor()
    processorsTypes[GetSecuritySystemListResponse::class.java.simpleName] = GetSecuritySystemListResponseProcessor()
    processorsTypes[GetThermostatsListResponse::class.java.simpleName] = GetThermostatsListResponseProcessor()
    processorsTypes[SendDeviceSettingResponse::class.java.simpleName] = SendDeviceSettingResponseProcessor()
    processorsTypes[SetDashboardCardSettingsResponse::class.java.simpleName] = SetDashboardCardSettingsResponseProcessor()
    processorsTypes[SetDashboardTileSettingsResponse::class.java.simpleName] = SetDashboardTileSettingsResponseProcessor()
    processorsTypes[UpdateDocumentReminderResponse::class.java.simpleName] = UpdateDocumentReminderResponseProcessor()
    // Registration order has no effect on lookup, since only the key matters. A new response type
    // needs one more line here, keyed by its own class.
    processorsTypes[GetWidgetItemsResponse::class.java.simpleName] = GetWidgetItemsResponseProcessor()
  }

  private val size: Int = processorsTypes.size

  /**
   * Uses response.javaClass.simpleName, the runtime class. A response whose runtime type has
   * another simple name gets null even if its parent class is registered. Example: a
   * GetGatesListResponse finds GetGatesListResponseProcessor, and any unregistered type returns
   * null. The result is a wildcard-typed processor, so callers cast it before passing the response
   * in.
   */
  fun getProcessor(response: BaseResponse): BaseResponseProcessor<out BaseResponse>? = processorsTypes[response.javaClass.simpleName]
}
