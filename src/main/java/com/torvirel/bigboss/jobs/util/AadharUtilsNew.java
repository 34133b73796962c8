package com.torvirel.bigboss.jobs.util;

import android.util.Xml;

import com.torvirel.bigboss.models.AadharCardData;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.StringReader;

/**
 * Reads the XML carried by an Aadhaar QR code, a single element such as
 * {@code <PrintLetterBarcodeData uid=".." name=".." gender=".." yob=".." dob=".." co=".." house=".."
 * street=".." lm=".." loc=".." pc=".." .../>}.
 */
public class AadharUtilsNew {

    private static final String AADHAR_DATA_TAG = "PrintLetterBarcodeData";

    /**
     * Returns the fields of the code. Text that is not Aadhaar XML gives an AadharCardData whose
     * fields are all null, so the scanner reports an empty Aadhaar number.
     */
    public AadharCardData processScannedData(String scanData) {
        AadharCardData aadharCardData = new AadharCardData();
        int start = scanData.indexOf("<" + AADHAR_DATA_TAG);
        if (start < 0) {
            return aadharCardData;
        }
        try {
            XmlPullParser parser = Xml.newPullParser();
            // Parsing starts at the element, so a malformed XML declaration before it does no harm.
            parser.setInput(new StringReader(scanData.substring(start)));
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG && AADHAR_DATA_TAG.equals(parser.getName())) {
                    aadharCardData.setUid(parser.getAttributeValue(null, "uid"));
                    aadharCardData.setName(parser.getAttributeValue(null, "name"));
                    aadharCardData.setGender(parser.getAttributeValue(null, "gender"));
                    aadharCardData.setYearOfBirth(parser.getAttributeValue(null, "yob"));
                    aadharCardData.setDob(parser.getAttributeValue(null, "dob"));
                    aadharCardData.setCareOf(parser.getAttributeValue(null, "co"));
                    aadharCardData.setHouse(parser.getAttributeValue(null, "house"));
                    aadharCardData.setStreet(parser.getAttributeValue(null, "street"));
                    aadharCardData.setLm(parser.getAttributeValue(null, "lm"));
                    aadharCardData.setLoc(parser.getAttributeValue(null, "loc"));
                    aadharCardData.setPostCode(parser.getAttributeValue(null, "pc"));
                    break;
                }
                eventType = parser.next();
            }
        } catch (XmlPullParserException | IOException e) {
            return new AadharCardData();
        }
        return aadharCardData;
    }
}
