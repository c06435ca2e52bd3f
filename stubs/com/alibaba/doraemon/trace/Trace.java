// Replacement for Doraemon's trace contract: a named trace that takes info and error lines until it ends.
package com.alibaba.doraemon.trace;

public interface Trace {
    void startTrace(String pointer, String point, String... args);

    void info(String... args);

    void error(String... args);

    void endTrace();
}
