/*
 * Drives in-app subscription purchases through a BillingHelper kept in static fields shared across
 * the app. init must run first: it builds the helper with the licence key and the shared listener,
 * then starts its connection; end closes that connection. purchase records the calling context and
 * connection info, then starts the purchase flow. When the helper reports a purchase, the listener
 * marks the remote config as subscribed with ads off and saves it. If connection info was
 * recorded, it also opens the dashboard and finishes the calling Activity.
 */
package io.nn.lpop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.premium.services.player.R;
import com.ixsalin.iptv.android.MyApplication;
import com.ixsalin.iptv.android.activities.DashBoardActivity;
import com.ixsalin.iptv.android.models.ConnectionInfoModel;
import com.ixsalin.iptv.android.models.RemoteConfigModel;
import com.ixsalin.iptv.android.utils.UtilMethods;

public class PurchaseManager {
    /**
     * Static state is written by purchase and read by the listener, so the most recent purchase
     * call decides which context and connection the success callback uses.
     */
    public static ConnectionInfoModel connectionInfoModel;
    public static BillingHelper billingHelper;
    public static Context context;

    /**
     * Only overwrites the shared static context; no billing is set up here.
     */
    public PurchaseManager(Context mContext) {
        context = mContext;
    }

    public static void init(Context mContext, String licenceKey) {
        // billingListener is a static field set when the class initialises, so it is already
        // non-null when init reads it.
        billingHelper = new BillingHelper(mContext, licenceKey, billingListener);
        billingHelper.startConnection();
    }

    public static void end() {
        // The null check lets end run safely even when init was never called.
        if (billingHelper != null) {
            billingHelper.endConnection();
        }
    }

    public static void purchase(Context context1, String sub_code,
            ConnectionInfoModel connectionInfoModel1) {
        context = context1;
        connectionInfoModel = connectionInfoModel1;
        UtilMethods.log("inappPurchase1234_connectionInfoModel222222",
                String.valueOf(connectionInfoModel1));
        // Without billing support, the user sees a long toast and no purchase flow starts.
        if (!BillingHelper.isBillingSupported(context)) {
            Toast.makeText(context, context.getString(R.string.str_error_installed_play_store),
                    Toast.LENGTH_LONG).show();
        } else {
            UtilMethods.log("inappPurchase1234_bp", String.valueOf(billingHelper));
            // A null helper, meaning init has not run, makes this call do nothing, with no message
            // to the user.
            if (billingHelper != null) {
                // A null product code is skipped; launchPurchaseFlow gets the context cast to
                // Activity, so context1 must be an Activity.
                if (sub_code != null)
                    billingHelper.launchPurchaseFlow(((Activity) context), sub_code);
            }
        }
    }

    // Activity results are not forwarded to the billing helper; always reports them as handled.
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return true;
    }

    /**
     * One listener is shared by every helper built in init; it reads the static context and
     * connectionInfoModel left by the last purchase call.
     */
    public static BillingHelper.BillingListener billingListener = new BillingHelper.BillingListener() {

        @Override
        public void onProductPurchased(@NonNull String productId,
                @Nullable PurchaseDetails details) {
            UtilMethods.log("inappPurchase1234_", "onProductPurchased");
            UtilMethods.log("inappPurchase1234_productId", productId);
            UtilMethods.log("inappPurchase1234_TransactionDetails", String.valueOf(details));
            UtilMethods.log("inappPurchase1234_connectionInfoModel1",
                    String.valueOf(connectionInfoModel));

            RemoteConfigModel remoteConfigModel = MyApplication
                    .getRemoteConfig();
            // The subscription is recorded only when the remote config is loaded; the changed
            // model is serialised with Gson and stored through saveDnsJson.
            if (remoteConfigModel != null) {
                remoteConfigModel.setShowAds(false);
                remoteConfigModel.setIs_subscribed(true);
                MyApplication.getInstance().getPrefManager().saveDnsJson(new Gson().toJson(remoteConfigModel));
            }

            // Without connection info from purchase, the purchase is recorded but the screen
            // stays. With it, the dashboard opens with the model as an extra and the current
            // context, cast to Activity, is finished.
            if (connectionInfoModel != null) {
                Intent intent = new Intent(context, DashBoardActivity.class);
                intent.putExtra("connectionInfoModel", connectionInfoModel);
                context.startActivity(intent);
                ((Activity) context).finish();
            }
        }

        @Override
        public void onPurchaseHistoryRestored() {
            UtilMethods.log("inappPurchase1234_", "onPurchaseHistoryRestored");
        }

        @Override
        public void onBillingError(int errorCode, @Nullable Throwable error) {
            // Errors are only logged: no state changes and the user gets no feedback.
            UtilMethods.log("inappPurchase1234_", "onBillingError");
            UtilMethods.log("inappPurchase1234_errorCode", String.valueOf(errorCode));
        }

        // Disconnection is ignored; nothing here reconnects, so a new connection needs another
        // init.
        @Override
        public void onBillingDisconnected() {
        }
    };

    /**
     * Returns the shared context, which is null until the constructor or purchase has set it.
     */
    public static Context getContext() {
        return context;
    }

    /**
     * Null until purchase has been called, or if it was called with null.
     */
    public static ConnectionInfoModel getConnectionInfoModel() {
        return connectionInfoModel;
    }

    /**
     * Null until init has been called.
     */
    public static BillingHelper getBillingHelper() {
        return billingHelper;
    }
}
