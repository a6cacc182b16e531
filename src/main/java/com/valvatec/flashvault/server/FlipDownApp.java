package com.valvatec.flashvault.server;

/**
 * The app launched on flip-down. Stored in prefs as JSON by Gson, so it holds only strings.
 */
public class FlipDownApp {

    private String appName;
    private String appPackage;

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
}
