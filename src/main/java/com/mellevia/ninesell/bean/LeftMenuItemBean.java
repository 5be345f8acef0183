/*
 * Holds one left-menu entry: an id string, a title and an image kept as an int.
 */
package com.mellevia.ninesell.bean;

/**
 * 左边菜单栏
 *
 */
public class LeftMenuItemBean {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private int imageSrc;
    private String title;

    public int getImageSrc() {
        return imageSrc;
    }

    public void setImageSrc(int imageSrc) {
        this.imageSrc = imageSrc;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


}
