/*
 * Adds billing and store actions to BaseActivity through an ActivityState whose BillingState is
 * built in onCreate after the base setup. Menu selections start purchases, open Play Store pages
 * or show an info notice, and before the menu is shown the remove-ads and rate items are toggled
 * by premium status and install age. Each resume queries the remove-ads subscription and, on some
 * resumes, posts a delayed task.
 */
package app.ui.billing;

import app.billing.BillingState;
import app.billing.SubscriptionCallback;
import app.ui.state.ActivityState;
import app.util.function.ResultCallback;
import common.AppLoggers;
import tasks.DelayedTask;
import text.StringUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.brameza.luxlight.R;
import com.quadatia.andes.app.AndesApplication;
import com.quadatia.andes.billing.common.AndesProduct;
import com.quadatia.andes.billing.common.AndesPurchaseState;
import com.quadatia.andes.log.AndesLogger;
import com.quadatia.andes.resource.general.GenStrings;

public abstract class PurchaseActivity extends BaseActivity {

    /**
     * Created in the constructor; application and billingState are only set in onCreate, and
     * onPrepareOptionsMenu and onResume dereference billingState, so they depend on onCreate
     * having run.
     */
    public final ActivityState state;

    public PurchaseActivity(final int contentLayout, final boolean showHome, final boolean checkPermissions) {
        super(contentLayout, showHome, checkPermissions);
        state = new ActivityState(this);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final ActivityState state = this.state;
        final Activity activity = state.activity;
        state.application = (AndesApplication) activity.getApplicationContext();
        // Built after super.onCreate, so the base delegate is already set up; the arguments are
        // the remove-ads item id, the premium item id and the tag held by ActivityState.
        state.billingState = new BillingState(activity, state.removeAdsItemId, state.premiumItemId, state.tag);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final ActivityState state = this.state;
        final int id = item.getItemId();
        final Activity activity = state.activity;

        if (id == R.id.action_remove_ads) {
            // Both purchase branches start the flow through the application's billing object,
            // passing this activity.
            state.application.billing.purchase(activity, AndesProduct.S5);
        } else if (id == R.id.action_donate_small) {
            state.application.billing.purchase(activity, AndesProduct.BTY);
        } else if (id == R.id.action_rate_it) {
            final Context context = state.application;
            final Uri uri = Uri.parse(StringUtils.format("market://details?id=%s", context.getPackageName()));
            // The intent is started from the application context, not the activity, which requires
            // FLAG_ACTIVITY_NEW_TASK.
            final Intent intent = new Intent(Intent.ACTION_VIEW, uri).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // Any failure to start, such as no app handling the market scheme, is logged as a
            // warning and the item still counts as handled.
            try {
                context.startActivity(intent);
            } catch (final Throwable throwable) {
                final AndesLogger logger = AppLoggers.LOGGER;
                Log.w(logger.tag, AndesLogger.withThreadInfo(StringUtils.describe(throwable)), throwable);
            }
        } else if (id == R.id.action_other_apps) {
            final Context context = state.application;
            final Uri uri = Uri.parse(StringUtils.format("market://search?q=pub:%s", "Example+Studio"));
            final Intent intent = new Intent(Intent.ACTION_VIEW, uri).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            try {
                context.startActivity(intent);
            } catch (final Throwable throwable) {
                final AndesLogger logger = AppLoggers.LOGGER;
                Log.w(logger.tag, AndesLogger.withThreadInfo(StringUtils.describe(throwable)), throwable);
            }
        } else if (id == R.id.action_q_and_a) {
            final GenStrings stringGen = state.application.stringGen;
            helpers.AppUtils.showNotice(activity, stringGen.infoTitle, stringGen.infoMessage, stringGen.infoDetail);
        } else if (!super.onOptionsItemSelected(item)) {
            return false;
        }
        return true;
    }

    @Override
    public final boolean onPrepareOptionsMenu(final Menu menu) {
        super.onPrepareOptionsMenu(menu);

        final ActivityState state = this.state;
        MenuItem item;

        item = menu.findItem(R.id.action_remove_ads);
        if (item != null) {
            final BillingState billingState = state.billingState;
            // The two items split on installedDays: a non-premium user sees remove ads below 2
            // days and rate it from day 2, never both, while a premium user sees neither.
            item.setVisible(!billingState.premium && billingState.application.installedDays() < 2L);
        }

        item = menu.findItem(R.id.action_rate_it);
        if (item != null) {
            final BillingState billingState = state.billingState;
            item.setVisible(!billingState.premium && billingState.application.installedDays() >= 2L);
        }

        // Returning true keeps the menu shown.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        final ActivityState state = this.state;
        final BillingState billingState = state.billingState;
        // Both flags go to SubscriptionCallback with the subscription query: installed is true
        // from day 2, and donatedRecently while donatedDays is at most 150.
        final boolean installed = billingState.application.installedDays() >= 2L;
        final AndesApplication application = billingState.application;
        final boolean donatedRecently = application.donatedDays() <= 150L;

        final SubscriptionCallback callback = new SubscriptionCallback(billingState, donatedRecently, installed);
        application.billing.isProductInState(AndesProduct.SUB_REMOVEADS, AndesPurchaseState.Purchased, new ResultCallback(callback, 23));

        final BillingState currentState = state.billingState;
        // The counter is taken modulo 25 for premium users and 5 otherwise; a count of 10 posts
        // the task for a non-premium user but not for a premium one, since 10 % 25 is 10.
        final int mod = currentState.premium ? 25 : 5;
        if (currentState.application.storageGen.activity() % mod == 0L) {
            // Posted on the application's main handler to run after 3000 ms.
            currentState.application.mainHandler.postDelayed(new DelayedTask(currentState, 13), 3000L);
        }
    }
}
