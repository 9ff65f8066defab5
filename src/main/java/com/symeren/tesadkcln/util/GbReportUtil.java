/*
 * Logs a named event through the AppsFlyer SDK and reports the outcome to the page in a WebView by
 * calling its afMessage JavaScript function. The success and error callbacks both build a message,
 * pass it through escapeJs, and post the call onto the view.
 */
package com.symeren.tesadkcln.util;

import android.content.Context;
import android.util.Log;
import android.webkit.WebView;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.attribution.AppsFlyerRequestListener;

public class GbReportUtil {
    public static void eventLog(Context context, String eventName, WebView view) {
        // The event is sent with the application context and a null value map, so only its name is
        // recorded.
        AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(), eventName, null, new AppsFlyerRequestListener() {
            @Override
            public void onSuccess() {
                Log.e("postMessage2", eventName + ",");
                // The WebView must be driven from its own UI thread, so the loadUrl call is queued
                // there through post rather than run inside the SDK callback.
                view.post(() -> {
                    String js = String.format("javascript:afMessage('%s')", escapeJs("event name : " + eventName));
                    Log.e("js", js);
                    view.loadUrl(js);
                });
            }

            @Override
            public void onError(int code, String error) {
                Log.e("onError", eventName + "," + error);
                view.post(() -> {
                    String js = String.format("javascript:afMessage('%s')", escapeJs("event name : " + eventName + ", error msg:" + error));
                    Log.e("js", js);
                    view.loadUrl(js);
                });
            }
        });
    }

    // Keeps the text inside the single-quoted JS string literal
    private static String escapeJs(String text) {
        // Backslashes are doubled first so the backslashes added for quotes are not doubled again;
        // for example, it's becomes it\'s.
        return text.replace("\\", "\\\\").replace("'", "\\'");
    }
}
