package unnamed;

/** Resources of the interaction messages: each field is the app R's id of that name (see ResIds). */
public final class InteractionResources {
    private InteractionResources() {
    }

    public static final class Str {
        private Str() {
        }

        public static final int interaction_file_msg_size_exceed_limit = ResIds.of("string", "interaction_file_msg_size_exceed_limit");

        public static final int interaction_unsupport_msg_type = ResIds.of("string", "interaction_unsupport_msg_type");
    }
}
