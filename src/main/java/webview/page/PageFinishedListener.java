package webview.page;

import android.webkit.WebView;

/**
 * Callback to notify when a page finished loading inside a WebView.
 */
public interface PageFinishedListener {
    /**
     * Receives the WebView whose page has finished loading.
     */
    void onPageFinished(WebView webView);
}
