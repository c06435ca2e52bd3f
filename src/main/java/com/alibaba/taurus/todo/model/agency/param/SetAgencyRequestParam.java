package com.alibaba.taurus.todo.model.agency.param;

import com.alibaba.taurus.todo.model.agency.Principal;

import java.io.Serializable;
import java.util.List;

/** Sets the user's agents for an authority type and opens or closes that authority. */
public class SetAgencyRequestParam implements Serializable {
    public String authorityType;
    public boolean authorityOpenFlag;
    public List<Principal> agent;
}
