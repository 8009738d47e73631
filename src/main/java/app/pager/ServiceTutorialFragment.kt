/*
 * Runs the tutorial page that shows the search service being switched on. onResume cancels any
 * earlier timer and starts a SwitchPressTimer given this fragment. setOnState sets step to 2 and
 * restyles the button and text as on. onPause cancels the timer, resets step to 0 and restores the
 * off styling. onDestroyView cancels and drops the timer before the base class tears down the
 * view. countDownTimer and step are @JvmField, so Java callers read and write them as plain
 * fields.
 */
package app.pager

import android.os.CountDownTimer
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import databinding.ServiceTutorialBinding
import find.phone.location.whistle.R
import ui.actions.BaseBindingFragment
import viewbinding.LayoutBinding
import views.ViewLookup

class ServiceTutorialFragment : BaseBindingFragment<ServiceTutorialBinding>() {
    /**
     * Holds at most one running timer; it is cancelled before being replaced in onResume, so two
     * timers never run at once.
     */
    @JvmField
    var countDownTimer: CountDownTimer? = null
    /**
     * Set to 0 in onPause and to 2 in setOnState.
     */
    @JvmField
    var step = 0

    /**
     * Every view access goes through the nullable binding, so this does nothing once the view is
     * gone.
     */
    fun setOffState() {
        val bind = binding
        bind?.buttonService?.let {
            // resolveAttribute with resolveRefs true fills resourceId, which then becomes the
            // button background.
            TypedValue().also { value ->
                it.context.theme.resolveAttribute(R.attr.bgMainButtonOff, value, true)
            }.also { value -> it.setBackgroundResource(value.resourceId) }
        }
        bind?.textService?.let {
            TypedValue().also { value ->
                it.context?.theme?.resolveAttribute(R.attr.disableTextColor, value, true)
            }.also { value -> it.setTextColor(ContextCompat.getColor(it.context, value.resourceId)) }
        }
        // The text is set after the colour, so the label and its styling change together.
        bind?.textService?.setText(R.string.search_off)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LayoutBinding {
        val view = inflater.inflate(R.layout.fragment_tutorial_main_page0, container, false)

        val button = ViewLookup.findChildViewById(R.id.button_service, view) as ConstraintLayout?
        button?.let {
            val textService = ViewLookup.findChildViewById(R.id.text_service, view) as AppCompatTextView?
            textService?.let { return ServiceTutorialBinding(view as ConstraintLayout, button, textService) }
            // Reached only when the button exists but the text view is missing.
            throw NullPointerException("Missing required view with ID: ".concat(view.resources.getResourceName(R.id.text_service)))
        }
        throw NullPointerException("Missing required view with ID: ".concat(view.resources.getResourceName(R.id.button_service)))
    }

    override fun onDestroyView() {
        // The timer is stopped before super.onDestroyView, so it is already cancelled when the
        // base class tears down the view.
        countDownTimer?.cancel()
        countDownTimer = null

        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()

        // Only IndexOutOfBoundsException is caught and printed; any other exception from cancel or
        // restyling still propagates.
        try {
            countDownTimer?.cancel()
            step = 0
            setOffState()
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()

        countDownTimer?.cancel()
        // CountDownTimer.start returns the timer itself, so the started instance is kept for later
        // cancellation.
        countDownTimer = SwitchPressTimer(this).start()
    }

    companion object {
        /**
         * A static entry point that takes the fragment explicitly and reaches it from the
         * companion.
         */
        @JvmStatic
        fun setOnState(fragment: ServiceTutorialFragment) {
            fragment.step = 2
            val binding = fragment.binding
            // Pressed is set to true before the restyle and back to false after it at the end.
            binding?.buttonService?.isPressed = true
            binding?.buttonService?.let {
                TypedValue().also { value ->
                    it.context.theme.resolveAttribute(R.attr.bgMainButtonOn, value, true)
                }.also { value -> it.setBackgroundResource(value.resourceId) }
            }
            binding?.textService?.let {
                TypedValue().also { value ->
                    it.context?.theme?.resolveAttribute(R.attr.primaryTextColor, value, true)
                }.also { value -> it.setTextColor(ContextCompat.getColor(it.context, value.resourceId)) }
            }
            binding?.textService?.setText(R.string.search_on)
            binding?.buttonService?.isPressed = false
        }
    }
}
