/*
 * Holds a tab or rental-term option. name and id are fixed at construction, while select can be
 * flipped so a list can move its highlight between options.
 */
package com.gallelia.yclc.app.model;

/**
 * 标签页/租期选项
 */
public class TabModel {
    private String name;
    private String id;
    private boolean select;

    public TabModel(String name, String id, boolean select) {
        this.name = name;
        this.id = id;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
