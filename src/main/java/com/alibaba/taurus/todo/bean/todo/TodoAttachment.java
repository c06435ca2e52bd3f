package com.alibaba.taurus.todo.bean.todo;

import java.io.File;
import java.io.Serializable;

/** An attachment of a to-do: a local file being uploaded or a stored file (mediaId, url). */
public class TodoAttachment implements Serializable {
    public String fileName;
    /** Size in bytes, as text. */
    public String fileSize;
    /** Extension without the dot, e.g. "docx". */
    public String fileType;
    public String mediaId;
    public String url;
    public transient File file;
    /** 0–100; 0 and 100 mean no upload in progress. */
    public int uploadProgress;
    public boolean fileCanOperate;
    public boolean fileCanPreview;
    public boolean showOriginIcon;
}
