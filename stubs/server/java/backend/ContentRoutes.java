/*
 * Part of the backend stand-in (see BackendServer): schemes, the two notification services
 * (notify.example's history and the mechanic's notification list) and the FAQ / video host
 * (faq.dealerportal.example).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import static backend.BackendServer.answer;
import static backend.BackendServer.text;
import static backend.Routes.mechanic;
import static backend.Routes.unknownMechanic;

final class ContentRoutes {

    private static final String VIDEO_FILTER = "VideoSupportSearch[%s]";
    private static final int DEFAULT_PAGE_SIZE = 20;

    private ContentRoutes() {
    }

    static void register(BackendServer s) {
        s.route("/redemption/getSchemes", (body, query) -> {
            JsonObject mechanic = mechanic(s, text(body, "tmid"));
            if (mechanic == null) {
                return unknownMechanic(body, "tmid");
            }
            JsonArray schemes = new JsonArray();
            for (JsonElement e : s.filter("schemes", "dealercode", text(mechanic, "dealercode"))) {
                // A scheme without an image has an empty url.
                JsonObject scheme = new JsonObject();
                scheme.addProperty("url", s.pictureUrl("schemes", e.getAsJsonObject()));
                schemes.add(scheme);
            }
            return answer("success", schemes.size() + " schemes", schemes);
        });

        s.route("/partorder/getNotificationList", (body, query) -> {
            JsonObject o = new JsonObject();
            if (mechanic(s, text(body, "tmid")) == null) {
                o.addProperty("statusCode", "FAILURE");
                o.addProperty("statusMsg", "No mechanic is registered with id " + text(body, "tmid"));
                return o;
            }
            JsonArray result = new JsonArray();
            for (JsonElement e : Routes.newestFirst(s.filter("notifications", "tmid", text(body, "tmid")), "publishDate")) {
                JsonObject n = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("notificationId", text(n, "id"));
                row.addProperty("title", text(n, "title"));
                row.addProperty("message", text(n, "body"));
                row.addProperty("mediaType", text(n, "mediaType"));
                // An image notification's file is its picture.
                row.addProperty("fileDetails", text(n, "mediaType").equalsIgnoreCase("image")
                        ? s.pictureUrl("notifications", n) : text(n, "link"));
                row.addProperty("youtubeLink", text(n, "youtubeLink"));
                result.add(row);
            }
            o.addProperty("statusCode", "SUCCESS");
            o.addProperty("statusMsg", result.size() + " notifications");
            o.add("resultObject", result);
            return o;
        });

        s.route("/SendNotificationUser/FetchNotificationHistory", (body, query) -> {
            JsonArray mine = Routes.newestFirst(s.filter("notifications", "tmid", text(body, "USER_ID")), "publishDate");
            int skip = text(body, "Skip").isEmpty() ? 0 : Integer.parseInt(text(body, "Skip"));
            int take = text(body, "Take").isEmpty() ? mine.size() : Integer.parseInt(text(body, "Take"));
            Map<String, JsonObject> categories = new LinkedHashMap<>();
            for (int i = skip; i < mine.size() && i < skip + take; i++) {
                JsonObject n = mine.get(i).getAsJsonObject();
                JsonObject category = categories.computeIfAbsent(text(n, "categoryId"), id -> {
                    JsonObject c = new JsonObject();
                    c.addProperty("NAMECATEGORY", text(n, "categoryName"));
                    c.addProperty("CATAGORY_ID", id);
                    c.add("List", new JsonArray());
                    return c;
                });
                category.getAsJsonArray("List").add(notification(n, s.pictureUrl("notifications", n)));
            }
            JsonArray mainList = new JsonArray();
            categories.values().forEach(mainList::add);
            JsonObject o = new JsonObject();
            o.add("MainList", mainList);
            return o;
        });

        s.route("/faq-masters/apps", (body, query) ->
                faqAnswer("get_apps", "Applications", idNames(s.table("faqApps"))));
        s.route("/faq-masters/get-modules", (body, query) -> {
            if (s.find("faqApps", "id", text(body, "app")) == null) {
                return faqError("get_modules", "No application with id " + text(body, "app"));
            }
            return faqAnswer("get_modules", "Modules", idNames(s.filter("faqModules", "app", text(body, "app"))));
        });
        s.route("/faq-masters/get-sub-modules", (body, query) ->
                faqAnswer("get_sub_modules", "Sub-modules", idNames(s.filter("faqSubModules", "module", text(body, "module")))));
        s.route("/faq-masters/languages", (body, query) ->
                faqAnswer("get_languages", "Languages", s.table("faqLanguages")));

        s.route("/v1/video-support", (body, query) -> {
            String search = query.getOrDefault(String.format(VIDEO_FILTER, "metadata"), "").trim().toLowerCase(Locale.ROOT);
            JsonArray matched = new JsonArray();
            for (JsonElement e : s.table("videos")) {
                JsonObject video = e.getAsJsonObject();
                if (matches(query, video, "application_id") && matches(query, video, "module_id")
                        && matches(query, video, "sub_module_id") && matches(query, video, "lang_id")
                        && (search.isEmpty() || (text(video, "title") + " " + text(video, "description") + " "
                        + text(video, "metadata")).toLowerCase(Locale.ROOT).contains(search))) {
                    JsonObject record = video.deepCopy();
                    record.remove("picture");
                    record.addProperty("thumb", s.pictureUrl("videos", video));
                    record.addProperty("static_thumb", s.pictureUrl("videos", video));
                    matched.add(record);
                }
            }
            String page = query.getOrDefault("page", "");
            String perPage = query.getOrDefault("per-page", "");
            int size = perPage.isEmpty() ? DEFAULT_PAGE_SIZE : Integer.parseInt(perPage);
            int from = page.isEmpty() ? 0 : (Integer.parseInt(page) - 1) * size;
            JsonArray records = new JsonArray();
            for (int i = Math.max(from, 0); i < matched.size() && i < from + size; i++) {
                records.add(matched.get(i));
            }
            JsonObject pagination = new JsonObject();
            pagination.addProperty("pageParam", "page");
            pagination.addProperty("pageSizeParam", "per-page");
            pagination.addProperty("forcePageParam", "true");
            pagination.addProperty("validatePage", "true");
            pagination.addProperty("defaultPageSize", String.valueOf(DEFAULT_PAGE_SIZE));
            JsonArray limit = new JsonArray();
            limit.add("1");
            limit.add("50");
            pagination.add("pageSizeLimit", limit);
            pagination.addProperty("totalCount", String.valueOf(matched.size()));
            JsonObject result = new JsonObject();
            result.add("records", records);
            result.add("pagination", pagination);
            return faqAnswer("video_support", records.size() + " of " + matched.size() + " videos", result);
        });
    }

    /** True when the query leaves this filter out (absent or empty) or names the video's value. */
    private static boolean matches(Map<String, String> query, JsonObject video, String field) {
        String wanted = query.getOrDefault(String.format(VIDEO_FILTER, field), "");
        return wanted.isEmpty() || wanted.equals(text(video, field));
    }

    private static JsonArray idNames(JsonArray rows) {
        JsonArray result = new JsonArray();
        for (JsonElement e : rows) {
            JsonObject row = new JsonObject();
            row.add("id", e.getAsJsonObject().get("id"));
            row.addProperty("name", text(e.getAsJsonObject(), "name"));
            result.add(row);
        }
        return result;
    }

    private static JsonObject faqAnswer(String name, String message, JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 200);
        o.addProperty("message", message);
        o.addProperty("name", name);
        o.add("result", result);
        return o;
    }

    private static JsonObject faqError(String name, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 404);
        o.addProperty("message", message);
        o.addProperty("name", name);
        return o;
    }

    /** One stored notification in the notify.example history shape, with the address of its picture, if any. */
    private static JsonObject notification(JsonObject n, String picture) {
        JsonObject row = new JsonObject();
        row.addProperty("NOTIFICATION_ID", n.get("id").getAsInt());
        row.addProperty("TITLE", text(n, "title"));
        row.addProperty("SUB_HEADING", text(n, "subHeading"));
        row.addProperty("NAMETYPE", text(n, "mediaType"));
        row.addProperty("DOCUMENT_LINK", text(n, "documentLink"));
        row.addProperty("IMAGE_LINK", picture);
        row.addProperty("VIDEO_LINK", text(n, "videoLink"));
        row.addProperty("HTML_URL", text(n, "htmlUrl"));
        row.addProperty("PUBLISH_DATE", text(n, "publishDate"));
        row.addProperty("CREATE_DATE", text(n, "createDate"));
        row.addProperty("VALIDATE_DATE", text(n, "validateDate"));
        row.addProperty("NOTIFICATION_DETAILS", text(n, "details"));
        row.addProperty("NOTIFICATION_BODY", text(n, "body"));
        row.addProperty("SEARCH_TAG", text(n, "searchTag"));
        row.addProperty("TARGET_GROUP", text(n, "targetGroup"));
        row.addProperty("READ_FLAG", n.get("read").getAsBoolean());
        JsonArray images = new JsonArray();
        if (!picture.isEmpty()) {
            JsonObject image = new JsonObject();
            image.addProperty("Link", picture);
            images.add(image);
        }
        JsonArray attachments = new JsonArray();
        for (JsonElement a : n.getAsJsonArray("attachments")) {
            JsonObject attachment = new JsonObject();
            attachment.addProperty("Type", text(a.getAsJsonObject(), "type"));
            attachment.addProperty("Link", text(a.getAsJsonObject(), "link"));
            attachments.add(attachment);
        }
        row.addProperty("AttachmentCount", attachments.size());
        row.addProperty("ImageListCount", images.size());
        row.add("AttachmentList", attachments);
        row.add("ImageList", images);
        return row;
    }
}
