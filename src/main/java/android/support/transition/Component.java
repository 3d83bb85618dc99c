package android.support.transition;

import java.io.Serializable;

/**
 * One dialog entry: title is a drawable resource id, subtitle is HTML text.
 */
public class Component implements Serializable {
    private int title;
    private String subtitle;

    public Component(int title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    public int getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
