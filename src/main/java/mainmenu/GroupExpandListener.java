/*
 * Runs when a drawer group expands. A group with no sub-entries acts as a plain entry: its
 * MenuModel goes to the adapter listener's onTopLevelItemClick and the drawer closes. The
 * activity's selectedPosition then records the expanded group, so that only one group stays open.
 */
package mainmenu;

import android.widget.ExpandableListView;

import es.telsania.voluntariado.android.ui.main.MainActivity;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import menu.DrawerMenuAdapter;
import menumodels.MenuModel;

// OnGroupExpandListener para gestionar listeners de menú

public final class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    public final MainActivity activity;

    public GroupExpandListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGroupExpand(int groupPosition) {
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        DrawerMenuAdapter menuAdapter = mainActivity.getMenuAdapter();
        List<MenuModel> menuItems = menuAdapter.menuItemList;
        if (menuItems.get(groupPosition).subItems.isEmpty()) {
            DrawerMenuAdapter.MenuListener menuListener = menuAdapter.listener;
            if (menuListener == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mListener");
                throw null;
            }
            menuListener.onTopLevelItemClick(menuItems.get(groupPosition));
            menuAdapter.drawerLayout.closeDrawers();
        }
        int previousPosition = mainActivity.selectedPosition;
        // -1 marks no earlier selection. Example: group 0 is open and group 2 expands;
        // previousPosition 0 differs from 2, so group 0 collapses and selectedPosition becomes 2.
        // Expanding group 2 again collapses nothing.
        if (previousPosition != -1 && groupPosition != previousPosition) {
            mainActivity.getBinding().expLeftDrawer.collapseGroup(mainActivity.selectedPosition);
        }
        mainActivity.selectedPosition = groupPosition;
    }
}
