// Replacement for the photo kit's source of encrypted photos: the photos of messages of type T.
package com.alibaba.laiwang.photokit.browser;

import java.util.List;

public interface EncryptPhotoObjectsFetcher<T> {
    List<T> fetch();
}
