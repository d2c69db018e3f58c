package com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.webservice.parser

import com.lorvirio.alarmmobile.android.feature.devicesettings.webservice.parser.SettingGroupsListParser
import com.lorvirio.alarmmobile.android.feature.devicesettings.webservice.parser.BaseSettingParser

/** Reads template setting groups ("tsg" elements), which carry the same attributes as groups. */
class TemplateSettingGroupListParser : SettingGroupsListParser("tsg")
