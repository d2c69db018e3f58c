/*
 * Reads a JSON string as a Boolean and writes a Boolean back as the strings "true" or "false", for
 * values marked with the ForceStringToBoolean qualifier.
 */
package com.lorvirio.alarmmobile.core.webservice.parser

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson

/**
 * Type adapters for cases when server sends booleans as strings.
 */
internal class ForceStringToBooleanJsonAdapter
{
    @FromJson
    @ForceStringToBoolean
    fun fromJson(reader: JsonReader) : Boolean
    {
        return if (reader.peek() == JsonReader.Token.STRING)
        {
            // The match ignores case, so "TRUE" and "True" give true, while any other text, such
            // as "yes" or "1", gives false.
            reader.nextString().equals("true", true)
        }
        else
        {
            reader.skipValue()
            return false
        }
    }

    @ToJson
    fun toJson(@ForceStringToBoolean value: Boolean) : String
    {
        return if (value) "true" else "false"
    }
}
