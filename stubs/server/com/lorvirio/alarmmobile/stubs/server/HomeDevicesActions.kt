package com.lorvirio.alarmmobile.stubs.server

/**
 * The home devices beside the locks and garage doors: thermostats, lights, gates, shades and
 * switches. Each list action answers from the system's [HomeDevices] in the XML its app parser
 * reads; each command changes that state at once, so the uber poll that follows it (the poll types
 * are registered in [PollingActions.pollStates]) and the next list see the new state. A command
 * naming no device of the system is refused.
 */
object HomeDevicesActions : ActionArea {

    override val actions: Map<String, (FormCall) -> Reply> = mapOf(
        "GetThermostatsList" to ::getThermostatsList,
        "SetThermostatMode" to ::setThermostatMode,
        "SetThermostatFanMode" to ::setThermostatFanMode,
        "GetThermostatSchedules" to ::getThermostatSchedules,
        "SetThermostatTemperatureSensors" to ::setThermostatTemperatureSensors,
        "GetLightsList" to ::getLightsList,
        "TurnLightsOnOffWithDimming" to ::turnLightsOnOff,
        "GetGatesList" to ::getGatesList,
        "OpenCloseGates" to ::openCloseGates,
        "GetShadesList" to ::getShadesList,
        "OpenCloseShades" to ::openCloseShades,
        "GetSwitchesList" to ::getSwitchesList,
        "OnOffDeviceSwitches" to ::onOffSwitches,
        "OpenCloseReader" to ::openCloseReader,
        "BuzzOpenReader" to ::buzzOpenReader,
        "GetAudioControllers" to ::getAudioControllers,
        "ChangeSourcePlayState" to ::changeSourcePlayState,
        "AdjustAudioVolume" to ::adjustAudioVolume,
        "MuteAudioZones" to ::muteAudioZones,
        "ChangeAudioSource" to ::changeAudioSource,
        "ActivateFavorite" to ::activateFavorite,
        "ExecuteActionSet" to ::executeActionSet,
        "SaveActionSet" to ::saveActionSet,
        "DeleteActionSet" to ::deleteActionSet,
        "GetNoiseSensorsList" to ::getNoiseSensorsList,
    )

    /** Poll types as the app's UberPollTypeEnum numbers them. */
    private const val GATES = 5
    private const val LIGHTS = 6
    private const val THERMOSTAT = 7
    private const val SHADES = 10
    private const val SWITCHES = 11
    private const val READERS = 12
    private const val BUZZ_OPEN_READERS = 13

    /** The audio poll types (UberPollTypeEnum 23-31): each waits on the whole audio feature. */
    private val AUDIO = 23..31

    /** The id the app polls for a poll type that waits on the whole feature (the lights). */
    private const val NO_DEVICE_ID = 0

    init {
        DashboardActions.sections.add(::scenesSection)
        DashboardActions.sections.add(::devicesSection)
        PollingActions.pollStates[GATES] = { system, id ->
            system.homeDevices.gates.firstOrNull { it.deviceId == id }?.let { it.status to it.name }
        }
        PollingActions.pollStates[LIGHTS] = { system, id ->
            system.homeDevices.lights.takeIf { id == NO_DEVICE_ID && it.isNotEmpty() }?.let { 0 to "" }
        }
        PollingActions.pollStates[THERMOSTAT] = { system, id ->
            system.homeDevices.thermostats.firstOrNull { it.deviceId == id }?.let { it.mode to it.name }
        }
        PollingActions.pollStates[SHADES] = { system, id ->
            system.homeDevices.shades.firstOrNull { it.deviceId == id }?.let { it.status to it.name }
        }
        PollingActions.pollStates[READERS] = { system, id ->
            system.readers.firstOrNull { it.deviceId == id }?.let { it.status to it.name }
        }
        PollingActions.pollStates[BUZZ_OPEN_READERS] = { system, id ->
            system.readers.firstOrNull { it.deviceId == id }?.let { it.status to it.name }
        }
        AUDIO.forEach { type ->
            PollingActions.pollStates[type] = { system, id ->
                system.homeDevices.audioZones.takeIf { id == NO_DEVICE_ID && it.isNotEmpty() }?.let { 0 to "" }
            }
        }
        PollingActions.pollStates[SWITCHES] = { system, id ->
            system.homeDevices.switches.firstOrNull { it.deviceId == id }?.let { it.status to it.name }
        }
    }

    /** The ids of a ";"- or ","-separated field. */
    private fun ids(value: String?): List<Int> =
        value.orEmpty().split(';', ',').mapNotNull { it.trim().toIntOrNull() }

    /** A refusal of a command: the base reply, unsuccessful, with its reason. */
    private fun FormCall.refuse(rootTag: String, message: String): Reply =
        baseReply(rootTag, TokenStatus.VALID, success = false, errorMessage = message)

    // region Thermostats

    /**
     * XML: root "gtlr" holding "tl", one "t" per thermostat, and "rtsl", one "rts" per remote
     * temperature sensor, as ThermostatsListResponseParser reads them.
     */
    private fun getThermostatsList(call: FormCall): Reply = call.tokenReply("gtlr") { _, system ->
        xml.child(thermostatsXml(system))
        xml.child("rtsl") {
            system.homeDevices.remoteSensors.forEach { sensor ->
                child("rts") {
                    attr("id", sensor.deviceId)
                    attr("d", sensor.name)
                    attr("ctc", sensor.temperature)
                    attr("hrv", true)
                    val thermostat = system.homeDevices.thermostats.firstOrNull { sensor.deviceId in it.sensorIds }
                    attr("ip", thermostat != null)
                    attr("pdid", thermostat?.deviceId ?: 0)
                }
            }
        }
    }

    /**
     * Fields "DeviceId" and "SensorIds" (";"-separated; the thermostat's own id for its own
     * sensor): the sensors whose readings the thermostat works from. XML: root "sttsr". An id that
     * is neither the thermostat nor one of the system's remote sensors is refused.
     */
    private fun setThermostatTemperatureSensors(call: FormCall): Reply {
        val system = call.system
        val thermostat = system?.homeDevices?.thermostats?.firstOrNull { it.deviceId == call.field("DeviceId")?.toIntOrNull() }
        val sensorIds = ids(call.field("SensorIds"))
        if (call.session != null && system != null && (thermostat == null ||
                sensorIds.any { id -> id != thermostat.deviceId && system.homeDevices.remoteSensors.none { it.deviceId == id } })) {
            return call.refuse("sttsr", "This sensor is not on the system.")
        }
        return call.tokenReply("sttsr") { _, _ -> thermostat?.sensorIds = sensorIds }
    }

    /** The thermostats ("tl", one "t" each), as the list reply and the dashboard carry them. */
    private fun thermostatsXml(system: CustomerSystem): XmlElement = xml("tl") {
            system.homeDevices.thermostats.forEach { thermostat ->
                child("t") {
                    attr("id", thermostat.deviceId)
                    attr("cid", system.customerId)
                    attr("n", thermostat.name)
                    attr("tm", thermostat.mode)
                    attr("pm", 0)
                    attr("hsb", thermostat.heatSetpoint)
                    attr("asb", thermostat.coolSetpoint)
                    attr("ssv", 1.0)
                    attr("asbf", 3.0)
                    attr("minh", 40)
                    attr("maxh", 90)
                    attr("minc", 50)
                    attr("maxc", 99)
                    attr("ct", thermostat.currentTemperature)
                    attr("tu", 1)
                    attr("cfm", thermostat.fanMode)
                    attr("sfm", true)
                    attr("sml", "0;1;2;3")
                    attr("sfml", "0;1")
                    attr("ss", true) // basic schedules, see GetThermostatSchedules
                    // Remote temperature sensors: pairing, the eligible ones and those it reads.
                    attr("srtsp", system.homeDevices.remoteSensors.isNotEmpty())
                    attr("erts", system.homeDevices.remoteSensors.joinToString(";") { it.deviceId.toString() })
                    attr("srts", thermostat.sensorIds.ifEmpty { listOf(thermostat.deviceId) }.joinToString(";"))
                    child("fml") {
                        child("fm") { attr("m", 0); attr("d", 0) }
                        child("fm") { attr("m", 1); attr("d", 0) }
                    }
                    // The event that last changed the thermostat on its own, as its banner shows it.
                    thermostat.event?.let { event ->
                        child("etl") {
                            child("eti") {
                                attr("did", thermostat.deviceId)
                                attr("icn", event.icon)
                                attr("sdecs", event.shortDescription)
                                attr("edesc", event.description)
                            }
                        }
                    }
                }
            }
    }

    /**
     * Fields "DeviceId", "TemperatureMode" and the setpoints the mode uses ("HeatSetpoint",
     * "CoolSetpoint"). XML: root "stmr". A setpoint outside the thermostat's range is refused.
     */
    private fun setThermostatMode(call: FormCall): Reply {
        val system = call.system
        val thermostat = system?.homeDevices?.thermostats?.firstOrNull { it.deviceId == call.field("DeviceId")?.toIntOrNull() }
        if (call.session != null && system != null && thermostat == null) {
            return call.refuse("stmr", "This thermostat is not on the system.")
        }
        val heat = call.field("HeatSetpoint")?.toDoubleOrNull()
        val cool = call.field("CoolSetpoint")?.toDoubleOrNull()
        if (listOfNotNull(heat, cool).any { it < 40 || it > 99 }) {
            return call.refuse("stmr", "The temperature is outside the thermostat's range.")
        }
        return call.tokenReply("stmr") { _, _ ->
            thermostat ?: return@tokenReply
            call.field("TemperatureMode")?.toIntOrNull()?.let { thermostat.mode = it }
            heat?.let { thermostat.heatSetpoint = it }
            cool?.let { thermostat.coolSetpoint = it }
        }
    }

    /** Fields "DeviceId" and "FanMode". XML: root "stfmr". */
    private fun setThermostatFanMode(call: FormCall): Reply = call.tokenReply("stfmr") { _, system ->
        val thermostat = system.homeDevices.thermostats.firstOrNull { it.deviceId == call.field("DeviceId")?.toIntOrNull() }
        call.field("FanMode")?.toIntOrNull()?.let { thermostat?.fanMode = it }
    }

    /**
     * Fields "DeviceId" and "TemperatureMode" (1 heat, 2 cool). JSON: the thermostat's basic
     * schedule for that mode (two days, weekdays and weekend, or seven; two or four setpoints a
     * day) and the templates of the four forms, each transition's setpoint the heat or cool value
     * of the thermostat's preset of its type, as GetThermostatSchedulesResponseJsonAdapter reads
     * them. A thermostat the system lacks is answered as not valid.
     */
    private fun getThermostatSchedules(call: FormCall): Reply = call.tokenReply("gtsr") { _, system ->
        val deviceId = call.field("DeviceId")?.toIntOrNull() ?: 0
        val mode = call.field("TemperatureMode")?.toIntOrNull() ?: 1
        val thermostat = system.homeDevices.thermostats.firstOrNull { it.deviceId == deviceId }
        json["DeviceId"] = deviceId
        json["TemperatureMode"] = mode
        json["ValidThermostat"] = thermostat != null
        json["IsTwoDay"] = thermostat?.scheduleDays == 2
        thermostat ?: return@tokenReply
        fun schedule(days: Int, setpoints: Int) = (0 until days).flatMap { day ->
            (if (setpoints == 2) TWO_SETPOINT_DAY else FOUR_SETPOINT_DAY).map { (type, endTime) ->
                val (heat, cool) = thermostat.setpointPresets.getValue(type)
                linkedMapOf(
                    "DayOfWeek" to day,
                    "EndTime" to endTime,
                    "SetpointType" to type,
                    "SetpointConvertedDecimal" to if (mode == 2) cool else heat,
                    "RtsDeviceIds" to emptyList<Int>(),
                    "ComboLogic" to 0,
                )
            }
        }
        json["ThermostatScheduleTransitionsList"] = schedule(thermostat.scheduleDays, thermostat.scheduleSetpoints)
        json["ThermostatScheduleTemplateTwoDayTwoSetpoint"] = schedule(2, 2)
        json["ThermostatScheduleTemplateTwoDayFourSetpoint"] = schedule(2, 4)
        json["ThermostatScheduleTemplateSevenDayTwoSetpoint"] = schedule(7, 2)
        json["ThermostatScheduleTemplateSevenDayFourSetpoint"] = schedule(7, 4)
    }

    /** A day's transitions: setpoint type (1 away, 2 home, 3 sleep) and end time in ten-minute steps. */
    private val TWO_SETPOINT_DAY = listOf(3 to 36, 2 to 132)
    private val FOUR_SETPOINT_DAY = listOf(3 to 36, 2 to 48, 1 to 102, 2 to 132)

    // endregion

    // region Lights

    /** XML: root "gllr" holding "lil", one "li" per light, as GetLightsListResponseParser reads it. */
    private fun getLightsList(call: FormCall): Reply = call.tokenReply("gllr") { _, system ->
        xml.child(lightsXml(system))
        xml.child(lightGroupsXml(system))
    }

    /**
     * The light groups ("lgil", one "lgi" each): the lights screen's group (type 3) holds every
     * light, with an all on/off row; the dashboard card's group (type 2) holds them too.
     */
    private fun lightGroupsXml(system: CustomerSystem): XmlElement = xml("lgil") {
        child("lgi") {
            attr("gid", 1)
            attr("gn", "All Lights")
            attr("gt", 3)
            attr("lids", system.homeDevices.lights.joinToString(";") { it.deviceId.toString() })
            attr("saoo", true)
        }
        child("lgi") {
            attr("gid", 2)
            attr("gn", "Dashboard")
            attr("gt", 2)
            attr("lids", system.homeDevices.lights.joinToString(";") { it.deviceId.toString() })
            attr("saoo", false)
        }
    }

    /** The lights ("lil", one "li" each), as the list reply and the dashboard carry them. */
    private fun lightsXml(system: CustomerSystem): XmlElement = xml("lil") {
            system.homeDevices.lights.forEach { light ->
                child("li") {
                    attr("lid", light.deviceId)
                    attr("name", light.name)
                    attr("sd", light.dimmable)
                    // Show its dimmer: a dimmable light's row on the lights screen offers its level.
                    attr("sdis", light.dimmable)
                    attr("ll", light.level)
                    attr("hs", true)
                    attr("los", light.on)
                    attr("lst", 0)
                    attr("lc", if (light.on) 1 else 0)
                    attr("lcf", 0)
                    attr("kp", 0)
                }
            }
    }

    /** Fields "LightIds" and "LightLevels" (";"-separated, in one order) and "TurnOn". XML: root "tlowdr". */
    private fun turnLightsOnOff(call: FormCall): Reply = call.tokenReply("tlowdr") { _, system ->
        val ids = ids(call.field("LightIds"))
        val levels = ids(call.field("LightLevels"))
        val turnOn = call.field("TurnOn").toBoolean()
        ids.forEachIndexed { index, id ->
            system.homeDevices.lights.firstOrNull { it.deviceId == id }?.let { light ->
                light.on = turnOn
                levels.getOrNull(index)?.takeIf { light.dimmable }?.let { light.level = it }
            }
        }
    }

    // endregion

    // region Gates

    /** XML: root "ggalr" holding "gail", one "gai" per gate, as GetGatesListResponseParser reads it. */
    private fun getGatesList(call: FormCall): Reply = call.tokenReply("ggalr") { _, system ->
        xml.child("gail") {
            system.homeDevices.gates.forEach { gate ->
                child("gai") {
                    attr("id", gate.deviceId)
                    attr("n", gate.name)
                    attr("st", gate.status)
                    attr("src", true)
                    attr("srcl", true)
                }
            }
        }
    }

    /** Fields "GateIds" (";"-separated) and "DesiredState" (3 open, 2 closed). XML: root "ocgr". */
    private fun openCloseGates(call: FormCall): Reply {
        val state = call.field("DesiredState")?.toIntOrNull()
        if (state != OPEN && state != CLOSED) {
            return call.refuse("ocgr", "A gate can only be opened or closed.")
        }
        return call.tokenReply("ocgr") { _, system ->
            val ids = ids(call.field("GateIds"))
            system.homeDevices.gates.filter { it.deviceId in ids }.forEach { it.status = state }
        }
    }

    // endregion

    // region Shades

    /** XML: root "gshlr" holding "shl", one "sh" per shade, as GetShadesListResponseParser reads it. */
    private fun getShadesList(call: FormCall): Reply = call.tokenReply("gshlr") { _, system ->
        xml.child("shl") {
            system.homeDevices.shades.forEach { shade ->
                child("sh") {
                    attr("id", shade.deviceId)
                    attr("n", shade.name)
                    attr("st", shade.status)
                    attr("sl", shade.level)
                    attr("sml", true)
                }
            }
        }
    }

    /**
     * Field "ShadeCommands": one `<ssc did sl ds/>` per shade (device id, level, status). XML: root
     * "ocsr".
     */
    private fun openCloseShades(call: FormCall): Reply = call.tokenReply("ocsr") { _, system ->
        SHADE_COMMAND.findAll(call.field("ShadeCommands").orEmpty()).forEach { match ->
            val (id, level, status) = match.destructured
            system.homeDevices.shades.firstOrNull { it.deviceId == id.toInt() }?.let { shade ->
                shade.level = level.toInt()
                shade.status = status.toInt()
            }
        }
    }

    private val SHADE_COMMAND = Regex("""<ssc did="(\d+)" sl="(-?\d+)" ds="(-?\d+)"/>""")

    // endregion

    // region Switches

    /** XML: root "gswlr" holding "swl", one "sw" per switch, as GetSwitchesListResponseParser reads it. */
    private fun getSwitchesList(call: FormCall): Reply = call.tokenReply("gswlr") { _, system ->
        xml.child(switchesXml(system))
    }

    /** The switches ("swl", one "sw" each), as the list reply and the dashboard carry them. */
    private fun switchesXml(system: CustomerSystem): XmlElement = xml("swl") {
            system.homeDevices.switches.forEach { switch ->
                child("sw") {
                    attr("cid", system.customerId)
                    attr("id", switch.deviceId)
                    attr("n", switch.name)
                    attr("wrs", true)
                    attr("st", switch.status)
                }
            }
    }

    /**
     * Fields "DeviceIdsList" (ids joined by ",") and "DesiredStatus" (3 on, 2 off). XML: root
     * "oodsr" holding "vsil", one "id" per switch that took the command.
     */
    private fun onOffSwitches(call: FormCall): Reply = call.tokenReply("oodsr") { _, system ->
        val ids = ids(call.field("DeviceIdsList"))
        val status = call.field("DesiredStatus")?.trim()?.toIntOrNull() ?: return@tokenReply
        val switches = system.homeDevices.switches.filter { it.deviceId in ids }
        switches.forEach { it.status = status }
        xml.child("vsil") {
            switches.forEach { child("id") { text(it.deviceId.toString()) } }
        }
    }

    // endregion

    // region Access-control readers

    /**
     * Fields "ReaderIds" (";"-separated) and "DesiredState" (2 locked, 3 unlocked), the readers'
     * list being GetReadersList. XML: root "ocrr".
     */
    private fun openCloseReader(call: FormCall): Reply = call.tokenReply("ocrr") { _, system ->
        val ids = ids(call.field("ReaderIds"))
        val state = call.field("DesiredState")?.toIntOrNull() ?: return@tokenReply
        system.readers.filter { it.deviceId in ids }.forEach { it.status = state }
    }

    /**
     * Field "ReaderId": the door opens for a moment and locks again, so its state stays. XML: root
     * "borr"; a reader the system lacks is refused.
     */
    private fun buzzOpenReader(call: FormCall): Reply {
        val id = call.field("ReaderId")?.toIntOrNull()
        if (call.system?.readers?.none { it.deviceId == id } == true && call.session != null) {
            return call.refuse("borr", "This door is not on the system.")
        }
        return call.tokenReply("borr") { _, system ->
            system.homeDevices.buzzedReaderIds.add(id ?: return@tokenReply)
        }
    }

    // endregion

    // region Audio

    /**
     * XML: root "gacr" holding "acl", one "ac" per controller with its zones ("z"), sources ("s")
     * and favorites ("f"), as GetAudioControllersResponseParser reads it. The stand-in has one
     * controller.
     */
    private fun getAudioControllers(call: FormCall): Reply = call.tokenReply("gacr") { _, system ->
        xml.child(audioXml(system))
    }

    /** The audio controllers ("acl"), as the list reply and the dashboard carry them. */
    private fun audioXml(system: CustomerSystem): XmlElement = xml("acl") {
            val audio = system.homeDevices
            if (audio.audioZones.isEmpty()) return@xml
            child("ac") {
                attr("id", AUDIO_CONTROLLER_ID)
                attr("n", "Whole Home Audio")
                attr("sies", true)
                audio.audioZones.forEach { zone ->
                    child("z") {
                        attr("id", zone.deviceId)
                        attr("n", zone.name)
                        attr("p", zone.powered)
                        attr("m", zone.muted)
                        attr("v", zone.volume)
                        attr("rsid", zone.sourceId)
                    }
                }
                audio.audioSources.forEach { source ->
                    child("s") {
                        attr("rsid", source.remoteSourceId)
                        attr("uid", source.remoteSourceId)
                        attr("n", source.name)
                        attr("cc", source.contentCreator)
                        attr("ps", source.playState)
                        attr("ct", source.connectionType)
                        attr("ic", true)
                        attr("cp", true)
                    }
                }
                audio.audioFavorites.forEach { favorite ->
                    child("f") {
                        attr("rfid", favorite.remoteFavoriteId)
                        attr("n", favorite.name)
                    }
                }
            }
    }

    /** Fields "RemoteSourceIds" (";"-separated) and "PlayState" (1 play, 2 pause). XML: root "cspsr". */
    private fun changeSourcePlayState(call: FormCall): Reply = call.tokenReply("cspsr") { _, system ->
        val ids = call.field("RemoteSourceIds").orEmpty().split(';')
        val state = call.field("PlayState")?.toIntOrNull() ?: return@tokenReply
        system.homeDevices.audioSources.filter { it.remoteSourceId in ids }.forEach { it.playState = state }
    }

    /** Fields "ZoneDeviceIds" and "Volumes" (";"-separated, in one order). XML: root "aavr". */
    private fun adjustAudioVolume(call: FormCall): Reply = call.tokenReply("aavr") { _, system ->
        val volumes = ids(call.field("Volumes"))
        ids(call.field("ZoneDeviceIds")).forEachIndexed { index, id ->
            val zone = system.homeDevices.audioZones.firstOrNull { it.deviceId == id }
            volumes.getOrNull(index)?.let { zone?.volume = it.coerceIn(0, 100) }
        }
    }

    /** Fields "ZoneDeviceIdsToMute" and "ZoneDeviceIdsToUnmute". XML: root "mazr". */
    private fun muteAudioZones(call: FormCall): Reply = call.tokenReply("mazr") { _, system ->
        val mute = ids(call.field("ZoneDeviceIdsToMute"))
        val unmute = ids(call.field("ZoneDeviceIdsToUnmute"))
        system.homeDevices.audioZones.forEach { zone ->
            if (zone.deviceId in mute) zone.muted = true
            if (zone.deviceId in unmute) zone.muted = false
        }
    }

    /** Fields "RemoteSourceId", "ZoneDeviceIdsToPlay" and "ZoneDeviceIdsToTurnOff". XML: root "casr". */
    private fun changeAudioSource(call: FormCall): Reply = call.tokenReply("casr") { _, system ->
        val source = call.field("RemoteSourceId").orEmpty()
        val play = ids(call.field("ZoneDeviceIdsToPlay"))
        val off = ids(call.field("ZoneDeviceIdsToTurnOff"))
        system.homeDevices.audioZones.forEach { zone ->
            if (zone.deviceId in play) { zone.sourceId = source; zone.powered = true }
            if (zone.deviceId in off) zone.powered = false
        }
    }

    /**
     * Fields "RemoteFavoriteId" and "ZoneDeviceIdsToActivate": the zones play the favorite on the
     * controller's first source. XML: root "afr".
     */
    private fun activateFavorite(call: FormCall): Reply = call.tokenReply("afr") { _, system ->
        val audio = system.homeDevices
        val favorite = audio.audioFavorites.firstOrNull { it.remoteFavoriteId == call.field("RemoteFavoriteId") }
        val source = audio.audioSources.firstOrNull()
        if (favorite == null || source == null) {
            base(TokenStatus.VALID, false, "No such favorite")
            return@tokenReply
        }
        source.contentCreator = favorite.name
        source.playState = 1
        val zones = ids(call.field("ZoneDeviceIdsToActivate"))
        audio.audioZones.filter { it.deviceId in zones }.forEach { it.sourceId = source.remoteSourceId; it.powered = true }
    }

    private const val AUDIO_CONTROLLER_ID = 10001

    // endregion

    /**
     * The devices the dashboard reply carries, which the app keeps as each feature's list: the
     * thermostats, lights, switches, audio controllers and access-control readers.
     */
    private fun devicesSection(root: XmlElement, system: CustomerSystem) {
        root.child(thermostatsXml(system))
        root.child(lightsXml(system))
        root.child(lightGroupsXml(system))
        root.child(switchesXml(system))
        root.child(audioXml(system))
        root.child("ril") {
            system.readers.forEach { reader ->
                child("ri") {
                    attr("id", reader.deviceId)
                    attr("n", reader.name)
                    attr("st", reader.status)
                }
            }
        }
    }

    /**
     * JSON: "NoiseSensorsList", one object per noise monitor (DeviceId, Name, SensorState 0 normal
     * 1 noise detected 2 offline, LastActivatedDateUtc), as GetNoiseSensorsListResponse reads it.
     */
    private fun getNoiseSensorsList(call: FormCall): Reply = call.tokenReply("gnslr") { _, system ->
        json["NoiseSensorsList"] = system.homeDevices.noiseMonitors.map { monitor ->
            linkedMapOf(
                "DeviceId" to monitor.deviceId,
                "Name" to monitor.name,
                "SensorState" to monitor.state,
                "LastActivatedDateUtc" to monitor.lastActivatedDateUtc,
            )
        }
    }

    // region Scenes

    /** The scenes ("actns", one "actn" each), as the dashboard reply carries them to the scenes screen. */
    private fun scenesSection(root: XmlElement, system: CustomerSystem) {
        root.child("actns") {
            system.homeDevices.scenes.forEach { scene ->
                child("actn") {
                    attr("aid", scene.actionSetId)
                    attr("aname", scene.name)
                    attr("atype", 0)
                    attr("ie", true)
                    // The scene's lock actions ("ald", one "aldi" each: device, name, desired state).
                    if (scene.lockStates.isNotEmpty()) child("ald") {
                        scene.lockStates.forEach { (lockId, state) ->
                            child("aldi") {
                                attr("devid", lockId)
                                attr("dt", 2) // DeviceTypeEnumForActions.LOCKS
                                attr("dname", system.locks.firstOrNull { it.deviceId == lockId }?.name.orEmpty())
                                attr("docs", state)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Field "ActionSetId": the scene's device states are set at once. XML: root "easr"; a scene the
     * system lacks is refused.
     */
    private fun executeActionSet(call: FormCall): Reply {
        val id = call.field("ActionSetId")?.toLongOrNull()
        val scene = call.system?.homeDevices?.scenes?.firstOrNull { it.actionSetId == id }
        if (scene == null && call.session != null && call.system != null) {
            return call.refuse("easr", "This scene is not on the system.")
        }
        return call.tokenReply("easr") { _, system ->
            scene ?: return@tokenReply
            scene.lockStates.forEach { (lockId, state) -> system.locks.firstOrNull { it.deviceId == lockId }?.status = state }
            scene.lightStates.forEach { (lightId, on) -> system.homeDevices.lights.firstOrNull { it.deviceId == lightId }?.on = on }
            system.homeDevices.runScenes.add(scene.actionSetId)
        }
    }

    /**
     * Fields "ActionSetId" (-1 for a new scene), "ActionSetName" and "Actions" (the scene's action
     * lists as the app writes them; the lock actions, "aldi" with "devid" and "docs", are the ones
     * the stand-in's scenes keep). XML: root "sasr"; an empty name or a scene the system lacks is
     * refused.
     */
    private fun saveActionSet(call: FormCall): Reply {
        val id = call.field("ActionSetId")?.toLongOrNull() ?: -1L
        val name = call.field("ActionSetName").orEmpty().trim()
        val scenes = call.system?.homeDevices?.scenes
        if (call.session != null && scenes != null) {
            if (name.isEmpty()) return call.refuse("sasr", "A scene needs a name.")
            if (id != -1L && scenes.none { it.actionSetId == id }) return call.refuse("sasr", "This scene is not on the system.")
        }
        return call.tokenReply("sasr") { _, system ->
            val lockStates = LOCK_ACTION.findAll(call.field("Actions").orEmpty())
                .associate { it.groupValues[1].toInt() to it.groupValues[2].toInt() }
                .filterKeys { lockId -> system.locks.any { it.deviceId == lockId } }
            val scene = system.homeDevices.scenes.firstOrNull { it.actionSetId == id }
            if (scene == null) {
                val newId = (system.homeDevices.scenes.maxOfOrNull { it.actionSetId } ?: 11000L) + 1
                system.homeDevices.scenes.add(Scene(newId, name, lockStates, emptyMap()))
            } else {
                scene.name = name
                scene.lockStates = lockStates
            }
        }
    }

    private val LOCK_ACTION = Regex("""<aldi\s+devid="(\d+)"\s+docs="(\d+)"""")

    /** Field "ActionSetId". XML: root "dasr"; a scene the system lacks is refused. */
    private fun deleteActionSet(call: FormCall): Reply {
        val id = call.field("ActionSetId")?.toLongOrNull()
        val scenes = call.system?.homeDevices?.scenes
        if (call.session != null && scenes != null && scenes.none { it.actionSetId == id }) {
            return call.refuse("dasr", "This scene is not on the system.")
        }
        return call.tokenReply("dasr") { _, system -> system.homeDevices.scenes.removeAll { it.actionSetId == id } }
    }

    // endregion

    /** Open/close states of gates (and garage doors): 3 open, 2 closed. */
    const val OPEN = 3
    const val CLOSED = 2
}

/** The home devices of one system (besides its locks and garage doors), see [HomeDevicesActions]. */
class HomeDevices(
    val thermostats: MutableList<Thermostat> = mutableListOf(),
    val lights: MutableList<Light> = mutableListOf(),
    val gates: MutableList<Gate> = mutableListOf(),
    val shades: MutableList<Shade> = mutableListOf(),
    val switches: MutableList<Switch> = mutableListOf(),
    val audioZones: MutableList<AudioZone> = mutableListOf(),
    val audioSources: MutableList<AudioSource> = mutableListOf(),
    val audioFavorites: MutableList<AudioFavorite> = mutableListOf(),
    val scenes: MutableList<Scene> = mutableListOf(),
    val noiseMonitors: MutableList<NoiseMonitor> = mutableListOf(),
    val remoteSensors: MutableList<RemoteSensor> = mutableListOf(),
) {
    /** The scenes run, in order. */
    val runScenes: MutableList<Long> = mutableListOf()
    /** The Matter commissioning sessions opened (MatterRoutes), by id. */
    val matterSessions: MutableList<Int> = mutableListOf()

    /** The readers (doors) buzzed open, in order. */
    val buzzedReaderIds: MutableList<Int> = mutableListOf()

    companion object {
        /** The devices of the sample customer's home. */
        fun sample() = HomeDevices(
            thermostats = mutableListOf(Thermostat(4001, "Living Room", mode = 1, heatSetpoint = 68.0, coolSetpoint = 76.0, currentTemperature = 70.0)),
            lights = mutableListOf(Light(5001, "Porch Light", on = false, level = 100, dimmable = false), Light(5002, "Kitchen", on = true, level = 60, dimmable = true)),
            gates = mutableListOf(Gate(6001, "Driveway Gate", HomeDevicesActions.CLOSED)),
            shades = mutableListOf(Shade(7001, "Bedroom Shade", status = 2, level = 0)),
            switches = mutableListOf(Switch(8001, "Pool Pump", status = 2)),
            audioZones = mutableListOf(AudioZone(10101, "Living Room Speakers", powered = true, muted = false, volume = 40, sourceId = "1")),
            audioSources = mutableListOf(AudioSource("1", "Radio", "Morning Show", playState = 2, connectionType = 2)),
            audioFavorites = mutableListOf(AudioFavorite("f1", "Jazz Evening")),
            noiseMonitors = mutableListOf(NoiseMonitor(12001, "Nursery", state = 0, lastActivatedDateUtc = "2026-12-14T21:15:00")),
            scenes = mutableListOf(Scene(11001, "Good Night", lockStates = mapOf(2001 to 2), lightStates = mapOf(5001 to false, 5002 to false))),
            remoteSensors = mutableListOf(RemoteSensor(4101, "Bedroom Sensor", temperature = 67.0)),
        )
    }
}

/** A thermostat: temperature mode 0 off, 1 heat, 2 cool, 3 auto; fan mode 0 auto, 1 on. */
class Thermostat(
    val deviceId: Int,
    var name: String,
    var mode: Int,
    var heatSetpoint: Double,
    var coolSetpoint: Double,
    var currentTemperature: Double,
    var fanMode: Int = 0,
    var event: ThermostatEvent? = null,
    /** The heat and cool setpoints of each preset type (1 away, 2 home, 3 sleep). */
    val setpointPresets: MutableMap<Int, Pair<Double, Double>> = mutableMapOf(1 to (62.0 to 82.0), 2 to (68.0 to 76.0), 3 to (64.0 to 78.0)),
    /** The basic schedule's days (2 weekdays and weekend, or 7) and setpoints a day (2 or 4). */
    var scheduleDays: Int = 2,
    var scheduleSetpoints: Int = 2,
    /** The remote temperature sensors it reads; empty for its own sensor alone. */
    var sensorIds: List<Int> = emptyList(),
)

/** A remote temperature sensor, which thermostats may read instead of their own. */
class RemoteSensor(val deviceId: Int, val name: String, var temperature: Double)

/** Why a thermostat changed on its own: a short text, its explanation and its icon (BackendImagesEnum). */
class ThermostatEvent(val shortDescription: String, val description: String, val icon: Int)

/** A light, on or off, at its level (0-100) when it dims. */
class Light(val deviceId: Int, var name: String, var on: Boolean, var level: Int, val dimmable: Boolean)

/** A gate: status 3 open, 2 closed. */
class Gate(val deviceId: Int, var name: String, var status: Int)

/** A shade at its level (0-100). */
class Shade(val deviceId: Int, var name: String, var status: Int, var level: Int)

/** A switch: status 3 on, 2 off (the values of the on/off command). */
class Switch(val deviceId: Int, var name: String, var status: Int)

/** A zone (room) of the audio controller: powered, muted, its volume (0-100) and the source it plays. */
class AudioZone(val deviceId: Int, var name: String, var powered: Boolean, var muted: Boolean, var volume: Int, var sourceId: String)

/** A favorite (saved station) of the audio controller. */
class AudioFavorite(val remoteFavoriteId: String, val name: String)

/**
 * A source of the audio controller: play state 1 playing, 2 paused; how its controller is connected
 * (1, 2 or 3, ConnectionTypeEnum), which names the controller's own app.
 */
class AudioSource(val remoteSourceId: String, var name: String, var contentCreator: String, var playState: Int, val connectionType: Int)

/** A scene: the lock states (2 locked, 3 unlocked) and light states (on or off) it sets. */
class Scene(val actionSetId: Long, var name: String, var lockStates: Map<Int, Int>, val lightStates: Map<Int, Boolean>)

/** A noise monitor: state 0 normal, 1 noise detected, 2 offline; when it last heard noise (GMT). */
class NoiseMonitor(val deviceId: Int, var name: String, var state: Int, var lastActivatedDateUtc: String)
