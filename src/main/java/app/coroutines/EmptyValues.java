/*
 * Shared constants: a zero-length Continuation array and an a_2 instance labelled "NULL".
 */
package app.coroutines;

import app.context.Continuation;

import com.android.billingclient.api.a_2;

public abstract class EmptyValues {
    public static final Continuation[] EMPTY;
    public static final a_2 NULL_RESULT;

    static {
        // One empty array can be shared, because a zero-length array cannot be changed.
        EMPTY = new Continuation[0];
        NULL_RESULT = new a_2("NULL");
    }

}
