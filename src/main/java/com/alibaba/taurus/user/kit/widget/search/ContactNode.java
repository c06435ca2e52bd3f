package com.alibaba.taurus.user.kit.widget.search;

/** A node of an organisation search result: its name, tree level (-1 for a lone root), and whether it is added or selected. */
public class ContactNode {
    public String code;
    public String name;
    public int level;
    public boolean isAddition;
    public boolean isSelected;
}
