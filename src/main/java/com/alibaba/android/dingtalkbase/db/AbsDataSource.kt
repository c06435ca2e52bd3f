package com.alibaba.android.dingtalkbase.db

/**
 * Base of the data sources kept in the IM database, which DBManager opens by this name.
 */
abstract class AbsDataSource {

    open val databaseName: String?
        get() = IM_DATABASE

    companion object {
        const val IM_DATABASE = "taurus_im.db"
    }
}
