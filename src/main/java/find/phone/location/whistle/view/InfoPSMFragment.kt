/*
 * Shows a one-screen tutorial. On view creation it hides the extra header content and starts the
 * tutor_safe_melody animation on two whistle images and two phone images. The next button
 * navigates back through billingViewModel. createBinding requires all five views before it builds
 * the binding.
 */
package find.phone.location.whistle.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.permission.AnimationListenerAdapter
import find.phone.location.whistle.R
import ui.actions.BaseBindingFragment
import app.intent.HideExtraContent
import app.permission.AnimationEndListener
import bindings.InfoPSMFragmentBinding
import views.ViewLookup

class InfoPSMFragment : BaseBindingFragment<InfoPSMFragmentBinding>() {
    /**
     * Loads a new Animation on each call, so each view runs its own instance. The listener is an
     * AnimationListenerAdapter wrapping an AnimationEndListener that holds this fragment and the
     * view.
     */
    fun startMelodyAnimation(view: ImageView) {
        AnimationUtils.loadAnimation(requireContext(), R.anim.tutor_safe_melody).apply {
            setAnimationListener(
                AnimationListenerAdapter(1, AnimationEndListener(1, this@InfoPSMFragment, view))
            )
        }.let(view::startAnimation)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Emitted on every view creation, so coming back to this screen hides the header extras
        // again.
        billingViewModel.headerEvents.tryEmit(HideExtraContent.INSTANCE)
        binding?.whistle1?.let { startMelodyAnimation(it) }
        binding?.whistle2?.let { startMelodyAnimation(it) }
        binding?.phone1?.let { startMelodyAnimation(it) }
        binding?.phone2?.let { startMelodyAnimation(it) }
        binding?.btnNext?.setOnClickListener { billingViewModel.navigateBack(null) }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): InfoPSMFragmentBinding {
        val root = inflater.inflate(R.layout.fragment_tutorial_safe, container, false)
        // Same one-pass lookup as in GameFragment: id tracks the view being resolved, so the
        // thrown message names the first missing one; for example, it names whistle1 when only
        // that view is absent.
        var id = R.id.btn_next
        // Stops at the first missing view; its id is reported below.
        lookup@ do {
            val btnNext = ViewLookup.findChildViewById(R.id.btn_next, root) as ConstraintLayout? ?: break@lookup
            id = R.id.phone1
            val phone1 = ViewLookup.findChildViewById(R.id.phone1, root) as ImageView? ?: break@lookup
            id = R.id.phone2
            // phone2 is required to be an AppCompatImageView and the other images an ImageView; a
            // view of the wrong type here fails the cast with a ClassCastException rather than
            // taking the null path.
            val phone2 = ViewLookup.findChildViewById(R.id.phone2, root) as AppCompatImageView? ?: break@lookup
            id = R.id.whistle1
            val whistle1 = ViewLookup.findChildViewById(R.id.whistle1, root) as ImageView? ?: break@lookup
            id = R.id.whistle2
            val whistle2 = ViewLookup.findChildViewById(R.id.whistle2, root) as ImageView? ?: break@lookup

            return InfoPSMFragmentBinding(
                root as ConstraintLayout,
                btnNext,
                phone1,
                phone2,
                whistle1,
                whistle2,
            )
        } while (false)
        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")

    }
    companion object {
        const val DEFAULT_INDEX = 0
    }
}
