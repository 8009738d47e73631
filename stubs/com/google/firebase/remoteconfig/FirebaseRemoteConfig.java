// Stand-in for Firebase Remote Config (not served here): no server; the values served are the defaults the app sets,
// or the server's values only a test's own call sets (setServerValuesForTesting).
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
        this.settings = settings;
        return new CompletedTask<>(null);
    }

    /** Replaces the defaults. */
    public Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        this.defaults = new HashMap<>(defaults);
        return new CompletedTask<>(null);
    }

    /** There is no server: the defaults are the active values, and the task succeeds with true. */
    public Task<Boolean> fetchAndActivate() {
        return new CompletedTask<>(true);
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

    /** A task that has already succeeded with its result. */
    private static final class CompletedTask<T> extends Task<T> {
        private final T result;

        CompletedTask(T result) {
            this.result = result;
        }

        @Override
        public boolean isSuccessful() {
            return true;
        }

        @Override
        public T getResult() {
            return result;
        }

        @Override
        public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
            return this;
        }
    }
}
