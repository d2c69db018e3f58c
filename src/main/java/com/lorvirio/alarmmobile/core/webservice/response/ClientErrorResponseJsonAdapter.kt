/*
 * Converts between JSON objects and ClientErrorResponse using Moshi, mapping the JSON key "detail"
 * to the errorMessage property. fromJson walks the object and records in a bit mask whether
 * "detail" was seen. It then builds the instance either directly or through a constructor that is
 * looked up once and cached in constructorRef. toJson writes the single field back out.
 */
package com.lorvirio.alarmmobile.core.webservice.response

class ClientErrorResponseJsonAdapter(
    moshi: com.squareup.moshi.Moshi
) : com.squareup.moshi.JsonAdapter<ClientErrorResponse>() {
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("detail")

    private val stringAdapter: com.squareup.moshi.JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "errorMessage")

    @Volatile
    private var constructorRef: java.lang.reflect.Constructor<ClientErrorResponse>? = null

    override fun toString(): kotlin.String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ClientErrorResponse").append(')')
    }

    override fun fromJson(reader: com.squareup.moshi.JsonReader): ClientErrorResponse {
        var errorMessage: kotlin.String? = null
        // Each set bit marks a parameter not yet read; starting from -1, reading "detail" clears
        // bit 0, which gives -2.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for "detail" throws here instead of being stored.
                    errorMessage = stringAdapter.fromJson(reader) ?: throw
                            com.squareup.moshi.internal.Util.unexpectedNull("errorMessage", "detail", reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means the only tracked parameter was read.
        if (mask0 == -2) {
            // All parameters with defaults are set, construct the instance directly.
            @Suppress("UNCHECKED_CAST")
            return ClientErrorResponse(
                errorMessage as kotlin.String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructorRef = this.constructorRef ?:
                    ClientErrorResponse::class.java.getDeclaredConstructor(
                        kotlin.String::class.java,
                        kotlin.Int::class.javaPrimitiveType,
                        com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also {
                        // Because the field is volatile, two threads doing the first lookup at
                        // once at worst both run the reflection before caching.
                        this.constructorRef = it
                    }
            // On this path "detail" was absent, so errorMessage is null and bit 0 is still set in
            // the mask passed along.
            return localConstructorRef.newInstance(
                errorMessage,
                mask0,
                null
            )
        }
    }

    /**
     * Writes the property under the same "detail" key that fromJson reads.
     */
    override fun toJson(writer: com.squareup.moshi.JsonWriter, `value`: ClientErrorResponse?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("detail")
        stringAdapter.toJson(writer, `value`.errorMessage)
        writer.endObject()
    }
}
