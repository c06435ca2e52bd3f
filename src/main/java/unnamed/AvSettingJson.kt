/*
 * Writes a "setting" object holding the autoCloseMic and autoCloseCamera flags into the JSON
 * builder it is applied to.
 */
package unnamed

class AvSettingJson(private val muteAudio: Boolean, private val muteVideo: Boolean) : (JsonDsl.JsonBuilder) -> Unit  {
    override fun invoke(builder: JsonDsl.JsonBuilder) {
        builder.put(
            "setting",
            builder.obj<JsonDsl.JsonBuilder> {
                put("autoCloseMic", muteAudio)
                put("autoCloseCamera", muteVideo)
            }
        )
    }
}
