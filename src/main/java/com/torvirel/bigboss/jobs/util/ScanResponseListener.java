package com.torvirel.bigboss.jobs.util;

/**
 * Results of SimpleScannerFragment: the raw text of any code, or the fields of an Aadhaar QR code.
 */
public interface ScanResponseListener {
    void onScanSuccess(String data);

    void onScanSuccess(String aadharNo, String gender, String address, String fName, String mName,
                       String lName, String pinCode, String dob, Boolean isDobAvailable);
}
