/*
 * Routes a parser validation to one static check in DivSelect or DivSelectTemplate, chosen by the
 * int code given at construction. Codes 0 to 7 use DivSelect and codes 8 upward use
 * DivSelectTemplate. Each code from 0 to 28 other than 23 appears in only one switch, which shows
 * whether that code validates single values or lists.
 */
package app.validators;

import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivSelect;
import com.yandex.div2.DivSelectTemplate;

import java.util.List;

public final class SelectTemplateValidator implements ListValidator, ValueValidator {
    // Selects which div2 validator this instance delegates to
    public final int type;

    /**
     * There is no range check, so unknown codes such as 23 or anything above 28 reach both
     * defaults.
     */
    public SelectTemplateValidator(int i) {
        this.type = i;
    }

    /**
     * Long is expected for 1, 2, 7, 11, 12, 17, 18, 22 and the default; String for 5, 6, 9, 10 and
     * 13 to 16; and Double for 8 and 19.
     */
    @Override // com.yandex.div.internal.parser.ValueValidator
    public final boolean isValid(Object obj) {
        switch (this.type) {
            case 1:
                return DivSelect.r((Long) obj);
            case 2:
                return DivSelect.p((Long) obj);
            case 5:
                return DivSelect.i((String) obj);
            case 6:
                return DivSelect.s((String) obj);
            case 7:
                return DivSelect.d((Long) obj);
            case 8:
                return DivSelectTemplate.G((Double) obj);
            case 9:
                return DivSelectTemplate.f((String) obj);
            case 10:
                return DivSelectTemplate.s((String) obj);
            case 11:
                return DivSelectTemplate.e((Long) obj);
            case 12:
                return DivSelectTemplate.z((Long) obj);
            case 13:
                return DivSelectTemplate.g((String) obj);
            case 14:
                return DivSelectTemplate.w((String) obj);
            case 15:
                return DivSelectTemplate.j((String) obj);
            case 16:
                return DivSelectTemplate.x((String) obj);
            case 17:
                return DivSelectTemplate.o((Long) obj);
            case 18:
                return DivSelectTemplate.H((Long) obj);
            case 19:
                return DivSelectTemplate.F((Double) obj);
            case 22:
                return DivSelectTemplate.a((Long) obj);
            // The default branch takes every code not listed above, list codes included, and casts
            // to Long.
            default:
                return DivSelectTemplate.n((Long) obj);
        }
    }

    /**
     * Codes 0, 3 and 4 use DivSelect and the rest use DivSelectTemplate; the list is passed
     * through without a cast.
     */
    @Override // com.yandex.div.internal.parser.ListValidator
    public final boolean isValid(List list) {
        switch (this.type) {
            case 0:
                return DivSelect.g(list);
            case 3:
                return DivSelect.k(list);
            case 4:
                return DivSelect.e(list);
            case 20:
                return DivSelectTemplate.u(list);
            case 21:
                return DivSelectTemplate.k(list);
            case 24:
                return DivSelectTemplate.b(list);
            case 25:
                return DivSelectTemplate.d(list);
            case 26:
                return DivSelectTemplate.i(list);
            case 27:
                return DivSelectTemplate.C(list);
            case 28:
                return DivSelectTemplate.v(list);
            default:
                return DivSelectTemplate.q(list);
        }
    }
}
