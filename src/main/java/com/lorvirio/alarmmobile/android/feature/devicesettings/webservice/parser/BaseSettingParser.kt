package com.lorvirio.alarmmobile.android.feature.devicesettings.webservice.parser

import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.BaseSetting
import com.lorvirio.alarmmobile.core.webservice.parser.BaseParser
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException

/**
 * Reads one setting element: the attributes every setting has ("uid" unique id, "sid" setting
 * id, "did" device, "sn" name, "st" title, "sd" description, "cv" current value, "p" permission,
 * "w" weight, "ir" required, "isa" stand-alone, "ssw"/"wm" warning, "ud" updated date, "ht" help),
 * then what the setting type adds.
 */
abstract class BaseSettingParser<T : BaseSetting> : BaseParser<T>() {

    abstract fun createSettingItem(): T

    @Throws(XmlPullParserException::class, IOException::class)
    override fun doParse(parser: XmlPullParser): T {
        val setting = createSettingItem()
        parseAttributes(setting, parser)
        return setting
    }

    @Throws(IOException::class, XmlPullParserException::class)
    open fun parseAttributes(setting: T, parser: XmlPullParser) {
        setting.uniqueSettingId = getString(parser, "uid", "")
        setting.settingId = getInteger(parser, "sid", setting.settingId)
        setting.deviceId = getInteger(parser, "did", 0)
        setting.settingName = getString(parser, "sn", null)
        setting.settingTitle = getString(parser, "st", "")
        setting.settingDescription = getString(parser, "sd", "")
        setting.currentValue = getString(parser, "cv", "")
        setting.permissionValueInt = getInteger(parser, "p", setting.permissionValueInt)
        setting.weight = getInteger(parser, "w", 0)
        setting.isRequired = getBoolean(parser, "ir", false)
        setting.isStandAlone = getBoolean(parser, "isa", false)
        setting.shouldShowWarning = getBoolean(parser, "ssw", false)
        setting.warningMessage = getString(parser, "wm", "")
        setting.updatedDateUtc = getString(parser, "ud", "")
        setting.helpText = getString(parser, "ht", "")
    }
}
