/*
 * Exception subclass carrying only a message; adds no fields or behavior.
 */
package com.alibaba.taurus.disk.core.exp

class EncryptException(msg:String) :Exception(msg)
