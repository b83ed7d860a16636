/*
 * Holds one trending item as Gson fills it from JSON. The fields are set by reflection under their
 * own names, there are no setters, and keys missing from the JSON leave fields null.
 */
package com.evronia.spintowin.onlineearning.Free_utils;

/**
 * One trending video. A blank one stands for the list's loading footer.
 */
public class Free_TrendingData {
    private String title;
    private String videopath;
    private String thumb;
    private String lang;

    public String getTitle() {
        return title;
    }

    public String getVideopath() {
        return videopath;
    }

    public String getThumb() {
        return thumb;
    }

    public String getLang() {
        return lang;
    }
}
