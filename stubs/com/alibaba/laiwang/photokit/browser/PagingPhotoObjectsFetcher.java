// Replacement for the photo kit's paged photo source: photos fetched a page at a time around a photo.
package com.alibaba.laiwang.photokit.browser;

import java.util.List;

public interface PagingPhotoObjectsFetcher {
    List<PhotoObject> fetchPage(PhotoObject anchor, boolean older, int count);
}
