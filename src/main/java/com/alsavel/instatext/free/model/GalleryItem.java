/*
 * Mutable holder for one gallery entry; a new item has a null path and is not selected until the
 * setters are called.
 */
package com.alsavel.instatext.free.model;

/**
 * One picture of the gallery: its file path and whether it is selected for deletion.
 */
public class GalleryItem {

    private String path;
    private boolean selected;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
