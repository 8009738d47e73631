package errors;

import aa.c_2;

import com.yandex.div.core.Disposable;
import com.yandex.div.core.view2.errors.ErrorCollector;
import com.yandex.div.core.view2.errors.ErrorModel;

import la.l_2;
import la.p_2;

/**
 * Disposable that, on close, hands the callback back to its target; kind selects which target type
 * the casts expect.
 */
public final class ErrorDisposable implements Disposable {
    public final int kind;
    public final Object target;
    public final c_2 callback;

    public ErrorDisposable(Object target, c_2 callback, int kind) {
        this.kind = kind;
        this.target = target;
        this.callback = callback;
    }

    @Override // com.yandex.div.core.Disposable
    public final void close() {
        int kind = this.kind;
        c_2 callback = this.callback;
        Object target = this.target;
        // kind 0 targets an ErrorCollector, any other value an ErrorModel
        switch (kind) {
            case 0:
                ErrorCollector.a((ErrorCollector) target, (p_2) callback);
                return;
            default:
                ErrorModel.a((ErrorModel) target, (l_2) callback);
                return;
        }
    }
}
