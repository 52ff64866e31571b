/*
 * Describes one menu entry by a title, a type string and two int resource ids for its selected and
 * unselected looks.
 */
package com.weldatra.green.entity;

public class MenuFuncBean {
    private int selectedRes;
    private String title;
    private String type;
    private int unSelectRes;

    /**
     * Leaves title and type null and both resource ids 0.
     */
    public MenuFuncBean() {
    }

    /**
     * Sets title, unSelectRes and type only. selectedRes stays 0 until setSelectedRes is called,
     * so a bean made this way reports 0 from getSelectedRes.
     */
    public MenuFuncBean(String title, int unSelectRes, String type) {
        this.title = title;
        this.unSelectRes = unSelectRes;
        this.type = type;
    }

    public int getSelectedRes() {
        return this.selectedRes;
    }

    public String getTitle() {
        return this.title;
    }

    public String getType() {
        return this.type;
    }

    public int getUnSelectRes() {
        return this.unSelectRes;
    }

    public void setSelectedRes(int selectedRes) {
        this.selectedRes = selectedRes;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnSelectRes(int unSelectRes) {
        this.unSelectRes = unSelectRes;
    }
}
