/*
 * Holds one entry of a category video list as three strings set once by the constructor and only
 * read afterwards; nothing checks them for null or format.
 */
package com.evronia.spintowin.onlineearning.Free_model;

/**
 * One video of a category list: its name, the video's URL and its thumbnail's URL.
 */
public class Free_VideoData {
    private String videoName;
    private String videoUrl;
    private String thumbUrl;

    public Free_VideoData(String videoName, String videoUrl, String thumbUrl) {
        this.videoName = videoName;
        this.videoUrl = videoUrl;
        this.thumbUrl = thumbUrl;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }
}
