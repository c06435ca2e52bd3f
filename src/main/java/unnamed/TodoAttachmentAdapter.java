/*
 * Binds one attachment row: it shows the file name and formatted size, picks an icon by file type,
 * and shows a delete button and an upload progress bar. Deletes and previews go to listeners set
 * by the caller. The icon is chosen by running a fixed sequence of file filters against the
 * attachment's file, or against a placeholder path built from its type. The first filter that
 * accepts the file decides the icon. Image files can show the remote image, the local file itself,
 * or a generic icon.
 */
package unnamed;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.alibaba.dinggov.ui.adapter.BaseQuickAdapter;
import com.alibaba.taurus.todo.bean.todo.TodoAttachment;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

import java.io.File;
import java.util.List;

public class TodoAttachmentAdapter extends BaseQuickAdapter<TodoAttachment, QuickViewHolder> {

    private OnDeleteListener  deleteListener;
    private OnPreviewListener previewListener;

    public void setPreviewListener(OnPreviewListener previewListener) {
        this.previewListener = previewListener;
    }

    public void setDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public TodoAttachmentAdapter(@Nullable List<TodoAttachment> data) {
        super(R.layout.include_attachment_view, data);
    }

    @Override
    protected void a(@NonNull final QuickViewHolder helper, final TodoAttachment item) {
        if (item == null) {
            return;
        }
        helper.setText(R.id.tv_file_name, item.fileName);

        // fileSize is stored as text. A null or non-numeric value makes parseLong throw, the
        // message is logged, and the size view is not set during this bind.
        try {
            Long fileSize = Long.parseLong(item.fileSize);
            helper.setText(R.id.tv_file_size, FileSizeUtils.formatFileSize(fileSize));
        } catch (Exception e) {
            ErrorLogger.logError(a, e.getMessage());
        }
        final TUrlImageView ivAttachmentFileTypeIcon = helper.getView(R.id.iv_attachment_file_type_icon);
        File file = item.file;
        if (file == null) {
            // a placeholder file lets the filters decide by the file type
            file = new File(b.getCacheDir() + "/fakefile." + item.fileType);
        }
        // The order of the checks matters: a file accepted by more than one filter gets the icon
        // of the first one, and a file accepted by none keeps whatever icon the view already had.
        WordFileFilter wordFilter = new WordFileFilter();
        ExcelFileFilter excelFilter = new ExcelFileFilter();
        PdfFileFilter pdfFilter = new PdfFileFilter();
        PptFileFilter pptFilter = new PptFileFilter();
        ImageFileFilter imageFilter = new ImageFileFilter();
        AudioFileFilter audioFilter = new AudioFileFilter();
        VideoFileFilter videoFilter = new VideoFileFilter();
        if (wordFilter.accept(file)) {
            ivAttachmentFileTypeIcon.setImageResource(R.drawable.icon_word);
        } else if (excelFilter.accept(file)) {
            ivAttachmentFileTypeIcon.setImageResource(R.drawable.icon_excel);
        } else if (pdfFilter.accept(file)) {
            ivAttachmentFileTypeIcon.setImageResource(R.drawable.icon_pdf);
        } else if (pptFilter.accept(file)) {
            ivAttachmentFileTypeIcon.setImageResource(R.drawable.icon_ppt);
        } else if (imageFilter.accept(file)) {
            // A remote URL is preferred. The local path is used only when showOriginIcon is set,
            // and otherwise the generic image icon is shown.
            if (!TextUtils.isEmpty(item.url)) {
                ivAttachmentFileTypeIcon.setImageUrl(item.url);
            } else if (item.showOriginIcon) {
                Uri uri = Uri.parse(file.getAbsolutePath());
                ivAttachmentFileTypeIcon.setImageURI(uri);
            } else {
                ivAttachmentFileTypeIcon.setImageResource(R.drawable.icon_image);
            }
        } else if (audioFilter.accept(file)) {
            ivAttachmentFileTypeIcon.setImageResource(R.drawable.icon_todo_audio);
        } else if (videoFilter.accept(file)) {
            ivAttachmentFileTypeIcon.setImageResource(R.drawable.icon_todo_video);
        }
        // The close button is visible only for attachments that can be changed; tapping it hands
        // the item to the delete listener, if one is set.
        helper.setVisible(R.id.iv_file_close, item.fileCanOperate);
        helper.setOnClickListener(R.id.iv_file_close, (View view) -> deleteAttachment(item, view));
        ProgressBar pb_attachment = helper.getView(R.id.pb_attachment);
        // The bar is hidden when progress is exactly 0 or 100; for example, 45 shows the bar
        // filled to 45.
        if (item.uploadProgress == 0 || item.uploadProgress == 100) {
            pb_attachment.setVisibility(View.GONE);
        } else {
            pb_attachment.setVisibility(View.VISIBLE);
        }
        pb_attachment.setProgress(item.uploadProgress);
        helper.setOnClickListener(R.id.rl_preview, v -> previewAttachment(item, v));
    }

    private void deleteAttachment(TodoAttachment item, View v) {
        if (deleteListener != null) {
            deleteListener.onDelete(item);
        }
    }

    /**
     * The preview goes to the listener only when all of these hold: the attachment has no URL,
     * showOriginIcon is off, fileCanPreview is true, a mediaId is present, and the file type is
     * empty or supported. A missing mediaId or an unsupported type shows a not-supported toast.
     * Every other case does nothing.
     */
    private void previewAttachment(TodoAttachment item, View v) {
        if (TextUtils.isEmpty(item.url) && !item.showOriginIcon) {
            if (item.fileCanPreview) {
                if (TextUtils.isEmpty(item.mediaId)) {
                    PreviewToast.showNotSupported();
                    return;
                }
                // An empty file type is let through to the listener rather than rejected.
                if (TextUtils.isEmpty(item.fileType) || PreviewFileTypes.isSupported(item.fileType)) {
                    if (previewListener != null) {
                        previewListener.onPreview(item);
                    }
                } else {
                    PreviewToast.showNotSupported();
                }
            }
        }
    }

    public interface OnPreviewListener {
        void onPreview(TodoAttachment item);
    }

    public interface OnDeleteListener {
        void onDelete(TodoAttachment item);
    }
}
