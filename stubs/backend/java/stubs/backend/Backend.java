// Stand-in for the company's server (JSON-RPC servlet, REST API, icons, terms, pricing policy) and Google's web services, on localhost.
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

/**
 * Answers from in-memory state seeded with a company, its car classes and misc charges, cars near
 * {@link #LAT},{@link #LNG}, two profiles and their trips. Start: {@code main [port]}.
 */
public class Backend {

    public static final String TOKEN = "jlimo-local-token";
    public static final String SERVLET = "/jlimowsjson";
    public static final String ACTIVATION_CODE = "1234";
    /** Promo codes the company gives, with their amounts. */
    public static final Map<String, Double> COUPONS = Collections.singletonMap("SAVE5", 5.0);
    public static final double LAT = 40.7580, LNG = -73.9855;
    private static final double KMH = 30;
    private static final Gson GSON = new Gson();

    private final ServerSocket server;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    /** Jobs by id, oldest first; profiles by custId with their password, account and pin. */
    public final Map<Integer, JsonObject> jobs = new TreeMap<>();
    public final Map<Integer, JsonObject> profiles = new TreeMap<>();
    /** Every call the server took and kept: "Method json-of-params". */
    public final List<String> log = new CopyOnWriteArrayList<>();
    private final JsonArray cars = new JsonArray();
    private final JsonArray places = new JsonArray();
    /** Airports with their terminals, and scheduled flights (carrier, number, from, to, terminals). */
    private final JsonArray airports = new JsonArray();
    private final JsonArray flights = new JsonArray();
    private final Map<String, String> airlines = new TreeMap<>();
    private final Map<String, String> codes = new HashMap<>();
    /** Company accounts by id: compId, e-mail domain and validation (EMPLOYEE_ID or EMAIL). */
    public final Map<String, JsonObject> accounts = new HashMap<>();
    private int nextJobId = 2001, nextCustId = 201;

    public static void main(String[] args) throws IOException {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Backend at " + b.url() + ", servlet " + b.url() + SERVLET);
    }

    public static Backend start(int port) throws IOException {
        return new Backend(port);
    }

    private Backend(int port) throws IOException {
        seed();
        server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        pool.execute(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    pool.execute(() -> serve(socket));
                } catch (IOException e) {
                    // closed
                }
            }
        });
    }

    public String url() {
        return "http://127.0.0.1:" + server.getLocalPort();
    }

    public void stop() throws IOException {
        server.close();
        pool.shutdownNow();
    }

    // ---------------------------------------------------------------- seed

    private void seed() {
        addProfile(101, "Ann", "Rider", "2125550101", "ann@example.com", "secret1", "A-1001");
        addProfile(102, "Bob", "Walker", "2125550102", "bob@example.com", "secret2", "A-1002");
        addProfile(103, "Cy", "Pending", "2125550103", "cy@example.com", "secret3", "A-1003");
        profiles.get(103).addProperty("activated", false);
        profiles.get(102).addProperty("employeeId", "E7");
        accounts.put("ACME", obj("compId", "P", "domain", "acme.com", "validation", "EMPLOYEE_ID"));
        accounts.put("GLOBEX", obj("compId", "P", "domain", "globex.com", "validation", "EMAIL"));
        String[][] c = {{"C1", "0.002", "0.001"}, {"C2", "0.010", "-0.012"}, {"C3", "0.030", "0.020"}, {"C9", "0.400", "0.300"}};
        for (String[] car : c) {
            double lat = LAT + Double.parseDouble(car[1]), lng = LNG + Double.parseDouble(car[2]);
            cars.add(obj("carId", car[0], "compId", "P", "affBlngId", 0, "drvrDsplId", "D" + car[0],
                    "lat", lat, "lng", lng, "prevLat", lat - 0.001, "prevLng", lng - 0.001));
        }
        long day = 24 * 3600 * 1000L, now = System.currentTimeMillis();
        long[] when = {-30 * day, -20 * day, -10 * day, -2 * day, 3 * day};
        places.add(place("P1", "Times Square, New York, NY 10036", "Times Square", "10036", LAT, LNG));
        places.add(place("P2", "JFK Airport, Queens, NY 11430", "JFK Airport", "11430", 40.6413, -73.7781));
        places.add(place("P3", "Grand Central Terminal, New York, NY 10017", "89 E 42nd St", "10017", 40.7527, -73.9772));
        String[][] ap = {{"JFK", "John F. Kennedy International", "Queens", "40.6413", "-73.7781"},
                {"LGA", "LaGuardia", "Queens", "40.7769", "-73.8740"}, {"EWR", "Newark Liberty International", "Newark", "40.6895", "-74.1745"}};
        for (String[] a : ap) {
            airports.add(obj("code", a[0], "name", a[1], "town", a[2], "latitude", d(a[3]), "longitude", d(a[4]),
                    "terminals", obj("TERMINAL 4", "4", "TERMINAL 5", "5", "TERMINAL 8", "8")));
        }
        airlines.put("AA", "American Airlines");
        airlines.put("B6", "JetBlue");
        airlines.put("DL", "Delta Air Lines");
        String[][] fl = {{"AA", "100", "LAX", "JFK", "4", "8"}, {"B6", "300", "BOS", "JFK", "A", "5"}, {"DL", "200", "JFK", "ATL", "4", "S"}};
        for (String[] f : fl) {
            flights.add(obj("operator", obj("carrierFsCode", f[0]), "flightNumber", f[1], "departureAirportFsCode", f[2],
                    "arrivalAirportFsCode", f[3], "departureTerminal", f[4], "arrivalTerminal", f[5]));
        }
        for (int i = 0; i < when.length; i++) {
            book(obj("custId", 101, "compId", "P", "passengers", 1 + i % 3, "luggage", i % 2, "carClassId", "SEDAN",
                    "reqDatetime", iso(now + when[i]), "status", when[i] < 0 ? "DROPPED_OFF" : "FUTURE_SUBMITTED",
                    "addrList", addresses(i % 3, (i + 1) % 3), "fare", obj("total", 40 + 5 * i)), cars.get(i % 3).getAsJsonObject());
        }
        book(obj("custId", 102, "compId", "P", "passengers", 2, "luggage", 1, "carClassId", "SUV", "reqDatetime", iso(now + day),
                "status", "FUTURE_SUBMITTED", "addrList", addresses(2, 1), "fare", obj("total", 75)), cars.get(1).getAsJsonObject());
    }

    /** Pick-up and drop-off at two of the places. */
    private JsonArray addresses(int... placeIndexes) {
        JsonArray list = new JsonArray();
        for (int i : placeIndexes) {
            JsonObject p = places.get(i).getAsJsonObject();
            list.add(obj("address", p.get("addressString"), "street", p.get("street"), "city", "New York", "state", "NY",
                    "zip", p.get("zip"), "lat", p.getAsJsonObject("coord").get("lat"), "lon", p.getAsJsonObject("coord").get("lon"), "precise", true));
        }
        return list;
    }

    private void addProfile(int custId, String first, String last, String phone, String email, String pw, String acct) {
        profiles.put(custId, obj("custId", custId, "nameFirst", first, "nameLast", last, "phoneNumber", phone,
                "email", email, "chargeAgree", true, "password", pw, "accountNum", acct, "userName", first.toLowerCase()));
    }

    private static JsonObject place(String id, String text, String street, String zip, double lat, double lon) {
        return obj("placeId", id, "addressString", text, "street", street, "town", "New York", "county", "New York",
                "stateCd", "NY", "zip", zip, "countryCd", "US", "coord", obj("lat", lat, "lon", lon));
    }

    /** Stores a job under a new id, with the given car on it; returns the job. */
    private synchronized JsonObject book(JsonObject job, JsonObject car) {
        int id = nextJobId++;
        job.addProperty("jobId", id);
        if (car != null) {
            job.add("jobInfo", obj("jobId", id, "status", job.get("status").getAsString(), "carInfo", car.deepCopy()));
        }
        job.addProperty("driverPicture", Base64.getEncoder().encodeToString(png(8, 8)));
        jobs.put(id, job);
        return job;
    }

    /** What dispatch does to a job: the new status, with the nearest car on it once one is assigned. */
    public synchronized void setStatus(int jobId, String status) {
        JsonObject job = jobs.get(jobId);
        job.addProperty("status", status);
        JsonObject info = obj("jobId", jobId, "status", status);
        if (status.matches("CAR_ASSIGNED|ON_LOCATION|PICKED_UP|DROPPED_OFF")) {
            info.add("carInfo", cars.get(0).deepCopy());
        }
        job.add("jobInfo", info);
    }

    // ---------------------------------------------------------------- HTTP

    /** A request as read off the socket (HTTP/1.1, one per connection; Google's "|" is taken unencoded). */
    private static class Exchange {
        String method, path, body;
        final Map<String, String> headers = new HashMap<>();
        OutputStream out;
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            Exchange ex = new Exchange();
            String[] line = readLine(in).split(" ");
            ex.method = line[0];
            ex.path = line[1];
            for (String h = readLine(in); !h.isEmpty(); h = readLine(in)) {
                int i = h.indexOf(':');
                ex.headers.put(h.substring(0, i).trim().toLowerCase(), h.substring(i + 1).trim());
            }
            // Only Content-Length frames a body. A chunked request body is read as empty, where a
            // full HTTP/1.1 server would decode it.
            byte[] body = new byte[Integer.parseInt(ex.headers.getOrDefault("content-length", "0"))];
            for (int n = 0; n < body.length; ) {
                n += Math.max(0, in.read(body, n, body.length - n));
            }
            ex.body = new String(body, StandardCharsets.UTF_8);
            ex.out = s.getOutputStream();
            handle(ex);
        } catch (IOException | RuntimeException e) {
            // the client went away
        }
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (int c = in.read(); c != '\n' && c != -1; c = in.read()) {
            if (c != '\r') {
                sb.append((char) c);
            }
        }
        return sb.toString();
    }

    private void handle(Exchange ex) throws IOException {
        try {
            int qi = ex.path.indexOf('?');
            Map<String, String> q = query(qi < 0 ? null : ex.path.substring(qi + 1));
            String path = qi < 0 ? ex.path : ex.path.substring(0, qi);
            if (path.equals(SERVLET)) {
                if (!"POST".equals(ex.method)) {
                    send(ex, 200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
                } else if (!TOKEN.equals(ex.headers.get("authorization"))) {
                    send(ex, 401, "text/plain", "bad token".getBytes(StandardCharsets.UTF_8));
                } else {
                    json(ex, 200, rpc(JsonParser.parseString(ex.body).getAsJsonObject()));
                }
            } else if (path.startsWith("/icons/")) {
                send(ex, 200, "image/png", png(32, 32));
            } else if (path.equals("/terms.html") || path.equals("/pricing.html")) {
                String title = path.equals("/terms.html") ? "Terms of use" : "Pricing policy";
                send(ex, 200, "text/html", ("<html><body><h1>" + title + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/maps/api/")) {
                google(ex, path, q);
            } else {
                rest(ex, path, q);
            }
        } catch (Exception e) {
            json(ex, 500, obj("error", String.valueOf(e)));
        }
    }

    private void rest(Exchange ex, String path, Map<String, String> q) throws IOException {
        if (path.equals("/geo/places")) {
            JsonArray found = new JsonArray();
            for (JsonElement p : places) {
                if (p.getAsJsonObject().get("addressString").getAsString().toLowerCase().contains(q.getOrDefault("query", "").toLowerCase())) {
                    found.add(p);
                }
            }
            json(ex, 200, found);
        } else if (path.startsWith("/geo/places/") || path.equals("/geo/geocoder")) {
            String id = path.substring(path.lastIndexOf('/') + 1), address = q.get("address");
            for (JsonElement p : places) {
                JsonObject o = p.getAsJsonObject();
                if (o.get("placeId").getAsString().equals(id) || (address != null && !address.isEmpty()
                        && o.get("addressString").getAsString().toLowerCase().contains(address.toLowerCase()))) {
                    json(ex, 200, o);
                    return;
                }
            }
            json(ex, 404, obj("error", "not found"));
        } else if (path.equals("/mobilecars")) {
            json(ex, 200, obj("carList", closest(d(q.get("lat")), d(q.get("lon")), d(q.get("radius")), (int) d(q.get("limit")))));
        } else if (path.startsWith("/credentials/") || path.equals("/maskedphone")) {
            json(ex, 200, new JsonObject());
        } else {
            json(ex, 404, obj("error", "no such path " + path));
        }
    }

    private void google(Exchange ex, String path, Map<String, String> q) throws IOException {
        if (path.startsWith("/maps/api/staticmap")) {
            String[] size = q.getOrDefault("size", "600x600").split("x");
            // Google's Static Maps service draws a map. Here the image is only a two-tone
            // checkerboard of the requested size, or 600x600 when size is missing.
            send(ex, 200, "image/png", png(Integer.parseInt(size[0]), Integer.parseInt(size[1])));
        } else if (path.startsWith("/maps/api/directions/")) {
            List<double[]> pts = new ArrayList<>();
            // Only "lat,lng" pairs are understood. An address or place id that Google's Directions
            // service would resolve makes point return null, and the reply below is
            // INVALID_REQUEST.
            pts.add(point(q.get("origin")));
            String wps = q.get("waypoints");
            if (wps != null) {
                for (String w : wps.split("\\|")) {
                    // After optimize:true, Google reorders the waypoints and reports
                    // waypoint_order. Here the flag is skipped and the order is kept.
                    if (!w.startsWith("optimize:")) {
                        pts.add(point(w));
                    }
                }
            }
            pts.add(point(q.get("destination")));
            JsonArray legs = new JsonArray();
            for (int i = 0; i + 1 < pts.size(); i++) {
                if (pts.get(i) == null || pts.get(i + 1) == null) {
                    json(ex, 200, obj("status", "INVALID_REQUEST", "routes", new JsonArray()));
                    return;
                }
                JsonArray steps = new JsonArray();
                // Each leg is one straight step from point to point, with no distance, duration or
                // overview_polyline, which Google's routes carry. For example, an origin, two
                // waypoints and a destination give three single-step legs.
                steps.add(obj("polyline", obj("points", encode(pts.get(i), pts.get(i + 1)))));
                legs.add(obj("steps", steps));
            }
            JsonArray routes = new JsonArray();
            routes.add(obj("legs", legs));
            json(ex, 200, obj("status", "OK", "routes", routes));
        } else if (path.startsWith("/maps/api/place/autocomplete/")) {
            // As Google does, a '+' in these texts is a form-encoded space.
            String input = q.getOrDefault("input", "").replace('+', ' ').toLowerCase();
            JsonArray predictions = new JsonArray();
            for (JsonElement p : places) {
                // Matching is a plain substring test on the whole address. An empty input gives
                // ZERO_RESULTS below, where Google answers INVALID_REQUEST, and predictions carry
                // only description and place_id.
                if (!input.isEmpty() && s(p.getAsJsonObject(), "addressString").toLowerCase().contains(input)) {
                    predictions.add(obj("description", p.getAsJsonObject().get("addressString"), "place_id", "G" + s(p.getAsJsonObject(), "placeId")));
                }
            }
            json(ex, 200, obj("status", predictions.size() == 0 ? "ZERO_RESULTS" : "OK", "predictions", predictions));
        } else if (path.startsWith("/maps/api/place/details/")) {
            JsonArray found = googlePlaces(p -> ("G" + s(p, "placeId")).equals(q.get("place_id")));
            // A missing place_id gives NOT_FOUND here, where Google's Place Details service
            // answers INVALID_REQUEST.
            json(ex, 200, found.size() == 0 ? obj("status", "NOT_FOUND") : obj("status", "OK", "result", found.get(0)));
        } else if (path.startsWith("/maps/api/geocode/")) {
            String address = q.getOrDefault("address", "").replace('+', ' ').toLowerCase();
            // A place matches when the address occurs in its full text, or when the text before
            // its first comma occurs in the address. For example, "times square ny" matches P1
            // through "times square". An empty address gives ZERO_RESULTS, where Google's geocoder
            // answers INVALID_REQUEST.
            JsonArray found = googlePlaces(p -> !address.isEmpty() && (s(p, "addressString").toLowerCase().contains(address)
                    || address.contains(s(p, "addressString").split(",")[0].toLowerCase())));
            json(ex, 200, obj("status", found.size() == 0 ? "ZERO_RESULTS" : "OK", "results", found));
        } else if (path.startsWith("/maps/api/distancematrix/")) {
            String[] origins = q.getOrDefault("origins", "").split("\\|");
            // Only one destination is taken. Several "|"-joined destinations fail to parse and
            // give INVALID_REQUEST, where Google accepts up to 25, and addresses are not resolved
            // either.
            double[] dest = point(q.get("destinations"));
            if (origins.length > 25 || dest == null) {
                json(ex, 200, obj("status", origins.length > 25 ? "MAX_DIMENSIONS_EXCEEDED" : "INVALID_REQUEST", "rows", new JsonArray()));
                return;
            }
            JsonArray rows = new JsonArray();
            for (String o : origins) {
                double[] p = point(o);
                // Distance is great-circle metres, and duration is that distance at a fixed 30
                // km/h, not Google's road figures. For example, 5000 m gives 600 s. Neither value
                // has Google's text field, and the reply lacks origin_addresses and
                // destination_addresses.
                double m = p == null ? 0 : dist(p[0], p[1], dest[0], dest[1]);
                JsonArray el = new JsonArray();
                el.add(p == null ? obj("status", "NOT_FOUND") : obj("status", "OK", "distance", obj("value", Math.round(m)),
                        "duration", obj("value", Math.round(m / (KMH / 3.6)))));
                rows.add(obj("elements", el));
            }
            json(ex, 200, obj("status", "OK", "rows", rows));
        } else {
            json(ex, 404, obj("status", "NOT_FOUND"));
        }
    }

    /** The places that pass, as Google describes a place: its address parts, the building number split off the street. */
    private JsonArray googlePlaces(java.util.function.Predicate<JsonObject> pass) {
        JsonArray found = new JsonArray();
        for (JsonElement e : places) {
            JsonObject p = e.getAsJsonObject();
            if (pass.test(p)) {
                String street = s(p, "street");
                String[] numbered = street.matches("\\d+ .*") ? street.split(" ", 2) : new String[]{null, street};
                JsonArray parts = new JsonArray();
                String[][] kinds = {{"street_number", numbered[0]}, {"route", numbered[1]}, {"locality", s(p, "town")},
                        {"administrative_area_level_1", s(p, "stateCd")}, {"postal_code", s(p, "zip")}, {"country", s(p, "countryCd")}};
                for (String[] k : kinds) {
                    if (k[1] != null) {
                        JsonArray types = new JsonArray();
                        types.add(k[0]);
                        parts.add(obj("long_name", k[1], "short_name", k[1], "types", types));
                    }
                }
                JsonObject c = p.getAsJsonObject("coord");
                // Each result lacks the place_id, types and viewport that a Google geocoding
                // result has. A street without a leading number gives no street_number part, while
                // "89 E 42nd St" gives 89 and "E 42nd St".
                found.add(obj("formatted_address", p.get("addressString"), "address_components", parts,
                        "geometry", obj("location", obj("lat", c.get("lat"), "lng", c.get("lon")))));
            }
        }
        return found;
    }

    // ---------------------------------------------------------------- JSON-RPC

    private JsonObject rpc(JsonObject req) {
        // A request without a method, or whose params.params is not the text of a JSON object,
        // throws, and handle then answers HTTP 500. JSON-RPC 2.0 would give an error object
        // instead. This stub also replies to requests without an id, which JSON-RPC treats as
        // notifications that get no reply.
        String method = req.get("method").getAsString();
        JsonObject reply = obj("jsonrpc", "2.0", "id", req.get("id"));
        JsonElement raw = req.has("params") ? req.getAsJsonObject("params").get("params") : null;
        String text = raw == null || raw.isJsonNull() ? "" : raw.getAsString();
        JsonObject p = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        JsonObject result;
        synchronized (this) {
            result = call(method, p);
        }
        if (result == null) {
            reply.add("error", obj("code", -32601, "message", "Method not found: " + method));
        } else {
            if (!result.has("errCode")) {
                log.add(method + " " + p);
            }
            reply.add("result", result);
        }
        return reply;
    }

    private JsonObject call(String m, JsonObject p) {
        switch (m) {
            case "GetInitParam":
                return obj("regionalGoogleCountryCode", "US", "systemCompany", "P", "carUpdateDelaySec", 5,
                        "noDriverTimeoutSeconds", 300, "enableMultipleProfiles", true, "useServiceLevels", true,
                        "meetAndGreetEnabled", true, "enableSMSReceiver", true,
                        "showAirportPickupOutsideTrack", true);
            case "GetAirportList":
                return obj("list", airports);
            case "GetAirlineTerminalByAirport": {
                Map<String, JsonObject> flying = new TreeMap<>();
                for (JsonElement e : flights) {
                    JsonObject f = e.getAsJsonObject();
                    String cd = s(f.getAsJsonObject("operator"), "carrierFsCode");
                    if (s(p, "airport").equals(s(f, "departureAirportFsCode")) || s(p, "airport").equals(s(f, "arrivalAirportFsCode"))) {
                        flying.put(cd, obj("airlineCd", cd, "airlineNme", airlines.get(cd)));
                    }
                }
                return obj("airlines", GSON.toJsonTree(flying.values()));
            }
            case "CheckFlight": {
                JsonArray found = new JsonArray();
                for (JsonElement f : flights) {
                    JsonObject o = f.getAsJsonObject();
                    if (s(o.getAsJsonObject("operator"), "carrierFsCode").equalsIgnoreCase(s(p, "airlineCd")) && s(o, "flightNumber").equals(s(p, "flightNumber"))) {
                        found.add(o);
                    }
                }
                return obj("list", found);
            }
            case "CarClassList":
                return carClasses();
            case "RegisterDevice":
                return s(p, "deviceId").isEmpty() || !s(p, "token").startsWith("[FIRE]") ? fail("BAD_DEVICE", "Device id and token are needed") : ok();
            case "ClosestCarsByCoord":
                return Math.abs(d(p, "lat")) > 90 || Math.abs(d(p, "lon")) > 180 ? fail("BAD_COORD", "No such place")
                        : obj("carList", closest(d(p, "lat"), d(p, "lon"), d(p, "radius"), (int) d(p, "limit")));
            case "LogGoogleUsage":
            case "TranslationFeedback":
                return ok();
            case "RateRide": {
                JsonObject job = jobs.get((int) d(p, "jobId"));
                if (job == null || d(p, "rating") < 1 || d(p, "rating") > 5) {
                    return fail("BAD_RATING", "No such job or rating");
                }
                for (String k : new String[]{"rating", "gratuityAmount", "gratuityPercentage"}) {
                    job.add(k, p.get(k));
                }
                job.add("feedback", p.get("comment"));
                return ok();
            }
            case "GetJob": {
                JsonObject job = jobs.get((int) d(p, "jobId"));
                return job == null || (p.has("custId") && d(p, "custId") != job.get("custId").getAsInt())
                        ? fail("NO_JOB", "Job not found") : job.deepCopy();
            }
            case "SaveJob": {
                if (!profiles.containsKey((int) d(p, "custId"))) {
                    return fail("NO_PROFILE", "Unknown customer");
                }
                if (p.has("coupon")) {
                    Double amount = COUPONS.get(s(p.getAsJsonObject("coupon"), "couponVerification"));
                    if (amount == null) {
                        return fail("BAD_COUPON", "Unknown promo code");
                    }
                    p.getAsJsonObject("coupon").addProperty("couponAmt", amount);
                }
                p.add("fare", fare(p));
                JsonObject old = jobs.get((int) d(p, "jobId"));
                if (old != null) {
                    p.add("status", old.get("status"));
                    p.add("jobInfo", old.get("jobInfo"));
                    jobs.put(old.get("jobId").getAsInt(), p);
                    return p.deepCopy();
                }
                String status = p.has("reqDatetime") ? "FUTURE_SUBMITTED" : "LOOKING_FOR_A_DRIVER";
                p.addProperty("status", status);
                if (!p.has("reqDatetime")) {
                    p.addProperty("reqDatetime", iso(System.currentTimeMillis()));
                }
                JsonObject job = book(p, null);
                job.add("jobInfo", obj("jobId", job.get("jobId"), "status", status));
                return job.deepCopy();
            }
            case "ProlongJob": {
                JsonObject job = jobs.get((int) d(p, "jobId"));
                if (job == null) {
                    return fail("NO_JOB", "Job not found");
                }
                if (!p.get("extend").getAsBoolean()) {
                    setStatus(job.get("jobId").getAsInt(), "CANCELLED");
                }
                return job.deepCopy();
            }
            case "GetETAMatrix": {
                String[] origins = s(p, "origins").split("\\|");
                double[] dest = point(s(p, "destination"));
                if (origins.length > 25 || dest == null) {
                    return fail("BAD_MATRIX", "At most 25 cars and one destination");
                }
                JsonArray etas = new JsonArray();
                for (String o : origins) {
                    double[] c = point(o);
                    etas.add(obj("timeMin", c == null ? 9999999 : (int) Math.ceil(dist(c[0], c[1], dest[0], dest[1]) / (KMH / 3.6) / 60)));
                }
                return obj("carETAList", etas);
            }
            case "GetJobList":
                return jobList(p);
            case "GetDriverPicture": {
                JsonObject job = jobs.get((int) d(p, "jobId"));
                return job == null || !job.has("jobInfo") ? fail("NO_DRIVER", "No driver on this job") : obj("picture", job.get("driverPicture"));
            }
            case "SendJobEmail": {
                JsonObject job = jobs.get((int) d(p, "jobId"));
                return job == null || !s(p, "email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
                        ? fail("BAD_EMAIL", "Can not send the receipt") : ok();
            }
            case "RegisterPhone":
                if (!s(p, "phoneNumber").matches("\\d{7,15}")) {
                    return fail("BAD_PHONE", "Invalid phone number");
                }
                codes.put(s(p, "countryCode") + s(p, "phoneNumber"), ACTIVATION_CODE);
                return ok();
            case "VerifyPhone": {
                if (!s(p, "code").equals(codes.get(s(p, "countryCode") + s(p, "phoneNumber")))) {
                    return fail("BAD_CODE", "Wrong activation code");
                }
                for (JsonObject prof : profiles.values()) {
                    if (s(prof, "phoneNumber").equals(s(p, "phoneNumber"))) {
                        return profile(prof);
                    }
                }
                int id = nextCustId++;
                profiles.put(id, obj("custId", id, "phoneNumber", s(p, "phoneNumber"), "password", "", "accountNum", ""));
                return profile(profiles.get(id));
            }
            case "VerifyProfileByAccount": {
                JsonObject prof = profiles.get((int) d(p, "custId"));
                for (JsonObject other : profiles.values()) { // a login knows only the account number
                    prof = prof == null && s(other, "accountNum").equals(s(p, "accountNum")) ? other : prof;
                }
                return prof == null || !s(prof, "accountNum").equals(s(p, "accountNum")) || !s(prof, "password").equals(s(p, "pinNum"))
                        ? fail("BAD_LOGIN", "Account number or password is wrong") : profile(prof);
            }
            case "SaveProfile": {
                JsonObject prof = profiles.get((int) d(p, "custId"));
                if (prof == null || !s(p, "email").contains("@")) {
                    return fail("BAD_PROFILE", "Profile not saved");
                }
                for (Map.Entry<String, JsonElement> e : p.entrySet()) {
                    prof.add(e.getKey(), e.getValue());
                }
                return profile(prof);
            }
            case "Logout":
                return profiles.containsKey((int) d(p, "custId")) ? ok() : fail("NO_PROFILE", "Unknown customer");
            case "LoginByUsername": {
                String key = p.get("useEmailAsLogin").getAsBoolean() ? "email" : "userName";
                for (JsonObject prof : profiles.values()) {
                    if (s(prof, key).equals(s(p, "username")) && s(prof, "password").equals(s(p, "password"))) {
                        codes.put("login" + s(p, "deviceId"), s(prof, "custId"));
                        return prof.has("activated") ? fail("NOT_ACTIVATED", "Enter the code sent to your e-mail") : profile(prof);
                    }
                }
                return fail("BAD_LOGIN", "Username or password is wrong");
            }
            case "ResendActivationCode":
                return codes.containsKey("login" + s(p, "deviceId")) ? ok() : fail("NO_LOGIN", "Sign in first");
            case "ActivateProfile": {
                JsonObject prof = profiles.get((int) d(codes.getOrDefault("login" + s(p, "deviceId"), "0")));
                if (prof == null || !ACTIVATION_CODE.equals(s(p, "code"))) {
                    return fail("BAD_CODE", "Wrong activation code");
                }
                prof.remove("activated");
                return obj("profile", profile(prof));
            }
            case "ForgotPassword": {
                for (JsonObject prof : profiles.values()) {
                    if (s(prof, "email").equals(s(p, "email"))) {
                        return obj("message", "Your " + s(p, "type").toLowerCase() + " was sent to " + s(p, "email"));
                    }
                }
                return fail("NO_EMAIL", "No profile has this e-mail");
            }
            case "GetAccount":
                return accounts.containsKey(s(p, "accountId")) ? obj("account", accounts.get(s(p, "accountId")))
                        : fail("NO_ACCOUNT", "Unknown account");
            case "ValidateEmailDomain": {
                JsonObject acct = accounts.get(s(p, "accountId"));
                if (acct == null || !s(p, "email").endsWith("@" + s(acct, "domain"))) {
                    return fail("BAD_DOMAIN", "This e-mail does not belong to the account");
                }
                codes.put(s(p, "deviceId"), ACTIVATION_CODE);
                return ok();
            }
            case "ValidateEmailCode":
                return s(p, "code").equals(codes.get(s(p, "deviceId"))) ? ok() : fail("BAD_CODE", "Wrong activation code");
            case "CreateProfileWithAccount": {
                int id = nextCustId++;
                profiles.put(id, obj("custId", id, "email", s(p, "email"), "accountNum", s(p, "accountId"), "password", ""));
                return obj("profile", profile(profiles.get(id)));
            }
            case "CreateProfile": {
                for (JsonObject prof : profiles.values()) {
                    if (s(p, "userName").isEmpty() || s(prof, "userName").equals(s(p, "userName"))) {
                        return fail("BAD_USERNAME", "This username is taken");
                    }
                }
                int id = nextCustId++;
                p.addProperty("custId", id);
                profiles.put(id, p);
                return obj("profile", profile(p));
            }
            case "FindProfilesByEmployeeId": {
                JsonArray found = new JsonArray();
                for (JsonObject prof : profiles.values()) {
                    if (accounts.containsKey(s(p, "accountId")) && s(prof, "employeeId").equals(s(p, "employeeId"))) {
                        found.add(obj("vipNum", s(prof, "custId"), "firstName", prof.get("nameFirst"), "lastName", prof.get("nameLast"),
                                "phoneNum", prof.get("phoneNumber"), "email", prof.get("email"), "lastLogin", "2026-01-02T15:05:00Z",
                                "verificationTypes", GSON.toJsonTree(new String[]{"EMAIL", "PHONE_NUMBER"})));
                    }
                }
                return obj("profiles", found);
            }
            case "SendVerificationCode":
                codes.put("vip" + s(p, "vipNum"), ACTIVATION_CODE);
                return ok();
            case "VerifyProfileCode":
                return s(p, "code").equals(codes.get("vip" + s(p, "vipNum")))
                        ? obj("profile", profile(profiles.get((int) d(p, "vipNum")))) : fail("BAD_CODE", "Wrong activation code");
            case "GetPayments": {
                JsonObject map = new JsonObject();
                for (JsonElement id : p.getAsJsonArray("custIds")) {
                    JsonObject prof = profiles.get(id.getAsInt());
                    if (prof != null) {
                        map.add(id.getAsString(), obj("custId", id.getAsInt(), "accountNum", prof.get("accountNum"),
                                "creditCards", new JsonArray()));
                    }
                }
                return obj("payments", map);
            }
            default:
                return null;
        }
    }

    private JsonObject carClasses() {
        JsonArray misc = new JsonArray();
        misc.add(obj("code", "WC", "type", "EXT", "dfltCount", 0, "icon", "wheelchair.png"));
        misc.add(obj("code", "CS", "type", "INT", "dfltCount", 0, "icon", "child_seat.png"));
        misc.add(obj("code", "MG", "type", "EXT", "dfltCount", 1, "icon", "meet_greet.png"));
        JsonArray classes = new JsonArray();
        // Rates: base, per km and minimum fare.
        String[][] cc = {{"SEDAN", "Sedan", "STD", "3", "2", "10", "2.5", "25"}, {"SUV", "SUV", "LUX", "5", "4", "15", "3.5", "40"},
                {"VAN", "Van", "GRP", "10", "8", "20", "4", "50"}};
        for (String[] c : cc) {
            JsonArray own = new JsonArray();
            own.add(misc.get(1));
            classes.add(obj("carClassId", c[0], "carClassDesc", c[1], "serviceLevelCode", c[2], "passangerQty", Integer.parseInt(c[3]),
                    "luggageQty", Integer.parseInt(c[4]), "icon", obj("name", c[0], "serverPath", "comp_icons/" + c[0] + ".png"),
                    "miscChargeList", own, "rate", obj("base", d(c[5]), "perKm", d(c[6]), "min", d(c[7]))));
        }
        return obj("carClasses", classes, "compCarClassMap", obj("P", classes), "miscChargeLkupItemList", misc);
    }

    /**
     * The job's fare as the company prices it: its car class's base and per-km rates over the pick-up to drop-off
     * distance, at least the class's minimum (the minimum alone without a drop-off), less the coupon; null for no class.
     */
    private JsonObject fare(JsonObject job) {
        for (JsonElement e : carClasses().getAsJsonArray("carClasses")) {
            JsonObject rate = e.getAsJsonObject().getAsJsonObject("rate");
            if (s(e.getAsJsonObject(), "carClassId").equals(s(job, "carClassId"))) {
                JsonArray a = job.getAsJsonArray("addrList");
                JsonObject from = a.get(0).getAsJsonObject(), to = a.get(a.size() - 1).getAsJsonObject();
                double price = a.size() < 2 || s(to, "asDirected").equals("true") ? d(rate, "min") : Math.max(d(rate, "min"),
                        d(rate, "base") + d(rate, "perKm") * dist(d(from, "lat"), d(from, "lon"), d(to, "lat"), d(to, "lon")) / 1000);
                double coupon = job.has("coupon") ? d(job.getAsJsonObject("coupon"), "couponAmt") : 0;
                return obj("total", Math.round(Math.max(0, price - coupon) * 100) / 100.0, "couponAmount", coupon);
            }
        }
        return null;
    }

    /** The cars within radius km of the point, nearest first, at most limit. */
    private JsonArray closest(double lat, double lng, double radiusKm, int limit) {
        List<JsonObject> in = new ArrayList<>();
        for (JsonElement c : cars) {
            JsonObject o = c.getAsJsonObject();
            if (dist(lat, lng, d(o, "lat"), d(o, "lng")) <= radiusKm * 1000) {
                in.add(o);
            }
        }
        in.sort((a, b) -> Double.compare(dist(lat, lng, d(a, "lat"), d(a, "lng")), dist(lat, lng, d(b, "lat"), d(b, "lng"))));
        JsonArray out = new JsonArray();
        in.stream().limit(limit > 0 ? limit : Long.MAX_VALUE).forEach(out::add);
        return out;
    }

    /** The customer's jobs, newest first, older than lastDate (epoch ms) when given, at most limit. */
    private JsonObject jobList(JsonObject p) {
        if (!profiles.containsKey((int) d(p, "custId"))) {
            return fail("NO_PROFILE", "Unknown customer");
        }
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject j : jobs.values()) {
            long t = time(s(j, "reqDatetime"));
            if (d(j, "custId") == d(p, "custId") && (!p.has("lastDate") || t < p.get("lastDate").getAsLong())
                    && (!p.has("completed") || !p.get("completed").getAsBoolean() || "DROPPED_OFF".equals(s(j, "status")))) {
                mine.add(j);
            }
        }
        mine.sort((a, b) -> Long.compare(time(s(b, "reqDatetime")), time(s(a, "reqDatetime"))));
        JsonArray list = new JsonArray();
        mine.stream().limit(p.has("limit") ? p.get("limit").getAsInt() : Long.MAX_VALUE).forEach(j -> list.add(j.deepCopy()));
        return obj("jobList", list);
    }

    private static JsonObject profile(JsonObject prof) {
        JsonObject out = prof.deepCopy();
        out.remove("password");
        return out;
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject ok() {
        return new JsonObject();
    }

    private static JsonObject fail(String code, String msg) {
        return obj("errCode", code, "errMsg", msg, "error", msg);
    }

    /** An object of key, value pairs. */
    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    private static String s(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static double d(JsonObject o, String k) {
        return d(s(o, k));
    }

    private static double d(String v) {
        return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    private static double[] point(String v) {
        String[] ll = v == null ? new String[0] : v.split(",");
        try {
            return ll.length == 2 ? new double[]{Double.parseDouble(ll[0]), Double.parseDouble(ll[1])} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in metres. */
    public static double dist(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Google's encoded polyline (1e5) of the points. */
    static String encode(double[]... pts) {
        StringBuilder sb = new StringBuilder();
        long plat = 0, plng = 0;
        for (double[] p : pts) {
            long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
            for (long v : new long[]{lat - plat, lng - plng}) {
                long n = v < 0 ? ~(v << 1) : v << 1;
                while (n >= 0x20) {
                    sb.append((char) ((0x20 | (n & 0x1f)) + 63));
                    n >>= 5;
                }
                sb.append((char) (n + 63));
            }
            plat = lat;
            plng = lng;
        }
        return sb.toString();
    }

    private static SimpleDateFormat isoFormat() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f;
    }

    private static String iso(long ms) {
        return isoFormat().format(new Date(ms / 1000 * 1000));
    }

    private static long time(String iso) {
        try {
            return isoFormat().parse(iso).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    private static byte[] png(int w, int h) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                img.setRGB(x, y, (x / 50 + y / 50) % 2 == 0 ? 0xE8E4DC : 0xDCD8CF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) {
                    // The '+' is escaped before decoding, so it stays a plus rather than becoming
                    // a space as under the form decoding Google's servers apply. Only the
                    // autocomplete and geocode handlers turn it back into a space; other
                    // parameters, such as a directions origin, keep it.
                    q.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1).replace("+", "%2B"), "UTF-8"));
                }
            }
        }
        return q;
    }

    private static void json(Exchange ex, int code, JsonElement body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(Exchange ex, int code, String type, byte[] body) throws IOException {
        ex.out.write(("HTTP/1.1 " + code + (code == 200 ? " OK" : " Error") + "\r\nContent-Type: " + type + "\r\nContent-Length: "
                + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        ex.out.write(body);
        ex.out.flush();
    }
}
