package com.lorvirio.alarmmobile.android.feature.cars.webservice.request

import com.lorvirio.alarmmobile.android.feature.cars.webservice.response.SetCarArmingOverrideResponse
import com.lorvirio.alarmmobile.api.AppInstanceHolder
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import okhttp3.Response

/**
 * Overrides how the car [carId] follows the system's arming ([overrideState]) with the arming
 * state asked for ([willArm], a CarArmingStateEnum value); for the selected system. JSON reply, read by
 * SetCarArmingOverrideResponse's adapter.
 */
class SetCarArmingOverrideRequest(overrideState: Int, carId: Int, willArm: Int) :
    BaseTokenRequest<SetCarArmingOverrideResponse>(AppInstanceHolder().appInstance.selectedCustomerId) {

    init {
        setPostData("OverrideState", overrideState.toString())
        setPostData("DeviceId", carId.toString())
        setPostData("WillArm", willArm.toString())
    }

    override fun getAction(): String = "SetCarArmingOverride"

    override fun useJson(): Boolean = true

    override fun doExtractResponse(response: Response): SetCarArmingOverrideResponse? {
        val json = response.body?.string().orEmpty()
        response.close()
        return JSONParser.moshi.adapter(SetCarArmingOverrideResponse::class.java).fromJson(json)
    }
}
