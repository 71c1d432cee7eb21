/*
 * A message of a chat screen: type (1 received, 2 sent...), content, header (sender), time, image
 * url and audio file path.
 */
package com.talromex.entity;

public class MessageInfo {
    private int type;
    private String content;
    private String header;
    private String time;
    private String imageUrl;
    private String filepath;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getFilepath() {
        return filepath;
    }
}
