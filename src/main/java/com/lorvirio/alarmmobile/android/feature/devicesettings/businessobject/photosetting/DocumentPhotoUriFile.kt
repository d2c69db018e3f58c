/*
 * Pairs a document image id with the Uri of its file so the pair can travel in a Parcel, for
 * example inside a Bundle. When no id is given, it defaults to -1.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.photosetting

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

class DocumentPhotoUriFile(
        val documentImageId: Long = -1,
        val fileUri: Uri
) : Parcelable {
    override fun describeContents() = 0
    /**
     * The long is written first and then the Uri. createFromParcel reads them in the same order,
     * so the two methods must change together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(documentImageId)
        out.writeParcelable(fileUri, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DocumentPhotoUriFile> {
            override fun createFromParcel(parcel: Parcel): DocumentPhotoUriFile {
                // The !! throws a NullPointerException if the parcel held a null Uri.
                return DocumentPhotoUriFile(
                        parcel.readLong(),
                        parcel.readParcelable(DocumentPhotoUriFile::class.java.classLoader)!!)
            }

            override fun newArray(size: Int): Array<DocumentPhotoUriFile?> {
                return arrayOfNulls(size)
            }
        }
    }
}
