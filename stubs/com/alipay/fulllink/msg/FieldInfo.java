// Replacement for the full-link trace field record.
package com.alipay.fulllink.msg;

public class FieldInfo {
}
