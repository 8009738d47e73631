/*
 * Offers extension hooks for binding a view and resolving a div, both of which ignore every
 * argument, including a null handler.
 */
package app.divkit

import android.view.View
import com.yandex.div.core.extension.DivExtensionHandler
import com.yandex.div.core.view2.Div2View
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div2.DivBase

object DivExtensions {
    // Default implementation does nothing.
    fun bindView(handler: DivExtensionHandler?, divView: Div2View, view: View, div: DivBase) {
    }

    // Default implementation does nothing.
    fun resolveDiv(handler: DivExtensionHandler?, div: DivBase, expressionResolver: ExpressionResolver) {
    }
}
