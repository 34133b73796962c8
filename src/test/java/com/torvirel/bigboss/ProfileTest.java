/*
 * Drives the profile screen of mechanic 101 and the screens reached from it with Robolectric
 * against the test server. The mechanic's JSON object is taken from the server's store before each
 * test, so tests read it to check what a submit wrote and change it to make the server answer
 * differently. Editing and validation, the Aadhaar QR scanner, picture uploads from the gallery or
 * camera, the language switch and changing the phone number are each driven through real clicks.
 * Every step waits with idleUntil or settle until toasts, fragments or store fields show the
 * result. Camera, storage and chooser activities are simulated by granting permissions,
 * registering a capture handler and feeding results back through the activity's shadow.
 */
package com.torvirel.bigboss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.torvirel.bigboss.jobs.util.ImageUtil;
import com.torvirel.bigboss.views.activities.MainActivity;
import com.torvirel.bigboss.views.fragments.ChangePhoneFragment;
import com.torvirel.bigboss.views.fragments.NDashboardFragment;
import com.torvirel.bigboss.views.fragments.ProfileFragment;
import com.torvirel.bigboss.views.fragments.SimpleScannerFragment;

import java.io.OutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Profile, Aadhaar QR scan, profile and garage pictures, change phone number. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProfileTest extends ServerTestBase {

    /**
     * The same object the server answers from, so changes made through it are what the next
     * profile request returns.
     */
    private JsonObject mechanic;

    @Before
    public void mechanic101() {
        mechanic = server.store.getAsJsonArray("mechanics").get(0).getAsJsonObject();
    }

    /** Mechanic 101 logged in, then the profile opened from the dashboard. */
    private void openProfile() throws Exception {
        startLoggedIn("101", "9876543210");
        profile();
    }

    /** From the dashboard's profile header to the profile, filled from the server. */
    private void profile() throws Exception {
        tap(R.id.rl_view_profile);
        assertTrue(shown() instanceof ProfileFragment);
        // The user id field shows 101 only once the server's profile has been filled in, so later
        // reads see server data.
        idleUntil(() -> text(activity, R.id.edt_user_id).equals("101"));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    private static void submit(Activity activity) throws Exception {
        // Resetting first and waiting for a new toast means toast() afterwards returns this
        // submit's message, not an earlier one.
        ShadowToast.reset();
        activity.findViewById(R.id.btn_submit).performClick();
        idleUntil(() -> toast() != null);
    }

    @Test
    public void viewEditAndSubmitProfile() throws Exception {
        openProfile();
        assertEquals("Ramesh Kumar", text(activity, R.id.edt_name));
        assertEquals("9876543210", text(activity, R.id.edt_Phone));
        assertEquals("Kumar Tractor Works", text(activity, R.id.edt_garage_name));
        assertEquals("234567890123", text(activity, R.id.edt_aadhar_card));
        assertEquals("State Bank", text(activity, R.id.edt_bank_name));
        assertEquals("123456789012", text(activity, R.id.edt_bank_account));
        assertFalse(activity.findViewById(R.id.edt_aadhar_card).isEnabled());
        // In view mode the fields are read-only and no submit button is shown until edit is
        // tapped.
        assertFalse(activity.findViewById(R.id.btn_submit).isShown());
        Screen.png(activity, "profile");

        activity.findViewById(R.id.btn_edit).performClick();
        assertTrue(activity.findViewById(R.id.edt_aadhar_card).isEnabled());
        assertTrue(activity.findViewById(R.id.edt_bank_name).isEnabled());
        assertTrue(activity.findViewById(R.id.edt_bank_account).isEnabled());
        // Edit unlocks only the Aadhaar and bank fields; the name stays locked.
        assertFalse(activity.findViewById(R.id.edt_name).isEnabled());

        // Eleven digits, one short of the twelve the valid case below uses, is refused before
        // anything is sent.
        type(activity, R.id.edt_aadhar_card, "34567890123");
        submit(activity);
        assertEquals(activity.getString(R.string.txt_pls_enter_valid_adhar_no), toast());

        type(activity, R.id.edt_aadhar_card, "345678901234");
        type(activity, R.id.edt_bank_name, "Axis Bank");
        type(activity, R.id.edt_bank_account, "918020011223");
        submit(activity);
        assertEquals(activity.getString(R.string.txt_update_scee), toast());
        assertFalse(activity.findViewById(R.id.edt_bank_name).isEnabled());
        // A successful submit must have written all three edited values into the server's record.
        assertEquals("Axis Bank", field(mechanic, "bankName"));
        assertEquals("918020011223", field(mechanic, "bankAccountNumber"));
        assertEquals("345678901234", field(mechanic, "adharCardNumber"));

        back();
        assertTrue(shown() instanceof NDashboardFragment);
        // Reopening loads the profile from the server again, so the values shown come from the
        // store and not from the old screen.
        profile();
        idleUntil(() -> text(activity, R.id.edt_bank_name).equals("Axis Bank"));
        assertEquals("918020011223", text(activity, R.id.edt_bank_account));
        assertEquals("345678901234", text(activity, R.id.edt_aadhar_card));
    }

    @Test
    public void everyValidationMessage() throws Exception {
        openProfile();
        activity.findViewById(R.id.btn_edit).performClick();
        // Each row holds the Aadhaar number, account number and bank name to type, then the name
        // of the string resource the toast must show. The Aadhaar cases cover empty and 13 digits
        // against a valid 12, and the account cases cover empty, 8 and 19 digits.
        String[][] cases = {
                {"", "918020011223", "Axis Bank", "txt_pls_enter_adhar_no"},
                {"3456789012345", "918020011223", "Axis Bank", "txt_pls_enter_valid_adhar_no"},
                {"345678901234", "", "Axis Bank", "txt_pls_enter_bank"},
                {"345678901234", "12345678", "Axis Bank", "txt_pls_enter_valid_bank"},
                {"345678901234", "1234567890123456789", "Axis Bank", "txt_pls_enter_valid_bank"},
                {"345678901234", "123456789", "", "txt_pls_enter_bank"},
        };
        for (String[] c : cases) {
            type(activity, R.id.edt_aadhar_card, c[0]);
            type(activity, R.id.edt_bank_account, c[1]);
            type(activity, R.id.edt_bank_name, c[2]);
            submit(activity);
            // The message is looked up by resource name, and the name is the assertion's failure
            // text, so a failing row is named in the report.
            int message = activity.getResources().getIdentifier(c[3], "string", activity.getPackageName());
            assertEquals(c[3], activity.getString(message), toast());
        }
        // The server still has the original bank name, so no refused submit reached the server.
        assertEquals("State Bank", field(mechanic, "bankName"));

        // Name, garage and phone cannot be edited here; they are empty only when the server holds them so.
        String[][] fromServer = {{"name", "txt_pls_enter_name"}, {"garageName", "txt_pls_enter_grg_name"},
                {"mobileNumber", "err_ent_contact_no"}};
        // Each pass blanks one field in the server's record, reopens the profile so the screen
        // loads the blank value, and submits it. The field is then restored, so exactly one field
        // is empty in each pass.
        for (String[] c : fromServer) {
            String kept = field(mechanic, c[0]);
            mechanic.addProperty(c[0], "");
            back();
            profile();
            activity.findViewById(R.id.btn_edit).performClick();
            submit(activity);
            int message = activity.getResources().getIdentifier(c[1], "string", activity.getPackageName());
            assertEquals(c[1], activity.getString(message), toast());
            mechanic.addProperty(c[0], kept);
        }
    }

    @Test
    public void languageRowRestartsInHindi() throws Exception {
        openProfile();
        assertEquals("English", text(activity, R.id.txt_language));
        activity.findViewById(R.id.txt_change_language).performClick();
        // The second item of the language dialog selects Hindi, which is stored as the locale
        // preference before the activity finishes to restart.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("hi", App.getPrefHelperInstance().getString("locale", ""));
        assertTrue(activity.isFinishing());

        // The restart is the intent the finishing activity started, launched here to get the new
        // activity in Hindi.
        MainActivity hindi = start(shadowOf(activity).getNextStartedActivity());
        assertTrue(shown() instanceof NDashboardFragment);
        assertTrue(Screen.texts(hindi).contains("डैशबोर्ड"));
        profile();
        assertEquals("हिन्दी", text(hindi, R.id.txt_language));
        assertTrue(Screen.texts(hindi).contains("प्रोफ़ाइल"));
        Screen.png(hindi, "profile_hindi");
    }

    @Test
    public void scanAadhaarQrIntoTheField() throws Exception {
        // Granting the camera permission up front lets the scanner open without a permission
        // dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        openProfile();
        activity.findViewById(R.id.btn_edit).performClick();

        tap(R.id.btn_scan_qr);
        SimpleScannerFragment scanner = (SimpleScannerFragment) shown();
        Screen.png(activity, "aadhaar_scanner");
        // The scanner is fed a QR result directly. The uid attribute of this XML payload is what
        // must land in the Aadhaar field.
        scanner.handleResult(new Result("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<PrintLetterBarcodeData"
                + " uid=\"456712341234\" name=\"Ramesh Shankar Kumar\" gender=\"M\" yob=\"1980\" co=\"S/O Shankar Kumar\""
                + " house=\"12\" street=\"Main Road\" lm=\"Near Bus Stand\" loc=\"Wagholi\" vtc=\"Wagholi\""
                + " dist=\"Pune\" state=\"Maharashtra\" pc=\"412207\"/>", null, null, BarcodeFormat.QR_CODE));
        settle();
        assertTrue(shown() instanceof ProfileFragment);
        assertEquals("456712341234", text(activity, R.id.edt_aadhar_card));
        // No log line may contain the scanned number.
        for (org.robolectric.shadows.ShadowLog.LogItem item : org.robolectric.shadows.ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains("456712341234"));
        }

        tap(R.id.btn_scan_qr);
        ((SimpleScannerFragment) shown()).handleResult(
                new Result("https://example.com/not-aadhaar", null, null, BarcodeFormat.QR_CODE));
        settle();
        assertTrue(shown() instanceof ProfileFragment);
        assertEquals(activity.getString(R.string.txt_sc_valid_adhar_code), toast());
        assertEquals("456712341234", text(activity, R.id.edt_aadhar_card));

        // The scanned number counts as an edit, and submitting saves it to the server.
        submit(activity);
        assertEquals(activity.getString(R.string.txt_update_scee), toast());
        assertEquals("456712341234", field(mechanic, "adharCardNumber"));
    }

    /** Saves a JPEG into the media store, as a gallery app holds it. */
    private static Uri galleryImage(int width, int height) throws Exception {
        // Inserting the row first yields a content URI, which is what a gallery pick returns and
        // what the app must read the image from.
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "garage.jpg");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        Uri uri = RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // The whole image is one color, so a later pixel check can tell which picture is being
        // shown.
        writeJpeg(uri, width, height, 0xFF2E7D32);
        return uri;
    }

    private static void writeJpeg(Uri uri, int width, int height, int color) throws Exception {
        // A single-color bitmap compressed as JPEG at quality 90; the try-with-resources closes
        // the stream so the bytes are written before the app reads them.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(uri)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /**
     * Decodes the base64 picture the server stored in that field with ImageUtil.convert, or gives
     * null while the field is missing or empty, so idleUntil can wait for an upload.
     */
    private static Bitmap stored(JsonObject mechanic, String field) {
        String base64 = field(mechanic, field);
        return base64 == null || base64.isEmpty() ? null : ImageUtil.convert(base64);
    }

    @Test
    public void profileAndGaragePictures() throws Exception {
        // The read permission lets the app open the picked image without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        openProfile();

        // Profile picture from the gallery.
        activity.findViewById(R.id.civ_profile_image).performClick();
        ShadowAlertDialog choice = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // Item 1 of the choice dialog is the gallery; its label is checked so a changed item order
        // fails here rather than later.
        assertEquals(activity.getString(R.string.txt_choose_lib), choice.getItems()[1].toString());
        choice.clickOnItem(1);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());
        // Answering the chooser with the media-store URI stands in for the user picking that
        // image.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(galleryImage(800, 600)));
        settle();
        assertEquals("Save", text(activity, R.id.tv_edt_save));
        activity.findViewById(R.id.tv_edt_save).performClick();
        // Save uploads the picture, and the server's copy is awaited before its size is checked.
        idleUntil(() -> stored(mechanic, "profilePicPath") != null);
        Bitmap profile = stored(mechanic, "profilePicPath");
        // The 800 by 600 image arrives at the server as 320 by 240: the longer side is brought to
        // 320 and the 4:3 ratio is kept.
        assertEquals(320, profile.getWidth());
        assertEquals(240, profile.getHeight());
        idleUntil(() -> text(activity, R.id.tv_edt_save).equals("Edit"));

        // Garage picture from the camera, which writes the photo to the address it is given.
        installCamera();
        activity.findViewById(R.id.tv_capture_garage_pic).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent photo = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, photo.getAction());
        // The app passes the address for the photo in EXTRA_OUTPUT, and the test writes the JPEG
        // there as a camera would. The result then carries no data.
        writeJpeg(photo.getParcelableExtra(MediaStore.EXTRA_OUTPUT), 1024, 768, 0xFFC62828);
        shadowOf(activity).receiveResult(photo, Activity.RESULT_OK, null);
        settle();
        assertEquals(activity.getString(R.string.txt_sv_garage_image), text(activity, R.id.tv_capture_garage_pic));
        Screen.png(activity, "profile_pictures_picked");
        // After a garage pick the same label saves the garage picture, so this second tap uploads
        // it.
        activity.findViewById(R.id.tv_capture_garage_pic).performClick();
        idleUntil(() -> stored(mechanic, "garagePicPath") != null);
        // Only the longer side is checked: the 1024 by 768 photo must also arrive with its longer
        // side at 320.
        assertEquals(320, Math.max(stored(mechanic, "garagePicPath").getWidth(), stored(mechanic, "garagePicPath").getHeight()));

        // The dashboard shows both pictures from the server.
        back();
        assertTrue(shown() instanceof NDashboardFragment);
        idleUntil(() -> ((ImageView) activity.findViewById(R.id.iv_profile_header)).getDrawable() instanceof BitmapDrawable);
        Bitmap header = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.iv_profile_header)).getDrawable()).getBitmap();
        // The header's center pixel must be the garage color. The mask keeps the high four bits of
        // each color channel and drops alpha, so small JPEG changes to the color still match.
        assertEquals(0xFFC62828 & 0xF0F0F0, header.getPixel(header.getWidth() / 2, header.getHeight() / 2) & 0xF0F0F0);
        Bitmap face = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.civ_profile_image)).getDrawable()).getBitmap();
        assertEquals(320, face.getWidth());
        Screen.png(activity, "dashboard_pictures");
    }

    @Test
    public void changePhoneNumber() throws Exception {
        openProfile();
        activity.findViewById(R.id.btn_edit).performClick();
        tap(R.id.btn_change_phone);
        assertTrue(shown() instanceof ChangePhoneFragment);

        // Typing the number already on the profile is refused at once with a toast.
        type(activity, R.id.edt_username, "9876543210");
        assertEquals(activity.getString(R.string.err_ent_diff_mobile), toast());

        type(activity, R.id.edt_username, "9812312345");
        // A log from the phone auth provider shows a code has been requested for the new number,
        // after which smsCode() can read it.
        idleUntil(() -> !org.robolectric.shadows.ShadowLog.getLogsForTag("PhoneAuthProvider").isEmpty());
        String code = smsCode();
        assertTrue(activity.findViewById(R.id.edt_password).isShown());
        Screen.png(activity, "change_phone");

        // Whatever code was sent, the other of these two values is certainly wrong.
        type(activity, R.id.edt_password, code.equals("000000") ? "111111" : "000000");
        ShadowToast.reset();
        activity.findViewById(R.id.btn_verify).performClick();
        idleUntil(() -> toast() != null);
        assertEquals(activity.getString(R.string.err_invalid_otp), toast());
        // A wrong code leaves the server's number unchanged.
        assertEquals("9876543210", field(mechanic, "mobileNumber"));

        type(activity, R.id.edt_password, code);
        ShadowToast.reset();
        activity.findViewById(R.id.btn_verify).performClick();
        idleUntil(() -> toast() != null);
        assertEquals(activity.getString(R.string.txt_suc_mobile_no), toast());
        assertEquals("9812312345", field(mechanic, "mobileNumber"));
        // Success updates both the server's record and the locally stored mobile number.
        assertEquals("9812312345", App.getPrefHelperInstance().getString("mobile", ""));
        settle();
        assertTrue(shown() instanceof ProfileFragment);
        idleUntil(() -> text(activity, R.id.edt_Phone).equals("9812312345"));
        assertEquals("9812312345", text(activity, R.id.edt_Phone));

        // The new number now logs in; the old one no longer does.
        App.getPrefHelperInstance().putBoolean("status", false);
        MainActivity login = start(null);
        type(login, R.id.edt_username, "9876543210");
        ShadowToast.reset();
        login.findViewById(R.id.btn_verify).performClick();
        idleUntil(() -> toast() != null);
        // The old number is no longer registered on the server.
        assertEquals(login.getString(R.string.err_mobile_not_reg), toast());
        type(login, R.id.edt_username, "9812312345");
        ShadowToast.reset();
        login.findViewById(R.id.btn_verify).performClick();
        idleUntil(() -> toast() != null);
        // The new number is accepted and the code field appears.
        assertTrue(login.findViewById(R.id.til_otp).isShown());
    }

    @Test
    public void cameraLeftWithoutAPhotoKeepsTheProfilePicture() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        openProfile();
        installCamera();
        ImageView picture = activity.findViewById(R.id.civ_profile_image);
        // Holding the exact drawable object lets assertSame show the picture was not replaced, not
        // only that it looks alike.
        Object before = picture.getDrawable();
        picture.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // Cancelling the camera returns no photo, so the picture and the Edit label must stay as
        // they were.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        settle();
        org.junit.Assert.assertSame(before, picture.getDrawable());
        assertEquals("Edit", text(activity, R.id.tv_edt_save));
    }

    @Test
    public void scannerLeftWithBackReleasesTheCamera() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        openProfile();
        activity.findViewById(R.id.btn_edit).performClick();
        tap(R.id.btn_scan_qr);
        android.view.View scanner = shown().getView();
        // The scanner opens its camera after it is shown, so the test waits until the view holds
        // one.
        idleUntil(() -> camera(scanner) != null);
        android.hardware.Camera camera = camera(scanner);
        back();
        assertTrue(shown() instanceof ProfileFragment);
        // Leaving with back must have released the camera the scanner held.
        assertTrue(shadowOf(camera).isReleased());
    }

    /** The camera the scanner view holds, null when none. */
    private static android.hardware.Camera camera(android.view.View scanner) {
        try {
            // The camera sits in a private field of the scanner library's view, read here by
            // reflection. scanner must be a BarcodeScannerView, otherwise Field.get throws
            // IllegalArgumentException, which this catch does not handle.
            java.lang.reflect.Field wrapper = me.dm7.barcodescanner.core.BarcodeScannerView.class.getDeclaredField("mCameraWrapper");
            wrapper.setAccessible(true);
            me.dm7.barcodescanner.core.CameraWrapper held = (me.dm7.barcodescanner.core.CameraWrapper) wrapper.get(scanner);
            return held == null ? null : held.mCamera;
        } catch (ReflectiveOperationException e) {
            // A reflection failure turns into a failed test rather than a checked exception the
            // tests would have to declare.
            throw new AssertionError(e);
        }
    }

    @Test
    public void profileEditLabelAfterAGaragePickPicksTheProfilePicture() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        openProfile();
        Uri image = galleryImage(800, 600);
        // The profile picture is picked and saved first, so the label is back to Edit before the
        // garage pick.
        pick(R.id.civ_profile_image, image);
        activity.findViewById(R.id.tv_edt_save).performClick();
        idleUntil(() -> text(activity, R.id.tv_edt_save).equals("Edit"));
        pick(R.id.tv_capture_garage_pic, image);
        // Once a garage picture has been picked, tapping the profile label must still pick the
        // profile picture, which turns the label to Save.
        pick(R.id.tv_edt_save, image);
        assertEquals("Save", text(activity, R.id.tv_edt_save));
    }

    /** A camera app that takes the capture intent. */
    private void installCamera() {
        // Any package and activity name will do, since the package manager resolves the capture
        // intent to this entry without starting it.
        android.content.pm.ResolveInfo camera = new android.content.pm.ResolveInfo();
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }

    /** Taps the picture's label, chooses the gallery and picks the image. */
    private void pick(int label, Uri image) {
        activity.findViewById(label).performClick();
        // Item 1 is the gallery choice, the same one profileAndGaragePictures checks by its label.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(image));
        settle();
    }

    @Test
    public void changePhoneVerifiedBeforeTheCodeIsSent() throws Exception {
        openProfile();
        activity.findViewById(R.id.btn_edit).performClick();
        tap(R.id.btn_change_phone);
        type(activity, R.id.edt_username, "9812312345");
        type(activity, R.id.edt_password, "123456");
        ShadowToast.reset();
        activity.findViewById(R.id.btn_verify).performClick();
        // Verifying before any code was sent is refused with a toast at once, without waiting, and
        // the screen stays open.
        assertEquals(activity.getString(R.string.err_invalid_otp), toast());
        assertTrue(shown() instanceof ChangePhoneFragment);
    }
}
