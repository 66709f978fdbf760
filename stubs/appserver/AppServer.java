/*
 * Stand-in for the app's backend (the /api/v3.0/<name> hosts and the platform services
 * MasterService, me_users, me_coin, me_push, DemoApps and the host lookup). Written from the
 * app's call sites: it keeps what it is sent in memory and answers reads from what it holds;
 * catalogue reads come from catalogue.json beside this file. Purchases stay unpaid unless one
 * was recorded through addUserPurchaseBox.
 */
package appserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

public class AppServer {

    private final HttpServer http;
    private final JsonObject cat;
    private final Store store = new Store();
    private final Gson gson = new Gson();

    private AppServer(int port) throws IOException {
        cat = loadCatalogue();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
    }

    public static AppServer start(int port) {
        try {
            return new AppServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start app server on port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        AppServer s = start(port);
        System.out.println("App server at http://127.0.0.1:" + s.port());
    }

    // ------------------------------------------------------------------ plumbing

    private static JsonObject loadCatalogue() throws IOException {
        InputStream in = AppServer.class.getResourceAsStream("catalogue.json");
        String text;
        if (in != null) {
            try (InputStream i = in) {
                text = new String(i.readAllBytes(), StandardCharsets.UTF_8);
            }
        } else {
            String path = System.getProperty("appserver.catalogue", "stubs/appserver/catalogue.json");
            File f = new File(path);
            if (!f.exists()) {
                f = new File(new File(path).getName());
            }
            text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        }
        return JsonParser.parseString(text).getAsJsonObject();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            JsonObject body = readBody(ex);
            String base = "http://" + firstNonNull(ex.getRequestHeaders().getFirst("Host"), "127.0.0.1:" + port());
            if (path.startsWith("/media/")) {
                send(ex, 200, media(path), path.endsWith(".png") ? "image/png" : "application/octet-stream");
                return;
            }
            int v3 = path.indexOf("/api/v3.0/");
            JsonElement out;
            if (v3 >= 0) {
                String name = path.substring(v3 + "/api/v3.0/".length());
                JsonElement r = api(name, body);
                if (r == null) {
                    send(ex, 404, json(msg(false, "Unknown service " + name)));
                    return;
                }
                // The reminder handlers shape their own answers; every other answer is put under "response".
                out = name.endsWith("ReminderData") ? r : wrap(r);
            } else {
                out = platform(path, body, base);
                if (out == null) {
                    send(ex, 404, json(msg(false, "Unknown path " + path)));
                    return;
                }
            }
            send(ex, 200, json(absolute(out, base)));
        } catch (RuntimeException e) {
            send(ex, 500, json(msg(false, String.valueOf(e.getMessage()))));
        }
    }

    private static JsonObject readBody(HttpExchange ex) throws IOException {
        JsonObject o = new JsonObject();
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) {
            form(q, o);
        }
        byte[] raw = ex.getRequestBody().readAllBytes();
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                o.add(e.getKey(), e.getValue());
            }
        } else if (!text.isEmpty()) {
            form(text, o);
        }
        return o;
    }

    private static void form(String text, JsonObject o) {
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                String k = URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8);
                String v = URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                o.addProperty(k, v);
            }
        }
    }

    private void send(HttpExchange ex, int code, String text) throws IOException {
        send(ex, code, text.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private static void send(HttpExchange ex, int code, byte[] data, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }

    private String json(JsonElement e) {
        return gson.toJson(e);
    }

    /** Media paths in the catalogue ("/media/x.png") are sent as absolute URLs on this server. */
    private static JsonElement absolute(JsonElement e, String base) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/media/")) {
            return new JsonPrimitive(base + e.getAsString());
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                a.add(absolute(x, base));
            }
            return a;
        }
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
                o.add(x.getKey(), absolute(x.getValue(), base));
            }
            return o;
        }
        return e;
    }

    /** A small valid PNG (1x1 grey pixel) for every image path; other media get their name as bytes. */
    private static byte[] media(String path) {
        if (path.endsWith(".png")) {
            return java.util.Base64.getDecoder().decode(
                    "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGNoAAAAggCBd81ytgAAAABJRU5ErkJggg==");
        }
        return path.getBytes(StandardCharsets.UTF_8);
    }

    private static JsonObject wrap(JsonElement r) {
        JsonObject o = new JsonObject();
        o.add("response", r);
        return o;
    }

    static JsonObject msg(boolean status, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        return o;
    }

    static String str(JsonObject b, String... keys) {
        for (String k : keys) {
            JsonElement e = b.get(k);
            if (e != null && !e.isJsonNull()) {
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
        }
        return "";
    }

    static long num(JsonObject b, long def, String... keys) {
        String s = str(b, keys);
        try {
            return s.isEmpty() ? def : (long) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static String firstNonNull(String a, String b) {
        return a != null ? a : b;
    }

    private JsonArray list(String kind) {
        JsonElement e = cat.get(kind);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static JsonObject find(JsonArray items, String key, String value) {
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsString().equalsIgnoreCase(value)) {
                return o;
            }
        }
        return null;
    }

    /** Items whose given fields contain the search text (case-insensitive); empty text keeps all. */
    private static JsonArray search(JsonArray items, String text, String... fields) {
        JsonArray out = new JsonArray();
        String t = text.trim().toLowerCase(Locale.ROOT);
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            boolean hit = t.isEmpty();
            for (String f : fields) {
                if (!hit && o.has(f) && o.get(f).toString().toLowerCase(Locale.ROOT).contains(t)) {
                    hit = true;
                }
            }
            if (hit) {
                out.add(o);
            }
        }
        return out;
    }

    /** Page of 10 items starting at "index" (0- or 1-based callers both land on the first page). */
    private static JsonArray page(JsonArray items, long index) {
        int from = (int) Math.max(0, index <= 1 ? 0 : index - 1);
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(items.size(), from + 10); i++) {
            out.add(items.get(i));
        }
        return out;
    }

    private static JsonArray filter(JsonArray items, String key, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsString().equalsIgnoreCase(value)) {
                out.add(o);
            }
        }
        return out;
    }

    // ------------------------------------------------------------------ /api/v3.0 dispatcher

    private JsonElement api(String name, JsonObject b) {
        String email = str(b, "email").toLowerCase(Locale.ROOT);
        synchronized (store) {
            switch (name) {
                // account
                case "registration": return Account.register(store, b, email);
                case "addUserDetails": return Account.register(store, b, email).has("user") ? msg(true, "Profile detail updated successfully") : msg(false, "email required");
                case "login": return Account.login(store, b, email);
                case "Is_email_Exists": return msg(store.users.containsKey(email), store.users.containsKey(email) ? "Email exists" : "No data found");
                case "updateProfile": return Account.updateProfile(store, b, email);
                case "getMyCode": return Account.myCode(store, email);
                case "addUserBandConnection": return Account.band(store, b, email);
                case "getUserProfile": return Social.profile(store, b, email);
                // backup / restore
                case "syncClientToServer": return Sync.push(store, b, email);
                case "syncServerToClient": return Sync.pull(store, b, email);
                case "syncUserCounter": return Sync.counter(store, email);
                // steps, runs, reminders, period
                case "insertAutoSteps": return Activity.insertSteps(store, b, email);
                case "getAutoSteps": return Activity.getSteps(store, b, email);
                case "insertPedoData": case "stopPedoData": return Activity.pedo(store, b, email, name.startsWith("stop"));
                case "getPedoData": return Activity.getPedo(store, email);
                case "addUserReminderData": store.reminders.put(email, b); return msg(true, "Data has been saved");
                case "getUserReminderData": return store.reminders.containsKey(email) ? wrap(store.reminders.get(email).get("reminderData")) : msg(false, "No data found");
                case "addDalnoLorDetail": store.period.put(email, b); return msg(true, "added successfully!");
                case "getDalnoLorDetail": return Activity.period(store, email);
                case "updatePushConfiguration": store.pushConfig.put(email, b); return msg(true, "updated successfully!");
                case "insertUserExcerciseDetail": store.list(store.exerciseLog, email).add(b); return msg(true, "added successfully!");
                // community
                case "addUserNewsfeed": case "insertForumTopic": return Social.post(store, b, email);
                case "getNewsfeed": case "getAllForum": return Social.feed(store, b, email, false);
                case "getMyFollowingPost": return Social.feed(store, b, email, true);
                case "getNewsfeedById": case "getForumPost": return Social.posts(store, b, email);
                case "deleteFeeds": case "deleteForumPost": return Social.delete(store, b, email);
                case "addFeedLike": return Social.like(store, b, email);
                case "addMultipleFeedLike": return Social.likeMany(store, b, email);
                case "getFeedLikes": return Social.likes(store, b);
                case "addFeedComment": return Social.comment(store, b, email, false);
                case "addFeedCommentReply": return Social.comment(store, b, email, true);
                case "getFeedComments": case "getFeedCommentReply": return Social.comments(store, b, email);
                case "updateFollowStatus": return Social.follow(store, b, email);
                case "getMyFollowingList": return Social.followList(store, email, true);
                case "getMyFollowersList": return Social.followList(store, email, false);
                // challenges
                case "getChallenges": return Challenges.list(store, list("challenges"), b, email);
                case "getChallengeDetails": return Challenges.detail(store, list("challenges"), b, email);
                case "joinChallenge": return Challenges.join(store, list("challenges"), b, email);
                case "updateChallengeStatus": return Challenges.update(store, list("challenges"), b, email);
                case "challengeLeaderboard": return Challenges.leaderboard(store, b);
                // coins, coupons, premium
                case "redeemCoupon": return Rewards.redeem(store, list("coupons"), b, email);
                case "getCouponList": return list("coupons");
                case "getCouponCode": return Rewards.couponCode(store, list("coupons"), b, email);
                case "getRewardDetail": return Rewards.rewards(store, list("rewards"), email);
                case "getPromotionDetail": return Rewards.rewards(store, list("rewards"), email);
                case "getPremiumDetail": return Rewards.premium(store, email);
                case "updateFeaturePurchaseCount": return Rewards.unlock(store, b, email);
                case "addUserPurchaseBox": return Rewards.purchase(store, b, email);
                default: return catalogue(name, b, email);
            }
        }
    }

    // ------------------------------------------------------------------ catalogue reads

    private JsonElement catalogue(String name, JsonObject b, String email) {
        String q = str(b, "search", "keyword", "name", "query");
        switch (name) {
            case "getYogaList": return list("yoga");
            case "getYogaDetail": return find(list("yoga"), "yogaid", str(b, "yogaid", "id"));
            case "getWorkoutPlans": return cat.get("workoutPlans");
            case "getPlanExercises": return filter(list("exercises"), "planId", str(b, "planId", "workoutPlanId", "id"));
            case "getExerciseDetails": return find(list("exercises"), "id", str(b, "exerciseId", "id"));
            case "getStrengthExercise": return filter(list("exercises"), "kind", "strength");
            case "getCardioExercise": return filter(list("exercises"), "kind", "cardio");
            case "getExerciseByParts": return search(filter(list("exercises"), "kind", "strength"), str(b, "part", "bodyPart", "type"), "part");
            case "getFoodApi": case "food": return page(search(list("foods"), q, "name", "brand"), num(b, 0, "index"));
            case "getFoodApiDetails": case "getFoodDetails": return find(list("foods"), "id", str(b, "id", "foodId"));
            case "getBarcodeFood": return find(list("foods"), "barcode", str(b, "barcode", "code"));
            case "getPopularFood": return filter(list("foods"), "popular", "true");
            case "getMultiFoodDetails": return multiFood(b);
            case "getFoodSuggestions": return suggestions(email);
            case "getFoodGroupName": return list("restaurants");
            case "getFoodGroupData": return filter(list("foods"), "groupId", str(b, "id"));
            case "getFoodFromImage": return search(list("foods"), str(b, "label", "name"), "name");
            case "getRecipe": return recipes(b, q);
            case "getRecipeDetail": return recipeDetail(find(list("recipes"), "id", str(b, "id", "recipeId")));
            case "getDietPlans": return dietPlans(email);
            case "getDietPlanDetails": return find(list("dietPlans"), "id", str(b, "dietId", "id"));
            case "getDietPlanDayDetails": return dietDays(b);
            case "userDietFollowStatus": case "updateDietFollowStatus": return dietFollow(b, email, name.startsWith("update"));
            case "getMealRecommendation": return meals(b);
            case "getTips": return tips(email, str(b, "id"));
            case "getTipsCategory": return tipsCategories();
            case "getHealthTips": return search(list("tips"), str(b, "category", "type"), "category");
            case "updateTipReadStatus": store.list(store.tipsRead, email).add(new JsonPrimitive(str(b, "tipId", "id"))); return msg(true, "updated successfully!");
            case "getFoodWorkoutData": case "getDashboardData": case "getTodayHighlight": return foodWorkout(email);
            case "getDashboardCardConfig": return groups();
            case "getMoreApps": { JsonObject o = new JsonObject(); o.add("data", list("moreApps")); return o; }
            case "getBlogUrl": { JsonObject day = new JsonObject(); day.addProperty("action", "getBlogs"); return blogs(day); } // the dashboard's blog of the day
            case "getCurrentWeather": return cat.get("weather");
            default: return null;
        }
    }

    /** The foods asked for by id ("id": [ids]), keyed by id, each in the shape the app's FoodProcessor reads. */
    private JsonObject multiFood(JsonObject b) {
        JsonObject out = new JsonObject();
        JsonElement ids = b.get("id");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement e : ids.getAsJsonArray()) {
                JsonObject f = find(list("foods"), "id", e.getAsString());
                if (f != null) {
                    out.add(e.getAsString(), foodDetail(f));
                }
            }
        }
        return out;
    }

    /** A catalogue food with one quantity, calories and its nutrients as FoodProcessor reads them. */
    private static JsonObject foodDetail(JsonObject f) {
        JsonObject o = f.deepCopy(), q = new JsonObject(), cal = new JsonObject(), n = new JsonObject();
        q.add("qty", f.get("quantity"));
        q.add("qtyUnit", f.get("qtyUnity"));
        JsonArray qs = new JsonArray();
        qs.add(q);
        o.add("quantity", qs);
        cal.add("value", f.get("calories"));
        cal.addProperty("unit", "kcal");
        o.add("calories", cal);
        for (String[] k : new String[][]{{"Protein", "protein", "g"}, {"TotalFat", "fat", "g"}, {"TotalCarbohydrates", "carbs", "g"},
                {"Cholesterol", "cholesterol", "mg"}, {"SaturatedFat", "saturatedFat", "g"}}) {
            if (!f.has(k[1])) continue;
            JsonObject v = new JsonObject();
            v.add("value", f.get(k[1]));
            v.addProperty("unit", k[2]);
            n.add(k[0], v);
        }
        o.add("nutrients", n);
        o.addProperty("image", "/media/food" + str(f, "id") + ".png");
        return o;
    }

    /**
     * Food suggestions for the user, each with its food's id and detail: the catalogue foods named
     * in the meals of the diet plans the user follows, or, when there are none, the catalogue's own.
     */
    private JsonArray suggestions(String email) {
        JsonArray out = new JsonArray(), mine = new JsonArray();
        for (JsonElement p : dietPlans(email)) {
            if (!p.getAsJsonObject().get("followStatus").getAsBoolean()) continue;
            for (JsonElement d : p.getAsJsonObject().getAsJsonArray("dayDetails")) {
                for (Map.Entry<String, JsonElement> m : d.getAsJsonObject().entrySet()) {
                    JsonObject f = "day".equals(m.getKey()) ? null : find(list("foods"), "name", m.getValue().getAsString());
                    if (f == null || find(mine, "food", str(f, "name")) != null) continue;
                    JsonObject s = new JsonObject();
                    s.addProperty("prompt", "For " + m.getKey() + " in " + str(p.getAsJsonObject(), "planName"));
                    s.add("calories", f.get("calories"));
                    s.add("food", f.get("name"));
                    s.addProperty("image", "/media/food" + str(f, "id") + ".png");
                    s.addProperty("isHealthy", true);
                    s.addProperty("serving", str(f, "quantity") + " " + str(f, "qtyUnity"));
                    mine.add(s);
                }
            }
        }
        for (JsonElement e : mine.size() > 0 ? mine : list("foodSuggestions")) {
            JsonObject s = e.getAsJsonObject().deepCopy(), f = find(list("foods"), "name", str(s, "food"));
            s.add("id", f.get("id"));
            s.add("foodDetail", foodDetail(f));
            out.add(s);
        }
        return out;
    }

    private JsonArray groups() {
        JsonArray a = new JsonArray();
        for (String k : new String[]{"foods", "recipes", "dietPlans", "tips", "exercises", "yoga"}) {
            a.add(k);
        }
        return a;
    }

    /** The diet plans with "days" as one flag a day (true: the user marked it done), and the user's follow status. */
    private JsonArray dietPlans(String email) {
        JsonArray out = new JsonArray();
        Map<String, String> mine = store.dietFollow.getOrDefault(email, new HashMap<>());
        for (JsonElement e : list("dietPlans")) {
            JsonObject plan = e.getAsJsonObject().deepCopy();
            JsonArray days = new JsonArray();
            for (long i = 0; i < num(plan, 7, "days"); i++) days.add("F".equals(mine.get(str(plan, "id") + "/" + (i + 1))));
            plan.add("days", days);
            plan.addProperty("followStatus", "F".equals(mine.get(str(plan, "id"))));
            out.add(plan);
        }
        return out;
    }

    /** One entry a tips category: its name, how many tips it holds, and its type (food or workout). */
    private JsonArray tipsCategories() {
        JsonArray out = new JsonArray();
        Map<String, JsonObject> byName = new LinkedHashMap<>();
        for (JsonElement e : list("tips")) {
            String cat = str(e.getAsJsonObject(), "category");
            JsonObject c = byName.get(cat);
            if (c == null) {
                c = new JsonObject();
                c.addProperty("id", byName.size() + 1);
                c.addProperty("catName", cat);
                c.addProperty("catIcon", "/media/tipcat" + (byName.size() + 1) + ".png");
                c.addProperty("total", 0);
                c.addProperty("type", cat.equalsIgnoreCase("Workout") ? "workout" : "food");
                c.addProperty("isNew", "false");
                c.addProperty("purchaseStatus", false);
                byName.put(cat, c);
                out.add(c);
            }
            c.addProperty("total", c.get("total").getAsInt() + 1);
        }
        return out;
    }

    /**
     * Recipes by search text ("migidefault": none), preference ("Everything": all), the filter screen's
     * lists ("NA": none) of cuisines, meals (1-5: breakfast, lunch, snack, side, dinner), categories and
     * allergies (a recipe's "allergies": the diets it suits, all asked must be there), and "calorieBudget"
     * (1-5: at most 100 kcal a step; 0: any), a page from "index".
     */
    private JsonArray recipes(JsonObject b, String q) {
        JsonArray found = search(list("recipes"), q.equals("migidefault") ? "" : q, "recipesName", "cuisine", "mode");
        String pref = str(b, "preference", "type");
        if (!pref.isEmpty() && !pref.equalsIgnoreCase("all") && !pref.equalsIgnoreCase("Everything")) {
            found = filter(found, "type", pref);
        }
        String[] meals = {"", "Breakfast", "Lunch", "Snack", "Side", "Dinner"};
        for (String[] k : new String[][]{{"cuisines", "cuisine"}, {"meals", "mode"}, {"category", "category"}, {"allergies", "allergies"}}) {
            if (!(b.get(k[0]) instanceof JsonArray)) continue;
            boolean all = k[0].equals("allergies");
            JsonArray keep = new JsonArray();
            for (JsonElement e : found) {
                JsonObject r = e.getAsJsonObject();
                boolean ok = all;
                for (JsonElement c : b.getAsJsonArray(k[0])) {
                    String want = k[0].equals("meals") ? meals[(int) Math.max(0, Math.min(5, c.getAsLong()))] : c.getAsString();
                    boolean has = r.get(k[1]) instanceof JsonArray ? r.getAsJsonArray(k[1]).contains(new JsonPrimitive(want)) : str(r, k[1]).equalsIgnoreCase(want);
                    ok = all ? ok && has : ok || has;
                }
                if (ok) keep.add(e);
            }
            found = keep;
        }
        long budget = num(b, 0, "calorieBudget");
        if (budget > 0) {
            JsonArray keep = new JsonArray();
            for (JsonElement e : found) if (num(e.getAsJsonObject(), 0, "calories") <= budget * 100) keep.add(e);
            found = keep;
        }
        return page(found, num(b, 0, "index"));
    }

    /** A catalogue recipe in the detail screen's names, with a calories row and the other recipes of its type. */
    private JsonObject recipeDetail(JsonObject r) {
        if (r == null) return null;
        JsonObject o = new JsonObject();
        o.add("id", r.get("id"));
        for (String[] k : new String[][]{{"name", "recipesName"}, {"recipeType", "type"}, {"cuisine", "cuisine"}, {"calories", "calories"},
                {"serving", "serving"}, {"imageUrl", "recipesUrl"}, {"direction", "method"}}) o.add(k[0], r.get(k[1]));
        o.add("ingredients", r.get("ingredients"));
        JsonArray tags = new JsonArray();
        tags.add(str(r, "mode"));
        o.add("tags", tags);
        JsonArray nutrition = new JsonArray();
        JsonObject cal = new JsonObject();
        cal.addProperty("nutriName", "Calories");
        cal.add("nutriValue", r.get("calories"));
        nutrition.add(cal);
        o.add("nutrition", nutrition);
        JsonArray similar = filter(list("recipes"), "type", str(r, "type"));
        similar.remove(r);
        o.add("similarOption", similar);
        return o;
    }

    private JsonElement dietDays(JsonObject b) {
        JsonObject plan = find(list("dietPlans"), "id", str(b, "dietId", "id"));
        if (plan == null) {
            return new JsonArray();
        }
        long day = num(b, 0, "day");
        JsonArray days = plan.getAsJsonArray("dayDetails");
        return day > 0 ? filter(days, "day", String.valueOf(day)) : days;
    }

    /** Follow ("F") or unfollow ("U") a plan, answered with the plan as it now stands; or, with "day", mark that day done or not. */
    private JsonObject dietFollow(JsonObject b, String email, boolean update) {
        String id = str(b, "dietId", "planid", "id");
        String day = str(b, "day");
        store.dietFollow.computeIfAbsent(email, k -> new HashMap<>()).put(update ? id : id + "/" + day, str(b, "status"));
        JsonObject o = msg(true, "updated successfully!");
        o.add("data", find(dietPlans(email), "id", id));
        return o;
    }

    /**
     * Meal ideas for the calorie budget "range" (1, 2, 3: 1200, 1600, 2000 kcal a day): the recipes
     * of each meal (and the foods for snacks) within that meal's share of the day (a quarter for
     * breakfast and lunch, a tenth for a snack, 30% for dinner).
     */
    private JsonObject meals(JsonObject b) {
        long budget = 800 + 400 * num(b, 1, "range");
        JsonObject o = new JsonObject();
        String[] names = {"Breakfast", "Lunch", "Snack", "Dinner"};
        double[] share = {0.25, 0.25, 0.1, 0.3};
        for (int m = 0; m < names.length; m++) {
            JsonArray picks = new JsonArray();
            boolean snack = names[m].equals("Snack");
            for (JsonElement e : snack ? list("foods") : filter(list("recipes"), "mode", names[m])) {
                JsonObject r = e.getAsJsonObject();
                if (num(r, 0, "calories") > budget * share[m]) continue;
                JsonObject meal = new JsonObject();
                meal.addProperty(snack ? "foodId" : "recipeId", num(r, 0, "id"));
                meal.add("name", r.get(snack ? "name" : "recipesName"));
                meal.addProperty("image", snack ? "/media/food" + str(r, "id") + ".png" : str(r, "recipesUrl"));
                meal.addProperty("mesz", snack ? str(r, "quantity") + " " + str(r, "qtyUnity") : str(r, "cuisine"));
                meal.add("calorie", r.get("calories"));
                meal.add("carbs", r.get("carbs"));
                meal.add("protein", r.get("protein"));
                meal.addProperty("type", snack ? "food" : "recipe");
                meal.addProperty("purchaseStatus", true);
                picks.add(meal);
            }
            o.add(names[m].toLowerCase(Locale.ROOT), picks);
        }
        o.addProperty("calorieBudget", budget);
        return o;
    }

    /** The tips of one category ("id" as tipsCategories numbers them; empty: all), new and read. */
    private JsonObject tips(String email, String category) {
        JsonArray read = store.list(store.tipsRead, email);
        JsonObject o = new JsonObject();
        JsonArray fresh = new JsonArray();
        JsonArray old = new JsonArray();
        for (JsonElement e : list("tips")) {
            if (!category.isEmpty() && filter(filter(tipsCategories(), "id", category), "catName", str(e.getAsJsonObject(), "category")).size() == 0) continue;
            (read.contains(new JsonPrimitive(str(e.getAsJsonObject(), "id"))) ? old : fresh).add(e);
        }
        o.add("new", fresh);
        o.add("read", old);
        return o;
    }

    private JsonObject foodWorkout(String email) {
        JsonObject o = new JsonObject();
        o.add("food", list("foodSuggestions"));
        JsonArray plans = new JsonArray(), yoga = new JsonArray(), workoutTips = new JsonArray();
        for (Map.Entry<String, JsonElement> level : cat.getAsJsonObject("workoutPlans").entrySet()) plans.addAll(level.getValue().getAsJsonArray());
        for (JsonElement e : list("yoga")) { // the card's yoga entries: id, name, thumb
            JsonObject y = new JsonObject();
            y.addProperty("id", str(e.getAsJsonObject(), "yogaid"));
            y.addProperty("name", str(e.getAsJsonObject(), "name"));
            y.addProperty("thumb", str(e.getAsJsonObject(), "image"));
            yoga.add(y);
        }
        for (JsonElement e : tipsCategories()) if (str(e.getAsJsonObject(), "type").equals("workout")) workoutTips.add(e);
        o.add("workout", plans);
        o.add("yoga", yoga);
        o.add("workoutTips", workoutTips);
        o.add("tips", tips(email, "").get("new"));
        o.add("recipes", list("recipes"));
        o.add("dietPlans", list("dietPlans"));
        // the food card's own names: tips categories, diet plans, recipes, restaurants
        o.add("foodTips", tipsCategories());
        o.add("diet", dietPlans(email));
        o.add("recipe", list("recipes"));
        o.add("restaurantEating", list("restaurants"));
        return o;
    }

    // ------------------------------------------------------------------ platform services

    private JsonElement platform(String path, JsonObject b, String base) {
        String email = str(b, "email", "userEmail").toLowerCase(Locale.ROOT);
        synchronized (store) {
            if (path.contains("/GetHostName") || path.endsWith("/gethost.php")) {
                JsonObject o = msg(true, "ok");
                o.addProperty("hostname", base + "/");
                o.addProperty("host", base + "/");
                return o;
            }
            if (path.contains("/DemoApps/demoApps")) {
                JsonObject o = cat.getAsJsonObject("appVersion").deepCopy();
                o.addProperty("status", true);
                return o;
            }
            if (path.contains("/me_users/")) {
                return MeUser.handle(store, cat.get("coinsSettings"), b, email);
            }
            if (path.contains("/me_engage/")) {
                return engage(b, email);
            }
            if (path.contains("/me_blogs/")) {
                return blogs(b);
            }
            if (path.contains("/me_auth/")) {
                // Authorisation of the coin platform: one meward id and token key per user.
                if (email.isEmpty()) {
                    return msg(false, "email required");
                }
                String[] a = store.auth.computeIfAbsent(email, k -> new String[]{
                        "MW" + store.ids.incrementAndGet(), java.util.UUID.randomUUID().toString().replace("-", "")});
                JsonObject o = msg(true, "ok");
                o.addProperty("TM_mewardid", a[0]);
                o.addProperty("TM_tokenkey", a[1]);
                o.addProperty("unifiedkey", base + "/");
                o.addProperty("megopushkey", "MP" + a[0]);
                JsonObject analytics = new JsonObject(); // the platform's analytics settings: on, kept by the platform (0), screens and sessions recorded
                analytics.addProperty("enable", true);
                analytics.addProperty("destinaltion", 0);
                analytics.addProperty("pagesenable", true);
                analytics.addProperty("sessionrecoeding", true);
                o.add("analytics", analytics);
                return o;
            }
            if (path.contains("/me_coin/")) {
                return Rewards.coins(store, list("events"), list("challenges"), b, email);
            }
            if (path.endsWith("/analytics")) {
                // Usage analytics: each upload is kept under the user's meward id; a body without event rows reads them back.
                JsonArray kept = store.list(store.push, "analytics:" + str(b, "TM_mewardid"));
                JsonObject o = msg(true, "ok");
                if (!b.has("menu")) {
                    o.add("data", kept);
                    return o;
                }
                kept.add(b);
                o.addProperty("count", kept.size());
                return o;
            }
            if (path.endsWith("/MasterService/service/mecom") || path.endsWith("/MasterService/service/mewallet")) {
                return shop(b);
            }
            if (path.contains("/me_push/") || path.contains("/MasterService/")) {
                String key = path.substring(path.lastIndexOf('/') + 1);
                if (str(b, "action").equals("setdeviceid")) { // the push ids a user's phones registered; a body without one reads them back
                    JsonArray ids = store.list(store.push, "device:" + email);
                    if (b.has("deviceid") && !ids.contains(b.get("deviceid"))) ids.add(b.get("deviceid"));
                    JsonObject o = msg(true, "ok");
                    o.add("data", ids);
                    return o;
                }
                // a device asking for a push by its id gets the push kept under that id for this service
                if (b.has("notification_id") && !b.has("header")) {
                    for (JsonElement e : store.list(store.push, key)) {
                        if (str(e.getAsJsonObject(), "notification_id").equals(str(b, "notification_id"))) return e;
                    }
                }
                store.list(store.push, key).add(b);
                JsonObject o = msg(true, "ok");
                o.addProperty("service", key);
                o.addProperty("count", store.push.get(key).size());
                o.add("data", new JsonArray());
                return o;
            }
            return null;
        }
    }

    /**
     * The shop (MasterService mecom) and its wallet (mewallet), one URL each, "action" picks the
     * answer: products of a category (or the one product of that id) and a product's pictures, the
     * latest products, coupon deals, the store's payment gateways; a cart sent to be priced
     * (updatecart) is priced from the catalogue and kept for the user; a Paytm order gets its
     * checksum and is kept with the coupon and, once told, how its payment ended.
     */
    private JsonObject shop(JsonObject b) {
        String action = str(b, "action");
        JsonObject o = new JsonObject();
        switch (action) {
            case "getNextLevelDetail": {
                String id = str(b, "cubeid");
                if (str(b, "type").equals("item")) {
                    JsonObject item = find(list("shop"), "product_cubeid", id);
                    if (item == null) return msg(false, "No item " + id);
                    o.add("media", item.get("media"));
                    o.add("is_available", item.get("is_available"));
                    return o;
                }
                JsonArray items = filter(list("shop"), "catId", id);
                o.add("mecomItems", items.size() > 0 ? items : filter(list("shop"), "product_cubeid", id));
                return o;
            }
            case "getLatestProducts": {
                JsonArray all = list("shop"), latest = new JsonArray();
                for (int i = Math.max(0, all.size() - (int) num(b, 10, "count")); i < all.size(); i++) latest.add(all.get(i));
                JsonObject l = new JsonObject();
                l.add("mecomItems", latest);
                o.add("latestproduct", l);
                return o;
            }
            case "getCouponList":
                o.add("data", list("deals"));
                return o;
            case "PaymentGateways":
                return cat.getAsJsonObject("gateways");
            case "updatecart": {
                JsonArray priced = new JsonArray();
                for (JsonElement e : b.getAsJsonArray("cartDetails")) {
                    JsonObject line = e.getAsJsonObject().deepCopy();
                    JsonObject item = find(list("shop"), "product_cubeid", str(line, "cubeId"));
                    if (item == null) continue;
                    line.add("title", item.get("tittle"));
                    line.add("price", item.get("currentinappprice"));
                    priced.add(line);
                }
                store.carts.put(str(b, "mewardid"), priced);
                o.add("cartDetails", priced);
                return o;
            }
            case "generateChecksum": {
                JsonObject order = b.deepCopy();
                order.addProperty("status", "pending");
                store.orders.put(str(b, "ORDER_ID"), order);
                o.addProperty("ORDER_ID", str(b, "ORDER_ID"));
                o.addProperty("CHECKSUMHASH", Integer.toHexString((str(b, "MID") + "|" + str(b, "ORDER_ID") + "|" + str(b, "TXN_AMOUNT")).hashCode()));
                return o;
            }
            case "updateGatewayResponse": {
                JsonObject order = store.orders.get(str(b, "orderid"));
                if (order == null) return msg(false, "No order " + str(b, "orderid"));
                order.addProperty("status", str(b, "status"));
                return msg(true, "updated");
            }
            default:
                return msg(false, "Unknown action " + action);
        }
    }

    /**
     * Blog platform (me_blogs, one URL, "action" picks the answer), read from the catalogue blogs:
     * tabs, categories (= blog categories), tags (the same names), profiles (the authors), blogs
     * (filtered by category_id / tag_id / profile_id / blog_id, 12 a page), the home page config
     * (one "Latest" section) and an author's details.
     */
    private JsonObject blogs(JsonObject b) {
        String action = str(b, "action");
        if (action.equals("addBlog")) {
            // A blog written in the app joins the catalogue blogs for everyone.
            if (str(b, "title").isEmpty()) {
                return msg(false, "title required");
            }
            JsonObject nb = new JsonObject();
            nb.addProperty("id", String.valueOf(store.ids.incrementAndGet()));
            nb.addProperty("title", str(b, "title"));
            nb.addProperty("subtitle", str(b, "subtitle"));
            nb.addProperty("description", str(b, "description"));
            nb.addProperty("category", str(b, "category_id").isEmpty() || str(b, "category_id").equals("NA") ? "Community" : str(b, "category_id"));
            nb.addProperty("author", store.name(str(b, "email").toLowerCase(Locale.ROOT)));
            nb.addProperty("created", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new java.util.Date()));
            store.blogs.add(nb);
            JsonObject o = msg(true, "Blog added");
            o.addProperty("blogId", str(nb, "id"));
            return o;
        }
        JsonArray all = new JsonArray();
        Map<String, Integer> cats = new LinkedHashMap<>();
        Map<String, String> authors = new LinkedHashMap<>();
        JsonArray source = list("blogs").deepCopy();
        source.addAll(store.blogs);
        for (JsonElement e : source) {
            JsonObject c = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            String category = str(c, "category");
            String author = str(c, "author").isEmpty() ? "Editorial team" : str(c, "author");
            String authorId = "A" + Integer.toHexString(author.hashCode() & 0xffff);
            o.addProperty("blog_id", str(c, "id"));
            o.addProperty("title", str(c, "title"));
            o.addProperty("subtitle", str(c, "subtitle").isEmpty() ? category : str(c, "subtitle"));
            o.addProperty("description", str(c, "description"));
            o.addProperty("image", str(c, "image").isEmpty() ? "NA" : str(c, "image"));
            o.addProperty("thumbnail", str(c, "image").isEmpty() ? "NA" : str(c, "image"));
            o.addProperty("category_id", category);
            o.addProperty("tag", category);
            o.addProperty("tag_id", category);
            o.addProperty("author_id", authorId);
            o.addProperty("profile_cube_id", authorId);
            o.addProperty("author_name", author);
            o.addProperty("profilepic", "NA");
            o.addProperty("created", str(c, "created").isEmpty() ? "2026-01-01 00:00:00" : str(c, "created"));
            o.addProperty("total_likes", "0");
            o.addProperty("total_comments", "0");
            all.add(o);
            cats.merge(category, 1, Integer::sum);
            authors.put(authorId, author);
        }
        JsonObject out = msg(true, "ok");
        JsonArray data = new JsonArray();
        switch (action) {
            case "getTabs": {
                // The blog home shows the profile and category tabs, the author page first.
                JsonObject a = new JsonObject();
                a.addProperty("tab_id", "2");
                a.addProperty("tab_title", "Author");
                a.addProperty("tab_type", "profile");
                data.add(a);
                JsonObject t = new JsonObject();
                t.addProperty("tab_id", "1");
                t.addProperty("tab_title", "Articles");
                t.addProperty("tab_type", "category");
                data.add(t);
                break;
            }
            case "getCategories":
                if (str(b, "type").equals("profile")) { // the author groups of a profile tab: one, of all authors
                    JsonObject o = new JsonObject();
                    o.addProperty("category_id", "authors");
                    o.addProperty("title", "Authors");
                    o.addProperty("total", String.valueOf(authors.size()));
                    data.add(o);
                    break;
                }
                for (Map.Entry<String, Integer> e : cats.entrySet()) {
                    JsonObject o = new JsonObject();
                    o.addProperty("category_id", e.getKey());
                    o.addProperty("title", e.getKey());
                    o.addProperty("total", String.valueOf(e.getValue()));
                    data.add(o);
                }
                break;
            case "getTags":
                for (String c : cats.keySet()) {
                    JsonObject o = new JsonObject();
                    o.addProperty("tag", c);
                    o.addProperty("tag_id", c);
                    o.addProperty("blog_type", "blog");
                    data.add(o);
                }
                break;
            case "getProfiles":
                for (Map.Entry<String, String> e : authors.entrySet()) {
                    JsonObject o = new JsonObject();
                    o.addProperty("profile_cube_id", e.getKey());
                    o.addProperty("name", e.getValue().split(" ", 2)[0]); // the app shows name and last name
                    o.addProperty("lastname", e.getValue().contains(" ") ? e.getValue().split(" ", 2)[1] : "");
                    o.addProperty("image", "NA");
                    int n = 0;
                    String last = "";
                    for (JsonElement x : all) {
                        boolean own = str(x.getAsJsonObject(), "author_id").equals(e.getKey());
                        n += own ? 1 : 0;
                        if (own && str(x.getAsJsonObject(), "created").compareTo(last) > 0) last = str(x.getAsJsonObject(), "created");
                    }
                    o.addProperty("total_blogs", String.valueOf(n));
                    o.addProperty("author_last_blog_date", last);
                    data.add(o);
                }
                break;
            case "getProfileDetails": {
                String id = str(b, "profile_id");
                JsonObject o = msg(authors.containsKey(id), authors.containsKey(id) ? "ok" : "No data found");
                o.addProperty("profile_id", id);
                o.addProperty("name", authors.getOrDefault(id, "NA").split(" ", 2)[0]);
                o.addProperty("lastname", authors.getOrDefault(id, "").contains(" ") ? authors.get(id).split(" ", 2)[1] : "");
                o.addProperty("image", "NA");
                int n = 0;
                for (JsonElement x : all) n += str(x.getAsJsonObject(), "author_id").equals(id) ? 1 : 0;
                o.addProperty("total_blogs", String.valueOf(n));
                JsonObject stats = new JsonObject();
                stats.addProperty("member_since", "2026-01-01 00:00:00");
                stats.addProperty("last_activity_time", "2026-01-01 00:00:00");
                stats.addProperty("thumbs_up", "0");
                o.add("vital_stats", stats);
                return o;
            }
            case "getHomeconfig": {
                JsonObject sec = new JsonObject();
                sec.addProperty("title", "Latest");
                sec.addProperty("Blog_type", "blog");
                sec.addProperty("view_type", "1");
                sec.add("config", all);
                data.add(sec);
                break;
            }
            case "getBlogDetails": // one blog in full, not wrapped in "data"
                for (JsonElement x : all) {
                    JsonObject o = x.getAsJsonObject().deepCopy();
                    if (str(o, "blog_id").equals(str(b, "blog_id"))) {
                        JsonArray images = new JsonArray();
                        if (!str(o, "image").equals("NA")) images.add(str(o, "image"));
                        o.add("image", images);
                        o.addProperty("tags", str(o, "tag"));
                        o.addProperty("author_image", "NA");
                        o.addProperty("no_Of_comments", str(o, "total_comments"));
                        o.addProperty("status", true);
                        return o;
                    }
                }
                return msg(false, "No data found");
            case "getBlogs": {
                int page = (int) Math.max(1, num(b, 1, "page"));
                JsonArray hits = new JsonArray();
                for (JsonElement x : all) {
                    JsonObject o = x.getAsJsonObject();
                    if (match(b, "category_id", o, "category_id") && match(b, "tag_id", o, "tag_id")
                            && match(b, "profile_id", o, "author_id") && match(b, "blog_id", o, "blog_id")) {
                        hits.add(o);
                    }
                }
                for (int i = (page - 1) * 12; i < Math.min(hits.size(), page * 12); i++) {
                    data.add(hits.get(i));
                }
                out.addProperty("total_blogs", String.valueOf(hits.size()));
                break;
            }
            default:
                return msg(false, "Unknown action " + action);
        }
        out.add("data", data);
        return out;
    }

    /**
     * Engage platform (me_engage, "action"): comments and replies on a post (by cube/box id and
     * post id), like/dislike on them, favourites and expression counts.
     */
    private JsonObject engage(JsonObject b, String email) {
        String action = str(b, "action");
        String postId = str(b, "postid", "postId");
        String cubeId = str(b, "cubeid", "boxid", "boxId");
        JsonObject out = msg(true, "ok");
        switch (action) {
            case "addComment":
            case "addReply": {
                boolean reply = action.equals("addReply");
                String commentId = str(b, "commentid");
                JsonObject c = new JsonObject();
                c.addProperty(reply ? "replyid" : "commentid", String.valueOf(store.ids.incrementAndGet()));
                if (reply) {
                    c.addProperty("commentid", commentId);
                }
                c.addProperty("cubeid", cubeId);
                c.addProperty("postid", postId);
                c.addProperty("email", email);
                c.addProperty("name", store.name(email));
                c.addProperty(reply ? "reply" : "comment", str(b, "comment", "reply"));
                c.addProperty("time", System.currentTimeMillis());
                c.addProperty("likes", 0);
                c.addProperty("dislikes", 0);
                store.list(store.engage, reply ? "r:" + commentId : "c:" + cubeId + ":" + postId).add(c);
                out.add("data", c);
                return out;
            }
            case "fetchComment":
                out.add("data", store.list(store.engage, "c:" + cubeId + ":" + postId));
                return out;
            case "fetchReply":
                out.add("data", store.list(store.engage, "r:" + str(b, "commentid")));
                return out;
            case "likeComment":
            case "likeReply": {
                String id = action.equals("likeReply") ? str(b, "replyid") : str(b, "commentid");
                boolean like = !str(b, "status").toLowerCase(Locale.ROOT).startsWith("dis");
                for (JsonArray arr : store.engage.values()) {
                    for (JsonElement e : arr) {
                        JsonObject c = e.getAsJsonObject();
                        if (str(c, action.equals("likeReply") ? "replyid" : "commentid").equals(id)
                                && (action.equals("likeReply") || !c.has("replyid"))) {
                            String k = like ? "likes" : "dislikes";
                            c.addProperty(k, num(c, 0, k) + 1);
                            out.addProperty("likes", num(c, 0, "likes"));
                            out.addProperty("dislikes", num(c, 0, "dislikes"));
                        }
                    }
                }
                return out;
            }
            case "addFavourite":
            case "removeFavourite": {
                JsonArray fav = store.list(store.engage, "f:" + email);
                JsonPrimitive key = new JsonPrimitive(cubeId + ":" + postId);
                if (action.equals("addFavourite")) {
                    if (!fav.contains(key)) {
                        fav.add(key);
                    }
                } else {
                    fav.remove(key);
                }
                return out;
            }
            case "postExpression": {
                JsonArray ex = store.list(store.engage, "e:" + cubeId + ":" + postId);
                JsonObject e = new JsonObject();
                e.addProperty("email", email);
                e.addProperty("expressionId", str(b, "expressionid", "expressionId"));
                ex.add(e);
                return out;
            }
            case "getPostData": {
                JsonArray posts = b.has("postlist") && b.get("postlist").isJsonArray() ? b.getAsJsonArray("postlist") : new JsonArray();
                if (!postId.isEmpty()) {
                    posts.add(postId);
                }
                Map<String, Integer> counts = new LinkedHashMap<>();
                int comments = 0;
                for (JsonElement p : posts) {
                    String pid = p.getAsString();
                    comments += store.list(store.engage, "c:" + cubeId + ":" + pid).size();
                    for (JsonElement e : store.list(store.engage, "e:" + cubeId + ":" + pid)) {
                        counts.merge(str(e.getAsJsonObject(), "expressionId"), 1, Integer::sum);
                    }
                }
                JsonArray expression = new JsonArray();
                for (Map.Entry<String, Integer> e : counts.entrySet()) {
                    JsonObject o = new JsonObject();
                    o.addProperty("expressionId", e.getKey());
                    o.addProperty("count", e.getValue());
                    expression.add(o);
                }
                out.add("expression", expression);
                out.addProperty("comments", comments);
                return out;
            }
            default:
                return msg(false, "Unknown action " + action);
        }
    }

    private static boolean match(JsonObject b, String key, JsonObject o, String field) {
        String want = str(b, key);
        return want.isEmpty() || want.equalsIgnoreCase("NA") || want.equalsIgnoreCase(str(o, field));
    }

    // ------------------------------------------------------------------ store

    static final class Store {
        final AtomicLong ids = new AtomicLong(1000);
        final Map<String, JsonObject> users = new LinkedHashMap<>();
        final Map<String, JsonObject> bands = new HashMap<>();
        final Map<String, Map<String, JsonArray>> sync = new HashMap<>();
        final Map<String, JsonArray> autoSteps = new HashMap<>();
        final Map<String, JsonArray> pedo = new HashMap<>();
        final Map<String, JsonObject> reminders = new HashMap<>();
        final Map<String, JsonObject> period = new HashMap<>();
        final Map<String, JsonObject> pushConfig = new HashMap<>();
        final Map<String, JsonArray> exerciseLog = new HashMap<>();
        final Map<String, JsonArray> tipsRead = new HashMap<>();
        final Map<String, Map<String, String>> dietFollow = new HashMap<>();
        final List<JsonObject> posts = new ArrayList<>();
        final Map<String, JsonArray> comments = new HashMap<>();
        final Map<String, Map<String, String>> likes = new HashMap<>();
        final Map<String, JsonArray> following = new HashMap<>();
        final Map<String, Map<String, JsonObject>> joined = new HashMap<>();
        final Map<String, JsonObject> premium = new HashMap<>();
        final Map<String, JsonArray> purchases = new HashMap<>();
        final Map<String, Long> coins = new HashMap<>();
        final Map<String, JsonArray> coinHistory = new HashMap<>();
        final Map<String, JsonArray> push = new HashMap<>();
        final Map<String, String> codes = new HashMap<>();
        final Map<String, String[]> auth = new HashMap<>();
        final Map<String, JsonObject> meUsers = new HashMap<>();
        final Map<String, String> meSessions = new HashMap<>();
        final Map<String, JsonArray> engage = new HashMap<>();
        final JsonArray blogs = new JsonArray();
        final Map<String, JsonArray> carts = new HashMap<>();
        final Map<String, JsonObject> orders = new HashMap<>();

        JsonArray list(Map<String, JsonArray> m, String key) {
            return m.computeIfAbsent(key, k -> new JsonArray());
        }

        String name(String email) {
            JsonObject u = users.get(email);
            String n = u == null ? "" : str(u, "name", "userName", "firstname");
            return n.isEmpty() ? email : n;
        }

        void addCoins(String email, long n, String why) {
            coins.merge(email, n, Long::sum);
            JsonObject h = new JsonObject();
            h.addProperty("coins", n);
            h.addProperty("reason", why);
            h.addProperty("time", System.currentTimeMillis());
            list(coinHistory, email).add(h);
        }
    }

    // ------------------------------------------------------------------ feature handlers

    static final class Account {
        static JsonObject register(Store s, JsonObject b, String email) {
            if (email.isEmpty()) {
                return msg(false, "email required");
            }
            JsonObject u = s.users.computeIfAbsent(email, k -> new JsonObject());
            for (Map.Entry<String, JsonElement> e : b.entrySet()) {
                u.add(e.getKey(), e.getValue());
            }
            u.addProperty("email", email);
            myCode(s, email);
            JsonObject o = msg(true, "added successfully!");
            o.add("user", u);
            return o;
        }

        static JsonObject login(Store s, JsonObject b, String email) {
            JsonObject u = s.users.get(email);
            if (u == null) {
                return msg(false, "No data found");
            }
            String given = str(b, "password");
            if (!given.equals(str(u, "password"))) {
                return msg(false, "Invalid password");
            }
            JsonObject o = msg(true, "Login successful");
            JsonObject copy = u.deepCopy();
            copy.remove("password");
            o.add("user", copy);
            return o;
        }

        static JsonObject updateProfile(Store s, JsonObject b, String email) {
            JsonObject u = s.users.get(email);
            if (u == null) {
                return msg(false, "No data found");
            }
            for (Map.Entry<String, JsonElement> e : b.entrySet()) {
                if (!e.getKey().equals("password")) {
                    u.add(e.getKey(), e.getValue());
                }
            }
            return msg(true, "updated successfully!");
        }

        static JsonObject myCode(Store s, String email) {
            String code = s.codes.computeIfAbsent(email, k -> "FIT" + s.ids.incrementAndGet());
            JsonObject o = msg(true, "ok");
            o.addProperty("myCode", code);
            return o;
        }

        static JsonObject band(Store s, JsonObject b, String email) {
            JsonObject band = b.deepCopy();
            band.addProperty("connectedAt", System.currentTimeMillis());
            s.bands.put(email, band);
            return msg(true, "added successfully!");
        }
    }

    static final class Sync {
        /** Body {"sync":[{localId, moduleName, value:"{...}"}]}; answers [[localId, serverId], ...]. */
        static JsonArray push(Store s, JsonObject b, String email) {
            JsonArray done = new JsonArray();
            JsonElement rows = b.get("sync");
            if (rows == null || !rows.isJsonArray()) {
                return done;
            }
            for (JsonElement e : rows.getAsJsonArray()) {
                JsonObject row = e.getAsJsonObject();
                String module = str(row, "moduleName");
                JsonArray keptRows = s.sync.computeIfAbsent(email, k -> new HashMap<>()).computeIfAbsent(module, k -> new JsonArray());
                JsonElement sent = row.get("value") == null || !row.get("value").isJsonPrimitive() ? row.get("value") : JsonParser.parseString(row.get("value").getAsString());
                // a record sent again with the server id it was given replaces the one kept under that id
                JsonObject kept = sent != null && sent.isJsonObject() && num(sent.getAsJsonObject(), 0, "serverId") != 0
                        ? find(keptRows, "serverId", str(sent.getAsJsonObject(), "serverId")) : null;
                if (kept == null) {
                    kept = new JsonObject();
                    kept.addProperty("serverId", s.ids.incrementAndGet());
                    keptRows.add(kept);
                }
                long serverId = kept.get("serverId").getAsLong();
                kept.addProperty("time", System.currentTimeMillis());
                kept.add("value", row.get("value") == null ? JsonNull.INSTANCE : row.get("value"));
                if (module.equals("23") && kept.get("value").isJsonPrimitive()) { // phone steps: the day's count, kept as its auto steps
                    JsonElement day = JsonParser.parseString(kept.get("value").getAsString());
                    if (day.isJsonObject()) Activity.insertSteps(s, day.getAsJsonObject(), email);
                }
                JsonArray pair = new JsonArray();
                pair.add(num(row, 0, "localId"));
                pair.add(serverId);
                done.add(pair);
            }
            return done;
        }

        /**
         * Answers {"value":[record...], "deleteId":[], "syncedTime":t, "moduleCounter":n} for rows newer than syncedTime;
         * each record carries the serverId that the push reply gave it.
         */
        static JsonObject pull(Store s, JsonObject b, String email) {
            String module = str(b, "moduleName");
            long since = num(b, 0, "syncedTime");
            JsonArray value = new JsonArray();
            JsonArray rows = s.sync.getOrDefault(email, new HashMap<>()).getOrDefault(module, new JsonArray());
            for (JsonElement e : rows) {
                JsonObject r = e.getAsJsonObject();
                if (r.get("time").getAsLong() > since) {
                    JsonElement v = r.get("value");
                    v = v.isJsonPrimitive() ? JsonParser.parseString(v.getAsString()) : v.deepCopy();
                    if (v.isJsonObject()) v.getAsJsonObject().add("serverId", r.get("serverId"));
                    value.add(v);
                }
            }
            JsonObject o = new JsonObject();
            o.add("value", value);
            o.add("deleteId", new JsonArray());
            o.addProperty("syncedTime", System.currentTimeMillis());
            o.addProperty("moduleCounter", rows.size());
            return o;
        }

        static JsonObject counter(Store s, String email) {
            JsonObject o = msg(true, "ok");
            for (Map.Entry<String, JsonArray> e : s.sync.getOrDefault(email, new HashMap<>()).entrySet()) {
                o.addProperty(e.getKey(), e.getValue().size());
            }
            return o;
        }
    }

    static final class Activity {
        static JsonObject insertSteps(Store s, JsonObject b, String email) {
            JsonArray days = s.list(s.autoSteps, email);
            JsonElement data = b.get("data");
            JsonArray rows = data != null && data.isJsonArray() ? data.getAsJsonArray() : new JsonArray();
            if (rows.size() == 0) {
                rows.add(b);
            }
            for (JsonElement e : rows) {
                JsonObject r = e.getAsJsonObject();
                JsonObject day = new JsonObject();
                day.addProperty("date", str(r, "date", "stepsDate"));
                day.addProperty("steps", num(r, 0, "steps", "autoStepsNumber"));
                day.addProperty("calories", num(r, 0, "calories"));
                day.addProperty("distance", num(r, 0, "distance"));
                for (int i = days.size() - 1; i >= 0; i--) {
                    if (str(days.get(i).getAsJsonObject(), "date").equals(str(day, "date"))) {
                        days.remove(i);
                    }
                }
                days.add(day);
            }
            return msg(true, "added successfully!");
        }

        /** Days between start_date and end_date (same text form as sent), newest first; a missing day counts 0 steps. */
        static JsonArray getSteps(Store s, JsonObject b, String email) {
            String from = str(b, "start_date", "startDate");
            String to = str(b, "end_date", "endDate");
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list(s.autoSteps, email)) {
                String d = str(e.getAsJsonObject(), "date");
                if ((from.isEmpty() || d.compareTo(from) >= 0) && (to.isEmpty() || d.compareTo(to) <= 0)) {
                    out.add(e);
                }
            }
            if (out.size() == 0) {
                JsonObject zero = new JsonObject();
                zero.addProperty("date", to.isEmpty() ? from : to);
                zero.addProperty("steps", 0);
                out.add(zero);
            }
            JsonArray rev = new JsonArray();
            for (int i = out.size() - 1; i >= 0; i--) {
                rev.add(out.get(i));
            }
            return rev;
        }

        static JsonObject pedo(Store s, JsonObject b, String email, boolean stop) {
            JsonObject r = b.deepCopy();
            r.addProperty("serverId", s.ids.incrementAndGet());
            r.addProperty("stopped", stop);
            s.list(s.pedo, email).add(r);
            JsonObject o = msg(true, stop ? "stopped successfully!" : "added successfully!");
            o.addProperty("id", r.get("serverId").getAsLong());
            return o;
        }

        static JsonArray getPedo(Store s, String email) {
            return s.list(s.pedo, email);
        }

        static JsonObject period(Store s, String email) {
            JsonObject p = s.period.get(email);
            if (p == null) {
                return msg(false, "No data found");
            }
            JsonObject o = msg(true, "ok");
            JsonArray data = new JsonArray();
            data.add(p);
            o.add("data", data);
            return o;
        }
    }

    static final class Social {
        static JsonObject post(Store s, JsonObject b, String email) {
            String editId = str(b, "feedId");
            JsonObject p = editId.isEmpty() ? null : byId(s, editId);
            if (p == null) {
                p = new JsonObject();
                p.addProperty("id", String.valueOf(s.ids.incrementAndGet()));
                p.addProperty("time", System.currentTimeMillis());
                p.addProperty("likeCount", 0);
                p.addProperty("commentCount", 0);
                s.posts.add(0, p);
            }
            p.addProperty("email", email);
            p.addProperty("userName", s.name(email));
            p.addProperty("userImg", str(s.users.getOrDefault(email, new JsonObject()), "image", "profileImage").isEmpty() ? "NA" : str(s.users.get(email), "image", "profileImage"));
            if (!str(b, "heading", "title").isEmpty()) { // a post without a title has none
                p.addProperty("heading", str(b, "heading", "title"));
            }
            p.addProperty("shortdesc", str(b, "desc", "shortdesc"));
            p.addProperty("description", str(b, "desc", "shortdesc")); // the edit screen reads the whole text here
            p.addProperty("image", str(b, "image").isEmpty() ? "NA" : str(b, "image"));
            p.addProperty("video", str(b, "video").isEmpty() ? "NA" : str(b, "video"));
            p.addProperty("type", str(b, "type").isEmpty() ? "story" : str(b, "type"));
            p.addProperty("checkIn", str(b, "checkIn"));
            p.addProperty("appName", str(b, "appName"));
            return p;
        }

        static JsonObject byId(Store s, String id) {
            for (JsonObject p : s.posts) {
                if (str(p, "id").equals(id)) {
                    return p;
                }
            }
            return null;
        }

        static JsonObject view(Store s, JsonObject p, String viewer) {
            JsonObject v = p.deepCopy();
            Map<String, String> l = s.likes.getOrDefault(str(p, "id"), new HashMap<>());
            v.addProperty("likeCount", l.size());
            v.addProperty("likeStatus", l.containsKey(viewer) ? "1" : "0");
            v.addProperty("commentCount", s.list(s.comments, str(p, "id")).size());
            return v;
        }

        /** {"data":[posts]} paged by index; "No data found" when nothing is there. */
        static JsonElement feed(Store s, JsonObject b, String email, boolean followingOnly) {
            JsonArray all = new JsonArray();
            JsonArray follows = s.list(s.following, email);
            String type = str(b, "type");
            for (JsonObject p : s.posts) {
                boolean mine = str(p, "email").equals(email);
                if (followingOnly && !follows.contains(new JsonPrimitive(str(p, "email"))) && !mine) {
                    continue;
                }
                if (!type.isEmpty() && !type.equalsIgnoreCase("all") && type.equalsIgnoreCase("my") && !mine) {
                    continue;
                }
                all.add(view(s, p, email));
            }
            // "index" is the number of posts the asker holds already (0 or -1 from the top)
            JsonArray page = new JsonArray();
            for (int i = (int) Math.max(0, num(b, 0, "index")); i < all.size() && page.size() < 10; i++) {
                page.add(all.get(i));
            }
            if (page.size() == 0) {
                return msg(false, "No data found");
            }
            JsonObject o = msg(true, "ok");
            o.addProperty("time", System.currentTimeMillis());
            o.addProperty("data", page.toString());
            return o;
        }

        static JsonArray posts(Store s, JsonObject b, String email) {
            String id = str(b, "postId", "id", "feedId");
            String owner = str(b, "followerEmail", "profileEmail").toLowerCase(Locale.ROOT);
            JsonArray out = new JsonArray();
            for (JsonObject p : s.posts) {
                if ((!id.isEmpty() && str(p, "id").equals(id)) || (id.isEmpty() && (owner.isEmpty() ? email : owner).equals(str(p, "email")))) {
                    out.add(view(s, p, email));
                }
            }
            return out;
        }

        static JsonObject delete(Store s, JsonObject b, String email) {
            JsonObject p = byId(s, str(b, "id", "postId", "feedId"));
            if (p == null || !str(p, "email").equals(email)) {
                return msg(false, "No data found");
            }
            s.posts.remove(p);
            return msg(true, "deleted successfuly");
        }

        static JsonObject like(Store s, JsonObject b, String email) {
            String id = str(b, "id", "feedId");
            String choice = str(b, "choice");
            Map<String, String> l = s.likes.computeIfAbsent(id, k -> new LinkedHashMap<>());
            if (choice.equalsIgnoreCase("DisLike") || choice.equalsIgnoreCase("D") || choice.equals("0")) {
                l.remove(email);
            } else {
                l.put(email, choice.isEmpty() ? "Like" : choice);
            }
            JsonObject o = msg(true, "ok");
            o.addProperty("likeCount", l.size());
            return o;
        }

        static JsonObject likeMany(Store s, JsonObject b, String email) {
            JsonElement ids = b.get("ids");
            if (ids != null && ids.isJsonArray()) {
                for (JsonElement e : ids.getAsJsonArray()) {
                    JsonObject one = new JsonObject();
                    one.addProperty("id", e.getAsString());
                    one.addProperty("choice", str(b, "choice"));
                    like(s, one, email);
                }
            }
            return msg(true, "ok");
        }

        static JsonArray likes(Store s, JsonObject b) {
            JsonArray out = new JsonArray();
            for (Map.Entry<String, String> e : s.likes.getOrDefault(str(b, "id", "feedId"), new HashMap<>()).entrySet()) {
                JsonObject u = new JsonObject();
                u.addProperty("userEmail", e.getKey());
                u.addProperty("userName", s.name(e.getKey()));
                u.addProperty("userImage", "NA");
                u.addProperty("likeStatus", e.getValue());
                out.add(u);
            }
            return out;
        }

        /** Comments carry CommentsEntityNew's names (commentId, commenterEmail, ...), replies ReplyEntity's. */
        static JsonObject comment(Store s, JsonObject b, String email, boolean reply) {
            String key = reply ? "c" + str(b, "commentId") : str(b, "feedId", "id");
            String idKey = reply ? "replyId" : "commentId";
            JsonArray list = s.list(s.comments, key);
            String editId = str(b, "editId");
            JsonObject c = null;
            for (JsonElement e : list) {
                if (!editId.isEmpty() && str(e.getAsJsonObject(), idKey).equals(editId)) {
                    c = e.getAsJsonObject();
                }
            }
            if (c == null) {
                c = new JsonObject();
                c.addProperty(idKey, s.ids.incrementAndGet());
                c.addProperty(reply ? "replyDate" : "commentDate", System.currentTimeMillis());
                list.add(c);
            }
            c.addProperty(reply ? "replierEmail" : "commenterEmail", email);
            c.addProperty(reply ? "replierName" : "commenterName", s.name(email));
            c.addProperty(reply ? "replyMesz" : "commentMesz", str(b, reply ? "reply" : "comment", "comment", "reply"));
            JsonObject o = msg(true, "ok");
            o.addProperty("data", c.toString());
            return o;
        }

        /** Each with its likes as the viewer sees them (likeStatus 1 = liked) and, for comments, the reply count. */
        static JsonArray comments(Store s, JsonObject b, String email) {
            String commentId = str(b, "commentId");
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list(s.comments, commentId.isEmpty() ? str(b, "feedId", "id") : "c" + commentId)) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                String id = str(c, "commentId", "replyId");
                Map<String, String> l = s.likes.getOrDefault(id, new HashMap<>());
                c.addProperty("totalLikes", l.size());
                c.addProperty("likeStatus", l.containsKey(email) ? 1 : 0);
                c.addProperty("totalReply", s.list(s.comments, "c" + id).size());
                out.add(c);
            }
            return out;
        }

        static JsonObject follow(Store s, JsonObject b, String email) {
            String other = str(b, "followerEmail", "profileEmail").toLowerCase(Locale.ROOT);
            JsonArray mine = s.list(s.following, email);
            JsonPrimitive p = new JsonPrimitive(other);
            String status = str(b, "status");
            boolean follow = status.equalsIgnoreCase("Follow") || status.equals("1") || status.equalsIgnoreCase("true");
            if (other.equals(email)) {
                return msg(false, "One cannot follow oneself");
            }
            if (follow && !mine.contains(p)) {
                mine.add(p);
            } else if (!follow) {
                mine.remove(p);
            }
            return msg(true, follow ? "Followed Successfully" : "UnFollowed Successfully");
        }

        static JsonArray followList(Store s, String email, boolean following) {
            JsonArray out = new JsonArray();
            if (following) {
                for (JsonElement e : s.list(s.following, email)) {
                    out.add(person(s, e.getAsString()));
                }
            } else {
                for (Map.Entry<String, JsonArray> e : s.following.entrySet()) {
                    if (e.getValue().contains(new JsonPrimitive(email))) {
                        out.add(person(s, e.getKey()));
                    }
                }
            }
            return out;
        }

        static JsonObject person(Store s, String email) {
            JsonObject o = new JsonObject();
            o.addProperty("email", email);
            o.addProperty("userName", s.name(email));
            return o;
        }

        static JsonObject profile(Store s, JsonObject b, String email) {
            String who = str(b, "followerEmail", "profileEmail").toLowerCase(Locale.ROOT);
            if (who.isEmpty()) {
                who = email;
            }
            JsonObject o = person(s, who);
            JsonArray mine = new JsonArray();
            int skip = (int) num(b, 0, "index");
            for (JsonObject p : s.posts) {
                if (str(p, "email").equals(who) && skip-- <= 0 && mine.size() < 10) {
                    mine.add(view(s, p, email));
                }
            }
            // The profile screen reads the user's posts as "posts" (a page of 10 from "index",
            // the number it holds already) and adds up totalPosts over the pages; it reads
            // totalFollower and totalFollowing; followerStatus 2 = followed by the asker, 1 = not, 0 = the asker's own.
            boolean following = s.list(s.following, email).contains(new JsonPrimitive(who));
            o.add("posts", mine);
            o.addProperty("totalPosts", mine.size());
            o.addProperty("following", s.list(s.following, who).size());
            o.addProperty("followers", followList(s, who, false).size());
            o.addProperty("totalFollowing", s.list(s.following, who).size());
            o.addProperty("totalFollower", followList(s, who, false).size());
            o.addProperty("isFollowing", following);
            o.addProperty("followerStatus", who.equals(email) ? 0 : following ? 2 : 1);
            return o;
        }
    }

    static final class Challenges {
        static JsonObject entry(Store s, JsonObject c, String email) {
            JsonObject v = c.deepCopy();
            JsonObject j = s.joined.getOrDefault(email, new HashMap<>()).get(str(c, "challengeId"));
            v.addProperty("isJoinStatus", j != null);
            v.addProperty("challengeStatus", j == null ? "Join" : str(j, "status"));
            int players = 0;
            for (Map<String, JsonObject> m : s.joined.values()) {
                players += m.containsKey(str(c, "challengeId")) ? 1 : 0;
            }
            v.addProperty("playerNumber", players);
            if (j != null) {
                v.addProperty("startDate", str(j, "startDate"));
                v.addProperty("endDate", str(j, "endDate"));
                v.addProperty("progress", num(j, 0, "progress"));
            }
            return v;
        }

        static JsonObject list(Store s, JsonArray offered, JsonObject b, String email) {
            boolean own = str(b, "type").equalsIgnoreCase("own");
            JsonArray out = new JsonArray();
            for (JsonElement e : offered) {
                JsonObject v = entry(s, e.getAsJsonObject(), email);
                if (!own || v.get("isJoinStatus").getAsBoolean()) {
                    out.add(v);
                }
            }
            if (own && out.size() == 0) {
                return msg(false, "No active data found");
            }
            JsonObject o = msg(true, "ok");
            o.add("challenges", out);
            return o;
        }

        static JsonObject detail(Store s, JsonArray offered, JsonObject b, String email) {
            JsonObject c = find(offered, "challengeId", str(b, "challengeId"));
            return c == null ? msg(false, "No data found") : entry(s, c, email);
        }

        static JsonObject join(Store s, JsonArray offered, JsonObject b, String email) {
            JsonObject c = find(offered, "challengeId", str(b, "challengeId"));
            if (c == null) {
                return msg(false, "No data found");
            }
            Map<String, JsonObject> mine = s.joined.computeIfAbsent(email, k -> new HashMap<>());
            if (!mine.containsKey(str(c, "challengeId"))) {
                // Dates in seconds from the start of the joining day, as the detail screen and the
                // stored auto steps read them; a 7-day challenge ends on day 7.
                JsonObject j = new JsonObject();
                long now = num(b, java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond(), "startDate"); // a test may date a join back
                j.addProperty("status", "Active");
                j.addProperty("startDate", String.valueOf(now));
                j.addProperty("endDate", String.valueOf(now + (num(c, 7, "days") - 1) * 86_400L));
                j.addProperty("progress", 0);
                mine.put(str(c, "challengeId"), j);
            }
            JsonObject o = entry(s, c, email);
            o.addProperty("status", true);
            o.addProperty("msg", "Challenge joined successfully");
            return o;
        }

        /** Records progress; reaching the target marks the challenge Won and pays its credits once. */
        static JsonObject update(Store s, JsonArray offered, JsonObject b, String email) {
            String id = str(b, "challengeId");
            JsonObject j = s.joined.getOrDefault(email, new HashMap<>()).get(id);
            if (j == null) {
                return msg(false, "Challenge not joined");
            }
            long progress = num(b, num(j, 0, "progress"), "progress", "steps", "value");
            j.addProperty("progress", progress);
            String status = str(b, "status");
            if (!status.isEmpty() && !"Won".equalsIgnoreCase(str(j, "status"))) {
                j.addProperty("status", status);
                if (status.equalsIgnoreCase("Won")) {
                    JsonObject c = find(offered, "challengeId", id);
                    s.addCoins(email, c == null ? 0 : num(c, 0, "credits"), "challenge " + id + " won");
                }
            }
            JsonObject o = msg(true, status.equalsIgnoreCase("Won") ? "You Won" : status.equalsIgnoreCase("Disqualified") ? "You Are Disqualified" : "updated successfully!");
            o.addProperty("challengeStatus", str(j, "status"));
            return o;
        }

        static JsonArray leaderboard(Store s, JsonObject b) {
            String id = str(b, "challengeId");
            List<JsonObject> rows = new ArrayList<>();
            for (Map.Entry<String, Map<String, JsonObject>> e : s.joined.entrySet()) {
                JsonObject j = e.getValue().get(id);
                if (j != null) {
                    JsonObject r = Social.person(s, e.getKey());
                    r.addProperty("progress", num(j, 0, "progress"));
                    r.addProperty("challengeStatus", str(j, "status"));
                    rows.add(r);
                }
            }
            rows.sort((x, y) -> Boolean.compare(!"Won".equals(str(x, "challengeStatus")), !"Won".equals(str(y, "challengeStatus")))); // winners first
            JsonArray out = new JsonArray();
            int rank = 1;
            for (JsonObject r : rows) {
                r.addProperty("rank", rank++);
                out.add(r);
            }
            return out;
        }
    }

    static final class Rewards {
        static final String[] FEATURES = {"workout", "yoga", "tips", "recipe", "diet", "weightLatest"};

        /** total = items bought through recorded purchases, unlocked = items opened; no purchase means 0/0. */
        static JsonObject premium(Store s, String email) {
            return s.premium.computeIfAbsent(email, k -> {
                JsonObject o = new JsonObject();
                for (String f : FEATURES) {
                    JsonObject c = new JsonObject();
                    c.addProperty("total", 0);
                    c.addProperty("unlocked", 0);
                    o.add(f, c);
                }
                o.addProperty("isPremium", false);
                return o;
            });
        }

        static JsonObject feature(Store s, String email, String type) {
            JsonObject p = premium(s, email);
            String key = type.isEmpty() ? "workout" : type;
            if (!p.has(key)) {
                JsonObject c = new JsonObject();
                c.addProperty("total", 0);
                c.addProperty("unlocked", 0);
                p.add(key, c);
            }
            return p.getAsJsonObject(key);
        }

        static JsonObject purchase(Store s, JsonObject b, String email) {
            JsonObject r = b.deepCopy();
            r.addProperty("time", System.currentTimeMillis());
            s.list(s.purchases, email).add(r);
            JsonObject c = feature(s, email, str(b, "type"));
            c.addProperty("total", num(c, 0, "total") + num(b, 1, "count", "quantity"));
            premium(s, email).addProperty("isPremium", true);
            return msg(true, "Purchase recorded");
        }

        static JsonObject unlock(Store s, JsonObject b, String email) {
            JsonObject c = feature(s, email, str(b, "type"));
            if (num(c, 0, "unlocked") >= num(c, 0, "total")) {
                return msg(false, "No purchase left");
            }
            c.addProperty("unlocked", num(c, 0, "unlocked") + 1);
            return msg(true, "updated successfully!");
        }

        static JsonObject redeem(Store s, JsonArray coupons, JsonObject b, String email) {
            String code = str(b, "code").trim();
            JsonArray used = s.list(s.push, "redeemed:" + email);
            if (used.contains(new JsonPrimitive(code.toUpperCase(Locale.ROOT)))) {
                JsonObject o = msg(false, "Code already used");
                o.addProperty("moduleName", "NA");
                return o;
            }
            JsonObject c = find(coupons, "code", code);
            String referrer = null;
            for (Map.Entry<String, String> e : s.codes.entrySet()) {
                if (e.getValue().equalsIgnoreCase(code) && !e.getKey().equals(email)) {
                    referrer = e.getKey();
                }
            }
            JsonObject o;
            if (c != null) {
                o = msg(true, str(c, "msg"));
                o.addProperty("moduleName", str(c, "moduleName"));
                s.addCoins(email, num(c, 0, "coins"), "coupon " + code);
            } else if (referrer != null) {
                o = msg(true, "Referral code redeemed");
                o.addProperty("moduleName", "RedeemReferral");
                s.addCoins(email, 20, "referral");
                s.addCoins(referrer, 20, "referral of " + email);
            } else {
                o = msg(false, "Invalid code");
                o.addProperty("moduleName", "NA");
                return o;
            }
            used.add(code.toUpperCase(Locale.ROOT));
            return o;
        }

        static JsonObject couponCode(Store s, JsonArray coupons, JsonObject b, String email) {
            JsonObject c = find(coupons, "title", str(b, "title", "name"));
            if (c == null && coupons.size() > 0) {
                c = coupons.get(0).getAsJsonObject();
            }
            JsonObject o = msg(c != null, c == null ? "No data found" : "ok");
            o.addProperty("code", c == null ? "NA" : str(c, "code"));
            return o;
        }

        static JsonObject rewards(Store s, JsonArray rewards, String email) {
            JsonObject o = msg(true, "ok");
            o.addProperty("coins", s.coins.getOrDefault(email, 0L));
            o.add("rewards", rewards);
            o.add("history", s.list(s.coinHistory, email));
            return o;
        }

        /**
         * me_coin: "action" earn/redeem/balance/history; redeeming more than the balance is refused.
         * An event the app reports without coins earns what the platform's rule for it (catalogue
         * "events") gives, under the rule's title; a challenge's join event (its "eventid") costs its credits.
         */
        static JsonObject coins(Store s, JsonArray events, JsonArray challenges, JsonObject b, String email) {
            String action = str(b, "action", "type", "requestType").toLowerCase(Locale.ROOT);
            long n = num(b, 0, "coins", "amount", "points");
            JsonObject rule = n == 0 ? find(events, "id", str(b, "event")) : null;
            String reason = rule != null ? str(rule, "title") : str(b, "reason", "event");
            JsonObject joined = n == 0 ? find(challenges, "eventid", str(b, "event")) : null;
            if (joined != null) {
                action = "redeem";
                n = num(joined, 0, "credits");
                reason = "Joined " + str(joined, "challengeName");
            }
            if (action.contains("earn") || action.contains("add")) {
                s.addCoins(email, rule != null ? num(rule, 0, "coins") : n, reason);
            } else if (action.contains("redeem") || action.contains("spend")) {
                if (s.coins.getOrDefault(email, 0L) < n) {
                    JsonObject o = msg(false, "Not enough coins");
                    o.addProperty("coins", s.coins.getOrDefault(email, 0L));
                    return o;
                }
                s.addCoins(email, -n, joined != null ? reason : str(b, "reason", "item"));
            }
            JsonObject o = msg(true, "ok");
            o.addProperty("coins", s.coins.getOrDefault(email, 0L));
            o.addProperty("title", reason);
            o.add("history", s.list(s.coinHistory, email));
            return o;
        }
    }

    /** me_users: user record read/write and the monthly performance asked for with "ratingreview". */
    static final class MeUser {
        /** The user SDK's account actions (body "action"): sign-up, login, profile, session. */
        static JsonObject account(Store s, JsonObject b, String email, String action) {
            String session = s.meSessions.get(str(b, "mewardid") + ":" + str(b, "tokenkey"));
            switch (action) {
                case "registration": {
                    if (email.isEmpty() || str(b, "password").isEmpty()) return fail("Email and password required");
                    if (s.meUsers.containsKey(email)) return fail("Email already registered");
                    JsonObject u = new JsonObject();
                    u.addProperty("password", str(b, "password"));
                    u.add("profile", profile(b, email, new JsonObject()));
                    s.meUsers.put(email, u);
                    return session(s, email);
                }
                case "login": {
                    JsonObject u = s.meUsers.get(email);
                    if (u == null || !str(u, "password").equals(str(b, "password"))) return fail("Invalid email or password");
                    return session(s, email);
                }
                case "anonymousLogin":
                case "syncUser": {
                    String key = email.isEmpty() ? "device:" + str(b, "deviceid") : email;
                    if (!s.meUsers.containsKey(key)) {
                        JsonObject u = new JsonObject();
                        u.add("profile", profile(b, email, new JsonObject()));
                        s.meUsers.put(key, u);
                    }
                    return session(s, key);
                }
                case "forgotPassword":
                    return s.meUsers.containsKey(email) ? ok() : fail("No account for this email");
                default:
                    break;
            }
            if (session == null) return fail("Invalid session");
            JsonObject u = s.meUsers.get(session);
            JsonObject o = ok();
            switch (action) {
                case "updateProfile":
                    u.add("profile", profile(b, session, u.getAsJsonObject("profile")));
                    break;
                case "updateProfilePicture": {
                    String url = "/media/profile/" + Math.abs(session.hashCode()) + ".png";
                    u.getAsJsonObject("profile").addProperty("profilepic", url);
                    o.addProperty("profilepic", url);
                    break;
                }
                case "removeProfilePicture":
                    u.getAsJsonObject("profile").addProperty("profilepic", "NA");
                    break;
                case "logout":
                    s.meSessions.values().remove(session);
                    return o;
                default:
                    break;
            }
            o.add("profile", u.getAsJsonObject("profile"));
            return o;
        }

        private static JsonObject profile(JsonObject b, String email, JsonObject old) {
            JsonObject p = old.deepCopy();
            p.addProperty("email", email);
            for (String k : new String[]{"firstname", "lastname", "gender", "profilepic", "phoneno"}) {
                if (b.has(k) && !b.get(k).isJsonNull()) p.add(k, b.get(k));
                else if (!p.has(k)) p.addProperty(k, "NA");
            }
            if (b.has("custom") && b.get("custom").isJsonArray()) p.add("custom", b.get("custom"));
            else if (!p.has("custom")) p.add("custom", new JsonArray());
            return p;
        }

        private static JsonObject session(Store s, String key) {
            String id = "MU" + s.ids.incrementAndGet();
            String token = java.util.UUID.randomUUID().toString().replace("-", "");
            s.meSessions.put(id + ":" + token, key);
            JsonObject o = ok();
            o.addProperty("mewardid", id);
            o.addProperty("tokenkey", token);
            o.add("profile", s.meUsers.get(key).getAsJsonObject("profile"));
            return o;
        }

        private static JsonObject ok() {
            JsonObject o = new JsonObject();
            o.addProperty("status", "success");
            return o;
        }

        private static JsonObject fail(String message) {
            JsonObject o = new JsonObject();
            o.addProperty("status", "failure");
            o.addProperty("message", message);
            return o;
        }

        /**
         * "TopEarnUser": coins earned in each calendar month, from the coin history. Filter
         * "lastmonthusers" (the current month's tab) ranks this month's earners and adds the
         * requester's own entry; any other filter lists each month's top earner, newest first. Without a
         * filter (the dashboard's "ratingreview") it answers the newest of those alone, with the coins' settings.
         */
        static JsonObject topEarners(Store s, JsonElement settings, JsonObject b, String email) {
            Map<String, Map<String, Long>> months = new java.util.TreeMap<>(java.util.Comparator.reverseOrder());
            for (Map.Entry<String, JsonArray> e : s.coinHistory.entrySet()) {
                for (JsonElement h : e.getValue()) {
                    long n = num(h.getAsJsonObject(), 0, "coins");
                    if (n > 0) {
                        months.computeIfAbsent(String.format(Locale.ROOT, "%tY-%<tm", num(h.getAsJsonObject(), 0, "time")),
                                k -> new LinkedHashMap<>()).merge(e.getKey(), n, Long::sum);
                    }
                }
            }
            JsonObject o = new JsonObject();
            JsonArray top = new JsonArray();
            boolean current = str(b, "filter").equals("lastmonthusers");
            String now = String.format(Locale.ROOT, "%tY-%<tm", System.currentTimeMillis());
            for (Map.Entry<String, Map<String, Long>> m : months.entrySet()) {
                if (current && !m.getKey().equals(now)) {
                    continue;
                }
                List<Map.Entry<String, Long>> rows = new ArrayList<>(m.getValue().entrySet());
                rows.sort((x, y) -> Long.compare(y.getValue(), x.getValue()));
                for (int i = 0; i < (current ? rows.size() : 1); i++) {
                    JsonObject r = new JsonObject();
                    r.addProperty("email", rows.get(i).getKey());
                    r.addProperty("username", s.name(rows.get(i).getKey()));
                    r.addProperty("coins", String.valueOf(rows.get(i).getValue()));
                    r.addProperty("rank", i + 1);
                    r.addProperty("profilepic", "NA");
                    r.addProperty("thisyear", m.getKey().substring(0, 4));
                    r.addProperty("thismonth", String.valueOf(Integer.parseInt(m.getKey().substring(5))));
                    top.add(r);
                    if (rows.get(i).getKey().equals(email)) {
                        o.add("RequesterEarn", r);
                    }
                }
            }
            if (!b.has("filter")) {
                o.add("TopEarnUser", top.size() > 0 ? top.get(0) : null);
                o.add("CoinsSettings", settings);
                return o;
            }
            o.add("TopEarnUser", top);
            return o;
        }

        static JsonObject handle(Store s, JsonElement settings, JsonObject b, String email) {
            String action = str(b, "action");
            if (action.equals("TopEarnUser")) {
                return topEarners(s, settings, b, email);
            }
            if (!action.isEmpty() && !action.equals("ratingreview")) {
                return account(s, b, email, action);
            }
            if (b.has("name") || b.has("password") || b.has("gender")) {
                Account.register(s, b, email);
            }
            JsonObject o = msg(s.users.containsKey(email), s.users.containsKey(email) ? "ok" : "No data found");
            JsonArray days = s.list(s.autoSteps, email);
            long total = 0;
            for (JsonElement d : days) {
                total += num(d.getAsJsonObject(), 0, "steps");
            }
            o.addProperty("totalSteps", total);
            o.addProperty("activeDays", days.size());
            o.addProperty("coins", s.coins.getOrDefault(email, 0L));
            if (s.users.containsKey(email)) {
                JsonObject u = s.users.get(email).deepCopy();
                u.remove("password");
                o.add("user", u);
            }
            return o;
        }
    }
}
