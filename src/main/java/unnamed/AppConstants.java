/*
 * Holds app-wide settings as mutable public static fields: two long values read from
 * AppPreferences, two title strings, and string flags set to "0" or "1".
 */
package unnamed;

/**
 * 应用配置
 */
public class AppConstants {

    /**
     * Read once when the class initializes, defaulting to 0. Later preference changes are not seen
     * unless the field is reassigned.
     */
    public static long startTime = AppPreferences.getLong("1581120000", Long.valueOf(0L));

    public static long endTime = AppPreferences.getLong("1437555016", Long.valueOf(0L));

    /**
     * Public and non-final, so any code may overwrite these values at run time.
     */
    public static String appTitle = "团购";

    public static String shareTitle = "团购";

    public static String enabledFlagE = "0";

    public static String enabledFlagF = "0";

    public static String enabledFlagG = "1";

    public static String enabledFlagH = "1";

    public static String enabledFlagI = "1";

    public static String enabledFlagJ = "1";

    public static String enabledFlagK = "1";
}
