/*
 * Shows the items of one category, named by the navigation arguments, in a list, and turns taps on
 * them into sounds, inner lists or rewarded ads. A tap goes from ContentAdapter to
 * onCategorySelected, which may log it and then hands the item to chooseViewModel. The model's
 * answer comes back through its LiveData to renderData, which either submits a new item list or
 * passes the answer to onChooserEvent. The category is kept in a field so that a later
 * contentViewModel event, or any chooser event other than ShowAds, reloads the same list. Changes
 * from the activity-wide settings model only redraw the rows.
 */
package find.phone.location.whistle.view.content

import app.intent.SetHeaderBackButton
import app.args.ContentChooseFragmentArgs
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import ui.actions.BaseBindingFragment
import content.ContentAdapter
import presentation.ViewModelFactory
import find.phone.location.whistle.R
import find.phone.location.whistle.databinding.FragmentChooseMusicBinding
import app.intent.ItemSource
import app.intent.SettingsState
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.sound.PositionListMapping
import app.sound.ScreenNameMapping
import app.startup.ContentData
import app.content.ContentViewModel
import app.settings.SettingsViewModel
import app.settings.SoundViewModel
import app.intent.NavigateInnerList
import app.intent.PlaySound
import app.intent.PlaySoundByDevice
import app.intent.ShowAds
import app.intent.SuccessGenerateList
import app.intent.items
import sound.SoundPlayer
import app.billing.requestStoragePermission

/**
 * Silences the warning for the lambda parameter in onResume that reuses the property name
 * screenName.
 */
@Suppress("NAME_SHADOWING")
class ContentChooseFragment : BaseBindingFragment<FragmentChooseMusicBinding>() {

    /**
     * Turns an item's key into the id or category logged with each reported tap.
     */
    @Inject
    lateinit var positionListMapping: PositionListMapping

    /**
     * Translates the header name into the screen name set on analytics in onResume.
     */
    @Inject
    lateinit var screenNameMapping: ScreenNameMapping

    /**
     * Scoped to this fragment, so each opened category keeps its own list state, while the
     * settings model below is shared across the activity.
     */
    private val chooseViewModel: SoundViewModel by viewModels { viewModelFactory }

    private val settingsViewModel: SettingsViewModel by activityViewModels { viewModelFactory }

    /**
     * Header name from the arguments; it is null before onViewCreated and after onDestroyView, and
     * while null onResume leaves analytics and the header alone.
     */
    var screenName: String? = null
    private var isScreenLoaded = false

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentChooseMusicBinding {
        return FragmentChooseMusicBinding.inflate(inflater, container, false)
    }

    override fun onDestroyView() {
        screenName = null
        super.onDestroyView()
    }

    /**
     * Runs on every return to the screen, so the analytics screen name and the header's back
     * button follow whichever category list is in front.
     */
    override fun onResume() {
        super.onResume()
        screenName?.let { screenName ->
            analytics.screenName = screenNameMapping.getScreenName(screenName)
            billingViewModel.headerEvents.postGuarded(SetHeaderBackButton(screenName))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        screenName = ContentChooseFragmentArgs.fromBundle(requireArguments()).itemNameHeader
        val args = ContentChooseFragmentArgs.fromBundle(requireArguments())

        // LiveData delivers only once the view lifecycle is started, so the adapter set below is
        // in place before the first renderData.
        chooseViewModel.state.observe(viewLifecycleOwner, ::renderData)
        val category = args.contentName
        // Kept for onChooserEvent, which reloads this category after each handled answer.
        this.category = category
        chooseViewModel.loadList(category)

        // Each settings state that arrives redraws the rows through renderSettingsState.
        settingsViewModel.uiStateView
            .flowWithLifecycle(lifecycle)
            .onEach(::renderSettingsState)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Any contentViewModel event, whatever it carries, reloads this category.
        contentViewModel.eventFlow
            .flowWithLifecycle(lifecycle)
            .onEach { chooseViewModel.loadList(category) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        binding?.list?.apply {
            adapter = ContentAdapter { item -> onCategorySelected(this@ContentChooseFragment, item) }
            // With no item animator, rows redrawn on each reload or notifyDataSetChanged change in
            // place instead of animating.
            itemAnimator = null
        }
    }

    /**
     * Only a SuccessGenerateList reaches the adapter; every other state is an event for
     * onChooserEvent, whose reload then brings a fresh list back here.
     */
    private fun renderData(state: ItemSource) {
        if (state !is SuccessGenerateList) return onChooserEvent(state)
        (binding?.list?.adapter as? ContentAdapter)?.submitList(state.items)
    }

    /**
     * Empty until onViewCreated reads the category from the arguments; every reload uses whatever
     * it holds.
     */
    private var category = ""

    /**
     * The chooser's other answers: a locked row shows a rewarded ad (the unlock reloads the list),
     * a category opens its own list, a chosen sound plays. Then the list is reloaded: it marks the
     * choice, and the model's last answer is the list again, not the one-shot event that its
     * LiveData would hand to the view made on the way back (back from an inner list led into it).
     */
    private fun onChooserEvent(event: ItemSource) {
        when (event) {
            is ShowAds -> contentViewModel.selectContent(event.contentData)
            // The phone's music is listed once storage may be read (asked for on the first tap).
            is NavigateInnerList -> if (event.listName == "MUSIC_SOUND_ON_THE_DEVICE") {
                // The settings flag isShownAcceptStorage is passed to the helper; the first lambda
                // logs the tap with a running counter and the current screen, and the trailing one
                // opens the device list.
                requestStoragePermission(requireActivity(), settingsViewModel.uiStateView.value.isShownAcceptStorage, {
                    analytics.logEvent("btn_access_str", mapOf("count" to analytics.dataStore.incrementCount("COUNT_BTN_ACCESS_STR"), "screen_name" to analytics.screenName))
                }) { billingViewModel.openInnerList(event.listName, event.itemNameHeader) }
            } else {
                billingViewModel.openInnerList(event.listName, event.itemNameHeader)
            }
            is PlaySound -> soundController.playSound(event.soundName)
            is PlaySoundByDevice -> (soundController as SoundPlayer).playFromUri(event.soundName)
        }
        if (event !is ShowAds) chooseViewModel.loadList(category)
    }

    /**
     * The state itself is not read: any settings change makes the adapter rebind every row.
     */
    private fun renderSettingsState(state: SettingsState) {
        binding?.list?.adapter?.notifyDataSetChanged()
    }

    companion object {

        /**
         * Same steps as onCategorySelected, but the tap is reported under btn_main_category_sound
         * with its own counter and the mapped key under "id".
         */
        fun onSoundCategorySelected(fragment: ContentChooseFragment, item: ContentData) {
            val typedValue = TypedValue()
            // Without a context the attribute is not resolved and resourceId stays 0, so every
            // badged item counts as reportable in the check below.
            fragment.context?.theme?.apply {
                resolveAttribute(R.attr.icBlockAds, typedValue, true)
            }
            // Items showing the ad-block icon are not reported
            if (item.badge == null || item.badge != typedValue.resourceId) {
                val analytics = fragment.analytics
                val screen = analytics.screenName
                val position = fragment.positionListMapping.getSoundId(item.key)
                analytics.logEvent(
                    "btn_main_category_sound",
                    mapOf(
                        "count" to analytics.dataStore.incrementCount("COUNT_BTN_MAIN_CATEGORY_SOUND"),
                        "screen_name" to screen,
                        "id" to position
                    )
                )
            }
            // The item is dispatched whether or not the tap was logged; the model's answer returns
            // through chooseViewModel.state to renderData.
            fragment.chooseViewModel.dispatchContent(item)
        }

        /**
         * Click handler of the list's ContentAdapter: reports the tap with the mapped key as
         * "category", then hands the item to the chooser model.
         */
        fun onCategorySelected(fragment: ContentChooseFragment, item: ContentData) {
            val typedValue = TypedValue()
            fragment.context?.theme?.apply {
                resolveAttribute(R.attr.icBlockAds, typedValue, true)
            }

            // For example, an item whose badge equals the theme's icBlockAds resource is
            // dispatched without a log entry, while an item with no badge or another badge bumps
            // COUNT_BTN_MAIN_CATEGORY and is logged.
            if (item.badge == null || item.badge != typedValue.resourceId) {
                val analytics = fragment.analytics
                val screen = analytics.screenName
                val position = fragment.positionListMapping.getSoundId(item.key)
                analytics.logEvent(
                    "btn_main_category",
                    mapOf(
                        "count" to analytics.dataStore.incrementCount("COUNT_BTN_MAIN_CATEGORY"),
                        "screen_name" to screen,
                        "category" to position
                    )
                )
            }
            fragment.chooseViewModel.dispatchContent(item)
        }
    }

}
