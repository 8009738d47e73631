/*
 * A Disposable that, on close, calls one of two static a methods, choosing by kind. Kind 0 passes
 * the target and callback to ErrorCollector.a, and any other kind passes them to ErrorModel.a.
 */
package errors;

import kotlin.Function;

import com.yandex.div.core.Disposable;
import com.yandex.div.core.view2.errors.ErrorCollector;
import com.yandex.div.core.view2.errors.ErrorModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ErrorDisposable implements Disposable {
    /**
     * Selects the branch in close: 0 means ErrorCollector with a Function2, any other value means
     * ErrorModel with a Function1.
     */
    public final int kind;
    public final Object target;
    public final Function callback;

    /**
     * The caller must pair kind with matching types, for example kind 1 with an ErrorModel target
     * and a Function1 callback; a mismatch causes a ClassCastException in close.
     */
    public ErrorDisposable(Object target, Function callback, int kind) {
        this.kind = kind;
        this.target = target;
        this.callback = callback;
    }

    @Override // com.yandex.div.core.Disposable
    public final void close() {
        int kind = this.kind;
        Function callback = this.callback;
        Object target = this.target;
        // kind 0 targets an ErrorCollector, any other value an ErrorModel
        switch (kind) {
            case 0:
                ErrorCollector.a((ErrorCollector) target, (Function2) callback);
                return;
            default:
                ErrorModel.a((ErrorModel) target, (Function1) callback);
                return;
        }
    }
}
