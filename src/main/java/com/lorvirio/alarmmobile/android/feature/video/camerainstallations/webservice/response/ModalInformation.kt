/*
 * Holds the non-null title, body and image URL read from the "Title", "Body" and "ImageUrl" keys,
 * and is Parcelable so it can travel in Android bundles.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.android.parcel.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class ModalInformation(
        @Json(name = "Title") val title: String,
        @Json(name = "Body") val body: String,
        @Json(name = "ImageUrl") val imageUrl: String
) : Parcelable
