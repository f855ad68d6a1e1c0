package standin;

/*
 * Stand-in for the app's server: the JSON operations of gaps/api.md §3 (accident requests,
 * lookups, reports, claims, dashboard, accounts, UAE PASS details, employees, patrol tracking).
 * Each works on State from the request; answers use the {"Success","Message","Data"} envelope.
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import standin.State.*;
import standin.StandInServer.Call;
import standin.StandInServer.Unauthorized;

import static standin.State.*;

final class Api {

    static final DateTimeFormatter DAY_FMT = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    static final DateTimeFormatter HM = DateTimeFormatter.ofPattern("HH:mm");
    static final DateTimeFormatter DT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    static final int MAX_ATTENDANCE_DAYS = 366;

    static final String[] PASSWORD_RULE = {"The password needs at least 8 characters with upper and lower case letters, a digit and a symbol",
            "يجب أن تتكون كلمة المرور من 8 أحرف على الأقل وتحتوي على حرف كبير وحرف صغير ورقم ورمز"};
    static final String[] CAPTCHA = {"Verification failed, please try again", "تعذر التحقق، يرجى المحاولة مرة أخرى"};
    static final String[] CODE_EXPIRED = {"The verification code has expired, please request a new one", "انتهت صلاحية رمز التحقق، يرجى طلب رمز جديد"};
    static final String[] CODE_WRONG = {"The verification code is incorrect", "رمز التحقق غير صحيح"};
    static final String[] OUTSIDE = {"The selected location is outside the service area", "الموقع المحدد خارج نطاق الخدمة"};
    static final String[] NOT_FOUND = {"Request not found", "الطلب غير موجود"};
    static final String[] NO_DEVICE = {"The device code is missing", "رمز الجهاز مفقود"};
    static final String[] CLOSED = {"This request is closed", "هذا الطلب مغلق"};
    static final String[] NO_TCN = {"No traffic file is linked to your account", "لا يوجد ملف مروري مرتبط بحسابك"};
    static final String[] UAE_EXPIRED = {"The UAE PASS sign-in has expired, please sign in again", "انتهت صلاحية تسجيل الدخول بالهوية الرقمية، يرجى المحاولة مرة أخرى"};
    static final String[] EMAIL_TAKEN = {"An account with this e-mail already exists", "يوجد حساب بهذا البريد الإلكتروني"};
    static final String[] CODE_SENT = {"A verification code was sent to your mobile", "تم إرسال رمز التحقق إلى هاتفك"};
    static final String[] NO_VERIFICATION = {"Verification request not found", "طلب التحقق غير موجود"};
    private final State st;

    Api(State st) {
        this.st = st;
    }

    // ---- JSON helpers ----

    static JsonObject env(boolean ok, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("Success", ok);
        o.addProperty("Message", message == null ? "" : message);
        if (data != null) o.add("Data", data);
        return o;
    }

    /** An object from key/value pairs; null values are left out, Dates use the wire format. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v instanceof JsonElement e) o.add(k, e);
            else if (v instanceof Number n) o.addProperty(k, n);
            else if (v instanceof Boolean b) o.addProperty(k, b);
            else if (v instanceof Date d) o.addProperty(k, DATE.format(d));
            else if (v != null) o.addProperty(k, v.toString());
        }
        return o;
    }

    static JsonPrimitive prim(Object v) {
        return v instanceof Number n ? new JsonPrimitive(n) : v instanceof Boolean b ? new JsonPrimitive(b) : new JsonPrimitive(v.toString());
    }

    static JsonObject no(Call c, String... m) {
        return env(false, t(c.lang, m), null);
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int num(JsonObject o, String k) {
        JsonElement e = o.get(k);
        try {
            return e == null || e.isJsonNull() ? 0 : e.getAsInt();
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    static boolean complex(String p) {
        return p != null && p.length() >= 8 && p.matches(".*[A-Z].*") && p.matches(".*[a-z].*")
                && p.matches(".*[0-9].*") && p.matches(".*[^A-Za-z0-9].*");
    }

    /** EncodingUtils.encode on the app side: Base64 of the UTF-8 bytes. */
    static String decode(String s) {
        try {
            return s == null ? null : new String(Base64.getMimeDecoder().decode(s), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** The number in s, or def when there is none. */
    static long toLong(String s, long def) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    static long now() {
        return System.currentTimeMillis();
    }

    // ---- accident area (A1-A13) ----

    JsonObject newDeviceCode(Call c) {
        String code;
        do code = st.token().substring(0, 16).toUpperCase(); while (!st.devices.add(code));
        return env(true, "", prim(code));
    }

    JsonObject countries(Call c) {
        JsonArray a = new JsonArray();
        for (String[] r : COUNTRIES)
            a.add(obj("CountryID", Integer.parseInt(r[0]), "CountryName", t(c.lang, r[2], r[3]), "CountryCode", r[1]));
        return env(true, "", a);
    }

    JsonObject sendOtp(Call c) {
        String mobile = c.s("MobileNumber"), n = normMobile(mobile);
        if (empty(c.s("RecaptchaToken")))
            return no(c, CAPTCHA);
        if (mobile == null || !mobile.trim().matches("\\+?[0-9]{8,17}") || n.length() < 8 || n.length() > 15)
            return no(c, "The mobile number is not valid", "رقم الهاتف غير صحيح");
        Otp o = new Otp();
        o.code = st.code4();
        o.expires = now() + OTP_TTL;
        st.otps.put(n, o);
        st.sms(n, o.code, c.lang);
        return env(true, t(c.lang, "A verification code was sent to +", "تم إرسال رمز التحقق إلى +") + n, null);
    }

    JsonObject verifyOtp(Call c) {
        String n = normMobile(c.s("MobileNumber"));
        Otp o = st.otps.get(n);
        if (o == null || o.expires < now()) {
            st.otps.remove(n);
            return no(c, CODE_EXPIRED);
        }
        if (!o.code.equals(String.valueOf(c.s("VerificationCode")).trim())) {
            if (++o.tries >= MAX_TRIES) st.otps.remove(n);
            return no(c, CODE_WRONG);
        }
        st.otps.remove(n);
        st.verifiedMobiles.add(n);
        return env(true, t(c.lang, "Your mobile number was verified", "تم التحقق من رقم هاتفك"), null);
    }

    JsonObject checkLocation(Call c) {
        if (!inUae(c.d("Latitude"), c.d("Longitude")))
            return no(c, OUTSIDE);
        long n = c.l("RequestNumber");
        if (n != 0 && !st.requests.containsKey((int) n)) return no(c, NOT_FOUND);
        return env(true, "", null);
    }

    JsonObject submit(Call c) {
        String device = c.s("DeviceCode");
        if (empty(device)) return no(c, NO_DEVICE);
        boolean synced = "true".equalsIgnoreCase(c.q("isSynced"));
        int number = (int) c.l("RequestNumber");
        double lat = c.d("Latitude"), lng = c.d("Longitude");
        Request r = number == 0 ? null : st.requests.get(number);
        if (number == 0) {
            if (!st.verifiedMobiles.contains(normMobile(c.s("PhoneNumber"))))
                return no(c, "The mobile number is not verified", "لم يتم التحقق من رقم الهاتف");
            if (!inUae(lat, lng))
                return no(c, OUTSIDE);
        } else {
            if (r == null) return no(c, NOT_FOUND);
            if (r.closed()) return no(c, CLOSED);
            if (!r.devices.contains(device) && !c.b("isShared"))
                return no(c, "This request belongs to another device", "هذا الطلب مرتبط بجهاز آخر");
            if ((lat != 0 || lng != 0) && !inUae(lat, lng))
                return no(c, OUTSIDE);
        }
        // vehicles are upserted by serial on a copy; nothing is stored unless all is valid
        Map<Integer, JsonObject> vehicles = new TreeMap<>(r == null ? Map.of() : r.vehicles);
        int last = r == null ? 0 : r.lastSerial;
        List<Image> images = new ArrayList<>();
        List<Integer> deleted = new ArrayList<>();
        JsonElement vs = c.body.get("MobileRequestVehicles");
        if (vs != null && vs.isJsonArray()) for (JsonElement e : vs.getAsJsonArray()) {
            JsonObject v = e.getAsJsonObject().deepCopy();
            int serial = num(v, "VehicleSerial");
            if (serial == 0) serial = ++last;
            last = Math.max(last, serial);
            v.addProperty("VehicleSerial", serial);
            JsonElement del = v.remove("lstDeletedImages");
            if (del != null && del.isJsonArray()) for (JsonElement d : del.getAsJsonArray()) deleted.add(d.getAsInt());
            JsonElement imgs = v.remove("MobileRequestImages");
            if (imgs != null && imgs.isJsonArray()) for (JsonElement ie : imgs.getAsJsonArray()) {
                JsonObject io = ie.getAsJsonObject();
                if (empty(str(io, "ImageBase64"))) continue;
                Image im = new Image();
                im.id = num(io, "Id");
                im.vehicleSerial = serial;
                im.photoType = str(io, "emPhotoType");
                im.pictureType = str(io, "pictureType");
                try {
                    im.bytes = Base64.getMimeDecoder().decode(str(io, "ImageBase64"));
                } catch (IllegalArgumentException ex) {
                    return no(c, "An image could not be read", "تعذرت قراءة إحدى الصور");
                }
                images.add(im);
            }
            v.remove("lstRequestedQueriesAfterSuccess");
            vehicles.put(serial, v);
        }
        if (vehicles.values().stream().filter(v -> num(v, "RoleCodeId") == 1).count() > 1)
            return no(c, "Only one vehicle can be at fault", "يمكن تحديد مركبة متسببة واحدة فقط");
        if (r == null) {
            r = new Request();
            r.number = st.nextRequest++;
            r.phone = c.s("PhoneNumber");
            r.created = new Date();
            r.status = synced ? 0 : 1;
            st.requests.put(r.number, r);
        } else if (!synced && r.status == 0) r.status = 1;
        r.devices.add(device);
        if (c.l("IncidentTypeID") > 0) r.type = (int) c.l("IncidentTypeID");
        if (c.s("Description") != null) r.description = c.s("Description");
        if (lat != 0 || lng != 0) {
            r.lat = lat;
            r.lng = lng;
        }
        for (JsonObject v : vehicles.values()) v.addProperty("RequestNumber", r.number);
        r.vehicles = vehicles;
        r.lastSerial = last;
        for (int id : deleted) r.images.remove(id);
        for (Image im : images) {
            if (im.id <= 0) im.id = 1_000_000 + st.nextImage++;
            r.images.put(im.id, im);
        }
        return env(true, t(c.lang, "Your request was submitted", "تم إرسال طلبك"), prim(r.number));
    }

    JsonObject requestList(Call c) {
        String device = c.s("DeviceCode");
        if (empty(device)) return no(c, NO_DEVICE);
        JsonArray a = new JsonArray();
        List<Request> l = new ArrayList<>(st.requests.values());
        for (int i = l.size() - 1; i >= 0; i--) {
            Request r = l.get(i);
            if (!r.devices.contains(device)) continue;
            a.add(obj("RequestNumber", r.number, "RequestStatusId", r.status, "RequestStatusOpenClose", r.closed() ? 0 : 1,
                    "RequestStatus", st.statusText(r, c.lang), "ReportNumber", r.reportNumber,
                    "CreateDate", DATE_MS.format(r.created), "IncidentTypeId", r.type));
        }
        return env(true, "", a);
    }

    JsonObject requestDetails(Call c) {
        Request r = st.requests.get((int) c.l("RequestNumber"));
        if (r == null) return no(c, NOT_FOUND);
        String[] a = area(r.lat, r.lng);
        JsonArray vs = new JsonArray();
        for (JsonObject v : r.vehicles.values()) {
            int role = num(v, "RoleCodeId");
            vs.add(obj("PlateNumber", str(v, "PlateNumber"),
                    "PlateSource", named(v, "PlateSourceText", text(PLATE_SOURCES, num(v, "PlateSourceId"), c.lang)),
                    "PlateType", named(v, "PlateTypeText", text(PLATE_KINDS, num(v, "PlateTypeId"), c.lang)),
                    "PlateColor", named(v, "PlateColorText", colour(num(v, "PlateColorId"), c.lang)),
                    "PlateClass", named(v, "PlateClassText", text(PLATE_CLASSES, num(v, "PlateClassId"), c.lang)),
                    "VehicleRole", role >= 0 && role < ROLES.length ? t(c.lang, ROLES[role][0], ROLES[role][1]) : "",
                    "DriverLicenceNumber", num(v, "DriverLicenseNumber") == 0 ? "" : str(v, "DriverLicenseNumber"),
                    "DriverLicenceSource", named(v, "LicenseText", text(LICENCE_SOURCES, num(v, "DriverLicenseSourceId"), c.lang)),
                    "DriverPhoneNumber", str(v, "DriverMobileNumber"), "Comment", str(v, "Comment")));
        }
        return env(true, "", obj("RequestNumber", r.number, "RequestStatus", st.statusText(r, c.lang),
                "ReportNumber", r.reportNumber == null ? "" : r.reportNumber, "Emirate", t(c.lang, a[2], a[3]),
                "Area", t(c.lang, a[0], a[1]), "Address", String.format(Locale.ROOT, "%.5f, %.5f", r.lat, r.lng),
                "PhoneNumber", r.phone, "Description", r.description == null ? "" : r.description, "VehiclesData", vs));
    }

    private static String named(JsonObject v, String textKey, String fromId) {
        String s = str(v, textKey);
        return empty(s) ? fromId : s;
    }

    /** Colour id = source * 100 + position (1-based) in COLOUR_CODES. */
    static String colour(int id, String lang) {
        int src = id / 100, pos = id % 100;
        if (src < 1 || src > COLOUR_CODES.length || pos < 1 || pos > COLOUR_CODES[src - 1].length) return "";
        String[] names = COLOUR_CODES[src - 1][pos - 1].split("\\|");
        return names.length > 1 ? t(lang, names[0], names[1]) : names[0];
    }

    private Request ownRequest(Call c) {
        Request r = st.requests.get((int) c.l("requestNumber"));
        return r != null && r.devices.contains(c.s("deviceCode")) ? r : null;
    }

    static JsonObject message(Message m) {
        return obj("MessageID", m.id, "MessageBody", m.body, "IsMobileMessage", m.mobile, "MessageTime", DATE_MS.format(m.time));
    }

    JsonObject requestStatus(Call c) {
        Request r = ownRequest(c);
        if (r == null) return no(c, NOT_FOUND);
        long last = c.l("lastMessageID");
        JsonArray ms = new JsonArray();
        for (Message m : r.messages) if (!m.mobile && m.id > last) ms.add(message(m));
        String text = st.statusText(r, c.lang);
        return env(true, "", obj("RequestNumber", r.number, "StatusID", r.status, "StatusValue", text,
                "StatusDescription", text, "IsClosed", r.closed(), "Messages", ms));
    }

    JsonObject allMessages(Call c) {
        Request r = ownRequest(c);
        if (r == null) return no(c, NOT_FOUND);
        JsonArray ms = new JsonArray();
        for (Message m : r.messages) ms.add(message(m));
        return env(true, "", ms);
    }

    JsonObject sendMessage(Call c) {
        Request r = ownRequest(c);
        if (r == null) return no(c, NOT_FOUND);
        if (r.closed()) return no(c, CLOSED);
        String body = c.s("messageBody");
        if (empty(body) || body.length() > 1000)
            return no(c, "The message must have 1 to 1000 characters", "يجب أن تحتوي الرسالة على 1 إلى 1000 حرف");
        return env(true, "", prim(String.valueOf(st.addMessage(r, body, true).id)));
    }

    JsonObject sharedRequest(Call c) {
        Request r = st.requests.get((int) toLong(c.q("requestNumber"), 0));
        if (r == null) return no(c, NOT_FOUND);
        if (r.status > 1) return no(c, "This request can no longer be joined", "لم يعد بالإمكان الانضمام إلى هذا الطلب");
        if (r.type != 1) return no(c, "Only accidents between vehicles can be joined", "يمكن الانضمام إلى حوادث المركبات فقط");
        return env(true, "", obj("LastVehicleSerial", r.lastSerial, "RequestTypeId", r.type));
    }

    JsonObject survey(Call c) {
        Request r = ownRequest(c);
        if (r == null) return no(c, NOT_FOUND);
        if (!r.closed()) return no(c, "The survey opens when the request is closed", "يتاح الاستبيان بعد إغلاق الطلب");
        if (r.survey != null) return no(c, "The survey was already sent", "تم إرسال الاستبيان مسبقاً");
        JsonElement a = c.body.get("reqQuestionsAnswers");
        r.survey = a != null && a.isJsonArray() ? a.getAsJsonArray() : new JsonArray();
        return env(true, t(c.lang, "Thank you for your feedback", "شكراً لملاحظاتك"), prim(true));
    }

    // ---- lookups (L1-L5) ----

    JsonObject lookup(Call c, String[][] rows, String idKey, String nameKey) {
        JsonArray a = new JsonArray();
        for (String[] r : rows) a.add(obj(idKey, Integer.parseInt(r[0]), nameKey, t(c.lang, r[1], r[2])));
        return env(true, "", a);
    }

    JsonObject plateColors(Call c) {
        JsonArray a = new JsonArray();
        int src = (int) toLong(c.q("plateSourceId"), 0);
        if (src >= 1 && src <= COLOUR_CODES.length)
            for (int i = 1; i <= COLOUR_CODES[src - 1].length; i++)
                a.add(obj("ItemRegistrationPlateColorId", src * 100 + i, "Description", colour(src * 100 + i, c.lang)));
        return env(true, "", a);
    }

    /** Kinds for a source and one of its colours; empty when they do not belong together. */
    private static int[] kinds(long source, long colour) {
        if (colour / 100 != source || colour(( int) colour, "en").isEmpty()) return new int[0];
        return KINDS_BY_COLOUR[(int) Math.min(colour % 100 - 1, 2)];
    }

    JsonObject plateTypes(Call c) {
        JsonArray a = new JsonArray();
        for (int k : kinds(c.l("PlateSourceId"), c.l("PlateColorId")))
            a.add(obj("ItemRegistrationPlateKindId", k, "Description", text(PLATE_KINDS, k, c.lang)));
        return env(true, "", a);
    }

    JsonObject plateClasses(Call c) {
        JsonArray a = new JsonArray();
        for (int k : kinds(c.l("PlateSourceId"), c.l("PlateColorId")))
            if (k == c.l("PlateTypeId"))
                for (int cl : CLASSES_BY_KIND[k - 1])
                    a.add(obj("ItemRegistrationPlateCategoryId", cl, "Description", text(PLATE_CLASSES, cl, c.lang)));
        return env(true, "", a);
    }

    // ---- reports, claims, dashboard (R1-R3, C1) ----

    static String reportUrl(Call c, Report r, String page) {
        return c.base + "Report/WebForms/" + page + "?reportNumber=" + enc(r.number) + "&key=" + r.key;
    }

    JsonObject reportUrl(Call c) {
        Report r = st.reports.get(String.valueOf(c.q("reportNumber")).trim());
        if (r == null) return no(c, "No report found with this number", "لا يوجد تقرير بهذا الرقم");
        return env(true, "", prim(reportUrl(c, r, "ViewReport")));
    }

    /** The Bearer user, who must be the userId asked about. */
    private User authUser(Call c) {
        User u = st.bearer(c.bearer);
        String id = c.q("userId");
        if (!empty(id) && !id.trim().equals(String.valueOf(u.id))) throw new Unauthorized();
        return u;
    }

    JsonObject myReports(Call c) {
        User u = authUser(c);
        if (empty(u.tcn)) return no(c, NO_TCN);
        JsonArray a = new JsonArray();
        for (Report r : st.reportsOf(u))
            a.add(obj("AccidentNumber", r.accidentNumber, "AccidentDate", r.date, "ReportLink", reportUrl(c, r, "ViewReport"),
                    "PDFReportLink", reportUrl(c, r, "GeneratePDF"), "IsExpired", r.expired()));
        return env(true, "", obj("Accidents", a));
    }

    JsonObject claims(Call c) {
        User u = authUser(c);
        if (empty(u.tcn)) return no(c, NO_TCN);
        JsonArray a = new JsonArray();
        for (Claim cl : st.claimsOf(u))
            a.add(obj("AccidentDate", cl.date, "AccidentNumber", cl.accidentNumber, "ClaimNumber", cl.number,
                    "IsClaimOpen", cl.open, "IsInsuranceCompanyWhiteList", cl.whitelist, "Message", cl.message,
                    "MotoriLink", c.base + "Claims/Motori?claimNumber=" + enc(cl.number) + "&key=" + cl.key));
        return env(true, "", obj("Accidents", a));
    }

    JsonObject kpiCounts(Call c) {
        User u = authUser(c);
        return env(true, "", obj("AccidentsCount", st.reportsOf(u).size(), "ClaimsCount", st.claimsOf(u).size(),
                "RoadAssistanceCount", st.roadRequestsOf(u.id)));
    }

    // ---- accounts (U1-U9) ----

    static JsonObject loginResult(User u, String token, boolean viaUaePass) {
        return obj("UserId", u.id, "Email", u.email, "Token", token, "IsUAEPass", viaUaePass, "TCN", u.tcn == null ? "" : u.tcn,
                "Username", u.username, "MobileNumber", u.mobile, "NoUserFound", false, "NotMatchedPassword", false);
    }

    /** A live UAE PASS link ticket (issued by U2 for an identity no user holds). */
    private boolean ticket(String uaeId) {
        Long until = st.linkTickets.get(uaeId);
        return until != null && until >= now() && st.userByUaeId(uaeId) == null;
    }

    JsonObject login(Call c) {
        String id = String.valueOf(c.s("UserNameOrTCNOrEMail")).trim();
        User u = st.userByEmail(id);
        for (User x : st.users.values())
            if (u == null && (id.equals(x.username) || id.equals(x.tcn))) u = x;
        if (u == null)
            return env(true, t(c.lang, "No user found with these details", "لا يوجد مستخدم بهذه البيانات"), obj("NoUserFound", true, "NotMatchedPassword", false, "UserId", 0));
        if (u.password == null || !u.password.equals(c.s("Password")))
            return env(true, t(c.lang, "The password is incorrect", "كلمة المرور غير صحيحة"), obj("NoUserFound", false, "NotMatchedPassword", true, "UserId", 0));
        if (!u.verified) return no(c, "Your account is not verified yet", "لم يتم تفعيل حسابك بعد");
        String uaeId = c.q("uaeId");
        if (!empty(uaeId)) {
            if (!ticket(uaeId) || u.uaeId != null)
                return no(c, "The UAE PASS account cannot be linked, please sign in with UAE PASS again", "تعذر ربط حساب الهوية الرقمية، يرجى تسجيل الدخول بالهوية الرقمية مرة أخرى");
            u.uaeId = uaeId;
            st.linkTickets.remove(uaeId);
        }
        return env(true, "", loginResult(u, st.issueToken(u), u.uaePassAccount));
    }

    JsonObject uaePassDetails(Call c) {
        String code = c.q("code");
        String[] e = code == null ? null : st.uaeCodes.remove(code);
        if (e == null || Long.parseLong(e[1]) < now())
            return no(c, UAE_EXPIRED);
        Identity id = st.identities.get(e[0]);
        if (id.sop < 2)
            return env(true, "", obj("UAEID", id.uaeId, "isSOP2_3", false, "IsLinkedByUser", false, "IsUAIDAlreadyVerified", false));
        User u = st.userByUaeId(id.uaeId);
        if (u != null)
            return env(true, "", obj("UAEID", id.uaeId, "isSOP2_3", true, "IsLinkedByUser", !u.uaePassAccount,
                    "IsUAIDAlreadyVerified", u.uaePassAccount, "UserInfo", loginResult(u, st.issueToken(u), true)));
        st.linkTickets.put(id.uaeId, now() + LINK_TTL);
        return env(true, "", obj("UAEID", id.uaeId, "isSOP2_3", true, "IsLinkedByUser", false, "IsUAIDAlreadyVerified", false,
                "UserInfo", obj("UserId", 0, "Email", id.email, "MobileNumber", id.mobile, "Username", id.nameEn, "TCN", "", "IsUAEPass", true)));
    }

    JsonObject createFakeAccount(Call c) {
        String uaeId = String.valueOf(c.s("UAEID")), email = c.s("email");
        if (!ticket(uaeId))
            return no(c, UAE_EXPIRED);
        if (empty(email) || st.userByEmail(email) != null)
            return no(c, EMAIL_TAKEN);
        User u = st.addUser(email.trim(), c.s("Mobile"), null);
        u.verified = true;
        u.uaePassAccount = true;
        u.uaeId = uaeId;
        u.username = c.s("userName");
        String tcn = c.s("TCN");
        if (!empty(tcn) && st.tcnRegistry.containsKey(tcn) && st.users.values().stream().noneMatch(x -> tcn.equals(x.tcn)))
            u.tcn = tcn;
        st.linkTickets.remove(uaeId);
        return env(true, t(c.lang, "Your account was created", "تم إنشاء حسابك"), loginResult(u, st.issueToken(u), true));
    }

    JsonObject register(Call c) {
        String email = String.valueOf(c.s("Email")).trim(), mobile = String.valueOf(c.s("Mobile")).trim(), pw = c.s("Password");
        String uaeId = c.q("uaeId");
        if (!email.matches("[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+"))
            return no(c, "The e-mail address is not valid", "البريد الإلكتروني غير صحيح");
        if (mobile.replaceAll("[^0-9]", "").length() < 10)
            return no(c, "The mobile number must have at least 10 digits", "يجب أن يتكون رقم الهاتف من 10 أرقام على الأقل");
        if (!complex(pw))
            return no(c, PASSWORD_RULE);
        if (!empty(uaeId) && !ticket(uaeId))
            return no(c, UAE_EXPIRED);
        User u = st.userByEmail(email);
        if (u != null && u.verified) return no(c, EMAIL_TAKEN);
        if (u == null) u = st.addUser(email, mobile, pw);
        u.mobile = normMobile(mobile);
        u.password = pw;
        if (!empty(uaeId)) {
            u.uaeId = uaeId;
            st.linkTickets.remove(uaeId);
        }
        st.newVerification(1, u.id, u.id, u.mobile, c.lang);
        return env(true, t(c.lang, CODE_SENT),
                obj("UserId", u.id, "IsVerficationCodeSent", true, "ValidationMessages", ""));
    }

    JsonObject verifyCode(Call c) {
        long type = toLong(c.q("verifyType"), 1);
        String key = type + ":" + c.l("UserRequestId"), code = String.valueOf(c.s("VerifyCode")).trim();
        Verification v = st.verifications.get(key);
        if (v == null) return no(c, NO_VERIFICATION);
        if (type == 3 && st.bearer(c.bearer).id != v.userId) throw new Unauthorized();
        if (v.expires < now()) return no(c, CODE_EXPIRED);
        if (v.tries >= MAX_TRIES) return no(c, "Too many attempts, please request a new code", "محاولات كثيرة، يرجى طلب رمز جديد");
        if (!v.code.equals(code)) {
            v.tries++;
            return no(c, CODE_WRONG);
        }
        User u = st.users.get(v.userId);
        JsonObject data = obj("VerifyKey", "true_" + code, "UserId", u.id, "IsVerified", true);
        if (type == 2) {
            v.verified = true;
            return env(true, t(c.lang, "Code verified, please choose a new password", "تم التحقق، يرجى اختيار كلمة مرور جديدة"), data);
        }
        st.verifications.remove(key);
        if (type == 3) {
            u.tcn = v.payload;
            return env(true, t(c.lang, "Your traffic file was linked to your account", "تم ربط ملفك المروري بحسابك"), data);
        }
        u.verified = true;
        data.addProperty("Token", st.issueToken(u));
        return env(true, t(c.lang, "Your account was verified", "تم تفعيل حسابك"), data);
    }

    JsonObject resendCode(Call c) {
        long type = c.l("VerfyTypeId") == 0 ? 1 : c.l("VerfyTypeId");
        Verification v = st.verifications.get(type + ":" + c.l("UserRequestId"));
        if (v == null) return env(false, t(c.lang, NO_VERIFICATION), prim(false));
        if (empty(c.s("RecaptchaToken")))
            return env(false, t(c.lang, CAPTCHA), prim(false));
        st.renew(v, c.lang);
        return env(true, t(c.lang, "A new verification code was sent", "تم إرسال رمز تحقق جديد"), prim(true));
    }

    JsonObject forgetPassword(Call c) {
        String email = c.q("email");
        User u = empty(email) ? null : st.userByEmail(email);
        if (u == null || !u.verified)
            return env(true, t(c.lang, "No account was found with this e-mail", "لا يوجد حساب بهذا البريد الإلكتروني"),
                    obj("IsUserFound", false, "IsSMSSent", false, "RequestId", 0));
        Verification v = st.newVerification(2, st.nextVerification++, u.id, u.mobile, c.lang);
        return env(true, t(c.lang, CODE_SENT),
                obj("IsUserFound", true, "IsSMSSent", true, "RequestId", v.id));
    }

    JsonObject resetPassword(Call c) {
        String key = "2:" + c.l("UserRequestId"), pw = decode(c.s("NewPassword")), otp = decode(c.s("Otp"));
        Verification v = st.verifications.get(key);
        String[] fail = v == null || !v.verified ? new String[]{"Please verify the code first", "يرجى التحقق من الرمز أولاً"}
                : v.expires < now() ? CODE_EXPIRED : !v.code.equals(otp) ? CODE_WRONG : !complex(pw) ? PASSWORD_RULE : null;
        if (fail != null) return env(false, t(c.lang, fail), prim(false));
        st.users.get(v.userId).password = pw;
        st.verifications.remove(key);
        return env(true, t(c.lang, "Your password was changed", "تم تغيير كلمة المرور"), prim(true));
    }

    /** U9: answers both as VerifyTCNNymberResponse {returnValue, errorInfo} and in the envelope. */
    JsonObject updateTcn(Call c) {
        User u = st.bearer(c.bearer);
        String tcn = String.valueOf(c.l("TCFNo")), reg = st.tcnRegistry.get(tcn);
        String[] err = reg == null ? new String[]{"1", "The traffic file number was not found", "رقم الملف المروري غير موجود"}
                : !reg.equals(normMobile(c.s("MobileNo"))) ? new String[]{"2", "The mobile number does not match the traffic file", "رقم الهاتف لا يطابق الملف المروري"}
                : st.users.values().stream().anyMatch(x -> x != u && tcn.equals(x.tcn)) ? new String[]{"3", "This traffic file is linked to another account", "الملف المروري مرتبط بحساب آخر"}
                : null;
        if (err != null) {
            JsonObject o = env(false, t(c.lang, err[1], err[2]), prim(0));
            o.addProperty("returnValue", 0);
            o.add("errorInfo", obj("ErrorCode", Integer.parseInt(err[0]), "ErrorEnglishDescription", err[1], "ErrorArabicDescription", err[2]));
            return o;
        }
        Verification v = st.newVerification(3, st.nextVerification++, u.id, reg, c.lang);
        v.payload = tcn;
        JsonObject o = env(true, t(c.lang, "A verification code was sent to the traffic file's mobile", "تم إرسال رمز التحقق إلى هاتف الملف المروري"), prim(v.id));
        o.addProperty("returnValue", v.id);
        return o;
    }

    // ---- employees (E1-E4) ----

    JsonObject employeeLogin(Call c) {
        for (Employee e : st.employees.values())
            if (e.username.equalsIgnoreCase(String.valueOf(c.s("Username")).trim()) && e.password.equals(c.s("Password"))) {
                String tok = st.token();
                st.employeeTokens.put(tok, e.id);
                return env(true, "", obj("EmployeeId", e.id, "Username", e.username, "Token", tok,
                        "EmployeeName", t(c.lang, e.nameEn, e.nameAr), "EmployeeTitle", t(c.lang, e.titleEn, e.titleAr)));
            }
        return no(c, "The username or password is incorrect", "اسم المستخدم أو كلمة المرور غير صحيحة");
    }

    /** The employee of the body's EmployeeId, whose Token it must be (else 401). */
    private Employee employee(Call c) {
        Long id = st.employeeTokens.get(String.valueOf(c.s("Token")));
        if (id == null || id != c.l("EmployeeId")) throw new Unauthorized();
        return st.employees.get(id);
    }

    private static LocalDate day(String s) {
        if (empty(s)) return null;
        try {
            return localDate(DATE.parse(s));
        } catch (ParseException e) {
            return null;
        }
    }

    JsonObject attendance(Call c) {
        Employee e = employee(c);
        LocalDate from = day(c.s("StartDate")), to = day(c.s("EndDate"));
        if (from == null || to == null) return no(c, "Please choose a start and an end date", "يرجى اختيار تاريخ البداية والنهاية");
        if (to.isBefore(from)) return no(c, "The end date is before the start date", "تاريخ النهاية قبل تاريخ البداية");
        if (ChronoUnit.DAYS.between(from, to) > MAX_ATTENDANCE_DAYS) return no(c, "The date range is too long", "الفترة المحددة طويلة جداً");
        JsonArray a = new JsonArray();
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            boolean work = workDay(d);
            LocalDateTime[] p = e.punches.getOrDefault(d, new LocalDateTime[2]);
            a.add(obj("WorkDateStr", d.format(DAY_FMT), "ScheduledIn", work ? e.in.format(HM) : "", "ScheduledOut", work ? e.out.format(HM) : "",
                    "ActualIn", p[0] == null ? "" : p[0].format(HM), "ActualOut", p[1] == null ? "" : p[1].format(HM),
                    "Job", e.job, "Sector", e.sector));
        }
        return env(true, "", a);
    }

    private static JsonObject todayData(Employee e) {
        LocalDateTime[] p = e.punches.getOrDefault(LocalDate.now(), new LocalDateTime[2]);
        return obj("IsTodayPunchIn", p[0] != null, "IsTodayPunchOut", p[1] != null,
                "TodayPunchInTimeOnlyStr", p[0] == null ? "" : p[0].format(HM), "TodayPunchOutTimeOnlyStr", p[1] == null ? "" : p[1].format(HM),
                "TodayPunchInDateTimeStr", p[0] == null ? null : p[0].format(DT), "TodayPunchOutDateTimeStr", p[1] == null ? null : p[1].format(DT));
    }

    JsonObject today(Call c) {
        return env(true, "", todayData(employee(c)));
    }

    JsonObject punch(Call c) {
        Employee e = employee(c);
        LocalDateTime[] p = e.punches.computeIfAbsent(LocalDate.now(), d -> new LocalDateTime[2]);
        if (p[1] != null) return no(c, "You have already punched in and out today", "لقد سجلت الحضور والانصراف اليوم");
        p[p[0] == null ? 0 : 1] = LocalDateTime.now().withNano(0);
        return env(true, t(c.lang, "Your attendance was recorded", "تم تسجيل الحضور"), todayData(e));
    }

    // ---- patrol tracking (T1) ----

    JsonObject trackingUrl(Call c) {
        Dispatch d = st.dispatches.get(String.valueOf(c.q("trackingCode")).trim());
        if (d == null) return no(c, "No patrol was found for this tracking code", "لا توجد دورية لرمز التتبع هذا");
        return env(true, "", prim(c.base + "Tracking/Track?code=" + enc(d.code)));
    }
}
