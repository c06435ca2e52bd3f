/*
 * Pages DingReadInfoPO rows newest first, ordering by dingId cast to integer so "10" comes before
 * "9". For ids 5, 4, 3 and limit 2, getLatest gives 5, 4, then getPageBefore("4", 2) gives 3.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.alibaba.taurus.android.database.ding.model.DingReadInfoPO

@Dao
interface DingReadInfoDao  {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(readInfoList : List<DingReadInfoPO>): List<Long>

    @Query("select * from DingReadInfoPO order by cast(dingId as integer) desc limit :limit")
    fun getLatest(limit: Int): List<DingReadInfoPO?>?

    @Query(
        "select * from DingReadInfoPO where cast(dingId as integer) < cast(:cursor as integer) " +
                "order by cast(dingId as integer) desc limit :limit"
    )
    fun getPageBefore(cursor: String, limit: Int): List<DingReadInfoPO?>?

}
