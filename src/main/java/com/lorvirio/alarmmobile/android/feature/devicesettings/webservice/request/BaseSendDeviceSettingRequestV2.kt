/*
 * Builds the post body for saving device settings from a SettingsFrameworkSaveParams, all inside
 * the init block, so the request is complete once constructed. Settings and optional photos become
 * XML strings built by concatenating each item's own serialize() output inside fixed wrapper
 * elements. The customer id goes to the BaseTokenRequest superclass, getAction names the remote
 * action, and doParseXml hands the reply to SendDeviceSettingParser.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.webservice.request

import com.lorvirio.alarmmobile.android.feature.devicesettings.adapters.presentables.SettingPresentable
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.photosetting.UploadDocumentSettingsPhotosRequestData
import com.lorvirio.alarmmobile.android.feature.devicesettings.client.SettingsFrameworkSaveParams
import com.lorvirio.alarmmobile.android.feature.devicesettings.webservice.parser.SendDeviceSettingParser
import com.lorvirio.alarmmobile.android.feature.devicesettings.webservice.response.SendDeviceSettingResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

class BaseSendDeviceSettingRequestV2(saveParams: SettingsFrameworkSaveParams) : BaseTokenRequest<SendDeviceSettingResponse>(saveParams.getCustomerId()) {

    init {
        setPostData("BackendReferenceId", saveParams.getBackendReferenceId().toString())

        // GroupId, PhotoItemsXML and DeviceId are left out of the post data entirely when their
        // source value is null, rather than sent empty.
        if (saveParams.getGroupId() != null) {
            setPostData("GroupId", saveParams.getGroupId().toString())
        }

        if (saveParams.getPhotosRequestData() != null) {
            setPostData("PhotoItemsXML",
                serializeImages(saveParams.getPhotosRequestData()!!))
        }


        // DeviceSettingXML is sent even when there are no settings; serializeRequest then yields
        // an empty bsl element.
        setPostData("DeviceSettingXML",
            serializeRequest(saveParams.getSettings()))

        setPostData("DocumentType", saveParams.getDocumentType().toString())

        // Numeric code of the settings list request type
        setPostData("SettingsListType",
            saveParams.getRequestTypeEnum().toInt().toString())

        if (saveParams.getDeviceId() != null) {
            setPostData("DeviceId", saveParams.getDeviceId().toString())
        }
    }

    /**
     * Unlike serializeRequest, an empty photo list omits the dpfl wrapper altogether, giving just
     * the udsprd root element.
     */
    private fun serializeImages(data: UploadDocumentSettingsPhotosRequestData): String {
        val xml = StringBuilder()
        xml.append("<?xml version=\"1.0\" encoding=\"utf-16\"?>")
        xml.append("<udsprd xmlns:xsd=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">")
        val photos = data.documentPhotoFiles

        if (photos.size > 0) {
            xml.append("<dpfl>")
            for (photo in photos) {
                xml.append(photo.serialize())
            }

            xml.append("</dpfl>")
        }

        xml.append("</udsprd>")
        return xml.toString()
    }

    private fun serializeRequest(presentables: List<SettingPresentable>?): String {
        val xmlBuilder = StringBuilder()
        xmlBuilder.append("<?xml version=\"1.0\" encoding=\"utf-16\"?>")
        xmlBuilder.append("<spdsrv2 xmlns:xsd=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">")

        // A null list and an empty list are treated alike and both produce a self-closing bsl
        // element.
        if (presentables != null && presentables.size > 0) {
            xmlBuilder.append("<bsl>")

            for (control in presentables) {
                xmlBuilder.append(control.serialize())
            }

            xmlBuilder.append("</bsl>")
        } else {
            xmlBuilder.append("<bsl />")
        }

        xmlBuilder.append("</spdsrv2>")
        return xmlBuilder.toString()
    }

    override fun getAction(): String {
        return "SetBaseDeviceSettingsListV2"
    }

    /**
     * The parser's result is cast, so a result of any other type throws ClassCastException here.
     */
    override fun doParseXml(parser: XmlPullParser): SendDeviceSettingResponse {
        return SendDeviceSettingParser().parse(parser) as SendDeviceSettingResponse
    }

    companion object
}
