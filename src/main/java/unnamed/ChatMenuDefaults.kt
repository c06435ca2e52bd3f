/*
 * Holds the entries the legacy chat menu items return. Five of them reuse the generator's built-in
 * MenuItem objects, so they are the same instances, and two add recall and copy-link entries.
 */
package unnamed

/** The entries the legacy chat menu items return. */
object ChatMenuDefaults {
    object MenuConstants {
        @JvmField val COPY: MenuItem = ChatMenusGenerator.Menus.COPY
        @JvmField val DELETE: MenuItem = ChatMenusGenerator.Menus.DELETE
        @JvmField val FORWARD: MenuItem = ChatMenusGenerator.Menus.FORWARD
        /**
         * MORE is the multi-select entry.
         */
        @JvmField val MORE: MenuItem = ChatMenusGenerator.Menus.MULTI_SELECT
        @JvmField val REPLY: MenuItem = ChatMenusGenerator.Menus.REPLY
        @JvmField val RECALL = MenuItem(8, AppResources.Str.chat_menu_recall, null, null, false, "im_chat_menu_recall")
        @JvmField val COPY_LINK = MenuItem(22, AppResources.Str.chat_menu_copy_link, null, null, false, "im_chat_menu_copy_link")
    }
}
