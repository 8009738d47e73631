package find.phone.location.whistle.view.service

import app.analytics.Analytics
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.IBinder
import android.os.Vibrator
import android.util.Log
import audio.SoundDetectorListener
import audio.SoundDetectorThread
import camera.CameraSupport
import d0.i0_2
import d0.m0_2
import d0.q0_2
import app.detector.jobs.DetectorBinder
import detector.DetectorCallbacks
import app.detector.jobs.ForegroundContinuation
import app.detector.jobs.MainHandlerFactory
import app.detector.jobs.PlaySoundTask
import app.detector.jobs.ServiceLambda
import find.phone.location.whistle.view.activity.MainActivity
import javax.inject.Inject
import notification.NotificationGenerator
import notification.NotificationGeneratorImpl
import app.consent.DataStore
import repository.DataStoreImpl
import app.consent.ServiceStatePrefs
import app.consent.ServiceStateSource
import repository.SettingFlow
import app.datastore.SettingsRepository
import sound.SoundController
import va.g1_2
import va.h0_2
import va.z0_2
import va.z_2
import w4.l1_2

class ServiceDetector : Service(), SoundDetectorListener, DetectorCallbacks {

    @Inject lateinit var config: SoundController
    @Inject lateinit var notificationGenerator: NotificationGenerator
    @Inject lateinit var cameraSupport: CameraSupport
    @Inject lateinit var settings: SettingsRepository
    @Inject lateinit var serviceUseCase: ServiceStateSource
    @Inject lateinit var contentDataStore: DataStore
    @Inject lateinit var analytics: Analytics

    var vibrator: Vibrator? = null

    var soundDetectorThread: SoundDetectorThread? = null

    var lastActionTime: Long = 0
    var isRunning: Boolean = false
    var isForeground: Boolean = false

    val flashlightDelay by lazy(ServiceLambda(this, 0))
    val stopReceiver by lazy(ServiceLambda(this, 1))
    val flashlightDelayUnused by lazy(MainHandlerFactory.INSTANCE)

    val serviceScope = l1_2.a(h9.i_2.z0(h0_2.a, z_2.h()))
    var cameraJob: g1_2 = z_2.c()
    val vibrationJob: z0_2 = z_2.c()
    var soundJob: g1_2 = z_2.c()

    val binder = DetectorBinder(this)

    override fun onBind(intent: Intent): IBinder {
        Log.d("ServiceDetector", "onBind")
        return binder
    }

    override fun onCreate() {
        Log.d("ServiceDetector", "onCreate")
        val app = application
        // Injection needs the application to supply the injector; any other application class
        // fails fast with its name in the message.
        if (app !is r8.d_2) {
            throw java.lang.RuntimeException(
                java.lang.String.format("%s does not implement %s", app.javaClass.getCanonicalName(),
                    r8.d_2::class.java.canonicalName)
            )
        }
        val injector = app.c()
        h9.i_2.Q(injector, app.javaClass)
        injector.a(this@ServiceDetector)
        // Members are injected before super.onCreate so they are ready once the service is live.
        super.onCreate()
    }

    override fun onDestroy() {
        Log.d("ServiceDetector", "onDestroy")
        stopSoundDetector()
        // Launched on serviceScope just before that scope is cancelled below, so the task may not
        // run to completion.
        val task = PlaySoundTask(this@ServiceDetector, null)
        h9.i_2.q0(serviceScope, null, task, 3)

        cameraSupport.cleanup(this@ServiceDetector)
        vibrator = null
        // The receiver may never have been registered, and unregistering it then throws
        // IllegalArgumentException, which is swallowed.
        try {
            unregisterReceiver(stopReceiver as BroadcastReceiver)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
        cameraJob.a(null)
        vibrationJob.a(null)
        soundJob.a(null)
        // Cancelling the scope last stops any coroutine still running from the jobs above.
        z_2.q(serviceScope.b)
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.d("ServiceDetector", "onStartCommand")
        val action = intent?.action
        if (action != null) {
            when (action) {
                "STOP_SERVICE_DETECTOR" -> stopDetecting()
                "START_SERVICE_DETECTOR" -> Log.d("ServiceDetector", "Service started")
                "FOREGROUND_SERVICE_DETECTOR" -> {
                    Log.d("ServiceDetector", "1 doForeground")
                    val foregroundTask = ForegroundContinuation(this@ServiceDetector, null)
                    h9.i_2.q0(serviceScope, null, foregroundTask, 3)
                }
                else -> Log.d("ServiceDetector", action ?: "Empty action intent")
            }
        } else {
            Log.d("ServiceDetector", "Empty action intent")
        }
        // The action only selects what to do; the restart policy is left to the Service default.
        return super.onStartCommand(intent, flags, startId)
    }

    // Hands the intent to every matching local receiver and queues the delivery
    fun sendLocalBroadcast(s: String) {
        // Nothing is broadcast while the cached screen-on flag is set.
        if (!(serviceUseCase as ServiceStatePrefs).screenOnCached) {
            val manager = e1.b_2.a(this)
            val intent = Intent(s)
            synchronized(manager.b) {
                val action = intent.action
                val type = intent.resolveTypeIfNeeded(manager.a.contentResolver)
                val data = intent.data
                val scheme = intent.scheme
                val categories = intent.categories
                val debug = (intent.flags and Intent.FLAG_DEBUG_LOG_RESOLUTION) != 0
                if (debug) {
                    Log.v("LocalBroadcastManager",
                        "Resolving type " + type + " scheme " + scheme + " of intent " + intent)
                }
                // Receivers are looked up by the intent's action alone; filters registered under
                // other actions are never consulted.
                val entries = manager.c[intent.action] as ArrayList<*>?
                if (entries != null) {
                    if (debug) {
                        Log.v("LocalBroadcastManager", "Action list: " + entries)
                    }
                    var receivers: ArrayList<e1.a_2>? = null
                    for (index in 0 until entries.size) {
                        val receiver = entries[index] as e1.a_2
                        if (debug) {
                            Log.v("LocalBroadcastManager", "Matching against filter " + receiver.a)
                        }
                        // A receiver flagged c was already collected during this pass, so it is
                        // not matched or added twice.
                        if (receiver.c) {
                            if (debug) {
                                Log.v("LocalBroadcastManager", "  Filter's target already added")
                            }
                        } else {
                            // IntentFilter.match returns a non-negative value on a match and a
                            // negative code naming the first failing field otherwise.
                            val match = receiver.a.match(action, type, scheme, data, categories, "LocalBroadcastManager")
                            if (match >= 0) {
                                if (debug) {
                                    Log.v("LocalBroadcastManager",
                                        "  Filter matched!  match=0x" + Integer.toHexString(match))
                                }
                                if (receivers == null) {
                                    receivers = ArrayList()
                                }
                                receivers.add(receiver)
                                receiver.c = true
                            } else if (debug) {
                                // Maps IntentFilter's negative match codes to the field that
                                // failed, for the debug log only.
                                val reason = when (match) {
                                    -4 -> "category"
                                    -3 -> "action"
                                    -2 -> "data"
                                    -1 -> "type"
                                    else -> "unknown reason"
                                }
                                Log.v("LocalBroadcastManager", "  Filter did not match: " + reason)
                            }
                        }
                    }
                    if (receivers != null) {
                        // Clears the per-pass flag so the same receivers can be matched again by
                        // the next broadcast.
                        for (index in 0 until receivers.size) {
                            receivers[index].c = false
                        }
                        // Delivery is queued rather than run here, so receivers are called later
                        // on the handler's thread, outside the lock.
                        manager.d.add(p.d_2(5, intent, receivers))
                        // One pending message drains the whole queue, so a second is not posted
                        // while one is waiting.
                        if (!manager.e.hasMessages(1)) {
                            manager.e.sendEmptyMessage(1)
                        }
                    }
                }
            }
        }
    }

    fun startSoundDetector() {
        // Only one detector thread exists at a time; a second call while one is running does
        // nothing.
        if (soundDetectorThread == null) {
            val detectorThread = SoundDetectorThread()
            soundDetectorThread = detectorThread
            detectorThread.listener = this@ServiceDetector
            detectorThread.start()
        }
    }

    fun stopSoundDetector() {
        soundDetectorThread?.apply {
            // Clearing worker before releasing the recorder lets the thread see it should stop.
            worker = null
            recorder?.apply {
                try {
                    // stop() can throw IllegalStateException if the recorder was never started;
                    // release and clearing are then skipped for this call.
                    audioRecord?.apply { stop() }
                    audioRecord?.apply { release() }
                    audioRecord = null
                    buffer = null
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            recorder = null
        }
        // Cleared even when no thread existed, so startSoundDetector can create a fresh one
        // afterwards.
        soundDetectorThread = null
    }

    fun stopDetecting() {
        Log.d("ServiceDetector", "Service stopping")
        try {
            stopSoundDetector()
            // From API 24 the flag-based foreground stop is used; older versions take the boolean
            // overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) q0_2.a(this, 1)
            else stopForeground(true)
            (serviceUseCase as ServiceStatePrefs).setServiceStarted(false)
            (serviceUseCase as ServiceStatePrefs).stoppingFlag.set(false)
            // stopSelf runs only if the steps above did not throw; otherwise the error is printed
            // and the service keeps running.
            stopSelf()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun closeDialogsAndOpenMain() {
        // ACTION_CLOSE_SYSTEM_DIALOGS is sent only below Android 12.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
        }
        val i = Intent(this@ServiceDetector, MainActivity::class.java)
        // NEW_TASK is required to start an activity from a service context.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(i)
    }

    suspend fun readFlashlightDuration(): Long {
        val store = contentDataStore as DataStoreImpl
        // Any stored value other than the two named choices, including none, gives the short 500
        // ms duration.
        val choice = z_2.B(SettingFlow(store.dataStore(store.context).data, store, 0)) as String?
        return when (choice) {
            "FLASHLIGHT_MEDIUM" -> 1000L
            "FLASHLIGHT_LONG" -> 1500L
            else -> 500L
        }
    }

    suspend fun readVibrationPattern(): LongArray {
        val store = contentDataStore as DataStoreImpl
        // Patterns alternate off and on durations in milliseconds starting with a 0 ms delay, for
        // example 0, 250, 200 means vibrate immediately for 250 ms and then pause 200 ms.
        val choice = z_2.B(SettingFlow(store.dataStore(store.context).data, store, 2)) as String?
        return when (choice) {
            "VIBRATION_MEDIUM" ->
                longArrayOf(0, 50, 100, 50, 100, 50, 100, 400, 100, 300, 100, 350, 50, 200, 100, 100, 50, 600)
            "VIBRATION_LONG" ->
                longArrayOf(0, 150, 50, 75, 50, 75, 50, 150, 50, 75, 50, 75, 50, 300)
            else -> longArrayOf(0, 250, 200, 250, 150, 150, 75, 150, 75, 150)
        }
    }

    suspend fun playVibration() {
        // With no vibrator set, as after onDestroy, nothing is played.
        val v = vibrator ?: return
        if (v.hasVibrator()) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                val pattern = readVibrationPattern()
                @Suppress("DEPRECATION")
                v.vibrate(pattern, -1)
            } else {
                val pattern = readVibrationPattern()
                v.vibrate(com.google.android.gms.ads.internal.util.a_2.h(pattern))
            }
        }
    }

    suspend fun showNotification() {
        // Without the notification permission nothing is posted and the call returns quietly.
        if (e0.i_2.a(this@ServiceDetector, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
            return
        }
        with(m0_2(this@ServiceDetector)) {
            val notification = (notificationGenerator as NotificationGeneratorImpl).buildNotification()
            val extras = notification.extras
            // With the side-channel extra set, the notification goes through the side channel and
            // the direct system notification with id 101 is cancelled.
            if (extras != null && extras.getBoolean("android.support.useSideChannel")) {
                b(i0_2(a.packageName, 101, notification))
                b.cancel(null, 101)
            } else {
                b.notify(null, 101, notification)
            }
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
