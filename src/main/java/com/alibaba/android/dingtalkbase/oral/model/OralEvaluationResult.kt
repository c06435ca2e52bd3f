/*
 * Top of the evaluation model: a transactionId, several score strings and a url, plus details
 * holding OralEvaluationDetail items, which in turn hold OralWordDetail items. Fields can be set
 * by fastjson using the @JSONField names or by decode using the @FieldId numbers 1 to 9. Each
 * nested type also implements Serializable, so the nested lists hold serializable items.
 */
package com.alibaba.android.dingtalkbase.oral.model

import com.alibaba.fastjson.annotation.JSONField
import com.laiwang.idl.FieldId

import java.io.Serializable

import kotlin.jvm.JvmField

import unnamed.Decodable

class OralEvaluationResult : Serializable, Decodable {

    // Fields
    @JSONField(name = "transactionId")
    @FieldId(1)
    @JvmField
    var transactionId: String? = null

    @JSONField(name = "overall")
    @FieldId(2)
    @JvmField
    var overall: String? = null

    @JSONField(name = "phn")
    @FieldId(3)
    @JvmField
    var phn: String? = null

    @JSONField(name = "tone")
    @FieldId(4)
    @JvmField
    var tone: String? = null

    @JSONField(name = "integrity")
    @FieldId(5)
    @JvmField
    var integrity: String? = null

    @JSONField(name = "fluency")
    @FieldId(6)
    @JvmField
    var fluency: String? = null

    @JSONField(name = "accuracy")
    @FieldId(7)
    @JvmField
    var accuracy: String? = null

    /**
     * Java serialization of this object writes the details list too, so the List implementation
     * stored here must itself be serializable.
     */
    @JSONField(name = "details")
    @FieldId(8)
    @JvmField
    var details: List<OralEvaluationDetail>? = null

    @JSONField(name = "url")
    @FieldId(9)
    @JvmField
    var url: String? = null

    /**
     * The scores stay as the strings received, with no parsing here. A wrong-typed value becomes
     * null through as?, and indexes outside 1 to 9 are ignored.
     */
    override fun decode(index: Int, value: Any?) {
        when (index) {

            1 -> {
                this.transactionId = value as? String
            }

            2 -> {
                this.overall = value as? String
            }

            3 -> {
                this.phn = value as? String
            }

            4 -> {
                this.tone = value as? String
            }

            5 -> {
                this.integrity = value as? String
            }

            6 -> {
                this.fluency = value as? String
            }

            7 -> {
                this.accuracy = value as? String
            }

            8 -> {
                // This cast checks only that value is a List; element types are erased and not
                // verified.
                this.details = value as? List<OralEvaluationDetail>
            }

            9 -> {
                this.url = value as? String
            }
            else -> {

            }
        }
    }
}
