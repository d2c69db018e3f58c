/*
 * Holds one shared Moshi instance, built lazily from a builder preloaded with a GMT date adapter
 * and the two qualifier-driven boolean adapters. Factories passed to addAdapterFactory go into
 * that builder, but they affect the shared instance only if added before the first read of moshi
 * or getMoshi, because the build runs once.
 */
package com.lorvirio.alarmmobile.core.webservice.parser

import com.lorvirio.alarmmobile.core.util.BaseDateUtils
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson

import java.util.Date

object JSONParser
{
    private val moshiBuilder = Moshi.Builder()
            .add(GMTDateParsingAdapter())
            .add(ForceStringToBooleanJsonAdapter())
            .add(ForceIntToBooleanJsonAdapter())

    private val _moshi by lazy {
        moshiBuilder.build()
    }

    fun getMoshi() : Moshi {
        return _moshi
    }

    val moshi: Moshi
        // The JvmName gives Java callers moshi() and keeps this getter from clashing with the
        // getMoshi() function on the JVM.
        @JvmName("moshi") get() = _moshi

    fun addAdapterFactory(adapter : JsonAdapter.Factory) {
        moshiBuilder.add(adapter)
    }


    /**
     * Adapter for GMT date&time values.
     */
    private class GMTDateParsingAdapter : JsonAdapter<Date>() {
        @Synchronized
        @FromJson
        override fun fromJson(reader: JsonReader): Date? {
            val peeked: JsonReader.Token = reader.peek()
            // A JSON null is consumed and returned as a null Date; any other token is read with
            // nextString and handed to the GMT date parser.
            return if (peeked == JsonReader.Token.NULL) {
                reader.nextNull()
            } else {
                BaseDateUtils.parseGmtXmlDate(reader.nextString())
            }

        }

        @Synchronized
        @ToJson
        override fun toJson(writer: JsonWriter, date: Date?) {
            // A null date is written as JSON null; otherwise the date is written as a
            // GMT-formatted string.
            if (date == null || writer.value(BaseDateUtils.getGmtDateFormatted(date)) == null) {
                writer.nullValue()
            }
        }
    }
}
