/*
 * Drawer listener whose only work happens on close. It walks every group of the activity's menu
 * adapter and collapses those still expanded, so the menu reopens fully folded. Slide and open
 * events only check their argument, and state changes do nothing.
 */
package mainmenu;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import es.telsania.voluntariado.android.ui.main.MainActivity;
import kotlin.jvm.internal.Intrinsics;

// DrawerListener para gestionar la visualización del menú

public final class DrawerCollapseListener implements DrawerLayout.DrawerListener {
    public final MainActivity activity;

    public DrawerCollapseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDrawerSlide(View view, float offset) {
        Intrinsics.checkNotNullParameter(view, "drawerView");
    }

    @Override
    public final void onDrawerStateChanged(int newState) {
    }

    @Override
    public final void onDrawerOpened(View view) {
        Intrinsics.checkNotNullParameter(view, "drawerView");
    }

    // Colapsa todos los grupos expandidos del menú
    @Override
    public final void onDrawerClosed(View view) {
        Intrinsics.checkNotNullParameter(view, "drawerView");
        MainActivity mainActivity = this.activity;
        // For an empty adapter lastGroup is -1, which skips the loop; with 7 groups it is 6 and
        // the loop visits groups 0 through 6.
        int lastGroup = mainActivity.getMenuAdapter().getGroupCount() - 1;
        if (lastGroup >= 0) {
            int group = 0;
            while (true) {
                if (mainActivity.getBinding().expLeftDrawer.isGroupExpanded(group)) {
                    mainActivity.getBinding().expLeftDrawer.collapseGroup(group);
                }
                // Testing the bound after the collapse, not before, makes the loop end exactly on
                // lastGroup after handling it.
                if (group == lastGroup) {
                    return;
                } else {
                    group++;
                }
            }
        }
    }
}
