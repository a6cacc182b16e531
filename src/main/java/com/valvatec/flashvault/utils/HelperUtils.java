package com.valvatec.flashvault.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.valvatec.flashvault.R;

/**
 * Intents to the store, share sheet and mail app. The context is the Application, so every
 * intent is started in a new task.
 */
public class HelperUtils {

    private Context context;

    public HelperUtils(Context context) {
        this.context = context;
    }

    public void rateIntent() {
        String id = context.getPackageName();
        openStore("market://details?id=" + id, "https://play.google.com/store/apps/details?id=" + id);
    }

    public void developerPageIntent(String developerId) {
        openStore("market://dev?id=" + developerId, "https://play.google.com/store/apps/dev?id=" + developerId);
    }

    public void shareViaIntent(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(intent, context.getString(R.string.share_via));
        start(chooser);
    }

    public void contactUs(String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO,
                Uri.parse("mailto:" + context.getString(R.string.support_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        start(intent);
    }

    /**
     * Opens the store app; with no store app installed the same page opens in a browser.
     */
    private void openStore(String marketUri, String webUri) {
        if (!start(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUri))))
            start(new Intent(Intent.ACTION_VIEW, Uri.parse(webUri)));
    }

    private boolean start(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
