package com.weldatra.green.utils;

public class Constant {

    /**
     * The least time between two queries for a hot-fix patch: 6 hours, in milliseconds.
     */
    public static final long MAX_FIND_HOTFIX_PATCH_TIMES = 6 * 60 * 60 * 1000L;

    /**
     * The app's own web pages.
     */
    private static final String URL_WEB_BASE = "http://app.example/static/";
    public static final String URL_ABOUT = URL_WEB_BASE + "about/index.html";
    public static final String URL_SUPPORT_REGION_QUERY = URL_WEB_BASE + "region/index.html";
    public static final String URL_PRIVACY_POLICY = URL_WEB_BASE + "license/privacy.html";
    public static final String URL_USER_AGREEMENT = URL_WEB_BASE + "license/agreement.html";
}
