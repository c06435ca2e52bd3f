package unnamed;

import java.util.Map;

/** A declaration index: class to plugin id, plugin id to declaration, container id to container. */
public interface PluginDeclareIndex {
    Map<Class<?>, String> getClassMapping();

    Map<String, PluginDeclareModel> getPluginMapping();

    Map<String, ContainerDeclare> getContainerMapping();
}
