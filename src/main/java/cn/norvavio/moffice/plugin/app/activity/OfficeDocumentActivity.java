/*
 * Works out the document type and the shown name from the intent's FILEPATH extra.
 */
package cn.norvavio.moffice.plugin.app.activity;

import java.io.File;

import cn.norvavio.moffice.plugin.app.helper.LabelRecord;

/** The document page the app opens: the type follows the file's extension. */
public class OfficeDocumentActivity extends DocumentActivity {

    @Override
    protected LabelRecord.DocumentType getDocumentType() {
        // Lower-casing lets "/sdcard/a.XLSX" match ".xlsx" and give ET; a null path becomes "".
        String path = getIntent().getStringExtra("FILEPATH");
        String name = path == null ? "" : path.toLowerCase(java.util.Locale.ROOT);
        if (name.endsWith(".pdf")) {
            return LabelRecord.DocumentType.PDF;
        }
        if (name.endsWith(".xls") || name.endsWith(".xlsx")) {
            return LabelRecord.DocumentType.ET;
        }
        if (name.endsWith(".ppt") || name.endsWith(".pptx")) {
            return LabelRecord.DocumentType.PPT;
        }
        // Any other extension, including ".doc", or a missing path falls back to WRITER.
        return LabelRecord.DocumentType.WRITER;
    }

    @Override
    protected String getDocumentName() {
        String path = getIntent().getStringExtra("FILEPATH");
        // The last path segment: "/sdcard/docs/a.pdf" gives "a.pdf".
        return path == null ? "" : new File(path).getName();
    }
}
