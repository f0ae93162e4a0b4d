// Stand-in for Fabric (discontinued, not served): never initialized here, so Answers is not used.
package io.fabric.sdk.android;

public class Fabric {

    public static boolean isInitialized() {
        return false;
    }
}
