/*
 * Converts DropdownSettingItemRow to and from JSON with Moshi. fromJson walks the object once and
 * sends each name, by its index in options, to a string, boolean or nested dialog-info adapter. It
 * holds values in nullable locals, which tell a missing field apart from one that was read. When
 * the object ends, the values read overwrite the defaults of a new row. toJson writes all five
 * fields in a fixed order and nests the dialog info as an object.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.dropdownsetting

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DropdownSettingItemRowJsonAdapter(
	moshi: Moshi
) : JsonAdapter<DropdownSettingItemRow>() {

	/**
	 * The index order fixes the when branches in fromJson, from key at 0 to dropdownItemDialogInfo
	 * at 4; reordering this list without changing the branches would assign values to the wrong
	 * fields.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("key",
			"shouldShowDialogWhenSelected",
			"dropdownItemText",
			"descriptionToShowWhenRowSelected",
			"dropdownItemDialogInfo")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
			emptySet(), "key")

	/**
	 * Uses the primitive boolean class, which matches the non-null Boolean property.
	 */
	private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
			"shouldShowDialogWhenSelected")

	/**
	 * Looked up from Moshi once, when the adapter is built, and reused for the nested dialog
	 * object of every row.
	 */
	private val dropdownSettingDialogInfoAdapter: JsonAdapter<DropdownSettingDialogInfo> =
			moshi.adapter(DropdownSettingDialogInfo::class.java, emptySet(),
			"dropdownSettingDialogInfo")

	override fun toString(): String = buildString(44) {
			append("GeneratedJsonAdapter(").append("DropdownSettingItemRow")
			.append(')') }

	override fun fromJson(reader: JsonReader): DropdownSettingItemRow {
		var key: String? = null
		// Nullable, so an absent flag stays null here and the row keeps its default.
		var shouldShowDialogWhenSelected: Boolean? = null
		var dropdownItemText: String? = null
		var descriptionToShowWhenRowSelected: String? = null
		var dropdownSettingDialogInfo: DropdownSettingDialogInfo? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(this.options)) {
				0 -> key = this.stringAdapter.fromJson(reader) ?: throw
						Util.unexpectedNull("key", "key", reader)
				// A JSON null for the flag throws; only an absent flag keeps the default false.
				1 -> shouldShowDialogWhenSelected = this.booleanAdapter.fromJson(reader) ?:
						throw Util.unexpectedNull("shouldShowDialogWhenSelected",
								"shouldShowDialogWhenSelected", reader)
				2 -> dropdownItemText = this.stringAdapter.fromJson(reader) ?: throw
						Util.unexpectedNull("dropdownItemText", "dropdownItemText", reader)
				3 -> descriptionToShowWhenRowSelected = this.stringAdapter.fromJson(reader) ?:
						throw Util.unexpectedNull("descriptionToShowWhenRowSelected",
								"descriptionToShowWhenRowSelected", reader)
				// The error names both the property dropdownSettingDialogInfo and the JSON key
				// dropdownItemDialogInfo, because the two differ.
				4 -> dropdownSettingDialogInfo = this.dropdownSettingDialogInfoAdapter.fromJson(reader) ?:
						throw Util.unexpectedNull("dropdownSettingDialogInfo", "dropdownItemDialogInfo", reader)
				-1 -> {
					// Unknown names are skipped together with their values, so extra fields do not
					// make the parse fail.
					reader.skipName()
					reader.skipValue()
				}}
		}
		reader.endObject()
		// Example: {"key":"k","x":1} gives key k, a false flag, empty texts and a fresh empty
		// dialog info; x is skipped.
		return DropdownSettingItemRow().apply {
			this.key = key ?: this.key
			this.shouldShowDialogWhenSelected = shouldShowDialogWhenSelected ?: this.shouldShowDialogWhenSelected
			this.dropdownItemText = dropdownItemText ?: this.dropdownItemText
			this.descriptionToShowWhenRowSelected = descriptionToShowWhenRowSelected ?: this.descriptionToShowWhenRowSelected
			this.dropdownSettingDialogInfo = dropdownSettingDialogInfo ?: this.dropdownSettingDialogInfo }
	}

	override fun toJson(writer: JsonWriter, value_: DropdownSettingItemRow?) {
		// Rejects null; nullable rows need the adapter wrapped with nullSafe.
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("key")
		this.stringAdapter.toJson(writer, value_.key)
		writer.name("shouldShowDialogWhenSelected")
		this.booleanAdapter.toJson(writer, value_.shouldShowDialogWhenSelected)
		writer.name("dropdownItemText")
		this.stringAdapter.toJson(writer, value_.dropdownItemText)
		writer.name("descriptionToShowWhenRowSelected")
		this.stringAdapter.toJson(writer, value_.descriptionToShowWhenRowSelected)
		writer.name("dropdownItemDialogInfo")
		// The dialog info is always written as a full nested object, because the property is
		// non-null.
		this.dropdownSettingDialogInfoAdapter.toJson(writer, value_.dropdownSettingDialogInfo)
		writer.endObject()
	}
}
