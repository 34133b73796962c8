/*
 * Turns the results of finished web requests into typed events on the application's shared Otto
 * bus. WebRequestManager calls onWebProcessSuccess with a request code and an already parsed
 * response object. A switch on that code casts the object to the response class expected for it
 * and copies status and message onto a new event. When the status counts as success, it also
 * converts the loosely typed payload into model classes by writing it back to JSON with Gson and
 * reading it into the target type. onWebProcessFailed posts a NetworkErrorEvent carrying the error
 * text for a subset of request codes, and the bus reference taken from App is the only state the
 * callbacks share.
 */
package com.torvirel.bigboss.jobs.web;

import com.google.gson.Gson;
import com.torvirel.bigboss.App;
import com.torvirel.bigboss.jobs.constants.TaskConstants;
import com.torvirel.bigboss.jobs.web.events.AddEnquiryEvent;
import com.torvirel.bigboss.jobs.web.events.AddJobEvent;
import com.torvirel.bigboss.jobs.web.events.AllInvoicesEvent;
import com.torvirel.bigboss.jobs.web.events.AllPartsOrderEvent;
import com.torvirel.bigboss.jobs.web.events.AllTractorModelsEvent;
import com.torvirel.bigboss.jobs.web.events.AuthenticateUserEvent;
import com.torvirel.bigboss.jobs.web.events.ChangePhoneEvent;
import com.torvirel.bigboss.jobs.web.events.CreateEnquiryRevisedEvent;
import com.torvirel.bigboss.jobs.web.events.DashboardAlEvent;
import com.torvirel.bigboss.jobs.web.events.EnquiryEvent;
import com.torvirel.bigboss.jobs.web.events.FAQApplicationEvent;
import com.torvirel.bigboss.jobs.web.events.FAQLanguageEvent;
import com.torvirel.bigboss.jobs.web.events.FAQVideoEvent;
import com.torvirel.bigboss.jobs.web.events.GiftsEvent;
import com.torvirel.bigboss.jobs.web.events.JobsEvent;
import com.torvirel.bigboss.jobs.web.events.NetworkErrorEvent;
import com.torvirel.bigboss.jobs.web.events.NotificationListEvent;
import com.torvirel.bigboss.jobs.web.events.NotificationResponseEvent;
import com.torvirel.bigboss.jobs.web.events.OilPartEvent;
import com.torvirel.bigboss.jobs.web.events.OrderPartDetailsEvent;
import com.torvirel.bigboss.jobs.web.events.OrderPartsEvent;
import com.torvirel.bigboss.jobs.web.events.OrderPrintDetailsEvent;
import com.torvirel.bigboss.jobs.web.events.PassbookEvent;
import com.torvirel.bigboss.jobs.web.events.PointStatusEvent;
import com.torvirel.bigboss.jobs.web.events.PointschartEvent;
import com.torvirel.bigboss.jobs.web.events.RedeemGiftEvent;
import com.torvirel.bigboss.jobs.web.events.RedemptionHistoryEvent;
import com.torvirel.bigboss.jobs.web.events.SchemeEvent;
import com.torvirel.bigboss.jobs.web.events.TractorDetailsEvent;
import com.torvirel.bigboss.jobs.web.events.UpdateGarageImageEvent;
import com.torvirel.bigboss.jobs.web.events.UpdateProfileEvent;
import com.torvirel.bigboss.jobs.web.events.UpdateProfileImageEvent;
import com.torvirel.bigboss.jobs.web.events.ValidateMobileEvent;
import com.torvirel.bigboss.jobs.web.events.ViewProfileEvent;
import com.torvirel.bigboss.jobs.web.events.VillageListEvent;
import com.torvirel.bigboss.jobs.web.events.locationevent.DistrictEvent;
import com.torvirel.bigboss.jobs.web.events.locationevent.StateListEvent;
import com.torvirel.bigboss.jobs.web.events.locationevent.TehsilEvent;
import com.torvirel.bigboss.jobs.web.events.locationevent.VillageEvent;
import com.torvirel.bigboss.models.AllInvoicesDataList;
import com.torvirel.bigboss.models.AllOrders;
import com.torvirel.bigboss.models.AllTractors;
import com.torvirel.bigboss.models.Authentication;
import com.torvirel.bigboss.models.BaseResponse;
import com.torvirel.bigboss.models.CategoryList;
import com.torvirel.bigboss.models.CreateEnquiryRevisedResponse;
import com.torvirel.bigboss.models.DashboardAlDetails;
import com.torvirel.bigboss.models.Enquiry;
import com.torvirel.bigboss.models.Gift;
import com.torvirel.bigboss.models.GiftHistory;
import com.torvirel.bigboss.models.Jobs;
import com.torvirel.bigboss.models.ListBaseResponse;
import com.torvirel.bigboss.models.NotificationResponse;
import com.torvirel.bigboss.models.NotificationResultObject;
import com.torvirel.bigboss.models.OderDetailsDataList;
import com.torvirel.bigboss.models.OilPart;
import com.torvirel.bigboss.models.OrderPrintDetailsData;
import com.torvirel.bigboss.models.Passbook;
import com.torvirel.bigboss.models.Points;
import com.torvirel.bigboss.models.ResponseAllOrders;
import com.torvirel.bigboss.models.ResponseInvoicesList;
import com.torvirel.bigboss.models.ResponseParts;
import com.torvirel.bigboss.models.VillageList;
import com.torvirel.bigboss.models.Schemes;
import com.torvirel.bigboss.models.Tractor;
import com.torvirel.bigboss.models.locationresponse.BaseResponseLocation;
import com.torvirel.bigboss.models.locationresponse.DistrictDataList;
import com.torvirel.bigboss.models.locationresponse.StateDataList;
import com.torvirel.bigboss.models.locationresponse.TehsilDataList;
import com.torvirel.bigboss.models.locationresponse.VillageDataList;
import com.torvirel.bigboss.models.videomodule.ApplicationResult;
import com.torvirel.bigboss.models.videomodule.LanguageResult;
import com.torvirel.bigboss.models.videomodule.VideoBaseResponse;
import com.torvirel.bigboss.models.videomodule.VideoResult;
import com.squareup.otto.Bus;

import pax.bat.common.web.WebRequestManager;

/**
 * Holds no per-request state. Each callback builds its own event object and posts it, so nothing
 * from one request carries over into the next.
 */
public class WebResponseProcessor implements WebRequestManager.WebProcessListener {
    /**
     * Fetched once, when the processor is constructed, so App.getEventBus() must already return
     * the bus at that point. Otto delivers each posted object to subscribers registered for its
     * class or a supertype, so the event class chosen in each case decides who hears about it.
     */
    private Bus mEventBus = App.getEventBus();

    /**
     * The caller must pass the response class that each case expects for its code. The casts are
     * unchecked, except in the notification list case, and a mismatch throws ClassCastException
     * before anything is posted. A request code with no matching case posts nothing.
     */
    @Override
    public void onWebProcessSuccess(int requestCode, Object resultObject) {
        // Most cases follow one pattern: copy status and message, then call the payload setter
        // only when the status matches that case's success value. For any other status the event
        // is posted without the list or object ever being set.
        switch (requestCode) {
            case TaskConstants.WS_AUTHENTICATE_USER:
                // Login answers arrive as ResponseParts, the same class used by several
                // single-object requests below.
                ResponseParts baseResponse = (ResponseParts) resultObject;
                AuthenticateUserEvent authenticateUserEvent = new AuthenticateUserEvent();
                authenticateUserEvent.setStatus(baseResponse.getStatus());
                authenticateUserEvent.setMsg(baseResponse.getMessage());
                // equalsIgnoreCase accepts "success", "Success" or "SUCCESS". Any other status,
                // such as "failure", posts the event with status and message but no
                // Authentication. getStatus() is dereferenced directly, so the response must carry
                // a status.
                if (baseResponse.getStatus().equalsIgnoreCase("success")) {
                    // Gson writes getData() back to a JSON string and reads that string as
                    // Authentication. JSON fields with no matching field are ignored, and a null
                    // payload becomes the text "null", which Gson reads back as a null
                    // Authentication.
                    Authentication authentication = new Gson().fromJson(new Gson().toJson(baseResponse.getData()), Authentication.class);
                    authenticateUserEvent.setData(authentication);
                }
                mEventBus.post(authenticateUserEvent);
                break;
            case TaskConstants.WS_GET_PART_DETAILS:
                ResponseParts partDetailsResponse = (ResponseParts) resultObject;
                // Posted unwrapped, with no event class around it: subscribers for part details
                // must subscribe to ResponseParts itself.
                mEventBus.post(partDetailsResponse);
                break;
            case TaskConstants.WS_GET_ALL_PART_ORDERS:
                ResponseAllOrders responseAllOrders = (ResponseAllOrders) resultObject;
                // List requests arrive as ResponseAllOrders, whose getData() holds the array
                // payload for orders, jobs, passbook, gifts and the other list cases that use it.
                AllPartsOrderEvent allPartsOrderEvent = new AllPartsOrderEvent();
                allPartsOrderEvent.setMsg(responseAllOrders.getMessage());
                allPartsOrderEvent.setStatus(responseAllOrders.getStatus());
                if (responseAllOrders.getStatus().equalsIgnoreCase("success")) {
                    // Expects the payload to be a JSON array. A payload of two order objects
                    // yields AllOrders[] of length 2, and an empty JSON array yields a zero-length
                    // array rather than null.
                    AllOrders[] allOrders = new Gson().fromJson(new Gson().toJson(responseAllOrders.getData()), AllOrders[].class);
                    allPartsOrderEvent.setDataList(allOrders);
                }
                mEventBus.post(allPartsOrderEvent);
                break;
            case TaskConstants.WS_VIEW_PROFILE:
                ResponseParts viewProfileResponse = (ResponseParts) resultObject;
                ViewProfileEvent viewProfileEvent = new ViewProfileEvent();
                viewProfileEvent.setStatus(viewProfileResponse.getStatus());
                viewProfileEvent.setMsg(viewProfileResponse.getMessage());
                // The payload is handed over as-is, with no Gson conversion and no status check,
                // so the subscriber receives it even when the status is not success.
                viewProfileEvent.setData(viewProfileResponse.getData());
                mEventBus.post(viewProfileEvent);
                break;

            case TaskConstants.WS_UPDATE_PROFILE:
                ResponseParts updateProfileResponse = (ResponseParts) resultObject;
                UpdateProfileEvent updateProfileEvent = new UpdateProfileEvent();
                updateProfileEvent.setStatus(updateProfileResponse.getStatus());
                updateProfileEvent.setMessage(updateProfileResponse.getMessage());
                // Only status and message are forwarded; any data in the response is not passed
                // on.
                mEventBus.post(updateProfileEvent);
                break;
            case TaskConstants.WS_ALL_JOBS:
                ResponseAllOrders responseJobs = (ResponseAllOrders) resultObject;
                JobsEvent jobsEvent = new JobsEvent();
                // Unlike most cases, the message is copied after the list has been parsed. Because
                // the event is posted only after all setters run, subscribers see the same result
                // either way.
                jobsEvent.setStatus(responseJobs.getStatus());

                if (responseJobs.getStatus().equalsIgnoreCase("success")) {
                    Jobs[] jobsList = new Gson().fromJson(new Gson().toJson(responseJobs.getData()), Jobs[].class);
                    jobsEvent.setJobsList(jobsList);
                }
                jobsEvent.setMessage(responseJobs.getMessage());
                mEventBus.post(jobsEvent);
                break;
            case TaskConstants.WS_PASSBOOK:
                ResponseAllOrders passbookResponse = (ResponseAllOrders) resultObject;
                PassbookEvent passbookEvent = new PassbookEvent();
                passbookEvent.setStatus(passbookResponse.getStatus());
                passbookEvent.setMsg(passbookResponse.getMessage());
                if (passbookResponse.getStatus().equalsIgnoreCase("success")) {
                    Passbook[] passbooks = new Gson().fromJson(new Gson().toJson(passbookResponse.getData()), Passbook[].class);
                    passbookEvent.setDataList(passbooks);
                }
                mEventBus.post(passbookEvent);
                break;
            case TaskConstants.WS_GIFTS:
                ResponseAllOrders giftsResponse = (ResponseAllOrders) resultObject;
                GiftsEvent giftsEvent = new GiftsEvent();
                giftsEvent.setStatus(giftsResponse.getStatus());
                giftsEvent.setMsg(giftsResponse.getMessage());
                if (giftsResponse.getStatus().equalsIgnoreCase("success")) {
                    Gift[] gifts = new Gson().fromJson(new Gson().toJson(giftsResponse.getData()), Gift[].class);
                    giftsEvent.setDataList(gifts);
                }
                mEventBus.post(giftsEvent);
                break;
            case TaskConstants.WS_REDEEM_GIFT:
                ResponseAllOrders redeemGiftResponse = (ResponseAllOrders) resultObject;
                RedeemGiftEvent redeemGiftEvent = new RedeemGiftEvent();
                redeemGiftEvent.setStatus(redeemGiftResponse.getStatus());
                redeemGiftEvent.setMessage(redeemGiftResponse.getMessage());
                // Two message fields are copied: setMessage from getMessage and setMsg from
                // getMsg. A subscriber reading only one of them can miss text the server put in
                // the other.
                redeemGiftEvent.setMsg(redeemGiftResponse.getMsg());
                mEventBus.post(redeemGiftEvent);
                break;
            case TaskConstants.WS_POINT_STATUS:
                ResponseAllOrders pointstatusResponse = (ResponseAllOrders) resultObject;
                PointStatusEvent pointStatusEvent = new PointStatusEvent();
                pointStatusEvent.setStatus(pointstatusResponse.getStatus());
                pointStatusEvent.setMsg(pointstatusResponse.getMessage());
                if (pointstatusResponse.getStatus().equalsIgnoreCase("success")) {
                    // Uses toString() instead of the Gson round trip. The text is whatever the
                    // payload object's own toString() produces, which need not be JSON.
                    pointStatusEvent.setDataList(pointstatusResponse.getData().toString());
                }
                mEventBus.post(pointStatusEvent);
                break;

            case TaskConstants.WS_POINT_CHART:
                ResponseAllOrders pointsChartresponse = (ResponseAllOrders) resultObject;
                PointschartEvent pointschartEvent = new PointschartEvent();
                pointschartEvent.setStatus(pointsChartresponse.getStatus());
                pointschartEvent.setMsg(pointsChartresponse.getMessage());
                if (pointsChartresponse.getStatus().equalsIgnoreCase("success")) {
                    // Each array element is read as one Points entry. A chart of five rows gives
                    // Points[] of length 5.
                    Points[] points = new Gson().fromJson(new Gson().toJson(pointsChartresponse.getData()), Points[].class);
                    pointschartEvent.setDataList(points);
                }
                mEventBus.post(pointschartEvent);
                break;

            case TaskConstants.WS_REDEMPTION_HISTORY:
                ResponseAllOrders redemptionhistoryResponse = (ResponseAllOrders) resultObject;
                RedemptionHistoryEvent redemptionHistoryEvent = new RedemptionHistoryEvent();
                redemptionHistoryEvent.setStatus(redemptionhistoryResponse.getStatus());
                redemptionHistoryEvent.setMsg(redemptionhistoryResponse.getMessage());
                if (redemptionhistoryResponse.getStatus().equalsIgnoreCase("success")) {
                    GiftHistory[] giftHistories = new Gson().fromJson(new Gson().toJson(redemptionhistoryResponse.getData()), GiftHistory[].class);
                    redemptionHistoryEvent.setDataList(giftHistories);
                }
                mEventBus.post(redemptionHistoryEvent);
                break;

            case TaskConstants.WS_VALIDATE_MOBILE:
                ResponseParts validateMobile = (ResponseParts) resultObject;
                ValidateMobileEvent validateMobileEvent = new ValidateMobileEvent();
                validateMobileEvent.setStatus(validateMobile.getStatus());
                validateMobileEvent.setMsg(validateMobile.getMessage());
                if (validateMobile.getStatus().equalsIgnoreCase("success")) {
                    // Like point status, the payload is turned into text with toString(), and only
                    // when the status is success.
                    validateMobileEvent.setData(validateMobile.getData().toString());
                }
                mEventBus.post(validateMobileEvent);
                break;

            case TaskConstants.WS_UPDATE_PROFILE_IMAGE:
                ResponseParts updateProfileImageResponse = (ResponseParts) resultObject;
                UpdateProfileImageEvent updateProfileImageEvent = new UpdateProfileImageEvent();
                updateProfileImageEvent.setStatus(updateProfileImageResponse.getStatus());
                updateProfileImageEvent.setMessage(updateProfileImageResponse.getMessage());
                // Only status and message reach subscribers; any payload the response carries is
                // not forwarded.
                mEventBus.post(updateProfileImageEvent);
                break;

            case TaskConstants.WS_UPDATE_GARAGE_IMAGE:
                ResponseParts updateGarageImageResponse = (ResponseParts) resultObject;
                UpdateGarageImageEvent updateGarageImageEvent = new UpdateGarageImageEvent();
                updateGarageImageEvent.setStatus(updateGarageImageResponse.getStatus());
                updateGarageImageEvent.setMessage(updateGarageImageResponse.getMessage());
                mEventBus.post(updateGarageImageEvent);
                break;

            case TaskConstants.WS_TRACTOR_DETAILS:
                ResponseAllOrders responseTractorDetails = (ResponseAllOrders) resultObject;
                TractorDetailsEvent tractorDetailsEvent = new TractorDetailsEvent();
                tractorDetailsEvent.setStatus(responseTractorDetails.getStatus());
                tractorDetailsEvent.setMsg(responseTractorDetails.getMessage());
                if (responseTractorDetails.getStatus().equalsIgnoreCase("success")) {
                    // Tractor details are read as an array, even when the server describes a
                    // single tractor.
                    Tractor[] tractor = new Gson().fromJson(new Gson().toJson(responseTractorDetails.getData()), Tractor[].class);
                    tractorDetailsEvent.setDataList(tractor);
                }
                mEventBus.post(tractorDetailsEvent);
                break;
            case TaskConstants.WS_ADD_JOB:
                ResponseParts addJobResponse = (ResponseParts) resultObject;
                AddJobEvent addJobEvent = new AddJobEvent();
                addJobEvent.setStatus(addJobResponse.getStatus());
                addJobEvent.setMessage(addJobResponse.getMessage());
                // Tests the status already copied onto the event, which holds the same value as
                // addJobResponse.getStatus().
                if (addJobEvent.getStatus().equalsIgnoreCase("success")) {
                    // Reads a single Jobs object here, whereas the job list case reads Jobs[].
                    Jobs jobs = new Gson().fromJson(new Gson().toJson(addJobResponse.getData()), Jobs.class);
                    addJobEvent.setData(jobs);
                }
                mEventBus.post(addJobEvent);
                break;
            case TaskConstants.WS_GET_SCHEMES:
                ResponseAllOrders responseAllScheme = (ResponseAllOrders) resultObject;
                SchemeEvent schemeEvent = new SchemeEvent();
                schemeEvent.setStatus(responseAllScheme.getStatus());
                schemeEvent.setMessage(responseAllScheme.getMessage());
                // A non-success status leaves the scheme list unset; the message copied above is
                // the only detail subscribers get.
                if (responseAllScheme.getStatus().equalsIgnoreCase("success")) {
                    Schemes[] schemesList = new Gson().fromJson(new Gson().toJson(responseAllScheme.getData()), Schemes[].class);
                    schemeEvent.setSchemeList(schemesList);
                }
                mEventBus.post(schemeEvent);
                break;

            case TaskConstants.WS_GET_ENQUIRIES:
                ResponseAllOrders responseAllEnquiry = (ResponseAllOrders) resultObject;
                EnquiryEvent enquiryEvent = new EnquiryEvent();
                enquiryEvent.setStatus(responseAllEnquiry.getStatus());
                enquiryEvent.setMessage(responseAllEnquiry.getMessage());
                if (responseAllEnquiry.getStatus().equalsIgnoreCase("success")) {
                    Enquiry[] enquiryList = new Gson().fromJson(new Gson().toJson(responseAllEnquiry.getData()), Enquiry[].class);
                    enquiryEvent.setEnquiryList(enquiryList);
                }
                mEventBus.post(enquiryEvent);
                break;

            case TaskConstants.WS_ORDER_SPARE_PARTS:
                ResponseParts responseOrderParts = (ResponseParts) resultObject;
                OrderPartsEvent orderPartsEvent = new OrderPartsEvent();
                orderPartsEvent.setStatus(responseOrderParts.getStatus());
                orderPartsEvent.setMessage(responseOrderParts.getMessage());
                if (responseOrderParts.getStatus().equalsIgnoreCase("success")) {
                    // A single AllOrders object, unlike the AllOrders[] read for the order list,
                    // because this response describes the one order just placed.
                    AllOrders allOrders = new Gson().fromJson(new Gson().toJson(responseOrderParts.getData()), AllOrders.class);
                    orderPartsEvent.setOrderList(allOrders);
                }
                mEventBus.post(orderPartsEvent);
                break;

            case TaskConstants.WS_CHANGE_PHONE:
                ResponseParts changePhoneResponse = (ResponseParts) resultObject;
                ChangePhoneEvent changePhoneEvent = new ChangePhoneEvent();
                changePhoneEvent.setStatus(changePhoneResponse.getStatus());
                changePhoneEvent.setMessage(changePhoneResponse.getMessage());
                // Status and message only; the new number is not echoed back on the event.
                mEventBus.post(changePhoneEvent);
                break;

            case TaskConstants.WS_NOTIFICATION_LIST:
                // Declared before the try so the catch block can replace it with an empty list.
                CategoryList notificationListResponse = null;
                NotificationListEvent notificationListEvent;
                try {
                    // Casting null succeeds in Java, so a null result reaches setList as null.
                    // Only a result of some other type throws and lands in the catch.
                    notificationListResponse = (CategoryList) resultObject;
                    notificationListEvent = new NotificationListEvent();
                    notificationListEvent.setList(notificationListResponse);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Not a CategoryList: an empty list is posted instead
                    notificationListResponse = new CategoryList();
                    notificationListEvent = new NotificationListEvent();
                    notificationListEvent.setList(notificationListResponse);
                    mEventBus.post(notificationListEvent);
                    break;
                }
                // Reached only when the cast succeeded. The catch path posts and breaks on its
                // own, so exactly one NotificationListEvent is posted either way.
                mEventBus.post(notificationListEvent);
                break;

            case TaskConstants.WS_ORDER_DETAILS:
                ResponseAllOrders responseOrderDetails = (ResponseAllOrders) resultObject;
                OrderPartDetailsEvent orderPartDetailsEvent = new OrderPartDetailsEvent();
                // Status and message are set after parsing. A non-success status leaves the order
                // details list unset.
                if (responseOrderDetails.getStatus().equalsIgnoreCase("success")) {
                    OderDetailsDataList[] oderDetailsDataLists = new Gson().fromJson(new Gson().toJson(responseOrderDetails.getData()), OderDetailsDataList[].class);
                    orderPartDetailsEvent.setOrderDetailsList(oderDetailsDataLists);
                }
                orderPartDetailsEvent.setStatus(responseOrderDetails.getStatus());
                orderPartDetailsEvent.setMessage(responseOrderDetails.getMessage());
                mEventBus.post(orderPartDetailsEvent);
                break;

            case TaskConstants.WS_GET_VILLAGE:
                BaseResponseLocation villageResponse = (BaseResponseLocation) resultObject;
                VillageEvent villageEvent = new VillageEvent();
                // Location responses expose the payload through getDataList() and compare the
                // status with "SUCCESS". Because the comparison ignores case, "success" also
                // matches.
                if (villageResponse.getStatus().equalsIgnoreCase("SUCCESS")) {
                    VillageDataList[] villageDataLists = new Gson().fromJson(new Gson().toJson(villageResponse.getDataList()), VillageDataList[].class);
                    villageEvent.setVillageList(villageDataLists);
                }
                villageEvent.setStatus(villageResponse.getStatus());
                villageEvent.setMessage(villageResponse.getMessage());
                mEventBus.post(villageEvent);
                break;

            case TaskConstants.WS_GET_TRACTOR_MODELS:
                ResponseAllOrders responseAllTractors = (ResponseAllOrders) resultObject;
                AllTractorModelsEvent allTractorsEvent = new AllTractorModelsEvent();
                // Same round trip as the other lists, reading each element as one AllTractors
                // model.
                if (responseAllTractors.getStatus().equalsIgnoreCase("success")) {
                    AllTractors[] allTractors = new Gson().fromJson(new Gson().toJson(responseAllTractors.getData()), AllTractors[].class);
                    allTractorsEvent.setDataList(allTractors);
                }
                allTractorsEvent.setStatus(responseAllTractors.getStatus());
                allTractorsEvent.setMsg(responseAllTractors.getMessage());
                mEventBus.post(allTractorsEvent);
                break;
            case TaskConstants.WS_ADD_ENQUIRY:
                ResponseParts addEnquiryResponse = (ResponseParts) resultObject;
                AddEnquiryEvent addEnquiryEvent = new AddEnquiryEvent();
                addEnquiryEvent.setStatus(addEnquiryResponse.getStatus());
                addEnquiryEvent.setMessage(addEnquiryResponse.getMessage());
                // Only status and message are posted; the created enquiry is not parsed here.
                mEventBus.post(addEnquiryEvent);
                break;
            case TaskConstants.WS_GET_DASHBOARD_AL_DETAILS:
                ResponseParts responseDashboardAlDetails = (ResponseParts) resultObject;
                DashboardAlEvent dashboardAlEvent = new DashboardAlEvent();
                // Success here is the status string "200", not "success". A status of "success"
                // would leave the dashboard details unset.
                if (responseDashboardAlDetails.getStatus().equalsIgnoreCase("200")) {
                    DashboardAlDetails dashboardAlDetails = new Gson().fromJson(new Gson().toJson(responseDashboardAlDetails.getData()), DashboardAlDetails.class);
                    dashboardAlEvent.setDashboardAlDetails(dashboardAlDetails);
                }
                dashboardAlEvent.setMsg(responseDashboardAlDetails.getMessage());
                dashboardAlEvent.setStatus(responseDashboardAlDetails.getStatus());
                mEventBus.post(dashboardAlEvent);
                break;

            case TaskConstants.WS_GET_LIST_ALL_INVOICES:
                ResponseInvoicesList responseInvoicesList = (ResponseInvoicesList) resultObject;
                AllInvoicesEvent allInvoicesEvent = new AllInvoicesEvent();
                if (responseInvoicesList.getStatus().equalsIgnoreCase("success")) {
                    // Invoices come through getDataList() on ResponseInvoicesList rather than
                    // getData().
                    AllInvoicesDataList[] allInvoicesDataList = new Gson().fromJson(new Gson().toJson(responseInvoicesList.getDataList()), AllInvoicesDataList[].class);
                    allInvoicesEvent.setInvoicesDataList(allInvoicesDataList);
                    // An empty invoice list is reported as a failure
                    if(allInvoicesDataList.length>0){
                        // For example, status "Success" with three invoices keeps "Success". The
                        // same status with zero invoices is posted as "Failure", while the message
                        // is still copied from the response.
                        allInvoicesEvent.setStatus(responseInvoicesList.getStatus());
                    }else{
                        allInvoicesEvent.setStatus("Failure");
                    }
                    allInvoicesEvent.setMessage(responseInvoicesList.getMessage());
                }else{
                    // On a non-success status, status and message pass through unchanged and no
                    // invoice array is set.
                    allInvoicesEvent.setStatus(responseInvoicesList.getStatus());
                    allInvoicesEvent.setMessage(responseInvoicesList.getMessage());
                }
                mEventBus.post(allInvoicesEvent);
                break;

            case TaskConstants.WS_GET_ORDER_PRINT_DETAILS:
                ResponseParts responseOrderPrintDetails = (ResponseParts) resultObject;
                // The payload is one OrderPrintDetailsData object, filled only for a success
                // status.
                OrderPrintDetailsEvent orderPrintDetailsEvent = new OrderPrintDetailsEvent();
                if (responseOrderPrintDetails.getStatus().equalsIgnoreCase("success")) {
                    OrderPrintDetailsData orderPrintDetailsData = new Gson().fromJson(new Gson().toJson(responseOrderPrintDetails.getData()), OrderPrintDetailsData.class);
                    orderPrintDetailsEvent.setOrderPrintDetailsData(orderPrintDetailsData);
                }
                orderPrintDetailsEvent.setMessage(responseOrderPrintDetails.getMessage());
                orderPrintDetailsEvent.setStatus(responseOrderPrintDetails.getStatus());
                mEventBus.post(orderPrintDetailsEvent);
                break;

            case TaskConstants.WS_GET_NOTIFICATION:
                NotificationResponse notificationResponse = (NotificationResponse) resultObject;
                NotificationResponseEvent notificationResponseEvent = new NotificationResponseEvent();
                // This response names its fields getStatusCode and getStatusMsg instead of
                // getStatus and getMessage. The code is compared with "SUCCESS" ignoring case.
                if (notificationResponse.getStatusCode().equalsIgnoreCase("SUCCESS")) {
                    NotificationResultObject[] notificationResultObject = new Gson().fromJson(new Gson().toJson(notificationResponse.getResultObject()), NotificationResultObject[].class);
                    notificationResponseEvent.setResultObject(notificationResultObject);
                }
                notificationResponseEvent.setMessage(notificationResponse.getStatusMsg());
                notificationResponseEvent.setStatus(notificationResponse.getStatusCode());
                mEventBus.post(notificationResponseEvent);
                break;

            // Three request codes fall through to the same handling. Each payload is read as
            // ApplicationResult[] and posted as FAQApplicationEvent, so all three reach the same
            // subscribers and can be told apart only by the event's contents, such as the name
            // copied below.
            case TaskConstants.WS_GET_APPLICATION:
            case TaskConstants.WS_GET_MODULE:
            case TaskConstants.WS_GET_SUB_MODULE:
                VideoBaseResponse videoBaseResponse = (VideoBaseResponse) resultObject;
                FAQApplicationEvent faqApplicationEvent = new FAQApplicationEvent();
                // Video responses carry a numeric status, and success is exactly 200. == with an
                // int literal compares by value, unboxing the status if the getter returns an
                // Integer.
                if (videoBaseResponse.getStatus() == 200) {
                    ApplicationResult[] applicationResultObject = new Gson().fromJson(new Gson().toJson(videoBaseResponse.getResult()), ApplicationResult[].class);
                    faqApplicationEvent.setApplicationResult(applicationResultObject);
                }
                faqApplicationEvent.setMessage(videoBaseResponse.getMessage());
                faqApplicationEvent.setStatus(videoBaseResponse.getStatus());
                faqApplicationEvent.setName(videoBaseResponse.getName());
                mEventBus.post(faqApplicationEvent);
                break;

            case TaskConstants.WS_GET_FAQ_VIDEO:
                VideoBaseResponse faqVideoResponse = (VideoBaseResponse) resultObject;
                FAQVideoEvent faqVideoEvent = new FAQVideoEvent();
                if (faqVideoResponse.getStatus() == 200) {
                    // The FAQ video payload is a single VideoResult object, while the application
                    // and language payloads are arrays.
                    VideoResult videoResult = new Gson().fromJson(new Gson().toJson(faqVideoResponse.getResult()), VideoResult.class);
                    faqVideoEvent.setVideoResult(videoResult);
                }
                faqVideoEvent.setStatus(faqVideoResponse.getStatus());
                faqVideoEvent.setMessage(faqVideoResponse.getMessage());
                mEventBus.post(faqVideoEvent);
                break;

            case TaskConstants.WS_GET_LANGUAGE:
                VideoBaseResponse videoBaseLanguageResponse = (VideoBaseResponse) resultObject;
                FAQLanguageEvent faqLanguageEvent = new FAQLanguageEvent();
                if (videoBaseLanguageResponse.getStatus() == 200) {
                    // Each element becomes one LanguageResult. An empty result array gives a
                    // zero-length array, not null.
                    LanguageResult[] languageResults = new Gson().fromJson(new Gson().toJson(videoBaseLanguageResponse.getResult()), LanguageResult[].class);
                    faqLanguageEvent.setLanguageResults(languageResults);
                }
                faqLanguageEvent.setMessage(videoBaseLanguageResponse.getMessage());
                faqLanguageEvent.setStatus(videoBaseLanguageResponse.getStatus());
                mEventBus.post(faqLanguageEvent);
                break;

            case TaskConstants.WS_GET_STATE:
                BaseResponseLocation stateListResponse = (BaseResponseLocation) resultObject;
                StateListEvent stateListEvent = new StateListEvent();
                // The state, district and tehsil cases below share the location pattern:
                // getDataList(), a case-insensitive "SUCCESS", and a typed array on the event.
                if (stateListResponse.getStatus().equalsIgnoreCase("SUCCESS")) {
                    StateDataList[] stateDataLists = new Gson().fromJson(new Gson().toJson(stateListResponse.getDataList()), StateDataList[].class);
                    stateListEvent.setStateList(stateDataLists);
                }
                stateListEvent.setMessage(stateListResponse.getMessage());
                stateListEvent.setStatus(stateListResponse.getStatus());
                mEventBus.post(stateListEvent);
                break;

            case TaskConstants.WS_GET_DISTRICT:
                BaseResponseLocation districtListResponse = (BaseResponseLocation) resultObject;
                DistrictEvent districtEvent = new DistrictEvent();
                if (districtListResponse.getStatus().equalsIgnoreCase("SUCCESS")) {
                    DistrictDataList[] districtDataLists = new Gson().fromJson(new Gson().toJson(districtListResponse.getDataList()), DistrictDataList[].class);
                    districtEvent.setDistrictList(districtDataLists);
                }
                districtEvent.setStatus(districtListResponse.getStatus());
                districtEvent.setMessage(districtListResponse.getMessage());
                mEventBus.post(districtEvent);
                break;

            case TaskConstants.WS_GET_TEHSIL:
                BaseResponseLocation tehsilListResponse = (BaseResponseLocation) resultObject;
                TehsilEvent tehsilEvent = new TehsilEvent();
                if (tehsilListResponse.getStatus().equalsIgnoreCase("SUCCESS")) {
                    TehsilDataList[] tehsilDataLists = new Gson().fromJson(new Gson().toJson(tehsilListResponse.getDataList()), TehsilDataList[].class);
                    tehsilEvent.setTehsilList(tehsilDataLists);
                }
                tehsilEvent.setStatus(tehsilListResponse.getStatus());
                tehsilEvent.setMessage(tehsilListResponse.getMessage());
                mEventBus.post(tehsilEvent);
                break;

            case TaskConstants.WS_ADD_ENQUIRY_REVISED:
                CreateEnquiryRevisedResponse createEnquiryRevisedResponse = (CreateEnquiryRevisedResponse) resultObject;
                CreateEnquiryRevisedEvent createEnquiryRevisedEvent = new CreateEnquiryRevisedEvent();
                createEnquiryRevisedEvent.setStatus(createEnquiryRevisedResponse.getStatus());
                createEnquiryRevisedEvent.setMessage(createEnquiryRevisedResponse.getMessage());
                // The enquiry data is handed over without a Gson conversion or status check, so it
                // reaches the event whatever the status.
                createEnquiryRevisedEvent.setEnquiryData(createEnquiryRevisedResponse.getEnquiryData());
                mEventBus.post(createEnquiryRevisedEvent);
                break;
            case TaskConstants.WS_GET_OIL_PART_LIST:
                ListBaseResponse oilPartResponse = (ListBaseResponse) resultObject;
                OilPartEvent oilPartEvent = new OilPartEvent();
                // ListBaseResponse exposes the payload through getDataList(), and the status is
                // compared with "SUCCESS" ignoring case.
                if (oilPartResponse.getStatus().equalsIgnoreCase("SUCCESS")) {
                    OilPart[] oilParts = new Gson().fromJson(new Gson().toJson(oilPartResponse.getDataList()), OilPart[].class);
                    oilPartEvent.setOilPart(oilParts);
                }
                oilPartEvent.setStatus(oilPartResponse.getStatus());
                oilPartEvent.setMessage(oilPartResponse.getMessage());
                mEventBus.post(oilPartEvent);
                break;

            // Matched by a literal request code. The payload is read as one VillageList, and only
            // its getDealerTehsilVillageList() result is put on the event.
            case 45:
                ResponseParts allVillageResponse = (ResponseParts) resultObject;
                VillageListEvent villageListEvent = new VillageListEvent();
                if (allVillageResponse.getStatus().equalsIgnoreCase("SUCCESS")) {
                    VillageList villageList = new Gson().fromJson(new Gson().toJson(allVillageResponse.getData()), VillageList.class);
                    villageListEvent.setVillageList(villageList.getDealerTehsilVillageList());
                }
                // Only the status is set here; no message is copied for this response.
                villageListEvent.setStatus(allVillageResponse.getStatus());
                mEventBus.post(villageListEvent);
                break;
        }


    }

    /**
     * Handles failed requests. Only codes 1, 2, 7, 10, 15, 30, 32, 33 and 34 post anything. A
     * failure for any other code is dropped, and no event reaches the subscribers waiting for it.
     */
    @Override
    public void onWebProcessFailed(String error, int requestCode) {
        // The error text is forwarded unchanged, and the request code itself is not stored on the
        // event.
        switch (requestCode) {
            // These codes share one event. A subscriber cannot tell which of the requests failed
            // from the event alone.
            case TaskConstants.WS_AUTHENTICATE_USER:
            case TaskConstants.WS_GET_PART_DETAILS:
            case TaskConstants.WS_PASSBOOK:
            case TaskConstants.WS_POINT_STATUS:
            case TaskConstants.WS_REDEMPTION_HISTORY:
            case TaskConstants.WS_GET_NOTIFICATION:
                // A new event is built for every failure, so separate failures never share an
                // event object.
                NetworkErrorEvent event = new NetworkErrorEvent();
                event.setError(error);
                mEventBus.post(event);
                break;

            // This case and the two below build the same NetworkErrorEvent as the group above, so
            // a subscriber sees no difference between them.
            case TaskConstants.WS_UPDATE_FIREBASE_TOKEN:
                NetworkErrorEvent tokenUpdateError = new NetworkErrorEvent();
                tokenUpdateError.setError(error);
                mEventBus.post(tokenUpdateError);
                break;
            // A failed invoice or print request does not post AllInvoicesEvent or
            // OrderPrintDetailsEvent; only NetworkErrorEvent subscribers hear of it.
            case TaskConstants.WS_GET_LIST_ALL_INVOICES:
                NetworkErrorEvent invoicesError = new NetworkErrorEvent();
                invoicesError.setError(error);
                mEventBus.post(invoicesError);
                break;
            case TaskConstants.WS_GET_ORDER_PRINT_DETAILS:
                NetworkErrorEvent orderPrintError = new NetworkErrorEvent();
                orderPrintError.setError(error);
                mEventBus.post(orderPrintError);
                break;
        }
    }

    /**
     * Generic form of the round trip used throughout onWebProcessSuccess: one Gson instance
     * serializes getData() and reads it back as tClass. A null payload gives null, and array
     * classes work too, so Jobs[].class gives a Jobs array.
     */
    private <T> T parseData(BaseResponse response, Class<T> tClass) {
        Gson gson = new Gson();
        // Fields of tClass with no matching JSON key stay at their Java defaults, and JSON keys
        // with no matching field are ignored.
        return gson.fromJson(gson.toJson(response.getData()), tClass);
    }
}
