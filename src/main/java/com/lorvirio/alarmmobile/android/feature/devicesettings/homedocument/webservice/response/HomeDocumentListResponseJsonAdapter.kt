/*
 * Converts HomeDocumentListResponse to and from JSON with Moshi, covering the home-document
 * setting lists and the fields inherited from BaseResponse. The constructor builds one delegate
 * adapter per value type, and several JSON keys share one delegate when their lists hold the same
 * element type. fromJson matches each key by its position in options, parses it into a local
 * variable, and marks nullable fields as seen. It then copies onto a fresh instance only the
 * values that appeared, so absent keys keep the class defaults. toJson writes every one of the
 * same keys in the same order, so a written object can be read back by fromJson.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.webservice.response

import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.BaseSetting
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.bottombuttonsetting.BottomButtonSetting
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.datepicker.DatePickerSetting
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.dropdownsetting.DropdownSetting
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.settinggroup.SettingGroup
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.slidersetting.SliderSetting
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.textsetting.TextSetting
import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Needs a configured Moshi instance; every delegate adapter is looked up once here and reused for
 * every read and write.
 */
class HomeDocumentListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<HomeDocumentListResponse>() {
  /**
   * selectName returns the position of a key in this list, and the when branches in fromJson are
   * keyed by that position. Inserting or reordering names therefore shifts every later branch.
   * Matching is case-sensitive, so "status" and "Success" are separate keys with separate targets.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "error",
      "mobileSettingGroupItems", "dropdownSettingItems", "sliderSettingItems", "webViewSettingItems",
      "informativeSettingItems", "textBoxSettingItems", "textInputBoxSettingItems",
      "toggleSettingItems", "photoUploadSettingItems", "datePickerSettingItems",
      "bottomButtonSettingItems", "bottomSettingGroupItems", "templateSettingGroupItemList",
      "DidSeamlesslyLogin", "ErrorMessage", "Success", "SeamlessLoginData",
      "SelectedCustomerPermissions", "TokenStatus", "TokenRedirectUrl")

  /**
   * The non-null Boolean adapter reads both "status" and "DidSeamlesslyLogin". The last argument
   * names the property in Moshi's error messages.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, setOf(),
      "status")

  /**
   * Shared by "error", "ErrorMessage" and "TokenRedirectUrl"; each may be JSON null.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(),
      "error")

  /**
   * Types.newParameterizedType rebuilds the generic type MutableList<SettingGroup>, which a class
   * literal alone can't express. This adapter reads the main, bottom and template group lists.
   */
  private val settingGroupsAdapter: JsonAdapter<MutableList<SettingGroup>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, SettingGroup::class.java),
      setOf(), "settingGroupsMap")

  private val dropdownSettingsAdapter: JsonAdapter<MutableList<DropdownSetting>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java,
      DropdownSetting::class.java), setOf(), "dropdownSettingsMap")

  private val sliderSettingsAdapter: JsonAdapter<MutableList<SliderSetting>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, SliderSetting::class.java),
      setOf(), "sliderSettingsMap")

  /**
   * Used for four keys (web view, informative, toggle and photo upload); the "webViewSettingsMap"
   * label only names the first of them.
   */
  private val baseSettingsAdapter: JsonAdapter<MutableList<BaseSetting>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, BaseSetting::class.java),
      setOf(), "webViewSettingsMap")

  /**
   * Reads both "textBoxSettingItems" and "textInputBoxSettingItems", which stay in separate
   * properties.
   */
  private val textSettingsAdapter: JsonAdapter<MutableList<TextSetting>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, TextSetting::class.java),
      setOf(), "textBoxSettingsMap")

  private val datePickerSettingsAdapter: JsonAdapter<MutableList<DatePickerSetting>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java,
      DatePickerSetting::class.java), setOf(), "datePickerSettingsMap")

  private val bottomButtonSettingsAdapter: JsonAdapter<MutableList<BottomButtonSetting>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java,
      BottomButtonSetting::class.java), setOf(), "bottomButtonSettingsMap")

  /**
   * Moshi resolves this to the adapter registered for the ForceStringToBoolean qualifier rather
   * than the plain Boolean adapter. Only "Success" goes through it, both when reading and when
   * writing.
   */
  private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, setOf(ForceStringToBoolean()), "isSuccess")

  private val seamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> =
      moshi.adapter(SeamlessLoginData::class.java, setOf(), "seamlessLoginData")

  private val customerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> =
      moshi.adapter(CustomerPermissionItem::class.java, setOf(), "selectedCustomerPermissions")

  /**
   * The non-null Int adapter for "TokenStatus".
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, setOf(), "tokenStatus")

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("HomeDocumentListResponse").append(')') }

  /**
   * A nullable field gets a local value plus a Set flag, which separates a key that was absent
   * from a key that was sent as null. A non-null field only needs its local to stay null when
   * absent.
   */
  public override fun fromJson(reader: JsonReader): HomeDocumentListResponse {
    reader.beginObject()
    var status: Boolean? = null
    var error: String? = null
    var errorSet = false
    var settingGroupsMap: MutableList<SettingGroup>? = null
    var settingGroupsMapSet = false
    var dropdownSettingsMap: MutableList<DropdownSetting>? = null
    var dropdownSettingsMapSet = false
    var sliderSettingsMap: MutableList<SliderSetting>? = null
    var sliderSettingsMapSet = false
    var webViewSettingsMap: MutableList<BaseSetting>? = null
    var webViewSettingsMapSet = false
    var informativeTextSettingsMap: MutableList<BaseSetting>? = null
    var informativeTextSettingsMapSet = false
    var textBoxSettingsMap: MutableList<TextSetting>? = null
    var textBoxSettingsMapSet = false
    var textInputSettingsMap: MutableList<TextSetting>? = null
    var textInputSettingsMapSet = false
    var toggleSettingsMap: MutableList<BaseSetting>? = null
    var toggleSettingsMapSet = false
    var photoSettingsMap: MutableList<BaseSetting>? = null
    var photoSettingsMapSet = false
    var datePickerSettingsMap: MutableList<DatePickerSetting>? = null
    var datePickerSettingsMapSet = false
    var bottomButtonSettingsMap: MutableList<BottomButtonSetting>? = null
    var bottomButtonSettingsMapSet = false
    var bottomButtonGroupsMap: MutableList<SettingGroup>? = null
    var bottomButtonGroupsMapSet = false
    var templateGroupsMap: MutableList<SettingGroup>? = null
    var templateGroupsMapSet = false
    var didSeamlesslyLogin: Boolean? = null
    var errorMessage: String? = null
    var errorMessageSet = false
    var isSuccess: Boolean? = null
    var seamlessLoginData: SeamlessLoginData? = null
    var seamlessLoginDataSet = false
    var selectedCustomerPermissions: CustomerPermissionItem? = null
    var selectedCustomerPermissionsSet = false
    var tokenStatus: Int? = null
    var urlToken: String? = null
    var urlTokenSet = false
    while (reader.hasNext()) {
      // A repeated key runs its branch again, so the last occurrence wins.
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here fails the whole parse through Util.unexpectedNull. For example,
          // {"status":null} throws, while {"error":null} sets error to null.
          status = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("status", "status", reader)
        }
        1 -> {
          error = stringAdapter.fromJson(reader)
          errorSet = true
        }
        2 -> {
          // A JSON null array sets this local to null with the flag true, so the result's default
          // empty list is replaced by null.
          settingGroupsMap = settingGroupsAdapter.fromJson(reader)
          settingGroupsMapSet = true
        }
        3 -> {
          dropdownSettingsMap = dropdownSettingsAdapter.fromJson(reader)
          dropdownSettingsMapSet = true
        }
        4 -> {
          sliderSettingsMap = sliderSettingsAdapter.fromJson(reader)
          sliderSettingsMapSet = true
        }
        5 -> {
          webViewSettingsMap = baseSettingsAdapter.fromJson(reader)
          webViewSettingsMapSet = true
        }
        6 -> {
          // Same adapter as the web view list, but a different key and target property.
          informativeTextSettingsMap = baseSettingsAdapter.fromJson(reader)
          informativeTextSettingsMapSet = true
        }
        7 -> {
          textBoxSettingsMap = textSettingsAdapter.fromJson(reader)
          textBoxSettingsMapSet = true
        }
        8 -> {
          textInputSettingsMap = textSettingsAdapter.fromJson(reader)
          textInputSettingsMapSet = true
        }
        9 -> {
          toggleSettingsMap = baseSettingsAdapter.fromJson(reader)
          toggleSettingsMapSet = true
        }
        10 -> {
          photoSettingsMap = baseSettingsAdapter.fromJson(reader)
          photoSettingsMapSet = true
        }
        11 -> {
          datePickerSettingsMap = datePickerSettingsAdapter.fromJson(reader)
          datePickerSettingsMapSet = true
        }
        12 -> {
          bottomButtonSettingsMap = bottomButtonSettingsAdapter.fromJson(reader)
          bottomButtonSettingsMapSet = true
        }
        13 -> {
          // The bottom groups use the SettingGroup list adapter, not the BottomButtonSetting one,
          // because they hold groups rather than button settings.
          bottomButtonGroupsMap = settingGroupsAdapter.fromJson(reader)
          bottomButtonGroupsMapSet = true
        }
        14 -> {
          templateGroupsMap = settingGroupsAdapter.fromJson(reader)
          templateGroupsMapSet = true
        }
        15 -> {
          didSeamlesslyLogin = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("didSeamlesslyLogin", "DidSeamlesslyLogin", reader)
        }
        16 -> {
          errorMessage = stringAdapter.fromJson(reader)
          errorMessageSet = true
        }
        17 -> {
          // The value must be non-null after the qualifier adapter converts it, or parsing throws.
          isSuccess = booleanAtForceStringToBooleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isSuccess", "Success", reader)
        }
        18 -> {
          seamlessLoginData = seamlessLoginDataAdapter.fromJson(reader)
          seamlessLoginDataSet = true
        }
        19 -> {
          selectedCustomerPermissions = customerPermissionItemAdapter.fromJson(reader)
          selectedCustomerPermissionsSet = true
        }
        20 -> {
          // For example, {"TokenStatus":null} throws, while a missing key leaves the inherited
          // default in place.
          tokenStatus = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("tokenStatus", "TokenStatus", reader)
        }
        21 -> {
          urlToken = stringAdapter.fromJson(reader)
          urlTokenSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName drops the unmatched key and skipValue discards its whole value, nested
          // objects or arrays included, so the reader lands on the next key.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace and leaves the reader after this object, which an enclosing
    // adapter relies on.
    reader.endObject()
    // Only fields present in the JSON override the defaults of a fresh instance.
    val result = HomeDocumentListResponse()
    // When "status" is absent the local is null and the instance keeps its default false; a
    // present value replaces it.
    result.status = status ?: result.status
    if (errorSet) result.error = error
    // With {"mobileSettingGroupItems":[]} the list becomes empty, with null it becomes null, and
    // with the key absent it keeps the class's default empty list.
    if (settingGroupsMapSet) result.settingGroupsMap = settingGroupsMap
    if (dropdownSettingsMapSet) result.dropdownSettingsMap = dropdownSettingsMap
    if (sliderSettingsMapSet) result.sliderSettingsMap = sliderSettingsMap
    if (webViewSettingsMapSet) result.webViewSettingsMap = webViewSettingsMap
    if (informativeTextSettingsMapSet) result.informativeTextSettingsMap = informativeTextSettingsMap
    if (textBoxSettingsMapSet) result.textBoxSettingsMap = textBoxSettingsMap
    if (textInputSettingsMapSet) result.textInputSettingsMap = textInputSettingsMap
    if (toggleSettingsMapSet) result.toggleSettingsMap = toggleSettingsMap
    if (photoSettingsMapSet) result.photoSettingsMap = photoSettingsMap
    if (datePickerSettingsMapSet) result.datePickerSettingsMap = datePickerSettingsMap
    if (bottomButtonSettingsMapSet) result.bottomButtonSettingsMap = bottomButtonSettingsMap
    if (bottomButtonGroupsMapSet) result.bottomButtonGroupsMap = bottomButtonGroupsMap
    if (templateGroupsMapSet) result.templateGroupsMap = templateGroupsMap
    // The BaseResponse fields follow the same rule: non-null values fall back to the instance
    // default, and nullable ones are copied only when their key appeared.
    result.didSeamlesslyLogin = didSeamlesslyLogin ?: result.didSeamlesslyLogin
    if (errorMessageSet) result.errorMessage = errorMessage
    result.isSuccess = isSuccess ?: result.isSuccess
    if (seamlessLoginDataSet) result.seamlessLoginData = seamlessLoginData
    if (selectedCustomerPermissionsSet) result.selectedCustomerPermissions = selectedCustomerPermissions
    result.tokenStatus = tokenStatus ?: result.tokenStatus
    if (urlTokenSet) result.urlToken = urlToken
    return result
  }

  /**
   * Always writes all 22 names, in the same order as options.
   */
  public override fun toJson(writer: JsonWriter, value_: HomeDocumentListResponse?): Unit {
    // Only non-null instances are accepted; a nullable value must be written through the
    // nullSafe() wrapper of this adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    booleanAdapter.toJson(writer, value_.status)
    writer.name("error")
    stringAdapter.toJson(writer, value_.error)
    writer.name("mobileSettingGroupItems")
    // The property is written under "mobileSettingGroupItems", the same key fromJson reads into
    // it, so its name and its JSON key differ on purpose.
    settingGroupsAdapter.toJson(writer, value_.settingGroupsMap)
    writer.name("dropdownSettingItems")
    dropdownSettingsAdapter.toJson(writer, value_.dropdownSettingsMap)
    writer.name("sliderSettingItems")
    sliderSettingsAdapter.toJson(writer, value_.sliderSettingsMap)
    writer.name("webViewSettingItems")
    baseSettingsAdapter.toJson(writer, value_.webViewSettingsMap)
    writer.name("informativeSettingItems")
    baseSettingsAdapter.toJson(writer, value_.informativeTextSettingsMap)
    writer.name("textBoxSettingItems")
    textSettingsAdapter.toJson(writer, value_.textBoxSettingsMap)
    writer.name("textInputBoxSettingItems")
    textSettingsAdapter.toJson(writer, value_.textInputSettingsMap)
    writer.name("toggleSettingItems")
    baseSettingsAdapter.toJson(writer, value_.toggleSettingsMap)
    writer.name("photoUploadSettingItems")
    baseSettingsAdapter.toJson(writer, value_.photoSettingsMap)
    writer.name("datePickerSettingItems")
    datePickerSettingsAdapter.toJson(writer, value_.datePickerSettingsMap)
    writer.name("bottomButtonSettingItems")
    bottomButtonSettingsAdapter.toJson(writer, value_.bottomButtonSettingsMap)
    writer.name("bottomSettingGroupItems")
    settingGroupsAdapter.toJson(writer, value_.bottomButtonGroupsMap)
    writer.name("templateSettingGroupItemList")
    settingGroupsAdapter.toJson(writer, value_.templateGroupsMap)
    writer.name("DidSeamlesslyLogin")
    booleanAdapter.toJson(writer, value_.didSeamlesslyLogin)
    writer.name("ErrorMessage")
    stringAdapter.toJson(writer, value_.errorMessage)
    writer.name("Success")
    // Written through the qualifier adapter so that "Success" uses the same conversion on output
    // that fromJson uses on input.
    booleanAtForceStringToBooleanAdapter.toJson(writer, value_.isSuccess)
    writer.name("SeamlessLoginData")
    seamlessLoginDataAdapter.toJson(writer, value_.seamlessLoginData)
    writer.name("SelectedCustomerPermissions")
    customerPermissionItemAdapter.toJson(writer, value_.selectedCustomerPermissions)
    writer.name("TokenStatus")
    intAdapter.toJson(writer, value_.tokenStatus)
    writer.name("TokenRedirectUrl")
    stringAdapter.toJson(writer, value_.urlToken)
    // Closes the object that was opened before the first name.
    writer.endObject()
  }
}
