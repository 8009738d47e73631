// Stand-in for Firebase Remote Config (not served here): no server, so a fetch fails and the values served are the
// defaults the app sets; only a test's own call (setServerValuesForTesting) puts up a server, whose values a fetch gets.
package com.google.firebase.remoteconfig;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private volatile Map<String, Object> defaults = Map.of();
    private volatile FirebaseRemoteConfigSettings settings;
    private static final Map<String, Object> serverValuesForTesting = new ConcurrentHashMap<>();

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        // Never read, so the minimum fetch interval throttles nothing, unlike Firebase.
        this.settings = settings;
        return new CompletedTask<>(true, null);
    }

    /** Replaces the defaults. */
    public Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        this.defaults = new HashMap<>(defaults);
        return new CompletedTask<>(true, null);
    }

    /** Succeeds with true when a test has put up a server; with no server the fetch fails and the defaults stay. */
    public Task<Boolean> fetchAndActivate() {
        return new CompletedTask<>(!serverValuesForTesting.isEmpty(), true);
    }

    /** Test hook: the values the server holds, served over the defaults; an empty map clears them. */
    public static void setServerValuesForTesting(Map<String, Object> values) {
        serverValuesForTesting.clear();
        serverValuesForTesting.putAll(values);
    }

    /** The server's value or else the default's, as a string; "" when the key has neither. */
    public String getString(String key) {
        Object value = serverValuesForTesting.getOrDefault(key, defaults.get(key));
        return value == null ? "" : String.valueOf(value);
    }

    /** A task that has already ended, successfully with its result or not. */
    private static final class CompletedTask<T> extends Task<T> {
        private final boolean successful;
        private final T result;

        CompletedTask(boolean successful, T result) {
            this.successful = successful;
            this.result = result;
        }

        @Override
        public boolean isSuccessful() {
            return successful;
        }

        @Override
        public T getResult() {
            // Returns the result even when the task failed, unlike Play services, whose getResult
            // then throws.
            return result;
        }

        @Override
        public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
            return this;
        }
    }
}
