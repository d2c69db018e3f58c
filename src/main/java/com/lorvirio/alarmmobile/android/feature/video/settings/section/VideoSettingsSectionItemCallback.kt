/*
 * Decides, for each item kind, whether two settings list items are the same entry and whether
 * their shown data changed. Both methods compare only items of the same subtype. A pair of
 * different subtypes is never the same item and never has the same contents. Identity uses a
 * stable key for each kind (title resource, device id, history time or layout resource), while
 * content checks compare the data that kind shows.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.section

import androidx.recyclerview.widget.DiffUtil

internal class VideoSettingsSectionItemCallback : DiffUtil.ItemCallback<VideoSettingsSectionItem>() {

    /**
     * Worked case: a Header and a Link with equal titleResId fall through every branch. The last
     * expression is false because neither is Custom, so DiffUtil treats them as one removal plus
     * one insertion.
     */
    override fun areItemsTheSame(oldItem: VideoSettingsSectionItem, newItem: VideoSettingsSectionItem): Boolean {
        return if (oldItem is VideoSettingsSectionItem.Header && newItem is VideoSettingsSectionItem.Header) {
            oldItem.titleResId == newItem.titleResId
        } else if (oldItem is VideoSettingsSectionItem.Link && newItem is VideoSettingsSectionItem.Link) {
            oldItem.titleResId == newItem.titleResId
        } else if (oldItem is VideoSettingsSectionItem.Simple && newItem is VideoSettingsSectionItem.Simple) {
            oldItem.titleResId == newItem.titleResId
        } else if (oldItem is VideoSettingsSectionItem.Button && newItem is VideoSettingsSectionItem.Button) {
            oldItem.titleResId == newItem.titleResId
        } else if (oldItem is VideoSettingsSectionItem.Device && newItem is VideoSettingsSectionItem.Device) {
            // Device rows are keyed by the nested device's id, so a device whose other fields
            // change stays the same row and goes on to areContentsTheSame.
            oldItem.device.id == newItem.device.id
        } else if (oldItem is VideoSettingsSectionItem.History && newItem is VideoSettingsSectionItem.History) {
            // History rows are keyed by dateTime alone, so two entries with equal dateTime count
            // as one item.
            oldItem.dateTime == newItem.dateTime
        } else if (oldItem is VideoSettingsSectionItem.SignalStrength && newItem is VideoSettingsSectionItem.SignalStrength) {
            oldItem.deviceId == newItem.deviceId
        } else if (oldItem is VideoSettingsSectionItem.DeviceStatus && newItem is VideoSettingsSectionItem.DeviceStatus) {
            oldItem.deviceId == newItem.deviceId
        } else if (oldItem is VideoSettingsSectionItem.DeviceDetails && newItem is VideoSettingsSectionItem.DeviceDetails) {
            oldItem.deviceId == newItem.deviceId
        } else if (oldItem is VideoSettingsSectionItem.DeviceOverviewDeviceStatus && newItem is VideoSettingsSectionItem.DeviceOverviewDeviceStatus) {
            oldItem.deviceId == newItem.deviceId
        } else if (oldItem is VideoSettingsSectionItem.DeviceOverviewSignalStrength && newItem is VideoSettingsSectionItem.DeviceOverviewSignalStrength) {
            oldItem.deviceId == newItem.deviceId
        } else oldItem is VideoSettingsSectionItem.Custom && newItem is VideoSettingsSectionItem.Custom && oldItem.layoutResId == newItem.layoutResId
    }

    /**
     * DiffUtil asks this only for pairs that areItemsTheSame accepted, so each branch compares the
     * data beyond the key. A false result makes the row rebind.
     */
    override fun areContentsTheSame(oldItem: VideoSettingsSectionItem, newItem: VideoSettingsSectionItem): Boolean {
        return if (oldItem is VideoSettingsSectionItem.Header && newItem is VideoSettingsSectionItem.Header) {
            // For Header, Link, Simple and Button, the key and the content are both titleResId, so
            // once identity matched this is always true.
            oldItem.titleResId == newItem.titleResId
        } else if (oldItem is VideoSettingsSectionItem.Link && newItem is VideoSettingsSectionItem.Link) {
            oldItem.titleResId == newItem.titleResId
        } else if (oldItem is VideoSettingsSectionItem.Simple && newItem is VideoSettingsSectionItem.Simple) {
            oldItem.titleResId == newItem.titleResId
        } else if (oldItem is VideoSettingsSectionItem.Button && newItem is VideoSettingsSectionItem.Button) {
            oldItem.titleResId == newItem.titleResId
        } else if (oldItem is VideoSettingsSectionItem.Device && newItem is VideoSettingsSectionItem.Device) {
            // Compares the whole device with ==, so any change that its equality sees counts as a
            // content change.
            oldItem.device == newItem.device
        } else if (oldItem is VideoSettingsSectionItem.History && newItem is VideoSettingsSectionItem.History) {
            // The whole History item is compared with ==, which goes beyond the dateTime key.
            oldItem == newItem
        } else if (oldItem is VideoSettingsSectionItem.SignalStrength && newItem is VideoSettingsSectionItem.SignalStrength) {
            // Rows keyed by deviceId compare only their shown value here: model, deviceDetails,
            // deviceStatus or signalStrength.
            oldItem.model == newItem.model
        } else if (oldItem is VideoSettingsSectionItem.DeviceStatus && newItem is VideoSettingsSectionItem.DeviceStatus) {
            oldItem.model == newItem.model
        } else if (oldItem is VideoSettingsSectionItem.DeviceDetails && newItem is VideoSettingsSectionItem.DeviceDetails) {
            oldItem.deviceDetails == newItem.deviceDetails
        } else if (oldItem is VideoSettingsSectionItem.DeviceOverviewDeviceStatus && newItem is VideoSettingsSectionItem.DeviceOverviewDeviceStatus) {
            oldItem.deviceStatus == newItem.deviceStatus
        } else if (oldItem is VideoSettingsSectionItem.DeviceOverviewSignalStrength && newItem is VideoSettingsSectionItem.DeviceOverviewSignalStrength) {
            oldItem.signalStrength == newItem.signalStrength
        } else {
            // Custom items, like any other unmatched pair, are always rebound
            false
        }
    }
}
