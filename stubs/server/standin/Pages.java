/*
 * Serves plain HTML pages and small generated PDFs for the app's web screens, choosing a handler
 * by request path in route, which returns null for any path it does not know. Report and claim
 * pages are found by their number and shown only when the query's key equals the stored key. The
 * catalogue, request and summary pages need a session id, read from ?sid= or the RASESSION cookie,
 * which roadAuth creates from a timed token. The helpers h, with, row, page, navigate and pdf
 * build the escaped markup, query strings and a one-page PDF.
 */
package standin;

/*
 * Stand-in for the web pages the app's WebView screens load (gaps/api.md §4), in their plainest
 * form: the UAE PASS sign-in page, the accident report page and its PDF, the claim (Motori) page,
 * the road-assistance portal, the patrol tracking page and the e-services list. All read and
 * change State.
 */

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import standin.State.*;
import standin.StandInServer.Call;
import standin.StandInServer.Reply;

import static standin.Api.enc;
import static standin.State.*;

final class Pages {

    static final long RA_SESSION_WINDOW = 10 * MINUTE;
    static final String SAAED_PHONE = "80072233", MOTORI_PHONE = "80066874";

    private final State st;

    Pages(State st) {
        this.st = st;
    }

    Reply route(Call c) {
        return switch (c.path) {
            case "uaepass/login" -> uaePass(c);
            case "report/webforms/viewreport", "report/webforms/generatepdf" -> report(c);
            case "claims/motori", "claims/motori/upload", "claims/motori/close" -> claim(c);
            case "roadassist/auth" -> roadAuth(c);
            case "roadassist/sessionexpired" -> page(200, "Session expired", "<p>Your session has expired.</p>");
            case "roadassist/catalouge" -> catalogue(c);
            case "roadassist/request" -> newRoadRequest(c);
            case "roadassist/request-summary", "roadassist/receipt" -> roadSummary(c);
            case "roadassist/service-rating", "roadassist/rate" -> rating(c);
            case "roadassist/ratingredirect" -> page(200, "Thank you", "<p>Thank you for rating our service.</p>");
            case "tracking/track", "saaedtracking" -> tracking(c);
            case "eservices/index" -> eServices(c);
            default -> null;
        };
    }

    // ---- helpers ----

    static String h(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#39;");
    }

    static Reply page(int status, String title, String body) {
        return Reply.html(status, "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>" + h(title)
                + "</title></head><body><h1>" + h(title) + "</h1>" + body + "</body></html>");
    }

    /** A page that navigates (not a server redirect) so the app's WebView client sees the URL. */
    static Reply navigate(String title, String url) {
        return page(200, title, "<p><a id=\"next\" href=\"" + h(url) + "\">Continue</a></p><script>location.href="
                + "'" + url.replace("\\", "\\\\").replace("'", "\\'") + "';</script>");
    }

    static String with(String url, String... kv) {
        StringBuilder b = new StringBuilder(url);
        for (int i = 0; i < kv.length; i += 2)
            if (kv[i + 1] != null)
                b.append(b.indexOf("?") < 0 ? '?' : '&').append(kv[i]).append('=').append(enc(kv[i + 1]));
        return b.toString();
    }

    static String row(String k, Object v) {
        return "<tr><th>" + h(k) + "</th><td>" + h(v == null ? "" : v.toString()) + "</td></tr>";
    }

    /** A one-page PDF (Helvetica, ASCII) with one text line per entry. */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 800 Td 16 TL\n");
        for (String l : lines) {
            StringBuilder e = new StringBuilder();
            for (char ch : l.toCharArray())
                e.append(ch < 32 || ch > 126 ? "?" : ch == '(' || ch == ')' || ch == '\\' ? "\\" + ch : String.valueOf(ch));
            text.append('(').append(e).append(") Tj T*\n");
        }
        text.append("ET");
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objs.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) pdf.append(String.format("%010d 00000 n \n", o));
        pdf.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }

    static Reply pdfReply(List<String> lines, String attachmentName) {
        Reply r = new Reply();
        r.type = "application/pdf";
        r.bytes = pdf(lines);
        if (attachmentName != null) r.headers.put("Content-Disposition", "attachment; filename=" + attachmentName);
        return r;
    }

    // ---- UAE PASS sign-in ----

    /** Lists the seeded identities; each link carries a fresh one-time code to the app's redirect. */
    private Reply uaePass(Call c) {
        // The real UAE PASS service has the user authenticate before it returns a code, but this
        // stub asks for no credentials: choosing any seeded identity sends that identity's fresh
        // one-time code, which lasts UAE_CODE_TTL, straight to the redirect.
        String redirect = Api.empty(c.q("redirect_uri")) ? StandInServer.UAE_PASS_REDIRECT : c.q("redirect_uri");
        String state = c.q("state");
        st.uaeCodes.values().removeIf(e -> Long.parseLong(e[1]) < Api.now());
        StringBuilder b = new StringBuilder("<p>Choose the identity to sign in with:</p><ul>");
        for (Identity i : st.identities.values()) {
            String code = st.token();
            st.uaeCodes.put(code, new String[]{i.uaeId, String.valueOf(Api.now() + UAE_CODE_TTL)});
            b.append("<li><a id=\"uaeid-").append(i.uaeId).append("\" href=\"").append(h(with(redirect, "code", code, "state", state)))
                    .append("\">").append(h(i.nameEn)).append(" (").append(i.uaeId).append(", SOP").append(i.sop).append(")</a></li>");
        }
        b.append("</ul><p><a id=\"cancel\" href=\"").append(h(with(redirect, "error", "cancelledOnApp", "state", state)))
                .append("\">Cancel</a></p>");
        return page(200, "UAE PASS", b.toString());
    }

    // ---- accident report ----

    private Reply report(Call c) {
        Report r = st.reports.get(String.valueOf(c.q("reportNumber")).trim());
        if (r == null) return page(404, "Report not found", "<p>No report has this number.</p>");
        if (!r.key.equals(c.q("key"))) return page(403, "Access denied", "<p>This link is not valid.</p>");
        String[] a = area(r.lat, r.lng);
        List<String[]> rows = new ArrayList<>(List.of(new String[]{"Report number", r.number},
                new String[]{"Accident number", r.accidentNumber}, new String[]{"Date", DATE.format(r.date)},
                new String[]{"Location", a[2] + " - " + a[0] + String.format(java.util.Locale.ROOT, " (%.5f, %.5f)", r.lat, r.lng)},
                new String[]{"Description", r.description == null ? "" : r.description}));
        Request q = st.requests.get(r.requestNumber);
        if (q != null) for (com.google.gson.JsonObject v : q.vehicles.values()) {
            int role = Api.num(v, "RoleCodeId");
            rows.add(new String[]{"Vehicle " + Api.num(v, "VehicleSerial"), "Plate " + Api.str(v, "PlateNumber") + ", "
                    + (role >= 0 && role < ROLES.length ? ROLES[role][0] : "") + ", driver " + Api.str(v, "DriverMobileNumber")});
        }
        if (c.path.endsWith("generatepdf")) {
            List<String> lines = new ArrayList<>(List.of("Accident Report", ""));
            for (String[] row : rows) lines.add(row[0] + ": " + row[1]);
            return pdfReply(lines, null);
        }
        StringBuilder b = new StringBuilder();
        if (r.expired()) b.append("<p id=\"expired\"><b>This report link has expired.</b></p>");
        b.append("<table>");
        for (String[] row : rows) b.append(row(row[0], row[1]));
        b.append("</table><p><a id=\"pdf\" href=\"").append(h(c.base + "Report/WebForms/GeneratePDF?reportNumber=" + enc(r.number) + "&key=" + r.key))
                .append("\">Download PDF</a></p>");
        return page(200, "Accident report " + r.number, b.toString());
    }

    // ---- claim (Motori) ----

    private Reply claim(Call c) {
        Claim cl = st.claims.get(String.valueOf(c.q("claimNumber")).trim());
        if (cl == null) return page(404, "Claim not found", "<p>No claim has this number.</p>");
        if (!cl.key.equals(c.q("key"))) return page(403, "Access denied", "<p>This link is not valid.</p>");
        String self = c.base + "Claims/Motori?claimNumber=" + enc(cl.number) + "&key=" + cl.key;
        if (c.path.endsWith("/close")) {
            cl.open = false;
            cl.message = "The claim was closed by the customer";
            return navigate("Claim closed", self);
        }
        if (c.path.endsWith("/upload")) {
            String ct = c.contentType, body = new String(c.raw, StandardCharsets.ISO_8859_1);
            int bi = ct.indexOf("boundary=");
            if (bi >= 0) for (String part : body.split("--" + ct.substring(bi + 9).replace("\"", ""))) {
                int fn = part.indexOf("filename=\""), hdrEnd = part.indexOf("\r\n\r\n");
                if (fn < 0 || hdrEnd < 0) continue;
                String name = part.substring(fn + 10, part.indexOf('"', fn + 10));
                int size = Math.max(0, part.length() - hdrEnd - 6);
                if (!name.isEmpty()) cl.uploads.add(new String(name.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) + " (" + size + " bytes)");
            }
            return navigate("Uploaded", self);
        }
        StringBuilder b = new StringBuilder("<table>").append(row("Claim number", cl.number)).append(row("Accident number", cl.accidentNumber))
                .append(row("Accident date", DATE.format(cl.date))).append(row("Insurance company", cl.insurer))
                .append(row("Status", cl.open ? "Open" : "Closed")).append(row("Message", cl.message)).append("</table>");
        b.append(cl.whitelist ? "<p>Your insurance company works with Motori: the repair can be arranged here.</p>"
                : "<p>Your insurance company is not connected to Motori; please contact it directly.</p>");
        b.append("<p><a id=\"call\" href=\"tel:").append(MOTORI_PHONE).append("\">Call Motori ").append(MOTORI_PHONE).append("</a></p><h2>Documents</h2><ul>");
        for (String u : cl.uploads) b.append("<li>").append(h(u)).append("</li>");
        b.append("</ul>");
        if (cl.open) {
            String q = "?claimNumber=" + enc(cl.number) + "&key=" + cl.key;
            b.append("<form method=\"post\" enctype=\"multipart/form-data\" action=\"").append(h(c.base + "Claims/Motori/Upload" + q))
                    .append("\"><input type=\"file\" name=\"file\"><button type=\"submit\">Upload</button></form>")
                    .append("<form method=\"post\" action=\"").append(h(c.base + "Claims/Motori/Close" + q))
                    .append("\"><button type=\"submit\">Close claim</button></form>");
        }
        return page(200, "Claim " + cl.number, b.toString());
    }

    // ---- road assistance portal ----

    /** The session {userId, guestId, lang} from ?sid= or the RASESSION cookie, or null. */
    private String[] session(Call c) {
        String sid = c.q("sid");
        if (sid == null && c.cookie != null)
            for (String part : c.cookie.split(";"))
                if (part.trim().startsWith("RASESSION=")) sid = part.trim().substring(10);
        String[] s = sid == null ? null : st.raSessions.get(sid);
        return s == null ? null : new String[]{s[0], s[1], s[2], sid};
    }

    private Reply expired(Call c) {
        return navigate("Session expired", c.base + "RoadAssist/sessionexpired");
    }

    /** The token is EncodingUtils.encode("userId&lang&userType&yyyyMMddHHmmss[&guestId]"). */
    private Reply roadAuth(Call c) {
        String data = Api.decode(String.valueOf(c.q("token")).replace(' ', '+'));
        String[] f = data == null ? new String[0] : data.split("&");
        if (f.length < 4) return page(400, "Invalid link", "<p>The sign-in token is not valid.</p>");
        long at;
        try {
            at = new SimpleDateFormat("yyyyMMddHHmmss").parse(f[3]).getTime();
        } catch (ParseException e) {
            return page(400, "Invalid link", "<p>The sign-in token is not valid.</p>");
        }
        if (Api.now() - at > RA_SESSION_WINDOW || at - Api.now() > MINUTE) return expired(c);
        long userId = Api.toLong(f[0], 0);
        String guestId = null;
        if ("mobile-user".equals(f[2])) {
            if (!st.users.containsKey(userId)) return page(403, "Access denied", "<p>Unknown user.</p>");
        } else {
            userId = 0;
            guestId = f.length > 4 ? f[4] : "guest-" + st.token().substring(0, 8);
        }
        String sid = st.token();
        st.raSessions.put(sid, new String[]{String.valueOf(userId), guestId, f[1]});
        RoadRequest r = requestOf(c.q("requestId"), new String[]{String.valueOf(userId), guestId});
        Reply reply = Reply.redirect(r != null ? with(c.base + "RoadAssist/request-summary", "requestId", String.valueOf(r.id), "sid", sid)
                : with(c.base + "RoadAssist/catalouge", "sid", sid));
        reply.headers.put("Set-Cookie", "RASESSION=" + sid + "; Path=/");
        return reply;
    }

    /** A road-assist request of the session's user (or guest), or null. */
    private RoadRequest requestOf(String id, String[] s) {
        RoadRequest r = st.roadRequests.get((int) Api.toLong(id, 0));
        if (r == null) return null;
        boolean guest = "0".equals(s[0]);
        return (guest ? s[1] != null && s[1].equals(r.guestId) : Long.parseLong(s[0]) == r.userId) ? r : null;
    }

    private Reply catalogue(Call c) {
        String[] s = session(c);
        if (s == null) return expired(c);
        StringBuilder b = new StringBuilder("<form method=\"post\" action=\"").append(h(with(c.base + "RoadAssist/request", "sid", s[3])))
                .append("\"><p><label>Service <select name=\"service\">");
        for (int i = 0; i < ROAD_SERVICES.length; i++)
            b.append("<option value=\"").append(i).append("\">").append(h(t(s[2], ROAD_SERVICES[i][0], ROAD_SERVICES[i][1]))).append("</option>");
        b.append("</select></label></p><input type=\"hidden\" name=\"lat\" id=\"lat\"><input type=\"hidden\" name=\"lng\" id=\"lng\">")
                .append("<p><label>Notes <textarea name=\"notes\"></textarea></label></p><button type=\"submit\">Request</button></form>")
                .append("<script>if(navigator.geolocation)navigator.geolocation.getCurrentPosition(function(p){")
                .append("document.getElementById('lat').value=p.coords.latitude;document.getElementById('lng').value=p.coords.longitude;});</script>");
        return page(200, "Road assistance", b.toString());
    }

    private Reply newRoadRequest(Call c) {
        String[] s = session(c);
        if (s == null) return expired(c);
        Map<String, String> f = c.form();
        int service = (int) Api.toLong(f.get("service"), -1);
        if (service < 0 || service >= ROAD_SERVICES.length) return page(400, "Road assistance", "<p>Please choose a service.</p>");
        RoadRequest r = new RoadRequest();
        r.id = st.nextRoad++;
        r.userId = Long.parseLong(s[0]);
        r.guestId = s[1];
        r.service = ROAD_SERVICES[service][0];
        r.notes = f.get("notes");
        try {
            r.lat = Double.parseDouble(f.get("lat"));
            r.lng = Double.parseDouble(f.get("lng"));
        } catch (RuntimeException e) {
            r.lat = r.lng = 0;
        }
        r.created = new Date();
        st.roadRequests.put(r.id, r);
        Reply reply = Reply.redirect(with(c.base + "RoadAssist/request-summary", "requestId", String.valueOf(r.id), "sid", s[3]));
        reply.status = 303;
        return reply;
    }

    private Reply roadSummary(Call c) {
        String[] s = session(c);
        if (s == null) return expired(c);
        RoadRequest r = requestOf(c.q("requestId"), s);
        if (r == null) return page(404, "Request not found", "<p>No request has this number.</p>");
        List<String> lines = List.of("Road assistance receipt", "", "Request: " + r.id, "Service: " + r.service,
                "Date: " + DATE.format(r.created), "Location: " + r.lat + ", " + r.lng);
        if (c.path.endsWith("receipt")) return pdfReply(lines, "Receipt_" + r.id + ".pdf");
        StringBuilder b = new StringBuilder("<table>").append(row("Request", r.id)).append(row("Service", r.service))
                .append(row("Date", DATE.format(r.created))).append(row("Status", "Received, a provider is on the way"))
                .append(row("Notes", r.notes)).append("</table>")
                .append("<p><a id=\"call\" href=\"tel:").append(SAAED_PHONE).append("\">Call ").append(SAAED_PHONE).append("</a></p>")
                .append("<p><a id=\"whatsapp\" href=\"https://api.whatsapp.com/send?phone=971").append(SAAED_PHONE).append("&amp;text=Request%20").append(r.id).append("\">WhatsApp</a></p>")
                .append("<p><a id=\"receipt\" href=\"").append(h(with(c.base + "RoadAssist/receipt", "requestId", String.valueOf(r.id), "sid", s[3]))).append("\">Receipt</a></p>")
                .append("<p><a id=\"rate\" href=\"").append(h(with(c.base + "roadassist/service-rating", "requestId", String.valueOf(r.id)))).append("\">Rate the service</a></p>");
        return page(200, "Request summary", b.toString());
    }

    private Reply rating(Call c) {
        RoadRequest r = st.roadRequests.get((int) Api.toLong(c.q("requestId"), 0));
        if (r == null) return page(404, "Request not found", "<p>No request has this number.</p>");
        String done = c.base + "RoadAssist/ratingredirect";
        if (r.rating > 0) return page(200, "Service rating", "<p>This request was already rated.</p><p><a id=\"next\" href=\"" + h(done) + "\">Close</a></p>");
        if (c.path.endsWith("/rate")) {
            Map<String, String> f = c.form();
            int rating = (int) Api.toLong(f.get("rating"), 0);
            if (rating < 1 || rating > 5) return page(400, "Service rating", "<p>Please choose 1 to 5 stars.</p>");
            r.rating = rating;
            r.ratingComment = f.get("comment");
            return navigate("Thank you", done);
        }
        StringBuilder b = new StringBuilder("<p>Request ").append(r.id).append(" - ").append(h(r.service)).append("</p><form method=\"post\" action=\"")
                .append(h(with(c.base + "RoadAssist/rate", "requestId", String.valueOf(r.id)))).append("\">");
        for (int i = 1; i <= 5; i++)
            b.append("<label><input type=\"radio\" name=\"rating\" value=\"").append(i).append("\">").append(i).append("</label> ");
        b.append("<p><textarea name=\"comment\"></textarea></p><button type=\"submit\">Send</button></form>");
        return page(200, "Service rating", b.toString());
    }

    // ---- patrol tracking ----

    private Reply tracking(Call c) {
        Dispatch d = st.dispatches.get(String.valueOf(c.q(c.path.equals("saaedtracking") ? "data" : "code")).trim());
        if (d == null) return page(404, "Tracking", "<p>No patrol was found for this tracking code.</p>");
        Request q = st.requests.get(d.requestNumber);
        long left = d.etaMinutes - (Api.now() - d.at.getTime()) / MINUTE;
        return page(200, "Patrol tracking", "<table>" + row("Request", d.requestNumber) + row("Patrol", d.patrol)
                + row("Request status", q == null ? "" : st.statusText(q, "en"))
                + row("Arrival", left > 0 ? "in about " + left + " minutes" : "The patrol has arrived") + "</table>");
    }

    // ---- e-services ----

    static final String[][] E_SERVICES = {{"renew", "Renew vehicle registration", "تجديد ترخيص المركبة"},
            {"insurance", "Buy vehicle insurance", "شراء تأمين المركبة"},
            {"fines", "Pay traffic fines", "دفع المخالفات المرورية"},
            {"register", "Register a vehicle", "تسجيل مركبة"}};

    /** The e-services hub (EServicesActivity): a list of links, each to its service's page. */
    private Reply eServices(Call c) {
        String index = c.base + "EServices/Index";
        for (String[] s : E_SERVICES)
            if (s[0].equals(c.q("service")))
                return page(200, t(c.lang, s[1], s[2]), "<p><a href=\"" + h(with(index, "lang", c.lang)) + "\">"
                        + h(t(c.lang, "All e-services", "كل الخدمات الإلكترونية")) + "</a></p>");
        StringBuilder b = new StringBuilder("<ul>");
        for (String[] s : E_SERVICES)
            b.append("<li><a href=\"").append(h(with(index, "lang", c.lang, "service", s[0]))).append("\">")
                    .append(h(t(c.lang, s[1], s[2]))).append("</a></li>");
        return page(200, t(c.lang, "E-services", "الخدمات الإلكترونية"), b.append("</ul>").toString());
    }
}
