/*
 * Animates two tutorial pages by advancing a small step counter on each tick of a 60-second
 * countdown. Each constructor pairs a fragment with a mode and a tick interval. On each tick,
 * onTick reads the fragment's public step field, writes the next step, and then checks switches or
 * toggles press state on views reached through the fragment's binding. Only the fragment's step
 * value carries over between ticks. An IndexOutOfBoundsException during a tick cancels whatever
 * timer the fragment holds in its countDownTimer field.
 */
package app.pager;

import android.os.CountDownTimer;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import databinding.ServiceTutorialBinding;
import databinding.SwitchesTutorialBinding;
import ui.actions.BaseBindingFragment;

/**
 * Build instances only through the two constructors, because they keep mode and target consistent.
 * onTick casts target to the fragment type its mode implies, and a ClassCastException there is
 * outside the IndexOutOfBoundsException handler.
 */
public final class SwitchPressTimer extends CountDownTimer {
    // 0 drives ServiceTutorialFragment, 1 drives SwitchesTutorialFragment
    public final int mode;
    /**
     * This is the fragment whose step field and binding each tick reads and writes. Its runtime
     * class matches mode because both final fields are set together in the constructor.
     */
    public final BaseBindingFragment target;

    /**
     * Switches mode ticks every 1500 ms for 60000 ms. One full cycle of steps 0 to 3 takes four
     * ticks (4 × 1500 = 6000 ms), so a run covers about ten cycles.
     */
    public SwitchPressTimer(SwitchesTutorialFragment switchesTutorialFragment) {
        super(60000L, 1500L);
        this.mode = 1;
        this.target = switchesTutorialFragment;
    }

    /**
     * It takes no action, so once 60000 ms have passed the ticks stop and the views keep whatever
     * state the last tick left.
     */
    @Override // android.os.CountDownTimer
    public final void onFinish() {
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        // Both start null, so if the binding is null they stay null and the later null checks skip
        // the view calls.
        SwitchCompat switchCompat = null;
        View view = null;
        // Mode 0 is the service page; any other value, in practice 1, falls to default and drives
        // the switches page.
        switch (this.mode) {
            case 0:
                try {
                    // In the service cycle, step 0 only moves to 1, step 1 calls the fragment's
                    // static setOnState, step 2 resets to 1 around setOffState, and any other step
                    // does nothing.
                    int step = ((ServiceTutorialFragment) target).step;
                    if (step != 0) {
                        if (step != 1) {
                            if (step == 2) {
                                ServiceTutorialFragment serviceTutorialFragment = (ServiceTutorialFragment) target;
                                // Step is written before any view is touched, so it advances even
                                // when the binding is null and nothing is pressed.
                                serviceTutorialFragment.step = 1;
                                ServiceTutorialBinding binding = (ServiceTutorialBinding) serviceTutorialFragment.binding;
                                // Each binding access re-reads the fragment's field and
                                // null-checks it, so a fragment without a binding makes the tick
                                // skip the view calls.
                                View pressedView = binding != null ? binding.buttonService : null;
                                if (pressedView != null) {
                                    // buttonService is pressed before setOffState runs and
                                    // released right after it, all within this single tick.
                                    pressedView.setPressed(true);
                                }
                                serviceTutorialFragment.setOffState();
                                ServiceTutorialBinding binding2 = (ServiceTutorialBinding) serviceTutorialFragment.binding;
                                if (binding2 != null) {
                                    view = binding2.buttonService;
                                }
                                if (view != null) {
                                    view.setPressed(false);
                                }
                            }
                        } else {
                            // This branch writes no step itself, so what the next tick does
                            // depends on setOnState.
                            ServiceTutorialFragment.setOnState((ServiceTutorialFragment) target);
                        }
                    } else {
                        ((ServiceTutorialFragment) target).step = 1;
                    }
                } catch (IndexOutOfBoundsException e) {
                    // The stack trace is printed and the fragment's timer, if present, is
                    // cancelled, so no further ticks run through that timer.
                    e.printStackTrace();
                    CountDownTimer countDownTimer = ((ServiceTutorialFragment) target).countDownTimer;
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                }
                // Returning here keeps the service branch from falling through into the switches
                // code in default.
                return;
            default:
                try {
                    int step = ((SwitchesTutorialFragment) target).step;
                    // Switches cycle: steps 0, 1 and 2 check the flashlight, power and vibration in turn and flash
                    // their views; step 3 unchecks all three and restarts at 0.
                    if (step != 0) {
                        if (step != 1) {
                            if (step != 2) {
                                if (step == 3) {
                                    SwitchesTutorialFragment switchesTutorialFragment = (SwitchesTutorialFragment) target;
                                    // Resetting to 0 first makes the next tick restart the cycle
                                    // with the flashlight switch.
                                    switchesTutorialFragment.step = 0;
                                    SwitchesTutorialBinding binding = (SwitchesTutorialBinding) switchesTutorialFragment.binding;
                                    // The unchecks run vibration, then power, then flashlight,
                                    // which is the reverse of the order in which steps 0 to 2
                                    // checked them.
                                    SwitchCompat compoundButton = binding != null ? binding.switchVibration : null;
                                    if (compoundButton != null) {
                                        compoundButton.setChecked(false);
                                    }
                                    SwitchesTutorialBinding binding2 = (SwitchesTutorialBinding) switchesTutorialFragment.binding;
                                    SwitchCompat compoundButton2 = binding2 != null ? binding2.switchSafePower : null;
                                    if (compoundButton2 != null) {
                                        compoundButton2.setChecked(false);
                                    }
                                    SwitchesTutorialBinding binding3 = (SwitchesTutorialBinding) switchesTutorialFragment.binding;
                                    if (binding3 != null) {
                                        switchCompat = binding3.switchFlashlight;
                                        // view aliases switchCompat, so the null check on view
                                        // below also guards the setChecked call on switchCompat.
                                        view = switchCompat;
                                    }
                                    if (view != null) {
                                        switchCompat.setChecked(false);
                                    }
                                }
                            } else {
                                SwitchesTutorialFragment switchesTutorialFragment2 = (SwitchesTutorialFragment) target;
                                switchesTutorialFragment2.step = 3;
                                SwitchesTutorialBinding binding4 = (SwitchesTutorialBinding) switchesTutorialFragment2.binding;
                                SwitchCompat compoundButton3 = binding4 != null ? binding4.switchVibration : null;
                                if (compoundButton3 != null) {
                                    compoundButton3.setChecked(true);
                                }
                                SwitchesTutorialBinding binding5 = (SwitchesTutorialBinding) switchesTutorialFragment2.binding;
                                // The view flashed is switchScopeVibration, not the switch itself;
                                // it is pressed and released within the same tick.
                                View view2 = binding5 != null ? binding5.switchScopeVibration : null;
                                if (view2 != null) {
                                    view2.setPressed(true);
                                }
                                SwitchesTutorialBinding binding6 = (SwitchesTutorialBinding) switchesTutorialFragment2.binding;
                                if (binding6 != null) {
                                    view = binding6.switchScopeVibration;
                                }
                                if (view != null) {
                                    view.setPressed(false);
                                }
                            }
                        } else {
                            SwitchesTutorialFragment switchesTutorialFragment3 = (SwitchesTutorialFragment) target;
                            // Step 1 pairs the power switch with the switchScopeDoubleClap view
                            // for the press flash.
                            switchesTutorialFragment3.step = 2;
                            SwitchesTutorialBinding binding7 = (SwitchesTutorialBinding) switchesTutorialFragment3.binding;
                            SwitchCompat compoundButton4 = binding7 != null ? binding7.switchSafePower : null;
                            if (compoundButton4 != null) {
                                compoundButton4.setChecked(true);
                            }
                            SwitchesTutorialBinding binding8 = (SwitchesTutorialBinding) switchesTutorialFragment3.binding;
                            View view3 = binding8 != null ? binding8.switchScopeDoubleClap : null;
                            if (view3 != null) {
                                view3.setPressed(true);
                            }
                            SwitchesTutorialBinding binding9 = (SwitchesTutorialBinding) switchesTutorialFragment3.binding;
                            if (binding9 != null) {
                                view = binding9.switchScopeDoubleClap;
                            }
                            if (view != null) {
                                view.setPressed(false);
                            }
                        }
                    } else {
                        SwitchesTutorialFragment switchesTutorialFragment4 = (SwitchesTutorialFragment) target;
                        switchesTutorialFragment4.step = 1;
                        SwitchesTutorialBinding binding10 = (SwitchesTutorialBinding) switchesTutorialFragment4.binding;
                        SwitchCompat compoundButton5 = binding10 != null ? binding10.switchFlashlight : null;
                        if (compoundButton5 != null) {
                            compoundButton5.setChecked(true);
                        }
                        SwitchesTutorialBinding binding11 = (SwitchesTutorialBinding) switchesTutorialFragment4.binding;
                        View view4 = binding11 != null ? binding11.switchScopeFlashlight : null;
                        if (view4 != null) {
                            view4.setPressed(true);
                        }
                        SwitchesTutorialBinding binding12 = (SwitchesTutorialBinding) switchesTutorialFragment4.binding;
                        if (binding12 != null) {
                            view = binding12.switchScopeFlashlight;
                        }
                        if (view != null) {
                            view.setPressed(false);
                        }
                    }
                } catch (IndexOutOfBoundsException e2) {
                    // Handling matches the service branch, but it cancels the switches fragment's
                    // countDownTimer.
                    e2.printStackTrace();
                    CountDownTimer countDownTimer3 = ((SwitchesTutorialFragment) target).countDownTimer;
                    if (countDownTimer3 != null) {
                        countDownTimer3.cancel();
                    }
                }
                return;
        }
    }

    /**
     * Service mode ticks every 2000 ms over the same 60000 ms, which gives roughly 30 ticks per
     * run.
     */
    public SwitchPressTimer(ServiceTutorialFragment serviceTutorialFragment) {
        super(60000L, 2000L);
        this.mode = 0;
        this.target = serviceTutorialFragment;
    }
}
