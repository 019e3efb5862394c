/*
 * Handles taps on a drawer sub-entry. It looks up the SubMenuModel at the tapped group and child
 * positions in the activity's menu adapter and hands it to the adapter's listener. It then closes
 * the drawer.
 */
package mainmenu;

import android.view.View;
import android.widget.ExpandableListView;

import es.telsania.voluntariado.android.ui.main.MainActivity;
import kotlin.jvm.internal.Intrinsics;
import menu.DrawerMenuAdapter;

public final class ChildClickListener implements ExpandableListView.OnChildClickListener {
    public final MainActivity activity;

    public ChildClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onChildClick(ExpandableListView parent, View childView, int groupPosition, int childPosition, long id) {
        MainActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        DrawerMenuAdapter menuAdapter = activity.getMenuAdapter();
        DrawerMenuAdapter.MenuListener menuListener = menuAdapter.listener;
        if (menuListener == null) {
            // A null listener means the adapter's mListener was never assigned, so this raises the
            // uninitialized-property error instead of calling on null.
            Intrinsics.throwUninitializedPropertyAccessException("mListener");
            throw null;
        }
        menuListener.onSubItemClick(menuAdapter.menuItemList.get(groupPosition).subItems.get(childPosition));
        menuAdapter.drawerLayout.closeDrawers();
        // Returning false reports the click as not handled to the ExpandableListView.
        return false;
    }
}
