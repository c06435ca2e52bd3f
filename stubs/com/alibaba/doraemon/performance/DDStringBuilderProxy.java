// Replacement for Doraemon's string builder pool (com.alibaba.doraemon.performance.DDStringBuilderProxy): a new builder each call.
package com.alibaba.doraemon.performance;

public final class DDStringBuilderProxy {
    private DDStringBuilderProxy() {
    }

    public static DDStringBuilder getDDStringBuilder() {
        return new DDStringBuilder();
    }
}
