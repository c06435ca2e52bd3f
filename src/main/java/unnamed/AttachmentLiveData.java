/*
 * LiveData holding a list of to-do attachments, with the list also kept in its own field.
 */
package unnamed;

import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.alibaba.taurus.todo.bean.todo.TodoAttachment;

import java.util.List;

public class AttachmentLiveData extends MutableLiveData<List<TodoAttachment>> {

    private List<TodoAttachment> attachments;

    /**
     * Returns the field set by setAttachments rather than LiveData's stored value.
     */
    @NonNull
    @Override
    public List<TodoAttachment> getValue() {
        return getAttachments();
    }

    public void setAttachments(List<TodoAttachment> attachments) {
        this.attachments = attachments;
        setValue(this.attachments);
    }

    /**
     * Uses postValue, so it can be called from any thread, and re-emits the same list to observers
     * without replacing it.
     */
    public void refresh() {
        postValue(attachments);
    }

    @NonNull
    public List<TodoAttachment> getAttachments() {
        return attachments;
    }

}
