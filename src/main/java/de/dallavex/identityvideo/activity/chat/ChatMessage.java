/*
 * Holds one chat line: its text, timestamp, sender side and avatar URL, all set only in the
 * constructor. TYPE_AGENT and TYPE_CLIENT pick the row layout in ChatAdapter, and any other value
 * is shown as a client row. Messages built locally when sending carry a null avatar URL.
 */
package de.dallavex.identityvideo.activity.chat;

import java.util.Date;

public class ChatMessage {
    public static final int TYPE_AGENT = 0;
    public static final int TYPE_CLIENT = 1;

    private String message;
    private Date date;
    private int messageType;
    private String avatarUrl;

    public ChatMessage(String message, Date date, int messageType, String avatarUrl) {
        this.message = message;
        this.date = date;
        this.messageType = messageType;
        this.avatarUrl = avatarUrl;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public Date getDate() {
        return date;
    }

    public String getMessage() {
        return message;
    }

    public int getMessageType() {
        return messageType;
    }

    @Override
    public String toString() {
        // Multi-line text for debugging. Null fields print as "null".
        return "ChatMessage:\n" +
            "message: " + message + "\n" +
            "date: " + date + '\n' +
            "messageType: " + messageType + '\n' +
            "avatarUrl: " + avatarUrl;
    }
}
