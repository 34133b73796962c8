/*
 * Part of the backend stand-in (see BackendServer): the table of paths it answers.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static backend.BackendServer.answer;
import static backend.BackendServer.text;

/**
 * The paths the backend stand-in answers, each computed from the request and the store: log-in,
 * profile and dashboard header here; the other areas in PointsRoutes, WorkRoutes, OrderRoutes and
 * ContentRoutes.
 */
final class Routes {

    private static final String[] PROFILE_FIELDS = {"name", "emailid", "mobileNumber", "adharCardNumber",
            "bankName", "bankAccountNumber", "garageName"};

    private Routes() {
    }

    static void register(BackendServer s) {
        s.route("/openservices/validatemobilenumber", (body, query) -> {
            JsonObject mechanic = s.find("mechanics", "mobileNumber", text(body, "mobileNumber"));
            if (mechanic == null) {
                return answer("failure", "Mobile number is not registered", null);
            }
            JsonObject data = new JsonObject();
            data.addProperty("tmid", text(mechanic, "id"));
            return answer("success", "Mobile number verified", data);
        });
        s.route("/auth/login", (body, query) -> {
            JsonObject mechanic = s.find("mechanics", "mobileNumber", text(body, "mobileNumber"));
            if (mechanic == null) {
                return answer("failure", "Mobile number is not registered", null);
            }
            return answer("success", "Login successful", mechanic);
        });

        s.route("/user/viewprofile", (body, query) -> {
            JsonObject mechanic = mechanic(s, text(body, "tmid"));
            if (mechanic == null) {
                return unknownMechanic(body, "tmid");
            }
            JsonObject profile = mechanic.deepCopy();
            profile.addProperty("tmid", text(mechanic, "id"));
            profile.add("enrollmentList", new JsonArray());
            return answer("success", "Profile found", profile);
        });
        s.route("/user/updatetechmasterprofile", (body, query) -> {
            JsonObject mechanic = mechanic(s, text(body, "tmid"));
            if (mechanic == null) {
                return unknownMechanic(body, "tmid");
            }
            if (body.has("mobileNumber") && numberTakenByOther(s, text(body, "mobileNumber"), mechanic)) {
                return answer("failure", "Mobile number " + text(body, "mobileNumber") + " is already registered", null);
            }
            for (String field : PROFILE_FIELDS) {
                if (body.has(field)) {
                    mechanic.addProperty(field, text(body, field));
                }
            }
            return answer("success", "Profile updated", null);
        });
        s.route("/user/updatetechmasterprofileimage", (body, query) -> {
            JsonObject mechanic = mechanic(s, text(body, "tmid"));
            if (mechanic == null) {
                return unknownMechanic(body, "tmid");
            }
            mechanic.addProperty("profilePicPath", text(body, "profilePicPath"));
            return answer("success", "Profile picture updated", null);
        });
        s.route("/user/updatetechmastergarageimage", (body, query) -> {
            JsonObject mechanic = mechanic(s, text(body, "tmid"));
            if (mechanic == null) {
                return unknownMechanic(body, "tmid");
            }
            mechanic.addProperty("garagePicPath", text(body, "garagePicPath"));
            return answer("success", "Garage picture updated", null);
        });
        s.route("/user/updatemobilenumber", (body, query) -> {
            JsonObject mechanic = mechanic(s, text(body, "tmid"));
            if (mechanic == null) {
                return unknownMechanic(body, "tmid");
            }
            String number = text(body, "mobileNumber");
            if (numberTakenByOther(s, number, mechanic)) {
                return answer("failure", "Mobile number " + number + " is already registered", null);
            }
            mechanic.addProperty("mobileNumber", number);
            return answer("success", "Mobile number changed to " + number, null);
        });
        s.route("/enquiry/updateTechMaster", (body, query) -> {
            JsonObject mechanic = mechanic(s, text(body, "tmid"));
            if (mechanic == null) {
                return unknownMechanic(body, "tmid");
            }
            mechanic.addProperty("deviceTokenId", text(body, "deviceTokenId"));
            return answer("success", "Device token saved", null);
        });
        s.route("/headerCount/getHeaderCount", (body, query) -> {
            String tmId = text(body, "tmId");
            JsonObject counts = mechanic(s, tmId) == null ? null : s.find("headerCounts", "tmId", tmId);
            if (counts == null) {
                return answer("404", "No figures for mechanic " + tmId, null);
            }
            return answer("200", "Header figures", counts);
        });

        PointsRoutes.register(s);
        WorkRoutes.register(s);
        OrderRoutes.register(s);
        ContentRoutes.register(s);
    }

    static JsonObject mechanic(BackendServer s, String tmid) {
        return s.find("mechanics", "id", tmid);
    }

    static JsonObject unknownMechanic(JsonObject body, String field) {
        return answer("failure", "No mechanic is registered with id " + text(body, field), null);
    }

    private static boolean numberTakenByOther(BackendServer s, String number, JsonObject mechanic) {
        JsonObject holder = s.find("mechanics", "mobileNumber", number);
        return holder != null && holder != mechanic;
    }

    static String today() {
        return LocalDate.now().toString();
    }

    /** A "dd/MM/yyyy" date as "yyyy-MM-dd"; any other text is kept as it is. */
    static String isoDate(String date) {
        String[] p = date.split("/");
        return p.length == 3 ? p[2] + "-" + p[1] + "-" + p[0] : date;
    }

    static double number(JsonObject o, String field) {
        String value = text(o, field).trim();
        return value.isEmpty() ? 0 : Double.parseDouble(value);
    }

    static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    /** The same rows, newest first by the given yyyy-MM-dd (or longer) date field. */
    static JsonArray newestFirst(JsonArray rows, String dateField) {
        List<JsonElement> list = new ArrayList<>();
        rows.forEach(list::add);
        list.sort((a, b) -> text(b.getAsJsonObject(), dateField).compareTo(text(a.getAsJsonObject(), dateField)));
        JsonArray sorted = new JsonArray();
        list.forEach(sorted::add);
        return sorted;
    }

    /** An answer whose payload is under "dataList" (locations, invoices, oil parts). */
    static JsonObject listAnswer(String status, String message, JsonElement dataList) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        if (dataList != null) {
            o.add("dataList", dataList);
        }
        return o;
    }
}
