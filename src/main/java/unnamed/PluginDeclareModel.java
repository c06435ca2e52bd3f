/*
 * Holds one plugin's declaration in final fields for PluginManager to read. The factory builds
 * instances, the id is used for lookup and for fetching raw config, and the cache type decides
 * whether an instance is kept.
 */
package unnamed;

import com.alibaba.dingtalk.dingtalkframework.api.plugin.PluginCacheType;

import java.util.List;

/** The declaration of one plugin: its factory, id, cache type, description, kind and fields. */
public class PluginDeclareModel {
    private final PluginFactory factory;
    private final String id;
    /**
     * Only PluginCacheType.CACHE makes PluginManager keep the first instance built; any other type
     * builds a new instance on every lookup.
     */
    private final PluginCacheType cacheType;
    private final String description;
    private final boolean exclusive;
    private final List<FieldDeclareModel> fields;

    public PluginDeclareModel(PluginFactory factory, String id, PluginCacheType cacheType, String description,
            boolean exclusive, List<FieldDeclareModel> fields) {
        this.factory = factory;
        this.id = id;
        this.cacheType = cacheType;
        this.description = description;
        this.exclusive = exclusive;
        // The list is kept as the reference passed in, so later changes to it by the caller show
        // through getFields.
        this.fields = fields;
    }

    public PluginFactory getFactory() {
        return factory;
    }

    public String getId() {
        return id;
    }

    public PluginCacheType getCacheType() {
        return cacheType;
    }

    public String getDescription() {
        return description;
    }

    public boolean isExclusive() {
        return exclusive;
    }

    public List<FieldDeclareModel> getFields() {
        return fields;
    }
}
