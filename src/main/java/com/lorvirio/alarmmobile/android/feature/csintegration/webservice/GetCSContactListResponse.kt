package com.lorvirio.alarmmobile.android.feature.csintegration.webservice

import com.lorvirio.alarmmobile.android.businessobject.CSContact
import com.lorvirio.alarmmobile.android.businessobject.CSContactPhoneNumber
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import com.lorvirio.alarmmobile.core.webservice.parser.ArrayListParser
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import org.xmlpull.v1.XmlPullParser

/**
 * The central station's contact list, in calling order ("cl", one "c" each: "id", "fn", "ln", the
 * verbal passcode "pc" and whether one is set "ps", "ecv" for an enhanced call verification
 * contact, and its numbers "p": "n" number, "t" phone type), the phone types the station knows
 * ("ptl", one "pt" each: "id", "d" description), how many contacts it takes ("minc"/"maxc", and
 * "mine"/"maxe" of the enhanced call verification ones, "ecv" whether the system has those), and
 * whether the contacts' passcodes may be changed ("cedp").
 */
open class GetCSContactListResponse : BaseResponse() {
    var contacts: ArrayList<CSContact> = ArrayList()
    var supportedPhoneNumberTypes: ArrayList<Pair<Int, String>> = ArrayList()
    var minAllowedNumOfEmergencyContacts: Int = 0
    var maxAllowedNumOfEmergencyContacts: Int = 0
    var minNumberOfEnhancedCallVerificationContacts: Int = 0
    var maxNumberOfEnhancedCallVerificationContacts: Int = 0
    var isEnhancedCallVerificationEnabled: Boolean = false
    private var canEditDeletePasscode: Boolean = false

    fun canEditDeletePasscodeForContacts(): Boolean = canEditDeletePasscode

    /**
     * The description of the station's phone type [phoneNumberType]; empty for a type it did not list.
     */
    fun getSupportedPhoneTypeDescription(phoneNumberType: Int): String =
        supportedPhoneNumberTypes.firstOrNull { it.first == phoneNumberType }?.second.orEmpty()

    /**
     * Reads the reply whose root is [rootTag].
     */
    class Parser<T : GetCSContactListResponse>(private val rootTag: String, private val response: T) : BaseResponseParser<T>() {

        override fun doParse(parser: XmlPullParser): T {
            response.minAllowedNumOfEmergencyContacts = getInteger(parser, "minc", 0)
            response.maxAllowedNumOfEmergencyContacts = getInteger(parser, "maxc", 0)
            response.minNumberOfEnhancedCallVerificationContacts = getInteger(parser, "mine", 0)
            response.maxNumberOfEnhancedCallVerificationContacts = getInteger(parser, "maxe", 0)
            response.isEnhancedCallVerificationEnabled = getBoolean(parser, "ecv", false)
            response.canEditDeletePasscode = getBoolean(parser, "cedp", false)
            parseResponse(rootTag, response, parser)
            return response
        }

        override fun parseInnerNode(nodeName: String, response: T, parser: XmlPullParser) {
            when (nodeName) {
                "cl" -> response.contacts = ContactListParser().parse(parser)
                "ptl" -> response.supportedPhoneNumberTypes = PhoneTypeListParser().parse(parser)
                else -> super.parseInnerNode(nodeName, response, parser)
            }
        }
    }

    private class ContactListParser : ArrayListParser<CSContact>() {
        override fun getListElementName(): String = "c"

        override fun doParseListElement(parser: XmlPullParser): CSContact {
            val contactId = getInteger(parser, "id", 0)
            val firstName = getString(parser, "fn", "")
            val lastName = getString(parser, "ln", "")
            val passcode = getString(parser, "pc", "")
            val passcodeSet = getBoolean(parser, "ps", false)
            val isEcv = getBoolean(parser, "ecv", false)
            // The contact's element holds its numbers, so the number list ends on its end tag.
            val phoneNumbers = PhoneNumberListParser().parse(parser)
            return CSContact(firstName, lastName, phoneNumbers, ArrayList(), contactId, passcode, passcodeSet, isEcv)
        }
    }

    private class PhoneNumberListParser : ArrayListParser<CSContactPhoneNumber>() {
        override fun getListElementName(): String = "p"

        override fun doParseListElement(parser: XmlPullParser): CSContactPhoneNumber =
            CSContactPhoneNumber(getString(parser, "n", ""), null, getInteger(parser, "t", 0))
    }

    private class PhoneTypeListParser : ArrayListParser<Pair<Int, String>>() {
        override fun getListElementName(): String = "pt"

        override fun doParseListElement(parser: XmlPullParser): Pair<Int, String> =
            getInteger(parser, "id", 0) to getString(parser, "d", "")
    }
}

/** The reply to SetCSContactsOrderRequest: the list in its new order. */
class SetCSContactsOrderResponse : GetCSContactListResponse()
