/*
 * Converts PostInstallationStepJsonWrapper to and from JSON with Moshi, mapping capitalised JSON
 * keys onto the wrapper's properties. fromJson matches each key against a prebuilt options table
 * and hands the value to a shared Int or String adapter. It also clears one bit in a mask for each
 * defaulted property it sees. If every defaulted property appeared, the primary constructor is
 * called directly. Otherwise a synthetic defaults constructor is found by reflection, cached, and
 * given the mask so the class's own defaults fill the gaps; toJson always writes all eleven keys
 * in a fixed order.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PostInstallationStepJsonWrapperJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PostInstallationStepJsonWrapper>() {
    /**
     * selectName returns the position of a key in this list, and the when branches in fromJson and
     * the mask bits depend on that position, so reordering these names breaks the mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("PostInstallationStepType",
        "ImageLocation", "Text", "TextSecondary", "Title", "LinkText", "WebViewItem",
        "ButtonTitle", "InstructionsHeader", "Instructions", "ButtonAction")

    /**
     * One Int adapter serves postInstallationStepType, webViewItem and buttonAction.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "postInstallationStepType")

    /**
     * One String adapter serves all eight text properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "imageLocation")

    /**
     * Holds the reflected defaults constructor after its first lookup; volatile so other threads
     * see it, and a race between threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef:
            Constructor<PostInstallationStepJsonWrapper>? = null

    override fun toString(): String {
        return StringBuilder(53).append("GeneratedJsonAdapter(").append("PostInstallationStepJsonWrapper").append(')').toString()
    }

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): PostInstallationStepJsonWrapper {
        var imageLocation: String? = null
        var text: String? = null
        var secondaryText: String? = null
        var title: String? = null
        var linkText: String? = null
        // The 0 is only a placeholder for the Int slot of the defaults constructor; when
        // WebViewItem is absent its mask bit stays set and the class default is used instead.
        var webViewItem: Int? = 0
        var buttonTitle: String? = null
        var instructionsHeader: String? = null
        var instructions: String? = null
        var buttonAction: Int? = 0
        // A cleared bit marks a defaulted property that was present in the JSON
        var mask: Int = -1

        // This property has no default, so it is tracked by null rather than by a mask bit, and
        // its absence throws missingProperty in either branch below.
        var postInstallationStepType: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys yield -1.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws unexpectedNull rather than falling back to a
                    // default.
                    postInstallationStepType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "postInstallationStepType", "PostInstallationStepType", reader)
                }
                1 -> {
                    imageLocation = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "imageLocation", "ImageLocation", reader)
                    // Bit i is cleared for the key at options index i; for example, reading only
                    // ImageLocation and Text leaves mask = -1 & ~2 & ~4 = -7.
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "text", "Text", reader)
                    mask = mask and (1 shl 2).inv()
                }
                3 -> {
                    secondaryText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "secondaryText", "TextSecondary", reader)
                    mask = mask and (1 shl 3).inv()
                }
                4 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "title", "Title", reader)
                    mask = mask and (1 shl 4).inv()
                }
                5 -> {
                    linkText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "linkText", "LinkText", reader)
                    mask = mask and (1 shl 5).inv()
                }
                6 -> {
                    webViewItem = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "webViewItem", "WebViewItem", reader)
                    mask = mask and (1 shl 6).inv()
                }
                7 -> {
                    buttonTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "buttonTitle", "ButtonTitle", reader)
                    mask = mask and (1 shl 7).inv()
                }
                8 -> {
                    instructionsHeader = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "instructionsHeader", "InstructionsHeader", reader)
                    mask = mask and (1 shl 8).inv()
                }
                9 -> {
                    instructions = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "instructions", "Instructions", reader)
                    mask = mask and (1 shl 9).inv()
                }
                10 -> {
                    buttonAction = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "buttonAction", "ButtonAction", reader)
                    mask = mask and (1 shl 10).inv()
                }
                -1 -> {
                    // Unknown keys and their values are consumed and ignored, so extra fields do
                    // not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0b11111111110 is 2046, so its inverse is -2047, which is -1 with bits 1 to 10 cleared;
        // mask equals it only when all ten defaulted properties were read.
        if (mask == (0b11111111110.inv())) {
            // Every defaulted local was assigned a non-null value in this branch, so the !!
            // operators cannot fail here.
            return PostInstallationStepJsonWrapper(
                postInstallationStepType = postInstallationStepType ?: throw Util.missingProperty(
                    "postInstallationStepType", "PostInstallationStepType", reader),
                imageLocation = imageLocation!!,
                text = text!!,
                secondaryText = secondaryText!!,
                title = title!!,
                linkText = linkText!!,
                webViewItem = (webViewItem!!),
                buttonTitle = buttonTitle!!,
                instructionsHeader = instructionsHeader!!,
                instructions = instructions!!,
                buttonAction = (buttonAction!!)
            )
        } else {
            // The lookup signature lists the eleven property types, then an Int for the mask, then
            // the marker class that identifies the synthetic defaults constructor.
            val localConstructor: Constructor<PostInstallationStepJsonWrapper> =
                this.constructorRef ?:
                    PostInstallationStepJsonWrapper::class.java.getDeclaredConstructor(Int::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, Int::class.java, String::class.java, String::class.java,
                    String::class.java, Int::class.java, Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // The mask tells the constructor which arguments to replace with defaults (set bit
            // means default), and the trailing null fills the marker slot.
            return localConstructor.newInstance(
                postInstallationStepType ?: throw Util.missingProperty(
                    "postInstallationStepType", "PostInstallationStepType", reader),
                imageLocation,
                text,
                secondaryText,
                title,
                linkText,
                webViewItem,
                buttonTitle,
                instructionsHeader,
                instructions,
                buttonAction,
                mask, null)
        }
    }

    /**
     * A null value throws here; callers that need to write null must wrap the adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: PostInstallationStepJsonWrapper?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written with the same names as the options table, so output from toJson can be
        // read back by fromJson.
        writer.beginObject()
        writer.name("PostInstallationStepType")
        intAdapter.toJson(writer, value.postInstallationStepType)
        writer.name("ImageLocation")
        stringAdapter.toJson(writer, value.imageLocation)
        writer.name("Text")
        stringAdapter.toJson(writer, value.text)
        writer.name("TextSecondary")
        stringAdapter.toJson(writer, value.secondaryText)
        writer.name("Title")
        stringAdapter.toJson(writer, value.title)
        writer.name("LinkText")
        stringAdapter.toJson(writer, value.linkText)
        writer.name("WebViewItem")
        intAdapter.toJson(writer, value.webViewItem)
        writer.name("ButtonTitle")
        stringAdapter.toJson(writer, value.buttonTitle)
        writer.name("InstructionsHeader")
        stringAdapter.toJson(writer, value.instructionsHeader)
        writer.name("Instructions")
        stringAdapter.toJson(writer, value.instructions)
        writer.name("ButtonAction")
        intAdapter.toJson(writer, value.buttonAction)
        writer.endObject()
    }
}
