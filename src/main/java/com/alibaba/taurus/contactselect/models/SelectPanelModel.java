package com.alibaba.taurus.contactselect.models;

/** An entry of the contact picker's home: its shown name and the panel code it opens. */
public class SelectPanelModel {
    public String name;
    public String panelType;

    public SelectPanelModel() {
    }

    public SelectPanelModel(String panelType, String name) {
        this.panelType = panelType;
        this.name = name;
    }
}
