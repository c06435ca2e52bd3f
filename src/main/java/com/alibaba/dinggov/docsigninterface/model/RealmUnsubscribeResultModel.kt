package com.alibaba.dinggov.docsigninterface.model

/** Outcome of ending a sign-realm subscription. */
class RealmUnsubscribeResultModel
