package com.valvatec.flashvault.server;

import android.graphics.drawable.Drawable;

/**
 * A launchable app shown in the flip-down chooser. Holds a Drawable, so it is never serialised.
 */
public class InstalledApp {

    private Drawable appIcon;
    private String appName;
    private String appPackage;
    private boolean isSelected;

    public Drawable getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
