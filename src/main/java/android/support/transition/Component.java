package android.support.transition;

import java.io.Serializable;

/**
 * One dialog entry: an icon's drawable resource id and its HTML subtitle.
 */
public class Component implements Serializable {
    private int icon;
    private String subtitle;

    public Component(int icon, String subtitle) {
        this.icon = icon;
        this.subtitle = subtitle;
    }

    public int getIcon() {
        return icon;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
