package reflect;

/**
 * Joins KProperty1 and KProperty, and adds no members of its own.
 */
public interface KMutableProperty1 extends KProperty1, KProperty {
}
