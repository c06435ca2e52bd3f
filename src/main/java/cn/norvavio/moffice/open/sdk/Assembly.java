package cn.norvavio.moffice.open.sdk;

/** Which office component a document page belongs to. */
public enum Assembly {
    Unkown,
    Writer,
    Spreadsheet,
    Presentation,
    Pdf
}
