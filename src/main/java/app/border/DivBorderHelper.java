/*
 * Static helpers that pass border events to a view's DivBorderDrawer, and do nothing when the view
 * has none.
 */
package app.border;

import com.yandex.div.core.view2.divs.widgets.DivBorderDrawer;
import com.yandex.div.core.view2.divs.widgets.DivBorderSupports;

import app.subscriptions.ExpressionSubscriptions;

public abstract class DivBorderHelper {
    public static void notifyBoundsChanged(DivBorderSupports view, int w, int h) {
        DivBorderDrawer drawer = view.getDivBorderDrawer();
        // A null drawer means the view has no border to resize, so the new width and height are
        // dropped.
        if (drawer != null) {
            drawer.onBoundsChanged(w, h);
        }
    }

    public static void releaseDrawer(DivBorderSupports view) {
        DivBorderDrawer drawer = view.getDivBorderDrawer();
        // Closes the drawer's expression subscriptions, but only when a drawer exists.
        if (drawer != null)
            ExpressionSubscriptions.closeAllSubscriptions(drawer);
    }
}
