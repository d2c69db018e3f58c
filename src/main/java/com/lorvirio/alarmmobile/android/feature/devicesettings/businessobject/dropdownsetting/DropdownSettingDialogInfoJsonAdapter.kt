/*
 * Reads and writes DropdownSettingDialogInfo as a JSON object with Moshi. fromJson matches each
 * name against a fixed list of options and keeps the last value seen for each field. It skips
 * unknown names, then fills a new instance and keeps the defaults for fields that never appeared.
 * toJson writes all three fields in a fixed order.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.dropdownsetting

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DropdownSettingDialogInfoJsonAdapter(
	moshi: Moshi
) : JsonAdapter<DropdownSettingDialogInfo>() {

	/**
	 * selectName returns the index of the matched name, so this order must match the when branches
	 * in fromJson: title is 0, description is 1 and buttonText is 2.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("title",
			"description",
			"buttonText")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
			emptySet(), "title")

	override fun toString(): String = buildString(47) {
			append("GeneratedJsonAdapter(").append("DropdownSettingDialogInfo")
			.append(')') }

	override fun fromJson(reader: JsonReader): DropdownSettingDialogInfo {
		var title: String? = null
		var description: String? = null
		var buttonText: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(this.options)) {
				// An explicit JSON null throws instead of falling back to the default; only a
				// missing field keeps the default.
				0 -> title = this.stringAdapter.fromJson(reader) ?: throw
						Util.unexpectedNull("title", "title", reader)
				1 -> description = this.stringAdapter.fromJson(reader) ?: throw
						Util.unexpectedNull("description", "description", reader)
				2 -> buttonText = this.stringAdapter.fromJson(reader) ?: throw
						Util.unexpectedNull("buttonText", "buttonText", reader)
				-1 -> {
					// A name outside options gives -1, and both the name and its whole value are
					// consumed, including any nested object or array.
					reader.skipName()
					reader.skipValue()
				}}
		}
		reader.endObject()
		// Example: {"title":"A"} gives title A, while description and buttonText stay empty
		// strings.
		return DropdownSettingDialogInfo().apply {
			this.title = title ?: this.title
			this.description = description ?: this.description
			this.buttonText = buttonText ?: this.buttonText }
	}

	override fun toJson(writer: JsonWriter, value_: DropdownSettingDialogInfo?) {
		// Rejects null; to write nullable values, wrap the adapter with nullSafe.
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("title")
		this.stringAdapter.toJson(writer, value_.title)
		writer.name("description")
		this.stringAdapter.toJson(writer, value_.description)
		writer.name("buttonText")
		this.stringAdapter.toJson(writer, value_.buttonText)
		writer.endObject()
	}
}
