package com.lorvirio.alarmmobile.android.feature.csintegration.webservice

import com.lorvirio.alarmmobile.android.businessobject.CSContactPhoneNumber
import com.lorvirio.alarmmobile.android.webservice.response.BaseCentralStationResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Adds a contact to the central station's list ("ContactId" 0) or changes the one it names: the
 * names, the numbers ("PhoneNumbers" and their types "PhoneTypes", comma separated, in order) and
 * whether it is an enhanced call verification contact ("IsEcv"). Reply "scscr".
 */
class SaveCSContactRequest(
    customerId: Int,
    contactId: Int,
    firstName: String,
    lastName: String,
    phoneNumbers: List<CSContactPhoneNumber>,
    isForEnhancedCallVerification: Boolean
) : BaseTokenRequest<SaveCSContactResponse>(customerId) {

    init {
        setIntPostData("ContactId", contactId)
        setPostData("FirstName", firstName)
        setPostData("LastName", lastName)
        setPostData("PhoneNumbers", phoneNumbers.joinToString(",") { it.phoneNumber })
        setPostData("PhoneTypes", phoneNumbers.joinToString(",") { it.phoneNumberType.toString() })
        setPostData("IsEcv", isForEnhancedCallVerification.toString())
    }

    override fun getAction(): String = "SaveCSContact"

    override fun doParseXml(parser: XmlPullParser): SaveCSContactResponse =
        BaseCentralStationResponse.Parser("scscr", SaveCSContactResponse()).parse(parser)
}

/** The reply to SaveCSContactRequest. */
class SaveCSContactResponse : BaseCentralStationResponse()
