/*
 * Base for orderable menu entries whose default order is null. It also provides a static helper
 * that places Orderable items according to their orders.
 */
package unnamed;

import com.alibaba.dingtalk.dingtalkframework.api.slot.Slot;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 可排序菜单项基础类
 */
public abstract class SortableBase implements MenuEntry, Orderable {
    /**
     * 按照顺序排序，顺序越小越靠前，顺序为空时视为-1；
     * 排序后顺序小于当前结果数量的项插入到该位置
     */
    public static <K extends Orderable> List<K> sortByOrder(List<K> list) {
        // Null or empty input is returned as it is.
        if (null == list || list.size() == 0) {
            return list;
        }

        // Sorts the caller's list in place. Collections.sort is stable, so equal orders keep their
        // input order.
        Collections.sort(list, new Comparator() {
            @Override
            public int compare(Object object1, Object object2) {
                return compareItems((Orderable) object1, (Orderable) object2);
            }

            public int compareItems(Orderable Orderable1, Orderable Orderable2) {
                // Null elements compare as equal here and are left out of the result below.
                if (Orderable1 != null && Orderable2 != null) {
                    int ret1 = Orderable1.getOrder() == null ? -1 : Orderable1.getOrder();
                    int ret2 = Orderable2.getOrder() == null ? -1 : Orderable2.getOrder();
                    if (ret1 > ret2) {
                        return 1;
                    } else {
                        return ret1 < ret2 ? -1 : 0;
                    }
                } else {
                    return 0;
                }
            }
        });

        List<K> sortedResult = new ArrayList<>(list.size());
        for (K sortable : list) {
            if (sortable == null) {
                continue;
            }
            // Orders [null, null, 1] sort as N1, N2, 1. N1 and N2 are appended, giving [N1, N2].
            // Order 1 is less than size 2, so it is inserted at index 1, giving [N1, 1, N2].
            if (sortable.getOrder() == null || sortable.getOrder() >= sortedResult.size()) {
                sortedResult.add(sortable);
            } else {
                sortedResult.add(sortable.getOrder(), sortable);
            }
        }

        return sortedResult;
    }

    /**
     * 顺序
     *
     * @return 顺序
     */
    @Override
    @Slot("sort")
    public Integer getOrder() {
        // Defaults to null, which the sort treats as -1 and the placement step appends.
        return null;
    }
}
