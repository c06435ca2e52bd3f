package unnamed;

import com.taobao.tixel.dom.v1.TixelDocument;

/** The document of a media project: its size and the tracks under its document element. */
public class ProjectDocument extends TixelDocument {
    public ProjectDocument(int width, int height) {
        super(width, height);
    }
}
