// Stand-in for Yandex Mobile Ads (not served here): data of an ad impression (none here).
package com.yandex.mobile.ads.common;

public interface ImpressionData {
}
