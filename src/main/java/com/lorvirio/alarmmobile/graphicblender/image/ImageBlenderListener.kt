package com.lorvirio.alarmmobile.graphicblender.image

/**
 * The host of an [ImageBlenderFragment], told what the user does and where the blended images are.
 */
interface ImageBlenderListener {
    fun onImageSelect(pathString: String)

    fun onDownloadTap()

    /**
     * The blended image was saved to the download folder at [path].
     */
    fun onImageDownload(path: String)

    fun onShareTap()

    /**
     * The blended image was saved to the cache folder at [path], ready to be shared.
     */
    fun onShareableImagePathReady(path: String)

    fun onStoragePermissionDenial()

    fun onError(error: ImageBlenderError)
}
