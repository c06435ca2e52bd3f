/*
 * Maps a form item's itemCode to a renderer class named relative to this package and creates that
 * renderer by reflection. of finds the kind for an item, and create then builds a fresh renderer
 * for a host, so each row gets its own instance. Every constant's code equals its own name.
 */
package com.alibaba.taurus.user.kit.profile.form

import unnamed.ContactHost

/**
 * The form row kinds: an item's itemCode names its renderer. Renderers are made by name (they are
 * kept for this), one per row.
 */
enum class Dynamics(val dynamicItemCode: String, private val renderer: String) {
    /**
     * A renderer name resolves inside this package, in the impl or edit subpackage; e.g.
     * editAvatar loads com.alibaba.taurus.user.kit.profile.form.edit.DynamicEditAvatar.
     */
    profileHeader("profileHeader", "impl.DynamicProfileHeader"),
    commonHeadItem("commonHeadItem", "impl.DynamicCommonHeadItem"),
    formTitle("formTitle", "impl.DynamicFormTitle"),
    dividerLine("dividerLine", "impl.DynamicDividerLine"),
    footer("footer", "impl.DynamicFooter"),
    segmentation("segmentation", "impl.DynamicSegmentation"),
    statusArea("statusArea", "impl.DynamicStatusArea"),
    detailNumber("detailNumber", "impl.DynamicDetailNumber"),
    detailText("detailText", "impl.DynamicDetailText"),
    tagList("tagList", "impl.DynamicTagList"),
    commonItemGroup("commonItemGroup", "impl.DynamicCommonItemGroup"),
    commonAction("commonAction", "impl.DynamicCommonAction"),
    commonSensitive("commonSensitive", "impl.DynamicCommonSensitive"),
    commonSwitch("commonSwitch", "impl.DynamicCommonSwitch"),
    commonText("commonText", "impl.DynamicCommonText"),
    orgHeadText("orgHeadText", "impl.DynamicOrgHeadText"),
    orgText("orgText", "impl.DynamicOrgText"),
    profileAction("profileAction", "impl.DynamicProfileAction"),
    sensitivePhone("sensitivePhone", "impl.DynamicSensitivePhone"),
    expandAction("expandAction", "impl.DynamicExpandAction"),
    expandContainer("expandContainer", "impl.DynamicExpandContainer"),
    editAvatar("editAvatar", "edit.DynamicEditAvatar"),
    editCellPhoneNo("editCellPhoneNo", "edit.DynamicEditCellPhoneNo"),
    editCommonSecret("editCommonSecret", "edit.DynamicEditCommonSecret"),
    editOption("editOption", "edit.DynamicEditOption"),
    editText("editText", "edit.DynamicEditText"),
    editUserState("editUserState", "edit.DynamicEditUserState"),
    headItem("headItem", "edit.DynamicHeadItem"),
    positionCard("positionCard", "edit.DynamicPositionCard"),
    qrCode("qrCode", "edit.DynamicQRcode");

    /** A new renderer of this kind for the host, or null when the class is not in the app. */
    fun create(host: ContactHost): BaseDynamic<*>? = try {
        // The class needs a public constructor that takes a ContactHost. A missing class or
        // constructor, or a constructor that throws, raises a ReflectiveOperationException and
        // ends in the catch below.
        Class.forName("com.alibaba.taurus.user.kit.profile.form.$renderer")
            .getConstructor(ContactHost::class.java).newInstance(host) as BaseDynamic<*>
    } catch (e: ReflectiveOperationException) {
        null
    }

    companion object {
        /**
         * Scans the kinds in order and returns the first whose code matches; a null or unknown
         * itemCode gives null, since no code is null.
         */
        @JvmStatic
        fun of(itemCode: String?): Dynamics? = values().firstOrNull { it.dynamicItemCode == itemCode }
    }
}
