package menumodels;

/**
 * One child entry of a drawer group: its title and the key MainActivity dispatches on.
 */
public final class SubMenuModel {
    public final String title;
    public final String key;

    public SubMenuModel(String title, String key) {
        this.title = title;
        this.key = key;
    }
}
