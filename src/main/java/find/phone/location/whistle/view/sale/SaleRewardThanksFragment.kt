/*
 * Shows a frameless thank-you dialog that closes on its Continue button. Its theme is read
 * straight from the app's shared preferences, and any stored value other than the light or dark
 * style is replaced by the light one before the style is set. Each dismissal increments
 * MainViewModel.dismissCount.
 */
package find.phone.location.whistle.view.sale

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import find.phone.location.whistle.R
import find.phone.location.whistle.databinding.FragmentSaleRewardThanksBinding
import app.settings.MainViewModel

@Suppress("NAME_SHADOWING")
class SaleRewardThanksFragment : DialogFragment() {

    private var binding: FragmentSaleRewardThanksBinding? = null

    @SuppressLint("CommitPrefEdits")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = requireContext()
        // The preferences file is named by the app_name string, and the theme is stored under the
        // key THEME_PREFERENCES.
        val sharedLight =
            context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE)
        var lightDarkMode = R.style.LightTheme
        // A missing key reads as LightTheme, so a first run takes the else branch and keeps the
        // light theme without writing anything.
        val savedTheme = sharedLight.getInt("THEME_PREFERENCES", R.style.LightTheme)
        // Fall back to the light theme when the stored value is not a known theme
        if (savedTheme != R.style.LightTheme && savedTheme != R.style.DarkTheme) {
            // For example, a stored id that is neither style is overwritten with LightTheme; apply
            // writes in the background, and this dialog already uses the light style from the
            // variable.
            sharedLight.edit().putInt("THEME_PREFERENCES", R.style.LightTheme).apply()
        } else {
            lightDarkMode = savedTheme
        }
        // The style has to be set in onCreate, before the dialog is built.
        setStyle(STYLE_NO_FRAME, lightDarkMode)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = FragmentSaleRewardThanksBinding.inflate(inflater, container, false)
        this.binding = binding
        // Return the DialogFragment's view
        return binding.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Counted together with SaleRewardFragment's dismissals.
        MainViewModel.dismissCount++
        super.onDismiss(dialog)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Puts the ripple_accent color on the dialog window behind the layout.
        requireDialog().window?.setBackgroundDrawableResource(R.color.ripple_accent)
        binding?.btnContinue?.setOnClickListener {
            dismiss()
        }
    }
}
