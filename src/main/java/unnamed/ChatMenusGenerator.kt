/*
 * Defines the built-in long-press entries as shared MenuItem instances. Each one has a numeric
 * type, a title resource and a key starting with "im_chat_menu_".
 */
package unnamed

/** The built-in long-press entries the processors start from. */
object ChatMenusGenerator {
    object Menus {
        @JvmField val COPY = MenuItem(1, AppResources.Str.chat_menu_copy, null, null, false, "im_chat_menu_copy")
        @JvmField val DELETE = MenuItem(2, AppResources.Str.chat_menu_delete, null, null, false, "im_chat_menu_delete")
        @JvmField val FORWARD = MenuItem(3, AppResources.Str.chat_menu_forward, null, null, false, "im_chat_menu_forward")
        @JvmField val FAVORITE = MenuItem(5, AppResources.Str.chat_menu_favorite, null, null, false, "im_chat_menu_favorite")
        /**
         * Its key ends in "more", not in the entry's own name.
         */
        @JvmField val MULTI_SELECT = MenuItem(6, AppResources.Str.message_multiple_choice, null, null, false, "im_chat_menu_more")
        @JvmField val DING = MenuItem(7, AppResources.Str.chat_menu_ding, null, null, false, "im_chat_menu_ding")
        /**
         * FAVORITE and DING are defined here but left out of defaults(). defaults() returns a new
         * list each call: copy, reply, forward, multi-select and delete.
         */
        @JvmField val REPLY = MenuItem(17, AppResources.Str.dt_im_message_quote, null, null, false, "im_chat_menu_reply")

        /** The entries every message starts with, in display order. */
        @JvmStatic
        fun defaults(): MutableList<MenuItem> = mutableListOf(COPY, REPLY, FORWARD, MULTI_SELECT, DELETE)
    }
}
