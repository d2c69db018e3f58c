package com.lorvirio.alarmmobile.model.shared.webservice.response

/**
 * Reply to a request for a new two-factor code. It carries only the common response fields.
 */
class SendTwoFactorCodeResponse : BaseResponse()
