/*
 * Handles the ad page's buttons by action id, and every action plays the click sound first. Action
 * 0 prepares the page's dialogs and starts loading an ad, with a PageHandler of kind 18 for the
 * result. Actions 1 and 2 both open a chooser to share a plain-text recommendation and then close
 * the page, and any other id just closes it.
 */
package app.ixravan.listeners;

import android.content.Intent;
import android.view.View;

import adloader.AdLoader;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Page_Ads;
import handlers.PageHandler;

public final class PageAdsClickListener implements View.OnClickListener {

    public final int actionId;
    public final Page_Ads activity;

    public PageAdsClickListener(Page_Ads s, int id) {
        actionId = id;
        activity = s;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        switch (actionId) {
            case 0:
                IxravanApp.getGameStateValue().playClickSound();
                // The dialogs are prepared before the load starts, so they exist by the time the
                // handler is called back.
                activity.prepareDialogs();
                AdLoader.load(1, activity, new PageHandler(activity, 18));
                break;
            case 1:
                IxravanApp.getGameStateValue().playClickSound();
                intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(android.content.Intent.EXTRA_SUBJECT,"A super memory game: IxraVan");
                intent.putExtra(android.content.Intent.EXTRA_TEXT,"I highly recommend this super memory game: "+"https://play.google.com/store/apps/details?id=app.ixravan.ixravan");
                // createChooser wraps the send intent so the system shows the app picker instead
                // of going straight to a default share target.
                intent = Intent.createChooser(intent,"Share via");
                activity.startActivity(intent);
                // The page finishes right after starting the chooser, so it is gone when the user
                // comes back from sharing.
                activity.finish();
                break;
            case 2:
                IxravanApp.getGameStateValue().playClickSound();
                intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(android.content.Intent.EXTRA_SUBJECT,"A super memory game: IxraVan");
                intent.putExtra(android.content.Intent.EXTRA_TEXT,"I highly recommend this super memory game: "+"https://play.google.com/store/apps/details?id=app.ixravan.ixravan");
                intent = Intent.createChooser(intent,"Share via");
                activity.startActivity(intent);
                activity.finish();
                break;
            default:
                IxravanApp.getGameStateValue().playClickSound();
                activity.finish();
                break;
        }
    }
}
