/*
 * Maps an int code fixed at construction onto one static div2 check, so one class serves as both a
 * ValueValidator and a ListValidator. Codes 0 and 1 go to DivScaleTransition, 2 to 11 go to
 * DivScaleTransitionTemplate, and 12 upward go to DivSelect. Each code from 0 to 27 appears in
 * exactly one of the two switches, so the code also decides which isValid overload applies.
 */
package app.validators;

import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivScaleTransition;
import com.yandex.div2.DivScaleTransitionTemplate;
import com.yandex.div2.DivSelect;

import java.util.List;

public final class SelectScaleValidator implements ValueValidator, ListValidator {
    // Selects which div2 validator this instance delegates to
    public final int type;

    /**
     * The code is final, so an instance forwards to the same check for its whole life.
     */
    public SelectScaleValidator(int i) {
        this.type = i;
    }

    /**
     * obj is cast to the boxed type that the code's check takes, for example Long for 0 and String
     * for 14. The check's result is returned unchanged, and a mismatched type throws
     * ClassCastException.
     */
    @Override // com.yandex.div.internal.parser.ValueValidator
    public final boolean isValid(Object obj) {
        switch (this.type) {
            case 0:
                return DivScaleTransition.h((Long) obj);
            case 1:
                return DivScaleTransition.b((Long) obj);
            case 2:
                return DivScaleTransitionTemplate.h((Long) obj);
            case 3:
                return DivScaleTransitionTemplate.a((Long) obj);
            case 4:
                return DivScaleTransitionTemplate.g((Double) obj);
            case 5:
                return DivScaleTransitionTemplate.e((Double) obj);
            case 6:
                return DivScaleTransitionTemplate.b((Double) obj);
            case 7:
                return DivScaleTransitionTemplate.c((Double) obj);
            case 8:
                return DivScaleTransitionTemplate.i((Double) obj);
            case 9:
                return DivScaleTransitionTemplate.j((Double) obj);
            case 10:
                return DivScaleTransitionTemplate.d((Long) obj);
            case 11:
                return DivScaleTransitionTemplate.f((Long) obj);
            case 12:
                return DivSelect.u((Double) obj);
            case 13:
                return DivSelect.f((Long) obj);
            case 14:
                return DivSelect.a((String) obj);
            case 15:
                return DivSelect.y((String) obj);
            case 16:
                return DivSelect.h((String) obj);
            case 17:
                return DivSelect.x((String) obj);
            case 18:
                return DivSelect.q((Long) obj);
            case 19:
                return DivSelect.j((Long) obj);
            case 21:
                return DivSelect.o((Long) obj);
            case 22:
                return DivSelect.c((Long) obj);
            case 23:
                return DivSelect.z((Double) obj);
            case 27:
                return DivSelect.n((String) obj);
            // The default branch serves list codes 20 and 24 to 26 and anything above 27, and it
            // casts to String.
            default:
                return DivSelect.b((String) obj);
        }
    }

    /**
     * Only 20 and 24 to 26 are list codes here. The default branch serves every other code,
     * including value codes if this overload is called with one.
     */
    @Override // com.yandex.div.internal.parser.ListValidator
    public final boolean isValid(List list) {
        switch (this.type) {
            case 20:
                return DivSelect.t(list);
            case 24:
                return DivSelect.v(list);
            case 25:
                return DivSelect.m(list);
            case 26:
                return DivSelect.l(list);
            default:
                return DivSelect.w(list);
        }
    }
}
