/*
 * Implements both HeightCalculatorFactory callback types, MeasureTabHeightFn and GetTabCountFn,
 * around a single BaseDivTabbedCardUi reference fixed in the constructor.
 */
package ui.tabs;

import com.yandex.div.internal.widget.tabs.BaseDivTabbedCardUi;
import com.yandex.div.internal.widget.tabs.HeightCalculatorFactory;

public final class TabHeightCalculator implements HeightCalculatorFactory.MeasureTabHeightFn, HeightCalculatorFactory.GetTabCountFn {

    public final BaseDivTabbedCardUi cardUi;

    public TabHeightCalculator(BaseDivTabbedCardUi baseDivTabbedCardUi) {
        this.cardUi = baseDivTabbedCardUi;
    }

}
