package cn.norvavio.moffice.plugin.flavor;

/**
 * The document plugin's build flavour: which vendor build this is, and the joint-debug build time
 * (epoch ms as text, "" for a release build), both from the build's settings.
 */
public final class CustomAppConfig {
    private CustomAppConfig() {
    }

    public static String getFlavor() {
        return System.getProperty("moffice.flavor", "");
    }

    public static String getDebugJointTime() {
        return System.getProperty("moffice.debug_joint_time", "");
    }

    public static boolean isQuark() {
        return "quark".equals(getFlavor());
    }

    public static boolean isXiaomi() {
        return "xiaomi".equals(getFlavor());
    }

    public static boolean isOppo() {
        return "oppo".equals(getFlavor());
    }

    public static boolean isAmazon() {
        return "amazon".equals(getFlavor());
    }
}
