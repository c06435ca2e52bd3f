/*
 * Maps a processor name plus a direction to a MsgDisplayType. The map is filled once in init and
 * afterwards only read through getDisplayType, which rebuilds the key by appending the Boolean to
 * the tag. Most entries are new MsgDisplayType instances built from the direction flag, so each
 * key holds its own instance, while the AVCall pair maps to the ToConfResult and FromConfResult
 * constants.
 */
package unnamed

import com.alibaba.android.dingtalkim.base.model.MsgDisplayType

object MsgDisplayTypeRegistry
{
    // Keyed by processor name followed by "true" or "false" for the to/from side
    private val displayTypes: MutableMap<String, MsgDisplayType> = HashMap()

    init
    {
        // Each prefix must equal a processor's getProcessorName string exactly; the link entries,
        // for example, use LinkMessageProcessPlugin to match LinkMessageProcessor rather than the
        // naming pattern of the others.
        displayTypes["TextMessageProcessorPlugintrue"] = MsgDisplayType(true)
        displayTypes["TextMessageProcessorPluginfalse"] = MsgDisplayType(false)
        displayTypes["ImageMessageProcessorPlugintrue"] = MsgDisplayType(true)
        displayTypes["ImageMessageProcessorPluginfalse"] = MsgDisplayType(false)
        displayTypes["AudioMessageProcessorPlugintrue"] = MsgDisplayType(true)
        displayTypes["AudioMessageProcessorPluginfalse"] = MsgDisplayType(false)
        displayTypes["VideoMessageProcessorPlugintrue"] = MsgDisplayType(true)
        displayTypes["VideoMessageProcessorPluginfalse"] = MsgDisplayType(false)
        displayTypes["GeoMessageProcessorPlugintrue"] = MsgDisplayType(true)
        displayTypes["GeoMessageProcessorPluginfalse"] = MsgDisplayType(false)
        displayTypes["FileMessageProcessorPlugintrue"] = MsgDisplayType(true)
        displayTypes["FileMessageProcessorPluginfalse"] = MsgDisplayType(false)
        displayTypes["SpaceFileMessageProcessorPlugintrue"] = MsgDisplayType(true)
        displayTypes["SpaceFileMessageProcessorPluginfalse"] = MsgDisplayType(false)
        displayTypes["SpaceFileUpdateMessageProcessorPlugintrue"] = MsgDisplayType(true)
        displayTypes["SpaceFileUpdateMessageProcessorPluginfalse"] = MsgDisplayType(false)
        displayTypes["SpaceFolderMessageProcessorPlugintrue"] = MsgDisplayType(true)
        displayTypes["SpaceFolderMessageProcessorPluginfalse"] = MsgDisplayType(false)
        displayTypes["ReplyMessageProcessorPlugintrue"] = MsgDisplayType(true)
        displayTypes["ReplyMessageProcessorPluginfalse"] = MsgDisplayType(false)
        displayTypes["GroupAnnouncementMessageProcessorPlugintrue"] = MsgDisplayType(true)
        displayTypes["GroupAnnouncementMessageProcessorPluginfalse"] = MsgDisplayType(false)
        displayTypes["MergeForwardMessageProcessorPlugintrue"] = MsgDisplayType(true)
        displayTypes["MergeForwardMessageProcessorPluginfalse"] = MsgDisplayType(false)
        displayTypes["SystemMessageProcessorPlugintrue"] = MsgDisplayType(true)
        displayTypes["SystemMessageProcessorPluginfalse"] = MsgDisplayType(false)
        displayTypes["LinkMessageProcessPlugintrue"] = MsgDisplayType(true)
        displayTypes["LinkMessageProcessPluginfalse"] = MsgDisplayType(false)
        displayTypes["NameCardMessageProcessorPlugintrue"] = MsgDisplayType(true)
        displayTypes["NameCardMessageProcessorPluginfalse"] = MsgDisplayType(false)
        displayTypes["DingMessageProcessorPlugintrue"] = MsgDisplayType(true)
        displayTypes["DingMessageProcessorPluginfalse"] = MsgDisplayType(false)
        displayTypes["InteractiveCardMessageProcessorPlugintrue"] = MsgDisplayType(true)
        displayTypes["InteractiveCardMessageProcessorPluginfalse"] = MsgDisplayType(false)
        // Unlike every other pair, these reuse shared constants instead of building instances from
        // the flag.
        displayTypes["AVCallMessageProcessorPlugintrue"] = MsgDisplayType.ToConfResult
        displayTypes["AVCallMessageProcessorPluginfalse"] = MsgDisplayType.FromConfResult
    }

    // Example: tag GeoMessageProcessorPlugin with isTo true forms the key
    // GeoMessageProcessorPlugintrue and returns the instance made with true. A tag with no entry,
    // including one that differs only in case, makes the !! throw NullPointerException instead of
    // returning null.
    fun getDisplayType(tag: String, isTo: Boolean): MsgDisplayType
    {
        // The Boolean becomes lowercase true or false in string concatenation, which is why every
        // key ends in one of those words.
        return displayTypes[tag + isTo]!!
    }
}
