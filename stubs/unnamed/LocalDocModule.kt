// Stand-in for the local document reader module (an outside office/pdf reader engine): tells which types it opens.
package unnamed

import com.alibaba.taurus.docinterface.Document

open class LocalDocModule {
    open fun isDocSupported(doc: Document): Boolean = doc.type in setOf("pdf", "txt", "doc", "docx", "xls", "xlsx", "ppt", "pptx")
}
