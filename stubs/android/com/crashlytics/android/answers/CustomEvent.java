// Stand-in for Fabric Answers' custom event (discontinued, not served).
package com.crashlytics.android.answers;

public class CustomEvent {

    public CustomEvent(String eventName) {
    }
}
