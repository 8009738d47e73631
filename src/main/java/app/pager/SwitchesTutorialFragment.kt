/*
 * Runs the tutorial page that shows the flashlight, power-saving and vibration switches.
 * createBinding finds ten child views and throws a NullPointerException naming the first one
 * missing. onResume cancels any earlier timer and starts a SwitchPressTimer given this fragment.
 * onPause cancels the timer, resets step to 0 and unchecks the three SwitchCompat controls.
 * onDestroyView cancels and drops the timer before the base teardown. countDownTimer and step are
 * @JvmField, so Java callers reach them as plain fields.
 */
package app.pager

import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.SwitchesTutorialBinding
import find.phone.location.whistle.R
import ui.actions.BaseBindingFragment
import viewbinding.LayoutBinding
import views.ViewLookup

class SwitchesTutorialFragment : BaseBindingFragment<SwitchesTutorialBinding>() {
    /**
     * Holds at most one running timer, since onResume cancels the old one before storing a new
     * one.
     */
    @JvmField
    var countDownTimer: CountDownTimer? = null
    /**
     * Reset to 0 whenever the page pauses.
     */
    @JvmField
    var step = 0

    /**
     * The lookups are nested, so each one runs only if every earlier view was found. The first
     * null decides which error is thrown; for example, a missing switch_flashlight throws before
     * the later switches are looked up.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LayoutBinding {
        val view = inflater.inflate(R.layout.fragment_tutorial_main_page1, container, false)
        // Buttons are cast to ConstraintLayout and switches to SwitchCompat; a view of another
        // type makes the cast throw ClassCastException instead of the missing-view error.
        val flashlightButton = ViewLookup.findChildViewById(R.id.button_flashlight, view) as ConstraintLayout?
        flashlightButton?.let {
            val savePowerButton = ViewLookup.findChildViewById(R.id.button_safe_power, view) as ConstraintLayout?
            savePowerButton?.let {
                val vibrationButton = ViewLookup.findChildViewById(R.id.button_vibration, view) as ConstraintLayout?
                vibrationButton?.let {
                    val flashlightSwitch = ViewLookup.findChildViewById(R.id.switch_flashlight, view) as SwitchCompat?
                    flashlightSwitch?.let {
                        val savePowerSwitch = ViewLookup.findChildViewById(R.id.switch_safe_power, view) as SwitchCompat?
                        savePowerSwitch?.let {
                            // The three scope switches keep the plain View type and are passed to
                            // the binding uncast.
                            val doubleClapSwitch = ViewLookup.findChildViewById(R.id.switch_scope_double_clap, view)
                            doubleClapSwitch?.let {
                                val scopeFlashlightSwitch = ViewLookup.findChildViewById(R.id.switch_scope_flashlight, view)
                                scopeFlashlightSwitch?.let {
                                    val scopeVibrationSwitch = ViewLookup.findChildViewById(R.id.switch_scope_vibration, view)
                                    scopeVibrationSwitch?.let {
                                        val vibrationSwitch = ViewLookup.findChildViewById(R.id.switch_vibration, view) as SwitchCompat?
                                        vibrationSwitch?.let {
                                            // Reached only when all ten lookups returned non-null
                                            // views; the root is cast to ConstraintLayout.
                                            return SwitchesTutorialBinding(
                                                view as ConstraintLayout,
                                                flashlightButton,
                                                savePowerButton,
                                                vibrationButton,
                                                flashlightSwitch,
                                                savePowerSwitch,
                                                doubleClapSwitch,
                                                scopeFlashlightSwitch,
                                                scopeVibrationSwitch,
                                                vibrationSwitch
                                            )
                                        }
                                        // Each throw sits just after the let that would have
                                        // returned, so it runs only when that lookup was null.
                                        throw NullPointerException("Missing required view with ID: ".concat(view.resources.getResourceName(R.id.switch_vibration)))
                                    }
                                    throw NullPointerException("Missing required view with ID: ".concat(view.resources.getResourceName(R.id.switch_scope_vibration)))
                                }
                                throw NullPointerException("Missing required view with ID: ".concat(view.resources.getResourceName(R.id.switch_scope_flashlight)))
                            }
                            throw NullPointerException("Missing required view with ID: ".concat(view.resources.getResourceName(R.id.switch_scope_double_clap)))
                        }
                        throw NullPointerException("Missing required view with ID: ".concat(view.resources.getResourceName(R.id.switch_safe_power)))
                    }
                    throw NullPointerException("Missing required view with ID: ".concat(view.resources.getResourceName(R.id.switch_flashlight)))
                }
                throw NullPointerException("Missing required view with ID: ".concat(view.resources.getResourceName(R.id.button_vibration)))
            }
            throw NullPointerException("Missing required view with ID: ".concat(view.resources.getResourceName(R.id.button_safe_power)))
        }
        // The outermost case: nothing else is looked up when the flashlight button is missing.
        throw NullPointerException("Missing required view with ID: ".concat(view.resources.getResourceName(R.id.button_flashlight)))
    }

    override fun onDestroyView() {
        // Cancelled before super.onDestroyView, so the timer is already stopped when the base
        // class tears down the view.
        countDownTimer?.cancel()
        countDownTimer = null

        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()

        // Only IndexOutOfBoundsException is swallowed; any other exception still propagates from
        // onPause.
        try {
            countDownTimer?.cancel()
            step = 0
            val bind = binding
            // Only the three SwitchCompat switches are unchecked; the scope switches are left as
            // they are.
            bind?.switchSafePower?.setChecked(false)
            bind?.switchFlashlight?.setChecked(false)
            bind?.switchVibration?.setChecked(false)
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()

        countDownTimer?.cancel()
        // CountDownTimer.start returns the timer itself, so the started instance is stored for
        // cancelling in onPause.
        countDownTimer = SwitchPressTimer(this).start()
    }
}
