/*
 * Applies a rating choice when a rating control is clicked: each click bumps
 * BillingViewModel.clickCount and stores a rating in the view model's settings. It then swaps the
 * UI state flow to a copy with a flag pair and five slot values. Every branch uses a
 * compare-and-set loop and returns once its update succeeds.
 */
package ui.actions;

import android.view.View;

import app.content.BillingViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;

import rating.RatingModel;
import rating.RatingState;
import rating.RatingViewModel;

/**
 * Click listener for a specific index and payload.
 */
public final class IndexedClickListener implements View.OnClickListener {

    public final int index;
    /**
     * Typed as RatingModel but cast to RatingViewModel in each branch; the constructor takes only
     * that class.
     */
    public final RatingModel viewModel;

    public IndexedClickListener(RatingViewModel viewModel, int index) {
        this.index = index;
        this.viewModel = viewModel;
    }

    @Override
    public void onClick(View view) {
        // Each index selects a rating and recolours the items up to it; the rest depend on the theme flag.
        switch (index) {
            // Index 0 stores rating 5 and sets all five slots to the fixed value, ignoring the
            // theme, with the first flag false.
            case 0 -> {
                RatingViewModel ratingViewModel = (RatingViewModel) viewModel;
                ++ BillingViewModel.clickCount;
                ratingViewModel.settings.rating = 5;
                // On a failed compare-and-set the state changed underneath, so the copy is rebuilt
                // from the fresh value.
                while (true) {
                    MutableStateFlow uiState = ratingViewModel.mutableUiState;
                    if (uiState.compareAndSet(uiState.getValue(), RatingState.copy((RatingState) uiState.getValue(), false, false, -16397095, -16397095, -16397095, -16397095, -16397095, 2))) {
                        return;
                    }
                }
            }
            case 1 -> {
                RatingViewModel ratingViewModel = (RatingViewModel) viewModel;
                ++ BillingViewModel.clickCount;
                ratingViewModel.settings.rating = 1;
                while (true) {
                    MutableStateFlow uiState = ratingViewModel.mutableUiState;
                    Object value = uiState.getValue();
                    RatingState state = (RatingState) uiState.getValue();
                    // darkTheme is read on each attempt, so a retry picks up a changed theme
                    // setting.
                    boolean darkTheme = ratingViewModel.settings.darkTheme;
                    // Slots after the selected count take -11040873 under darkTheme and -3809308
                    // otherwise; here only the first slot keeps the fixed value, and the first
                    // flag is true.
                    if (uiState.compareAndSet(value, RatingState.copy(state, true, false, -16397095, darkTheme ? -11040873 : -3809308, darkTheme ? -11040873 : -3809308, darkTheme ? -11040873 : -3809308, darkTheme ? -11040873 : -3809308, 2))) {
                        return;
                    }
                }
            }
            case 2 -> {
                RatingViewModel ratingViewModel = (RatingViewModel) viewModel;
                ++ BillingViewModel.clickCount;
                ratingViewModel.settings.rating = 2;
                while (true) {
                    MutableStateFlow uiState = ratingViewModel.mutableUiState;
                    Object value = uiState.getValue();
                    RatingState state = (RatingState) uiState.getValue();
                    boolean darkTheme = ratingViewModel.settings.darkTheme;
                    // For example, index 2 with darkTheme false gives slots -16397095, -16397095,
                    // -3809308, -3809308, -3809308 and rating 2.
                    if (uiState.compareAndSet(value, RatingState.copy(state, true, false, -16397095, -16397095, darkTheme ? -11040873 : -3809308, darkTheme ? -11040873 : -3809308, darkTheme ? -11040873 : -3809308, 2))) {
                        return;
                    }
                }
            }
            case 3 -> {
                RatingViewModel ratingViewModel = (RatingViewModel) viewModel;
                ++ BillingViewModel.clickCount;
                ratingViewModel.settings.rating = 3;
                while (true) {
                    MutableStateFlow uiState = ratingViewModel.mutableUiState;
                    Object value = uiState.getValue();
                    RatingState state = (RatingState) uiState.getValue();
                    boolean darkTheme = ratingViewModel.settings.darkTheme;
                    // Index 3 keeps three fixed slots and leaves two theme-dependent.
                    if (uiState.compareAndSet(value, RatingState.copy(state, true, false, -16397095, -16397095, -16397095, darkTheme ? -11040873 : -3809308, darkTheme ? -11040873 : -3809308, 2))) {
                        return;
                    }
                }
            }
            // Reached for index 4 and for any other unmatched value, including negatives; stores
            // rating 4 with only the last slot theme-dependent and the first flag false.
            default -> {
                RatingViewModel ratingViewModel = (RatingViewModel) viewModel;
                ++ BillingViewModel.clickCount;
                ratingViewModel.settings.rating = 4;
                while (true) {
                    MutableStateFlow uiState = ratingViewModel.mutableUiState;
                    if (uiState.compareAndSet(uiState.getValue(), RatingState.copy((RatingState) uiState.getValue(), false, false, -16397095, -16397095, -16397095, -16397095, ratingViewModel.settings.darkTheme ? -11040873 : -3809308, 2))) {
                        return;
                    }
                }
            }
        }
    }
}
