package standin;

/*
 * Stand-in for the app's server: its in-memory state (devices, OTPs, users and tokens,
 * verification requests, accident requests with vehicles, images and messages, the traffic-file
 * registry with reports and claims, UAE PASS identities and codes, employees and punches,
 * road-assist requests, patrol dispatches, the SMS outbox) and the seeded reference data.
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.TreeMap;

import static standin.StandInServer.*;

final class State {

    static final SimpleDateFormat DATE = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    static final SimpleDateFormat DATE_MS = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
    static final long MINUTE = 60_000L, DAY = 24 * 60 * MINUTE;
    static final long OTP_TTL = 10 * MINUTE, UAE_CODE_TTL = 5 * MINUTE, LINK_TTL = 15 * MINUTE;
    static final long REPORT_LINK_DAYS = 90;
    static final int MAX_TRIES = 5;

    // ---- reference data: {id, English, Arabic} ----
    static final String[][] COUNTRIES = {
            {"1", "971", "United Arab Emirates", "الإمارات العربية المتحدة"}, {"2", "966", "Saudi Arabia", "المملكة العربية السعودية"},
            {"3", "968", "Oman", "عُمان"}, {"4", "965", "Kuwait", "الكويت"}, {"5", "973", "Bahrain", "البحرين"},
            {"6", "974", "Qatar", "قطر"}, {"7", "20", "Egypt", "مصر"}, {"8", "962", "Jordan", "الأردن"},
            {"9", "91", "India", "الهند"}, {"10", "92", "Pakistan", "باكستان"}, {"11", "63", "Philippines", "الفلبين"},
            {"12", "44", "United Kingdom", "المملكة المتحدة"}, {"13", "1", "United States", "الولايات المتحدة"}};
    static final String[][] PLATE_SOURCES = {
            {"1", "Abu Dhabi", "أبوظبي"}, {"2", "Dubai", "دبي"}, {"3", "Sharjah", "الشارقة"}, {"4", "Ajman", "عجمان"},
            {"5", "Umm Al Quwain", "أم القيوين"}, {"6", "Ras Al Khaimah", "رأس الخيمة"}, {"7", "Fujairah", "الفجيرة"},
            {"8", "Other GCC", "دول الخليج الأخرى"}};
    static final String[][] LICENCE_SOURCES = {
            {"1", "Abu Dhabi", "أبوظبي"}, {"2", "Dubai", "دبي"}, {"3", "Sharjah", "الشارقة"}, {"4", "Ajman", "عجمان"},
            {"5", "Umm Al Quwain", "أم القيوين"}, {"6", "Ras Al Khaimah", "رأس الخيمة"}, {"7", "Fujairah", "الفجيرة"},
            {"8", "GCC", "دول الخليج"}, {"9", "International", "دولية"}};
    /** Plate colour codes per plate source (index = source id - 1); colour id = source * 100 + position. */
    static final String[][] COLOUR_CODES = {
            {"1", "4", "5", "6"}, {"A", "B", "C", "D"}, {"1", "2", "3"}, {"A", "B"}, {"A", "B"}, {"A", "C", "D"},
            {"A", "B", "C"}, {"Private|خصوصي", "Commercial|تجاري"}};
    static final String[][] PLATE_KINDS = {
            {"1", "Private", "خصوصي"}, {"2", "Commercial", "تجاري"}, {"3", "Taxi", "أجرة"},
            {"4", "Motorcycle", "دراجة نارية"}, {"5", "Trailer", "مقطورة"}, {"6", "Government", "حكومي"}};
    /** Kinds allowed by colour position (0, 1, 2+). */
    static final int[][] KINDS_BY_COLOUR = {{1, 4, 5}, {2, 3}, {6, 2}};
    static final String[][] PLATE_CLASSES = {
            {"1", "Light vehicle", "مركبة خفيفة"}, {"2", "Heavy vehicle", "مركبة ثقيلة"}, {"3", "Bus", "حافلة"},
            {"4", "Motorcycle", "دراجة نارية"}};
    /** Classes allowed per kind (index = kind id - 1). */
    static final int[][] CLASSES_BY_KIND = {{1}, {1, 2, 3}, {1}, {4}, {2}, {1, 2, 3}};
    /** Areas {English, Arabic, emirate English, emirate Arabic, lat, lng}; a point gets the nearest. */
    static final String[][] AREAS = {
            {"Deira", "ديرة", "Dubai", "دبي", "25.27", "55.31"}, {"Al Barsha", "البرشاء", "Dubai", "دبي", "25.11", "55.20"},
            {"Jumeirah", "جميرا", "Dubai", "دبي", "25.20", "55.25"}, {"Al Khalidiyah", "الخالدية", "Abu Dhabi", "أبوظبي", "24.47", "54.35"},
            {"Mussafah", "مصفح", "Abu Dhabi", "أبوظبي", "24.35", "54.50"}, {"Al Ain", "العين", "Abu Dhabi", "أبوظبي", "24.20", "55.75"},
            {"Al Ruwais", "الرويس", "Abu Dhabi", "أبوظبي", "24.11", "52.73"}, {"Al Majaz", "المجاز", "Sharjah", "الشارقة", "25.32", "55.38"},
            {"Al Nuaimiya", "النعيمية", "Ajman", "عجمان", "25.39", "55.45"}, {"Old Town", "البلدة القديمة", "Umm Al Quwain", "أم القيوين", "25.56", "55.55"},
            {"Al Nakheel", "النخيل", "Ras Al Khaimah", "رأس الخيمة", "25.79", "55.95"}, {"Fujairah City", "مدينة الفجيرة", "Fujairah", "الفجيرة", "25.12", "56.33"}};
    static final String[][] STATUS = {
            {"Pending", "قيد الانتظار"}, {"New request", "طلب جديد"}, {"In progress", "قيد المعالجة"},
            {"Incident created", "تم إنشاء الحادث"}, {"Report created", "تم إصدار التقرير"}, {"Rejected", "مرفوض"}, {"Closed", "مغلق"}};
    static final String[][] ROLES = {{"Unknown", "غير معروف"}, {"Faulty", "المتسبب"}, {"Not faulty", "غير المتسبب"}};
    static final String[][] ROAD_SERVICES = {
            {"Towing", "سحب المركبة"}, {"Battery boost", "شحن البطارية"}, {"Flat tyre", "تبديل الإطار"},
            {"Fuel delivery", "توصيل الوقود"}, {"Lock-out", "فتح المركبة"}};

    // ---- model ----
    static final class User {
        long id;
        String email, mobile, password, tcn, uaeId, username;
        boolean verified, uaePassAccount;
    }

    static final class Verification {
        long id, userId, expires;
        int type, tries;
        String mobile, code, payload;
        boolean verified;
    }

    static final class Otp {
        String code;
        long expires;
        int tries;
    }

    static final class Request {
        int number, type, status, lastSerial;
        Set<String> devices = new LinkedHashSet<>();
        String phone, description, statusValue, reportNumber;
        double lat, lng;
        Date created;
        Map<Integer, JsonObject> vehicles = new TreeMap<>();
        Map<Integer, Image> images = new LinkedHashMap<>();
        List<Message> messages = new ArrayList<>();
        JsonArray survey;

        boolean closed() {
            return status >= 3;
        }
    }

    static final class Image {
        int id, vehicleSerial;
        String photoType, pictureType;
        byte[] bytes;
    }

    static final class Message {
        long id;
        String body;
        boolean mobile;
        Date time;
    }

    static final class Report {
        String number, accidentNumber, tcn, key, description;
        double lat, lng;
        int requestNumber;
        Date date;

        boolean expired() {
            return System.currentTimeMillis() - date.getTime() > REPORT_LINK_DAYS * DAY;
        }
    }

    static final class Claim {
        String number, accidentNumber, tcn, key, insurer, message;
        Date date;
        boolean open, whitelist;
        List<String> uploads = new ArrayList<>();
    }

    static final class Identity {
        String uaeId, nameEn, email, mobile;
        int sop;
    }

    static final class Employee {
        long id;
        String username, password, nameEn, nameAr, titleEn, titleAr, job, sector;
        LocalTime in, out;
        Map<LocalDate, LocalDateTime[]> punches = new TreeMap<>();
    }

    static final class RoadRequest {
        int id, rating;
        long userId;
        String guestId, service, notes, ratingComment;
        double lat, lng;
        Date created;
    }

    static final class Dispatch {
        String code, patrol;
        int requestNumber, etaMinutes;
        Date at;
    }

    final SecureRandom rnd = new SecureRandom();
    String baseUrl;
    final List<Sms> outbox = new ArrayList<>();
    final Set<String> devices = new HashSet<>(), verifiedMobiles = new HashSet<>();
    final Map<String, Otp> otps = new HashMap<>();
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, Long> tokens = new HashMap<>(), employeeTokens = new HashMap<>(), linkTickets = new HashMap<>();
    final Map<String, Verification> verifications = new HashMap<>();
    final Map<Integer, Request> requests = new LinkedHashMap<>();
    final Map<String, String> tcnRegistry = new LinkedHashMap<>();
    final Map<String, Report> reports = new LinkedHashMap<>();
    final Map<String, Claim> claims = new LinkedHashMap<>();
    final Map<String, Identity> identities = new LinkedHashMap<>();
    final Map<String, String[]> uaeCodes = new HashMap<>();
    final Map<Long, Employee> employees = new LinkedHashMap<>();
    final Map<String, String[]> raSessions = new HashMap<>();
    final Map<Integer, RoadRequest> roadRequests = new LinkedHashMap<>();
    final Map<String, Dispatch> dispatches = new LinkedHashMap<>();
    long nextUserId, nextVerification, nextMessageId;
    int nextRequest, nextImage, nextRoad, nextReport;

    State() {
        seed();
    }

    /** Clears everything and puts the seeded data back. */
    void seed() {
        outbox.clear();
        devices.clear();
        verifiedMobiles.clear();
        for (Map<?, ?> m : List.of(otps, users, tokens, employeeTokens, linkTickets, verifications, requests, tcnRegistry,
                reports, claims, identities, uaeCodes, employees, raSessions, roadRequests, dispatches)) m.clear();
        nextUserId = USER_ID;
        nextVerification = 5001;
        nextMessageId = 1;
        nextRequest = FIRST_REQUEST_NUMBER;
        nextImage = 1;
        nextRoad = 7001;
        nextReport = 2025000001;

        tcnRegistry.put(TCN, TCN_MOBILE);
        tcnRegistry.put(TCN_FREE, TCN_FREE_MOBILE);
        User u = addUser(USER_EMAIL, USER_MOBILE, USER_PASSWORD);
        u.tcn = TCN;
        u.verified = true;
        u.username = "driver";
        User p = addUser(UAE_PASS_USER_EMAIL, "971503334455", "UaePass@2024");
        p.verified = true;
        p.username = "mariam";
        p.uaeId = UAE_PASS_LINKED;

        addReport(REPORT_NUMBER, "ACC-240101", TCN, 12, "Rear-end collision at a traffic light", 25.27, 55.31);
        addReport(EXPIRED_REPORT_NUMBER, "ACC-230042", TCN, 400, "Side collision in a car park", 24.47, 54.35);
        addReport(FREE_TCN_REPORT_NUMBER, "ACC-240202", TCN_FREE, 30, "Vehicle hit a fixed object", 25.32, 55.38);
        addClaim(CLAIM_NUMBER, "ACC-240101", TCN, 12, true, true, "Orient Insurance", "Your claim is under review");
        addClaim(CLOSED_CLAIM_NUMBER, "ACC-230042", TCN, 400, false, false, "Gulf Insurance", "The claim was settled");

        identity(UAE_PASS_LINKED, "Mariam Al Hashimi", UAE_PASS_USER_EMAIL, "971503334455", 3);
        identity(UAE_PASS_NOT_LINKED, "Khalid Al Mansoori", "khalid@example.com", "971504445566", 2);
        identity(UAE_PASS_SOP1, "Sara Ahmed", "sara@example.com", "971505556677", 1);

        Employee e = new Employee();
        e.id = EMPLOYEE_ID;
        e.username = EMPLOYEE_USERNAME;
        e.password = EMPLOYEE_PASSWORD;
        e.nameEn = "Ahmed Al Falasi";
        e.nameAr = "أحمد الفلاسي";
        e.titleEn = "Field Surveyor";
        e.titleAr = "مساح ميداني";
        e.job = "Accident surveying";
        e.sector = "Dubai - Deira";
        e.in = LocalTime.of(7, 0);
        e.out = LocalTime.of(15, 0);
        // past punches: the last five working days before today
        LocalDate d = LocalDate.now().minusDays(1);
        for (int n = 0; n < 5; d = d.minusDays(1)) {
            if (!workDay(d)) continue;
            e.punches.put(d, new LocalDateTime[]{d.atTime(7, 2 + n), d.atTime(15, 5 + n)});
            n++;
        }
        employees.put(e.id, e);
    }

    private void identity(String uaeId, String name, String email, String mobile, int sop) {
        Identity i = new Identity();
        i.uaeId = uaeId;
        i.nameEn = name;
        i.email = email;
        i.mobile = mobile;
        i.sop = sop;
        identities.put(uaeId, i);
    }

    private Report addReport(String number, String accident, String tcn, int daysAgo, String text, double lat, double lng) {
        Report r = new Report();
        r.number = number;
        r.accidentNumber = accident;
        r.tcn = tcn;
        r.date = new Date(System.currentTimeMillis() - daysAgo * DAY);
        r.key = token();
        r.description = text;
        r.lat = lat;
        r.lng = lng;
        reports.put(number, r);
        return r;
    }

    private void addClaim(String number, String accident, String tcn, int daysAgo, boolean open, boolean whitelist, String insurer, String message) {
        Claim c = new Claim();
        c.number = number;
        c.accidentNumber = accident;
        c.tcn = tcn;
        c.date = new Date(System.currentTimeMillis() - daysAgo * DAY);
        c.open = open;
        c.whitelist = whitelist;
        c.insurer = insurer;
        c.message = message;
        c.key = token();
        claims.put(number, c);
    }

    User addUser(String email, String mobile, String password) {
        User u = new User();
        u.id = nextUserId++;
        u.email = email;
        u.mobile = normMobile(mobile);
        u.password = password;
        users.put(u.id, u);
        return u;
    }

    static boolean workDay(LocalDate d) {
        return d.getDayOfWeek() != DayOfWeek.SATURDAY && d.getDayOfWeek() != DayOfWeek.SUNDAY;
    }

    // ---- helpers ----

    /** One form for every number the app sends: digits with the country code, e.g. 971501234567. */
    static String normMobile(String m) {
        if (m == null) return "";
        String d = m.replaceAll("[^0-9]", "");
        if (d.startsWith("00")) d = d.substring(2);
        else if (d.startsWith("0")) d = "971" + d.substring(1);
        else if (!d.isEmpty() && d.length() <= 9) d = "971" + d;
        return d;
    }

    /** The Arabic text (m[1]) for "ar", else the English one (m[0]). */
    static String t(String lang, String... m) {
        return "ar".equals(lang) ? m[1] : m[0];
    }

    static String text(String[][] rows, long id, String lang) {
        for (String[] r : rows)
            if (r[0].equals(String.valueOf(id))) return t(lang, r[r.length - 2], r[r.length - 1]);
        return "";
    }

    String token() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 16; i++) sb.append(String.format("%02x", rnd.nextInt(256)));
        return sb.toString();
    }

    String code4() {
        return String.format("%04d", rnd.nextInt(10000));
    }

    void sms(String to, String code, String lang) {
        String prefix = t(lang, "<#> Your Verification Code is ", "<#> كود التحقق الخاص بك هو ");
        outbox.add(new Sms(normMobile(to), prefix + code + "\n" + SMS_APP_HASH, new Date()));
    }

    String issueToken(User u) {
        String tok = token();
        tokens.put(tok, u.id);
        return tok;
    }

    /** The user of the Bearer token; 401 when there is none or it is unknown. */
    User bearer(String tok) {
        Long id = tok == null ? null : tokens.get(tok);
        if (id == null || !users.containsKey(id)) throw new Unauthorized();
        return users.get(id);
    }

    User userByEmail(String email) {
        for (User u : users.values()) if (u.email != null && u.email.equalsIgnoreCase(email.trim())) return u;
        return null;
    }

    User userByUaeId(String uaeId) {
        for (User u : users.values()) if (uaeId.equals(u.uaeId)) return u;
        return null;
    }

    Verification newVerification(int type, long id, long userId, String mobile, String lang) {
        Verification v = new Verification();
        v.type = type;
        v.id = id;
        v.userId = userId;
        v.mobile = mobile;
        renew(v, lang);
        verifications.put(type + ":" + id, v);
        return v;
    }

    void renew(Verification v, String lang) {
        v.code = code4();
        v.expires = System.currentTimeMillis() + OTP_TTL;
        v.tries = 0;
        v.verified = false;
        sms(v.mobile, v.code, lang);
    }

    Request request(int number) {
        Request r = requests.get(number);
        if (r == null) throw new NoSuchElementException("No request " + number);
        return r;
    }

    String statusText(Request r, String lang) {
        if (r.statusValue != null && !r.statusValue.isEmpty()) return r.statusValue;
        return r.status >= 0 && r.status < STATUS.length ? t(lang, STATUS[r.status][0], STATUS[r.status][1]) : "";
    }

    void setStatus(int number, int statusId, String statusValue) {
        if (statusId < 0 || statusId >= STATUS.length) throw new IllegalArgumentException("status " + statusId);
        Request r = request(number);
        r.status = statusId;
        r.statusValue = statusValue;
    }

    Message addMessage(Request r, String body, boolean mobile) {
        Message m = new Message();
        m.id = nextMessageId++;
        m.body = body;
        m.mobile = mobile;
        m.time = new Date();
        r.messages.add(m);
        return m;
    }

    /** The accident report of a request: bound to the traffic file whose mobile made the request. */
    Report createReport(int number) {
        Request q = request(number);
        if (q.reportNumber != null) return reports.get(q.reportNumber);
        String tcn = null;
        for (Map.Entry<String, String> e : tcnRegistry.entrySet())
            if (e.getValue().equals(normMobile(q.phone))) tcn = e.getKey();
        Report r = addReport(String.valueOf(nextReport++), "ACC-" + number, tcn, 0, q.description, q.lat, q.lng);
        r.requestNumber = number;
        q.reportNumber = r.number;
        q.status = 4;
        q.statusValue = null;
        return r;
    }

    Dispatch dispatch(int number) {
        Request q = request(number);
        Dispatch d = new Dispatch();
        d.code = "TRK" + (100000 + rnd.nextInt(900000));
        d.requestNumber = q.number;
        d.patrol = "Patrol " + (10 + rnd.nextInt(90));
        d.at = new Date();
        d.etaMinutes = 15;
        dispatches.put(d.code, d);
        return d;
    }

    /** Nearest seeded area of a point. */
    static String[] area(double lat, double lng) {
        String[] best = AREAS[0];
        double bd = Double.MAX_VALUE;
        for (String[] a : AREAS) {
            double dl = lat - Double.parseDouble(a[4]), dg = lng - Double.parseDouble(a[5]);
            if (dl * dl + dg * dg < bd) {
                bd = dl * dl + dg * dg;
                best = a;
            }
        }
        return best;
    }

    static boolean inUae(double lat, double lng) {
        return lat >= 22.6 && lat <= 26.1 && lng >= 51.5 && lng <= 56.4;
    }

    List<Report> reportsOf(User u) {
        List<Report> l = new ArrayList<>();
        for (Report r : reports.values()) if (u.tcn != null && u.tcn.equals(r.tcn)) l.add(r);
        return l;
    }

    List<Claim> claimsOf(User u) {
        List<Claim> l = new ArrayList<>();
        for (Claim c : claims.values()) if (u.tcn != null && u.tcn.equals(c.tcn)) l.add(c);
        return l;
    }

    int roadRequestsOf(long userId) {
        int n = 0;
        for (RoadRequest r : roadRequests.values()) if (r.userId == userId) n++;
        return n;
    }

    static LocalDate localDate(Date d) {
        return d.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /** _stub/state: what is stored (no passwords, codes or images). */
    JsonObject dump() {
        JsonArray us = new JsonArray(), rs = new JsonArray();
        for (User u : users.values())
            us.add(Api.obj("UserId", u.id, "Email", u.email, "Mobile", u.mobile, "Verified", u.verified, "TCN", u.tcn, "UAEID", u.uaeId));
        for (Request r : requests.values())
            rs.add(Api.obj("RequestNumber", r.number, "StatusID", r.status, "IncidentTypeID", r.type, "PhoneNumber", r.phone,
                    "Devices", r.devices.size(), "Vehicles", r.vehicles.size(), "Images", r.images.size(),
                    "Messages", r.messages.size(), "ReportNumber", r.reportNumber, "Survey", r.survey));
        return Api.obj("Users", us, "Requests", rs, "RoadAssistRequests", roadRequests.size());
    }
}
