/*
 * States of a data fetch: running, succeeded or failed.
 */
package com.alibaba.taurus.home.viewmodel

enum class FetchDataState {
    FETCH,
    SUCCESS,
    FAIL
}
