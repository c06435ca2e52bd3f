package unnamed;

/** One @-mention in a text: whom it names and where it stands [start, end). */
public class AtMention {
    public final long uid;
    public final int start;
    public final int end;

    public AtMention(long uid, int start, int end) {
        this.uid = uid;
        this.start = start;
        this.end = end;
    }
}
