package com.alibaba.taurus.models;

import com.alibaba.taurus.model.GroupList;

import java.util.List;

/** One result of the complex search; a group result carries its groups. */
public class SearchComplexModel {
    public List<GroupList> groupList;

    public List<GroupList> getGroupList() {
        return groupList;
    }
}
