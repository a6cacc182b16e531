package com.valvatec.flashvault.server;

import android.graphics.drawable.Drawable;

/**
 * A launchable app shown in the flip-down chooser. Holds a Drawable, so it is never serialised.
 */
public class InstalledApp extends FlipDownApp {

    private Drawable appIcon;
    private boolean isSelected;

    public Drawable getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
