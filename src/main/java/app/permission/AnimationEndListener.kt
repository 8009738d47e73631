package app.permission

import android.view.animation.Animation
import android.widget.ImageView
import find.phone.location.whistle.view.InfoPSMFragment

class AnimationEndListener(
    private val kind: Int,
    private val action: () -> Unit,
) : Animation.AnimationListener {

    /** Starts the melody animation of [fragment] on [view] again, so it repeats while the screen shows. */
    constructor(kind: Int, fragment: InfoPSMFragment, view: ImageView) :
        this(kind, { if (fragment.view != null) fragment.startMelodyAnimation(view) })

    override fun onAnimationStart(animation: Animation?) {}

    /**
     * Every kind runs the same action, and only when the animation ends.
     */
    override fun onAnimationEnd(animation: Animation?) {
        when(kind) {
            0 -> { action() }
            else -> { action() }
        }
    }

    override fun onAnimationRepeat(animation: Animation?) {}
}
