/*
 * Turns one int code into one of many static div2 parser checks, so a single class serves as both
 * a ValueValidator and a ListValidator. The code fixed at construction picks a static method in
 * DivPagerTemplate, DivPercentageSize, DivPhoneInputMask, DivRadialGradient, their Template
 * classes, or DivScaleTransition. isValid only casts the argument and returns that method's
 * answer. Each code from 0 to 28 except 21 appears in exactly one of the two switches, which ties
 * each such code to one isValid overload.
 */
package app.validators;

import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivPagerTemplate;
import com.yandex.div2.DivPercentageSize;
import com.yandex.div2.DivPercentageSizeTemplate;
import com.yandex.div2.DivPhoneInputMask;
import com.yandex.div2.DivPhoneInputMaskTemplate;
import com.yandex.div2.DivRadialGradient;
import com.yandex.div2.DivRadialGradientTemplate;
import com.yandex.div2.DivScaleTransition;

import java.util.List;

public final class PagerSizeMaskValidator implements ListValidator, ValueValidator {
    // Selects which div2 validator this instance delegates to
    public final int type;

    /**
     * Any int is accepted. A code with no case of its own reaches the default branch of whichever
     * overload is called.
     */
    public PagerSizeMaskValidator(int i) {
        this.type = i;
    }

    /**
     * Codes 5 to 8, 22 and 23 expect a Long; codes 11 to 14 and 24 upward expect a Double; codes
     * 15 to 18 expect a String. An argument of another boxed type throws ClassCastException at the
     * cast.
     */
    @Override // com.yandex.div.internal.parser.ValueValidator
    public final boolean isValid(Object obj) {
        switch (this.type) {
            case 5:
                return DivPagerTemplate.n((Long) obj);
            case 6:
                return DivPagerTemplate.f((Long) obj);
            case 7:
                return DivPagerTemplate.r((Long) obj);
            case 8:
                return DivPagerTemplate.h((Long) obj);
            case 11:
                return DivPercentageSize.a((Double) obj);
            case 12:
                return DivPercentageSize.b((Double) obj);
            case 13:
                return DivPercentageSizeTemplate.a((Double) obj);
            case 14:
                return DivPercentageSizeTemplate.b((Double) obj);
            case 15:
                return DivPhoneInputMask.a((String) obj);
            case 16:
                return DivPhoneInputMask.b((String) obj);
            case 17:
                return DivPhoneInputMaskTemplate.a((String) obj);
            case 18:
                return DivPhoneInputMaskTemplate.b((String) obj);
            case 22:
                return DivScaleTransition.i((Long) obj);
            case 23:
                return DivScaleTransition.f((Long) obj);
            case 24:
                return DivScaleTransition.a((Double) obj);
            case 25:
                return DivScaleTransition.g((Double) obj);
            case 26:
                return DivScaleTransition.j((Double) obj);
            case 27:
                return DivScaleTransition.c((Double) obj);
            case 28:
                return DivScaleTransition.d((Double) obj);
            // The default branch is reached for 21, for list codes such as 3, and for anything
            // above 28, and it casts to Double.
            default:
                return DivScaleTransition.e((Double) obj);
        }
    }

    /**
     * Codes 0 to 4, 9 and 10 go to DivPagerTemplate, and 19 and 20 go to the radial gradient
     * classes. The list is passed through without a cast.
     */
    @Override // com.yandex.div.internal.parser.ListValidator
    public final boolean isValid(List list) {
        switch (this.type) {
            case 0:
                return DivPagerTemplate.s(list);
            case 1:
                return DivPagerTemplate.t(list);
            case 2:
                return DivPagerTemplate.w(list);
            case 3:
                return DivPagerTemplate.m(list);
            case 4:
                return DivPagerTemplate.p(list);
            case 9:
                return DivPagerTemplate.v(list);
            case 10:
                return DivPagerTemplate.b(list);
            case 19:
                return DivRadialGradient.a(list);
            case 20:
                return DivRadialGradientTemplate.a(list);
            // The default branch catches 21, value codes such as 5, and anything above 28.
            default:
                return DivRadialGradientTemplate.b(list);
        }
    }
}
