/*
 * Drives an AnimationDrawable through its frames by animating its currentIndex with an
 * ObjectAnimator whose interpolator holds each frame's duration. The constructor builds the
 * interpolator and the animator, and after that start, reverse and stop forward to that animator.
 * isReversible reports the flag passed as waitForAnimation.
 */
package drawable.anim;

import android.animation.ObjectAnimator;
import android.graphics.drawable.AnimationDrawable;

import transition.DrawableTransition;

/**
 * Controller for an {@link android.graphics.drawable.AnimationDrawable}.
 */
public final class FrameAnimationController extends DrawableTransition {

    public final ObjectAnimator animator;
    public final boolean reversed;

    /**
     * Constructor.
     *
     * @param drawable the drawable that gets animated
     * @param reverseAnimation if true, the animation is played backwards
     * @param waitForAnimation the value returned by {@link #isReversible()}
     */
    public FrameAnimationController(AnimationDrawable drawable, boolean reverseAnimation, boolean waitForAnimation) {
        // Animate the drawable's "currentIndex" property, timing each frame by its own duration.
        int numFrames = drawable.getNumberOfFrames();
        // Reversed playback runs the index from the last frame down to 0; with no frames, end
        // becomes -1 and the total duration 0.
        int start = reverseAnimation ? numFrames - 1 : 0;
        int end = reverseAnimation ? 0 : numFrames - 1;
        FrameInterpolator interpolator = new FrameInterpolator();
        interpolator.frameCount = drawable.getNumberOfFrames();
        if (interpolator.frameTimes == null || interpolator.frameTimes.length < interpolator.frameCount) {
            interpolator.frameTimes = new int[interpolator.frameCount];
        }
        int[] frameDurations = interpolator.frameTimes;
        int totalDuration = 0;
        for (int i = 0; i < interpolator.frameCount; i++) {
            // Durations are stored in playback order: for three frames of 100, 200 and 300 ms
            // played in reverse, the array holds 300, 200, 100 and the total is 600.
            frameDurations[i] = drawable.getDuration(reverseAnimation ? interpolator.frameCount - i - 1 : i);
            totalDuration += frameDurations[i];
        }
        interpolator.totalDuration = totalDuration;
        ObjectAnimator animator = ObjectAnimator.ofInt(drawable, "currentIndex", start, end);
        // Auto-cancel makes starting this animator cancel any other ObjectAnimator running on the
        // same drawable property.
        animator.setAutoCancel(true);
        animator.setDuration(interpolator.totalDuration);
        animator.setInterpolator(interpolator);
        this.reversed = waitForAnimation;
        this.animator = animator;
    }

    @Override
    public boolean isReversible() {
        return reversed;
    }

    @Override
    public void start() {
        animator.start();
    }

    @Override
    public void reverse() {
        animator.reverse();
    }

    @Override
    public void stop() {
        animator.cancel();
    }
}
