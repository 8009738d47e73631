/*
 * A RelativeLayout that holds one ImageView sized to match its bounds and centered in it, built by
 * every constructor through initView. Callers reach the image through mainImage, and destroy
 * clears the drawable and detaches the view, after which mainImage still returns it but it is no
 * longer shown.
 */
package ads.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

class AdImageLayout : RelativeLayout {
    private lateinit var imageView: ImageView

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private fun initView(context: Context) {
        imageView = ImageView(context)

        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        params.addRule(CENTER_IN_PARENT)
        imageView.layoutParams = params
        // With adjustViewBounds on, the image view may resize itself to keep the drawable's aspect
        // ratio.
        imageView.adjustViewBounds = true

        addView(imageView)
        requestLayout()
    }

    internal val mainImage: ImageView
        get() = imageView

    fun destroy() {
        imageView.setImageDrawable(null)
        if(imageView.parent != null){
            (imageView.parent as ViewGroup).removeView(imageView)
        }
    }
}
