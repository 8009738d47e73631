package app.permission

import android.view.animation.Animation

/** Hands every animation event of [kind] on to [listener]. */
class AnimationListenerAdapter(
    private val kind: Int,
    private val listener: Animation.AnimationListener,
) : Animation.AnimationListener by listener
