package unnamed

/** Built-in entries that processors keep or drop by rule. */
object MenuConstants {
    /** Group announcements keep only these two. */
    @JvmField val retainedMenu: MenuItem = ChatMenusGenerator.Menus.DELETE
    @JvmField val retainedExtraMenu: MenuItem = ChatMenusGenerator.Menus.MULTI_SELECT
    @JvmField val retainedMenuById: MenuItem = ChatMenusGenerator.Menus.DELETE
    @JvmField val retainedExtraMenuById: MenuItem = ChatMenusGenerator.Menus.MULTI_SELECT

    /** Dropped for quoted replies and file updates. */
    @JvmField val restrictedItem: MenuItem = ChatMenusGenerator.Menus.FAVORITE

    /** Dropped for space files not yet sent. */
    @JvmField val unsentRestrictedItem: MenuItem = ChatMenusGenerator.Menus.FORWARD
    @JvmField val unsentRestrictedIdItem: MenuItem = ChatMenusGenerator.Menus.FAVORITE
}
