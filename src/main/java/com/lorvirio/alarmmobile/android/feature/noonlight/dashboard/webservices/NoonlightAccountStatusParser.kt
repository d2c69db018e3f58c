/*
 * Builds one NoonlightAccountStatus from the attributes of the current XML element. Each field is
 * read from its short attribute name, and status codes are converted through the enums. doParse
 * creates a default record and fills it through parseAttributes. Every field is then overwritten,
 * either with the attribute value or with the fallback passed here.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.webservices

import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser

import org.xmlpull.v1.XmlPullParser

class NoonlightAccountStatusParser : BaseResponseParser<NoonlightAccountStatus>() {
    override fun doParse(parser: XmlPullParser): NoonlightAccountStatus {
        val response = NoonlightAccountStatus()
        parseAttributes(response, parser)
        return response
    }

    override fun parseAttributes(response: NoonlightAccountStatus, parser: XmlPullParser) {
        // Lets the base class read its own attributes before this type's fields are set.
        super.parseAttributes(response, parser)
        response.loginId = getInteger(parser, LOGIN_ID_TAG, DEFAULT_VALUE).toInt()
        // The fallback -1 equals NOT_SET's code, so it resolves to NOT_SET, just as any unknown
        // code does.
        response.accountStatus = AccountStatus.getStatusByCode(
            getInteger(parser, ACCOUNT_STATUS_TAG, DEFAULT_VALUE).toInt())
        response.noonlightAlarmId = getInteger(parser, NOONLIGHT_ALARM_ID_TAG, DEFAULT_VALUE).toInt()
        response.alarmId = getString(parser, ALARM_ID_TAG, "")
        response.alarmStatus =
            AlarmStatus.getStatusByCode(getInteger(parser, ALARM_STATUS_TAG, DEFAULT_VALUE).toInt())
        // Subscriptions use 0 rather than -1 as the fallback, so hasAvailableSubscriptions reads
        // false when no value is given.
        response.availableSubscriptions =
                getInteger(parser, AVAILABLE_SUBSCRIPTIONS_TAG, DEFAULT_SUBSCRIPTIONS_VALUE).toInt()
        response.deviceUid = getString(parser, DEVICE_UUID_TAG, "")
    }

    companion object {
        private const val LOGIN_ID_TAG = "lid"
        private const val ACCOUNT_STATUS_TAG = "ns"
        private const val NOONLIGHT_ALARM_ID_TAG = "nai"
        private const val ALARM_ID_TAG = "ai"
        private const val ALARM_STATUS_TAG = "as"
        private const val AVAILABLE_SUBSCRIPTIONS_TAG = "nas"
        private const val DEVICE_UUID_TAG = "duid"
        private const val DEFAULT_VALUE = -1
        private const val DEFAULT_SUBSCRIPTIONS_VALUE = 0
    }
}
