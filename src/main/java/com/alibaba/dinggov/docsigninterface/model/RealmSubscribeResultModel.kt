package com.alibaba.dinggov.docsigninterface.model

/** Outcome of a sign-realm subscription. */
class RealmSubscribeResultModel
