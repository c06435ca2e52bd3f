package unnamed;

/**
 * Only a holder for int constants, and it cannot be instantiated.
 */
public final class ResourceIds {

    private ResourceIds() {
        // no-op
    }

    public static final class Id {
        public static final int dtmeeting_cid = 2131361803;

        private Id() {
        }
    }
}
