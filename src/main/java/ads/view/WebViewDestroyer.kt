/*
 * A Runnable that tears down a WebView: it stops loading, passes the view to a_2.s on Android Q
 * and later, blanks the content, destroys the view and swallows any Throwable.
 */
package ads.view

import android.os.Build
import android.webkit.WebView

class WebViewDestroyer(private val webView: WebView): Runnable {
    override fun run() {
        try {
            webView.stopLoading()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                com.google.android.gms.common.stats.a_2.s(webView)
            }
            webView.loadData("", null, null)
            webView.destroy()
        } catch (e: Throwable) {
            // teardown errors are ignored
        }
    }
}
