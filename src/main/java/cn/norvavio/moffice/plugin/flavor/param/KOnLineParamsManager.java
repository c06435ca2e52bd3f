/*
 * Keeps one process-wide ProjectConfig that maps a module group id to its list of ModuleParams.
 */
package cn.norvavio.moffice.plugin.flavor.param;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.norvavio.moffice.plugin.flavor.param.wrapper.KParams;

/** The online parameters fetched for this project, grouped by module group id. */
public final class KOnLineParamsManager {
    private static final KOnLineParamsManager INSTANCE = new KOnLineParamsManager();

    private final ProjectConfig projectConfig = new ProjectConfig();

    public static KOnLineParamsManager getInstance() {
        return INSTANCE;
    }

    public ProjectConfig getProjectConfig() {
        return projectConfig;
    }

    public static final class ProjectConfig {
        /**
         * Guarded by the synchronized methods, which lock the ProjectConfig itself.
         */
        private final Map<Integer, List<KParams.ModuleParams>> groups = new HashMap<>();

        /** The modules of a group, or null when none were fetched. */
        public synchronized List<KParams.ModuleParams> getModuleBeansFromMG(int group) {
            List<KParams.ModuleParams> modules = groups.get(group);
            // Returns a copy of the list, so callers cannot change the stored one; the
            // ModuleParams in it are shared, not copied.
            return modules == null ? null : new ArrayList<>(modules);
        }

        public synchronized void setModules(int group, List<KParams.ModuleParams> modules) {
            // A null list removes the group, so a later get gives null; an empty list is stored
            // and read back as empty.
            if (modules == null) {
                groups.remove(group);
            } else {
                groups.put(group, new ArrayList<>(modules));
            }
        }
    }
}
