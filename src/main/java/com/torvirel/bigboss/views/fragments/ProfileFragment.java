/*
 * Shows and edits the profile for the tmId stored in preferences, covering name, ID, garage,
 * phone, Aadhaar and bank fields plus a round profile picture and a garage header picture.
 * onResume asks WebRequestProcessor for the profile, and the Otto @Subscribe handlers take each
 * reply, hide the spinner and update the views. The Edit button switches which fields can be
 * edited, and Submit validates them and posts them as JSON. Tapping a picture opens a
 * camera-or-gallery dialog; the result comes back through onActivityResult, is shown, and turns
 * the label beside the picture into a Save action that uploads it. Shared state links these steps:
 * the static PROFILE/GARAGE flags say which picture a gallery result is for, pickerLaunched skips
 * the reload after a picker returns, and currentPhotoPath carries the camera file to setPic.
 */
package com.torvirel.bigboss.views.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.torvirel.bigboss.App;
import com.torvirel.bigboss.R;
import com.torvirel.bigboss.customView.ImageFilePath;
import com.torvirel.bigboss.jobs.util.ImageUtil;
import com.torvirel.bigboss.jobs.util.ScanResponseListener;
import com.torvirel.bigboss.jobs.util.Utility;
import com.torvirel.bigboss.jobs.web.WebRequestProcessor;
import com.torvirel.bigboss.jobs.web.events.NetworkErrorEvent;
import com.torvirel.bigboss.jobs.web.events.UpdateGarageImageEvent;
import com.torvirel.bigboss.jobs.web.events.UpdateProfileEvent;
import com.torvirel.bigboss.jobs.web.events.UpdateProfileImageEvent;
import com.torvirel.bigboss.jobs.web.events.ViewProfileEvent;
import com.torvirel.bigboss.models.Profile;
import com.torvirel.bigboss.views.activities.MainActivity;
import com.squareup.otto.Subscribe;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import pax.bat.common.helper.UIHelper;

/**
 * Implements ScanResponseListener so that SimpleScannerFragment can pass QR scan results back to
 * this instance.
 */
public class ProfileFragment extends BaseFragment implements ScanResponseListener {

    private Button btnEdit;
    private EditText edtName, edtUserId, edtPhone, edtBankAccount, edtBankName, edtAadharCard, edtGarage;
    Context mContext;
    private ImageView ivGarageImage;
    ImageView btnchangePhone;
    TextView txt_change_language, txt_language, tvEditSave, tvGarageImageSaveEdit;
    private String strCancel;
    private CircleImageView civProfile;
    ImageButton btnScan;

    /**
     * Request codes for startActivityForResult: 0 and 2 for the camera, 1 for the gallery.
     * onActivityResult and setPic tell the two pictures apart only by these values, so the three
     * must stay distinct.
     */
    private int REQUEST_CAMERA_FOR_PROFILE = 0;
    private int REQUEST_CAMERA_FOR_GARAGE = 2;
    private int SELECT_FILE = 1;
    /**
     * Holds 0 while the fields are read-only and 1 in edit mode. btnEdit toggles it, and a
     * successful profile update sets it back to 0.
     */
    private int editFlag = 0;

    private Button btnSubmit;
    /**
     * Holds the file of the last gallery pick. It is used only to check that the file exists and
     * has an image extension.
     */
    private File mFile;
    /**
     * Written by createImageFile just before the camera starts and read by setPic after it
     * returns, because the camera writes to this file and not into the result intent.
     */
    String currentPhotoPath;

    /**
     * Request codes passed to requestPermissions; checkPermission uses 123 and
     * checkPermissionCAMERA uses 111.
     */
    public static final int MY_PERMISSIONS_REQUEST_CAMERA = 111;
    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 123;

    /**
     * Static, so it outlives the view. It is set when a camera or gallery picker is launched, so
     * that the onResume after returning does not fetch the profile again and overwrite the new
     * picture. It is cleared only in onCreate.
     */
    private static boolean pickerLaunched;

    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    /**
     * Fills every view from a fetched profile. The status is compared to "SUCCESS" ignoring case,
     * and any other status only shows a generic error toast.
     */
    @Subscribe
    public void viewProfileResponse(ViewProfileEvent mEvent) {
        hideSpinner();
        if (mEvent.getStatus().equalsIgnoreCase("SUCCESS")) {
            try {
                Gson g = new Gson();
                // Serializing the event data with Gson and parsing it back maps whatever structure
                // it holds onto the Profile fields by name.
                Profile mProfile = g.fromJson(g.toJson(mEvent.getData()), Profile.class);
                String strName = mProfile.getName();
                String strUserId = mProfile.getTmid();
                String strGarageName = mProfile.getGarageName();
                String strPhone = mProfile.getMobileNumber();
                String strAadhar = mProfile.getAdharCardNumber();
                String strBankName = mProfile.getBankName();
                String strBankNumber = mProfile.getBankAccountNumber();
                // A picture is replaced only when its stored value is non-empty; otherwise the
                // view keeps the image it already has.
                if (!TextUtils.isEmpty(mProfile.getProfilePicPath())) {
                    Bitmap bitmap = ImageUtil.convert(mProfile.getProfilePicPath());
                    civProfile.setImageBitmap(bitmap);
                }

                if (!TextUtils.isEmpty(mProfile.getGaragePicPath())) {
                    Bitmap bitmap = ImageUtil.convert(mProfile.getGaragePicPath());
                    ivGarageImage.setImageBitmap(bitmap);
                }
                edtName.setText(strName);
                // An empty ID, or the literal text "null", falls back to the tmId saved in
                // preferences, with "0" as the default when that is absent too.
                if (!strUserId.equals("") && !strUserId.equals("null"))
                    edtUserId.setText(strUserId);
                else
                    edtUserId.setText(App.getPrefHelperInstance().getString("tmId", "0"));
                edtGarage.setText(strGarageName);
                edtPhone.setText(strPhone);
                edtAadharCard.setText(strAadhar);
                edtBankName.setText(strBankName);
                edtBankAccount.setText(strBankNumber);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(getActivity(), getString(R.string.txt_suc_somethingwentwronmg), Toast.LENGTH_LONG).show();
        }
    }

    @Subscribe
    public void updateProfileResponse(UpdateProfileEvent mEvent) {
        hideSpinner();
        if (mEvent.getStatus().equalsIgnoreCase("SUCCESS")) {
            Toast.makeText(getActivity(), getString(R.string.txt_update_scee), Toast.LENGTH_LONG).show();
            disableFields();
            editFlag = 0;
        } else {
            Toast.makeText(getActivity(), getString(R.string.txt_suc_somethingwentwronmg), Toast.LENGTH_LONG).show();
        }
    }

    @Subscribe
    public void updateProfileImageResponse(UpdateProfileImageEvent mEvent) {
        hideSpinner();
        if (mEvent.getStatus().equalsIgnoreCase("SUCCESS")) {
            Toast.makeText(getActivity(), getString(R.string.txt_update_scee), Toast.LENGTH_LONG).show();
            tvEditSave.setText("Edit");
            // Both branches set the same right-hand icon; the resource-id overload is used from
            // Lollipop on, and older versions get the Drawable loaded directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                tvEditSave.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_camera, 0);
            } else {
                tvEditSave.setCompoundDrawables(null, null, getActivity().getResources().getDrawable(R.drawable.ic_camera), null);
            }
            tvEditSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // selectImage only shows the dialog and returns, so the flags below are
                    // already set by the time the user picks a source.
                    selectImage(REQUEST_CAMERA_FOR_PROFILE);
                    PROFILE = 1;
                    GARAGE = 0;
                }
            });
        } else {
            Toast.makeText(getActivity(), getString(R.string.txt_suc_somethingwentwronmg), Toast.LENGTH_LONG).show();
        }
    }

    @Subscribe
    public void updateGarageImageResponse(UpdateGarageImageEvent mEvent) {
        hideSpinner();
        if (mEvent.getStatus().equalsIgnoreCase("SUCCESS")) {
            Toast.makeText(getActivity(), getString(R.string.txt_update_scee), Toast.LENGTH_LONG).show();
            tvGarageImageSaveEdit.setText(getString(R.string.txt_garage_image));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                tvGarageImageSaveEdit.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_camera, 0);
            } else {
                tvGarageImageSaveEdit.setCompoundDrawables(null, null, getActivity().getResources().getDrawable(R.drawable.ic_camera), null);
            }
            tvGarageImageSaveEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkPermission(getActivity());
                    selectImage(REQUEST_CAMERA_FOR_GARAGE);
                    GARAGE = 1;
                    PROFILE = 0;
                }
            });
        } else {
            Toast.makeText(getActivity(), getString(R.string.txt_suc_somethingwentwronmg), Toast.LENGTH_LONG).show();
        }
    }

    @Subscribe
    public void networkErrorResponse(NetworkErrorEvent mEvent) {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pickerLaunched = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView runs before mContext is assigned, and mContext is read later in
        // onSelectFromGalleryResult, after the view exists.
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        initView(view);
        mContext = getActivity();
        return view;
    }

    private void initView(View view) {
        // Binds all views, configures the MainActivity toolbar and wires every click listener. It
        // needs the hosting activity to be a MainActivity, because of the casts below.
        setHasOptionsMenu(true);
        // Cached once because the image and language dialogs both use it as their third,
        // dismiss-only item.
        strCancel=getString(R.string.str_cancel);
        ((MainActivity) getActivity()).showActionBar();
        ((MainActivity) getActivity()).setActionbarTitle(getString(R.string.fragment_title_profile));
        ((MainActivity) getActivity()).setNavigationIcon(R.drawable.ic_action_back);
        ((MainActivity) getActivity()).initToolbar();
        txt_language = (TextView) view.findViewById(R.id.txt_language);
        txt_change_language = (TextView) view.findViewById(R.id.txt_change_language);
        ivGarageImage = (ImageView) view.findViewById(R.id.iv_profile_header);
        civProfile = (CircleImageView) view.findViewById(R.id.civ_profile_image);
        edtUserId = (EditText) view.findViewById(R.id.edt_user_id);
        edtName = (EditText) view.findViewById(R.id.edt_name);
        edtPhone = (EditText) view.findViewById(R.id.edt_Phone);
        edtBankName = (EditText) view.findViewById(R.id.edt_bank_name);
        edtBankAccount = (EditText) view.findViewById(R.id.edt_bank_account);
        edtAadharCard = (EditText) view.findViewById(R.id.edt_aadhar_card);
        edtGarage = (EditText) view.findViewById(R.id.edt_garage_name);
        btnEdit = (Button) view.findViewById(R.id.btn_edit);
        btnScan = (ImageButton) view.findViewById(R.id.btn_scan_qr);
        btnSubmit = (Button) view.findViewById(R.id.btn_submit);
        btnchangePhone = (ImageView) view.findViewById(R.id.btn_change_phone);
        tvEditSave = (TextView) view.findViewById(R.id.tv_edt_save);
        tvGarageImageSaveEdit = (TextView) view.findViewById(R.id.tv_capture_garage_pic);

        // The screen always starts read-only; btnEdit is the only way to enter edit mode.
        disableFields();

        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles between modes, so a second tap cancels editing without sending anything.
                // Any text already typed stays in the fields.
                if (editFlag == 0) {
                    enableFields();
                    editFlag = 1;
                } else {
                    disableFields();
                    editFlag = 0;
                }
            }

        });

        txt_change_language.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectLanguage();
            }
        });

        btnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The scanner gets this fragment as its listener and reports through
                // onScanSuccess. It is added on top of this fragment and pushed on the back stack,
                // so Back returns here.
                SimpleScannerFragment simpleScannerFragment = new SimpleScannerFragment(ProfileFragment.this);
                UIHelper mUIHelper = new UIHelper();
                mUIHelper.addFragment(getFragmentManager(), R.id.container, simpleScannerFragment, "PartsList", true, true);
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is sent unless every check in validate passes; the failing check has
                // already shown its own toast.
                if (validate()) {
                    JSONObject objOut = null;
                    try {
                        objOut = new JSONObject();
                        // The email key is always sent as an empty string, since this screen has
                        // no email field.
                        objOut.put("emailid", "");
                        objOut.put("mobileNumber", edtPhone.getText().toString().trim());
                        objOut.put("adharCardNumber", edtAadharCard.getText().toString().trim());
                        objOut.put("bankName", edtBankName.getText().toString().trim());
                        objOut.put("bankAccountNumber", edtBankAccount.getText().toString().trim());
                        objOut.put("name", edtName.getText().toString().trim());
                        objOut.put("garageName", edtGarage.getText().toString().trim());
                        // The ID comes from the on-screen field, which viewProfileResponse may
                        // have filled from the stored tmId.
                        objOut.put("tmid", edtUserId.getText().toString().trim());
                    } catch (JSONException e) {
                        e.printStackTrace();

                    }
                    // The spinner stays up until updateProfileResponse hides it. With no network,
                    // the entered values stay in the fields and the screen stays in edit mode.
                    if (Utility.isNetworkConnected(getActivity())) {
                        WebRequestProcessor mWebRequestProcessor = new WebRequestProcessor();
                        mWebRequestProcessor.wsPostProfileUpdate(objOut);
                        showSpinner(getActivity());
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.txt_no_internet), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        btnchangePhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChangePhoneFragment mChangePhoneFragment = ChangePhoneFragment.newInstance();
                UIHelper mUIHelper = new UIHelper();
                // Replaces this fragment instead of adding on top of it, so coming back rebuilds
                // the view and onResume fetches the profile again.
                mUIHelper.replaceFragment(getFragmentManager(), R.id.container, mChangePhoneFragment, "ChangePhone", true, true);
            }
        });

        civProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // checkPermission returns false when it has just asked for permissions, so the
                // dialog does not open and the user has to tap again after granting.
                if (checkPermission(getActivity())) {
                    selectImage(REQUEST_CAMERA_FOR_PROFILE);
                    PROFILE = 1;
                    GARAGE = 0;
                }
            }
        });
        // The same view as tvGarageImageSaveEdit. sendGarageImage later replaces this listener
        // with an upload action, and updateGarageImageResponse restores a pick action.
        view.findViewById(R.id.tv_capture_garage_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkPermission(getActivity())) {
                    selectImage(REQUEST_CAMERA_FOR_GARAGE);
                    GARAGE = 1;
                    PROFILE = 0;
                }
            }
        });

        // Only "en" shows the English label; any other stored locale shows the Hindi label.
        if (App.getPrefHelperInstance().getString("locale", "en").equals("en"))
            txt_language.setText(R.string.lang_eng);
        else
            txt_language.setText(R.string.lang_hin);

    }

    /**
     * In edit mode only bank account, bank name and Aadhaar become editable. Name and garage stay
     * disabled, and the phone is changed through the change-phone screen shown here.
     */
    private void enableFields() {
        btnEdit.setText("Cancel");
        edtName.setEnabled(false);
        edtBankAccount.setEnabled(true);
        edtBankName.setEnabled(true);
        edtAadharCard.setEnabled(true);
        edtGarage.setEnabled(false);
        btnSubmit.setVisibility(View.VISIBLE);
        btnchangePhone.setVisibility(View.VISIBLE);
        btnScan.setVisibility(View.VISIBLE);
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows its own toast. An
     * empty bank name shows the same message as an empty bank account.
     */
    private boolean validate() {
        if (!new UIHelper().emptyFieldValidation(getActivity(), edtName)) {
            Toast.makeText(getActivity(), getString(R.string.txt_pls_enter_name), Toast.LENGTH_LONG).show();
            return false;
        } else if (!new UIHelper().emptyFieldValidation(getActivity(), edtGarage)) {
            Toast.makeText(getActivity(), getString(R.string.txt_pls_enter_grg_name), Toast.LENGTH_LONG).show();
            return false;

        } else if (!new UIHelper().emptyFieldValidation(getActivity(), edtPhone)) {
            Toast.makeText(getActivity(), getString(R.string.err_ent_contact_no), Toast.LENGTH_LONG).show();
            return false;
        } else if (!new UIHelper().emptyFieldValidation(getActivity(), edtAadharCard)) {
            Toast.makeText(getActivity(), getString(R.string.txt_pls_enter_adhar_no), Toast.LENGTH_LONG).show();
            return false;
        } else if (edtAadharCard.length() != 12) {
            Toast.makeText(getActivity(), getString(R.string.txt_pls_enter_valid_adhar_no), Toast.LENGTH_LONG).show();
            return false;
        } else if (!new UIHelper().emptyFieldValidation(getActivity(), edtBankAccount)) {
            Toast.makeText(getActivity(), getString(R.string.txt_pls_enter_bank), Toast.LENGTH_LONG).show();
            return false;
        } else if (edtBankAccount.length() < 9 || edtBankAccount.length() > 18) {
            Toast.makeText(getActivity(), getString(R.string.txt_pls_enter_valid_bank), Toast.LENGTH_LONG).show();
            return false;
        } else if (!new UIHelper().emptyFieldValidation(getActivity(), edtBankName)) {
            Toast.makeText(getActivity(), getString(R.string.txt_pls_enter_bank), Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * Puts every field back to read-only and hides the submit, change-phone and scan controls. It
     * also runs at startup from initView.
     */
    public void disableFields() {

        btnEdit.setText("EDIT");
        edtName.setEnabled(false);
        edtBankAccount.setEnabled(false);
        edtBankName.setEnabled(false);
        edtAadharCard.setEnabled(false);
        edtPhone.setEnabled(false);
        edtGarage.setEnabled(false);
        btnSubmit.setVisibility(View.GONE);
        btnchangePhone.setVisibility(View.GONE);
        btnScan.setVisibility(View.GONE);
    }

    /**
     * Item 0 opens the camera with the given request code, item 1 opens the gallery, and item 2
     * just dismisses the dialog.
     */
    private void selectImage(final int requestCode) {
        final CharSequence[] items = {
                getString(R.string.txt_take_photo), getString(R.string.txt_choose_lib),
                strCancel};

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.txt_add_photo));
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {

                checkPermission(getActivity());
                if (item == 0) {
                    cameraIntent(requestCode);


                } else if (item == 1) {
                    // Gallery picks always return with SELECT_FILE whichever picture was tapped,
                    // so the static PROFILE flag decides the target in onSelectFromGalleryResult.
                    galleryIntent();

                } else {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Either language choice saves the locale code and restarts the hosting activity with its own
     * launch intent; Cancel changes nothing.
     */
    private void selectLanguage() {
        final CharSequence[] items = {getString(R.string.lang_eng), getString(R.string.lang_hin),
                strCancel};

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.txt_change_language));
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (item == 0) {
                    App.getPrefHelperInstance().putString("locale", "en");
                    Intent i = getActivity().getIntent();
                    getActivity().finish();
                    startActivity(i);

                } else if (item == 1) {
                    App.getPrefHelperInstance().putString("locale", "hi");
                    Intent i = getActivity().getIntent();
                    getActivity().finish();
                    startActivity(i);

                } else {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    private void galleryIntent() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // Set before the picker starts so that the onResume that follows its return skips the
        // profile fetch.
        pickerLaunched = true;
        startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
    }

    private void cameraIntent(int requestCode) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The flag is set even when no camera app resolves below, and in that case nothing else
        // happens.
        pickerLaunched = true;
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                // An IOException leaves photoFile null, so no camera is started.
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File

            }
            // Continue only if the File was successfully created
            if (photoFile != null) {

                // The authority string must match a FileProvider declared in the app manifest,
                // otherwise getUriForFile throws.
                Uri photoURI = FileProvider.getUriForFile(getActivity(),
                        "com.torvirel.bigboss.fileprovider",
                        photoFile);
                // With EXTRA_OUTPUT the camera writes the full image to this file, which is why
                // setPic reads currentPhotoPath instead of the result intent.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, requestCode);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CAMERA:
                if (grantResults.length > 0) {
                    int result = grantResults[0];
                }
                break;
            case MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE:
                if (grantResults.length > 0) {
                    int result = grantResults[0];
                }
                break;


        }
    }

    public boolean isImageFile(String path) {
        // Judges by file name extension only; for example "a.jpg" gives "image/jpeg" and true,
        // while "a.pdf" or a name without an extension gives false.
        String mimeType = URLConnection.guessContentTypeFromName(path);
        return mimeType != null && mimeType.startsWith("image");
    }

    @Override
    public void onResume() {
        super.onResume();
        // After a picker returns, only a log line is written, so the picked picture is not
        // overwritten by a fresh fetch.
        if (pickerLaunched) {
            Log.i("MyLog", "FromOnActivityResult");
        } else {
            pickerLaunched = false;
            if (Utility.isNetworkConnected(getActivity())) {
                WebRequestProcessor mWebRequestProcessor = new WebRequestProcessor();
                // The reply arrives in viewProfileResponse, which hides the spinner. An empty tmId
                // is sent as is when none is stored.
                mWebRequestProcessor.wsGetProfile(App.getPrefHelperInstance().getString("tmId", ""));
                showSpinner(getActivity());
            } else {
                Toast.makeText(getActivity(), getString(R.string.txt_no_internet), Toast.LENGTH_SHORT).show();
                // With no network, the screen closes itself by popping the back stack.
                getFragmentManager().popBackStack();
            }
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs before onResume, so the stored mobile number shows first and the fetched
        // profile's phone replaces it when the reply arrives.
        edtPhone.setText(App.getPrefHelperInstance().getString("mobile", ""));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are routed only by request code. Both camera codes go to setPic, which tells
        // profile from garage by the code. A cancelled camera or picker leaves the pictures as
        // they are.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_FILE)
                onSelectFromGalleryResult(data);
            else if (requestCode == REQUEST_CAMERA_FOR_PROFILE) {
                setPic(requestCode);
            } else if (requestCode == REQUEST_CAMERA_FOR_GARAGE) {
                setPic(requestCode);
            }
        }
    }

    private void onCaptureImageResult(Intent data, int requestCode) {
        Bitmap thumbnail = (Bitmap) data.getExtras().get("data");
        if (requestCode == REQUEST_CAMERA_FOR_GARAGE) {
            ivGarageImage.setImageBitmap(thumbnail);
            sendGarageImage(thumbnail);
        } else {
            civProfile.setImageBitmap(thumbnail);
            sendProfileImage(thumbnail);
        }
    }

    private static int PROFILE = 0, GARAGE = 0;

    /**
     * A missing intent or URI returns quietly. A URI that resolves to no local path shows an
     * error. A path whose file does not exist does nothing.
     */
    private void onSelectFromGalleryResult(Intent data) {
        if (data == null || data.getData() == null) {
            return;
        }
        Bitmap bm = null;
        Uri uri = data.getData();
        try {
            // The bitmap is decoded from the content stream, so it does not depend on the local
            // path resolved next; the path is used only for the existence and type checks.
            InputStream in = mContext.getContentResolver().openInputStream(uri);
            bm = BitmapFactory.decodeStream(in);
            in.close();
            String path = ImageFilePath.getPath(mContext, uri);
            if (path == null) {
                Toast.makeText(getActivity(), getString(R.string.txt_suc_somethingwentwronmg), Toast.LENGTH_LONG).show();
                return;
            }
            mFile = new File(path);
            if (mFile.exists()) {
                if (!isImageFile(mFile.getPath())) {
                    Toast toast = Toast.makeText(getContext(), R.string.error_select_image_file, Toast.LENGTH_LONG);
                    toast.show();
                    return;
                }
                // PROFILE was set to 1 by a tap on the round picture and to 0 by a tap on the
                // garage picture; any other value sends the pick to the garage.
                if (PROFILE == 1) {
                    civProfile.setImageBitmap(bm);
                    sendProfileImage(bm);
                } else {
                    ivGarageImage.setImageBitmap(bm);
                    sendGarageImage(bm);
                }
            }
        } catch (IOException e) {
            // A failed read is only printed and no toast is shown, so both pictures stay as they
            // were.
            e.printStackTrace();
        }
    }

    /**
     * Does not upload at once. It turns the label into a Save action that holds this bitmap, and
     * the upload starts only on tap.
     */
    private void sendProfileImage(final Bitmap finalBm) {
        tvEditSave.setText("Save");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tvEditSave.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_save, 0);
        } else {
            tvEditSave.setCompoundDrawables(null, null, getActivity().getResources().getDrawable(R.drawable.ic_save), null);
        }
        tvEditSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bitmap is encoded with ImageUtil.getThumbnailBase64 at tap time, and the
                // result is sent with the stored tmId; updateProfileImageResponse hides the
                // spinner.
                String mImage = ImageUtil.getThumbnailBase64(finalBm);
                if (Utility.isNetworkConnected(getActivity())) {
                    WebRequestProcessor mWebRequestProcessor = new WebRequestProcessor();
                    mWebRequestProcessor.wsUploadProfileImage(App.getPrefHelperInstance().getString("tmId", ""), mImage);
                    showSpinner(getActivity());
                } else {
                    Toast.makeText(getActivity(), getString(R.string.txt_no_internet), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The garage counterpart of sendProfileImage, with the label text taken from resources and the
     * upload going through wsUploadGarageImage.
     */
    private void sendGarageImage(final Bitmap finalBm) {
        tvGarageImageSaveEdit.setText(getString(R.string.txt_sv_garage_image));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tvGarageImageSaveEdit.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_save, 0);
        } else {
            tvGarageImageSaveEdit.setCompoundDrawables(null, null, getActivity().getResources().getDrawable(R.drawable.ic_save), null);
        }
        tvGarageImageSaveEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String mImage = ImageUtil.getThumbnailBase64(finalBm);
                if (Utility.isNetworkConnected(getActivity())) {
                    WebRequestProcessor mWebRequestProcessor = new WebRequestProcessor();
                    mWebRequestProcessor.wsUploadGarageImage(App.getPrefHelperInstance().getString("tmId", ""), mImage);
                    showSpinner(getActivity());
                } else {
                    Toast.makeText(getActivity(), getString(R.string.txt_no_internet), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Below Android M, where permissions are granted at install, it always returns true. From M
     * on, it asks for read storage, camera and write storage together and returns false until read
     * storage is granted.
     */
    public boolean checkPermission(final Context context) {
        int currentAPIVersion = Build.VERSION.SDK_INT;
        if (currentAPIVersion >= android.os.Build.VERSION_CODES.M) {
            // Only read storage is checked here, even though three permissions are requested
            // below.
            if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    // The rationale branch and the plain branch make the same request, and no
                    // rationale text is shown.
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                } else {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                }
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Like checkPermission but for the camera alone, using request code 111; it returns true below
     * M or once the camera permission is granted.
     */
    public boolean checkPermissionCAMERA(final Context context) {
        int currentAPIVersion = Build.VERSION.SDK_INT;
        if (currentAPIVersion >= android.os.Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST_CAMERA);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST_CAMERA);
                }
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    @Override
    public void onScanSuccess(String data) {
        // Single-string results only show a toast; the scanned text is not written to any field.
        Toast.makeText(getActivity(), getString(R.string.txt_sc_valid_adhar_code), Toast.LENGTH_SHORT).show();
    }

    /**
     * Only the Aadhaar number is used, and an empty number leaves the Aadhaar field unchanged.
     */
    @Override
    public void onScanSuccess(final String aadharNo, final String gender, final String address, final String fName, final String mName, final String lName, final String pinCode, final String dob, final Boolean isDobAvailable) {
        if (!aadharNo.equalsIgnoreCase("")) {
            edtAadharCard.setText(aadharNo);
        }
    }

    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        // App-specific external Pictures folder, which needs no storage permission on API 19 and
        // later.
        File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        currentPhotoPath = image.getAbsolutePath();
        return image;
    }

    private void setPic(int requestCode) {
        // Get the dimensions of the View
        int targetW = ivGarageImage.getWidth();
        int targetH = ivGarageImage.getHeight();

        // Get the dimensions of the bitmap
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        // This first pass reads only the image dimensions into bmOptions without allocating
        // pixels.
        bmOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(currentPhotoPath, bmOptions);
        int photoW = bmOptions.outWidth;
        int photoH = bmOptions.outHeight;

        // Determine how much to scale down the image
        int scaleFactor = Math.min(photoW / targetW, photoH / targetH);

        // Decode the image file into a Bitmap sized to fill the View
        bmOptions.inJustDecodeBounds = false;
        bmOptions.inSampleSize = scaleFactor;
        bmOptions.inPurgeable = true;

        Bitmap bitmap = BitmapFactory.decodeFile(currentPhotoPath, bmOptions);
        // Request code 2 targets the garage picture; any other code, meaning the profile camera
        // code 0, targets the round profile picture.
        if (requestCode == REQUEST_CAMERA_FOR_GARAGE) {
            ivGarageImage.setImageBitmap(bitmap);
            sendGarageImage(bitmap);
        } else {
            civProfile.setImageBitmap(bitmap);
            sendProfileImage(bitmap);
        }
    }


}
