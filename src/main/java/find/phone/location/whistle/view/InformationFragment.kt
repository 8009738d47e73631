/*
 * Dialog that shows msg_low_volume in a single text view and closes on any tap on its root.
 * onCreate picks the dialog theme from shared preferences before any view exists. onCreateView
 * builds a SingleViewBinding, onViewCreated fills it, and onDestroyView drops it.
 */
package find.phone.location.whistle.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import find.phone.location.whistle.R
import bindings.SingleViewBinding
import views.ViewLookup

class InformationFragment : DialogFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    var binding: SingleViewBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val context = requireContext()
        val pref = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE)
        // Only LightTheme and DarkTheme are accepted; any other stored int is overwritten with
        // LightTheme, and LightTheme is used. A missing key also yields LightTheme, without any
        // write.
        val wantedTheme = when (val savedTheme = pref.getInt("THEME_PREFERENCES", R.style.LightTheme)) {
            R.style.LightTheme, R.style.DarkTheme -> {
                savedTheme
            }

            else -> {
                pref.edit().putInt("THEME_PREFERENCES", R.style.LightTheme).apply()
                R.style.LightTheme
            }
        }
        // setStyle has to run before the dialog is created, which onCreate guarantees;
        // STYLE_NO_FRAME drops the default dialog frame.
        setStyle(STYLE_NO_FRAME, wantedTheme)


    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_information, container, false)
        val textInfo =
            ViewLookup.findChildViewById(R.id.text_info, root) as AppCompatTextView?
                ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.text_info)}")

        val layout = root as ConstraintLayout
        binding = SingleViewBinding(layout, textInfo, 0)
        return layout
    }

    override fun onDestroyView() {
        // Cleared before super so the binding does not keep the destroyed view tree reachable.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireDialog throws when no dialog exists, for example when this fragment is shown
        // embedded instead of as a dialog.
        requireDialog().window?.setBackgroundDrawableResource(R.color.ripple_accent)
        (binding?.content as AppCompatTextView?)?.text = getString(R.string.msg_low_volume)
        // Tapping anywhere on the root dismisses the dialog.
        binding?.root?.setOnClickListener { dismiss() }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
