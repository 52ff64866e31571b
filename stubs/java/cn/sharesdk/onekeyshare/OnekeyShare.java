/*
 * Stand-in for ShareSDK's OnekeyShare (cn.sharesdk.onekeyshare), which no registry serves. Instead
 * of ShareSDK's own platform grid, show() opens Android's share chooser with the title, text and
 * url that were set.
 */
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class OnekeyShare {

    private String mTitle;
    private String mTitleUrl;
    private String mText;
    private String mUrl;

    /**
     * Does nothing here; in ShareSDK it turns off authorization through the platforms' own client
     * apps.
     */
    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setTitleUrl(String titleUrl) {
        mTitleUrl = titleUrl;
    }

    public void setText(String text) {
        mText = text;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    /**
     * Ignored here; ShareSDK passes the comment on to the platforms that accept one.
     */
    public void setComment(String comment) {
    }

    public void show(Context context) {
        String url = mUrl != null ? mUrl : mTitleUrl;
        StringBuilder text = new StringBuilder();
        if (mText != null) {
            text.append(mText);
        }
        if (url != null) {
            text.append(text.length() > 0 ? "\n" : "").append(url);
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        if (mTitle != null) {
            send.putExtra(Intent.EXTRA_SUBJECT, mTitle);
        }
        send.putExtra(Intent.EXTRA_TEXT, text.toString());
        Intent chooser = Intent.createChooser(send, mTitle);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
