/*
 * Shows the VPN main screen, with a MainViewModel bound into the layout and the current VPN state
 * handed to a StatusBinder. While the view is being set up, it shows a progress dialog whenever
 * the VPN status is neither 320 nor 321. highPriority follows the resume/pause cycle and chooses
 * the channel for disconnect notifications. onStop clears every notification the app has posted.
 * State collection runs in the view lifecycle scope.
 */
package com.telrenor.esp.ui.main

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View

import app.main.ExitOnBackCallback
import app.cert.ui.ActivityViewModelProducer
import androidx.lifecycle.lifecycleScope
import app.ui.LazyInitializer

import androidx.fragment.app.createViewModelLazy
import com.telrenor.esp.MessageDialogs
import com.telrenor.esp.R

import lazyinit.LazyValue

import binding.BaseBindingFragment

import app.databinding.MainFragmentBinding

import app.main.MainStateCollector
import mainscreen.StatusBinder

import compat.NotificationBuilder
import compat.NotificationSender
import compat.PermissionHelper

import kotlinx.coroutines.launch

class MainFragment : BaseBindingFragment<MainFragmentBinding>(R.layout.fragment_main) {
    /**
     * The ViewModel is created lazily on the first read of viewModel, using the activity's default
     * creation extras.
     */
    val viewModelDelegate = createViewModelLazy(
        MainViewModel::class, ActivityViewModelProducer(13, this),
        { requireActivity().defaultViewModelCreationExtras }, ActivityViewModelProducer(14, this)
    )
    val viewModel: MainViewModel get() = viewModelDelegate.value as MainViewModel

    /**
     * The StatusBinder is built only when statusBinder.value is first read, in onViewCreated.
     */
    val statusBinder = LazyValue(LazyInitializer(6, this))

    val backCallback = ExitOnBackCallback(this)

    var lastUpdateTime: Long = 0

    /**
     * This is true only between onResume and onPause, so disconnects while the screen is in front
     * use the HIGH channel ID and all others use DEFAULT.
     */
    var highPriority: Boolean = false

    override fun onPause() {
        super.onPause()
        highPriority = false
    }

    override fun onResume() {
        super.onResume()
        highPriority = true
    }

    override fun onViewCreated(view: View) {
        // The back callback is tied to viewLifecycleOwner, so the dispatcher drops it when the
        // view is destroyed.
        requireActivity().apply {
            window.statusBarColor = getColor(R.color.toolbar_background_color)

            // 기본 교체
            onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        }

        // This throws if the binding is not yet set.
        val mainBinding = binding!! as MainFragmentBinding
        mainBinding.vm = this.viewModel
        mainBinding.setFragment(this)

        // 현재 가상망의 상태 전달 후 생성
        (statusBinder.value as StatusBinder).bind(viewModel.vpnActive)

        val connection = viewModel.vpnRepository.api
        val status = connection.vpnGetStatus()
        // If the context is null, no dialog is shown and secondDialog becomes null.
        if (status != 321 && status != 320) {
            secondDialog = context?.let { MessageDialogs.showProgress(it) }
        }

        // The collector is cancelled together with the view lifecycle.
        viewLifecycleOwner.lifecycleScope.launch { MainStateCollector(this@MainFragment).collect() }
    }

    /**
     * Nothing is posted when the fragment has no context.
     */
    fun showDisconnectNotification(message: String) {
        context?.let { context ->
            val channelId = if (highPriority) {
                "VPN_DISCONNECT_NOTIFICATION_HIGH"
            } else {
                "VPN_DISCONNECT_NOTIFICATION_DEFAULT"
            }

            // SINGLE_TOP reuses a MainActivity already at the top instead of stacking a new one.
            val intent = Intent(context, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            }

            // The fixed request code 123 makes repeated calls match the same PendingIntent.
            val pendingIntent = PendingIntent.getActivity(
                context, 123, intent, PendingIntent.FLAG_MUTABLE
            )

            val builder = NotificationBuilder(context, channelId)
            builder.notification.icon = R.drawable.ic_launcher
            builder.contentTitle = NotificationBuilder.limitText(getString(R.string.notification_title))
            builder.contentText = NotificationBuilder.limitText(message)
            // ONLY_ALERT_ONCE keeps a repost under the same ID from alerting again. AUTO_CANCEL
            // removes the notification when it is tapped.
            builder.setFlag(Notification.FLAG_ONLY_ALERT_ONCE)
            builder.setFlag(Notification.FLAG_AUTO_CANCEL)
            builder.notification.`when` = System.currentTimeMillis()
            builder.showWhen = true
            builder.contentIntent = pendingIntent

            // The ID comes from the channel ID's hash, so each channel holds at most one
            // disconnect notification, and a newer one replaces the older.
            val notificationId = channelId.hashCode()
            val notification = builder.build()
            with(NotificationSender(context)) {
                // Without the permission, the notification is dropped silently.
                if (PermissionHelper.check(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                    notify(notificationId, notification)
                }
            }
        }
    }

    /**
     * cancelAll also removes disconnect notifications posted while the fragment was visible.
     */
    override fun onStop() {
        super.onStop()
        // 통지바는 지운다.
        context?.let {
            val notificationManager = it.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancelAll()
        }
    }
}
