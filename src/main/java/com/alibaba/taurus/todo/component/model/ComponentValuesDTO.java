package com.alibaba.taurus.todo.component.model;

import java.io.Serializable;

/** A label/value pair of a to-do notification card. */
public class ComponentValuesDTO implements Serializable {
    private String label;
    private String value;

    public ComponentValuesDTO() {
    }

    public ComponentValuesDTO(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
