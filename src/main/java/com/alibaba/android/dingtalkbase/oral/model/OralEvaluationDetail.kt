/*
 * Describes one evaluated text with its score and word list. It sits inside
 * OralEvaluationResult.details and holds OralWordDetail entries, and it can be filled by fastjson
 * through the @JSONField names or by decode through the @FieldId numbers.
 */
package com.alibaba.android.dingtalkbase.oral.model

import com.alibaba.fastjson.annotation.JSONField
import com.laiwang.idl.FieldId

import java.io.Serializable

import kotlin.jvm.JvmField

import unnamed.Decodable

class OralEvaluationDetail : Serializable, Decodable {

    // Fields
    @JSONField(name = "text")
    @FieldId(1)
    @JvmField
    var text: String? = null

    @JSONField(name = "score")
    @FieldId(2)
    @JvmField
    var score: String? = null

    @JSONField(name = "wordDetails")
    @FieldId(3)
    @JvmField
    var wordDetails: List<OralWordDetail>? = null

    override fun decode(index: Int, value: Any?) {
        when (index) {

            1 -> {
                this.text = value as? String
            }

            2 -> {
                this.score = value as? String
            }

            3 -> {
                // Only the List type is checked here; its elements are not, so a list of other
                // objects is stored and throws only when an element is used as OralWordDetail.
                this.wordDetails = value as? List<OralWordDetail>
            }
            else -> {

            }
        }
    }
}
