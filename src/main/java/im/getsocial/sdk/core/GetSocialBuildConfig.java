/*
 * Resolves build values at class load from a generated BuildConfig class found by reflection,
 * keeping a fallback for each value when that class or field is absent. The static block runs
 * getBuildConfig once, then reads each field by name with its own default. ENVIRONMENT,
 * VERSION_NAME and VERSION_CODE are declared below the block; Java allows a static initializer to
 * assign final fields declared later.
 */
package im.getsocial.sdk.core;

/**
 * This class tries to access the build properties in runtime and returns default if unable.
 */
@SuppressWarnings("unused")
public class GetSocialBuildConfig {
    public static final String API_VERSION;
    //Values are read from BuildConfig in runtime if it exists.


    static {
        Class<?> buildConfig = getBuildConfig();
        // With the BuildConfig in this package these resolve to "26", "master", "4.0.4" and 1; the
        // literals here are used only when that class or a field is missing.
        API_VERSION = getStringField(buildConfig, "API_VERSION", "25");
        ENVIRONMENT = getStringField(buildConfig, "ENVIRONMENT", "testing");
        VERSION_NAME = getStringField(buildConfig, "VERSION_NAME", "4.0.0");
        VERSION_CODE = getIntField(buildConfig, "VERSION_CODE", 1);
    }

    public static final String ENVIRONMENT;

    public static final String ENV_STAGING = "staging";
    public static final String ENV_TESTING = "testing";

    /**
     * Compares case-insensitively, so an ENVIRONMENT of "Master" also counts as master.
     */
    public static boolean isMasterEnvironment() {
        return ENVIRONMENT.equalsIgnoreCase("master");
    }

    public static final String VERSION_NAME;
    public static final int VERSION_CODE;

    public static final String ENV_MASTER = "master";

    /**
     * Returns null instead of throwing when the class is absent; both field readers then skip
     * lookup and return their defaults.
     */
    private static Class<?> getBuildConfig() {
        Class<?> buildConfig = null;
        try {
            buildConfig = Class.forName("im.getsocial.sdk.core.BuildConfig");
        } catch (ClassNotFoundException ignore) {
            //optional
        }
        return buildConfig;
    }

    private static String getStringField(Class<?> buildConfig, String name, String defaultValue) {
        if (buildConfig != null) {
            try {
                // The field is static, so get is called with a null receiver; only a missing or
                // inaccessible field falls back to the default.
                defaultValue = (String) buildConfig.getField(name).get(null);
            } catch (NoSuchFieldException | IllegalAccessException ignore) {
            }
        }
        return defaultValue;
    }

    private static int getIntField(Class<?> buildConfig, String name, int defaultValue) {
        if (buildConfig != null) {
            try {
                defaultValue = (int) buildConfig.getField(name).get(null);
            } catch (NoSuchFieldException | IllegalAccessException ignore) {
            }
        }
        return defaultValue;
    }
}
