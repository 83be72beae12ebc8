// Stand-in for Firebase Messaging's RemoteMessage, built from the extras of the intent started on
// FirebaseMessagingService: "notification.title", "notification.body" and
// "notification.click_action" make the notification (null when none is given), every other
// string extra is data.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private static final String NOTIFICATION = "notification.";
    private final Map<String, String> data = new HashMap<>();
    private Notification notification;

    RemoteMessage(Bundle extras) {
        for (String key : extras.keySet()) {
            if (key.startsWith(NOTIFICATION)) notification = new Notification(extras);
            else data.put(key, extras.getString(key));
        }
    }

    public Notification getNotification() {
        return notification;
    }

    public Map<String, String> getData() {
        return data;
    }

    public static class Notification {
        private final String title;
        private final String body;
        private final String clickAction;

        Notification(Bundle extras) {
            title = extras.getString(NOTIFICATION + "title");
            body = extras.getString(NOTIFICATION + "body");
            clickAction = extras.getString(NOTIFICATION + "click_action");
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public String getClickAction() {
            return clickAction;
        }
    }
}
