// Stand-in for Google Mobile Ads (not served here): initialisation status (no adapters here).
package com.google.android.gms.ads.initialization;

/**
 * This has no getAdapterStatusMap, unlike the real interface.
 */
public interface InitializationStatus {
}
