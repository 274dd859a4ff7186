package com.valtetor.slzd.mvp.me.wallet;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valtetor.slzd.AppLauncher;
import com.valtetor.slzd.R;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What the wallet tests share: reaching the wallet as a user does, typing, waiting, and asking the backend. */
final class Wallet {
    static final String PHONE = "13800000001";
    /** The seeded driver with no pay password and no Alipay account. */
    static final String NEW_PHONE = "13800000901";

    private Wallet() {
    }

    /** Logs in, taps the Me tab and its wallet row; answers the wallet once it shows the balance. */
    static MyMoneyActivity openWallet(String phone) throws Exception {
        Activity main = AppLauncher.login(phone, "123456");
        click(main, R.id.activity_main_iv_me);
        AppLauncher.settle(300);
        click(main, R.id.me_fsc_money);
        MyMoneyActivity wallet = (MyMoneyActivity) next(main);
        assertTrue(AppLauncher.waitFor(() -> !text(wallet, R.id.my_money_tv_order_number).isEmpty()));
        return wallet;
    }

    /** The screen the activity started, built as the system would (an implicit action resolved through the manifest). */
    static Activity next(Activity from) throws Exception {
        Intent intent = null;
        for (int i = 0; i < 100 && intent == null; i++) {
            AppLauncher.settle(100);
            intent = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull("nothing was started", intent);
        if (intent.getComponent() == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            assertNotNull("no screen declares " + intent.getAction(), info);
            intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        }
        return AppLauncher.start(intent);
    }

    /** A tap, then a settle so that ButterKnife's debounce lets the next tap through. */
    static void click(Activity activity, int id) throws InterruptedException {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        AppLauncher.settle(100);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Types digits into a PasswordCodeView (its hidden EditText) inside root. */
    static void typeCode(View root, int id, String digits) throws InterruptedException {
        View code = root.findViewById(id);
        assertNotNull(code);
        firstEdit(code).setText(digits);
        AppLauncher.settle(100);
    }

    private static EditText firstEdit(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEdit(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits for the toast and checks it. */
    static void assertToast(String expected) throws InterruptedException {
        AppLauncher.waitFor(() -> ShadowToast.showedToast(expected));
        org.junit.Assert.assertTrue(ShadowToast.showedToast(expected));
    }

    /** The rows a list shows (without XListView's header and footer). */
    static int rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    /** Taps a row of the ApproveDialogSelect picker that is showing. */
    static void pick(Dialog dialog, int position) throws InterruptedException {
        ListView list = dialog.findViewById(R.id.view_select_content);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        AppLauncher.settle(100);
    }

    /** Asks the backend as the logged-in driver (driverId and ApiToken added), as the app does; answers the JSON. */
    static JSONObject api(String path, String... form) throws Exception {
        return new JSONObject(AppLauncher.ask(path, form).toString());
    }

    /** The driver's balance in fen, as Money/getWalletInfo answers it. */
    static int balance() throws Exception {
        return api("Money/getWalletInfo").getJSONObject("data").getInt("balance");
    }
}
