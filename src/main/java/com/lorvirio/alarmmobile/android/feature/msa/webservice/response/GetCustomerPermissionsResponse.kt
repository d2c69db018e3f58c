package com.lorvirio.alarmmobile.android.feature.msa.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The reply to GetCustomerPermissions: the base response, whose selectedCustomerPermissions hold
 * the permissions of the customer asked for.
 */
class GetCustomerPermissionsResponse : BaseResponse()
