package unnamed;

import international.softec.saaed.dtos.DashBoradOption;

/**
 * An accident type of the type grid and whether it is the chosen one.
 */
public class AccidentTypeItem {
    private DashBoradOption option;
    /**
     * The constructor doesn't set it, so a new item starts unselected.
     */
    public boolean selected;

    public AccidentTypeItem(DashBoradOption option) {
        this.option = option;
    }

    public DashBoradOption getOption() {
        return option;
    }
}
