/*
 * Wraps a list row's view and looks up each child view by id only once, keeping it in a
 * SparseArray keyed by id. Every setter resolves its view through getView, applies one change and
 * returns this, so calls chain, for example holder.setText(a, t).setShown(b, false).
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/** Row holder of BaseQuickAdapter: finds child views by id (cached) and sets them. */
public class QuickViewHolder extends RecyclerView.ViewHolder {
    /**
     * Child views of this row by id; it lives as long as the holder, which RecyclerView reuses for
     * other items.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public QuickViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        // An id missing from the row is stored as null and, because get then returns null again,
        // searched anew on each call.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: the caller's declared type V must match the real view, or the
        // ClassCastException appears at the caller.
        return (V) view;
    }

    public QuickViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    /** Shown or GONE. */
    public QuickViewHolder setShown(int viewId, boolean shown) {
        getView(viewId).setVisibility(shown ? View.VISIBLE : View.GONE);
        return this;
    }

    /** Visible or INVISIBLE (keeps its space). */
    public QuickViewHolder setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public QuickViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    public QuickViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
