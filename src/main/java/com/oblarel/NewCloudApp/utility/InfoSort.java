/*
 * Mutable holder for one menu row with five string fields: name, imgurl, weburl, type and
 * RefreshMenu. Each sits behind a plain getter and setter with no checks, so a field that is never
 * set reads as null.
 */
package com.oblarel.NewCloudApp.utility;

/*
 * 底部菜单 (myxml.xml) 和侧边菜单 (topmenu.xml) 的一行
 */
public class InfoSort {

    private String name;
    private String imgurl;
    private String weburl;
    private String type;
    private String RefreshMenu;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getWeburl() {
        return weburl;
    }

    public void setWeburl(String weburl) {
        this.weburl = weburl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRefreshMenu() {
        return RefreshMenu;
    }

    public void setRefreshMenu(String RefreshMenu) {
        this.RefreshMenu = RefreshMenu;
    }
}
