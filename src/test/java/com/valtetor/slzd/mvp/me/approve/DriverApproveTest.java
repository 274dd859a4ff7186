/*
 * Tests the verification statuses screen and the driver's three steps against seeded drivers,
 * reaching each screen from the login through ApproveSteps. Step 1 takes a head photo, a name and
 * an ID number. Step 2 takes the plate, type, colour and brand, the brand being chosen on
 * VehicleModelActivity from the vehicle database that InitData fills. Step 3 takes the licence
 * photos and a location fix, then submits. Each test checks the screen and what the backend
 * stored, read back through Auth/getAuthInfo, Driver/getInfo or the admin record.
 */
package com.valtetor.slzd.mvp.me.approve;

import static com.valtetor.slzd.AppLauncher.ask;
import static com.valtetor.slzd.mvp.me.approve.ApproveSteps.click;
import static com.valtetor.slzd.mvp.me.approve.ApproveSteps.login;
import static com.valtetor.slzd.mvp.me.approve.ApproveSteps.me;
import static com.valtetor.slzd.mvp.me.approve.ApproveSteps.open;
import static com.valtetor.slzd.mvp.me.approve.ApproveSteps.openApprove;
import static com.valtetor.slzd.mvp.me.approve.ApproveSteps.text;
import static com.valtetor.slzd.mvp.me.approve.ApproveSteps.type;
import static com.valtetor.slzd.mvp.me.approve.ApproveSteps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.valtetor.slzd.AppLauncher;
import com.valtetor.slzd.R;
import com.valtetor.slzd.bean.LocationData;
import com.valtetor.slzd.bean.VehicleType;
import com.valtetor.slzd.mvp.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The verification statuses and the driver's three steps (the car step with its brand). Seeded drivers:
 * 13800000801 nothing verified, 13800000802 everything refused with a reason, 13800000803 everything submitted.
 */
@RunWith(RobolectricTestRunner.class)
public class DriverApproveTest {

    @Before
    public void setUp() throws Exception {
        AppLauncher.startBackend();
    }

    @Test
    public void theStatusesComeFromTheServerAndEachRowOpensItsFormWithItsState() throws Exception {
        Activity main = login("13800000803");
        // The driver verification is passed before the statuses open, so the driver row shows 已认证
        // while the other two stay submitted.
        ApproveSteps.review("driver", true, "");
        ApproveActivity approve = openApprove(main);
        assertTrue(until(() -> "已认证".equals(text(approve, R.id.activity_appraise_tv_driver_state))));
        assertEquals("已提交", text(approve, R.id.activity_appraise_tv_express_state));
        assertEquals("已提交", text(approve, R.id.activity_appraise_tv_rrb_state));

        // Each row passes its state in the auth extra: 3 for the passed driver verification, 1 for
        // the two submitted ones.
        assertEquals(3, click(approve, R.id.activity_appraise_rl_driver, Approve1Activity.class).getIntExtra("auth", -1));
        Intent express = click(approve, R.id.activity_appraise_rl_express, ExpressApproveActivity.class);
        // Both other rows open the same form, told apart by the type extra: 0 for courier, 1 for
        // same-city.
        assertEquals(0, express.getIntExtra("type", -1));
        assertEquals(1, express.getIntExtra("auth", -1));
        Intent rrb = click(approve, R.id.activity_appraise_rl_rrb, ExpressApproveActivity.class);
        assertEquals(1, rrb.getIntExtra("type", -1));
        assertEquals(1, rrb.getIntExtra("auth", -1));
    }

    @Test
    public void stepOneUploadsTheHeadPhotoAndStoresTheNameAndIdNumber() throws Exception {
        ApproveActivity approve = openApprove(login("13800000801"));
        // Driver 801 has nothing verified.
        assertTrue(until(() -> "未认证".equals(text(approve, R.id.activity_appraise_tv_driver_state))));
        Activity step1 = open(approve, R.id.activity_appraise_rl_driver, Approve1Activity.class);
        ApproveSteps.pickPhoto(step1, R.id.activity_approve1_ll_head_portrait);
        type(step1, R.id.activity_approve1_tv_name, "王五");
        // An 18-character ID number, the length step 1 accepts.
        type(step1, R.id.activity_approve1_ed_card_id, "11010119900307001X");
        // Reaching step 2 shows that step 1 saved its data.
        click(step1, R.id.activity_approve1_btn_next, Approve2Activity.class);

        JsonObject stored = ask("Auth/getAuthInfo", "type", "driver").getAsJsonObject("data");
        assertEquals("王五", stored.get("realName").getAsString());
        assertEquals("11010119900307001X", stored.get("idNumber").getAsString());
        // The head photo is stored as a file name, with driverHead_path its full URL under
        // /img/upload/.
        assertTrue(stored.get("driverHead_path").getAsString().endsWith("/img/upload/" + stored.get("driverHead").getAsString()));
    }

    @Test
    public void stepOneRefusesAnIdNumberOfTheWrongLength() throws Exception {
        Activity step1 = open(openApprove(login("13800000801")), R.id.activity_appraise_rl_driver, Approve1Activity.class);
        ApproveSteps.pickPhoto(step1, R.id.activity_approve1_ll_head_portrait);
        type(step1, R.id.activity_approve1_tv_name, "王五");
        // Only 13 characters, so the check refuses it before anything is sent.
        type(step1, R.id.activity_approve1_ed_card_id, "1101011990030");
        step1.findViewById(R.id.activity_approve1_btn_next).performClick();
        AppLauncher.settle(300);
        org.junit.Assert.assertTrue(ShadowToast.showedToast("请正确输入身份证号码"));
        assertNull(shadowOf(step1).getNextStartedActivity());
        // No driver data was stored, so the answer has no data field.
        assertFalse(ask("Auth/getAuthInfo", "type", "driver").has("data"));
    }

    @Test
    public void aSubmittedDriverFindsStepOneFilledInAndLocked() throws Exception {
        // Driver 803 has already submitted.
        Activity step1 = open(openApprove(login("13800000803")), R.id.activity_appraise_rl_driver, Approve1Activity.class);
        // The fields fill only after the stored data loads, hence the wait.
        assertTrue(until(() -> "钱七".equals(text(step1, R.id.activity_approve1_tv_name))));
        assertEquals("110105199002020033", text(step1, R.id.activity_approve1_ed_card_id));
        assertEquals("审核中", text(step1, R.id.activity_approve1_btn_next));
        // While under review the button reads 审核中 and cannot be tapped, and the name cannot be
        // edited.
        assertFalse(step1.findViewById(R.id.activity_approve1_btn_next).isClickable());
        assertFalse(step1.findViewById(R.id.activity_approve1_tv_name).isEnabled());
    }

    @Test
    public void stepTwoStoresThePlateTypeColourAndTheBrandChosenFromTheList() throws Exception {
        // The brand list reads the vehicle database, so InitData must have run first.
        ApproveSteps.vehicleDatabase();
        Activity step2 = refusedDriverAtStepTwo();
        step2.findViewById(R.id.activity_approve2_tv_plate).performClick();
        AppLauncher.settle(100);
        // Two wheels, province then letter: positions 0 and 2 give 京C.
        ApproveSteps.choose(0, 2);
        assertEquals("京C", text(step2, R.id.activity_approve2_tv_plate));
        // The stored plate joins prefix and number: 京C and 54321 give 京C54321.
        type(step2, R.id.activity_approve2_ed_plate, "54321");
        step2.findViewById(R.id.activity_approve2_vehicle_type).performClick();
        AppLauncher.settle(100);
        // Vehicle type row 3 reads 依维柯 and is stored as carType 3.
        ApproveSteps.choose(3);
        assertEquals("依维柯", text(step2, R.id.activity_approve2_vehicle_type));
        step2.findViewById(R.id.activity_approve2_vehicle_color).performClick();
        AppLauncher.settle(100);
        ApproveSteps.choose(1);
        assertEquals("黑色", text(step2, R.id.activity_approve2_vehicle_color));

        // The brand screen is started by hand from its intent; clicking the first brand and then
        // its first model sets its result.
        Intent toBrands = click(step2, R.id.activity_approve2_icon_brand, VehicleModelActivity.class);
        Activity brands = AppLauncher.start(toBrands);
        ((ListView) brands.findViewById(R.id.activity_vehicle_model_main)).performItemClick(null, 0, 0);
        // The model list fills once a brand is clicked, and its first model's name is what step 2
        // must show.
        ListView models = brands.findViewById(R.id.activity_vehicle_model_type);
        String model = ((VehicleType.RECORDSBean) models.getAdapter().getItem(0)).getN();
        models.performItemClick(null, 0, 0);
        // The brand screen's result is handed back to step 2 by hand, as the system would on
        // return.
        shadowOf(step2).receiveResult(toBrands, shadowOf(brands).getResultCode(), shadowOf(brands).getResultIntent());
        assertEquals(model, text(step2, R.id.activity_approve2_ev_brand));
        click(step2, R.id.activity_approve2_btn_next, Approve3Activity.class);

        JsonObject car = ask("Auth/getAuthInfo", "type", "car").getAsJsonObject("data");
        assertEquals("京C54321", car.get("plateNumber").getAsString());
        assertEquals(3, car.get("carType").getAsInt());
        assertEquals("黑色", car.get("carColor").getAsString());
        assertEquals(model, car.get("motorcycleType").getAsString());
    }

    @Test
    public void stepTwoAsksForAMissingPlate() throws Exception {
        ApproveSteps.vehicleDatabase();
        Activity step2 = refusedDriverAtStepTwo();
        type(step2, R.id.activity_approve2_ed_plate, "");
        step2.findViewById(R.id.activity_approve2_btn_next).performClick();
        AppLauncher.settle(300);
        org.junit.Assert.assertTrue(ShadowToast.showedToast("请根据提示完善信息。"));
        assertNull(shadowOf(step2).getNextStartedActivity());
        // The stored plate stays the seeded 津B67890, which step 2 had shown as 津B and 67890.
        assertEquals("津B67890", ask("Auth/getAuthInfo", "type", "car").getAsJsonObject("data").get("plateNumber").getAsString());
    }

    @Test
    public void stepThreeUploadsTheLicencesAndSubmitsWithAFixThatCameAfterItOpened() throws Exception {
        ApproveSteps.vehicleDatabase();
        // Step 3 is reached by following the refused driver through steps 1 and 2.
        Activity step3 = open(refusedDriverAtStepTwo(), R.id.activity_approve2_btn_next, Approve3Activity.class);
        ApproveSteps.pickPhoto(step3, R.id.activity_approve3_iv_jiasz);
        ApproveSteps.pickPhoto(step3, R.id.activity_approve3_iv_xsz);
        ApproveSteps.pickPhoto(step3, R.id.activity_approve3_iv_shenf);
        // The location fix comes after step 3 has opened; the wait checks that LocationData has
        // taken it before submitting.
        AppLauncher.fix(39.1362, 117.2051);
        assertTrue(until(() -> LocationData.getLocationData().getLatLng() != null
                && LocationData.getLocationData().getLatLng().latitude == 39.1362));
        // All three photos are picked, so the submission goes through.
        step3.findViewById(R.id.activity_approve3_btn_done).performClick();
        assertTrue(until(() -> ShadowToast.showedToast("您的资料已提交请等待审核")));
        // On success the app goes back to MainActivity and closes step 3.
        assertEquals(MainActivity.class.getName(), shadowOf(step3).getNextStartedActivity().getComponent().getClassName());
        assertTrue(step3.isFinishing());

        // The submitted driver verification is stored as status 2.
        assertEquals(2, me().get("authStatus").getAsInt());
        JsonObject stored = ApproveSteps.record("driver");
        // The fix is stored with the submission, and the earlier refusal's reason is cleared to an
        // empty string.
        assertEquals("39.1362", stored.get("lat").getAsString());
        assertEquals("117.2051", stored.get("lng").getAsString());
        assertEquals("", stored.get("reason").getAsString());
    }

    @Test
    public void stepThreeAsksForTheMissingLicencePhotos() throws Exception {
        ApproveSteps.vehicleDatabase();
        Activity step3 = open(refusedDriverAtStepTwo(), R.id.activity_approve2_btn_next, Approve3Activity.class);
        // Only the driving licence photo is given.
        ApproveSteps.pickPhoto(step3, R.id.activity_approve3_iv_jiasz);
        AppLauncher.fix(39.1362, 117.2051);
        assertTrue(until(() -> LocationData.getLocationData().getLatLng() != null
                && LocationData.getLocationData().getLatLng().latitude == 39.1362));
        step3.findViewById(R.id.activity_approve3_btn_done).performClick();
        AppLauncher.settle(300);
        org.junit.Assert.assertTrue(ShadowToast.showedToast("请根据要求上传证件。"));
        // The refused driver's status stays 4, so nothing was submitted.
        assertEquals(4, me().get("authStatus").getAsInt());
    }

    /**
     * The refused driver opens step 1, which shows the refusal's reason and the stored answers, taps 下一步 and reaches
     * step 2 filled in with the stored vehicle.
     */
    private static Activity refusedDriverAtStepTwo() throws Exception {
        // Driver 802 was refused with a reason and has stored answers and a stored vehicle.
        ApproveActivity approve = openApprove(login("13800000802"));
        assertTrue(until(() -> "审核被拒".equals(text(approve, R.id.activity_appraise_tv_driver_state))));
        Activity step1 = open(approve, R.id.activity_appraise_rl_driver, Approve1Activity.class);
        assertTrue(until(() -> "赵六".equals(text(step1, R.id.activity_approve1_tv_name))));
        // Step 1 shows the refusal's reason.
        assertEquals("驾驶证照片模糊，请重新上传", text(step1, R.id.activity_approve1_hint_text));
        Activity step2 = open(step1, R.id.activity_approve1_btn_next, Approve2Activity.class);
        // The stored plate fills step 2 once loaded, with its prefix 津B in the picker field.
        assertTrue(until(() -> "67890".equals(text(step2, R.id.activity_approve2_ed_plate))));
        assertEquals("津B", text(step2, R.id.activity_approve2_tv_plate));
        return step2;
    }
}
