// Stand-in for PRDownloader's com.downloader.Error: the app reads nothing of it.
package com.downloader;

public class Error {
}
