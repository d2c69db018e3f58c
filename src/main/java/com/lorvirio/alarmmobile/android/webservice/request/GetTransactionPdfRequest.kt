/*
 * Requests one transaction's PDF and reads the raw HTTP reply itself rather than through an XML
 * parser. A body whose content subtype is "pdf" becomes the response's bytes and counts as
 * success. Any other body is read as a JSON object that gives the token status, the success flag
 * and an error message.
 */
package com.lorvirio.alarmmobile.android.webservice.request

import com.lorvirio.alarmmobile.android.webservice.response.GetTransactionPdfResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import okhttp3.Response
import org.json.JSONObject

/**
 * Asks for the PDF of one payment (type 0) or bill (type 1). The server answers with the PDF's
 * bytes, or with the JSON of a failed response.
 */
class GetTransactionPdfRequest(customerId: Int, transactionType: Int, transactionId: String) :
    BaseTokenRequest<GetTransactionPdfResponse>(customerId) {

    init {
        setPostData("TransactionType", transactionType.toString())
        setPostData("TransactionId", transactionId)
    }

    override fun getAction(): String = "GetTransactionPdf"

    override fun useJson(): Boolean = true

    override fun doExtractResponse(okhttpResponse: Response): GetTransactionPdfResponse? {
        // With no body, null is returned instead of a response.
        val body = okhttpResponse.body ?: return null
        // Only the media subtype is checked, so "application/pdf" matches. A body without a
        // content type falls through to the JSON branch.
        if (body.contentType()?.subtype == "pdf") {
            return GetTransactionPdfResponse().apply {
                rawBytes = body.bytes()
                isSuccess = true
            }
        }
        // The JSONObject constructor throws a JSONException if the body is not a JSON object.
        val json = JSONObject(body.string())
        return GetTransactionPdfResponse().apply {
            // Missing keys keep the default token status, report failure and leave an empty error
            // message.
            tokenStatus = json.optInt("TokenStatus", tokenStatus)
            isSuccess = json.optBoolean("Success", false)
            errorMessage = json.optString("ErrorMessage", "")
        }
    }
}
