package com.alibaba.android.dingtalk.search.base;

import unnamed.InterfaceBase;
import unnamed.ServiceLocator2;

/** The search module's entry for other parts of the app ("module_search"); registered in ServiceLocator2. */
public abstract class SearchInterface extends InterfaceBase {

    public static SearchInterface getInterfaceImpl() {
        return ServiceLocator2.get(SearchInterface.class);
    }

    private final java.util.Map<Integer, java.util.List<Object>> searchFilters = new java.util.concurrent.ConcurrentHashMap<>();

    /** Adds a filter applied to the search results of the given type. */
    public void registerSearchFilter(int type, Object filter) {
        java.util.List<Object> list = searchFilters.get(type);
        if (list == null) {
            list = new java.util.concurrent.CopyOnWriteArrayList<>();
            searchFilters.put(type, list);
        }
        list.add(filter);
    }
}
