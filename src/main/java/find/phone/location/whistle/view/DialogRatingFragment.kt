/*
 * Shows a frameless rating dialog styled with the saved theme and backed by RatingViewModel.
 * onCreateView inflates the binding and tints the window. onViewCreated then wires clicks: root,
 * close and rate go to ActionClickListener codes 0, 1 and 2, and the stars go to the view model by
 * index. It also collects uiState and uiEvents into RenderAdapter and writes theme-dependent star
 * colours into the view model's state.
 */
package find.phone.location.whistle.view

import actions.ActionClickListener
import ui.actions.IndexedClickListener
import ui.actions.NoOpClickListener
import ui.actions.RenderAdapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import databinding.RatingFragmentBinding

import find.phone.location.whistle.R

import fragment.BaseFragment

import insets.InsetsListener
import androidx.core.view.ViewCompat

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import app.consent.ThemePreferences

import rating.RatingViewModel

class DialogRatingFragment: BaseFragment() {

    /**
     * Both fields must be set before onCreate, which reads themePreferences, and before viewModel
     * is first read, because the lazy delegate calls the factory producer at that point.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var themePreferences: ThemePreferences

    val viewModel: RatingViewModel by viewModels(
        factoryProducer = { viewModelFactory }
    )

    /**
     * Set in onCreateView; onViewCreated reaches the views only through it.
     */
    var binding: RatingFragmentBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, themePreferences.getThemePreference())
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val fragmentBinding = RatingFragmentBinding.inflate(inflater, container, false)
        binding = fragmentBinding
        // requireDialog throws if this fragment has no dialog, and the window itself may be null,
        // hence the safe call.
        val window = requireDialog().window
        (window)?.setBackgroundDrawableResource(R.color.half_black)
        return fragmentBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let{
            ViewCompat.setOnApplyWindowInsetsListener(it.root, InsetsListener())
        }
        binding?.let {
            it.root.setOnClickListener(ActionClickListener(this, 0))
            // No-op listeners make the dialog body clickable, so taps inside it are consumed
            // instead of falling through to the root's listener.
            it.window.setOnClickListener(NoOpClickListener())
            it.thanksLayout.setOnClickListener(NoOpClickListener())
            it.btnClose.setOnClickListener(ActionClickListener(this, 1))
            it.btnRate.setOnClickListener(ActionClickListener(this, 2))
            it.firstStar.setOnClickListener(IndexedClickListener(viewModel, 1))
            it.secondStar.setOnClickListener(IndexedClickListener(viewModel, 2))
            it.thirdStar.setOnClickListener(IndexedClickListener(viewModel, 3))
            it.fourthStar.setOnClickListener(IndexedClickListener(viewModel, 4))
            it.fifthStar.setOnClickListener(IndexedClickListener(viewModel, 0))
        }
        // Collection runs only while the fragment is at least STARTED and stops when the view's
        // lifecycle scope ends; state uses RenderAdapter tag 1 and events use tag 0.
        viewModel.uiState.flowWithLifecycle(lifecycle).onEach(RenderAdapter(this, 1)).launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.uiEvents.flowWithLifecycle(lifecycle).onEach(RenderAdapter(this, 0)).launchIn(viewLifecycleOwner.lifecycleScope)
        applyThemeStarColors()
    }

    private fun applyThemeStarColors() {
        viewModel.let {
            // Dark mode counts only when the chosen style is exactly R.style.DarkTheme; any other
            // style is treated as light.
            it.settings.darkTheme = it.themePreferences.getThemePreference() == R.style.DarkTheme
            it.mutableUiState.apply {
                val firstStarColor = (value).firstStarColor
                // Recolours all five stars for the current theme, retrying until the state update wins.
                if (firstStarColor != -0xFA3327) {
                    // Each pass copies the state with all five colours replaced and commits only
                    // if the state still equals the snapshot.
                    do {
                        val last = value
                        val next = value.copy(
                            firstStarColor = if (it.settings.darkTheme) -0xA87869 else -0x3A201C,
                            secondStarColor = if (it.settings.darkTheme) -0xA87869 else -0x3A201C,
                            thirdStarColor = if (it.settings.darkTheme) -0xA87869 else -0x3A201C,
                            fourthStarColor = if (it.settings.darkTheme) -0xA87869 else -0x3A201C,
                            fifthStarColor = if (it.settings.darkTheme) -0xA87869 else -0x3A201C)
                    } while (!compareAndSet(last, next)) }
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
