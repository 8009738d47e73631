/*
 * Handles clicks on privacy policy controls: each listener holds an index and the view model, and
 * every click first increments the static BillingViewModel.clickCount. After that, indexes 0 to 2
 * start coroutine jobs on the view model's scope, while other indexes only count. Index 2 also
 * rewrites the policy state flow before emitting its event.
 */
package ui.actions;

import android.view.View;

import app.billing.ContextSupport;

import app.content.BillingViewModel;

import app.privacy.ApplyPolicyChoiceJob;

import app.privacy.ApplyPolicyConsentJob;

import app.privacy.EmitBannerEventJob;

import app.privacy.EmitDialogEventJob;

import app.privacy.EmitPolicyEventJob;

import app.privacy.PrivacyPolicyContract;

import app.privacy.PrivacyPolicyState;

import app.privacy.PrivacyPolicyViewModel;

import app.privacy.UpdatePolicyJob;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Click listener for the privacy policy actions, chosen by index.
 */
public final class ActionsClickListener implements View.OnClickListener {

    public final int index;
    /**
     * Stored as the contract type but cast to PrivacyPolicyViewModel in each branch; the
     * constructor only accepts that class, so the cast holds.
     */
    public final PrivacyPolicyContract viewModel;

    public ActionsClickListener(PrivacyPolicyViewModel viewModel, int index) {
        this.index = index;
        this.viewModel = viewModel;
    }

    @Override
    public void onClick(View view) {
        switch (index) {
            case 0 -> {
                PrivacyPolicyViewModel policyViewModel = (PrivacyPolicyViewModel) viewModel;
                ++ BillingViewModel.clickCount;
                ContextSupport.launch(policyViewModel.getScope(), null, new EmitDialogEventJob(policyViewModel, null), 3);
            }
            case 1 -> {
                PrivacyPolicyViewModel policyViewModel = (PrivacyPolicyViewModel) viewModel;
                ++ BillingViewModel.clickCount;
                // The four jobs are submitted in this order, each with the same scope and trailing
                // arguments, and the choice and consent jobs both receive true.
                ContextSupport.launch(policyViewModel.getScope(), null, new UpdatePolicyJob(policyViewModel, null), 3);
                ContextSupport.launch(policyViewModel.getScope(), null, new ApplyPolicyChoiceJob(policyViewModel, true, null), 3);
                ContextSupport.launch(policyViewModel.getScope(), null, new ApplyPolicyConsentJob(policyViewModel, true, null), 3);
                ContextSupport.launch(policyViewModel.getScope(), null, new EmitPolicyEventJob(policyViewModel, null), 3);
            }
            case 2 -> {
                PrivacyPolicyViewModel policyViewModel = (PrivacyPolicyViewModel) viewModel;
                ++ BillingViewModel.clickCount;
                // Compare-and-set loop: if another writer replaced the state between reading and
                // setting, the copy is rebuilt from the new value and retried, so the event job
                // launches only after the update lands.
                while (true) {
                    MutableStateFlow policyState = policyViewModel.policyStateFlow;
                    if (policyState.compareAndSet(policyState.getValue(), PrivacyPolicyState.copy((PrivacyPolicyState)policyState.getValue(), false, false, false, true, null, 0.673f, 19))) {
                        break;
                    }
                }
                ContextSupport.launch(policyViewModel.getScope(), null, new EmitBannerEventJob(policyViewModel, null), 3);
            }
            case 3 -> {
                ++ BillingViewModel.clickCount;
            }
            default -> {
                ++ BillingViewModel.clickCount;
            }
        }
    }
}
