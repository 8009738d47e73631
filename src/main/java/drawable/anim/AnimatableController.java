/*
 * Starts and stops a wrapped Animatable as a DrawableTransition, choosing the call path by kind:
 * kind 0 calls the Animatable directly, while any other kind casts it to AnimatedVector first.
 */
package drawable.anim;

import android.graphics.drawable.Animatable;

import transition.DrawableTransition;

import vector.AnimatedVector;

/**
 * Controller that wraps an {@link Animatable} implementation.
 */
public final class AnimatableController extends DrawableTransition {

    /**
     * Selects the dispatch in start and stop; a nonzero kind with an object that is not an
     * AnimatedVector throws ClassCastException on first use.
     */
    public final int kind;
    public final Animatable animatable;

    /**
     * Constructor.
     *
     * @param animation the animatable to start and stop
     */
    public AnimatableController(Animatable animation, int kind) {
        this.kind = kind;
        this.animatable = animation;
    }

    @Override
    public void start() {
        switch (kind) {
            case 0 -> animatable.start();
            default -> ((AnimatedVector)animatable).start();
        }
    }

    @Override
    public void stop() {
        switch (kind) {
            case 0 -> animatable.stop();
            default -> ((AnimatedVector)animatable).stop();
        }
    }
}
