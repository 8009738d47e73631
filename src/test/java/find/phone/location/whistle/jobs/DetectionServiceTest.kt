package find.phone.location.whistle.jobs

import android.content.DialogInterface
import android.content.pm.PackageManager
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.media.AudioManager
import android.os.Looper
import android.os.Vibrator
import android.provider.Settings
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.datastore.preferences.core.edit
import app.consent.SaveFlashlightAction
import app.consent.SoundChoicesStore
import app.consent.ChosenVibrationEdit
import app.consent.asEdit
import app.detector.jobs.ServiceControlReceiver
import com.google.firebase.analytics.FirebaseAnalytics
import find.phone.location.whistle.AppDriver
import find.phone.location.whistle.R
import find.phone.location.whistle.view.InformationFragment
import find.phone.location.whistle.view.service.ServiceDetector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.After
import org.junit.Before
import org.robolectric.shadows.ShadowAudioRecord
import java.nio.ByteBuffer
import kotlin.math.PI
import kotlin.math.sin
import kotlin.math.sqrt
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowDialog
import sound.SoundPlayer
import kotlinx.coroutines.runBlocking
import java.time.Duration
import kotlin.concurrent.thread

/** The detection service, from Game's service button to the notification's Stop. */
@RunWith(RobolectricTestRunner::class)
class DetectionServiceTest {

    /** On the Game screen the user taps the service button and reads the explanation; the app asks. */
    private fun askFromGame(app: AppDriver): ShadowActivity.PermissionsRequest {
        app.click(R.id.button_accept)
        app.click(R.id.btn_no)
        app.click(R.id.button_service)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.idle()
        return shadowOf(app.activity).lastRequestedPermission
    }

    /** ... and the user grants what is asked. */
    private fun startFromGame(app: AppDriver): ServiceController<ServiceDetector> {
        val asked = askFromGame(app)
        shadowOf(app.activity.application).grantPermissions(*asked.requestedPermissions)
        app.activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        app.idle()
        // The system runs the service the activity started.
        val start = shadowOf(app.activity.application).nextStartedService
        return Robolectric.buildService(ServiceDetector::class.java, start).create().startCommand(0, 1).also { app.idle(); started.add(it.get()) }
    }

    /** The microphone: silence, or what the test plays into it (PCM, 16 bit, 44.1 kHz). */
    private var played = ByteArray(0)
    private var position = 0
    private val lock = Object()

    @Before
    fun microphone() = ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
        override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
            Thread.sleep(2)
            synchronized(lock) {
                for (i in 0 until sizeInBytes) audioData[offsetInBytes + i] = if (position < played.size) played[position++] else 0
            }
            return sizeInBytes
        }
        override fun readInDirectBuffer(buffer: ByteBuffer, sizeInBytes: Int, isBlocking: Boolean) = sizeInBytes
    })

    private val started = mutableListOf<ServiceDetector>()

    /** The services end with the test, so their microphone threads hear no later test. */
    @After
    fun quiet() {
        started.forEach { it.stopSoundDetector() }
        ShadowAudioRecord.clearSource()
    }

    /** Plays half a second of [sample] (by sample index) into the microphone and waits until it is heard. */
    private fun play(sample: (Int) -> Double) {
        val signal = ByteArray(44100)
        for (i in 0 until 22050) {
            val v = sample(i).toInt()
            signal[2 * i] = v.toByte()
            signal[2 * i + 1] = (v shr 8).toByte()
        }
        synchronized(lock) { played = signal; position = 0 }
        while (synchronized(lock) { position < played.size }) Thread.sleep(10)
        Thread.sleep(100)
    }

    /** A whistle: a 2 kHz tone, heard by the service's detector thread. */
    private fun whistle(service: ServiceDetector) = play { 8000 * sin(2 * PI * 2000 * it / 44100) }

    @Test
    fun theServiceButtonStartsHearingAWhistleIsAnsweredAndTheNotificationStopsIt() {
        val app = AppDriver()
        val controller = startFromGame(app)
        val service = controller.get()
        assertEquals(app.activity.getString(R.string.search_on), app.text(R.id.text_service))
        assertEquals(listOf("android.permission.POST_NOTIFICATIONS", "android.permission.RECORD_AUDIO"),
            shadowOf(app.activity).lastRequestedPermission.requestedPermissions.toList())
        assertEquals(101, shadowOf(service).lastForegroundNotificationId)
        assertNotNull(service.soundDetectorThread)

        // The volume is low; a whistle is heard.
        service.getSystemService(AudioManager::class.java).setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0)
        FirebaseAnalytics.resetForTesting()
        // Noise as loud as the whistle is not answered.
        val random = java.util.Random(1)
        play { 8000 / sqrt(2.0) * random.nextGaussian() }
        app.idle()
        assertEquals(emptyList<String>(), FirebaseAnalytics.getLoggedEventsForTesting().map { it.name })
        whistle(service)
        app.idle()
        assertTrue(shadowOf((service.soundController as SoundPlayer).soundPool).wasResourcePlayed(R.raw.sound_default_0))
        assertEquals(listOf("ev_response"), FirebaseAnalytics.getLoggedEventsForTesting().map { it.name })
        val warning = app.activity.supportFragmentManager.findFragmentByTag("information") as InformationFragment
        assertEquals(app.activity.getString(R.string.msg_low_volume), warning.requireView().findViewById<TextView>(R.id.text_info).text)

        // The notification's Stop goes to the receiver the manifest declares, which stops the service.
        val stop = shadowOf(service).lastForegroundNotification.actions.single().actionIntent
        assertEquals(ServiceControlReceiver::class.java.name,
            app.activity.packageManager.queryBroadcastReceivers(shadowOf(stop).savedIntent, 0).single().activityInfo.name)
        shadowOf(app.activity.application).clearStartedServices()
        stop.send()
        app.idle()
        val stopCommand = shadowOf(app.activity.application).nextStartedService
        assertEquals(ServiceControlReceiver.ACTION_STOP, stopCommand.action)
        controller.withIntent(stopCommand).startCommand(0, 2)
        assertTrue(shadowOf(service).isForegroundStopped && shadowOf(service).isStoppedBySelf)
        assertNull(service.soundDetectorThread)
        assertFalse(service.serviceStateSource.isServiceStarted)
    }

    @Test
    fun theAnswerVibratesAndFlashesOnlyWhenOnInTheChosenModesAndWarnsOnlyOfALowVolume() {
        val app = AppDriver()
        val service = startFromGame(app).get()
        val vibrator = shadowOf(service.getSystemService(Vibrator::class.java))
        val cameras = shadowOf(service.getSystemService(CameraManager::class.java))
        cameras.addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics().also {
            shadowOf(it).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true)
        })
        service.getSystemService(CameraManager::class.java).setTorchMode("0", false)
        val audio = service.getSystemService(AudioManager::class.java)
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2, 0)

        // Vibration and flashlight are off at first; the volume is half way up.
        whistle(service)
        app.idle()
        assertNull(vibrator.pattern)
        assertFalse(cameras.getTorchMode("0"))
        assertNull(app.activity.supportFragmentManager.findFragmentByTag("information"))

        // Both switched on, with the long vibration and the long flash chosen.
        app.activity.settingsViewModel.setVibrationEnabled(true)
        app.activity.settingsViewModel.updateFlashlightOpen(true)
        val choices = service.contentDataStore as SoundChoicesStore
        runBlocking {
            choices.getDataStore(service).edit(ChosenVibrationEdit(choices, "VIBRATION_LONG", null).asEdit())
            choices.getDataStore(service).edit(SaveFlashlightAction(choices, "FLASHLIGHT_LONG"))
        }
        app.idle()
        whistle(service)
        // The answer's coroutines run in real time; the clock stays until the torch is on.
        val main = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 5000
        while ((vibrator.pattern == null || !cameras.getTorchMode("0")) && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            main.idle()
        }
        main.idleFor(Duration.ofMillis(1400))
        assertEquals(listOf<Long>(0, 150, 50, 75, 50, 75, 50, 150, 50, 75, 50, 75, 50, 300), vibrator.pattern.toList())
        assertTrue(cameras.getTorchMode("0"))
        main.idleFor(Duration.ofMillis(200))
        assertFalse(cameras.getTorchMode("0"))
    }

    @Test
    fun withPowerSavingOnHearingPausesWhileTheAppIsAwayAndWithItOffItGoesOn() {
        val app = AppDriver()
        val service = startFromGame(app).get()
        // Power saving is on at first: leaving the app pauses the hearing, coming back resumes it.
        app.controller.pause().stop()
        app.idle()
        assertNull(service.soundDetectorThread)
        app.controller.start().resume()
        app.idle()
        val hearing = service.soundDetectorThread
        assertNotNull(hearing)

        // Power saving off (what Game's switch sets): the hearing goes on while the app is away.
        app.activity.settingsViewModel.updateSafeEnergy(false)
        app.idle()
        app.controller.pause().stop()
        app.idle()
        assertSame(hearing, service.soundDetectorThread)
    }

    @Test
    fun theServiceButtonStopsTheDetectionItStarted() {
        val app = AppDriver()
        val controller = startFromGame(app)
        shadowOf(app.activity.application).clearStartedServices()
        app.click(R.id.button_service)
        assertEquals(app.activity.getString(R.string.search_off), app.text(R.id.text_service))
        controller.withIntent(shadowOf(app.activity.application).nextStartedService).startCommand(0, 2)
        assertTrue(shadowOf(controller.get()).isStoppedBySelf)
        assertNull(controller.get().soundDetectorThread)
        assertFalse(controller.get().serviceStateSource.isServiceStarted)
    }

    @Test
    fun afterTheNotificationsStopTheButtonStartsTheDetectionAgain() {
        val app = AppDriver()
        val controller = startFromGame(app)
        app.controller.pause().stop()
        shadowOf(app.activity.application).clearStartedServices()
        shadowOf(controller.get()).lastForegroundNotification.actions.single().actionIntent.send()
        app.idle()
        controller.withIntent(shadowOf(app.activity.application).nextStartedService).startCommand(0, 2).destroy()

        app.controller.start().resume()
        app.idle()
        assertEquals(app.activity.getString(R.string.search_off), app.text(R.id.text_service))
        shadowOf(app.activity.application).clearStartedServices()
        app.click(R.id.button_service)
        assertEquals(app.activity.getString(R.string.search_on), app.text(R.id.text_service))
        assertEquals("FOREGROUND_SERVICE_DETECTOR", shadowOf(app.activity.application).nextStartedService?.action)
    }

    @Test
    fun aRefusedMicrophoneStartsNothingAndTheNextTapLeadsToTheAppSettings() {
        val app = AppDriver()
        val asked = askFromGame(app)
        app.activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        app.idle()
        assertEquals(app.activity.getString(R.string.search_off), app.text(R.id.text_service))
        assertNull(shadowOf(app.activity.application).nextStartedService)

        app.click(R.id.button_service)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.activity.getString(R.string.permission_mic_last_tiramisu), dialog.findViewById<TextView>(android.R.id.message)!!.text)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.idle()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app.activity).nextStartedActivity.action)
        assertNull(shadowOf(app.activity.application).nextStartedService)
    }
}
