package com.alibaba.dinggov.docsigninterface.model

/** Parameters of ending a sign-realm subscription. */
class RealmUnsubscribeParamModel
