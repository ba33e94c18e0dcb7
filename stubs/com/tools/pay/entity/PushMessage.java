// Stand-in for the in-house pay SDK's push message entity (com.tools.pay, not served).
package com.tools.pay.entity;

public class PushMessage {
    private final String id;
    private final String title;
    private final String content;
    private final long time;

    public PushMessage(String id, String title, String content, long time) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.time = time;
    }

    @Override
    public String toString() { return "PushMessage(id=" + id + ", title=" + title + ")"; }
}
