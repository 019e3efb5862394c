package menumodels;

import java.util.List;

/**
 * One drawer group: its title, the key MainActivity dispatches on, its child entries (empty for a
 * plain entry) and an optional icon resource. The fields survive the Gson round trip of
 * MenuViewModel.loadMenu.
 */
public final class MenuModel {
    public final String title;
    public final String key;
    public final List<SubMenuModel> subItems;
    public final Integer icon;

    public MenuModel(String title, String key, List<SubMenuModel> subItems, Integer icon) {
        this.title = title;
        this.key = key;
        this.subItems = subItems;
        this.icon = icon;
    }
}
