package ui.actions

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.analytics.Analytics
import app.content.BillingViewModel
import app.content.ContentViewModel
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection
import sound.SoundController
import viewbinding.LayoutBinding

/**
 * Base of the app's screens: injected on attach (the injector sets the fields below), it
 * inflates the screen's binding for its view and drops it with the view. The activity's
 * navigation, header and ads view models are shared by all screens.
 */
abstract class BaseBindingFragment<VB : LayoutBinding> : Fragment(), HasAndroidInjector {

    lateinit var component: DispatchingAndroidInjector<Any>
    lateinit var analytics: Analytics
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var soundController: SoundController

    @JvmField
    var binding: VB? = null

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LayoutBinding

    /**
     * Activity-scoped: every screen gets the same instance, built by the injected factory.
     */
    val billingViewModel: BillingViewModel by activityViewModels { viewModelFactory }
    val contentViewModel: ContentViewModel by activityViewModels { viewModelFactory }

    /** Back to the previous screen. */
    fun navigateBack(): Any? = findNavController().navigateUp()

    override fun androidInjector(): AndroidInjector<Any> = component

    /**
     * Makes by viewModels() in subclasses use the injected factory. Reading it before onAttach
     * throws UninitializedPropertyAccessException.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() = viewModelFactory

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the fields are set before restored child
        // fragments or state ask for them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val created = createBinding(inflater, container)
        // Unchecked cast: because of erasure, a binding that is not a VB fails with
        // ClassCastException later, where binding is used as VB.
        binding = created as VB
        return created.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the binding does not outlive its view. Code that runs later must
        // expect null.
        binding = null
    }
}
