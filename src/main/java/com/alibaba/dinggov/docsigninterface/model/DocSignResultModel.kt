package com.alibaba.dinggov.docsigninterface.model

/** Outcome of a document signing request. */
class DocSignResultModel
