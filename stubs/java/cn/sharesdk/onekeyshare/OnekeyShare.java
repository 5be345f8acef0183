/*
 * Stand-in for ShareSDK's one-key share panel (cn.sharesdk.onekeyshare), which no package
 * registry serves. It keeps what is set and show() opens Android's share chooser with the title,
 * the text and the link; the image, the site, the comment and the notification belong to the
 * real panel's platforms and are not sent.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;

public class OnekeyShare {

    private static OnekeyShare shared;

    private String title;
    private String text;
    private String url;

    /**
     * The panel that the app's share helpers fill and show.
     */
    public static synchronized OnekeyShare getOnekeyShare() {
        if (shared == null) {
            shared = new OnekeyShare();
        }
        return shared;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The title link is dropped here, unlike the real panel, which attaches it to the title on QQ
     * and Qzone.
     */
    public void setTitleUrl(String titleUrl) {
    }

    public void setImageUrl(String imageUrl) {
    }

    public void setSiteUrl(String siteUrl) {
    }

    public void setSite(String site) {
    }

    public void setComment(String comment) {
    }

    public void setNotification(int icon, String title) {
    }

    /**
     * Ignored here, while the real panel switches to a dialog look.
     */
    public void setDialogMode() {
    }

    public void show(Context context) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, url == null ? text : text + " " + url);
        context.startActivity(Intent.createChooser(send, title));
    }
}
