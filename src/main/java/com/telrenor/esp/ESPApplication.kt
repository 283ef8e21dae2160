/*
 * Registers two notification channels for VPN disconnect alerts when the process starts: a default
 * one and a high-priority one. Each is built and configured through NotificationChannelHelper,
 * given the same description string, and then registered with the NotificationManager.
 */
package com.telrenor.esp

import android.app.NotificationManager
import android.content.Context
import android.os.Build

import notification.NotificationChannelHelper

import base.BaseApplication

class ESPApplication : BaseApplication() {
    override fun onCreate() {
        super.onCreate()

        // Notification channels exist only from API 26 (Android O), so older devices skip all
        // channel setup.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Each channel follows the same order: prepare, create, set description, configure, then
        // register with the system.
        NotificationChannelHelper.prepare()
        val defaultChannel = NotificationChannelHelper.createDefaultChannel(getString(R.string.channel_name_vpn_disconnected)).apply {
            setDescription(getString(R.string.channel_description_vpn_disconnected))
        }
        NotificationChannelHelper.configure(defaultChannel)
        manager.createNotificationChannel(defaultChannel)

        // The high channel shares the default channel's description; only its name resource
        // differs.
        NotificationChannelHelper.prepare()
        val highPriorityChannel = NotificationChannelHelper.createHighChannel(getString(R.string.channel_name_vpn_disconnected_high)).apply {
            setDescription(getString(R.string.channel_description_vpn_disconnected))
        }
        NotificationChannelHelper.configure(highPriorityChannel)
        manager.createNotificationChannel(highPriorityChannel)
    }
}
