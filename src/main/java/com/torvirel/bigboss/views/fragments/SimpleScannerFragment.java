/*
 * Hosts a full-screen ZXing camera scanner and forwards what it decodes to the
 * ScanResponseListener given to the constructor. Creating the view asks for the camera permission
 * if it is missing; onResume starts the camera and onPause stops it. handleResult sends text
 * containing "xml" through AadharUtilsNew and reduces the parsed fields to strings for the
 * nine-argument callback. Any other text goes unchanged to the one-argument callback. Either way,
 * it then stops the camera and pops itself off the back stack.
 */
package com.torvirel.bigboss.views.fragments;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.google.zxing.Result;
import com.torvirel.bigboss.jobs.util.AadharUtilsNew;
import com.torvirel.bigboss.jobs.util.ScanResponseListener;
import com.torvirel.bigboss.models.AadharCardData;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class SimpleScannerFragment extends Fragment implements ZXingScannerView.ResultHandler {
    /**
     * These permissions are checked and requested together; PERMISSION_ALL is the request code
     * passed with them to requestPermissions.
     */
    String[] PERMISSIONS = {"android.permission.CAMERA"};
    int PERMISSION_ALL = 1;

    private ZXingScannerView mScannerView;
    private ScanResponseListener scanResponseListener;

    public SimpleScannerFragment() {
    }

    /**
     * The listener given here receives every scan result; the no-argument constructor leaves it
     * null.
     */
    public SimpleScannerFragment(ScanResponseListener scanResponseListener) {
        this.scanResponseListener = scanResponseListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // requestPermissions returns at once; the camera starts in onResume, which runs again
        // once the user has answered.
        init();

        mScannerView = new ZXingScannerView(getActivity());
        // This fragment is the result handler, so handleResult runs once a code has been decoded.
        mScannerView.setResultHandler(this);
        mScannerView.setClickable(true);
        return mScannerView;
    }

    private void init() {
        if (!hasPermissions(getActivity(), PERMISSIONS)) {
            ActivityCompat.requestPermissions(getActivity(), PERMISSIONS, PERMISSION_ALL);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mScannerView.startCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        mScannerView.stopCamera();
    }

    /**
     * Returns true below Android M, or when the context or array is null, because no runtime check
     * is made then. Otherwise it returns false at the first permission not granted.
     */
    private boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void handleResult(Result rawResult) {

            // Text containing "xml" is parsed as structured card data; everything else is passed
            // on raw.
            if (rawResult.getText().contains("xml")) {
                Log.e("RAW",  ""+rawResult.getBarcodeFormat());
                AadharUtilsNew aadharUtils = new AadharUtilsNew();
                AadharCardData aadharCardData = aadharUtils.processScannedData(rawResult.getText());
                aadharCardData.getUid();

                // True only when a full date of birth was read; false when dOB comes from the year
                // alone or stays empty.
                Boolean isDobAvailble = false;

                String aadharNo = "", dOB = "", gender = "", name = "";
                String fName = "" , mName = "" , lName = "" ;
                StringBuilder address = new StringBuilder("");
                String pinCode = "";

                if (aadharCardData.getUid() != null)
                    aadharNo = aadharCardData.getUid();

                // Only "m" or "f", in either case, map to a word; any other code leaves gender
                // empty.
                if (aadharCardData.getGender() != null) {
                    if (aadharCardData.getGender().equalsIgnoreCase("m"))
                        gender = "Male";
                    else if (aadharCardData.getGender().equalsIgnoreCase("f"))
                        gender = "Female";
                }

                if (aadharCardData.getDob() != null) {
                    dOB = aadharCardData.getDob();
                    isDobAvailble = true ;
                }
                else {
                    if (aadharCardData.getYearOfBirth() != null) {
                        // Only the year is known, so the first of January is used: year Y becomes
                        // "Y-01-01".
                        dOB = aadharCardData.getYearOfBirth() + "-01-01";
                        isDobAvailble = false ;
                    }
                }

                if (aadharCardData.getName() != null) {
                    name = aadharCardData.getName();

                    // Splits on runs of whitespace. One word fills fName; two fill fName and
                    // lName; three fill all three; words after the third are dropped. A leading
                    // space gives an empty first element, so " x y" yields fName "", mName "X" and
                    // lName "Y".
                    String[] fnames = name.split("\\s+");
                    for(int i = 0; i < fnames.length; i++) {
                        if (i == 0)
                            fName = fnames[i].toUpperCase() ;

                        if (i == 1) {
                            if (fnames.length > 2)
                                mName = fnames[i].toUpperCase();

                            if (fnames.length == 2)
                                lName = fnames[i].toUpperCase();
                        }

                        if (i == 2)
                            lName = fnames[i].toUpperCase() ;

                    }
                }

                // Address parts are upper-cased and joined with single spaces in care-of, house,
                // street, lm, loc order. A missing part is skipped, and with no loc the text ends
                // in a space.
                if (aadharCardData.getCareOf() != null) {
                    address.append(aadharCardData.getCareOf().toUpperCase());
                    address.append(" ");
                }

                if (aadharCardData.getHouse() != null) {
                    address.append(aadharCardData.getHouse().toUpperCase());
                    address.append(" ");
                }
                if (aadharCardData.getStreet() != null) {
                    address.append(aadharCardData.getStreet().toUpperCase());
                    address.append(" ");
                }
                if (aadharCardData.getLm() != null) {
                    address.append(aadharCardData.getLm().toUpperCase());
                    address.append(" ");
                }
                if (aadharCardData.getLoc() != null) {
                    address.append(aadharCardData.getLoc().toUpperCase());
                }

                if (aadharCardData.getPostCode() != null)
                    pinCode = aadharCardData.getPostCode();

                scanResponseListener.onScanSuccess(aadharNo, gender, address.toString() ,
                        fName, mName, lName, pinCode, dOB, isDobAvailble);
            } else {
                // Non-null raw text goes to the one-argument callback unchanged.
                if (rawResult.getText() != null){
                    Log.e("RAW Data",  ""+ rawResult.getBarcodeFormat());
                    scanResponseListener.onScanSuccess(rawResult.getText());
                }
            }
            // The camera is stopped before popping; onPause stops it again, which does nothing.
            mScannerView.stopCamera();
            getFragmentManager().popBackStack();


    }

}
