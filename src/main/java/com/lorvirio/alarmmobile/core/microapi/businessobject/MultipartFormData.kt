package com.lorvirio.alarmmobile.core.microapi.businessobject

import java.io.InputStream

/**
 * One file part of a multipart form upload: the form field it goes in, the file's name and its
 * content.
 */
data class MultipartFormData(
    val parameterName: String,
    val filename: String,
    val inputStream: InputStream
)
