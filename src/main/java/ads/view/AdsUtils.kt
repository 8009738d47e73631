/*
 * Declares AdsUtils, a singleton object with no members.
 */
package ads.view

object AdsUtils
