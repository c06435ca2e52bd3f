package com.alibaba.dinggov.docsigninterface.model

/** Parameters of a sign-realm subscription. */
class RealmSubscribeParamModel
