/*
 * Runs as an Android service that listens for whistles on a SoundDetectorThread and answers each
 * one with a sound, an optional vibration and an optional torch flash. Clients bind through
 * DetectorBinder, or send intent actions to onStartCommand, which can stop detection or launch
 * StartForegroundTask. The detector thread is created by startSoundDetector, which the companion
 * also exposes statically. Each answer runs as coroutines in serviceScope on the main thread and
 * reads the user's choices from the injected stores. The jobs are kept in fields so that onDestroy
 * can cancel them, and Dagger injection in onCreate must finish before any callback touches the
 * injected fields.
 */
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
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat
import app.detector.jobs.DetectorBinder
import detector.DetectorCallbacks
import app.detector.jobs.StartForegroundTask
import app.detector.jobs.MainHandlerFactory
import app.detector.jobs.PlaySoundTask
import app.detector.jobs.ServiceLambda
import find.phone.location.whistle.view.activity.MainActivity
import javax.inject.Inject
import notification.NotificationGenerator
import notification.NotificationGeneratorImpl
import app.consent.SoundChoicesSource
import app.consent.SoundChoicesStore
import app.consent.ServiceStatePrefs
import app.consent.ServiceStateSource
import app.consent.SoundChoiceFlow
import app.datastore.SettingsRepository
import sound.SoundController
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import android.media.AudioManager
import android.os.VibrationEffect
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.detector.jobs.logResponseEvent
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import sound.PlayNextSound
import sound.SoundPlayer

class ServiceDetector : Service(), SoundDetectorListener, DetectorCallbacks {

    @Inject lateinit var soundController: SoundController
    @Inject lateinit var notificationGenerator: NotificationGenerator
    @Inject lateinit var cameraSupport: CameraSupport
    @Inject lateinit var settingsRepository: SettingsRepository
    @Inject lateinit var serviceStateSource: ServiceStateSource
    @Inject lateinit var contentDataStore: SoundChoicesSource
    @Inject lateinit var analytics: Analytics

    var vibrator: Vibrator? = null

    var soundDetectorThread: SoundDetectorThread? = null

    /**
     * Wall-clock milliseconds of the latest whistle answer; onWhistleDetected sets it.
     */
    var lastActionTime: Long = 0
    var isRunning: Boolean = false
    // Service has a hidden setForeground(boolean) of its own.
    @set:JvmName("setForegroundFlag")
    var isForeground: Boolean = false

    /**
     * Both lazies are built by ServiceLambda from this service; later code casts torchOff to
     * Runnable and stopReceiver to BroadcastReceiver.
     */
    val torchOff by lazy(ServiceLambda(this, 0))
    val stopReceiver by lazy(ServiceLambda(this, 1))
    val mainHandler by lazy(MainHandlerFactory.INSTANCE)

    /**
     * Runs on the main dispatcher. The SupervisorJob keeps one failing child from cancelling the
     * others, and onDestroy cancels the whole scope.
     */
    val serviceScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * cameraJob and soundJob are replaced on each whistle, so they hold only the latest launch.
     * vibrationJob stays the same object and is the parent of every vibration coroutine.
     */
    var cameraJob: Job = Job()
    val vibrationJob: CompletableJob = Job()
    var soundJob: Job = Job()

    /**
     * The same binder instance is returned for every bind.
     */
    val binder = DetectorBinder(this)

    override fun onBind(intent: Intent): IBinder {
        Log.d("ServiceDetector", "onBind")
        return binder
    }

    override fun onCreate() {
        Log.d("ServiceDetector", "onCreate")
        val app = application
        // The injection is done by hand and fails fast with a RuntimeException if the application
        // cannot supply an injector. It must run before super.onCreate and before any @Inject
        // field is read.
        if (app !is dagger.android.HasAndroidInjector) {
            throw java.lang.RuntimeException(
                java.lang.String.format("%s does not implement %s", app.javaClass.getCanonicalName(),
                    dagger.android.HasAndroidInjector::class.java.canonicalName)
            )
        }
        val injector = app.androidInjector()
        dagger.internal.Preconditions.checkNotNull(injector, "%s.androidInjector() returned null", app.javaClass)
        injector.inject(this@ServiceDetector)
        super.onCreate()
    }

    override fun onDestroy() {
        Log.d("ServiceDetector", "onDestroy")
        // The detector is released first so that no new whistle callback starts answers while the
        // jobs below are being cancelled.
        stopSoundDetector()
        val task = PlaySoundTask(this@ServiceDetector, null)
        serviceScope.launch(block = task)

        cameraSupport.turnOff(this@ServiceDetector)
        vibrator = null
        // unregisterReceiver throws IllegalArgumentException when the receiver was never
        // registered, so that case is caught and only printed.
        try {
            unregisterReceiver(stopReceiver as BroadcastReceiver)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
        cameraJob.cancel(null)
        vibrationJob.cancel(null)
        soundJob.cancel(null)
        serviceScope.cancel()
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
                    val foregroundTask = StartForegroundTask(this@ServiceDetector, null)
                    serviceScope.launch(block = foregroundTask)
                }
                else -> Log.d("ServiceDetector", action ?: "Empty action intent")
            }
        } else {
            Log.d("ServiceDetector", "Empty action intent")
        }
        // The action handling does not change the restart mode; the default from Service is
        // returned.
        return super.onStartCommand(intent, flags, startId)
    }

    // Hands the intent to every matching local receiver and queues the delivery
    fun sendLocalBroadcast(action: String) {
        // Local broadcasts are sent only while screenOnCached is false; otherwise the action is
        // dropped.
        if (!(serviceStateSource as ServiceStatePrefs).screenOnCached) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(action))
        }
    }

    fun startSoundDetector() {
        // A thread is created only when none exists, so repeated calls while detecting are no-ops.
        // stopSoundDetector must clear the field before a new thread can start.
        if (soundDetectorThread == null) {
            val detectorThread = SoundDetectorThread()
            soundDetectorThread = detectorThread
            detectorThread.listener = this@ServiceDetector
            detectorThread.start()
        }
    }

    fun stopSoundDetector() {
        soundDetectorThread?.apply {
            // Clearing worker before touching the recorder detaches the thread's work from the
            // AudioRecord that is about to be stopped and released.
            worker = null
            recorder?.apply {
                try {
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
        soundDetectorThread = null
    }

    fun stopDetecting() {
        Log.d("ServiceDetector", "Service stopping")
        try {
            stopSoundDetector()
            // STOP_FOREGROUND_REMOVE, or true on older releases, also removes the foreground
            // notification.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
            else stopForeground(true)
            (serviceStateSource as ServiceStatePrefs).setServiceStarted(false)
            (serviceStateSource as ServiceStatePrefs).serviceActive.set(false)
            // The stored state is marked stopped before stopSelf, so readers see the service as
            // inactive even if stopSelf throws; any exception here is only printed.
            stopSelf()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun closeDialogsAndOpenMain() {
        // ACTION_CLOSE_SYSTEM_DIALOGS is restricted from Android 12 (S), so it is sent only on
        // older releases.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
        }
        val intent = Intent(this@ServiceDetector, MainActivity::class.java)
        // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a service context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    suspend fun readFlashlightDuration(): Long {
        val store = contentDataStore as SoundChoicesStore
        val choice = SoundChoiceFlow(store.getDataStore(store.context).data, store, 0).first() as String?
        return when (choice) {
            "FLASHLIGHT_MEDIUM" -> 1000L
            "FLASHLIGHT_LONG" -> 1500L
            else -> 500L
        }
    }

    suspend fun readVibrationPattern(): LongArray {
        val store = contentDataStore as SoundChoicesStore
        val choice = SoundChoiceFlow(store.getDataStore(store.context).data, store, 2).first() as String?
        return when (choice) {
            "VIBRATION_MEDIUM" ->
                longArrayOf(0, 50, 100, 50, 100, 50, 100, 400, 100, 300, 100, 350, 50, 200, 100, 100, 50, 600)
            "VIBRATION_LONG" ->
                longArrayOf(0, 150, 50, 75, 50, 75, 50, 150, 50, 75, 50, 75, 50, 300)
            else -> longArrayOf(0, 250, 200, 250, 150, 150, 75, 150, 75, 150)
        }
    }

    suspend fun playVibration() {
        // Returns without vibrating when no vibrator is set, which is always the case after
        // onDestroy.
        val vibrator = vibrator ?: return
        if (vibrator.hasVibrator()) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                val pattern = readVibrationPattern()
                @Suppress("DEPRECATION")
                vibrator.vibrate(pattern, -1)
            } else {
                val pattern = readVibrationPattern()
                vibrator.vibrate(VibrationEffect.createWaveform(pattern, -1))
            }
        }
    }

    suspend fun showNotification() {
        if (ContextCompat.checkSelfPermission(this@ServiceDetector, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
            return
        }
        val notification = (notificationGenerator as NotificationGeneratorImpl).buildNotification()
        // Posting with a fixed id replaces any earlier notification from this service instead of
        // stacking a new one.
        NotificationManagerCompat.from(this@ServiceDetector).notify(101, notification)
    }

    /**
     * A whistle was heard (on the detector's thread). The phone answers with the chosen sound, and
     * with the chosen vibration and torch flash when those are on; the answer is logged, the
     * tutorial is told, and the screen is warned when the sound volume is too low to hear it.
     */
    override fun onWhistleDetected() {
        lastActionTime = System.currentTimeMillis()
        logResponseEvent()
        sendLocalBroadcast("ru.appache.findphonebywhistle.tutor_whistle")
        val audio = getSystemService(AUDIO_SERVICE) as AudioManager
        // Integer division sets the threshold. With a maximum of 15, the half is 7, so a volume of
        // 6 triggers the low warning and 7 does not.
        if (audio.getStreamVolume(AudioManager.STREAM_MUSIC) < audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2) {
            sendLocalBroadcast("ru.appache.findphonebywhistle.low")
        }
        // The sound, vibration and flash run as separate coroutines, so a slow store read in one
        // does not delay the others.
        soundJob = serviceScope.launch { PlayNextSound(soundController as SoundPlayer).play() }
        // Passing vibrationJob makes it the parent instead of the scope's SupervisorJob. Once
        // onDestroy cancels it, any later launch here is cancelled at once.
        serviceScope.launch(vibrationJob) {
            if (settingsRepository.isVibrationOpen()) playVibration()
        }
        cameraJob = serviceScope.launch {
            if (settingsRepository.isFlashlightOpen()) {
                val duration = readFlashlightDuration()
                cameraSupport.turnOn(this@ServiceDetector)
                // The torch is turned off from the main handler after the chosen duration, not
                // from the coroutine, so cancelling cameraJob after this line does not stop the
                // pending turn-off.
                mainHandler.postDelayed(torchOff as Runnable, duration)
            }
        }
    }

    companion object {
        // The static form DetectorRestartCoroutine calls.
        @JvmStatic fun startSoundDetector(detector: ServiceDetector) = detector.startSoundDetector()
    }
}
