/*
 * A RecyclerView row holder that can inflate its own layout and gives short access to the row's
 * views and context.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** A list row's holder. */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /** Inflates the row's layout into the list without attaching it. */
    public BaseViewHolder(@NonNull ViewGroup parent, int layoutId) {
        // attachToRoot is false because RecyclerView attaches rows itself; passing the parent
        // still gives the root its LayoutParams.
        this(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    public View findViewById(int id) {
        return itemView.findViewById(id);
    }

    public android.content.Context getContext() {
        return itemView.getContext();
    }
}
