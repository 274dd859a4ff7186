// Stand-in for Umeng Share (not served by any registry): a web page to share.
package com.umeng.socialize.media;

public class UMWeb {
    final String url;
    String title = "";
    String description = "";

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumb(UMImage thumb) {
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** The text a platform's app is handed: title, description and link. */
    public String toText() {
        return title + "\n" + description + "\n" + url;
    }
}
