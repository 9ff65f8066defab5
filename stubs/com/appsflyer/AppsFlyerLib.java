// Stand-in for the AppsFlyer SDK (an ad attribution service, not rebuilt): sends nothing; an event with a
// name succeeds, an empty name fails.
package com.appsflyer;

import android.content.Context;

import com.appsflyer.attribution.AppsFlyerRequestListener;

import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    /**
     * This stub answers before returning; the real SDK answers only after its request completes.
     */
    public void logEvent(Context context, String eventName, Map<String, Object> eventValues, AppsFlyerRequestListener listener) {
        if (eventName == null || eventName.isEmpty()) {
            listener.onError(10, "event name is empty");
        } else {
            listener.onSuccess();
        }
    }
}
