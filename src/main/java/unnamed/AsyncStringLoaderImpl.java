package unnamed;

import android.text.TextUtils;

import com.alibaba.taurus.config.ConfigService;

/**
 * Loads a string template by id from the app config ("im_string_template"), filling "{}" with
 * params when given; an unknown id fails with code "404".
 */
public class AsyncStringLoaderImpl implements AsyncStringLoader {
    @Override
    public void load(String templateId, String params, ProgressCallback<String> callback) {
        ConfigService configService = ServiceLocator2.get(ConfigService.class);
        String template = configService == null ? null : configService.getConfig("im_string_template", templateId, null);
        if (template == null) {
            callback.onError(new CallbackError("404", "template not found: " + templateId));
            return;
        }
        callback.onSuccess(TextUtils.isEmpty(params) ? template : template.replace("{}", params));
    }
}
