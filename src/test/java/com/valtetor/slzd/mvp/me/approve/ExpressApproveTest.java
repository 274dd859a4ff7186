/*
 * Robolectric tests of ExpressApproveActivity in two modes, chosen by which row of the
 * verification list is tapped: the courier form and the same-city delivery form. Each test logs in
 * through ApproveSteps and openForm. Then it either fills and submits the form and reads the
 * stored record back through the backend API, or loads an account whose earlier attempt shows a
 * hint and checks that the screen refuses a malformed field. Photos, typed fields and a location
 * fix must all be in place before assertSubmitted taps commit, and fixAt waits for the fix to
 * reach LocationData before the test goes on.
 */
package com.valtetor.slzd.mvp.me.approve;

import static com.valtetor.slzd.AppLauncher.ask;
import static com.valtetor.slzd.mvp.me.approve.ApproveSteps.click;
import static com.valtetor.slzd.mvp.me.approve.ApproveSteps.login;
import static com.valtetor.slzd.mvp.me.approve.ApproveSteps.me;
import static com.valtetor.slzd.mvp.me.approve.ApproveSteps.open;
import static com.valtetor.slzd.mvp.me.approve.ApproveSteps.openApprove;
import static com.valtetor.slzd.mvp.me.approve.ApproveSteps.pickPhoto;
import static com.valtetor.slzd.mvp.me.approve.ApproveSteps.text;
import static com.valtetor.slzd.mvp.me.approve.ApproveSteps.type;
import static com.valtetor.slzd.mvp.me.approve.ApproveSteps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.valtetor.slzd.AppLauncher;
import com.valtetor.slzd.R;
import com.valtetor.slzd.bean.LocationData;
import com.valtetor.slzd.bean.NetworkPoint;
import com.valtetor.slzd.mvp.MainActivity;
import com.valtetor.slzd.mvp.home.express.NetwordPointActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The courier and same-city delivery verifications on ExpressApproveActivity, opened from 平台认证. */
@RunWith(RobolectricTestRunner.class)
public class ExpressApproveTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, since each test logs in and queries the backend.
        AppLauncher.startBackend();
    }

    @Test
    public void theCourierSubmitsPhotosAndTheAgentPickedNearby() throws Exception {
        // The same account submits in both passing tests; the row id picks the courier form, whose
        // header title is then checked.
        Activity form = openForm("13800000801", R.id.activity_appraise_rl_express);
        assertEquals("快递员认证", text(form, R.id.tv_headtitle_title));
        pickPhotos(form);
        type(form, R.id.express_approve_tv_name, "王五");
        type(form, R.id.express_approve_ed_card_id, "13912345678");
        // The test expects this radio choice to come back as expressAuthType 1 in the stored
        // record.
        form.findViewById(R.id.express_approve_rb_qz).performClick();
        // The fix is given before the company screen opens; the test then treats that screen's
        // first row as the nearest.
        fixAt(39.9251, 116.4342);

        // click taps the company field and returns the intent it started, which must target
        // NetwordPointActivity; the test starts that screen itself.
        Intent toPoints = click(form, R.id.express_approve_tv_company_content, NetwordPointActivity.class);
        Activity points = AppLauncher.start(toPoints);
        ListView list = points.findViewById(R.id.network_point_lv_content);
        // The first row's bean is kept so that its id and name can be compared with the form and
        // the stored record.
        NetworkPoint.DataBean nearest = (NetworkPoint.DataBean) list.getAdapter().getItem(0);
        // Selects row 0 with no view; the commit button then sends it back as the screen's result.
        list.performItemClick(null, 0, 0);
        points.findViewById(R.id.network_point_btn_commit).performClick();
        AppLauncher.settle(100);
        // Robolectric does not pass results between activities on its own, so the points screen's
        // result code and intent are handed to the form by hand.
        shadowOf(form).receiveResult(toPoints, shadowOf(points).getResultCode(), shadowOf(points).getResultIntent());
        assertEquals(nearest.getName(), text(form, R.id.express_approve_tv_company_content));

        // The record checks below rely on assertSubmitted having seen the success toast.
        assertSubmitted(form);
        assertEquals(1, me().get("expressAuthStatus").getAsInt());
        JsonObject stored = ask("Auth/getAuthInfo", "type", "2").getAsJsonObject("data");
        assertEquals("王五", stored.get("truename").getAsString());
        assertEquals("13912345678", stored.get("mobile").getAsString());
        assertEquals(1, stored.get("expressAuthType").getAsInt());
        assertEquals(nearest.getId(), stored.get("cid").getAsString());
        assertEquals(nearest.getName(), stored.get("companyname").getAsString());
    }

    @Test
    public void aRefusedCourierWithAWrongPhoneIsAskedForAProperOne() throws Exception {
        Activity form = openForm("13800000802", R.id.activity_appraise_rl_express);
        // The earlier record reaches the form after it opens, so the test polls until the stored
        // name appears before editing.
        assertTrue(until(() -> "赵六".equals(text(form, R.id.express_approve_tv_name))));
        assertEquals("身份证照片不清晰", text(form, R.id.express_approve_hint_text));
        // Seven digits, against the eleven of the number accepted in the first test, so the phone
        // check must refuse it.
        type(form, R.id.express_approve_ed_card_id, "1391234");
        form.findViewById(R.id.express_approve_btn_commit).performClick();
        AppLauncher.settle(300);
        org.junit.Assert.assertTrue(ShadowToast.showedToast("请输入正确手机号"));
        // The status still reads 3, so the refused attempt left the stored status unchanged.
        assertEquals(3, me().get("expressAuthStatus").getAsInt());
    }

    @Test
    public void theSameCityDeliveryVerificationIsSubmittedWithTheFix() throws Exception {
        Activity form = openForm("13800000801", R.id.activity_appraise_rl_rrb);
        assertEquals("同城配送认证", text(form, R.id.tv_headtitle_title));
        // The type radio group is hidden on this form, and no type is picked.
        assertFalse(form.findViewById(R.id.express_approve_rg_type_all).isShown());
        pickPhotos(form);
        type(form, R.id.express_approve_tv_name, "王五");
        type(form, R.id.express_approve_ed_card_id, "11010119900307001X");
        fixAt(39.1371, 117.2102);

        assertSubmitted(form);
        assertEquals(1, me().get("rrbAuth").getAsInt());
        // The same-city record comes from another endpoint and uses other field names than the
        // courier record.
        JsonObject stored = ask("Auth/getRealAuth", "type", "2").getAsJsonObject("data");
        assertEquals("王五", stored.get("realName").getAsString());
        assertEquals("11010119900307001X", stored.get("idNumber").getAsString());
        // The latitude given to fixAt must come back in the stored record as the string 39.1371.
        assertEquals("39.1371", ApproveSteps.record("rrb").get("lat").getAsString());
    }

    @Test
    public void aSameCityDeliveryIdNumberOfTheWrongLengthIsRefusedByTheScreen() throws Exception {
        Activity form = openForm("13800000802", R.id.activity_appraise_rl_rrb);
        assertTrue(until(() -> "赵六".equals(text(form, R.id.express_approve_tv_name))));
        assertEquals("头像与身份证照片不符", text(form, R.id.express_approve_hint_text));
        // Fourteen characters, where the accepted number in the previous test has eighteen, so the
        // length check fails.
        type(form, R.id.express_approve_ed_card_id, "12010119850505");
        form.findViewById(R.id.express_approve_btn_commit).performClick();
        AppLauncher.settle(300);
        org.junit.Assert.assertTrue(ShadowToast.showedToast("请正确输入身份证号码"));
        // As in the courier case, the refused attempt leaves rrbAuth at 3.
        assertEquals(3, me().get("rrbAuth").getAsInt());
    }

    /** Logs in, opens 平台认证 and taps the row: the form it opens. */
    private static Activity openForm(String phone, int row) throws Exception {
        return open(openApprove(login(phone)), row, ExpressApproveActivity.class);
    }

    /** The head photo and both sides of the ID card, each from the gallery. */
    private static void pickPhotos(Activity form) throws Exception {
        pickPhoto(form, R.id.express_approve_ll_head_portrait);
        pickPhoto(form, R.id.express_approve_iv_z_id_card);
        pickPhoto(form, R.id.express_approve_iv_f_id_card);
    }

    /** The device gets a fix while the form is open. */
    private static void fixAt(double lat, double lng) throws InterruptedException {
        AppLauncher.fix(lat, lng);
        // Comparing the latitude, rather than checking for any fix, makes sure the new position
        // has reached LocationData and not one set earlier.
        assertTrue(until(() -> LocationData.getLocationData().getLatLng() != null
                && LocationData.getLocationData().getLatLng().latitude == lat));
    }

    /** 提交: 提交成功等待审核 and MainActivity. */
    private static void assertSubmitted(Activity form) throws Exception {
        form.findViewById(R.id.express_approve_btn_commit).performClick();
        assertTrue(until(() -> ShadowToast.showedToast("提交成功等待审核")));
        // After the toast the form must have started MainActivity; getNextStartedActivity takes
        // the next intent the form started that the test has not yet read.
        assertEquals(MainActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }
}
