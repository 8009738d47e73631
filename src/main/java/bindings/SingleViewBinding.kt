package bindings

import android.view.View
import viewbinding.LayoutBinding

/** A layout with one bound view (content), e.g. fragment_information's text_info; kind tells layouts apart. */
class SingleViewBinding(
    override val root: View,
    val content: View,
    val kind: Int,
) : LayoutBinding
