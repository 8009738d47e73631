/*
 * Drives a settings screen with flashlight, vibration and safe-energy switches plus sound and
 * prank buttons, and shares the activity-scoped SettingsViewModel with other fragments.
 * createBinding inflates the layout and checks that each required view exists. onViewCreated then
 * starts the view model's state observer, collects its uiState and eventFlowView, and registers
 * click listeners on all nine buttons and switches. The flashlight and vibration toggles follow
 * one pattern: a visible lock icon resets the switch and sends locked content to contentViewModel;
 * otherwise the setting goes to the view model or to a permission flow. Analytics events and
 * header events go out on attach and on resume.
 */
package find.phone.location.whistle.view

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.consent.EventCounter
import app.permission.PermissionRationaleAction
import app.permission.PermissionRequestAction
import find.phone.location.whistle.R
import ui.actions.BaseBindingFragment
import ui.actions.PermissionFlowAction
import ui.actions.LaunchCoroutineAction
import ui.actions.FragmentCheckedChangeListener
import ui.actions.FragmentClickListener
import ui.actions.FlashlightToggleAction
import ui.actions.FragmentStateCollector
import app.billing.requestCameraPermission
import app.billing.showPermissionDialog
import java.util.Locale
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.settings.SettingsViewModel
import app.intent.GameToInfoPSMScreen
import app.intent.SetHeaderInfo
import app.intent.ShowExtraContent
import app.content.BillingViewModel
import app.analytics.SessionAnalytics
import bindings.GameFragmentBinding
import views.ViewLookup
import app.startup.ContentData

class GameFragment : BaseBindingFragment<GameFragmentBinding>() {

    /**
     * Obtained with activityViewModels, so every fragment of the host activity gets this same
     * instance, and it outlives this fragment's view.
     */
    val viewModel: SettingsViewModel by activityViewModels()

    /**
     * Passed unchanged into requestCameraPermission from toggleFlashlight; nothing in this class
     * assigns it.
     */
    var micPermissionRequested: Boolean = false
    /**
     * Read by requestMicPermission to tell a first request from a later one, because
     * shouldShowRequestPermissionRationale returns false in both cases; nothing in this class
     * assigns it.
     */
    var showMicRationale: Boolean = false
    var firstLaunch: Boolean = true

    /**
     * Handles a flashlight tap: a locked feature is redirected to content selection, otherwise the
     * call goes to requestCameraPermission with callback objects built on analytics, on this
     * fragment and on the toggle itself.
     */
    fun toggleFlashlight(isEnabled: Boolean) {
        // BillingViewModel.clickCount goes up only when isEnabled is false; a true call leaves it
        // unchanged.
        if (!isEnabled) BillingViewModel.clickCount++
        binding?.let {
            // Lock icon visible: the switch is forced back to off so the tap does not leave it on,
            // and a FLASHLIGHT ContentData is sent to contentViewModel instead.
            if (it.iconLockFlashlight.visibility == View.VISIBLE) {
                binding?.switchFlashlight?.isChecked = false
                contentViewModel.selectContent(
                    ContentData(
                        type = "FLASHLIGHT",
                        message = "FLASHLIGHT"
                    )
                )
            } else {
                // Unlocked path: the camera permission flow gets micPermissionRequested and the
                // isEnabled flag through FlashlightToggleAction.
                requestCameraPermission(
                    requireActivity(),
                    micPermissionRequested,
                    PermissionFlowAction(analytics, 0),
                    PermissionFlowAction(this, 1),
                    FlashlightToggleAction(this, isEnabled, 0)
                )
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): GameFragmentBinding {
        // attachToRoot is false, so the view is returned unattached and the fragment attaches it
        // itself.
        val root = inflater.inflate(R.layout.fragment_game, container, false)
        // id is always set to the view about to be looked up, so the error below names the first
        // missing one; for example, if icon_lock_vibration is absent, id already holds
        // R.id.icon_lock_vibration when the lookup fails.
        var id = R.id.button_flashlight
        // Stops at the first missing view; its id is reported below.
        lookup@ do {
            val buttonFlashlight =
                ViewLookup.findChildViewById(R.id.button_flashlight, root) as ConstraintLayout? ?: break@lookup
            id = R.id.button_safe_energy
            val buttonSafeEnergy =
                ViewLookup.findChildViewById(R.id.button_safe_energy, root) as ConstraintLayout? ?: break@lookup
            id = R.id.button_service
            val buttonService =
                ViewLookup.findChildViewById(R.id.button_service, root) as ConstraintLayout? ?: break@lookup
            id = R.id.button_vibration
            val buttonVibration =
                ViewLookup.findChildViewById(R.id.button_vibration, root) as ConstraintLayout? ?: break@lookup
            id = R.id.icon_flashlight
            val iconFlashlight =
                ViewLookup.findChildViewById(R.id.icon_flashlight, root) as ImageView? ?: break@lookup
            id = R.id.icon_lock_flashlight
            val iconLockFlashlight =
                ViewLookup.findChildViewById(R.id.icon_lock_flashlight, root) as ImageView? ?: break@lookup
            id = R.id.icon_lock_vibration
            val iconLockVibration =
                ViewLookup.findChildViewById(R.id.icon_lock_vibration, root) as ImageView? ?: break@lookup
            id = R.id.icon_safe_energy
            val iconSafeEnergy =
                ViewLookup.findChildViewById(R.id.icon_safe_energy, root) as ImageView? ?: break@lookup
            id = R.id.icon_vibration
            val iconVibration =
                ViewLookup.findChildViewById(R.id.icon_vibration, root) as ImageView? ?: break@lookup
            id = R.id.prank_btn
            val prankBtn =
                ViewLookup.findChildViewById(R.id.prank_btn, root) as ConstraintLayout? ?: break@lookup
            id = R.id.sound_btn
            val soundBtn =
                ViewLookup.findChildViewById(R.id.sound_btn, root) as ConstraintLayout? ?: break@lookup
            id = R.id.switch_flashlight
            val switchFlashlight =
                ViewLookup.findChildViewById(R.id.switch_flashlight, root) as SwitchCompat? ?: break@lookup
            id = R.id.switch_safe_energy
            val switchSafeEnergy =
                ViewLookup.findChildViewById(R.id.switch_safe_energy, root) as SwitchCompat? ?: break@lookup
            id = R.id.switch_vibration
            val switchVibration =
                ViewLookup.findChildViewById(R.id.switch_vibration, root) as SwitchCompat? ?: break@lookup
            // The three label views are looked up only to require them in the layout; they are not
            // kept in the binding.
            id = R.id.text_flashlight
            ViewLookup.findChildViewById(R.id.text_flashlight, root) as AppCompatTextView? ?: break@lookup
            id = R.id.text_safe_energy
            ViewLookup.findChildViewById(R.id.text_safe_energy, root) as AppCompatTextView? ?: break@lookup
            id = R.id.text_service
            val textService =
                ViewLookup.findChildViewById(R.id.text_service, root) as AppCompatTextView? ?: break@lookup
            id = R.id.text_vibration
            ViewLookup.findChildViewById(R.id.text_vibration, root) as AppCompatTextView? ?: break@lookup

            // Reached only when every lookup succeeded; the root cast requires the layout's top
            // element to be a ConstraintLayout.
            return GameFragmentBinding(
                root as ConstraintLayout,
                buttonFlashlight,
                buttonSafeEnergy,
                buttonService,
                buttonVibration,
                iconFlashlight,
                iconLockFlashlight,
                iconLockVibration,
                iconSafeEnergy,
                iconVibration,
                prankBtn,
                soundBtn,
                switchFlashlight,
                switchSafeEnergy,
                switchVibration,
                textService,
            )
        } while (false)
        // Reached only through break@lookup, because do-while(false) runs the block once and the
        // return leaves the method otherwise.
        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
    }


    /**
     * onAttach runs before onResume, so the screenName logged here is still the value set before
     * this fragment's onResume assigns Game.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        with(analytics as SessionAnalytics) {
            // Each attach bumps the persisted COUNT_EV_MAIN_SCREEN counter, and the returned count
            // goes into the event.
            val count = (dataStore as EventCounter).incrementCount("COUNT_EV_MAIN_SCREEN")
            logEvent("ev_main_screen", mapOf("count" to count, "screen_name" to screenName))
        }
        // tryEmit is used because onAttach is not a suspend context.
        billingViewModel.headerEvents.tryEmit(ShowExtraContent.INSTANCE)

    }

    override fun onResume() {
        super.onResume()
        (analytics as SessionAnalytics).screenName = "Game"
        billingViewModel.headerEvents.tryEmit(SetHeaderInfo(getString(R.string.app_name).uppercase(Locale.ROOT)))
        // Called on every resume, not only when the fragment is first created.
        viewModel.syncWithRepository()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // startStateObserver runs on each view creation, before the collectors below are attached.
        viewModel.startStateObserver()
        // flowWithLifecycle uses the fragment lifecycle and pauses collection below STARTED.
        // launchIn on viewLifecycleOwner's scope cancels the collector when the view is destroyed.
        // Each emitted value goes to a FragmentStateCollector that holds this fragment.
        viewModel.uiState.flowWithLifecycle(lifecycle)
            .onEach(FragmentStateCollector(this, 2))
            .launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.eventFlowView.flowWithLifecycle(lifecycle)
            .onEach(FragmentStateCollector(this, 3))
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Each listener object receives this fragment and its own index from 0 to 8.
        binding?.switchFlashlight?.setOnClickListener(FragmentClickListener(this, 0))
        binding?.switchVibration?.setOnClickListener(FragmentClickListener(this, 1))
        binding?.soundBtn?.setOnClickListener(FragmentClickListener(this, 2))
        binding?.prankBtn?.setOnClickListener(FragmentClickListener(this, 3))
        binding?.buttonVibration?.setOnClickListener(FragmentClickListener(this, 4))
        binding?.buttonFlashlight?.setOnClickListener(FragmentClickListener(this, 5))
        binding?.buttonService?.setOnClickListener(FragmentClickListener(this, 6))
        binding?.buttonSafeEnergy?.setOnClickListener(FragmentClickListener(this, 7))
        binding?.switchSafeEnergy?.setOnClickListener(FragmentClickListener(this, 8))
        // switchSafeEnergy gets both a click listener and a checked-change listener.
        binding?.switchSafeEnergy?.setOnCheckedChangeListener(FragmentCheckedChangeListener(this, 0))

    }


    /**
     * Increments clickCount on every call, unlike the flashlight and vibration toggles. It then
     * applies the switch state through applySafeEnergy and logs trackToggleEnergy.
     */
    fun toggleSafeEnergy(flipSwitch: Boolean) {
        BillingViewModel.clickCount++
        val current = binding
        // With flipSwitch true the switch is flipped in code before the setting is applied; with
        // flipSwitch false its current state is used as is.
        if (current != null && flipSwitch) current.switchSafeEnergy.apply {
            // Assigning isChecked in code also fires the checked-change listener set in
            // onViewCreated, and it does so before applySafeEnergy runs.
            isChecked = isChecked.not()
        }
        applySafeEnergy()
        (analytics as SessionAnalytics).trackToggleEnergy()
    }

    /**
     * Reads the switch rather than a parameter, so callers must set the switch first; nothing
     * happens when the binding is null. Example: checked false leads to updateSafeEnergy(false),
     * followed by GameToInfoPSMScreen emitted on adEventLiveData.
     */
    fun applySafeEnergy() {
        binding?.switchSafeEnergy?.apply {
            viewModel.updateSafeEnergy(isChecked)
            if (!isChecked) billingViewModel.adEventLiveData.tryEmit(GameToInfoPSMScreen.INSTANCE)

        }
    }

    /**
     * isEnabled true is the button path: it opens the VIBRATION content list and logs
     * trackVibrationButton. isEnabled false is the switch path: it saves the switch state and logs
     * trackToggleVibration, and only this path bumps clickCount.
     */
    fun toggleVibration(isEnabled: Boolean) {
        if (!isEnabled) BillingViewModel.clickCount++
        binding?.let {
            // Locked: same handling as in toggleFlashlight, with VIBRATION as the content type.
            if (it.iconLockVibration.visibility == View.VISIBLE) {
                binding?.switchVibration?.isChecked = false
                contentViewModel.selectContent(
                    ContentData(
                        type = "VIBRATION",
                        message = "VIBRATION"
                    )
                )
            } else {
                if (isEnabled) {
                    billingViewModel.openContentListFromGame("VIBRATION", getString(R.string.settings_vibration))
                } else {
                    // The switch already shows the state the user picked, so its isChecked value
                    // is saved directly.
                    binding?.let { current ->
                        viewModel.setVibrationEnabled(current.switchVibration.isChecked)
                    }
                }
                if (isEnabled) {
                    (analytics as SessionAnalytics).trackVibrationButton("Game")
                } else (analytics as SessionAnalytics).trackToggleVibration("Game")
            }

        }


    }

    /**
     * On API 33 and above, both POST_NOTIFICATIONS and RECORD_AUDIO must be granted; below that,
     * only RECORD_AUDIO must be. When the permissions are granted, onGranted runs at once;
     * otherwise one of three dialogs is shown.
     */
    fun requestMicPermission() {
        val activity = requireActivity()
        // Snapshot of showMicRationale. false leads to the new-permission dialog built with
        // PermissionRequestAction; true leads to the dialog built with PermissionRationaleAction
        // instead.
        val requested = showMicRationale
        val onRequest = PermissionFlowAction(analytics, 4)
        val onGranted = LaunchCoroutineAction(this, 3)
        // Example: API 34, audio granted but notifications not, no rationale due for either
        // permission, and requested false: the permission_mic_new_tiramisu dialog is shown with
        // PermissionRequestAction(onRequest, activity, 5).
        if (Build.VERSION.SDK_INT >= 33) {
            if (ContextCompat.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED
            ) {
                onGranted.invoke()
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.POST_NOTIFICATIONS")
                && !ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.RECORD_AUDIO")
            ) {
                if (!requested) {
                    showPermissionDialog(
                        activity, R.drawable.ic_mic, R.string.permission_mic_new_tiramisu, true, false,
                        PermissionRequestAction(onRequest, activity, 5)
                    )
                } else {
                    showPermissionDialog(
                        activity, R.drawable.ic_mic, R.string.permission_mic_last_tiramisu, false, false,
                        PermissionRationaleAction(activity, 2)
                    )
                }
            } else {
                // Reached when at least one of the two permissions has a rationale due.
                showPermissionDialog(
                    activity, R.drawable.ic_mic, R.string.permission_mic_info_tiramisu, false, false,
                    PermissionRequestAction(onRequest, activity, 4)
                )
            }
        } else if (ContextCompat.checkSelfPermission(activity, "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED) {
            onGranted.invoke()
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.RECORD_AUDIO")) {
            showPermissionDialog(
                activity, R.drawable.ic_mic, R.string.permission_mic_info, false, false,
                PermissionRequestAction(onRequest, activity, 2)
            )
        } else if (!requested) {
            showPermissionDialog(
                activity, R.drawable.ic_mic, R.string.permission_mic_new, true, false,
                PermissionRequestAction(onRequest, activity, 3)
            )
        } else {
            showPermissionDialog(
                activity, R.drawable.ic_mic, R.string.permission_mic_last, false, false,
                PermissionRationaleAction(activity, 1)
            )
        }

    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
