/*
 * String tags that name each screen. All 33 values are distinct. They mix case styles, and some
 * contain a space or a slash, such as "Training Calender" and "Survey/Feedback". Any code that
 * compares tags must therefore use these constants rather than retyping the text.
 */
package com.torvirel.bigboss.jobs.constants;

public interface FragmentTags {
    String FRAGMENT_AUTH = "Authenticate";
    String FRAGMENT_SPLASH = "Splash";
    String FRAGMENT_DASHBOARD = "Dashboard";
    String FRAGMENT_PASSBOOK = "Passbook";
    String FRAGMENT_GIFTS = "Gifts";
    String FRAGMENT_HISTORY = "RedemptionHistory";
    String FRAGMENT_SCHEMES = "Schemes";
    String FRAGMENT_INVOICES = "Invoices";
    String FRAGMENT_ENQUIRIES = "Enquiries";
    String FRAGMENT_ADD_ENQUIRY = "AddEnquiry";
    String FRAGMENT_PDF_VIEW = "PdfView";
    String FRAGMENT_VIDEOS = "Videos";
    String FRAGMENT_NOTIFICATION = "Notification";
    String FRAGMENT_NOTIFICATION_DETAILS = "notificationDetails";
    String FRAGMENT_PROFILE = "Profile";
    String FRAGMENT_CHANGE_PHONE = "ChangePhone";
    String FRAGMENT_SPARE_PARTS = "spareParts";
    String FRAGMENT_SPARE_HISTORY = "SparePartHistory";
    String FRAGMENT_SPARE_ORDER = "orderParts";
    String FRAGMENT_SPARE_LIST = "PartsList";
    String FRAGMENT_SPARE_ORDER_DETAILS = "orderPartsDetails";
    String FRAGMENT_SPARE_INVOICE_DETAILS = "spareInvoiceDetails";
    String FRAGMENT_SPARE_GUIDE_PDF_VIEW = "SpareGuidePdfView";
    /**
     * The slash and the space below are part of the tag values, so no code should split a tag or
     * trim it.
     */
    String FRAGMENT_SURVEYFEEDBACK = "Survey/Feedback";
    String FRAGMENT_TRAININGCALENDER = "Training Calender";
    String FRAGMENT_GEN_CREDENTIALS  = "GenerateCredentials";
    String FRAGMENT_SETPASSWORD  = "setPassword";
    String FRAGMENT_CHANGE_PASSWORD  = "ChangePassword";
    String FRAGMENT_JOBS  = "Jobs";
    String FRAGMENT_ADD_JOBS  = "AddJobs";
    String FRAGMENT_INVOICE_DETAILS = "InvoiceDetails";
    String FRAGMENT_POINTS_SUMMERY = "PointsSummery";
    String FRAGMENT_POINTS_CHART = "PointsChart";
}
