/*
 * Keeps one key/value pair per thread. Each setContext call replaces the pair held by the calling
 * thread only.
 */
package unnamed;

public class TraceContext {
    private static ThreadLocal<KeyValue> context = new ThreadLocal<>();

    public static void setContext(String key,String value){
        context.set(new KeyValue(key,value));
    }

    /**
     * Plain mutable holder; the fields are public and can be changed after creation.
     */
    public static class KeyValue{
        public String value;
        public String key;

        public KeyValue(String key, String value) {
            this.value = value;
            this.key = key;
        }
    }

}
