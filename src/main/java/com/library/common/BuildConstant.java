/*
 * Holds build and service settings as public static fields with no initializers, so each reads
 * null, 0 or false until assigned; they cover endpoints, keys, app identity, version, logging,
 * advertising and build variant.
 */
package com.library.common;

public class BuildConstant {

    public static String WEB_URL;
    public static String APP_URL;
    public static String SOCKET_URL;

    public static String SS_SERVER_URL;
    public static String SS_APP_ID;

    public static String GOOGLE_KEY;
    public static String TRANSLATE_HOST;

    public static String APPLICATION_ID;
    public static int VERSION_CODE;
    public static String VERSION_NAME;

    public static int APP_ID;
    public static String APP_KEY;
    public static int APP_PLATFORM;
    public static String APP_ENV;
    public static boolean LOG_DEBUG;

    public static String ADVERT_APP_ID;
    public static String ADVERT_APP_KEY;

    public static String BUILD_TYPE;
    public static String FLAVOR;
    public static String AF_KEY;
}
