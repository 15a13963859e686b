// Stand-in for the Hyphenate chat SDK (not served by Maven Central): a chat message, text or image
// (an image is kept as its local file path).
package com.hyphenate.chat;

public class EMMessage {
    String from;
    private final String to;
    private final String text;
    private final String imagePath;
    boolean unread;

    private EMMessage(String to, String text, String imagePath) {
        this.to = to;
        this.text = text;
        this.imagePath = imagePath;
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        return new EMMessage(to, content, null);
    }

    public static EMMessage createImageSendMessage(String filePath, boolean sendOriginalImage, String to) {
        return new EMMessage(to, null, filePath);
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    /** The text of a text message; null for an image. */
    public String getText() {
        return text;
    }

    /** The local file of an image message; null for text. */
    public String getImagePath() {
        return imagePath;
    }
}
