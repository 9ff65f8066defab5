/*
 * Hosts a page in a full-screen WebView and passes each event name its script posts, together with
 * the WebView, on to GbReportUtil.eventLog.
 */
package com.symeren.tesadkcln

import android.app.Activity
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.symeren.tesadkcln.util.GbReportUtil

/** Shows the page at the "gbfind" extra; the page logs events through jsBridge.postMessage(name). */
class GbLoadWebActivity : Activity() {

    private lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        // Added before loadUrl, since an interface reaches only pages loaded after it is added.
        webView.addJavascriptInterface(this, "jsBridge")
        setContentView(webView)
        // The !! throws when the extra is missing, so creation fails.
        webView.loadUrl(intent.getStringExtra("gbfind")!!)
    }

    @JavascriptInterface
    fun postMessage(name: String) {
        GbReportUtil.eventLog(this, name, webView)
    }
}
