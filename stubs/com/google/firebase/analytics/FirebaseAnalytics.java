// Stand-in for Firebase Analytics (not served here): records each event and user property in memory and logs it with Log.d.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();
    private static final List<LoggedEvent> events = new ArrayList<>();
    private static final Map<String, String> userProperties = new LinkedHashMap<>();

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        Objects.requireNonNull(context, "context");
        return INSTANCE;
    }

    public void logEvent(String name, Bundle params) {
        Bundle copy = params == null ? null : new Bundle(params);
        synchronized (events) {
            events.add(new LoggedEvent(name, copy));
        }
        Log.d(TAG, "logEvent " + name + " " + copy);
    }

    public void setUserProperty(String name, String value) {
        synchronized (userProperties) {
            // A null value stays as an entry, unlike Firebase, where null removes the user
            // property.
            userProperties.put(name, value);
        }
        Log.d(TAG, "setUserProperty " + name + "=" + value);
    }

    /** Test hook: the events logged so far, oldest first. */
    public static List<LoggedEvent> getLoggedEventsForTesting() {
        synchronized (events) {
            return List.copyOf(events);
        }
    }

    /** Test hook: the user properties set so far. */
    public static Map<String, String> getUserPropertiesForTesting() {
        synchronized (userProperties) {
            return new LinkedHashMap<>(userProperties);
        }
    }

    /** Test hook: forgets all recorded events and user properties. */
    public static void resetForTesting() {
        synchronized (events) {
            events.clear();
        }
        synchronized (userProperties) {
            userProperties.clear();
        }
    }

    /** One logEvent call: the event name and a copy of its parameters (null if none). */
    public static final class LoggedEvent {
        private final String name;
        private final Bundle params;

        LoggedEvent(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }

        public String getName() {
            return name;
        }

        public Bundle getParams() {
            return params;
        }

        @Override
        public String toString() {
            return name + " " + params;
        }
    }
}
