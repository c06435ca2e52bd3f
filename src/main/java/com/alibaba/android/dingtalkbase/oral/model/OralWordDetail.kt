/*
 * Holds the score, word and dpType of one word, the leaf of the OralEvaluationResult tree, and can
 * be filled by fastjson names or by decode indexes.
 */
package com.alibaba.android.dingtalkbase.oral.model

import com.alibaba.fastjson.annotation.JSONField
import com.laiwang.idl.FieldId

import java.io.Serializable

import kotlin.jvm.JvmField

import unnamed.Decodable

class OralWordDetail : Serializable, Decodable {

    // Fields
    @JSONField(name = "score")
    @FieldId(1)
    @JvmField
    var score: String? = null

    @JSONField(name = "word")
    @FieldId(2)
    @JvmField
    var word: String? = null

    @JSONField(name = "dpType")
    @FieldId(3)
    @JvmField
    var dpType: Int? = null

    /**
     * Index 3 needs a boxed Int; any other type, including Long, stores null, and unknown indexes
     * are ignored.
     */
    override fun decode(index: Int, value: Any?) {
        when (index) {

            1 -> {
                this.score = value as? String
            }

            2 -> {
                this.word = value as? String
            }

            3 -> {
                this.dpType = value as? Int
            }
            else -> {

            }
        }
    }
}
