/*
 * Carries stream connection details from the web service as seven required strings: endpoints,
 * channel, stream name, and a proxy token with its expiry. Moshi fills it through its generated
 * adapter, and the Parcelable members let it travel in a Parcel. The converter at the end copies
 * every field into LocalOespStreamProperties for use outside the webservice layer.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.webservice.model

import android.os.Parcel
import android.os.Parcelable
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.LocalOespStreamProperties
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Data transfer object for the stream properties data.  These properties are converted to
 * [LocalOespStreamProperties].
 */
@JsonClass(generateAdapter = true)
data class OpenEyeStreamPropertiesDataModel(
    @Json(name = "VpnEndpoint")
    val vpnEndpoint: String,

    @Json(name = "DirectEndpoint")
    val directEndpoint: String,

    @Json(name = "Channel")
    val channel: String,

    @Json(name = "StreamName")
    val streamName: String,

    @Json(name = "ProxyTokenKey")
    val proxyTokenKey: String,

    @Json(name = "ProxyTokenValue")
    val proxyTokenValue: String,

    @Json(name = "ProxyTokenExpirationTimeUtc")
    val proxyTokenExpirationTimeUtc: String
) : Parcelable {

    /**
     * Returns 0 because the object holds no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * The strings are written in declaration order and read back by position, so adding, removing
     * or reordering a field needs the same change in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(vpnEndpoint)
            writeString(directEndpoint)
            writeString(channel)
            writeString(streamName)
            writeString(proxyTokenKey)
            writeString(proxyTokenValue)
            writeString(proxyTokenExpirationTimeUtc)
        }
    }

    class Creator : Parcelable.Creator<OpenEyeStreamPropertiesDataModel> {
        /**
         * Each readString()!! throws if the parcel yields null, which writeToParcel never writes
         * because every field is non-null.
         */
        override fun createFromParcel(parcel: Parcel): OpenEyeStreamPropertiesDataModel =
            OpenEyeStreamPropertiesDataModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )

        override fun newArray(size: Int): Array<OpenEyeStreamPropertiesDataModel?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OpenEyeStreamPropertiesDataModel> = Creator()
    }

    /**
     * Each field maps one-to-one onto the same-named parameter with no conversion, so the expiry
     * stays a string.
     */
    fun toOpenEyeStreamProperties() =
        LocalOespStreamProperties(
            vpnEndpoint = this.vpnEndpoint,
            directEndpoint = this.directEndpoint,
            channel = this.channel,
            streamName = this.streamName,
            proxyTokenKey = this.proxyTokenKey,
            proxyTokenValue = this.proxyTokenValue,
            proxyTokenExpirationTimeUtc = this.proxyTokenExpirationTimeUtc
        )
}
