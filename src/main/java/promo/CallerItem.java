package promo;

/**
 * One entry of the more-apps row: its icon URL, its name and its store URL.
 */
public class CallerItem {
    private final String iconUrl;
    private final String name;
    private final String storeUrl;

    public CallerItem(String iconUrl, String name, String storeUrl) {
        this.iconUrl = iconUrl;
        this.name = name;
        this.storeUrl = storeUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getName() {
        return name;
    }

    public String getStoreUrl() {
        return storeUrl;
    }
}
