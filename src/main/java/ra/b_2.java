package ra;

import java.util.List;
import java.util.Map;

/**
 * call takes positional arguments, and callBy takes a map of arguments.
 */
public interface b_2 extends a_2 {
    Object call(Object... args);

    Object callBy(Map args);

    List getParameters();

    k_2 getReturnType();

    List getTypeParameters();

    o_2 getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isOpen();
}
