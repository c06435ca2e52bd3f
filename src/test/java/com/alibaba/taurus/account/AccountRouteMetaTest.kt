/*
 * Checks that login route metadata converts to a RouterMetaJsonObject and survives a fastjson
 * string round trip back into an equal meta. Also checks that toRouterMeta picks the subclass from
 * the type field.
 */
package com.alibaba.taurus.account

import com.alibaba.fastjson.JSON
import com.alibaba.taurus.account.kit.login.model.OAuth2H5RouterMeta
import com.alibaba.taurus.account.kit.login.model.RouterMetaJsonObject
import com.alibaba.taurus.account.kit.login.model.Saml2H5RouterMeta
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountRouteMetaTest {

    // A route meta survives its JSON form, alias included; the type picks the class.
    @Test
    fun routeMetaRoundTripsThroughJson() {
        val meta = OAuth2H5RouterMeta("idp", "alias", "icon", "text", "wt", "wc")
        val text = JSON.toJSONString(meta.toJsonObject())
        assertEquals(meta, JSON.parseObject(text, RouterMetaJsonObject::class.java).toRouterMeta())

        val saml = RouterMetaJsonObject().apply { type = "SAML2_H5"; idp = "s" }.toRouterMeta()
        assertTrue(saml is Saml2H5RouterMeta)
        try {
            RouterMetaJsonObject().apply { type = "X" }.toRouterMeta()
            // An AssertionError is not an IllegalArgumentException, so it escapes the catch below
            // and fails the test if toRouterMeta returns normally for type X.
            throw AssertionError("unknown type accepted")
        } catch (e: IllegalArgumentException) {
        }
    }
}
