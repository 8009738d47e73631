/*
 * Reflective callable: call it positionally or with a parameter map, and query its parameters,
 * types, visibility and modifiers.
 */
package reflect;

import java.util.List;
import java.util.Map;

public interface KCallable extends KAnnotatedElement {
    Object call(Object... args);

    Object callBy(Map args);

    List getParameters();

    KType getReturnType();

    List getTypeParameters();

    KVisibility getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isOpen();
}
