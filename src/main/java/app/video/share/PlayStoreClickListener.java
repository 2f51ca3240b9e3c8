/*
 * Asks whether to open the tapped app entry in the Google Play Store and, on Yes, starts a view
 * intent for that entry's store page. The entry is read from the adapter's apps list at the stored
 * position twice: once when the dialog is built and again when Yes is pressed. Both reads assume
 * the list still holds the same entry at that index.
 */
package app.video.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import photo.music.magical.video.maker.callerid.R;

public class PlayStoreClickListener implements View.OnClickListener {
    public final int position;
    public final AppGridAdapter adapter;

    public PlayStoreClickListener(AppGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The dialog's title and message both use the entry's name.
        new AlertDialog.Builder(this.adapter.activity, R.style.CustomDialogTheme).setTitle(this.adapter.apps.get(this.position).name).setMessage("Do You Want to Open " + this.adapter.apps.get(this.position).name + " App in Google Play Store ?").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Activity activity = adapter.activity;
                String packageName = adapter.apps.get(position).packageName;
                Intent intent = new Intent("android.intent.action.VIEW");
                // The entry's package name becomes the id query parameter of the store page URL.
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                // Restricting the intent to the store package means it resolves only if that app
                // is installed.
                intent.setPackage("com.android.vending");
                // NEW_TASK | NO_HISTORY | MULTIPLE_TASK
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                activity.startActivity(intent);
                dialogInterface.dismiss();
            }
        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).show();
    }
}
