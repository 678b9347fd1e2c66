package com.example.nanliang.entity;

/**
 * One banner page: url is the picture shown, netUrl the server's file name of an uploaded
 * picture, content a label.
 */
public class ADInfo {
    private String url;
    private String content;
    private String netUrl;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNetUrl() {
        return netUrl;
    }

    public void setNetUrl(String netUrl) {
        this.netUrl = netUrl;
    }
}
