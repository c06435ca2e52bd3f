/*
 * Ties string keys to integer request codes so an activity result can be routed back to whichever
 * consumer was last registered under its key. Callers first call register to get a code and start
 * the activity with it, then pass each incoming result to dispatchResult. dispatchResult looks up
 * the key by code, then the callback record by key, and deliverResult parses the result through
 * the record's contract. The maps and counter are plain instance state and are not synchronized
 * apart from the atomic counter, which is why the methods are annotated for the main thread.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.MainThread;
import android.support.annotation.Nullable;

import com.alibaba.taurus.todo.kit.callback.ActivityResult;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class ActivityResultHelper {
    /**
     * Starts at 0 and is incremented before use, so the first code handed out is 1, the next 2,
     * and so on.
     */
    final private AtomicInteger requestCodeGenerator = new AtomicInteger(0);
    /**
     * Kept as the exact inverse of keyToRequestCode; register always writes both maps together.
     * Example: registering "a", then "b", then "a" again yields codes 1, 2 and 1, and the second
     * "a" replaces the first consumer.
     */
    final private Map<Integer, String> requestCodeToKey = new HashMap<>();
    final private Map<String, Integer> keyToRequestCode = new HashMap<>();
    final private transient Map<String, CallbackRecord<?>> pendingCallbacks = new HashMap<>();

    final private Bundle pendingResults = new Bundle();

    /**
     * Registers a consumer under key: returns the request code to start the activity with; its
     * result is parsed by the contract and handed to the consumer. The same key keeps its code.
     */
    @MainThread
    public <O> int register(String key, ResultContract<?, O> contract, ResultConsumer<O> callback) {
        Integer requestCode = keyToRequestCode.get(key);
        if (requestCode == null) {
            requestCode = requestCodeGenerator.incrementAndGet();
            keyToRequestCode.put(key, requestCode);
            requestCodeToKey.put(requestCode, key);
        }
        CallbackRecord<O> record = new CallbackRecord<>();
        record.callback = callback;
        record.contract = contract;
        pendingCallbacks.put(key, record);
        return requestCode;
    }

    /**
     * Returns false when the code was never handed out by register, so the caller can route the
     * result elsewhere; otherwise the result is handed to the key's record and true is returned.
     */
    @MainThread
    public boolean dispatchResult(int requestCode, int resultCode, @Nullable Intent data){
        String key = requestCodeToKey.get(requestCode);
        if (key == null) {
            return false;
        }
        CallbackRecord<?> existingRecord = pendingCallbacks.get(key);
        deliverResult(key, resultCode, data, existingRecord);
        return true;
    }

    /**
     * The contract turns the raw result code and Intent into the consumer's type O before onResult
     * is called.
     */
    private <O> void deliverResult(String key, int resultCode, @Nullable Intent data, CallbackRecord<O> record) {
        ResultConsumer<O> callback = record.callback;
        ResultContract<?, O> contract = record.contract;
        if (callback != null) {
            callback.onResult(contract.parseResult(resultCode, data));
        } else {
            // no callback yet: keep the raw result for later delivery
            pendingResults.putParcelable(key, new ActivityResult(resultCode, data));
        }
    }


    static class CallbackRecord<O> {
        ResultConsumer<O> callback;
        ResultContract<?, O> contract;
    }



}
