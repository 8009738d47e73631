/*
 * Forwards a div2 parser validation to one static check chosen by the int code given at
 * construction. Codes 0 to 11 use DivSelectTemplate and codes 12 upward use DivSeparator. Each
 * code from 0 to 27 appears in exactly one switch, so a code serves either single values or lists.
 * The one class implements both interfaces, so a single type can stand for each of these checks.
 */
package app.validators;

import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivSelectTemplate;
import com.yandex.div2.DivSeparator;

import java.util.List;

public final class SeparatorValidator implements ListValidator, ValueValidator {
    // Selects which div2 validator this instance delegates to
    public final int type;

    /**
     * The code is stored without a check, and codes above 27 reach the default of either overload.
     */
    public SeparatorValidator(int i) {
        this.type = i;
    }

    /**
     * The value codes are 1, 2, 6, 7, 13, 15, 16, 21, 22, 24 and 25. Long suits 6, 7, 15, 16, 24
     * and 25; Double suits 21 and 22; String suits the rest, including the default.
     */
    @Override // com.yandex.div.internal.parser.ValueValidator
    public final boolean isValid(Object obj) {
        switch (this.type) {
            case 1:
                return DivSelectTemplate.E((String) obj);
            case 2:
                return DivSelectTemplate.A((String) obj);
            case 6:
                return DivSelectTemplate.h((Long) obj);
            case 7:
                return DivSelectTemplate.t((Long) obj);
            case 13:
                return DivSeparator.b((String) obj);
            case 15:
                return DivSeparator.l((Long) obj);
            case 16:
                return DivSeparator.i((Long) obj);
            case 21:
                return DivSeparator.h((Double) obj);
            case 22:
                return DivSeparator.o((Double) obj);
            case 24:
                return DivSeparator.a((Long) obj);
            case 25:
                return DivSeparator.m((Long) obj);
            default:
                return DivSeparator.g((String) obj);
        }
    }

    /**
     * The list is passed without a cast to the chosen check. The default branch serves codes not
     * listed, such as 28.
     */
    @Override // com.yandex.div.internal.parser.ListValidator
    public final boolean isValid(List list) {
        switch (this.type) {
            case 0:
                return DivSelectTemplate.l(list);
            case 3:
                return DivSelectTemplate.p(list);
            case 4:
                return DivSelectTemplate.y(list);
            case 5:
                return DivSelectTemplate.m(list);
            case 8:
                return DivSelectTemplate.B(list);
            case 9:
                return DivSelectTemplate.D(list);
            case 10:
                return DivSelectTemplate.r(list);
            case 11:
                return DivSelectTemplate.c(list);
            case 12:
                return DivSeparator.r(list);
            case 14:
                return DivSeparator.p(list);
            case 17:
                return DivSeparator.q(list);
            case 18:
                return DivSeparator.k(list);
            case 19:
                return DivSeparator.c(list);
            case 20:
                return DivSeparator.n(list);
            case 23:
                return DivSeparator.f(list);
            case 26:
                return DivSeparator.j(list);
            case 27:
                return DivSeparator.e(list);
            default:
                return DivSeparator.d(list);
        }
    }
}
