/*
 * A wallpaper is either a drawable resource id, when isResource is true, or a local file path.
 * PinLockActivity picks its image loader by isResource.
 */
package com.valvatec.flashvault.server;

public class Wallpapers {

    private String localPath;
    /**
     * An int that PinLockActivity passes to loadImageFromDrawableOriginal.
     */
    private int resourcePath;
    private boolean isSelected;
    private boolean isResource;

    /**
     * Neither constructor sets localPath, so a file wallpaper needs setLocalPath. isSelected stays
     * false here.
     */
    public Wallpapers(int resourcePath, boolean isResource) {
        this.resourcePath = resourcePath;
        this.isResource = isResource;
    }

    public Wallpapers(int resourcePath, boolean isResource, boolean isSelected) {
        this.resourcePath = resourcePath;
        this.isResource = isResource;
        this.isSelected = isSelected;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public int getResourcePath() {
        return resourcePath;
    }

    public void setResourcePath(int resourcePath) {
        this.resourcePath = resourcePath;
    }

    public boolean isResource() {
        return isResource;
    }

    public void setResource(boolean resource) {
        isResource = resource;
    }
}
