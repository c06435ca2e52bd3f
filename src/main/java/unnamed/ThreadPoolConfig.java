/*
 * Holds the settings for a TaskDispatcher pool, with defaults scaled by CPU count. The config
 * reads from the Builder it was given rather than a copy, so a builder setter called afterwards
 * still changes what the getters return.
 */
package unnamed;

public class ThreadPoolConfig {
    private Builder settings;
    /**
     * On 4 processors the defaults come to core 8, max 64 and queue capacity 8; they are fixed
     * when the class is loaded.
     */
    public static final int DEFAULT_CORE_POOL_SIZE = 2 * CpuUtils.getCpuCount();
    public static final int DEFAULT_MAX_POOL_SIZE = 16 * CpuUtils.getCpuCount();
    public static final int DEFAULT_QUEUE_CAPACITY = DEFAULT_CORE_POOL_SIZE;

    public static Builder builder(String name) {
        return new Builder(name);
    }

    public ThreadPoolConfig(Builder settings) {
        this.settings = settings;
    }

    public String getName() {
        return settings.name;
    }

    public int getCoreSize() {
        return settings.coreSize;
    }

    public int getMaxSize() {
        return settings.maxSize;
    }

    public int getQueueCapacity() {
        return settings.queueCapacity;
    }

    public int getKeepAliveSeconds() {
        return settings.keepAliveSeconds;
    }

    public boolean isAllowCoreTimeout() {
        return settings.allowCoreTimeout;
    }

    /**
     * Only created through builder(name); pass it to the ThreadPoolConfig constructor to get a
     * config.
     */
    public static class Builder {
        private String name;
        private int coreSize = DEFAULT_CORE_POOL_SIZE;
        private int maxSize = DEFAULT_MAX_POOL_SIZE;
        private int queueCapacity = DEFAULT_QUEUE_CAPACITY;
        /**
         * In seconds; TaskDispatcher passes it to the pool with TimeUnit.SECONDS.
         */
        private int keepAliveSeconds = 60;
        private boolean allowCoreTimeout = true;

        public Builder setCoreSize(int coreSize) {
            this.coreSize = coreSize;
            return this;
        }

        public Builder setMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public Builder setQueueCapacity(int queueCapacity) {
            this.queueCapacity = queueCapacity;
            return this;
        }

        public Builder setKeepAliveSeconds(int keepAliveSeconds) {
            this.keepAliveSeconds = keepAliveSeconds;
            return this;
        }

        private Builder(String name) {
            this.name = name;
        }
    }
}
