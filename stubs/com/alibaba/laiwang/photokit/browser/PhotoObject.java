// Replacement for the photo kit's browsed photo (com.alibaba.laiwang.photokit.browser.PhotoObject): its URL and option extension.
package com.alibaba.laiwang.photokit.browser;

import java.util.HashMap;
import java.util.Map;

public class PhotoObject {
    public String url;
    public Map<String, String> extension = new HashMap<>();
}
