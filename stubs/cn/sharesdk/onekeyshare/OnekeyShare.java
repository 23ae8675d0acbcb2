/*
 * Stand-in for ShareSDK's OnekeyShare, which no registry serves. The sharing service itself is not
 * rebuilt: show() shows no platform list and sends nothing. It builds the share for each stand-in
 * platform (or only the one set), lets the customize callback shape it, and keeps the result in
 * lastShare, by platform name.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;

public class OnekeyShare {

    public static Map<String, Platform.ShareParams> lastShare = new LinkedHashMap<String, Platform.ShareParams>();

    private final Platform.ShareParams shareParams = new Platform.ShareParams();
    private String platform;
    private ShareContentCustomizeCallback callback;

    public void disableSSOWhenAuthorize() {
        // no platform accounts here, so no single sign-on either
    }

    public void setTitle(String title) {
        shareParams.set("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        shareParams.set("titleUrl", titleUrl);
    }

    public void setImagePath(String imagePath) {
        shareParams.setImagePath(imagePath);
    }

    public void setUrl(String url) {
        shareParams.set("url", url);
    }

    public void setComment(String comment) {
        shareParams.set("comment", comment);
    }

    public void setSite(String site) {
        shareParams.set("site", site);
    }

    public void setSiteUrl(String siteUrl) {
        shareParams.set("siteUrl", siteUrl);
    }

    public void setVenueName(String venueName) {
        shareParams.set("venueName", venueName);
    }

    public void setVenueDescription(String venueDescription) {
        shareParams.set("venueDescription", venueDescription);
    }

    public void setSilent(boolean silent) {
        shareParams.set("silent", silent);
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setText(String text) {
        shareParams.setText(text);
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        lastShare.clear();
        // Only these two platforms are built here; the real OnekeyShare offers every platform the
        // app has configured.
        Platform[] platforms = {new SinaWeibo(), new ShortMessage()};
        for (Platform p : platforms) {
            if (platform != null && !platform.equals(p.getName())) {
                continue;
            }
            Platform.ShareParams params = new Platform.ShareParams(shareParams);
            if (callback != null) {
                callback.onShare(p, params);
            }
            lastShare.put(p.getName(), params);
        }
    }
}
