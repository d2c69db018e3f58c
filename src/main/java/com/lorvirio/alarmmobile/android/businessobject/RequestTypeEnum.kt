package com.lorvirio.alarmmobile.android.businessobject

/**
 * HTTP method of a command sent to a camera during its installation.
 */
enum class RequestTypeEnum(val typeId: Int) {
    GET(0),
    POST(1),
    PUT(2),
    DELETE(3);

    companion object {
        /**
         * An unrecognised id returns GET.
         */
        @JvmStatic
        fun fromTypeId(typeId: Int): RequestTypeEnum = values().firstOrNull { it.typeId == typeId } ?: GET
    }
}
