/*
 * Listener base for ImSessionHelper.fetchChat whose hooks all do nothing, so subclasses override
 * only the events they need.
 */
package unnamed;

public abstract class NoOpListenerAdapter {
    public void onStart() {

    }



    public void onProgress(long progress, long max) {

    }



    public void onError(String msg) {

    }



    public void onResult(String key, String value) {

    }



    public void onFinish() {

    }



    public void onWarning(String msg) {

    }
}
