/*
 * Holds only a lazily built singleton with no other state. getInstance creates it on the first
 * call and returns that same object afterwards.
 */
package com.pririzo.notify;

public class NotificationCenter {

    private final static String TAG = "HG-NotificationCenter";
    private static NotificationCenter notificationCenter = null;

    public static NotificationCenter getInstance() {
        if (notificationCenter == null) {
            notificationCenter = new NotificationCenter();
        }
        return notificationCenter;
    }
}
