/*
 * Stand-in for the game's native side: Robolectric shadows of the wrappers' native methods,
 * applied in robolectric.properties. Each records the key, code and message it is given.
 */
package com.elravik.framework;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Gathers the native results the wrappers send, one string per call.
 */
public class NativeSide {
    /**
     * Synchronized because results can arrive from an HTTP reply thread while the test thread
     * reads; the list is static, so FrameworkTest clears it in setUp.
     */
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    /**
     * Format is key, code and message joined by single spaces, which the tests compare as whole
     * strings.
     */
    static void record(String key, int code, String message) {
        calls.add(key + " " + code + " " + message);
    }

    @Implements(UserWrapper.class)
    public static class User {
        @Implementation
        protected static void nativeOnActionResult(String key, int code, String message) { record(key, code, message); }
    }

    @Implements(IAPWrapper.class)
    public static class Pay {
        @Implementation
        protected static void nativeOnPayResult(String key, int code, String message) { record(key, code, message); }
    }

    @Implements(SocialWrapper.class)
    public static class Social {
        @Implementation
        protected static void nativeOnSocialResult(String key, int code, String message) { record(key, code, message); }
    }

    @Implements(ShareWrapper.class)
    public static class Share {
        @Implementation
        protected static void nativeOnShareResult(String key, int code, String message) { record(key, code, message); }
    }

    @Implements(AdsWrapper.class)
    public static class Ads {
        @Implementation
        protected static void nativeOnAdsResult(String key, int code, String message) { record(key, code, message); }

        /**
         * Points go in the code slot, with the word points as message.
         */
        @Implementation
        protected static void nativeOnPlayerGetPoints(String key, int points) { record(key, points, "points"); }
    }

    @Implements(PushWrapper.class)
    public static class Push {
        @Implementation
        protected static void nativeOnActionResult(String key, int code, String message) { record(key, code, message); }
    }
}
