/*
 * Declares document signing and realm subscribe and unsubscribe calls. Each takes an activity
 * Context and a typed parameter model, and delivers a matching result model through a DataCallback
 * instead of returning it. Implementations decide how and when the callback fires.
 */
package unnamed

import android.content.Context
import com.alibaba.dinggov.docsigninterface.model.DocSignParamModel
import com.alibaba.dinggov.docsigninterface.model.DocSignResultModel
import com.alibaba.dinggov.docsigninterface.model.RealmSubscribeParamModel
import com.alibaba.dinggov.docsigninterface.model.RealmSubscribeResultModel
import com.alibaba.dinggov.docsigninterface.model.RealmUnsubscribeParamModel
import com.alibaba.dinggov.docsigninterface.model.RealmUnsubscribeResultModel

interface DocSignApi {
    fun signDocument(activityContext: Context, param: DocSignParamModel, dataCallback: DataCallback<DocSignResultModel>)
    fun subscribeRealm(activityContext: Context, param: RealmSubscribeParamModel, dataCallback: DataCallback<RealmSubscribeResultModel>)
    fun unsubscribeRealm(activityContext: Context, param: RealmUnsubscribeParamModel, dataCallback: DataCallback<RealmUnsubscribeResultModel>)
}
