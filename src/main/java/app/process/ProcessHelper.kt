/*
 * Turns the running processes that share this app's uid into process records and marks as current
 * the one named like the app's own process. It also gates log calls on a priority check under one
 * fixed tag. createProcessRecord builds a record by hand that is never current.
 */
package app.process

import android.app.ActivityManager
import android.content.Context
import android.util.Log
import app.builder.ProcessRecordBuilder
import app.model.ProcessRecord

internal object ProcessHelper {
  /** Get application processes which have the same uid as this process. */
  internal fun getSameUidProcesses(context: Context): List<ProcessRecord> {
    // Despite its name, this holds the app's uid, which the filter below compares against.
    val localPackageManager = context.applicationInfo.uid
    val packageName = context.applicationInfo.processName
    val manager = context
      .getSystemService(Context.ACTIVITY_SERVICE)
      .let { return@let if (it is ActivityManager) it else null }
    val runningApps = manager?.runningAppProcesses ?: emptyList()

    return runningApps
      .filterNotNull()
      .filter { it.uid == localPackageManager }
      .map { applicationProcess ->
        ProcessRecordBuilder().apply {
          setProcessName(applicationProcess.processName)
          setPid(applicationProcess.pid)
          setImportance(applicationProcess.importance)
          setCurrent(applicationProcess.processName == packageName)
        }.build()
      }
  }

  internal fun isLoggable(priority: Int): Boolean {
    // WARN (5) passes because INFO is 4; DEBUG (3) or VERBOSE (2) logs only if the tag is enabled
    // for that level.
    return Log.INFO <= priority || Log.isLoggable("FirebaseCrashlytics", priority)
  }

  internal fun logDebug(message: String) {
    if (isLoggable(Log.DEBUG)) Log.d("FirebaseCrashlytics", message, null)
  }

  internal fun logWarning(message: String, throwable: Exception?) {
    if (isLoggable(Log.WARN)) Log.w("FirebaseCrashlytics", message, throwable)
  }

  internal fun logVerbose(message: String) {
    if (isLoggable(Log.VERBOSE)) Log.v("FirebaseCrashlytics", message, null)
  }

  internal fun createProcessRecord(
    processName: String,
    pid: Int = 0,
    importance: Int = 0
  ): ProcessRecord {
    return ProcessRecordBuilder().apply {
      setProcessName(processName)
      setPid(pid)
      setImportance(importance)
      setCurrent(false)
    }.build()
  }
}
