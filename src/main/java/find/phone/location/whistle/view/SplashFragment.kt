/*
 * Shows the splash layout through the shared binding base class, and once the view exists it sets
 * the session analytics screen name to "Splash", much as the settings screen sets its own name on
 * resume.
 */
package find.phone.location.whistle.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.analytics.SessionAnalytics

import ui.actions.BaseBindingFragment

import databinding.SplashFragmentBinding

class SplashFragment : BaseBindingFragment<SplashFragmentBinding>() {
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SplashFragmentBinding {
        return SplashFragmentBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (analytics as SessionAnalytics).screenName = "Splash"
    }
}
