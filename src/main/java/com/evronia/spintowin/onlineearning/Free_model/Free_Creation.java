/*
 * Holds one video download path string, which is set by the constructor and can be read or
 * replaced through the getter and setter.
 */
package com.evronia.spintowin.onlineearning.Free_model;

public class Free_Creation {
    public String strVideoDownloadPath;

    public Free_Creation(String strVideoDownloadPath) {
        this.strVideoDownloadPath = strVideoDownloadPath;
    }

    public String getStrVideoDownloadPath() {
        return strVideoDownloadPath;
    }

    public void setStrVideoDownloadPath(String strVideoDownloadPath) {
        this.strVideoDownloadPath = strVideoDownloadPath;
    }
}
