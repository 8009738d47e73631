/*
 * Adapts a zzdf instance to the zzjz interface by passing every call, with its arguments
 * unchanged, to the same-named method on that instance and returning its result as is. The class
 * keeps no state beyond the wrapped reference, so any call-order or threading rules are those of
 * zzdf.
 */
package analytics.bridge;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzdf;
import com.google.android.gms.measurement.internal.zzil;
import com.google.android.gms.measurement.internal.zzim;
import com.google.android.gms.measurement.internal.zzjz;

import java.util.List;
import java.util.Map;

/**
 * Forwards every call to the wrapped {@code zzdf} instance.
 */
public final class MeasurementDelegate implements zzjz {
  /**
   * Public and final, so it is fixed at construction and can also be read directly from outside.
   */
  public final zzdf delegate;

  public MeasurementDelegate(zzdf delegate) {
    this.delegate = delegate;
  }

  @Override
  public final int zza(String str) {
    return delegate.zza(str);
  }

  @Override
  public final void zzb(String str) {
    delegate.zzb(str);
  }

  @Override
  public final void zzc(String str) {
    delegate.zzc(str);
  }

  @Override
  public final String zzf() {
    return delegate.zzf();
  }

  @Override
  public final String zzg() {
    return delegate.zzg();
  }

  @Override
  public final String zzh() {
    return delegate.zzh();
  }

  @Override
  public final String zzi() {
    return delegate.zzi();
  }

  /**
   * zza is overloaded by parameter list; this no-argument form returns a long, separate from
   * zza(String), which returns an int.
   */
  @Override
  public final long zza() {
    return delegate.zza();
  }

  /**
   * zzb and zza share the (String, String, Bundle) signature but are distinct interface methods,
   * and each forwards only to its own counterpart, so swapping the bodies would route calls to the
   * wrong delegate method.
   */
  @Override
  public final void zzb(String str, String str2, Bundle bundle) {
    delegate.zzb(str, str2, bundle);
  }

  @Override
  public final Object zza(int i) {
    return delegate.zza(i);
  }

  @Override
  public final void zzb(zzil zzil) {
    delegate.zzb(zzil);
  }

  @Override
  public final List zza(String str, String str2) {
    return delegate.zza(str, str2);
  }

  @Override
  public final Map zza(String str, String str2, boolean z) {
    return delegate.zza(str, str2, z);
  }

  @Override
  public final void zza(String str, String str2, Bundle bundle) {
    delegate.zza(str, str2, bundle);
  }

  @Override
  public final void zza(String str, String str2, Bundle bundle, long j) {
    delegate.zza(str, str2, bundle, j);
  }

  @Override
  public final void zza(zzil zzil) {
    delegate.zza(zzil);
  }

  @Override
  public final void zza(Bundle bundle) {
    delegate.zza(bundle);
  }

  @Override
  public final void zza(zzim zzim) {
    delegate.zza(zzim);
  }
}
