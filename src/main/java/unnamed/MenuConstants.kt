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

    /** The action types a share panel keeps for a single chat: copy, forward, favorite, copy link. */
    enum class AllowedType(@JvmField val value: Int) { COPY(1), FORWARD(3), FAVORITE(5), COPY_LINK(22) }
    @JvmField val allowedTypeFirst = AllowedType.COPY
    @JvmField val allowedTypeSecond = AllowedType.FORWARD
    @JvmField val allowedTypeThird = AllowedType.FAVORITE
    @JvmField val allowedTypeFourth = AllowedType.COPY_LINK
}
