// Stand-in for Google Mobile Ads (not served here): the value of a paid ad event.
package com.google.android.gms.ads;

/**
 * This carries no currency code or precision, unlike the real class.
 */
public final class AdValue {
    private final long valueMicros;

    public AdValue(long valueMicros) {
        this.valueMicros = valueMicros;
    }

    public long getValueMicros() {
        return valueMicros;
    }
}
