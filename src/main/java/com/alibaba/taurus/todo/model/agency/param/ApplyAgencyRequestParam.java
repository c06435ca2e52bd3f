package com.alibaba.taurus.todo.model.agency.param;

import com.alibaba.taurus.todo.model.agency.Principal;

import java.io.Serializable;

/** Asks a principal to make the user their agent for an authority type. */
public class ApplyAgencyRequestParam implements Serializable {
    public String authorityType;
    public Principal principal;
}
