package com.alibaba.android.dingtalk.search.base;

import unnamed.InterfaceBase;
import unnamed.ServiceLocator2;

/** The search module's entry for other parts of the app ("module_search"); registered in ServiceLocator2. */
public abstract class SearchInterface extends InterfaceBase {

    public static SearchInterface getInterfaceImpl() {
        return ServiceLocator2.get(SearchInterface.class);
    }
}
