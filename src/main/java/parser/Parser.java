package parser;

import callback.ParseCallback;

import app.image.effects.AppUtils;

/** Finds the video of a short-video share page in its HTML: the src of its video tag. */
public class Parser {
    // Douyin's pages play the watermarked "playwm" address; "play" is the same video without it
    private final boolean douyin;
    public String videoUrl;

    public Parser(boolean douyin) {
        this.douyin = douyin;
    }

    // true, with videoUrl set and the callback told, when the page holds a video
    public boolean parse(String html, ParseCallback callback) {
        // The src of the first video tag is taken, with "&amp;" turned back into "&" so the URL's
        // query string stays valid. An empty src means the page holds no video.
        String src = AppUtils.substringBetween(AppUtils.substringBetween(html, "<video", ">"), "src=\"", "\"").replace("&amp;", "&");
        if (src.isEmpty()) return false;
        videoUrl = (src.startsWith("//") ? "https:" : "") + (douyin ? src.replace("/playwm/", "/play/") : src);
        callback.onFinish();
        return true;
    }
}
