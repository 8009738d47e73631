/*
 * Keeps a mutable static p2_2 slot and an EMPTY instance built from nulls.
 */
package coroutine.support;

import androidx.appcompat.widget.p2_2;

public abstract class MenuHolder {

    public static p2_2 current;

    public static final p2_2 EMPTY = new p2_2(null, null, null);
}
