/*
 * Collects the content server's base address and the category list addresses, each built from it
 * by string concatenation. Changing BASE_URL moves every category list and the Retrofit client
 * together.
 */
package com.evronia.spintowin.onlineearning.Free_widget;

/**
 * Addresses of the content server. BASE_URL is the one setting: the category lists and the
 * trending API below are all under it.
 */
public class Free_Constant {
    /**
     * Must end with a slash. Retrofit rejects a baseUrl without one, and the category addresses
     * append their paths straight after it.
     */
    public static final String BASE_URL = "http://localhost:8089/";

    public static final String AllVideo = BASE_URL + "category/hindi.json";
    public static final String EngVideo = BASE_URL + "category/english.json";
    public static final String GujVideo = BASE_URL + "category/gujarati.json";
    public static final String MorningVideo = BASE_URL + "category/morning.json";
    public static final String NightVideo = BASE_URL + "category/night.json";
    public static final String BirthVideo = BASE_URL + "category/birthday.json";
    public static final String FestivalVideo = BASE_URL + "category/festival.json";
    public static final String MahadevVideo = BASE_URL + "category/mahadev.json";
    public static final String KannadVideo = BASE_URL + "category/kannad.json";
    public static final String PunjabiVideo = BASE_URL + "category/punjabi.json";
    public static final String TamilVideo = BASE_URL + "category/tamil.json";
}
