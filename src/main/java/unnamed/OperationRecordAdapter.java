/*
 * Timeline adapter for operation log entries. Each row shows the entry's text and, when a time is
 * present, its formatted date. A connector line above and below a point links the rows.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.dinggov.ui.adapter.BaseQuickAdapter;
import com.alibaba.taurus.todo.model.agency.ScheduleLog;

import java.util.List;

public class OperationRecordAdapter extends BaseQuickAdapter<ScheduleLog, QuickViewHolder> {
    public OperationRecordAdapter(@Nullable List<ScheduleLog> data) {
        super(R.layout.todo_item_operation_record_view, data);
    }

    @Override
    protected void a(@NonNull final QuickViewHolder helper, ScheduleLog item) {
        if (item == null) {
            return;
        }
        final View rl_root = helper.getView(R.id.rl_root);
        // Measures the root before layout so its height is known while the row is still being
        // bound.
        rl_root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        LinearLayout.LayoutParams bottomParam = (LinearLayout.LayoutParams) helper.getView(R.id.view_bottom_half).getLayoutParams();
        if (bottomParam != null) {
            // The lower connector is the root's height minus DensityUtils.dp2px for 14; for
            // example, a 120 measured height with a 28 result gives 92.
            bottomParam.height = rl_root.getMeasuredHeight() - DensityUtils.dp2px(b, 14.0F);
        }
        helper.setText(R.id.tv_log_title, item.logContent);
        if (item.logTime != null) {
            helper.setText(R.id.tv_log_date, DateFormats.getDateTimeFormat().format(Long.valueOf(item.logTime.timeStamp)));
        }
        // Resets both connectors and the grey point first because holders are reused; a holder
        // from the first or last row would otherwise keep its hidden line.
        helper.setShown(R.id.view_top_half, true);
        helper.setShown(R.id.view_bottom_half, true);
        helper.setBackgroundRes(R.id.view_point, R.drawable.bg_todo_point_grey_ededee);
        // The first row has no line above it, and its point is blue instead of grey.
        if (helper.getAdapterPosition() == 0) {
            helper.setShown(R.id.view_top_half, false);
            helper.setBackgroundRes(R.id.view_point, R.drawable.bg_todo_point_blue);
        }
        // The row whose position equals e_3's size minus one hides its lower connector.
        if (helper.getAdapterPosition() == e_3.size() - 1) {
            helper.setShown(R.id.view_bottom_half, false);
        }
    }
}
