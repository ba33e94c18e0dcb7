// Stand-in for the in-house pay SDK's push message entity (com.tools.pay, not served).
package com.tools.pay.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PushMessage implements Parcelable {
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

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getContent() { return content; }
    public long getTime() { return time; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeLong(time);
    }

    public static final Creator<PushMessage> CREATOR = new Creator<PushMessage>() {
        @Override
        public PushMessage createFromParcel(Parcel in) {
            return new PushMessage(in.readString(), in.readString(), in.readString(), in.readLong());
        }

        @Override
        public PushMessage[] newArray(int size) { return new PushMessage[size]; }
    };

    @Override
    public String toString() { return "PushMessage(id=" + id + ", title=" + title + ")"; }
}
