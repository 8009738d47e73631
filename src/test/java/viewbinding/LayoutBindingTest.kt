package viewbinding

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import bindings.TutorialBinding
import databinding.PolicyBinding
import databinding.RatingFragmentBinding
import databinding.SettingsFragmentBinding
import databinding.SplashFragmentBinding
import find.phone.location.whistle.R
import find.phone.location.whistle.databinding.FragmentChooseMusicBinding
import find.phone.location.whistle.databinding.FragmentSalePageBinding
import find.phone.location.whistle.databinding.FragmentSaleRewardBinding
import find.phone.location.whistle.databinding.FragmentSaleRewardThanksBinding
import find.phone.location.whistle.databinding.FragmentSaleVipFirstBinding
import find.phone.location.whistle.databinding.ItemContentBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LayoutBindingTest {
    // Each inflate finds every view its binding holds in the layout, or throws naming the missing id.
    @Test
    fun everyBindingInflatesItsLayout() {
        // Themed with LightTheme so that the theme attributes the layouts refer to can resolve.
        val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.LightTheme))
        // Inflated with no parent and not attached, so each layout is inflated on its own.
        SplashFragmentBinding.inflate(inflater, null, false)
        SettingsFragmentBinding.inflate(inflater, null, false)
        PolicyBinding.inflate(inflater, null, false)
        RatingFragmentBinding.inflate(inflater, null, false)
        FragmentChooseMusicBinding.inflate(inflater, null, false)
        ItemContentBinding.inflate(inflater, null, false)
        FragmentSaleRewardBinding.inflate(inflater, null, false)
        FragmentSaleRewardThanksBinding.inflate(inflater, null, false)
        FragmentSalePageBinding.inflate(inflater, null, false)
        TutorialBinding.inflate(inflater, null, false)
        val sale = FragmentSaleVipFirstBinding.inflate(inflater, null, false)
        // Selection 2 of three dots selects only the third.
        sale.pageIndicatorView.selection = 2
        val dots = sale.pageIndicatorView
        assertEquals(listOf(false, false, true), (0 until dots.childCount).map { dots.getChildAt(it).isSelected })
    }
}
