/*
 * Stand-in server for the Runnutsav app. The app talks to three servers that can't be
 * had here: its own content and account server (whiterunn/json.php, cmsdetail.php, uploads/,
 * mta/json.php), the booking engine (xml/checkAvailability, xml/blockRoom, xml/booKroom,
 * xml/releaseBlock, json/getBookingDetail) and the payment page (paymentprocess.php, cancel.php).
 * This one process stands in for all three. It answers from its own in-memory state (users,
 * devices, enquiries, bookings, held blocks, tents taken per night) and from the data file
 * stubs/server/standin-data.txt (or the file named by the system property "standin.data").
 *
 * Start: java stubs/server/StandInServer.java 8089   (from the project root)
 * Point the app at it with -Drunnutsav.server=, -Drunnutsav.engine= and -Drunnutsav.payment=
 * http://127.0.0.1:8089/ (see README.md). Tests call StandInServer.start(port) with the port of runnutsav.server.
 *
 * HTTP is served from a plain ServerSocket rather than com.sun.net.httpserver, because the tests'
 * own engine calls carry raw spaces in their query, which com.sun.net.httpserver rejects with 400
 * or cuts at the first space.
 */
package stubs.server;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.Pattern;

public class StandInServer {

    static final int PHOTO_PAGE_SIZE = 4, NOTIFICATION_PAGE_SIZE = 10;
    static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("uuuu-M-d");
    static final byte[] PLACEHOLDER_GIF = { 'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, (byte) 0x80, 0, 0,
            (byte) 0xC0, (byte) 0xC0, (byte) 0xC0, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF,
            0x2C, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 1, 0, 0x3B };
    private static final Map<Integer, StandInServer> RUNNING = new ConcurrentHashMap<>();

    public static void main(String[] args) throws Exception {
        int port;
        try {
            port = Integer.parseInt(args.length > 0 ? args[0] : "8089");
        } catch (NumberFormatException e) {
            System.err.println("usage: java stubs/server/StandInServer.java <port>");
            System.exit(2);
            return;
        }
        int bound = start(port);
        System.out.println("Stand-in server for content/account server, booking engine and payment page on http://127.0.0.1:" + bound + "/");
        new CountDownLatch(1).await();
    }

    /** Starts a fresh stand-in (fresh state) on 127.0.0.1; port 0 picks a free port. Returns the bound port. */
    public static int start(int port) {
        try {
            StandInServer s = new StandInServer(loadData());
            s.socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
            int bound = s.socket.getLocalPort();
            RUNNING.put(bound, s);
            Thread t = new Thread(s::acceptLoop, "stand-in-" + bound);
            t.setDaemon(true);
            t.start();
            return bound;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void stop(int port) {
        StandInServer s = RUNNING.remove(port);
        if (s != null) {
            try { s.socket.close(); } catch (IOException ignored) { }
            s.pool.shutdownNow();
        }
    }

    // ------------------------------------------------------------------ state

    record Resp(int status, String type, byte[] body) { }
    record Raw(String json) { }
    static final class User { String umId, first = "", last = "", phone = "", email, password, dob = "", token = ""; }
    static final class Block {
        long ref; String category, adults, children, guestdetails, pickup, status = "held";
        LocalDate in, out; int rooms; double rentPerRoom, taxPerRoom;
        Map<String, String> guest = new HashMap<>();
    }

    final Map<String, List<String[]>> data;
    final Map<String, User> users = new LinkedHashMap<>();
    final List<Map<String, String>> enquiries = new ArrayList<>(), siteBookings = new ArrayList<>();
    final Map<Long, Block> blocks = new LinkedHashMap<>();
    final Map<String, Map<LocalDate, Integer>> taken = new HashMap<>();
    final Map<Integer, String[]> payments = new HashMap<>(); // txnId -> customerId, email, amount, status
    int nextUser = 1;
    long nextRef = 100001;
    ServerSocket socket;
    final ExecutorService pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r); t.setDaemon(true); return t; });

    StandInServer(Map<String, List<String[]>> data) { this.data = data; }

    static Map<String, List<String[]>> loadData() throws IOException {
        Path file = Paths.get(System.getProperty("standin.data", "stubs/server/standin-data.txt"));
        Map<String, List<String[]>> d = new HashMap<>();
        int n = 0;
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            n++;
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] f = line.split("\\|", -1);
            if (f.length < 2) throw new IOException(file + ":" + n + ": expected kind|field|...");
            d.computeIfAbsent(f[0], k -> new ArrayList<>()).add(Arrays.copyOfRange(f, 1, f.length));
        }
        return d;
    }

    List<String[]> rows(String kind) { return data.getOrDefault(kind, List.of()); }

    String[] row(String kind, int col, String value) {
        for (String[] r : rows(kind)) if (r[col].equalsIgnoreCase(value.trim())) return r;
        return null;
    }

    // ------------------------------------------------------------------ HTTP

    void acceptLoop() {
        while (!socket.isClosed()) {
            Socket c;
            try {
                c = socket.accept();
            } catch (IOException e) {
                continue;
            }
            try {
                if (socket.isClosed()) throw new RejectedExecutionException("stopped");
                pool.execute(() -> serve(c));
            } catch (RejectedExecutionException e) { // accepted while stop() ran: refuse it rather than leave it hanging
                try { c.close(); } catch (IOException ignored) { }
            }
        }
    }

    void serve(Socket c) {
        try (c) {
            c.setSoTimeout(15000);
            InputStream in = new BufferedInputStream(c.getInputStream());
            OutputStream out = c.getOutputStream();
            String head = readHead(in);
            if (head == null) return;
            String[] lines = head.split("\r?\n");
            // Lenient request line: the target may hold raw spaces, quotes and braces.
            String rl = lines[0];
            int a = rl.indexOf(' '), b = rl.lastIndexOf(' ');
            String method = a < 0 ? rl : rl.substring(0, a);
            String target = a < 0 ? "/" : (b > a && rl.substring(b + 1).startsWith("HTTP/") ? rl.substring(a + 1, b) : rl.substring(a + 1)).trim();
            Map<String, String> headers = new HashMap<>();
            for (int i = 1; i < lines.length; i++) {
                int k = lines[i].indexOf(':');
                if (k > 0) headers.put(lines[i].substring(0, k).trim().toLowerCase(Locale.ROOT), lines[i].substring(k + 1).trim());
            }
            if ("100-continue".equalsIgnoreCase(headers.get("expect"))) {
                out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
            }
            byte[] body = readBody(in, headers);
            Resp r;
            try {
                r = handle(target, new String(body, StandardCharsets.ISO_8859_1));
            } catch (RuntimeException e) {
                r = new Resp(500, "text/plain; charset=utf-8", ("stand-in error: " + e).getBytes(StandardCharsets.UTF_8));
            }
            String status = r.status() + (r.status() == 200 ? " OK" : r.status() == 404 ? " Not Found" : r.status() == 400 ? " Bad Request" : " Error");
            out.write(("HTTP/1.1 " + status + "\r\nContent-Type: " + r.type() + "\r\nContent-Length: " + r.body().length
                    + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            if (!method.equalsIgnoreCase("HEAD")) out.write(r.body());
            out.flush();
        } catch (IOException ignored) {
        }
    }

    static String readHead(InputStream in) throws IOException {
        StringBuilder b = new StringBuilder();
        int c;
        while ((c = in.read()) != -1) {
            b.append((char) c);
            int n = b.length();
            if (c == '\n' && (n >= 2 && b.charAt(n - 2) == '\n' || n >= 4 && b.charAt(n - 2) == '\r' && b.charAt(n - 3) == '\n')) {
                String s = b.toString().trim();
                if (!s.isEmpty()) return s;
                b.setLength(0); // stray blank lines before a request
            }
            if (n > 65536) throw new IOException("request head too long");
        }
        return null;
    }

    static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            for (int len; (len = Integer.parseInt(line(in).split(";")[0].trim(), 16)) > 0; line(in)) // CRLF ends each chunk
                body.write(in.readNBytes(len));
            while (!line(in).isEmpty()) { } // trailer
            return body.toByteArray();
        }
        int len = Integer.parseInt(headers.getOrDefault("content-length", "0").trim());
        return in.readNBytes(len);
    }

    static String line(InputStream in) throws IOException {
        StringBuilder b = new StringBuilder();
        for (int c; (c = in.read()) != '\n'; ) {
            if (c == -1) throw new EOFException();
            if (c != '\r') b.append((char) c);
        }
        return b.toString();
    }

    /** Percent-decodes text whose chars are raw bytes (ISO-8859-1), then reads the bytes as UTF-8. */
    static String decode(String s, boolean plusIsSpace) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '%' && i + 2 < s.length() && Character.digit(s.charAt(i + 1), 16) >= 0 && Character.digit(s.charAt(i + 2), 16) >= 0) {
                b.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                i += 2;
            } else b.write(c == '+' && plusIsSpace ? ' ' : c);
        }
        return b.toString(StandardCharsets.UTF_8);
    }

    static void parseForm(String s, Map<String, String> into) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int e = pair.indexOf('=');
            into.putIfAbsent(decode(e < 0 ? pair : pair.substring(0, e), true), e < 0 ? "" : decode(pair.substring(e + 1), true));
        }
    }

    Resp handle(String target, String body) {
        if (target.startsWith("http://") || target.startsWith("https://")) {
            int slash = target.indexOf('/', target.indexOf("//") + 2);
            target = slash < 0 ? "/" : target.substring(slash);
        }
        int q = target.indexOf('?');
        String path = decode(q < 0 ? target : target.substring(0, q), false);
        Map<String, String> p = new LinkedHashMap<>();
        if (q >= 0) parseForm(target.substring(q + 1), p);
        parseForm(body, p);
        String last = path.substring(path.lastIndexOf('/') + 1), dir = path.substring(0, path.lastIndexOf('/') + 1);
        synchronized (this) {
            if (path.endsWith("/whiterunn/json.php")) return site(p);
            if (path.endsWith("/whiterunn/cmsdetail.php")) return cmsDetail(p.getOrDefault("pagename", ""));
            // Any non-empty file name under uploads/ gets the same fixed GIF bytes with status 200
            // in this stub. A web server holding real uploads instead returns the stored file for
            // that name, or 404 when there is none.
            if (path.contains("/whiterunn/uploads/") && !last.isEmpty()) return new Resp(200, "image/gif", PLACEHOLDER_GIF);
            if (path.endsWith("/mta/json.php"))
                return "countrylist".equalsIgnoreCase(p.get("action")) ? json(list(rows("country"), r -> obj("conId", r[0], "conIso", r[1], "conName", r[2], "conIso3", r[3], "conStatus", r[4])))
                        : new Resp(400, "application/json; charset=utf-8", bytes("[" + obj("status", "Unknown action") + "]"));
            if (dir.toLowerCase(Locale.ROOT).endsWith("/xml/")) {
                switch (last.toLowerCase(Locale.ROOT)) {
                    case "checkavailability": return checkAvailability(p);
                    case "blockroom": return blockRoom(p);
                    case "bookroom": return bookRoom(p);
                    case "releaseblock": return releaseBlock(p);
                    default: break;
                }
            }
            if (dir.toLowerCase(Locale.ROOT).endsWith("/json/") && last.equalsIgnoreCase("getBookingDetail")) return bookingDetail(p);
            if (last.equals("paymentprocess.php")) return paymentProcess(p);
            if (last.equals("cancel.php")) return paymentCancel(p);
        }
        return html(404, "Not found", "<p>No such page: " + esc(path) + "</p>");
    }

    // ------------------------------------------------------------------ content and account server

    Resp site(Map<String, String> p) {
        String action = p.getOrDefault("action", "");
        switch (action.toLowerCase(Locale.ROOT)) {
            case "signup": return signup(firstObject(p.get("json")));
            case "login": return login(p.getOrDefault("umEmail", ""), p.getOrDefault("umPassword", ""));
            case "forgetpass": return forgot(field(p, "umEmail"));
            case "getalbums": return json(list(rows("album"), r -> obj("albId", r[0], "albImage", r[1], "albAlternateText", r[2])));
            case "getalbumphotos": return albumPhotos(field(p, "albumId"), p.get("page"));
            case "tentfacility": return json(list(rows("tent"), r -> obj("tntId", r[0], "tntName", r[1], "tntImage", r[2], "tntDesc", r[3])));
            case "placetovisits": return json(list(rows("place"), r -> obj("plvId", r[0], "plvName", r[1], "plvImage", r[2], "plvDescription", r[3])));
            case "gettestimonials": return json(list(rows("testimonial"), r -> obj("tmlname", r[0], "tmldate", r[1], "tmlphoto", r[2], "tmldescription", r[3])));
            case "packagelist": return json(list(rows("package"), r -> obj("pkgId", r[0], "pkgName", r[1])));
            case "packagedetail": return packageDetail(field(p, "pkgId"));
            case "cmspages": {
                String name = field(p, "cmsName");
                return json(list(rows("cms"), r -> r[0].equalsIgnoreCase(name.trim()) ? obj("cmsName", r[0], "cmsTitle", r[1], "cmsImage", r[2]) : null));
            }
            case "insertenquiries": return store(enquiries, firstObject(p.get("json")), "enqName", "enqEmail", "enqId");
            case "insertbookings": return store(siteBookings, firstObject(p.get("json")), "bkname", "bkemail", "bkId");
            case "getnotifications": return notifications(firstObject(p.get("json")));
            default: return new Resp(400, "application/json; charset=utf-8", bytes("[" + obj("status", "Unknown action " + action) + "]"));
        }
    }

    /** The named form field that post_async posts for the calling screen, else its json field. */
    static String field(Map<String, String> p, String name) {
        return p.containsKey(name) ? p.get(name) : p.getOrDefault("json", "");
    }

    Resp signup(Map<String, String> f) {
        if (f == null) return status("0", "Invalid request");
        String token = f.getOrDefault("umDeviceToken", "").trim(), email = f.getOrDefault("umEmail", "").trim();
        User device = null;
        for (User u : users.values()) if (!token.isEmpty() && token.equals(u.token)) device = u;
        if (!f.containsKey("umEmail") && !f.containsKey("umPassword")) { // the dashboard registering its device
            if (device == null) device = newUser(token); // an empty token (not yet registered) gets a fresh umId
            return json("[" + obj("umId", device.umId) + "]");
        }
        if (f.getOrDefault("umFirstName", "").isBlank()) return status("0", "First name is required");
        if (!EMAIL.matcher(email).matches()) return status("0", "Enter a valid email address");
        if (f.getOrDefault("umPassword", "").isEmpty()) return status("0", "Password is required");
        if (userByEmail(email) != null) return status("0", "Email address is already registered");
        User u = device != null && device.email == null ? device : newUser(token);
        u.first = f.get("umFirstName").trim();
        u.last = f.getOrDefault("umLastName", "").trim();
        u.phone = f.getOrDefault("umPhone", "").trim();
        u.dob = f.getOrDefault("umDOB", "").trim();
        u.email = email;
        u.password = f.get("umPassword");
        return json("[" + profile(u) + "]");
    }

    User newUser(String token) {
        User u = new User();
        u.umId = String.valueOf(nextUser++);
        u.token = token;
        users.put(u.umId, u);
        return u;
    }

    User userByEmail(String email) {
        for (User u : users.values()) if (u.email != null && u.email.equalsIgnoreCase(email.trim())) return u;
        return null;
    }

    static String profile(User u) {
        return obj("umId", u.umId, "umFirstName", u.first, "umLastName", u.last, "umPhone", u.phone,
                "umUsername", u.email, "umEmail", u.email, "umDOB", u.dob);
    }

    Resp login(String email, String password) {
        User u = userByEmail(email);
        if (u == null) return json("[" + obj("status", "Invalid email address") + "]");
        if (!u.password.equals(password)) return json("[" + obj("status", "Invalid password") + "]");
        return json("[" + profile(u) + "]");
    }

    Resp forgot(String email) {
        User u = userByEmail(email);
        if (u == null) return json("[" + obj("status", "Email address is not registered") + "]");
        return json("[" + obj("umId", u.umId, "umEmail", u.email, "message", "Password sent to your email address") + "]");
    }

    Resp status(String umId, String message) { return json("[" + obj("umId", umId, "status", message) + "]"); }

    Resp albumPhotos(String albumId, String page) {
        List<String[]> photos = new ArrayList<>();
        for (String[] r : rows("photo")) if (r[0].equals(albumId.trim())) photos.add(r);
        if (page != null && !page.isBlank()) {
            int n;
            try { n = Integer.parseInt(page.trim()); } catch (NumberFormatException e) { n = 0; }
            int from = (n - 1) * PHOTO_PAGE_SIZE;
            photos = n < 1 || from >= photos.size() ? List.of() : photos.subList(from, Math.min(photos.size(), from + PHOTO_PAGE_SIZE));
        }
        return json(list(photos, r -> obj("alpId", r[1], "alpImage", r[2], "alpAlternateText", r[3])));
    }

    Resp packageDetail(String pkgId) {
        String[] pkg = row("package", 0, pkgId);
        if (pkg == null) return json("[]");
        // a row's rate is its AC rate, or for a non-AC room type its non-AC rate, with 0 for the other
        return json(list(rows("pkgrate"), r -> !r[0].equals(pkg[0]) ? null : obj("pkgId", pkg[0], "pkgName", pkg[1], "pkgInfo", pkg[2],
                "rateAcRate", r[1].startsWith("NON-AC") ? "0" : r[2], "rateNonAcRate", r[1].startsWith("NON-AC") ? r[2] : "0", "rateSeniorDisc", r[4], "roomExtra", r[3], "rmtypeName", r[1],
                "rateApplicationStDate", pkg[3], "rateApplicationEndDate", pkg[4], "pkgInclusion", pkg[5], "pkgExclusion", pkg[6])));
    }

    Resp cmsDetail(String name) {
        String[] r = row("cms", 0, name);
        if (r == null) return html(404, "Page not found", "<p>No page named " + esc(name) + ".</p>");
        return html(200, r[1], "<img src=\"uploads/cmspage/" + esc(r[2]) + "\" alt=\"\">" + r[3]);
    }

    Resp store(List<Map<String, String>> into, Map<String, String> f, String nameKey, String emailKey, String idKey) {
        if (f == null || f.getOrDefault(nameKey, "").isBlank() || f.getOrDefault(emailKey, "").isBlank())
            return json("[" + obj("status", "Name and email are required") + "]");
        Map<String, String> rec = new LinkedHashMap<>(f);
        rec.put(idKey, String.valueOf(into.size() + 1));
        into.add(rec);
        return json("[" + obj("status", "true", idKey, rec.get(idKey)) + "]");
    }

    Resp notifications(Map<String, String> f) {
        String udid = f == null ? "" : f.getOrDefault("ntfUdid", "").trim();
        boolean registered = false;
        for (User u : users.values()) registered |= !udid.isEmpty() && udid.equals(u.token);
        if (!registered) return json("[]");
        int page;
        try { page = Integer.parseInt(f.getOrDefault("page", "1").trim()); } catch (NumberFormatException e) { page = 0; }
        List<String[]> all = new ArrayList<>(rows("notification"));
        Collections.reverse(all); // newest first
        int from = (page - 1) * NOTIFICATION_PAGE_SIZE;
        List<String[]> slice = page < 1 || from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + NOTIFICATION_PAGE_SIZE));
        return json(list(slice, r -> obj("ntfId", r[0], "ntfdesText", r[1], "ntfmsgText", r[2])));
    }

    // ------------------------------------------------------------------ booking engine

    int free(String category, LocalDate night) {
        String[] c = row("category", 0, category);
        return Integer.parseInt(c[2]) - taken.getOrDefault(category, Map.of()).getOrDefault(night, 0);
    }

    int freeForStay(String category, LocalDate in, LocalDate out) {
        int min = Integer.MAX_VALUE;
        for (LocalDate d = in; d.isBefore(out); d = d.plusDays(1)) min = Math.min(min, free(category, d));
        return min;
    }

    void take(Block b, int sign) {
        Map<LocalDate, Integer> m = taken.computeIfAbsent(b.category, k -> new HashMap<>());
        for (LocalDate d = b.in; d.isBefore(b.out); d = d.plusDays(1)) m.merge(d, sign * b.rooms, Integer::sum);
    }

    /** Parses checkin_date, checkout_date and rooms; returns null (with the reason in why[0]) when invalid. */
    static Object[] stay(Map<String, String> p, String[] why) {
        if (p.getOrDefault("token", "").isBlank()) { why[0] = "token is required"; return null; }
        try {
            LocalDate in = LocalDate.parse(p.getOrDefault("checkin_date", "").trim(), DAY);
            LocalDate out = LocalDate.parse(p.getOrDefault("checkout_date", "").trim(), DAY);
            int rooms = Integer.parseInt(p.getOrDefault("rooms", "1").trim());
            if (!out.isAfter(in)) { why[0] = "checkout_date must be after checkin_date"; return null; }
            if (rooms < 1) { why[0] = "rooms must be at least 1"; return null; }
            return new Object[] { in, out, rooms };
        } catch (RuntimeException e) {
            why[0] = "checkin_date and checkout_date (yyyy-MM-dd) and a numeric rooms are required";
            return null;
        }
    }

    Resp checkAvailability(Map<String, String> p) {
        String[] why = { "" };
        Object[] s = stay(p, why);
        if (s == null) return xml("checkAvailability_response", false, why[0], "");
        LocalDate in = (LocalDate) s[0], out = (LocalDate) s[1];
        int rooms = (Integer) s[2];
        long nights = ChronoUnit.DAYS.between(in, out);
        StringBuilder rates = new StringBuilder();
        for (String[] c : rows("category")) {
            int free = freeForStay(c[0], in, out);
            if (free < rooms) continue;
            double aop = Double.parseDouble(c[3]) * nights * rooms, tax = aop * Double.parseDouble(c[4]) / 100;
            rates.append("<rate roomCategoryId=\"").append(esc(c[0])).append("\" available=\"").append(free).append("\"><roomInfo><room>")
                    .append("<roomrate type=\"mrp\">").append(money(aop + tax)).append("</roomrate>")
                    .append("<roomrate type=\"aop\">").append(money(aop)).append("</roomrate>")
                    .append("<roomrate type=\"baseTax\">").append(money(tax)).append("</roomrate>")
                    .append("</room></roomInfo></rate>");
        }
        if (rates.length() == 0) return xml("checkAvailability_response", false, "no category has " + rooms + " free tent(s) on every night", "");
        return xml("checkAvailability_response", true, null, "<hotels><hotel><rates checkin=\"" + in + "\" checkout=\"" + out + "\">" + rates + "</rates></hotel></hotels>");
    }

    Resp blockRoom(Map<String, String> p) {
        String[] why = { "" };
        Object[] s = stay(p, why);
        String category = p.getOrDefault("room_category_id", "").trim();
        if (s != null && row("category", 0, category) == null) { s = null; why[0] = "unknown room_category_id"; }
        for (String k : List.of("guestdetails", "extra_details"))
            if (s != null && p.containsKey(k) && firstObject(p.get(k)) == null) { s = null; why[0] = k + " is not a JSON object"; }
        if (s == null) return xml("blockRoom_response", false, why[0], "");
        Block b = new Block();
        b.in = (LocalDate) s[0];
        b.out = (LocalDate) s[1];
        b.rooms = (Integer) s[2];
        b.category = category;
        if (freeForStay(category, b.in, b.out) < b.rooms) return xml("blockRoom_response", false, "not enough free tents", "");
        String[] c = row("category", 0, category);
        b.rentPerRoom = Double.parseDouble(c[3]) * ChronoUnit.DAYS.between(b.in, b.out);
        b.taxPerRoom = b.rentPerRoom * Double.parseDouble(c[4]) / 100;
        b.ref = nextRef++;
        b.adults = p.getOrDefault("occupant_adult", "");
        b.children = p.getOrDefault("occupant_child", "");
        b.guestdetails = p.getOrDefault("guestdetails", "");
        b.pickup = p.getOrDefault("pick_up_point", "");
        blocks.put(b.ref, b);
        take(b, +1);
        return xml("blockRoom_response", true, null, "<blockRefNo>" + b.ref + "</blockRefNo>");
    }

    Block block(Map<String, String> p, String key) {
        try {
            return p.getOrDefault("token", "").isBlank() ? null : blocks.get(Long.parseLong(p.getOrDefault(key, "").trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    Resp bookRoom(Map<String, String> p) {
        Block b = block(p, "block_ref_no");
        if (b == null || !b.status.equals("held")) return xml("bookRoom_response", false, "no held block with this block_ref_no", "");
        b.status = "booked";
        for (String k : List.of("guest_name", "guest_email", "guest_phone", "guest_address", "guest_ident", "guest_ident_type", "payment_mode"))
            b.guest.put(k, p.getOrDefault(k, ""));
        return xml("bookRoom_response", true, null, "<bookRefNo>" + b.ref + "</bookRefNo>");
    }

    Resp releaseBlock(Map<String, String> p) {
        Block b = block(p, "block_ref_no");
        if (b == null || !b.status.equals("held")) return xml("releaseblock_response", false, "no held block with this block_ref_no", "");
        b.status = "released";
        take(b, -1);
        return xml("releaseblock_response", true, null, "<blockRefNo>" + b.ref + "</blockRefNo>");
    }

    Resp bookingDetail(Map<String, String> p) {
        Block b = block(p, "book_ref_no");
        if (b == null || !b.status.equals("booked")) return json(obj("responseCode", false, "message", "No booking with this book_ref_no"));
        String[] c = row("category", 0, b.category), kids = b.children.split(",");
        List<String> rooms = new ArrayList<>();
        for (int i = 0; i < b.rooms; i++)
            rooms.add(obj("number", String.valueOf(i + 1), "roomCategoryId", c[0], "roomCategory", c[1], "roomTypeId", c[0], "roomType", c[1],
                    "rateType", "aop", "taxIncluded", "false", "roomRent", money(b.rentPerRoom), "extraBed", "0",
                    "kid", i < kids.length && !kids[i].isBlank() ? kids[i].trim() : "0", "baseTax", money(b.taxPerRoom)));
        Map<String, String> g = b.guest;
        return json(obj("responseCode", true, "bookRefNo", String.valueOf(b.ref), "currency", "INR",
                "guest", new Raw(obj("name", g.get("guest_name"), "email", g.get("guest_email"), "phone", g.get("guest_phone"),
                        "address", g.get("guest_address"), "identityNo", g.get("guest_ident"), "type", g.get("guest_ident_type"))),
                "rates", new Raw(obj("checkin", b.in.toString(), "checkout", b.out.toString(), "roomInfo", new Raw("[" + String.join(",", rooms) + "]")))));
    }

    // ------------------------------------------------------------------ payment page (billing stand-in: nothing is ever paid)

    Resp paymentProcess(Map<String, String> p) {
        int txn = payments.size() + 1;
        String amount = p.getOrDefault("transAmount", "").trim();
        boolean valid;
        try { valid = Double.parseDouble(amount) > 0; } catch (NumberFormatException e) { valid = false; }
        payments.put(txn, new String[] { p.getOrDefault("customerId", ""), p.getOrDefault("email", ""), amount, "unpaid" });
        String cancel = "cancel.php?txnId=" + txn;
        return new Resp(200, "text/html; charset=utf-8", bytes("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta http-equiv=\"refresh\" content=\"3;url=" + cancel + "\"><title>Payment</title></head><body><h1>Payment</h1>"
                + "<p>Transaction " + txn + ": " + (valid ? "INR " + esc(amount) : "invalid amount \"" + esc(amount) + "\"")
                + " for customer " + esc(p.getOrDefault("customerId", "")) + " (" + esc(p.getOrDefault("email", "")) + ").</p>"
                + "<p>Status: unpaid. This billing stand-in takes no payment and returns as cancelled.</p>"
                + "<p><a href=\"" + cancel + "\">Cancel payment</a></p></body></html>"));
    }

    Resp paymentCancel(Map<String, String> p) {
        String[] t = null;
        try { t = payments.get(Integer.parseInt(p.getOrDefault("txnId", "").trim())); } catch (NumberFormatException ignored) { }
        if (t == null) return html(404, "Payment cancelled", "<p>No such transaction; nothing was paid.</p>");
        t[3] = "cancelled";
        return html(200, "Payment cancelled", "<p>Transaction " + esc(p.get("txnId")) + " of INR " + esc(t[2]) + " was not paid and is cancelled.</p>");
    }

    // ------------------------------------------------------------------ JSON, XML and HTML by hand

    interface Row { String apply(String[] r); }

    static String list(List<String[]> rows, Row f) {
        StringJoiner j = new StringJoiner(",", "[", "]");
        for (String[] r : rows) { String o = f.apply(r); if (o != null) j.add(o); }
        return j.toString();
    }

    static String obj(Object... kv) {
        StringJoiner j = new StringJoiner(",", "{", "}");
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            j.add(quote((String) kv[i]) + ":" + (v instanceof Raw r ? r.json() : v instanceof Boolean ? v.toString() : quote(v == null ? "" : v.toString())));
        }
        return j.toString();
    }

    static String quote(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') b.append('\\').append(c);
            else if (c == '\n') b.append("\\n");
            else if (c == '\r') b.append("\\r");
            else if (c == '\t') b.append("\\t");
            else if (c < 0x20 || c > 0x7e) b.append(String.format("\\u%04x", (int) c));
            else b.append(c);
        }
        return b.append('"').toString();
    }

    /** XML and HTML text/attribute escaping; non-ASCII becomes a character reference. */
    static String esc(String s) {
        StringBuilder b = new StringBuilder();
        for (char c : s.toCharArray()) {
            switch (c) {
                case '&': b.append("&amp;"); break;
                case '<': b.append("&lt;"); break;
                case '>': b.append("&gt;"); break;
                case '"': b.append("&quot;"); break;
                case '\'': b.append("&#39;"); break;
                default: if (c > 0x7e || c < 0x20 && c != '\n' && c != '\t') b.append("&#").append((int) c).append(';'); else b.append(c);
            }
        }
        return b.toString();
    }

    static String money(double v) { return String.format(Locale.ROOT, "%.2f", v); }
    static byte[] bytes(String s) { return s.getBytes(StandardCharsets.UTF_8); }
    static Resp json(String s) { return new Resp(200, "application/json; charset=utf-8", bytes(s)); }

    static Resp xml(String root, boolean ok, String message, String inner) {
        return new Resp(200, "text/xml; charset=ISO-8859-1", bytes("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?><" + root
                + "><responseCode success=\"" + ok + "\"" + (message == null ? "" : " message=\"" + esc(message) + "\"") + "/>" + inner + "</" + root + ">"));
    }

    static Resp html(int status, String title, String body) {
        return new Resp(status, "text/html; charset=utf-8", bytes("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title)
                + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>"));
    }

    /** The first object of a posted JSON array (or the object itself), values as strings; null if it isn't JSON. */
    static Map<String, String> firstObject(String json) {
        try {
            Object v = new JsonReader(json == null ? "" : json).read();
            if (v instanceof List<?> l && !l.isEmpty()) v = l.get(0);
            if (!(v instanceof Map<?, ?> m)) return null;
            Map<String, String> out = new LinkedHashMap<>();
            m.forEach((k, x) -> out.put((String) k, x == null ? "" : x.toString()));
            return out;
        } catch (RuntimeException e) {
            return null;
        }
    }

    static final class JsonReader {
        final String s;
        int i;
        JsonReader(String s) { this.s = s; }

        Object read() { Object v = value(); ws(); if (i != s.length()) throw new IllegalArgumentException("trailing text"); return v; }

        void ws() { while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++; }

        void expect(char c) { ws(); if (i >= s.length() || s.charAt(i) != c) throw new IllegalArgumentException("expected " + c); i++; }

        Object value() {
            ws();
            if (i >= s.length()) throw new IllegalArgumentException("empty");
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                i++; ws();
                if (s.charAt(i) == '}') { i++; return m; }
                do { ws(); String k = string(); expect(':'); m.put(k, value()); ws(); } while (s.charAt(i++) == ',');
                if (s.charAt(i - 1) != '}') throw new IllegalArgumentException("expected }");
                return m;
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                i++; ws();
                if (s.charAt(i) == ']') { i++; return l; }
                do { l.add(value()); ws(); } while (s.charAt(i++) == ',');
                if (s.charAt(i - 1) != ']') throw new IllegalArgumentException("expected ]");
                return l;
            }
            if (c == '"') return string();
            int st = i;
            while (i < s.length() && ",}] \t\r\n".indexOf(s.charAt(i)) < 0) i++;
            String t = s.substring(st, i);
            if (!t.matches("true|false|null|-?\\d+(\\.\\d+)?([eE][+-]?\\d+)?")) throw new IllegalArgumentException("bad literal " + t);
            return t.equals("null") ? null : t;
        }

        String string() {
            if (s.charAt(i) != '"') throw new IllegalArgumentException("expected string");
            StringBuilder b = new StringBuilder();
            for (i++; s.charAt(i) != '"'; i++) {
                char c = s.charAt(i);
                if (c != '\\') { b.append(c); continue; }
                char e = s.charAt(++i);
                switch (e) {
                    case 'n': b.append('\n'); break;
                    case 't': b.append('\t'); break;
                    case 'r': b.append('\r'); break;
                    case 'b': b.append('\b'); break;
                    case 'f': b.append('\f'); break;
                    case 'u': b.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16)); i += 4; break;
                    default: b.append(e);
                }
            }
            i++;
            return b.toString();
        }
    }
}
