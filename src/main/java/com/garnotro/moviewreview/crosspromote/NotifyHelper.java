/*
 * Broadcasts app events, such as a fetched config, to observers through one shared instance.
 */
package com.garnotro.moviewreview.crosspromote;

import java.util.Observable;

/**
 * Process-wide Observable; each observer receives a NotifyEvent carrying the action and its data.
 */
public class NotifyHelper extends Observable {

    private static NotifyHelper sInstance;

    /**
     * Synchronized so that two threads calling at once still share a single instance.
     */
    public static synchronized NotifyHelper getInstance() {
        if (sInstance == null) {
            sInstance = new NotifyHelper();
        }
        return sInstance;
    }

    public void notifyObservers(String action, Object data) {
        // Observable drops a notification unless changed is set first, and clears the flag after
        // notifying, so each call delivers exactly once.
        setChanged();
        notifyObservers(new NotifyEvent(action, data));
    }

    public static class NotifyEvent {
        public final String action;
        public final Object data;

        public NotifyEvent(String action, Object data) {
            this.action = action;
            this.data = data;
        }
    }
}
