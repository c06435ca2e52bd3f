package unnamed;

/** The project being edited: its document and which parts were modified (bit flags, e.g. 1024 drawings). */
public class Composition {
    private final ProjectDocument document;
    private int modified;

    public Composition(ProjectDocument document) {
        this.document = document;
    }

    public ProjectDocument getDocument() {
        return document;
    }

    public void markModified(int flags) {
        modified |= flags;
    }

    public int getModified() {
        return modified;
    }
}
