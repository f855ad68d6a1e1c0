package standin;

/*
 * Stand-in for the app's server (the accident-reporting back end, the UAE PASS sign-in service,
 * the report/claim/road-assist/patrol-tracking web portals and the SMS gateway). A small JDK
 * HttpServer bound to 127.0.0.1; all state lives in memory (State), seeded with reference data.
 * JSON API: Api (paths of gaps/api.md §3). Web pages: Pages (§4). Operator calls for tests and
 * manual runs: the methods below and the _stub/... paths.
 */

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandInServer {

    /** Seeded data tests rely on (see State.seed). Mobile numbers in the normalized form. */
    public static final String TCN = "10012345";
    public static final String TCN_MOBILE = "971501112233";
    /** A traffic file no user holds yet (for the TCN check, U9). */
    public static final String TCN_FREE = "10067890";
    public static final String TCN_FREE_MOBILE = "971502223344";
    public static final long USER_ID = 1001;
    public static final String USER_EMAIL = "driver@example.com";
    public static final String USER_PASSWORD = "Saaed@2024";
    public static final String USER_MOBILE = TCN_MOBILE;
    /** Report numbers of TCN: a recent one and one whose link has expired. */
    public static final String REPORT_NUMBER = "2024000101";
    public static final String EXPIRED_REPORT_NUMBER = "2023000042";
    public static final String FREE_TCN_REPORT_NUMBER = "2024000202";
    public static final String CLAIM_NUMBER = "CLM-240101";
    public static final String CLOSED_CLAIM_NUMBER = "CLM-230042";
    public static final long EMPLOYEE_ID = 501;
    public static final String EMPLOYEE_USERNAME = "emp.ahmed";
    public static final String EMPLOYEE_PASSWORD = "Emp@2024";
    /** UAE PASS identities: linked to UAE_PASS_USER_EMAIL, not linked (SOP2), and SOP1. */
    public static final String UAE_PASS_LINKED = "784198512345671";
    public static final String UAE_PASS_NOT_LINKED = "784199076543212";
    public static final String UAE_PASS_SOP1 = "784200011111113";
    public static final long UAE_PASS_USER_ID = 1002;
    public static final String UAE_PASS_USER_EMAIL = "uaepass.user@example.com";
    /** Redirect the sign-in page uses when the app passes no redirect_uri (OpenUAEPassActivity). */
    public static final String UAE_PASS_REDIRECT = "https://login.example/authenticationlive";
    /** The 11-character app hash every SMS ends with (SMS Retriever). */
    public static final String SMS_APP_HASH = "SaaedStdIn1";
    public static final int FIRST_REQUEST_NUMBER = 100001;

    /** One SMS the server "sent"; {@code to} is the normalized number (e.g. 971501234567). */
    public record Sms(String to, String text, Date time) {
    }

    static final class Unauthorized extends RuntimeException {
    }

    /** One HTTP call: path (lower case, no leading "/"), query, raw body, JSON body, language. */
    static final class Call {
        String method, path, base, cookie, bearer;
        Map<String, String> q = new LinkedHashMap<>();
        byte[] raw = new byte[0];
        String contentType = "";
        JsonObject body = new JsonObject();
        String lang = "en";

        /** A query parameter; "null" (a null the client wrote out) counts as absent. */
        String q(String k) {
            String v = q.get(k);
            return "null".equals(v) ? null : v;
        }

        String s(String k) {
            JsonElement e = body.get(k);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        long l(String k) {
            JsonElement e = body.get(k);
            try {
                return e == null || e.isJsonNull() ? 0 : e.getAsLong();
            } catch (RuntimeException ex) {
                return 0;
            }
        }

        double d(String k) {
            JsonElement e = body.get(k);
            return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
        }

        boolean b(String k) {
            JsonElement e = body.get(k);
            return e != null && !e.isJsonNull() && e.getAsBoolean();
        }

        Map<String, String> form() {
            return parseQuery(new String(raw, StandardCharsets.UTF_8));
        }
    }

    /** A raw answer (pages, PDFs, redirects). */
    static final class Reply {
        int status = 200;
        String type = "text/html; charset=utf-8";
        byte[] bytes = new byte[0];
        Map<String, String> headers = new LinkedHashMap<>();

        static Reply html(int status, String html) {
            Reply r = new Reply();
            r.status = status;
            r.bytes = html.getBytes(StandardCharsets.UTF_8);
            return r;
        }

        static Reply json(int status, JsonElement json) {
            Reply r = new Reply();
            r.status = status;
            r.type = "application/json; charset=utf-8";
            r.bytes = GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
            return r;
        }

        static Reply redirect(String location) {
            Reply r = html(302, "");
            r.headers.put("Location", location);
            return r;
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final State state = new State();
    private final Api api = new Api(state);
    private final Pages pages = new Pages(state);
    private HttpServer server;
    private ExecutorService executor;

    /** Starts the server on 127.0.0.1:port (0 = a free port). */
    public static StandInServer start(int port) {
        StandInServer s = new StandInServer();
        try {
            s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
        }
        s.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        s.server.setExecutor(s.executor);
        s.server.createContext("/", s::handle);
        s.server.start();
        s.state.baseUrl = s.baseUrl();
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Every SMS sent so far, oldest first. */
    public List<Sms> smsOutbox() {
        synchronized (state) {
            return new ArrayList<>(state.outbox);
        }
    }

    /** The latest SMS text sent to that number (any of the forms the app sends), or null. */
    public String lastSmsTo(String mobile) {
        String to = State.normMobile(mobile);
        synchronized (state) {
            for (int i = state.outbox.size() - 1; i >= 0; i--)
                if (state.outbox.get(i).to().equals(to)) return state.outbox.get(i).text();
        }
        return null;
    }

    /** Operator: sets a request's status (RequestStatusType ids 0..6). */
    public void setRequestStatus(int requestNumber, int statusId) {
        synchronized (state) {
            state.setStatus(requestNumber, statusId, null);
        }
    }

    /** Operator: appends an operator (not mobile) message to a request. */
    public void addOperatorMessage(int requestNumber, String text) {
        synchronized (state) {
            state.addMessage(state.request(requestNumber), text, false);
        }
    }

    /** Operator: issues the accident report of a request (status ReportCreated); its number. */
    public String createReport(int requestNumber) {
        synchronized (state) {
            return state.createReport(requestNumber).number;
        }
    }

    /** Operator: dispatches a patrol to a request; the tracking code (T1). */
    public String dispatchPatrol(int requestNumber) {
        synchronized (state) {
            return state.dispatch(requestNumber).code;
        }
    }

    /** Back to the seeded state. */
    public void reset() {
        synchronized (state) {
            state.seed();
        }
    }

    public static void main(String[] args) {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Call c = read(ex);
            synchronized (state) {
                reply = route(c);
            }
        } catch (Unauthorized e) {
            reply = Reply.json(401, Api.env(false, "Unauthorized", null));
        } catch (java.util.NoSuchElementException e) {
            reply = Reply.json(404, Api.env(false, e.getMessage(), null));
        } catch (com.google.gson.JsonParseException | IllegalStateException | IllegalArgumentException e) {
            reply = Reply.json(400, Api.env(false, "Bad request: " + e.getMessage(), null));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.json(500, Api.env(false, "Server error", null));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        reply.headers.forEach((k, v) -> ex.getResponseHeaders().add(k, v));
        ex.sendResponseHeaders(reply.status, reply.bytes.length == 0 ? -1 : reply.bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(reply.bytes);
        }
    }

    private static Call read(HttpExchange ex) throws IOException {
        Call c = new Call();
        c.method = ex.getRequestMethod();
        String p = ex.getRequestURI().getPath();
        c.path = p.replaceAll("^/+", "").toLowerCase();
        c.q = parseQuery(ex.getRequestURI().getRawQuery());
        c.raw = ex.getRequestBody().readAllBytes();
        c.contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (c.contentType.contains("json") || (c.raw.length > 0 && (c.raw[0] == '{'))) {
            JsonElement e = JsonParser.parseString(new String(c.raw, StandardCharsets.UTF_8));
            if (e.isJsonObject()) c.body = e.getAsJsonObject();
        }
        String host = ex.getRequestHeaders().getFirst("Host");
        c.base = host != null ? "http://" + host + "/" : null;
        c.cookie = ex.getRequestHeaders().getFirst("Cookie");
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.startsWith("Bearer ")) c.bearer = auth.substring(7).trim();
        String lang = c.q("lang");
        for (String k : new String[]{"LanguageID", "Language", "language"})
            if (lang == null || lang.isEmpty()) lang = c.s(k);
        c.lang = "ar".equals(lang) ? "ar" : "en";
        return c;
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            m.putIfAbsent(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    private Reply route(Call c) {
        if (c.base == null) c.base = baseUrl();
        String p = c.path;
        if (p.startsWith("_stub/")) return control(c, p.substring(6));
        JsonObject json = switch (p) {
            case "accident/getnewdevicecode" -> api.newDeviceCode(c);
            case "accident/getcountries" -> api.countries(c);
            case "accident/sendverificationcode" -> api.sendOtp(c);
            case "accident/verifysmscode" -> api.verifyOtp(c);
            case "accident/checklatlonginfo" -> api.checkLocation(c);
            case "accident/submitrequest" -> api.submit(c);
            case "accident/getrequestlist" -> api.requestList(c);
            case "accident/getrequestdetails" -> api.requestDetails(c);
            case "accident/getrequeststatus" -> api.requestStatus(c);
            case "accident/getallmessages" -> api.allMessages(c);
            case "accident/sendmessage" -> api.sendMessage(c);
            case "accident/getsharedrequest" -> api.sharedRequest(c);
            case "accident/sendsurvey" -> api.survey(c);
            case "lookup/getplatesources" -> api.lookup(c, State.PLATE_SOURCES, "PlateSourceId", "Description");
            case "lookup/getlicensesources" ->
                    api.lookup(c, State.LICENCE_SOURCES, "DriverLicenseSourceID", "DriverLicenseSourceName");
            case "lookup/getplatecolors" -> api.plateColors(c);
            case "lookup/getplatetypes" -> api.plateTypes(c);
            case "lookup/getplateclasses" -> api.plateClasses(c);
            case "report/getreporturl" -> api.reportUrl(c);
            case "report/getaccidentswithreporturl" -> api.myReports(c);
            case "dashboard/getkpicounts" -> api.kpiCounts(c);
            case "claims/getaccidentsbytcn" -> api.claims(c);
            case "account/login" -> api.login(c);
            case "account/getuaepassuserdetails" -> api.uaePassDetails(c);
            case "account/createfakeaccount" -> api.createFakeAccount(c);
            case "account/register" -> api.register(c);
            case "account/verifycode" -> api.verifyCode(c);
            case "account/resendcode" -> api.resendCode(c);
            case "account/forgetpassword" -> api.forgetPassword(c);
            case "account/resetpassword" -> api.resetPassword(c);
            case "account/updatetcn" -> api.updateTcn(c);
            case "employee/login" -> api.employeeLogin(c);
            case "employee/getattendancerecords" -> api.attendance(c);
            case "employee/gettodayrecords" -> api.today(c);
            case "employee/recordattendance" -> api.punch(c);
            case "tracking/gettrackingurl" -> api.trackingUrl(c);
            default -> null;
        };
        if (json != null) return Reply.json(200, json);
        Reply page = pages.route(c);
        return page != null ? page : Reply.json(404, Api.env(false, "Not found: " + c.path, null));
    }

    /** _stub/...: the operator and the SMS outbox over HTTP, for manual runs. */
    private Reply control(Call c, String p) {
        String[] parts = p.split("/");
        if (p.equals("sms")) {
            String to = c.q("to") == null ? null : State.normMobile(c.q("to"));
            JsonArray a = new JsonArray();
            for (int i = state.outbox.size() - 1; i >= 0; i--) {
                Sms s = state.outbox.get(i);
                if (to != null && !to.equals(s.to())) continue;
                JsonObject o = new JsonObject();
                o.addProperty("to", s.to());
                o.addProperty("text", s.text());
                o.addProperty("time", State.DATE.format(s.time()));
                a.add(o);
            }
            return Reply.json(200, a);
        }
        if (p.equals("reset")) {
            state.seed();
            return Reply.json(200, Api.env(true, "reset", null));
        }
        if (p.equals("state")) return Reply.json(200, state.dump());
        if (parts.length == 3 && parts[0].equals("requests")) {
            int n = Integer.parseInt(parts[1]);
            JsonElement data;
            switch (parts[2]) {
                case "status" -> {
                    state.setStatus(n, (int) c.l("StatusID"), c.s("StatusValue"));
                    data = null;
                }
                case "messages" -> {
                    String body = c.s("MessageBody");
                    if (body == null || body.isBlank()) return Reply.json(200, Api.env(false, "MessageBody is empty", null));
                    data = GSON.toJsonTree(state.addMessage(state.request(n), body, false).id);
                }
                case "report" -> data = GSON.toJsonTree(state.createReport(n).number);
                case "dispatch" -> data = GSON.toJsonTree(state.dispatch(n).code);
                default -> {
                    return Reply.json(404, Api.env(false, "Not found", null));
                }
            }
            return Reply.json(200, Api.env(true, "", data));
        }
        return Reply.json(404, Api.env(false, "Not found", null));
    }
}
