/*
 * Carries the four display values of one listed app: the list fills one instance per app through
 * the setters, and the row view reads them back through the getters.
 */
package com.landero.easypaisa.Modals;

/**
 * One entry of OtherAppsActvity's list: name, description, store link and drawable icon id.
 */
public class ModelOtherApps {
    /**
     * The text fields start null and appImage starts at 0 until their setters run.
     */
    private String appName;
    private String appDescription;
    private String appLink;
    private int appImage;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppDescription() {
        return appDescription;
    }

    public void setAppDescription(String appDescription) {
        this.appDescription = appDescription;
    }

    public String getAppLink() {
        return appLink;
    }

    public void setAppLink(String appLink) {
        this.appLink = appLink;
    }

    public int getAppImage() {
        return appImage;
    }

    public void setAppImage(int appImage) {
        this.appImage = appImage;
    }
}
