package unnamed;

import android.text.TextUtils;

import com.alibaba.taurus.config.ConfigService;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

/** Points relative IM media paths (media ids starting with "/") at the media host (env URL 4). */
public class ImImageLoaderInterceptor implements TUrlImageView.ImageLoaderInterceptor {
    @Override
    public String intercept(String url) {
        if (TextUtils.isEmpty(url) || !url.startsWith("/") || url.startsWith("//")) {
            return url;
        }
        ConfigService configService = ServiceLocator2.get(ConfigService.class);
        return configService == null ? url : configService.getEnvConfig().getUrl(4) + url;
    }
}
