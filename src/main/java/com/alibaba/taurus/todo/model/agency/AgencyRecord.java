package com.alibaba.taurus.todo.model.agency;

import java.io.Serializable;
import java.util.List;

/** The user's agents for one authority type, and whether that authority is open. */
public class AgencyRecord implements Serializable {
    public String authorityType;
    public boolean authorityOpenFlag;
    public List<Principal> agents;
}
