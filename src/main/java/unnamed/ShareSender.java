/*
 * Sends shared content from a host activity: a link, image, encrypted file, file or folder, each
 * described by its own model and finished through a Boolean Callback2. The link form is
 * deprecated.
 */
package unnamed;

import android.app.Activity;

import com.alibaba.taurus.im.base.model.share.EncryptFileModel;
import com.alibaba.taurus.im.base.model.share.FileModel;
import com.alibaba.taurus.im.base.model.share.FolderModel;
import com.alibaba.taurus.im.base.model.share.ImageModel;
import com.alibaba.taurus.im.base.model.share.LinkModel;

public interface ShareSender {


    @Deprecated
    void shareLink(Activity hostActivity, LinkModel linkModel, final Callback2<Boolean> callback);

    void shareImage(Activity hostActivity, ImageModel imageModel, final Callback2<Boolean> callback);

    void shareEncryptedFile(Activity hostActivity, EncryptFileModel encryptFileModel, final Callback2<Boolean> callback);


    void shareFile(Activity hostActivity, FileModel fileModel, final Callback2<Boolean> callback);

    void shareFolder(Activity hostActivity, FolderModel folderModel, final Callback2<Boolean> callback);
}
