/*
 * Serializable holder of a share's title, description and URL, filled by the constructor and left
 * public for direct change.
 */
package com.drarivo.share.model;

import java.io.Serializable;

/**
 * 分享内容
 */
public class ShareContent implements Serializable {

    public String title;
    public String description;
    public String url;

    public ShareContent(String title, String description, String url) {
        this.title = title;
        this.description = description;
        this.url = url;
    }

}
