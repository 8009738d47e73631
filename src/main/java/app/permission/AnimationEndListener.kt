package app.permission

import android.view.animation.Animation

class AnimationEndListener(
    private val kind: Int,
    private val action: () -> Unit,
) : Animation.AnimationListener {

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
