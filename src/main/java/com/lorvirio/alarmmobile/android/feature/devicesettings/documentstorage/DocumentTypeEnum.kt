package com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage

/**
 * The kinds of home document; the settings list names a document's kind by its number. An expense
 * document is shown without a header of its own.
 */
enum class DocumentTypeEnum(val value: Int) {
    UNSUPPORTED(0),
    WARRANTY(1),
    MANUAL(2),
    RECEIPT(3),
    EXPENSE(4),
    INSURANCE(5);

    companion object {
        @JvmStatic
        fun fromInt(value: Int): DocumentTypeEnum = values().firstOrNull { it.value == value } ?: UNSUPPORTED
    }
}
