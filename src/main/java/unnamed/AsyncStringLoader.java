/*
 * Loads a string asynchronously for a template ID and optional params, reporting progress and the
 * result through ProgressCallback.
 */
package unnamed;

import org.jetbrains.annotations.Nullable;

public interface AsyncStringLoader {
    void load(String templateId,  @Nullable String params, ProgressCallback<String> callback);
}
