/*
 * The select type is fixed when the object is built, and isFlag can be set only through Builder.
 * index stays publicly mutable and defaults to -1.
 */
package unnamed

import com.alibaba.taurus.disk.interfaze.model.SelectType

open class SelectOptions private constructor(val type: SelectType) {
    var isFlag = false
        private set
    var index = -1

    class Builder(type: SelectType) {
        private val options: SelectOptions = SelectOptions(type)

        /**
         * Builder setters return Unit, so calls cannot be chained.
         */
        fun setFlag(flag: Boolean) {
            options.isFlag = flag
        }

        fun setIndex(index: Int) {
            options.index = index
        }

        fun build(): SelectOptions {
            return options
        }
    }
}
