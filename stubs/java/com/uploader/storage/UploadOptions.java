/* Stand-in for the renamed cloud upload SDK (not served): upload options, none are read. */
package com.uploader.storage;

public class UploadOptions {
}
