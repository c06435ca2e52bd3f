// Replacement for Doraemon's pooled string builder (com.alibaba.doraemon.performance.DDStringBuilder): a plain StringBuilder.
package com.alibaba.doraemon.performance;

public class DDStringBuilder {
    private final StringBuilder builder = new StringBuilder();

    public DDStringBuilder append(Object value) {
        builder.append(value);
        return this;
    }

    public DDStringBuilder delete(int start, int end) {
        builder.delete(start, end);
        return this;
    }

    public int length() {
        return builder.length();
    }

    @Override
    public String toString() {
        return builder.toString();
    }
}
