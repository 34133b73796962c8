/*
 * Wraps each backend and FAQ-service call the app makes in its own public method. Each method
 * builds a JSON body or a query string, then hands it to a fresh WebRequestManager along with
 * App's shared request queue, a task id and a response class. Many methods read the stored tmId
 * from App's preference helper instead of taking it as an argument, so that value must be saved
 * before those methods run. No state is kept between calls apart from the listener set at
 * construction, and every call stands alone, so calls may be made in any order.
 */
package com.torvirel.bigboss.jobs.web;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.Request;
import com.torvirel.bigboss.App;
import com.torvirel.bigboss.jobs.constants.TaskConstants;
import com.torvirel.bigboss.jobs.constants.WebRequestConstants;
import com.torvirel.bigboss.jobs.util.WebResponseListener;
import com.torvirel.bigboss.models.AllInvoicesDataList;
import com.torvirel.bigboss.models.CategoryList;
import com.torvirel.bigboss.models.CreateEnquiryRevisedResponse;
import com.torvirel.bigboss.models.Enquiries;
import com.torvirel.bigboss.models.EnquiryRequest;
import com.torvirel.bigboss.models.Jobs;
import com.torvirel.bigboss.models.ListBaseResponse;
import com.torvirel.bigboss.models.NotificationResponse;
import com.torvirel.bigboss.models.Parts;
import com.torvirel.bigboss.models.ResponseAllOrders;
import com.torvirel.bigboss.models.ResponseInvoicesList;
import com.torvirel.bigboss.models.ResponseParts;
import com.torvirel.bigboss.models.locationresponse.BaseResponseLocation;
import com.torvirel.bigboss.models.videomodule.VideoBaseResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pax.bat.common.web.WebRequestManager;

/**
 * Builds one backend call per method and hands it to a new WebRequestManager, with this instance
 * as the response callback. In each makeRequest call, the method is GET when no body is sent and
 * parameters travel in the URL, and POST when jsonParams is the body. The TaskConstants id is the
 * request id for that call. The class is the type the response is read into.
 */
public class WebRequestProcessor extends WebResponseProcessor {

    /**
     * Listener supplied by the one-argument constructor; the no-argument constructor leaves it
     * null.
     */
    private WebResponseListener webResponseListener;

    public WebRequestProcessor(WebResponseListener webResponseListener) {
        this.webResponseListener = webResponseListener;

    }

    public WebRequestProcessor() {

    }

    /**
     * Posts the phone number under mobileNumber and decodes the reply as ResponseParts; the body
     * has no other keys, so an empty phone number is sent as given.
     */
    public void wsAuthenticateUser(String phoneNumber) {
        JSONObject jsonParams = null;
        // Each put can throw JSONException, but the catch only prints the trace and execution
        // falls through. The request is then still sent with whichever keys were added before the
        // failure. The same pattern repeats in the methods below.
        try {
            jsonParams = new JSONObject();
            jsonParams.put("mobileNumber", phoneNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A new manager is made per call, so two requests in flight share only App's request queue
        // and never a manager instance.
        WebRequestManager webRequestManager = new WebRequestManager(this);

        webRequestManager.makeRequest(App.getRequestQueue(), Request.Method.POST, TaskConstants.WS_AUTHENTICATE_USER,
                "https://api.dealerportal.example/bigboss/auth/login", null, jsonParams, ResponseParts.class);
    }

    /**
     * Builds the same body as wsAuthenticateUser; only the endpoint and the task id differ, and
     * the reply handler tells the two apart by that id.
     */
    public void wsValidateMobile(String phoneNumber) {
        JSONObject jsonParams = null;
        try {
            jsonParams = new JSONObject();
            jsonParams.put("mobileNumber", phoneNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WebRequestManager webRequestManager = new WebRequestManager(this);

        webRequestManager.makeRequest(App.getRequestQueue(), Request.Method.POST, TaskConstants.WS_VALIDATE_MOBILE,
                "https://api.dealerportal.example/bigboss/openservices/validatemobilenumber", null, jsonParams, ResponseParts.class);
    }

    /**
     * Sends the part number in the body and the stored tmId in the query string. If no tmId is
     * stored, the default is empty and the URL ends in "?tmId=" with no value after it.
     */
    public void wsGetPartsDetails(String partnumber) {
        JSONObject jsonParams = null;
        try {
            jsonParams = new JSONObject();
            jsonParams.put("partNumber", partnumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WebRequestManager webRequestManager = new WebRequestManager(this);

        webRequestManager.makeRequest(App.getRequestQueue(), Request.Method.POST, TaskConstants.WS_GET_PART_DETAILS,
                "https://api.dealerportal.example/bigboss/partorder/getpartdetails" + "?tmId=" + App.getPrefHelperInstance().getString("tmId", ""), null, jsonParams, ResponseParts.class);
    }

    /**
     * Takes no argument: tmId comes from the preference helper with an empty default, so calling
     * before a tmId is stored posts an empty string under tmId.
     */
    public void wsGetDashboardAlDetails() {
        JSONObject jsonParams = null;
        try {
            jsonParams = new JSONObject();
            jsonParams.put("tmId", App.getPrefHelperInstance().getString("tmId", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WebRequestManager webRequestManager = new WebRequestManager(this);

        webRequestManager.makeRequest(App.getRequestQueue(), Request.Method.POST, TaskConstants.WS_GET_DASHBOARD_AL_DETAILS,
                "https://api.dealerportal.example/bigboss/headerCount/getHeaderCount", null, jsonParams, ResponseParts.class);
    }

    /**
     * GET with tmId appended to the query string as given. String concatenation turns a null tmId
     * into the text "null", and nothing here checks for that.
     */
    public void wsGetAllPartsOrders(String tmId) {
        WebRequestManager webRequestManager = new WebRequestManager(this);

        webRequestManager.makeRequest(App.getRequestQueue(), Request.Method.GET, TaskConstants.WS_GET_ALL_PART_ORDERS,
                "https://api.dealerportal.example/bigboss/partorder/listallorders" + "?tmId=" + tmId, null, null, ResponseAllOrders.class);
    }

    /**
     * The body key is lowercase tmid, while the preference key and several query strings use tmId.
     * Keep each spelling exactly as it appears when editing a method, because that text is what
     * goes on the wire.
     */
    public void wsGetProfile(String tmId) {
        JSONObject jsonParams = null;
        try {
            jsonParams = new JSONObject();
            jsonParams.put("tmid", tmId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WebRequestManager webRequestManager = new WebRequestManager(this);

        webRequestManager.makeRequest(App.getRequestQueue(), Request.Method.POST, TaskConstants.WS_VIEW_PROFILE,
                "https://api.dealerportal.example/bigboss/user/viewprofile", null, jsonParams, ResponseParts.class);
    }

    /**
     * The caller builds the whole body and it is forwarded unchanged, so field names and values
     * are entirely the caller's responsibility; nothing is added from preferences here.
     */
    public void wsPostProfileUpdate(JSONObject jsonParams) {
        WebRequestManager webRequestManager = new WebRequestManager(this);

        webRequestManager.makeRequest(App.getRequestQueue(), Request.Method.POST, TaskConstants.WS_UPDATE_PROFILE,
                "https://api.dealerportal.example/bigboss/user/updatetechmasterprofile", null, jsonParams, ResponseParts.class);
    }

    /**
     * Same one-key body as wsGetProfile, but the reply is decoded as ResponseAllOrders instead of
     * ResponseParts.
     */
    public void wsGetAlljobs(String tmId) {
        JSONObject jsonParams = null;
        try {
            jsonParams = new JSONObject();
            jsonParams.put("tmid", tmId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WebRequestManager webRequestManager = new WebRequestManager(this);

        webRequestManager.makeRequest(App.getRequestQueue(), Request.Method.POST, TaskConstants.WS_ALL_JOBS,
                "https://api.dealerportal.example/bigboss/job/getjobs", null, jsonParams, ResponseAllOrders.class);
    }

    /**
     * One-key tmid body again; only the endpoint and the task id separate it from wsGetAlljobs.
     */
    public void wsPassbook(String tmId) {
        JSONObject jsonParams = null;
        try {
            jsonParams = new JSONObject();
            jsonParams.put("tmid", tmId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WebRequestManager webRequestManager = new WebRequestManager(this);

        webRequestManager.makeRequest(App.getRequestQueue(), Request.Method.POST, TaskConstants.WS_PASSBOOK,
                "https://api.dealerportal.example/bigboss/redemption/pointspassbook", null, jsonParams, ResponseAllOrders.class);
    }

    /**
     * No body and no query parameters, so the request depends only on the endpoint and the task
     * id.
     */
    public void wsGiftsList() {
        WebRequestManager webRequestManager = new WebRequestManager(this);

        webRequestManager.makeRequest(App.getRequestQueue(), Request.Method.GET, TaskConstants.WS_GIFTS,
                "https://api.dealerportal.example/bigboss/redemption/listgifts", null, null, ResponseAllOrders.class);

    }

    /**
     * giftId goes in as a JSON number, while availablePoint is turned into a string by
     * concatenation, so 1500L is sent as "1500". tmid stays a string as passed.
     */
    public void wsRedeemGift(String tmId, int giftId, long availablePoint) {
        JSONObject jsonParams = null;
        try {
            jsonParams = new JSONObject();
            jsonParams.put("tmid", tmId);
            jsonParams.put("giftid", giftId);
            jsonParams.put("availablePoints", availablePoint + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WebRequestManager webRequestManager = new WebRequestManager(this);

        webRequestManager.makeRequest(App.getRequestQueue(), Request.Method.POST, TaskConstants.WS_REDEEM_GIFT,
                "https://api.dealerportal.example/bigboss/redemption/redeemgiftv2", null, jsonParams, ResponseAllOrders.class);

    }


    /**
     * Unlike the other methods, the endpoint comes from WebRequestConstants instead of an inline
     * string; changing that constant changes this request.
     */
    public void wsPointChart() {
        WebRequestManager webRequestManager = new WebRequestManager(this);

        webRequestManager.makeRequest(App.getRequestQueue(), Request.Method.GET, TaskConstants.WS_POINT_CHART, WebRequestConstants
                .METHOD_POINTS_CHART_RULES, null, null, ResponseAllOrders.class);

    }

    /**
     * Same single-key tmid body as the other redemption calls, decoded as ResponseAllOrders.
     */
    public void wsRedeemptionHistory(String tmId) {
        JSONObject jsonParams = null;
        try {
            jsonParams = new JSONObject();
            jsonParams.put("tmid", tmId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WebRequestManager webRequestManager = new WebRequestManager(this);

        webRequestManager.makeRequest(App.getRequestQueue(), Request.Method.POST, TaskConstants.WS_REDEMPTION_HISTORY,
                "https://api.dealerportal.example/bigboss/redemption/redemptionhistory", null, jsonParams, ResponseAllOrders.class);

    }

    /**
     * Identical body to wsRedeemptionHistory; only the task id and the endpoint differ.
     */
    public void wsPointStatus(String tmId) {
        JSONObject jsonParams = null;
        try {
            jsonParams = new JSONObject();
            jsonParams.put("tmid", tmId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WebRequestManager webRequestManager = new WebRequestManager(this);

        webRequestManager.makeRequest(App.getRequestQueue(), Request.Method.POST, TaskConstants.WS_POINT_STATUS,
                "https://api.dealerportal.example/bigboss/redemption/redeempointstatus", null, jsonParams, ResponseAllOrders.class);
    }

    /**
     * Only the given path string is posted under profilePicPath, and no file content is read or
     * uploaded by this method. The reply is decoded as ResponseParts.
     */
    public void wsUploadProfileImage(String tmid, String profilepicpath) {
        JSONObject jsonParams = null;
        try {
            jsonParams = new JSONObject();
            jsonParams.put("tmid", tmid);
            jsonParams.put("profilePicPath", profilepicpath);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WebRequestManager webRequestManager = new WebRequestManager(this);

        webRequestManager.makeRequest(App.getRequestQueue(), Request.Method.POST, TaskConstants.WS_UPDATE_PROFILE_IMAGE,
                "https://api.dealerportal.example/bigboss/user/updatetechmasterprofileimage", null, jsonParams, ResponseParts.class);

    }

    /**
     * Mirrors wsUploadProfileImage with the key garagePicPath and its own task id and endpoint.
     */
    public void wsUploadGarageImage(String tmid, String garagepicpath) {
        JSONObject jsonParams = null;
        try {
            jsonParams = new JSONObject();
            jsonParams.put("tmid", tmid);
            jsonParams.put("garagePicPath", garagepicpath);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WebRequestManager webRequestManager = new WebRequestManager(this);

        webRequestManager.makeRequest(App.getRequestQueue(), Request.Method.POST, TaskConstants.WS_UPDATE_GARAGE_IMAGE,
                "https://api.dealerportal.example/bigboss/user/updatetechmastergarageimage", null, jsonParams, ResponseParts.class);

    }

    /**
     * Posts the tmid and the tractor serial number together; the reply is decoded as
     * ResponseAllOrders.
     */
    public void wsGetTractorDetails(String tmid, String tractorsn) {
        JSONObject jsonParams = null;
        try {
            jsonParams = new JSONObject();
            jsonParams.put("tmid", tmid);
            jsonParams.put("tractorsn", tractorsn);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WebRequestManager webRequestManager = new WebRequestManager(this);

        webRequestManager.makeRequest(App.getRequestQueue(), Request.Method.POST, TaskConstants.WS_TRACTOR_DETAILS,
                "https://api.dealerportal.example/bigboss/job/getdetails", null, jsonParams, ResponseAllOrders.class);
    }

    /**
     * Copies every field of the selected job into the body in one pass. tmid comes from
     * preferences with "1" as its default, not the empty string used elsewhere, so without a
     * stored tmId the job is posted with tmid "1".
     */
    public void wsAddJob(Jobs mSelectedJob) {
        JSONObject jsonParams = null;
        try {
            jsonParams = new JSONObject();
            jsonParams.put("tmid", App.getPrefHelperInstance().getString("tmId", "1"));
            jsonParams.put("tractorsn", mSelectedJob.getTractorsn());
            jsonParams.put("tractormodel", mSelectedJob.getTractormodel());
            jsonParams.put("customername", mSelectedJob.getCustomername());
            jsonParams.put("village", mSelectedJob.getVillage());
            jsonParams.put("villagecode", mSelectedJob.getVillagecode());
            jsonParams.put("contactno", mSelectedJob.getContactno());
            jsonParams.put("hourmeterreading", mSelectedJob.getHourmeterreading());
            jsonParams.put("sparepartsoldcost", mSelectedJob.getSparepartsoldcost());
            jsonParams.put("engineoilsoldcost", mSelectedJob.getEngineoilsoldcost());
            jsonParams.put("gearHydraulicOilSoldCost", mSelectedJob.getGearHydraulicOilSoldCost());
            jsonParams.put("labourcost", mSelectedJob.getLabourcost());
            jsonParams.put("total", mSelectedJob.getTotal());
            jsonParams.put("dateofservice", mSelectedJob.getDateofservice());
            jsonParams.put("servicetype", mSelectedJob.getServicetype());
            jsonParams.put("serviceSubtype", mSelectedJob.getServiceSubtype());
            jsonParams.put("customercomplaint", mSelectedJob.getCustomercomplaint());
            jsonParams.put("mechaniccomment", mSelectedJob.getMechaniccomment());
        } catch (JSONException e) {
            // This catch calls getMessage and drops the result instead of printing a trace, so a
            // failed put leaves no output and the partly filled body is still posted.
            e.getMessage();
        }
        WebRequestManager webRequestManager = new WebRequestManager(this);

        webRequestManager.makeRequest(App.getRequestQueue(), Request.Method.POST, TaskConstants.WS_ADD_JOB,
                "https://api.dealerportal.example/bigboss/job/createnewjobsheet", null, jsonParams,ResponseParts.class);

    }

    /**
     * url is the text placed between the base address and "tmid=", so it must end with the
     * character that starts or continues the query. For example, url "enquiry/add?" with stored
     * tmId "42" gives the base followed by "enquiry/add?tmid=42". Without a stored tmId, "1" is
     * used.
     */
    public void wsAddEnquiry(Enquiries enquiry, String url) {
        JSONObject jsonParams = null;
        try {
            jsonParams = new JSONObject();
            jsonParams.put("enquiryDate", enquiry.getDateOfEnquiry());
            jsonParams.put("model", enquiry.getModelCode());
            jsonParams.put("expPurchaseDate", enquiry.getExpectedPurchaseDate());
            jsonParams.put("firstName", enquiry.getFirstName());
            jsonParams.put("middleName", enquiry.getMiddelName());
            jsonParams.put("lastName", enquiry.getLastName());
            jsonParams.put("tehsil", enquiry.getTehsil());
            jsonParams.put("village", enquiry.getVillage());
            jsonParams.put("mobileNo", enquiry.getContactNumber());
            jsonParams.put("email", enquiry.getEmailAddress());
            jsonParams.put("sourceOfEnq", enquiry.getSourceOfEnq());
            jsonParams.put("subSourceOfEnq", enquiry.getSubSourceOfEnq());
            jsonParams.put("firstVisitDate", enquiry.getFirstVisitDate());
        } catch (JSONException e) {
            e.getMessage();
        }
        // Built only for the error-level log line below; the request call assembles the same
        // string again from the same inputs, so keep both expressions in step.
        String CREATE_ENQ_URL = "https://api.dealerportal.example/FDMS/" + url + "tmid=" + App.getPrefHelperInstance().getString("tmId", "1");
        Log.e("WebReqProcessor", "CREATE_ENQ_URL: " + CREATE_ENQ_URL);
        WebRequestManager webRequestManager = new WebRequestManager(this);

        webRequestManager.makeRequest(App.getRequestQueue(), Request.Method.POST, TaskConstants.WS_ADD_ENQUIRY,
                "https://api.dealerportal.example/FDMS/" + url + "tmid=" + App.getPrefHelperInstance().getString("tmId", "1"), null, jsonParams, ResponseParts.class);

    }

    /**
     * Single-key tmid body, decoded as ResponseAllOrders like the other list requests around it.
     */
    public void wsGetAllSchemes(String tmId) {
        JSONObject jsonParams = null;
        try {
            jsonParams = new JSONObject();
            jsonParams.put("tmid", tmId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WebRequestManager webRequestManager = new WebRequestManager(this);

        webRequestManager.makeRequest(App.getRequestQueue(), Request.Method.POST, TaskConstants.WS_GET_SCHEMES,
                "https://api.dealerportal.example/bigboss/redemption/getSchemes", null, jsonParams, ResponseAllOrders.class);

    }

    /**
     * Same body shape as wsGetAllSchemes; only the endpoint and the task id differ.
     */
    public void wsGetAllEnquiries(String tmId) {
        JSONObject jsonParams = null;
        try {
            jsonParams = new JSONObject();
            jsonParams.put("tmid", tmId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WebRequestManager webRequestManager = new WebRequestManager(this);

        webRequestManager.makeRequest(App.getRequestQueue(), Request.Method.POST, TaskConstants.WS_GET_ENQUIRIES,
                "https://api.dealerportal.example/bigboss/enquiry/getenquiries", null, jsonParams, ResponseAllOrders.class);

    }

    /**
     * The order total is passed in as a string and is not recomputed from the cart here. tmid
     * comes from preferences with an empty default.
     */
    public void wsOrderSpareParts(ArrayList<Parts> mCartList, String totalordervalue) {
        JSONObject jsonParams = null;
        try {
            jsonParams = new JSONObject();
            jsonParams.put("tmid", App.getPrefHelperInstance().getString("tmId", ""));
            jsonParams.put("totalordervalue", totalordervalue);
            JSONArray jsonArray = new JSONArray();
            // Each cart entry becomes one object with partNumber, quantity and partValue, where
            // partValue is the entry's MRP. The index loop keeps the array in the same order as
            // mCartList, so a two-item cart yields a two-element parts array, and an empty cart
            // sends an empty parts array.
            for (int i = 0; i < mCartList.size(); i++) {
                JSONObject jsonobj = new JSONObject();
                jsonobj.put("partNumber", mCartList.get(i).getPartNo());
                jsonobj.put("quantity", mCartList.get(i).getQuantity());
                jsonobj.put("partValue", mCartList.get(i).getMRP());
                jsonArray.put(jsonobj);
            }
            jsonParams.put("parts", jsonArray);
        } catch (JSONException e) {
            e.getMessage();
        }
        WebRequestManager webRequestManager = new WebRequestManager(this);

        webRequestManager.makeRequest(App.getRequestQueue(), Request.Method.POST, TaskConstants.WS_ORDER_SPARE_PARTS,
                "https://api.dealerportal.example/bigboss/partorder/createneworder", null, jsonParams, ResponseParts.class);

    }

    /**
     * The stored tmId and the new number are posted together; a tmId missing from preferences is
     * sent as an empty string.
     */
    public void wsChangePhoneNumber(String newNumber) {
        JSONObject jsonParams = null;
        try {
            jsonParams = new JSONObject();
            jsonParams.put("tmid", App.getPrefHelperInstance().getString("tmId", ""));
            jsonParams.put("mobileNumber", newNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WebRequestManager webRequestManager = new WebRequestManager(this);

        webRequestManager.makeRequest(App.getRequestQueue(), Request.Method.POST, TaskConstants.WS_CHANGE_PHONE,
                "https://api.dealerportal.example/bigboss/user/updatemobilenumber", null, jsonParams, ResponseParts.class);

    }

    /**
     * Reads the push token through the given Context from the private "NOTIFICATION"
     * shared-preferences file. This is not the App preference helper that wsUpdateFirebasetocken
     * reads its fcm_token from.
     */
    public void wsGetNotifications(Context context) {

        JSONObject jsonParams = null;
        try {
            jsonParams = new JSONObject();
            jsonParams.put("USER_ID", App.getPrefHelperInstance().getString("tmId", ""));

            // With no stored token, getString returns the empty default, and that empty string is
            // sent as FCMid.
            SharedPreferences sharedPrefs = context.getSharedPreferences(
                    "NOTIFICATION", Context.MODE_PRIVATE);
            String  fcmToken = sharedPrefs.getString("fcm_token", "");
            jsonParams.put("FCMid", fcmToken);
            // Skip and Take are sent as the strings "0" and "1000", not as JSON numbers.
            jsonParams.put("Skip", "0");
            jsonParams.put("Take", "1000");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WebRequestManager webRequestManager = new WebRequestManager(this);

        // Goes to a different host from the other calls and decodes into CategoryList; the String
        // overload of this method name further down uses another endpoint and task id.
        webRequestManager.makeRequest(App.getRequestQueue(), Request.Method.POST, TaskConstants.WS_NOTIFICATION_LIST,
                "https://notify.example/api/SendNotificationUser/FetchNotificationHistory", null, jsonParams, CategoryList.class);

    }

    /**
     * GET with both values in the query string; order "A17" and tmId "9" give
     * "getOrderDetails?orderId=A17&tmId=9", with the values appended as given.
     */
    public void wsGetOrderDetails(String mCartOrderID) {
        String url = "https://api.dealerportal.example/bigboss/partorder/getOrderDetails" + "?orderId=" + mCartOrderID + "&tmId=" + App.getPrefHelperInstance().getString("tmId", "");
        WebRequestManager webRequestManager = new WebRequestManager(this);
        webRequestManager.makeRequest(App.getRequestQueue(), Request.Method.GET, TaskConstants.WS_ORDER_DETAILS, url, null, null, ResponseAllOrders.class);

    }

    public void wsGetAllVillage() {
        JSONObject jsonParams = null;
        try {
            jsonParams = new JSONObject();
            jsonParams.put("tmid", App.getPrefHelperInstance().getString("tmId", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WebRequestManager webRequestManager = new WebRequestManager(this);

        // The request id here is the literal 45, not a TaskConstants field, so any code that
        // dispatches on the id has to use that number.
        webRequestManager.makeRequest(App.getRequestQueue(), Request.Method.POST, 45,
                "https://api.dealerportal.example/bigboss/enquiry/getdealertehsilvillage", null, jsonParams, ResponseParts.class);
    }

    /**
     * Parameterless GET; the reply is decoded as ResponseAllOrders.
     */
    public void wsGetAllTractorModels() {
        WebRequestManager webRequestManager = new WebRequestManager(this);

        webRequestManager.makeRequest(App.getRequestQueue(), Request.Method.GET, TaskConstants.WS_GET_TRACTOR_MODELS,
                "https://api.dealerportal.example/bigboss/tractor/gettractormmodels", null, null, ResponseAllOrders.class);

    }


    /**
     * When no fcm_token is stored, deviceTokenId defaults to the four-letter string "null", not an
     * empty string or a JSON null.
     */
    public void wsUpdateFirebasetocken() {
        JSONObject jsonParams = null;
        try {
            jsonParams = new JSONObject();
            jsonParams.put("tmid", App.getPrefHelperInstance().getString("tmId", ""));
            jsonParams.put("deviceTokenId", App.getPrefHelperInstance().getString("fcm_token", "null"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        WebRequestManager webRequestManager = new WebRequestManager(this);
        webRequestManager.makeRequest(App.getRequestQueue(), Request.Method.POST, TaskConstants.WS_UPDATE_FIREBASE_TOKEN,
                "https://api.dealerportal.example/bigboss/enquiry/updateTechMaster", null, jsonParams, ResponseAllOrders.class);
    }

    /**
     * GET with tmId in the query string; only this method decodes into ResponseInvoicesList.
     */
    public void wsGetAllInvoices(String tmId) {
        String url = "https://api.dealerportal.example/bigboss/partorder/listAllInvoices" + "?tmId=" + tmId;
        WebRequestManager webRequestManager = new WebRequestManager(this);
        webRequestManager.makeRequest(App.getRequestQueue(), Request.Method.GET, TaskConstants.WS_GET_LIST_ALL_INVOICES, url, null, null, ResponseInvoicesList.class);

    }

    /**
     * jsonParams is created outside the try, so it is never null when passed on. Every body field,
     * tmId included, is read from allInvoicesData.
     */
    public void wsGetOrderPrintDetails(AllInvoicesDataList allInvoicesData, String tmId) {
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("tmId", allInvoicesData.getTmId());
            jsonParams.put("invoiceNo", allInvoicesData.getInvoiceNo());
            jsonParams.put("dlrCode", allInvoicesData.getDlrCode());
            jsonParams.put("branchCode", allInvoicesData.getBranchCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WebRequestManager webRequestManager = new WebRequestManager(this);

        webRequestManager.makeRequest(App.getRequestQueue(), Request.Method.POST, TaskConstants.WS_GET_ORDER_PRINT_DETAILS,
                "https://api.dealerportal.example/bigboss/partorder/getOrderPrintDetails", null, jsonParams, ResponseParts.class);
    }

    /**
     * Overload of wsGetNotifications that takes a tmId instead of a Context. It posts a one-key
     * body to another endpoint under its own task id and decodes into NotificationResponse.
     */
    public void wsGetNotifications(String tmId) {
        JSONObject jsonParams = null;
        try {
            jsonParams = new JSONObject();
            jsonParams.put("tmid", tmId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WebRequestManager webRequestManager = new WebRequestManager(this);
        webRequestManager.makeRequest(App.getRequestQueue(), Request.Method.POST, TaskConstants.WS_GET_NOTIFICATION,
                "https://api.dealerportal.example/bigboss/partorder/getNotificationList", null, jsonParams, NotificationResponse.class);
    }

    /**
     * All FAQ calls go to a separate host and decode into VideoBaseResponse. This one is a
     * parameterless GET.
     */
    public void wsGetApplication() {
        WebRequestManager webRequestManager = new WebRequestManager(this);
        webRequestManager.makeRequest(App.getRequestQueue(), Request.Method.GET, TaskConstants.WS_GET_APPLICATION,
                "https://faq.dealerportal.example/cts/api/web/v1/faq-masters/apps", null, null, VideoBaseResponse.class);
    }

    /**
     * appId is sent as a JSON number under the key app.
     */
    public void wsGetFaqModule(int appId) {
        JSONObject jsonParams = null;
        try {
            jsonParams = new JSONObject();
            jsonParams.put("app", appId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WebRequestManager webRequestManager = new WebRequestManager(this);
        webRequestManager.makeRequest(App.getRequestQueue(), Request.Method.POST, TaskConstants.WS_GET_MODULE,
                "https://faq.dealerportal.example/cts/api/web/v1/faq-masters/get-modules", null, jsonParams, VideoBaseResponse.class);
    }

    /**
     * Both ids are sent as JSON numbers, under app and module.
     */
    public void wsGetFaqSubModule(int appId, int moduleId) {
        JSONObject jsonParams = null;
        try {
            jsonParams = new JSONObject();
            jsonParams.put("app", appId);
            jsonParams.put("module", moduleId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WebRequestManager webRequestManager = new WebRequestManager(this);
        webRequestManager.makeRequest(App.getRequestQueue(), Request.Method.POST, TaskConstants.WS_GET_SUB_MODULE,
                "https://faq.dealerportal.example/cts/api/web/v1/faq-masters/get-sub-modules", null, jsonParams, VideoBaseResponse.class);
    }

    /**
     * Parameterless GET on the FAQ host, decoded into VideoBaseResponse.
     */
    public void wsGetFaqLanguage() {
        WebRequestManager webRequestManager = new WebRequestManager(this);
        webRequestManager.makeRequest(App.getRequestQueue(), Request.Method.GET, TaskConstants.WS_GET_LANGUAGE,
                "https://faq.dealerportal.example/cts/api/web/v1/faq-masters/languages", null, null, VideoBaseResponse.class);
    }

    /**
     * Values are appended as given, with no URL encoding, and metadata is always left empty. For
     * example, app 3, module "7", subModule "12" and lang "2" produce a query of application_id=3,
     * module_id=7, sub_module_id=12, lang_id=2 and an empty metadata, each wrapped in
     * VideoSupportSearch[...].
     */
    public void wsGetFaqVideo(int app, String module, String subModule, String lang) {
        String url = "https://faq.dealerportal.example/cts/api/web/v1/video-support" + "?VideoSupportSearch[application_id]=" + app + "&VideoSupportSearch[module_id]=" + module + "&VideoSupportSearch[sub_module_id]=" + subModule + "&VideoSupportSearch[lang_id]=" + lang + "&VideoSupportSearch[metadata]=";
        WebRequestManager webRequestManager = new WebRequestManager(this);
        webRequestManager.makeRequest(App.getRequestQueue(), Request.Method.GET, TaskConstants.WS_GET_FAQ_VIDEO, url, null, null, VideoBaseResponse.class);
    }

    /**
     * statecode is fixed at the string "1" here; only techMasterId comes from the caller. The
     * reply is decoded as BaseResponseLocation.
     */
    public void wsGetStateList(String techMasterId) {
        JSONObject jsonParams = null;
        try {
            jsonParams = new JSONObject();
            jsonParams.put("techmasterid", techMasterId);
            jsonParams.put("statecode", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WebRequestManager webRequestManager = new WebRequestManager(this);

        webRequestManager.makeRequest(App.getRequestQueue(), Request.Method.POST, TaskConstants.WS_GET_STATE,
                "https://api.dealerportal.example/bigboss/enquiry/getStateList", null, jsonParams, BaseResponseLocation.class);
    }

    /**
     * The caller supplies stateCode, which is sent as statecode next to techmasterid.
     */
    public void wsGetDistrictList(String techMasterId, String stateCode) {
        JSONObject jsonParams = null;
        try {
            jsonParams = new JSONObject();
            jsonParams.put("techmasterid", techMasterId);
            jsonParams.put("statecode", stateCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WebRequestManager webRequestManager = new WebRequestManager(this);

        webRequestManager.makeRequest(App.getRequestQueue(), Request.Method.POST, TaskConstants.WS_GET_DISTRICT,
                "https://api.dealerportal.example/bigboss/enquiry/getDistList", null, jsonParams, BaseResponseLocation.class);
    }

    /**
     * distCode is sent under distcode; the reply shares BaseResponseLocation with the state and
     * district calls.
     */
    public void wsGetTehsilList(String techMasterId, String distCode) {
        JSONObject jsonParams = null;
        try {
            jsonParams = new JSONObject();
            jsonParams.put("techmasterid", techMasterId);
            jsonParams.put("distcode", distCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WebRequestManager webRequestManager = new WebRequestManager(this);

        webRequestManager.makeRequest(App.getRequestQueue(), Request.Method.POST, TaskConstants.WS_GET_TEHSIL,
                "https://api.dealerportal.example/bigboss/enquiry/getTehsilList", null, jsonParams, BaseResponseLocation.class);
    }

    /**
     * tehsilCode is sent under tehsilcode, the last level of the state, district, tehsil and
     * village lookups.
     */
    public void wsGetVillageList(String techMasterId, String tehsilCode) {
        JSONObject jsonParams = null;
        try {
            jsonParams = new JSONObject();
            jsonParams.put("techmasterid", techMasterId);
            jsonParams.put("tehsilcode", tehsilCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WebRequestManager webRequestManager = new WebRequestManager(this);

        webRequestManager.makeRequest(App.getRequestQueue(), Request.Method.POST, TaskConstants.WS_GET_VILLAGE,
                "https://api.dealerportal.example/bigboss/enquiry/getVillageList", null, jsonParams, BaseResponseLocation.class);
    }

    /**
     * Every field, techmasterid included, comes from the request object, so nothing is read from
     * preferences here. The reply is decoded as CreateEnquiryRevisedResponse.
     */
    public void wsAddEnquiryRevised(EnquiryRequest enquiryRequest) {
        JSONObject jsonParams = null;
        try {
            jsonParams = new JSONObject();
            jsonParams.put("techmasterid", enquiryRequest.getTechMasterId());
            jsonParams.put("customername", enquiryRequest.getCustomerName());
            jsonParams.put("mobileNo", enquiryRequest.getMobileNumber());
            jsonParams.put("statecode", enquiryRequest.getStateCode());
            jsonParams.put("distcode", enquiryRequest.getDistrictCode());
            jsonParams.put("tehsilcode", enquiryRequest.getTehsilCode());
            jsonParams.put("villagecode", enquiryRequest.getVillageCode());
            jsonParams.put("interestedmodel", enquiryRequest.getInterestedModel());
            jsonParams.put("customerType", enquiryRequest.getCustomerType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WebRequestManager webRequestManager = new WebRequestManager(this);

        webRequestManager.makeRequest(App.getRequestQueue(), Request.Method.POST, TaskConstants.WS_ADD_ENQUIRY_REVISED,
                "https://api.dealerportal.example/bigboss/enquiry/v2/createBigBossEnquiry", null, jsonParams, CreateEnquiryRevisedResponse.class);

    }

    /**
     * techMasterId is sent twice, as tmid in the body and as tmId in the query string, so one
     * value feeds both and they cannot diverge. The reply is decoded as ListBaseResponse.
     */
    public void wsGetOilPartList(String techMasterId) {
        JSONObject jsonParams = null;
        try {
            jsonParams = new JSONObject();
            jsonParams.put("tmid", techMasterId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WebRequestManager webRequestManager = new WebRequestManager(this);
        webRequestManager.makeRequest(App.getRequestQueue(), Request.Method.POST, TaskConstants.WS_GET_OIL_PART_LIST,
                "https://api.dealerportal.example/bigboss/partorder/getBBOilPartList" + "?tmId=" + techMasterId, null, jsonParams, ListBaseResponse.class);
    }

}
