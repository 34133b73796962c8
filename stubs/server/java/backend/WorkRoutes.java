/*
 * Part of the backend stand-in (see BackendServer): job cards and tractor look-up, enquiries,
 * tractor models and the state / district / tehsil / village tree.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import static backend.BackendServer.answer;
import static backend.BackendServer.text;
import static backend.Routes.listAnswer;
import static backend.Routes.mechanic;
import static backend.Routes.unknownMechanic;

final class WorkRoutes {

    private static final String[] JOB_FIELDS = {"tractorsn", "tractormodel", "customername", "village", "villagecode",
            "contactno", "hourmeterreading", "sparepartsoldcost", "engineoilsoldcost", "gearHydraulicOilSoldCost",
            "labourcost", "total", "dateofservice", "servicetype", "serviceSubtype", "customercomplaint", "mechaniccomment"};

    /** The customer type each FDMS enquiry path stands for. */
    private static final Map<String, String> FDMS_PATHS = Map.of(
            "createftb", "001",
            "createsecondhandftb", "001",
            "createadditionalnew", "002",
            "createadditionalsecondhandenquiry", "002",
            "createexchangebuyback", "003");

    private WorkRoutes() {
    }

    static void register(BackendServer s) {
        s.route("/job/getjobs", (body, query) -> {
            String tmid = text(body, "tmid");
            if (mechanic(s, tmid) == null) {
                return unknownMechanic(body, "tmid");
            }
            JsonArray jobs = s.filter("jobs", "tmid", tmid);
            return answer("success", jobs.size() + " job cards", Routes.newestFirst(jobs, "dateofservice"));
        });

        s.route("/job/getdetails", (body, query) -> {
            if (mechanic(s, text(body, "tmid")) == null) {
                return unknownMechanic(body, "tmid");
            }
            JsonObject tractor = s.find("tractors", "tractorsn", text(body, "tractorsn").trim());
            if (tractor == null) {
                return answer("failure", "No tractor with serial number " + text(body, "tractorsn"), null);
            }
            JsonObject details = tractor.deepCopy();
            details.addProperty("tmid", text(body, "tmid"));
            JsonArray data = new JsonArray();
            data.add(details);
            return answer("success", "Tractor found", data);
        });

        s.route("/job/createnewjobsheet", (body, query) -> {
            String tmid = text(body, "tmid");
            if (mechanic(s, tmid) == null) {
                return unknownMechanic(body, "tmid");
            }
            JsonObject tractor = s.find("tractors", "tractorsn", text(body, "tractorsn").trim());
            if (tractor == null) {
                return answer("failure", "No tractor with serial number " + text(body, "tractorsn"), null);
            }
            double reading = Routes.number(body, "hourmeterreading");
            double last = Routes.number(tractor, "hourmeterreading");
            if (reading <= last) {
                return answer("failure", "Hour meter reading must be above the last reading, "
                        + text(tractor, "hourmeterreading"), null);
            }
            JsonObject job = new JsonObject();
            job.addProperty("jobCardNo", String.valueOf(s.nextId("jobs", "jobCardNo")));
            job.addProperty("tmid", tmid);
            for (String field : JOB_FIELDS) {
                job.addProperty(field, text(body, field));
            }
            s.table("jobs").add(job);
            tractor.addProperty("hourmeterreading", text(body, "hourmeterreading"));
            return answer("success", "Job card " + text(job, "jobCardNo") + " created", job);
        });

        s.route("/enquiry/getenquiries", (body, query) -> {
            String tmid = text(body, "tmid");
            if (mechanic(s, tmid) == null) {
                return unknownMechanic(body, "tmid");
            }
            JsonArray enquiries = s.filter("enquiries", "tmid", tmid);
            return answer("success", enquiries.size() + " enquiries", Routes.newestFirst(enquiries, "inquiryDate"));
        });

        s.route("/tractor/gettractormmodels", (body, query) ->
                answer("success", s.table("tractorModels").size() + " tractor models", s.table("tractorModels")));

        s.route("/enquiry/getdealertehsilvillage", (body, query) -> {
            JsonObject mechanic = mechanic(s, text(body, "tmid"));
            if (mechanic == null) {
                return unknownMechanic(body, "tmid");
            }
            JsonArray villages = new JsonArray();
            for (JsonElement t : s.filter("tehsils", "distcode", text(mechanic, "distcode"))) {
                JsonObject tehsil = t.getAsJsonObject();
                for (JsonElement v : s.filter("villages", "tehsilcode", text(tehsil, "tehsilcode"))) {
                    JsonObject village = new JsonObject();
                    village.addProperty("tehsilname", text(tehsil, "tehsilName"));
                    village.addProperty("tehsilcode", text(tehsil, "tehsilcode"));
                    village.addProperty("vilagecode", text(v.getAsJsonObject(), "villagecode"));
                    village.addProperty("villagename", text(v.getAsJsonObject(), "villageName"));
                    village.addProperty("dealercode", text(mechanic, "dealercode"));
                    villages.add(village);
                }
            }
            JsonObject data = new JsonObject();
            data.add("dealerTehsilVillageList", villages);
            return answer("success", villages.size() + " villages", data);
        });

        s.route("/enquiry/getStateList", (body, query) -> {
            if (mechanic(s, text(body, "techmasterid")) == null) {
                return unknownMechanic(body, "techmasterid");
            }
            return listAnswer("SUCCESS", "States", places(s.table("states"), "statecode", "stateName"));
        });
        s.route("/enquiry/getDistList", (body, query) ->
                children(s, body, "districts", "statecode", "distcode", "distName", "state"));
        s.route("/enquiry/getTehsilList", (body, query) ->
                children(s, body, "tehsils", "distcode", "tehsilcode", "tehsilName", "district"));
        s.route("/enquiry/getVillageList", (body, query) ->
                children(s, body, "villages", "tehsilcode", "villagecode", "villageName", "tehsil"));

        s.route("/enquiry/v2/createBigBossEnquiry", (body, query) -> {
            String tmid = text(body, "techmasterid");
            if (mechanic(s, tmid) == null) {
                return unknownMechanic(body, "techmasterid");
            }
            JsonObject data = new JsonObject();
            JsonObject open = openEnquiry(s, text(body, "mobileNo"));
            if (open != null) {
                data.addProperty("enquiryid", text(open, "id"));
                data.addProperty("response", "Enquiry " + text(open, "id") + " is still open for mobile number "
                        + text(body, "mobileNo"));
                data.addProperty("flag", "201");
                return answer("success", "Enquiry already open", data);
            }
            JsonObject enquiry = newEnquiry(s, tmid, text(body, "villagecode"), text(body, "tehsilcode"));
            enquiry.addProperty("inquiryDate", Routes.today());
            enquiry.addProperty("firstName", text(body, "customername"));
            enquiry.addProperty("middleName", "");
            enquiry.addProperty("lastName", "");
            enquiry.addProperty("modelName", text(body, "interestedmodel"));
            enquiry.addProperty("modelCode", text(body, "interestedmodel"));
            enquiry.addProperty("mobileNo", text(body, "mobileNo"));
            enquiry.addProperty("emailid", "");
            enquiry.addProperty("expectedDelDate", "");
            enquiry.addProperty("customerType", text(body, "customerType"));
            data.addProperty("enquiryid", text(enquiry, "id"));
            data.addProperty("response", "Enquiry " + text(enquiry, "id") + " created");
            data.addProperty("flag", "200");
            return answer("success", "Enquiry created", data);
        });

        for (Map.Entry<String, String> path : FDMS_PATHS.entrySet()) {
            s.route("/FDMS/" + path.getKey(), (body, query) -> {
                String tmid = query.getOrDefault("tmid", "");
                if (mechanic(s, tmid) == null) {
                    return answer("failure", "No mechanic is registered with id " + tmid, null);
                }
                JsonObject open = openEnquiry(s, text(body, "mobileNo"));
                if (open != null) {
                    return answer("failure", "Enquiry " + text(open, "id") + " is still open for mobile number "
                            + text(body, "mobileNo"), null);
                }
                JsonObject enquiry = newEnquiry(s, tmid, text(body, "village"), text(body, "tehsil"));
                enquiry.addProperty("inquiryDate", Routes.isoDate(text(body, "enquiryDate")));
                // The whole name, as the revised enquiry route stores it.
                enquiry.addProperty("firstName", String.join(" ", text(body, "firstName"), text(body, "middleName"),
                        text(body, "lastName")).trim().replaceAll(" +", " "));
                enquiry.addProperty("middleName", "");
                enquiry.addProperty("lastName", "");
                enquiry.addProperty("modelName", text(body, "model"));
                enquiry.addProperty("modelCode", text(body, "model"));
                enquiry.addProperty("mobileNo", text(body, "mobileNo"));
                enquiry.addProperty("emailid", text(body, "email"));
                enquiry.addProperty("expectedDelDate", Routes.isoDate(text(body, "expPurchaseDate")));
                enquiry.addProperty("customerType", path.getValue());
                return answer("success", "Enquiry " + text(enquiry, "id") + " created", null);
            });
        }
    }

    /** The level below a parent code (districts of a state, tehsils of a district, villages of a tehsil). */
    private static JsonObject children(BackendServer s, JsonObject body, String table, String parentField,
                                       String codeField, String nameField, String parentName) {
        if (mechanic(s, text(body, "techmasterid")) == null) {
            return unknownMechanic(body, "techmasterid");
        }
        JsonArray rows = s.filter(table, parentField, text(body, parentField));
        if (rows.size() == 0) {
            return listAnswer("FAILURE", "Nothing found for " + parentName + " code " + text(body, parentField), null);
        }
        return listAnswer("SUCCESS", rows.size() + " " + table, places(rows, codeField, nameField));
    }

    private static JsonArray places(JsonArray rows, String codeField, String nameField) {
        JsonArray places = new JsonArray();
        for (JsonElement e : rows) {
            JsonObject place = new JsonObject();
            place.addProperty(codeField, text(e.getAsJsonObject(), codeField));
            place.addProperty(nameField, text(e.getAsJsonObject(), nameField));
            places.add(place);
        }
        return places;
    }

    /** An enquiry not yet closed for this customer number, by any mechanic. */
    private static JsonObject openEnquiry(BackendServer s, String mobileNo) {
        for (JsonElement e : s.filter("enquiries", "mobileNo", mobileNo)) {
            if (!text(e.getAsJsonObject(), "status").trim().equalsIgnoreCase("CL")) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A new open enquiry in the store, with its id and the place names of the codes sent. */
    private static JsonObject newEnquiry(BackendServer s, String tmid, String villageCode, String tehsilCode) {
        JsonObject enquiry = new JsonObject();
        enquiry.addProperty("id", String.valueOf(s.nextId("enquiries", "id")));
        enquiry.addProperty("tmid", tmid);
        enquiry.addProperty("status", "OP");
        enquiry.addProperty("inquiryType", "");
        JsonObject tehsil = s.find("tehsils", "tehsilcode", tehsilCode);
        JsonObject district = tehsil == null ? null : s.find("districts", "distcode", text(tehsil, "distcode"));
        JsonObject state = district == null ? null : s.find("states", "statecode", text(district, "statecode"));
        JsonObject village = s.find("villages", "villagecode", villageCode);
        enquiry.addProperty("stateName", state == null ? "" : text(state, "stateName"));
        enquiry.addProperty("districtName", district == null ? "" : text(district, "distName"));
        enquiry.addProperty("tehsil", tehsil == null ? "" : text(tehsil, "tehsilName"));
        enquiry.addProperty("village", village == null ? "" : text(village, "villageName"));
        for (String field : new String[]{"deliveryStatus", "deliveryStatusCode", "make", "dateOfPurchase", "cancelledReason"}) {
            enquiry.addProperty(field, "");
        }
        s.table("enquiries").add(enquiry);
        return enquiry;
    }
}
