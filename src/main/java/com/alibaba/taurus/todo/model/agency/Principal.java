package com.alibaba.taurus.todo.model.agency;

import java.io.Serializable;

/** A person whose calendar the user manages as agent. */
public class Principal implements Serializable {
    public String userId;
    public String name;
    public String avatar;
}
