package com.alibaba.dinggov.docsigninterface.model

/** Parameters of a document signing request. */
class DocSignParamModel
