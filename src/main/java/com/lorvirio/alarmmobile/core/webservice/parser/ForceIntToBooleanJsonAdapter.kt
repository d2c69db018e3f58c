/*
 * Reads a JSON number as a Boolean and writes a Boolean back as 1 or 0, for values marked with the
 * ForceIntToBoolean qualifier.
 */
package com.lorvirio.alarmmobile.core.webservice.parser

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson

/**
 * Type adapters for cases when server sends booleans as ints.
 */
internal class ForceIntToBooleanJsonAdapter
{
    @FromJson
    @ForceIntToBoolean
    fun fromJson(reader: JsonReader) : Boolean
    {
        return if (reader.peek() == JsonReader.Token.NUMBER)
        {
            // Only exactly 1 maps to true, so 0, 2 or -1 all read as false.
            reader.nextInt() == 1
        }
        else
        {
            // A non-number token, such as a string or null, is consumed so the reader stays in
            // step, and reads as false.
            reader.skipValue()
            return false
        }
    }

    @ToJson
    fun toJson(@ForceIntToBoolean value: Boolean) : Int
    {
        return if (value) 1 else 0
    }
}
