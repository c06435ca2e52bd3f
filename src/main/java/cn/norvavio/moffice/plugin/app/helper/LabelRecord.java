/*
 * A mutable record of one open document; LabelManager matches and replaces records by filePath.
 */
package cn.norvavio.moffice.plugin.app.helper;

/** One open document tab ("label"): its file, name, process, task and state. */
public class LabelRecord {
    public enum DocumentType { WRITER, ET, PPT, PDF, DM }

    public enum EditMode { ORIGINAL, EDIT }

    public enum RecordStatus { ACTIVATE, NORMAL }

    public String filePath;
    public EditMode editMode;
    public int tid;
    public DocumentType type;
    public RecordStatus status;
    public boolean needDeleteWhenLogout;
    public boolean isConverting;
    /**
     * name and pid are private and reached only through their accessors, unlike the public fields
     * above.
     */
    private String name;
    private int pid;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }
}
