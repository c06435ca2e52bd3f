package com.alibaba.dinggov.util;

/** Facts about the device's system. */
public final class DeviceUtil {
    private DeviceUtil() {
    }

    /** HarmonyOS devices name their OS brand through com.huawei.system.BuildEx. */
    public static boolean isHarmonyOs() {
        try {
            Class<?> buildEx = Class.forName("com.huawei.system.BuildEx");
            Object brand = buildEx.getMethod("getOsBrand").invoke(buildEx);
            return "harmony".equalsIgnoreCase(String.valueOf(brand));
        } catch (Throwable t) {
            return false;
        }
    }
}
