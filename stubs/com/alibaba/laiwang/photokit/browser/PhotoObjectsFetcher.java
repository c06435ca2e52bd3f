// Replacement for the photo kit's photo source of the list/preview pages: hands out the photos to browse.
package com.alibaba.laiwang.photokit.browser;

import java.util.List;

public interface PhotoObjectsFetcher {
    List<PhotoObject> fetch();
}
