// Stand-in for Firebase Cloud Messaging, which can't be had here: no server is reached. It records
// the topics it is asked to subscribe to and hands out one token that it makes itself.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;
    private final List<String> subscribedTopics = new ArrayList<>();
    private final String token = UUID.randomUUID().toString();

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public Task<Void> subscribeToTopic(String topic) {
        subscribedTopics.add(topic);
        return Tasks.forResult(null);
    }

    public Task<String> getToken() {
        return Tasks.forResult(token);
    }

    public List<String> getSubscribedTopics() {
        return subscribedTopics;
    }
}
