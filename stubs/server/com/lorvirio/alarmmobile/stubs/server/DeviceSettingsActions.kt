package com.lorvirio.alarmmobile.stubs.server

/**
 * The device settings area of the stand-in: the panel's settings list
 * (GetBaseDeviceSettingsList) and saving changed settings (SetBaseDeviceSettingsListV2), answered
 * from the system's [DeviceSettingsState]. Saving changes the kept values; while the panel can't
 * be reached the save is answered with "command not sent" and nothing changes.
 */
object DeviceSettingsActions : ActionArea {

    override val actions: Map<String, (FormCall) -> Reply> = mapOf(
        "GetBaseDeviceSettingsList" to ::getBaseDeviceSettingsList,
        "SetBaseDeviceSettingsListV2" to ::setBaseDeviceSettingsList,
    )

    /**
     * Field "SettingsListType" (1: the panel; other lists are empty). XML: root "gbdslr" with the groups ("msgl", one "sg"
     * each) and the settings by kind ("tgsl"/"tgs" toggles, "dsl"/"ds" dropdowns with their rows
     * "dsir", "ssl"/"ss" sliders), as GetBaseDeviceSettingsListResponseParser reads them.
     */
    private fun getBaseDeviceSettingsList(call: FormCall): Reply = call.tokenReply("gbdslr") { _, system ->
        val state = system.settings.deviceSettings
        // Only the panel's list has settings here; other kinds (car documents...) are empty.
        if (call.field("SettingsListType") == PANEL_LIST_TYPE) {
            writeLists(xml, state, state.settings)
        }
    }

    /**
     * Fields "DeviceSettingXML" (one "bs" element per changed setting: unique id "uid" and value
     * "v"), "SettingsListType". XML: root "sdsr" with "cws" (the command reached the panel) and
     * the panel's settings, as saved, in the lists of the settings list (the app draws the list
     * again from this reply).
     */
    private fun setBaseDeviceSettingsList(call: FormCall): Reply = call.tokenReply("sdsr") { _, system ->
        val state = system.settings.deviceSettings
        val changes = SETTING.findAll(call.field("DeviceSettingXML").orEmpty()).map { match ->
            unescape(attribute(match.value, "uid")) to unescape(attribute(match.value, "v"))
        }.toList()
        state.receivedSaves.add(changes.toMap())
        val unknown = changes.firstOrNull { (uid, value) -> state.settings.none { it.uniqueId == uid && it.accepts(value) } }
        if (!state.panelReachable || changes.isEmpty() || unknown != null) {
            xml.attr("cws", false)
            return@tokenReply
        }
        changes.forEach { (uid, value) -> state.settings.first { it.uniqueId == uid }.value = value }
        xml.attr("cws", true)
        writeLists(xml, state, state.settings)
    }

    private fun writeLists(root: XmlElement, state: DeviceSettingsState, settings: List<PanelSetting>) {
        root.child("msgl") {
            child("sg") {
                attr("uid", PANEL_GROUP_ID)
                attr("gt", state.groupTitle)
                attr("gd", state.groupDescription)
                attr("csi", state.settings.joinToString(";") { it.uniqueId })
                attr("w", 0)
            }
        }
        root.child("tgsl") {
            settings.filter { it.kind == PanelSettingKind.TOGGLE }.forEach { setting -> child("tgs") { settingAttributes(setting) } }
        }
        root.child("dsl") {
            settings.filter { it.kind == PanelSettingKind.DROPDOWN }.forEach { setting ->
                child("ds") {
                    settingAttributes(setting)
                    attr("ms", false)
                    setting.options.forEach { (key, text) -> child("dsir") { attr("k", key); attr("t", text) } }
                }
            }
        }
        root.child("ssl") {
            settings.filter { it.kind == PanelSettingKind.SLIDER }.forEach { setting ->
                child("ss") {
                    settingAttributes(setting)
                    attr("min", setting.min)
                    attr("max", setting.max)
                    attr("step", setting.step)
                    attr("csv", true)
                }
            }
        }
    }

    private fun XmlElement.settingAttributes(setting: PanelSetting) {
        attr("uid", setting.uniqueId)
        attr("sid", setting.settingId)
        attr("st", setting.title)
        attr("sd", setting.description)
        attr("cv", setting.value)
        attr("p", 2)
        attr("w", setting.weight)
    }

    private fun attribute(element: String, name: String): String =
        Regex("\\b$name=\"([^\"]*)\"").find(element)?.groupValues?.get(1).orEmpty()

    private fun unescape(text: String): String = text
        .replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&")

    private val SETTING = Regex("<bs\\b[^>]*/?>")
    private const val PANEL_LIST_TYPE = "1"

    /** The group of all panel settings ("1:127", as the app's settings builder names it). */
    const val PANEL_GROUP_ID = "1:127"
}

enum class PanelSettingKind { TOGGLE, DROPDOWN, SLIDER }

/** One panel setting: its kind, title, value and (by kind) its choices or range. */
class PanelSetting(
    val uniqueId: String,
    val settingId: Int,
    val kind: PanelSettingKind,
    val title: String,
    var value: String,
    val weight: Int,
    val description: String = "",
    val options: List<Pair<String, String>> = emptyList(),
    val min: Int = 0,
    val max: Int = 0,
    val step: Int = 1,
) {
    /** Whether the panel takes this value: "0"/"1" for a toggle, a row's key, a step in range. */
    fun accepts(newValue: String): Boolean = when (kind) {
        PanelSettingKind.TOGGLE -> newValue == "0" || newValue == "1"
        PanelSettingKind.DROPDOWN -> options.any { it.first == newValue }
        PanelSettingKind.SLIDER -> newValue.toIntOrNull()?.let { it in min..max && (it - min) % step == 0 } == true
    }
}

/** The panel's settings, whether the panel can be reached, and each save the app sent (uid to value). */
class DeviceSettingsState(
    val settings: MutableList<PanelSetting> = mutableListOf(),
    var panelReachable: Boolean = true,
    val groupTitle: String = "Panel Settings",
    val groupDescription: String = "Settings kept by the security panel.",
    val receivedSaves: MutableList<Map<String, String>> = mutableListOf(),
) {
    companion object {
        fun sample(): DeviceSettingsState = DeviceSettingsState(
            settings = mutableListOf(
                PanelSetting("1:127", 1, PanelSettingKind.TOGGLE, "Trouble Beeps", "1", 1,
                    description = "Beep at the keypad when the panel reports a trouble condition."),
                PanelSetting("2:127", 2, PanelSettingKind.DROPDOWN, "Entry Delay", "30", 2,
                    options = listOf("30" to "30 seconds", "45" to "45 seconds", "60" to "60 seconds")),
                PanelSetting("3:127", 3, PanelSettingKind.SLIDER, "Chime Volume", "5", 3, min = 0, max = 10, step = 1),
            ),
        )
    }
}
