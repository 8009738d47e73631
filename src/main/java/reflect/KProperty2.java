package reflect;

import kotlin.jvm.functions.Function2;

/**
 * Joins KProperty with Function2, and declares nothing further.
 */
public interface KProperty2 extends KProperty, Function2 {
}
