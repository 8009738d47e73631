/*
 * Builds AppSettings from a settings JSON object, filling absent keys with defaults and deriving
 * an absolute expiry time; its companion turns a Bundle holding two required, non-null strings
 * into ContentArgs.
 */
package app.settings

import android.os.Bundle
import app.content.ContentArgs
import app.session.SessionConfig
import app.settings.AppSettings
import app.settings.FeatureFlags
import app.settings.SettingsParser
import org.json.JSONException
import org.json.JSONObject

public class SettingsJsonParser : SettingsParser {

    @Throws(JSONException::class)
    public override fun parseSettings(
        timeProvider: SettingsJsonParser,
        json: JSONObject
    ): AppSettings {
        json.optInt("settings_version", 0)

        // cache_duration is in seconds and only feeds the fallback expiry below; it defaults to
        // 3600 when absent.
        val expirationTimestamp2 = json.optInt("cache_duration", 3600)
        val onDemand = json.optDouble("on_demand_upload_rate_per_minute", 10.0)
        val onDemandBackoffBase = json.optDouble("on_demand_backoff_base", 1.2)
        val onDemandBackoffStep = json.optInt("on_demand_backoff_step_duration_seconds", 60)

        // Without a session object an empty JSONObject is read, so max_custom_exception_events
        // falls back to the same default of 8.
        val session = if (json.has("session")) {
            val sessionJson = json.getJSONObject("session")
            SessionConfig(
                sessionJson.optInt("max_custom_exception_events", 8)
            )
        } else {
            SessionConfig(
                JSONObject().optInt("max_custom_exception_events", 8)
            )
        }

        // Unlike session, features is required: getJSONObject throws JSONException when it is
        // missing or not an object, and the @Throws declaration passes that on.
        val featuresJson = json.getJSONObject("features")
        val features = FeatureFlags(
            featuresJson.optBoolean("collect_reports", true),
            featuresJson.optBoolean("collect_anrs", false),
            featuresJson.optBoolean("collect_build_ids", false)
        )

        // An explicit expires_at is taken as-is; otherwise expiry is now plus cache_duration in
        // milliseconds, e.g. 3600 seconds gives 3,600,000 ms, one hour ahead.
        val expirationTimestamp3 = if (json.has("expires_at")) {
            json.optLong("expires_at")
        } else {
            val cacheTime = expirationTimestamp2.toLong() * 1000L
            cacheTime + System.currentTimeMillis()
        }

        return AppSettings(
            expiresAtMillis = expirationTimestamp3,
            session = session,
            features = features,
            onDemandUploadRatePerMinute = onDemand,
            onDemandBackoffBase = onDemandBackoffBase,
            onDemandBackoffStepDurationSeconds = onDemandBackoffStep
        )
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): ContentArgs {
            bundle.setClassLoader(ContentArgs::class.java.classLoader)
            // Each argument must be present and hold a non-null string; either failure throws
            // IllegalArgumentException, with contentName checked before itemNameHeader.
            if (!bundle.containsKey("contentName")) {
                throw IllegalArgumentException("Required argument \"contentName\" is missing and does not have an android:defaultValue")
            }
            val contentName = bundle.getString("contentName")
                ?: throw IllegalArgumentException("Argument \"contentName\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("itemNameHeader")) {
                throw IllegalArgumentException("Required argument \"itemNameHeader\" is missing and does not have an android:defaultValue")
            }
            val itemNameHeader = bundle.getString("itemNameHeader")
                ?: throw IllegalArgumentException("Argument \"itemNameHeader\" is marked as non-null but was passed a null value.")
            return ContentArgs(contentName, itemNameHeader)
        }
    }
}
