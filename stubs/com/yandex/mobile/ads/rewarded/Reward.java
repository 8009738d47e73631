// Stand-in for Yandex Mobile Ads (not served here): the reward of a rewarded ad.
package com.yandex.mobile.ads.rewarded;

public interface Reward {
}
