/*
 * Shows the tutorial page with the phone icon and listens for a local whistle broadcast only while
 * the page is resumed. createBinding inflates the layout and throws at once if the icon view is
 * absent. onResume registers the receiver for the tutor_whistle action and onPause unregisters it,
 * so every registration is paired with a removal.
 */
package app.pager

import android.content.IntentFilter
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import databinding.PhoneIconTutorialBinding
import find.phone.location.whistle.R
import ui.actions.BaseBindingFragment
import viewbinding.LayoutBinding
import views.ViewLookup

class PhoneIconTutorialFragment : BaseBindingFragment<PhoneIconTutorialBinding>() {
    /**
     * Built once per fragment, so the object registered in onResume is the same one unregistered
     * in onPause.
     */
    val receiver = TutorialWhistleReceiver(this)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LayoutBinding {
        val view = inflater.inflate(R.layout.fragment_tutorial_main_page2, container, false)
        val iconPhone = ViewLookup.findChildViewById(R.id.icon_phone, view) as ImageView?
        iconPhone?.let { return PhoneIconTutorialBinding(view as ConstraintLayout, iconPhone) }
        // Reached only when the icon lookup returns null; the message names the missing resource.
        throw NullPointerException("Missing required view with ID: ".concat(view.resources.getResourceName(R.id.icon_phone)))
    }

    override fun onPause() {
        super.onPause()

        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver)
    }

    override fun onResume() {
        super.onResume()

        // Only broadcasts whose action equals this exact string reach the receiver, so senders
        // must use the same text.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(receiver, IntentFilter().also { it.addAction("ru.appache.findphonebywhistle.tutor_whistle") })
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
