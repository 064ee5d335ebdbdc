/*
 * Keeps one shared billing helper that tracks two things: whether the payment service has reported
 * itself ready, and whether ads are on, which it reads through PreferencesManager. Callers get the
 * instance through get, which replaces the stored Context on every call. The public callbacks only
 * log, except onBillingInitialized, which sets the ready flag. Until it runs, the pay and buy
 * methods show a not-initialized toast. A non-cancelable dialog can relaunch the app's launch
 * activity.
 */
package missiles.iplus32.ru.missiles.IPbilling;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.anjlab.android.iab.v3.TransactionDetails;

import missiles.iplus32.ru.missiles.R;

public class Billing_class {

    public static final String TAG = "iplus32";
    private static Billing_class _link = null;

    /**
     * The runnable is kept only when this call creates the instance. Later calls replace just the
     * Context, so dialogs and intents use the most recent caller's Context.
     */
    public static Billing_class get(Context context, Runnable ads_action_on_done) {
        if (_link == null) _link = new Billing_class(context, ads_action_on_done);
        _link.mContext = context;
        return _link;
    }

    /**
     * Works like the two-argument get, but if it creates the instance, no runnable is stored.
     */
    public static Billing_class get(Context context) {
        if (_link == null) _link = new Billing_class(context, null);
        _link.mContext = context;
        return _link;
    }


    private Context mContext = null;
    private Runnable ads_action_restored = null;
    private Runnable update_action_on_done = null;
    private PreferencesManager prefManager;
    /**
     * The ads flag is read once at construction, and true means ads are shown. It is not refreshed
     * afterwards, whereas is_show_ads reads preferences on every call.
     */
    private boolean adsStatus;
    /**
     * Only onBillingInitialized sets this, so it stays false until that callback runs.
     */
    private boolean initialize;
    private Resources resources;

    private Billing_class(Context context, Runnable ads_action_on_done) {
        this.ads_action_restored = ads_action_on_done;
        this.mContext = context;

        prefManager = new PreferencesManager(mContext);
        adsStatus = prefManager.getAdsStatus();
        resources = mContext.getResources();


    }

    public void onCreate(Bundle savedInstanceState) {

    }

    public void onResume() {

    }

    public void pay_ads_off(Context context) {
        Log.d(TAG, "pay_ads_off: ");
        Log.d(TAG, "pay_ads_off: adsStatus = " + String.valueOf(adsStatus));
        Log.d(TAG, "pay_ads_off: initialize = " + String.valueOf(initialize));
        // Example: with initialize false, the not-initialized toast shows whatever adsStatus is.
        // With initialize true and adsStatus false, the already-disabled toast shows. With both
        // true, no toast appears.
        if(!adsStatus || !initialize) {
            if (!initialize) Toast.makeText(context, R.string.payment_service_not_initialized, Toast.LENGTH_SHORT).show();
            else if (!adsStatus) Toast.makeText(context, R.string.txt_ads_is_already_disabled, Toast.LENGTH_SHORT).show();
        }
    }

    private void restartDialog() {
        AlertDialog.Builder rdb = new AlertDialog.Builder(mContext);
        rdb.setTitle(resources.getString(R.string.information));
        rdb.setMessage(R.string.restart_app_to_apply_updates);
        // The dialog cannot be dismissed, so the restart button is the only way out.
        rdb.setCancelable(false);
        rdb.setPositiveButton(resources.getString(R.string.restart), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                restartApp();
            }
        });
        rdb.show();
    }

    private void restartApp() {
        // getLaunchIntentForPackage returns null when the package has no launch activity, and then
        // nothing happens.
        Intent mStartActivity = mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName());
        if (mStartActivity != null) {
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mContext.startActivity(mStartActivity);
        }
    }


    public void onProductPurchased(String productId, TransactionDetails details) {
        Log.i(TAG, "onProductPurchased: ");
    }


    public void onPurchaseHistoryRestored() {
        Log.d(TAG, "onPurchaseHistoryRestored");

    }


    public void onBillingError(int errorCode, Throwable error) {
        // Logging sits inside the try, so a failure while printing the error does not propagate
        // out of the callback.
        try {
            Log.e(TAG, "onBillingError: " + String.valueOf(errorCode));
            error.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public void onBillingInitialized() {

        // The flag is set before the runnable runs, so code in the runnable already sees the
        // service as ready.
        initialize = true;
        Log.d(TAG, "onBillingInitialized: ");
        try {
            // Exceptions from the runnable are printed and swallowed, so they do not escape the
            // billing callback.
            if (ads_action_restored != null) ads_action_restored.run();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public boolean is_show_ads() {
        // This reads preferences on every call, so it reflects later setAdsStatus writes. It
        // returns true whenever the stored check fails.
        return prefManager.getAdsStatus();
    }

    /**
     * Shows the not-initialized toast when onBillingInitialized has not yet run.
     */
    public void buy_30000(Context context) {
        if (!initialize)
            Toast.makeText(context, R.string.payment_service_not_initialized, Toast.LENGTH_SHORT).show();
    }

    public void buy_100000(Context context) {
        if (!initialize)
            Toast.makeText(context, R.string.payment_service_not_initialized, Toast.LENGTH_SHORT).show();

    }

    public void buy_300000(Context context) {
        if (!initialize)
            Toast.makeText(context, R.string.payment_service_not_initialized, Toast.LENGTH_SHORT).show();
    }

}
