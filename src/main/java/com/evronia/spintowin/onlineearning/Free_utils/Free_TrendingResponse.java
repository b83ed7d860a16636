/*
 * Wraps one page of the trending API; results stays null when the JSON has no results key.
 */
package com.evronia.spintowin.onlineearning.Free_utils;

import java.util.List;

/**
 * One page of the trending API.
 */
public class Free_TrendingResponse {
    private List<Free_TrendingData> results;

    public List<Free_TrendingData> getResults() {
        return results;
    }
}
