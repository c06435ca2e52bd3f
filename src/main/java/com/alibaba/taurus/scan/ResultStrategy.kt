package com.alibaba.taurus.scan

/**
 * What the scanner does with a result: navigate to it, or hand it back to the caller.
 */
enum class ResultStrategy(val strategy: String) {
    AUTO_REDIRECT("auto_redirect"),
    RETURN_RESULT("return_result")
}
