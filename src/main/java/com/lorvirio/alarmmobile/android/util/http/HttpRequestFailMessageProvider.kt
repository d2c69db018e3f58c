package com.lorvirio.alarmmobile.android.util.http

import android.content.Context
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.core.businessobject.HttpException

object HttpRequestFailMessageProvider {

    /**
     * Returns an Error message to be displayed in case of HttpRequest Failure
     *
     * @param e - if supplied (not null) and message is provided, will provide the server error message - otherwise - generic
     * @param context - used to resolve the generic failure message
     * @return - if no server error message is available - returns generic failure message.
     */
    fun getRequestFailedErrorMessage(e: HttpException?, context: Context): String {

        val serverErrorMessage = e?.errorMessage?.serverErrorMessage

        // A null exception, a missing error message, or empty text all fall back to the generic
        // message.
        if (!serverErrorMessage.isNullOrEmpty())
            return serverErrorMessage
        else
            return getGenericErrorMessage(context)

    }

    private fun getGenericErrorMessage(context: Context): String {
        // The suffix is appended untranslated after the localised string.
        return context.getString(R.string.alert_dialog_request_failed) + " (Error code: 6)"
    }
}
