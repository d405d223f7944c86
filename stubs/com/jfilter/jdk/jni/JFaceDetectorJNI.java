// Stand-in for the native face detector's JNI entry points (com.jfilter.jdk), which can't be had
// here: it keeps the session state the native side would hold, and detects nothing.
package com.jfilter.jdk.jni;

public final class JFaceDetectorJNI {
    public static boolean created;
    public static boolean initialized;

    private JFaceDetectorJNI() {
    }

    public static int create() {
        created = true;
        return 0;
    }

    public static void initialize() {
        initialized = created;
    }

    public static void destroy() {
        created = false;
        initialized = false;
    }
}
