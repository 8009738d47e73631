/*
 * A property read from one receiver through get, also usable as a Function1.
 */
package reflect;

public interface KProperty1 extends KProperty, kotlin.jvm.functions.Function1 {
    void c();

    Object get(Object obj);
}
