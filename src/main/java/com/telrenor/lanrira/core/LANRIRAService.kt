/*
 * Runs the VPN as an Android VpnService that reacts to three intent actions: connect, disconnect
 * and health check. On connect it reads a ConfigData from the intent and rejects host, port or
 * retry values that hold whitespace or control characters. It can start a local proxy tunnel, then
 * writes a full text configuration through VpnConfigBuilder and binds a Unix management socket
 * under the cache directory. It hands that socket to a listener thread and only then starts the
 * native core with the config path. ManagementSession later sends commands such as SIGINT over
 * that socket, and VpnStateBroadcaster reports each stage. onCreate must run first, since it
 * builds the channel, the session and the traffic monitor.
 */
package com.telrenor.lanrira.core

import config.IntentExtras
import handler.DispatcherProvider
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.LocalServerSocket
import android.net.LocalSocket
import android.net.LocalSocketAddress
import android.net.VpnService
import android.os.Build
import android.os.Environment
import android.util.Base64
import android.util.Log
import config.ConfigData
import config.ProxyConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.vpn.management.ConfigQuoting
import com.telrenor.esp.StatusNotification
import com.telrenor.esp.R
import vpn.tunnel.StunnelStarter
import vpn.tunnel.VpnStateBroadcaster
import app.vpn.management.ManagementSession
import traffic.TrafficMonitor
import notification.NotificationChannelHelper
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import app.center.LocalSocketListener
import handler.ManagementThread

class LANRIRAService : VpnService() {

    val stateBroadcaster: VpnStateBroadcaster = VpnStateBroadcaster(this)
    /**
     * Assigned in onCreate, so sendSigint and the teardown paths rely on onCreate having run
     * before them.
     */
    lateinit var vpnManagement: ManagementSession
    var configData: ConfigData? = null
    var trafficMonitor: TrafficMonitor? = null
    /**
     * Unwraps with !!, so it throws if read before onCreate has set trafficMonitor.
     */
    val traffic: TrafficMonitor get() = trafficMonitor!!
    /**
     * This and isStartLauncher are copied from the connect intent's extras and are only stored
     * here.
     */
    var useNotificationDisconnect = false
    /**
     * Cleared both on connect and on each health-check intent; nothing in this class sets it to
     * true.
     */
    var healthCheckPending = false
    var isStartLauncher = false
    /**
     * Asks the core over the management socket to shut down, then reports EXITING with SIGINT as
     * the reason.
     */
    fun sendSigint() {
        vpnManagement.sendCommand("signal SIGINT\n")
        stateBroadcaster.broadcastState("EXITING", "SIGINT")
    }

    override fun onCreate() {
        super.onCreate()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId: String = getString(R.string.channel_name_status)
            val channelDescription: String = getString(R.string.channel_description_status)
            NotificationChannelHelper.prepare()
            val notificationChannel: NotificationChannel = NotificationChannelHelper.createStatusChannel(channelId)
            notificationChannel.description = channelDescription
            NotificationChannelHelper.configure(notificationChannel)
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .createNotificationChannel(notificationChannel)
        }

        vpnManagement = ManagementSession(this, stateBroadcaster)
        trafficMonitor = TrafficMonitor(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(TAG, "onDestroy")

        // SIGINT goes out before the socket is closed, because the command needs the open
        // management connection.
        sendSigint()
        try {
            vpnManagement.socket?.close()
            vpnManagement.socket = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
        NativeUtils().stopVPN()
    }

    /**
     * Every branch returns START_NOT_STICKY, so the system does not restart the service after
     * killing it, and onStartCommand is not called again with a null intent.
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        when (intent.action) {
            ACTION_CONNECT_VPN -> {
                Log.d(TAG, "onStartCommand  ACTION_CONNECT_VPN")

                val notiTitle = getString(R.string.state_configration)
                // The notification is shown before validation, so it is already up even when the
                // config is rejected below.
                StatusNotification.show(this@LANRIRAService, notiTitle)

                stateBroadcaster.broadcastState("VPN_GENERATE_CONFIG", "")
                // From Android 13 the extra is read through IntentExtras; older versions use the
                // deprecated getSerializableExtra with the key "configData".
                configData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    IntentExtras.getConfigData(intent) as ConfigData?
                } else {
                    @Suppress("DEPRECATION") intent.getSerializableExtra("configData") as ConfigData?
                }

                val data = configData
                if (data == null) {
                    stateBroadcaster.broadcastState("FATAL", "config Data null")

                    return START_NOT_STICKY
                }
                // These values are joined into space-separated directive lines. A space or newline
                // inside, for example "host\nother", would split a line or start a new directive.
                // A null value passes the check.
                if (!isConfigToken(data.host) || !isConfigToken(data.port) || !isConfigToken(data.retryMax)) {
                    stateBroadcaster.broadcastState("FATAL", "config Data invalid")

                    return START_NOT_STICKY
                }
                useNotificationDisconnect = intent.getBooleanExtra("useNotificationDisconnect", false)
                isStartLauncher = intent.getBooleanExtra("isStartLauncher", false)
                // In proxy mode the proxy user and password are taken from the cert and key
                // fields, and the tunnel is started in its own coroutine.
                if (intent.getBooleanExtra("useProxy", false)){
                    val srcHost = data.host
                    val proxyCfg = ProxyConfig().apply {
                        host = srcHost
                        port = data.proxyPort
                        user = data.cert
                        password = data.key
                    }

                    // 프록시 설정으로 StunnelStarter 실행
                    CoroutineScope(DispatcherProvider.dispatcher).launch(block = StunnelStarter(this@LANRIRAService, proxyCfg, null) as suspend CoroutineScope.() -> Unit)

                    // 후처리
                    data.host = "127.0.0.1"
                    data.port = 27777
                }
                
                val socketPath = cacheDir.absolutePath + "/" + "mgmtsocket"
                val configFileManager =
                    VpnConfigBuilder(this, data, socketPath, intent.getBooleanExtra("isDebug", false))

                // Together, management-hold and the Unix management socket make the core wait for
                // a management client. That is why the listener thread below is started before
                // startVPN.
                configFileManager.append("management " + (configFileManager.socketPath as String) + " unix" + NEW_LINE)
                configFileManager.append("management-client" + NEW_LINE)
                configFileManager.append("management-query-passwords" + NEW_LINE)
                configFileManager.append("management-query-proxy" + NEW_LINE)
                configFileManager.append("management-hold" + NEW_LINE + NEW_LINE)
                configFileManager.append("machine-readable-output" + NEW_LINE)
                configFileManager.append("allow-recursive-routing" + NEW_LINE)
                configFileManager.append("ifconfig-nowarn" + NEW_LINE)
                configFileManager.append("client" + NEW_LINE)
                configFileManager.append("dev tun" + NEW_LINE)
                configFileManager.append("resolv-retry infinite" + NEW_LINE)
                configFileManager.append("nobind" + NEW_LINE)
                configFileManager.append("auth SHA256" + NEW_LINE)
                configFileManager.append("remote-cert-tls server" + NEW_LINE)
                // The b flag picks verbosity 7 instead of 1 and, below, whether a log file is
                // added.
                if (configFileManager.b) {
                    configFileManager.append("verb 7" + NEW_LINE)
                } else {
                    configFileManager.append("verb 1" + NEW_LINE)
                }

                if (configFileManager.b) {
                    try {
                        // Below Android 10 the log goes under the external storage root; from
                        // Android 10 it goes under the app's own external files directory.
                        val logPath: String = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            Environment.getExternalStorageDirectory().absolutePath
                        } else {
                            (configFileManager.context as Context).getExternalFilesDir("")!!.absolutePath
                        }
                        val logFolderPath = "$logPath/log"
                        val saveLogFolder = File(logFolderPath)
                        if (!saveLogFolder.exists()) {
                            saveLogFolder.mkdir()
                        }
                        // The name uses the pattern yyyyMMdd, so there is one file per day, and
                        // log-append adds each session to it.
                        val savePath = "$logFolderPath/" + SESSION_NAME + "_" + SimpleDateFormat(
                            "yyyyMMdd"
                        ).format(Date(System.currentTimeMillis())) + ".log"
                        val saveFile = File(savePath)
                        if (!saveFile.exists()) {
                            saveFile.createNewFile()
                            saveFile.setWritable(true, false)
                            saveFile.setReadable(true, false)
                            saveFile.setExecutable(true, false)
                        }
                        // If an IOException is thrown while creating the folder or file, this line
                        // is skipped and the config is written without a log directive.
                        configFileManager.append("log-append $savePath$NEW_LINE")
                    } catch (e: IOException) {
                    }
                }

                // The remote, cipher, retry and credential lines are added only when d is
                // non-null.
                val config = configFileManager.d as ConfigData?
                config?.let {
                    // 서버 remote 삽입
                    configFileManager.append(
                                    "remote " + it.host + " " + it.port + " " +
                                            (if (it.tcp == 0) "tcp-client" else "udp")
                                            + NEW_LINE
                    )

                    // use multi-cast
                    if (it.useMc == 1) {
                        configFileManager.append("use-mc" + NEW_LINE)
                    }

                    var cipher = ""
                    // The index picks the cipher name, so cipherIndex 2 writes "cipher
                    // AES-256-CBC".
                    when (it.cipherIndex) {
                        0 -> cipher = "AES-128-CBC"
                        1 -> cipher = "AES-192-CBC"
                        2 -> cipher = "AES-256-CBC"
                        3 -> cipher = "SEED-CBC"
                        4 -> cipher = "ARIA-128-CBC"
                        5 -> cipher = "ARIA-192-CBC"
                        6 -> cipher = "ARIA-256-CBC"
                        7 -> cipher = "DES-EDE3-CBC"
                    }
                    cipher = "cipher $cipher" + NEW_LINE
                    configFileManager.append(cipher)

                    // 압축용 lz4 삽입
                    if (it.compress == 1) {
                        configFileManager.append("compress lz4" + NEW_LINE)
                    }

                    // 미사용 종료 시간 삽입
                    val enInactive = it.inactiveEnabled == 1
                    val inactive = it.inactive
                    if (enInactive) {
                        // The stored value is multiplied by 60, so an inactive value of 10 becomes
                        // "inactive 600".
                        configFileManager.append("inactive " + inactive * 60 + NEW_LINE)
                    }

                    // 재 시도 횟수
                    configFileManager.append("connect-retry-max " + it.retryMax + NEW_LINE)
                    // The core retries every 5 seconds, with the backoff capped at 5, up to
                    // retryMax times.
                    configFileManager.append("connect-retry 5 5" + NEW_LINE)
                    configFileManager.append("auth-user-pass" + NEW_LINE)

                    // Each of ca, cert and key is passed through ConfigQuoting.quote,
                    // Base64-decoded, read as UTF-8 and placed between inline tags.
                    val caBytes = Base64.decode(ConfigQuoting.quote(it.ca), Base64.DEFAULT)
                    configFileManager.append("<ca>" + NEW_LINE + String(caBytes, Charsets.UTF_8) + "</ca>" + NEW_LINE)

                    val certBytes = Base64.decode(ConfigQuoting.quote(it.cert), Base64.DEFAULT)
                    configFileManager.append("<cert>" + NEW_LINE + String(certBytes, Charsets.UTF_8) + "</cert>" + NEW_LINE)

                    val keyBytes = Base64.decode(ConfigQuoting.quote(it.key), Base64.DEFAULT)
                    configFileManager.append("<key>" + NEW_LINE + String(keyBytes, Charsets.UTF_8) + "</key>" + NEW_LINE)
                }
                try {
                    val confFile = File(configFileManager.configPath())
                    // The false argument overwrites any existing file instead of appending to it,
                    // so no older config text is left behind.
                    val confWriter = BufferedWriter(FileWriter(confFile, false))
                    confWriter.use { it.write(configFileManager.text.toString()) }
                } catch (e: java.lang.Exception) {
                    Log.e("ConfigFileManager", "confFileWrite, Exception")
                    // The core would start from a missing or stale config.
                    stateBroadcaster.broadcastState("FATAL", "config file write failed")
                    return START_NOT_STICKY
                }

                // 관리 소켓 바인드 (최대 8회 시도)
                val socket = LocalSocket()
                // Binding is tried up to 8 times with a 300 ms pause after each failure, about 2.4
                // seconds at most.
                var retries = 8
                while (retries > 0 && !socket.isBound) {
                    try {
                        socket.bind(LocalSocketAddress(socketPath, LocalSocketAddress.Namespace.FILESYSTEM))
                    } catch (e: IOException) {
                        Thread.sleep(300L)
                        e.printStackTrace()
                    }
                    retries--
                }
                try {
                    // The server socket wraps the bound descriptor. Any failure here or in
                    // starting the thread is only printed, and startup continues.
                    val serverSocket = LocalServerSocket(socket.fileDescriptor)
                    val listener = LocalSocketListener(vpnManagement, 1, serverSocket)
                    ManagementThread(listener).start()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                healthCheckPending = false

                // The core starts only after the config file is written and the listener is
                // running.
                NativeUtils().startVPN(configFileManager.configPath())
            }

            ACTION_DISCONNECT_VPN -> {
                sendSigint()
            }

            ACTION_APP_HEALTH_CHECK -> {
                healthCheckPending = false
            }
        }
        return START_NOT_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        Log.d(TAG, "onTaskRemoved")

        sendSigint()
        try {
            vpnManagement.socket?.close()
            vpnManagement.socket = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Same order as onDestroy: send SIGINT, then close the management socket, then stop the
        // native core.
        NativeUtils().stopVPN()
    }

    override fun onRevoke() {
        super.onRevoke()
        // Only logs here; unlike onDestroy and onTaskRemoved, it sends no SIGINT and does not stop
        // the core.
        Log.d(TAG, "onRevoke")

    }

    private fun isConfigToken(value: Any?): Boolean {
        val text = value?.toString() ?: return true
        return text.none { it.isWhitespace() || it.isISOControl() }
    }

    companion object {
        private const val TAG = "[LANRIRAService]"
        private const val NEW_LINE = "\n"
        private const val SESSION_NAME = "BLUEMAX_ESP"
        /**
         * These action strings are matched against intent.action in onStartCommand.
         */
        private const val ACTION_CONNECT_VPN = "com.telrenor.sslvpnsdk.CONNECT_VPN"
        private const val ACTION_DISCONNECT_VPN = "com.telrenor.sslvpnsdk.DISCONNECT_VPN"
        private const val ACTION_APP_HEALTH_CHECK = "com.telrenor.sslvpnsdk.ACTION_APP_HEALTH_CHECK"
    }
}
