/*
 * Exposes one shared MessageService2 instance: the nested holder object constructs it, and the
 * companion keeps that same reference for getInstance.
 */
package unnamed

import com.alibaba.taurus.im.base.IMOpenService.MessageService2

class ImOpenServiceSingleton private constructor() : MessageService2 {

    private object SingletonHolder {
        private val instance: ImOpenServiceSingleton = ImOpenServiceSingleton()

        fun getInstance(): ImOpenServiceSingleton {
            return instance
        }
    }

    companion object {
        private val instance = SingletonHolder.getInstance()

        fun getInstance(): ImOpenServiceSingleton {
            return ImOpenServiceSingleton.instance
        }
    }
}
