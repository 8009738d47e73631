/*
 * ItemSource subtype wrapping one ContentData value, with data-class equality and copy.
 */
package app.intent

import app.startup.ContentData

data class ShowAds(val contentData: ContentData) : ItemSource()
