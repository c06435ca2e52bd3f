package com.alibaba.taurus.todo.kit.bean;

/** A row of the to-do pop menu. */
public class TodoPopEntity {
    public String contentStr;

    public TodoPopEntity(String contentStr) {
        this.contentStr = contentStr;
    }
}
