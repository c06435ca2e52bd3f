/*
 * Groups resource ids under nested holder classes, most copied from R. The StringIds values are
 * looked up by type and name through ResIds.of. Every class has a private constructor, so these
 * are constant holders only.
 */
package unnamed;

public final class ResourceIds {

    private ResourceIds() {
        // no-op
    }

    public static final class Id {
        public static final int dtmeeting_cid = 2131361803;

        private Id() {
        }
    }

    /**
     * The lowercase holder names match the R classes their values come from.
     */
    public static final class dimen {
        public static final int chat_item_max_width = R.dimen.chat_item_max_width;

        private dimen() {
        }
    }

    public static final class layout {
        public static final int header_at_all = R.layout.header_at_all;
        public static final int header_at_current_all = R.layout.header_at_current_all;
        public static final int header_at_role = R.layout.header_at_role;
        public static final int header_check = R.layout.header_check;
        public static final int header_empty = R.layout.header_empty;
        public static final int im_member_item = R.layout.im_member_item;

        private layout() {
        }
    }

    public static final class id {
        public static final int v_memberItemBg = R.id.v_memberItemBg;

        private id() {
        }
    }

    /**
     * These two are resolved when StringIds is first loaded, not at compile time like the R-based
     * constants.
     */
    public static final class StringIds {
        public static final int dt_im_start_recognise_link = ResIds.of("string", "dt_im_start_recognise_link");
        public static final int dt_im_share_link = ResIds.of("string", "dt_im_share_link");

        private StringIds() {
        }
    }
}
