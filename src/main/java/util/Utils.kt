/*
 * Standalone inline helpers with no shared state: lookups that turn a 1-based code into a name or
 * value, StringBuilder shortcuts that append pieces and mostly return the resulting text, and
 * getters that ignore most arguments and hand back a fixed parser converter or the environment's
 * logger.
 */
package util

import com.ironsource.f8_2
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.logger.IronLog
import com.ironsource.t_2
import com.yandex.div.internal.Assert
import com.yandex.div.internal.parser.ANY_TO_BOOLEAN
import com.yandex.div.internal.parser.NUMBER_TO_DOUBLE
import com.yandex.div.internal.parser.NUMBER_TO_INT
import com.yandex.div.internal.parser.STRING_TO_COLOR_INT
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.json.ParsingErrorLogger
import ea.j_2
import org.json.JSONObject
import java.util.HashMap

/**
 * Codes 1 to 8 map to names; anything else yields the four-letter string "null", not a null
 * reference or an exception.
 */
public inline fun dimensionName(i: Int): String {
  when (i) {
    1 ->
      return "UNKNOWN"
    2 ->
      return "HORIZONTAL_DIMENSION"
    3 ->
      return "VERTICAL_DIMENSION"
    4 ->
      return "LEFT"
    5 ->
      return "RIGHT"
    6 ->
      return "TOP"
    7 ->
      return "BOTTOM"
    8 ->
      return "BASELINE"
    else ->
      return "null"
  }
}

/**
 * Returns its argument unchanged for 1 to 4, so it works only as a range check that throws
 * NullPointerException outside that range.
 */
public inline fun parseSizeUnit(i: Int): Int {
  when (i) {
    1 ->
      return 1
    2 ->
      return 2
    3 ->
      return 3
    4 ->
      return 4
    else ->
      throw NullPointerException()
  }
}

/**
 * Shifts 1 to 5 down by one into a Long, so 3 gives 2L; other codes throw.
 */
public inline fun toLongValue(i: Int): Long {
  when (i) {
    1 ->
      return 0L
    2 ->
      return 1L
    3 ->
      return 2L
    4 ->
      return 3L
    5 ->
      return 4L
    else ->
      throw NullPointerException()
  }
}

public inline fun timingName(i: Int): String {
  when (i) {
    1 ->
      return "BASE"
    2 ->
      return "REALTIME"
    else ->
      throw NullPointerException()
  }
}

/**
 * Computes (x - start) * end + value; for x = 5, start = 2, end = 3, value = 1 the result is 10.
 */
public inline fun interpolate(x: Float, start: Float, end: Float, value: Float): Float {
  return (x - start) * end + value
}

/**
 * Only environment is read; the JSON object and both names have no effect on the result.
 */
public inline fun getErrorLogger(
  environment: ParsingEnvironment,
  environmentName: String,
  json: JSONObject,
  jsonName: String,
): ParsingErrorLogger {
  return environment.logger
}

/**
 * Same result as getErrorLogger, with the arguments in another order.
 */
public inline fun getErrorLoggerFromJson(
  json: JSONObject,
  jsonName: String,
  environment: ParsingEnvironment,
  environmentName: String,
): ParsingErrorLogger {
  return environment.logger
}

public inline fun concat(subDivLogId: String, logId: String, name: Char): String {
  return StringBuilder(subDivLogId).append(logId).append(name).toString()
}

public inline fun concatAll(subDivLogId: String, logId: String, name: String, extra: String, suffix: String): String {
  return StringBuilder(subDivLogId).append(logId).append(name).append(extra).append(suffix).toString()
}

/**
 * Mutates the caller's builder and returns all of its text, not just the new part: a builder
 * holding "x" given 5 and "y" returns "x5y" and keeps it.
 */
public inline fun appendIntAndGet(intList: StringBuilder, name: Int, e: String): String {
  intList.append(name)
  intList.append(e)
  return intList.toString()
}

public inline fun appendTwoAndGet(intList: StringBuilder, name: String, e: String): String {
  intList.append(name)
  intList.append(e)
  return intList.toString()
}

/**
 * The list is appended in its toString form, such as "[1, 2]".
 */
public inline fun appendListAndGet(intList: StringBuilder, name: List<*>, e: Char): String {
  intList.append(name)
  intList.append(e)
  return intList.toString()
}

public inline fun newBuilder(e: String): StringBuilder {
  val builder = StringBuilder()
  builder.append(e)
  return builder
}

public inline fun newBuilderWithLong(db: String, version: Long, e: String): StringBuilder {
  return StringBuilder(db).append(version).append(e)
}

public inline fun newBuilderWith(event: String, append: String): StringBuilder {
  val builder = StringBuilder()
  builder.append(event).append(append)
  return builder
}

/**
 * Returns the same shared converter on every call, whatever the arguments.
 */
public inline fun getAnyToBoolean(
  json: JSONObject,
  jsonName: String,
  environment: ParsingEnvironment,
  environmentName: String,
): Function1<*, *> {
  return ANY_TO_BOOLEAN
}

public inline fun putEntry(
  width: Int,
  height: Int,
  map: HashMap<t_2, f8_2>,
  key: t_2,
) {
  // HashMap.put replaces any earlier entry for the same key with a new f8_2 built from width and
  // height.
  map.put(key, f8_2(width, height))
}

// Any non-null value is not of the expected type, so it fails the cast.
public inline fun assertNull(state: j_2?) {
  if (state != null)
    throw ClassCastException()
}

/**
 * The failure message is msg1, info and msg2 joined with no separators.
 */
public inline fun fail(msg1: String, info: Long, msg2: String) {
  Assert.fail(StringBuilder(msg1).append(info).append(msg2).toString())
}

/**
 * The builder keeps the appended AdInfo text after logging, so reusing it repeats earlier output.
 */
public inline fun logInfo(sb: StringBuilder, iList: AdInfo, msgLog1: IronLog) {
  sb.append(iList)
  msgLog1.info(sb.toString())
}

/**
 * Pieces are joined with no separators: "a", "b", "1", "2" appends "ab12".
 */
public inline fun appendAll(sdk: StringBuilder, providerName: String, subProviderName: String, sdkVersion: String, adapterVersion: String) {
  sdk.append(providerName).append(subProviderName).append(sdkVersion).append(adapterVersion)
}

public inline fun getStringToColorInt(json: JSONObject, jsonName: String, environment: ParsingEnvironment, environmentName: String): Function1<*, *> {
  return STRING_TO_COLOR_INT
}

public inline fun getNumberToInt(
  json: JSONObject,
  jsonName: String,
  environment: ParsingEnvironment,
  environmentName: String,
): Function1<*, *> {
  return NUMBER_TO_INT
}

public inline fun getNumberToDouble(
  json: JSONObject,
  jsonName: String,
  environment: ParsingEnvironment,
  environmentName: String,
): Function1<*, *> {
  return NUMBER_TO_DOUBLE
}

/**
 * Codes 1 to 9 map to names; other codes throw NullPointerException, unlike statusName and
 * overflowName, which return "null".
 */
public inline fun gravityName(i: Int): String {
  when (i) {
    1 ->
      return "NONE"
    2 ->
      return "LEFT"
    3 ->
      return "TOP"
    4 ->
      return "RIGHT"
    5 ->
      return "BOTTOM"
    6 ->
      return "BASELINE"
    7 ->
      return "CENTER"
    8 ->
      return "CENTER_X"
    9 ->
      return "CENTER_Y"
    else ->
      throw NullPointerException()
  }
}

public inline fun statusName(i: Int): String {
  when (i) {
    1 ->
      return "IDLE"
    2 ->
      return "QUEUING"
    3 ->
      return "QUEUED"
    4 ->
      return "RUNNING"
    else ->
      return "null"
  }
}

public inline fun overflowName(i: Int): String {
  when (i) {
    1 ->
      return "SUSPEND"
    2 ->
      return "DROP_OLDEST"
    3 ->
      return "DROP_LATEST"
    else ->
      return "null"
  }
}
