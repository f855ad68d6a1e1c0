package unnamed;

/**
 * A dashboard tile: its type (the id a DashboardAction or DashboardItemType carries), title and
 * icon.
 */
public class DashboardItem {
    /**
     * Public because the adapter reads it directly. It must match a DashboardAction or
     * DashboardItemType id.
     */
    public int type;
    private String title;
    private int iconRes;

    public DashboardItem(int type, String title, int iconRes) {
        this.type = type;
        this.title = title;
        this.iconRes = iconRes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIconRes() {
        return iconRes;
    }
}
