/*
 * Drives the driver profile screen from the Me tab against the backend AppLauncher starts before
 * each test, then checks both the screen and the stored record that profile(id) reads back.
 * Pickers are worked through their dialog's NumberPicker, text through the EditText, and the
 * avatar through a permission answer, the action sheet, a gallery result and a Fresco view whose
 * controller text names the uploaded URL. The helpers here cover typing, picking, answering
 * permissions, finding the image URI a view shows and making a test PNG.
 */
package com.valtetor.slzd.mvp.me;

import static com.valtetor.slzd.AppLauncher.find;
import static com.valtetor.slzd.mvp.me.MeScreens.next;
import static com.valtetor.slzd.mvp.me.MeScreens.openMe;
import static com.valtetor.slzd.mvp.me.MeScreens.profile;
import static com.valtetor.slzd.mvp.me.MeScreens.tap;
import static com.valtetor.slzd.mvp.me.MeScreens.text;
import static com.valtetor.slzd.mvp.me.MeScreens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.valtetor.slzd.AppLauncher;
import com.valtetor.slzd.R;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The profile screen: pickers and fields saved through Driver/saveInfo, and a new avatar from the gallery. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private static final String[] PHOTO = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each one starts from the backend's seeded data, such as
        // driver 13800000001 whose nickname is 张师傅.
        AppLauncher.startBackend();
    }

    @Test
    public void savesTheProfileAndShowsItOnReopening() throws Exception {
        Activity main = openMe("13800000001", "123456");
        tap(main, R.id.me_fsc_ge_ren);
        Activity center = next(main);
        // The form is filled from the stored profile before any edit, so this is the seeded
        // nickname.
        assertEquals("张师傅", text(center, R.id.activity_personal_center_ed_nickname));
        type(center, R.id.activity_personal_center_ed_nickname, "张大师傅");
        // Picker indexes are row positions on the dialog's wheel: age row 1 reads 80后, gender row
        // 1 reads 女 and industry row 7 reads 交通运输, as the asserts below confirm.
        pick(center, R.id.activity_personal_center_ed_age, 1);
        pick(center, R.id.activity_personal_center_sex, 1);
        pick(center, R.id.activity_personal_center_ed_industry, 7);
        assertEquals("80后", text(center, R.id.activity_personal_center_ed_age));
        assertEquals("女", text(center, R.id.activity_personal_center_sex));
        assertEquals("交通运输", text(center, R.id.activity_personal_center_ed_industry));
        type(center, R.id.activity_personal_center_company, "顺路物流");
        type(center, R.id.activity_personal_center_post, "车队长");
        type(center, R.id.activity_personal_center_ed_signature, "准时送达");
        // 确定 submits the whole form at once; the success toast and the screen finishing both show
        // that the save came back.
        tap(find(center.getWindow().getDecorView(), "确定"));
        assertTrue(toast("您的信息已成功提交"));
        assertTrue(center.isFinishing());

        // Read from the backend, not the screen: the record saved under driver 1 is the one logged
        // in as 13800000001, and the gender and post fields are stored as gender and occupation.
        JsonObject saved = profile("1");
        assertEquals("张大师傅", saved.get("nickname").getAsString());
        assertEquals("80后", saved.get("age").getAsString());
        assertEquals("女", saved.get("gender").getAsString());
        assertEquals("交通运输", saved.get("industry").getAsString());
        assertEquals("顺路物流", saved.get("company").getAsString());
        assertEquals("车队长", saved.get("occupation").getAsString());
        assertEquals("准时送达", saved.get("signature").getAsString());

        // Reopening from Me builds a new screen, so these values can only come from the stored
        // profile; the phone row shows the login number.
        tap(main, R.id.me_fsc_ge_ren);
        Activity again = next(main);
        assertEquals("张大师傅", text(again, R.id.activity_personal_center_ed_nickname));
        assertEquals("80后", text(again, R.id.activity_personal_center_ed_age));
        assertEquals("女", text(again, R.id.activity_personal_center_sex));
        assertEquals("交通运输", text(again, R.id.activity_personal_center_ed_industry));
        assertEquals("顺路物流", text(again, R.id.activity_personal_center_company));
        assertEquals("准时送达", text(again, R.id.activity_personal_center_ed_signature));
        assertEquals("13800000001", text(again, R.id.activity_personal_center_phone));
    }

    @Test
    public void anEmptyNicknameIsRefused() throws Exception {
        Activity main = openMe("13800000001", "123456");
        tap(main, R.id.me_fsc_ge_ren);
        Activity center = next(main);
        // Two spaces count as empty, so only text that is not blank after trimming passes the
        // check.
        type(center, R.id.activity_personal_center_ed_nickname, "  ");
        tap(find(center.getWindow().getDecorView(), "确定"));
        assertTrue(toast("昵称不能为空"));
        // On refusal the screen stays open and the stored nickname stays the seeded 张师傅.
        assertTrue(!center.isFinishing());
        assertEquals("张师傅", profile("1").get("nickname").getAsString());
    }

    @Test
    public void aPictureFromTheGalleryBecomesTheAvatar() throws Exception {
        // A second seeded driver, whose record is read back as 201.
        Activity main = openMe("13800000201", "654321");
        tap(main, R.id.me_fsc_ge_ren);
        Activity center = next(main);
        // The tap asks for the photo permissions first; only once they are granted does the action
        // sheet with 拍照 and 从相册里选择 appear.
        tap(center, R.id.activity_personal_center_rl_head_portrait);
        answerPermissions(center, PackageManager.PERMISSION_GRANTED);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull(find(sheet.getWindow().getDecorView(), "拍照"));
        tap(find(sheet.getWindow().getDecorView(), "从相册里选择"));

        // The gallery: the user picks a picture that is on the device (a wide one: the crop makes it square).
        Intent gallery = shadowOf(center).getNextStartedActivityForResult().intent;
        // The gallery is started for a result, so the picture comes back through receiveResult on
        // this same intent.
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        Uri picture = Uri.parse("content://media/external/images/media/20001");
        // The shadow content resolver serves this PNG for the URI, so the screen reads the picked
        // picture as it would from the device.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png(240, 160)));
        shadowOf(center).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picture));
        SimpleDraweeView portrait = center.findViewById(R.id.activity_personal_center_sdv_head_portrait);
        // The portrait shows an /img/upload/ URL only after the upload has answered, so this also
        // waits for the server.
        assertTrue(AppLauncher.waitFor(() -> shows(portrait, "/img/upload/")));
        String uploaded = shownUri(portrait);
        // What reached the server is the crop: the centre square of the picture.
        BufferedImage sent = ImageIO.read(new java.net.URL(uploaded));
        assertNotNull(sent);
        // Example: the 240 by 160 picture cropped to its centre square gives 160 by 160.
        assertEquals(160, sent.getWidth());
        assertEquals(160, sent.getHeight());

        tap(find(center.getWindow().getDecorView(), "确定"));
        assertTrue(toast("您的信息已成功提交"));
        // The record keeps headImg as the tail of the uploaded URL and headImg_path as the full
        // URL.
        assertTrue(uploaded, uploaded.endsWith(profile("201").get("headImg").getAsString()));
        assertEquals(uploaded, profile("201").get("headImg_path").getAsString());

        // Leaving Me for Home and coming back makes the Me tab show the new avatar in its own
        // portrait.
        tap(main, R.id.activity_main_iv_home);
        tap(main, R.id.activity_main_iv_me);
        assertTrue(shows(main.findViewById(R.id.me_sdv_head_portrait), uploaded));
    }

    @Test
    public void refusingThePhotoPermissionsWarns() throws Exception {
        Activity main = openMe("13800000001", "123456");
        tap(main, R.id.me_fsc_ge_ren);
        Activity center = next(main);
        tap(center, R.id.activity_personal_center_rl_head_portrait);
        // Denying shows a warning dialog in place of the action sheet, and its positive button
        // offers to ask again.
        answerPermissions(center, PackageManager.PERMISSION_DENIED);
        Dialog warning = ShadowDialog.getLatestDialog();
        TextView message = warning.findViewById(android.R.id.message);
        assertEquals("读写SD卡权限拒绝将无法上传和缓存图片！！", message.getText().toString());
        // The warning is a support-library AlertDialog, which is why it is cast before its button
        // is read.
        assertEquals("重新授权", ((android.support.v7.app.AlertDialog) warning).getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }

    /** The system permission dialog: the user allows or denies what the screen asked for. */
    private static void answerPermissions(Activity activity, int answer) throws InterruptedException {
        // The last permission request the screen made holds the permissions and the request code
        // to answer.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull(request);
        // The system's permission dialog is a screen started for a result: the user answers it.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        // Only a grant changes the shadow application's permissions, so later permission checks
        // see them; a denial leaves them as they were.
        if (answer == PackageManager.PERMISSION_GRANTED) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        // Every requested permission gets the same answer; for the two photo permissions that is
        // an array of two equal results.
        java.util.Arrays.fill(results, answer);
        // Called directly, as the system would call it, with the screen's own request code.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        // Gives the screen time to react, by showing the sheet or the warning.
        AppLauncher.settle(200);
    }

    private static void type(Activity activity, int id, String text) {
        EditText field = activity.findViewById(id);
        // Focus comes before the text, as when a user types into the field.
        field.requestFocus();
        field.setText(text);
    }

    /** Taps a picker field and chooses the row at index in the picker dialog. */
    private static void pick(Activity activity, int id, int index) throws InterruptedException {
        // A tap on a field first gives it the focus (it is focusable in touch mode), then clicks it; Robolectric's
        // activity reports its focused view only as told.
        View field = activity.findViewById(id);
        field.requestFocus();
        shadowOf(activity).setCurrentFocus(field);
        tap(activity, id);
        // The picker is the latest dialog shown, a framework AlertDialog whose wheel findPicker
        // locates.
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // findPicker returns the group that holds the wheel, and the wheel is that group's first
        // child.
        NumberPicker picker = (NumberPicker) ((ViewGroup) findPicker(dialog.getWindow().getDecorView())).getChildAt(0);
        picker.setValue(index);
        // Only the positive button writes the chosen row into the field.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppLauncher.settle(100);
    }

    /**
     * Depth-first search from root for the first ViewGroup whose first child is a NumberPicker;
     * plain views never match, and null comes back when no such group exists.
     */
    private static View findPicker(View root) {
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            if (group.getChildCount() > 0 && group.getChildAt(0) instanceof NumberPicker) return group;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findPicker(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static boolean shows(View view, String uri) {
        // Matches on a substring, so a path such as /img/upload/ is enough to recognise any
        // uploaded file.
        String shown = shownUri((SimpleDraweeView) view);
        return shown != null && shown.contains(uri);
    }

    /** The image URI a Fresco view was last given (its controller names the request). */
    private static String shownUri(SimpleDraweeView view) {
        // A view that has not been given an image has no controller, so it shows nothing.
        if (view.getController() == null) return null;
        // Takes the first http or https URL in the controller's text, stopping at whitespace, a
        // comma or a closing brace.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(https?://[^\\s,}]+)").matcher(view.getController().toString());
        return m.find() ? m.group(1) : null;
    }

    /**
     * A PNG of the given size filled with one colour and encoded in memory; its size, not its
     * content, is what the crop test checks.
     */
    private static byte[] png(int width, int height) throws java.io.IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(40, 120, 200));
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
