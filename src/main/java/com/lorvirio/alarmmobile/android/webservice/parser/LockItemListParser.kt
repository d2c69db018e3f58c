package com.lorvirio.alarmmobile.android.webservice.parser

import com.lorvirio.alarmmobile.android.feature.locks.businessobject.LockItem
import com.lorvirio.alarmmobile.core.webservice.parser.ArrayListParser
import org.xmlpull.v1.XmlPullParser

/**
 * Parses the locks of a system; each element named listElementName ("li" unless the caller
 * names another) is one lock.
 */
class LockItemListParser @JvmOverloads constructor(private val listElementName: String = "li") : ArrayListParser<LockItem>() {

    override fun getListElementName(): String = listElementName

    override fun doParseListElement(parser: XmlPullParser): LockItem {
        // "id" is the lock's device id, "n" its name, "st" its status, "mf" whether it is in
        // malfunction, "srl" and "slc" whether it can be locked remotely and its latch
        // controlled, "se" whether it is securely enrolled and "hds" whether its status is hidden.
        val item = LockItem()
        item.id = getInteger(parser, "id", 0)
        item.setLockName(getString(parser, "n", ""))
        item.setLockStatus(getInteger(parser, "st", 0))
        item.setInMalfunction(getBoolean(parser, "mf", false))
        item.setSupportsRemoteLocking(getBoolean(parser, "srl", false))
        item.setSupportsLatchControl(getBoolean(parser, "slc", false))
        item.setIsSecurelyEnrolled(getBoolean(parser, "se", false))
        item.setShouldHideDeviceStatus(getBoolean(parser, "hds", false))
        return item
    }
}
