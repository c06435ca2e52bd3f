/*
 * List adapter for a pop-up that shows each entry's text with its icon hidden; item ids are the
 * list positions.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.dinggov.ui.widget.IconFontImageView;
import com.alibaba.taurus.todo.kit.bean.TodoPopEntity;

import java.util.List;

public class TodoPopAdapter extends BaseAdapter {

    private Context              context;
    private List<TodoPopEntity> items;

    public TodoPopAdapter(Context context, List<TodoPopEntity> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new view on every call instead of reusing convertView, so no state carries
        // over between rows.
        View view = LayoutInflater.from(context).inflate(R.layout.include_todo_pop_view, null, false);
        ((TextView) view.findViewById(R.id.tv_desc)).setText(items.get(position).contentStr);
        ((IconFontImageView) view.findViewById(R.id.iv_icon)).setVisibility(View.GONE);
        return view;
    }
}
