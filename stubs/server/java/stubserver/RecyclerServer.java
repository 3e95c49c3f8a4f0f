// Stand-in for the app's backend: a small working server (JDK HttpServer + Gson) for every endpoint the app calls,
// with in-memory state seeded from stubserver/seed.json, and accessors tests use to read that state.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUpload;
import org.apache.commons.fileupload.RequestContext;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * The replacement backend. Every route answers HTTP 200 with {code, msg, data}; code 1 is success, 0 failure.
 */
public class RecyclerServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String[] RECORDS = {"opens", "scans", "device_tokens", "feedback", "declarations"};

    private final HttpServer http;
    private final Path uploadDir;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Random random = new SecureRandom();
    private JsonObject db;
    private int uploadSeq;

    private interface Api {
        Reply call(Req r) throws Exception;
    }

    private static final class Route {
        final String empty;
        final Api api;

        Route(String empty, Api api) {
            this.empty = empty;
            this.api = api;
        }
    }

    private static final class Reply {
        final String msg;
        final Object data;

        Reply(String msg, Object data) {
            this.msg = msg;
            this.data = data;
        }
    }

    /** A refused call: answered as code 0 with this message. */
    private static final class Fail extends Exception {
        Fail(String msg) {
            super(msg);
        }
    }

    /** Params from the query, a urlencoded form or multipart fields, plus the multipart files. */
    private static final class Req {
        final Map<String, String> params = new HashMap<>();
        final List<FileItem> files = new ArrayList<>();

        String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        int i(String name) {
            try {
                return Integer.parseInt(p(name));
            } catch (NumberFormatException e) {
                return -1;
            }
        }
    }

    private RecyclerServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        uploadDir = Files.createTempDirectory("recycler-uploads");
        http.createContext("/", this::api);
        http.createContext("/static/", ex -> file(ex, RecyclerServer.class.getResourceAsStream(
                "/stubserver/static/" + name(ex, "/static/"))));
        http.createContext("/uploads/", ex -> {
            File f = uploadDir.resolve(name(ex, "/uploads/")).toFile();
            file(ex, f.isFile() ? Files.newInputStream(f.toPath()) : null);
        });
        routes();
        reset();
        Runtime.getRuntime().addShutdownHook(new Thread(this::dropUploads));
    }

    /** Starts on 127.0.0.1 at the port (0 = a free one). */
    public static RecyclerServer start(int port) throws IOException {
        RecyclerServer s = new RecyclerServer(port);
        s.http.start();
        return s;
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(Integer.getInteger("server.port", 8080)).baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Reseeds from the data file, restores refused routes, and forgets tokens, SMS codes, uploads and new records. */
    public synchronized void reset() {
        routes();
        try (InputStream in = RecyclerServer.class.getResourceAsStream("/stubserver/seed.json")) {
            db = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (String t : RECORDS) {
                db.add(t, new JsonArray());
            }
            tokens.clear();
            codes.clear();
            clearUploads();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        http.stop(0);
        dropUploads();
    }

    private void clearUploads() {
        File[] old = uploadDir.toFile().listFiles();
        for (File f : old == null ? new File[0] : old) {
            f.delete();
        }
    }

    private synchronized void dropUploads() {
        clearUploads();
        uploadDir.toFile().delete();
    }

    // ---- state for tests (copies) ----

    /** Until the next reset, the route at this path refuses every call with code 0 and this JSON as data. */
    public synchronized void refuse(String path, String data) {
        on(path, data, r -> {
            throw new Fail("服务器错误");
        });
    }

    /** The SMS code last issued for (mobile, event) and not yet used, or null. */
    public synchronized String smsCode(String mobile, String event) {
        return codes.get(mobile + "|" + event);
    }

    /** The recovery order record (status, to_uid, deleted, accept_time, finish_time ...), or null. */
    public synchronized JsonObject order(int id) {
        JsonObject o = byId("orders", id);
        return o == null ? null : o.deepCopy();
    }

    /** Adds n copies of order `id` under new ids, so that a collector's list runs past one page. */
    public synchronized void copyOrder(int id, int n) {
        for (int i = 0; i < n; i++) {
            JsonObject o = byId("orders", id).deepCopy();
            o.addProperty("id", nextId("orders"));
            add("orders", o);
        }
    }

    /** The message record (is_read ...), or null. */
    public synchronized JsonObject message(int id) {
        JsonObject o = byId("messages", id);
        return o == null ? null : o.deepCopy();
    }

    public synchronized boolean checkPassword(String mobile, String password) {
        JsonObject u = first("users", x -> str(x, "mobile").equals(mobile));
        return u != null && str(u, "password").equals(password);
    }

    /** Bucket-open commands {macno, type_id, uid, time}. */
    public List<JsonObject> opens() {
        return records("opens");
    }

    /** Scan logins {macno, uid, time}. */
    public List<JsonObject> scans() {
        return records("scans");
    }

    /** Device-token records {uid, device_token_and, time}. */
    public List<JsonObject> deviceTokens() {
        return records("device_tokens");
    }

    /** Feedback {id, uid, contact_phone, content, type, pic, ctime}. */
    public List<JsonObject> feedback() {
        return records("feedback");
    }

    /** Declarations {id, uid, oid, onumber, info (the JSON text sent), pic, desc, ctime}. */
    public List<JsonObject> declarations() {
        return records("declarations");
    }

    /** Names of the stored uploads, served at baseUrl() + "/uploads/" + name. */
    public synchronized List<String> uploads() {
        String[] names = uploadDir.toFile().list();
        List<String> out = new ArrayList<>();
        for (String n : names == null ? new String[0] : names) {
            out.add(n);
        }
        out.sort(null);
        return out;
    }

    private synchronized List<JsonObject> records(String table) {
        return all(table).stream().map(JsonObject::deepCopy).collect(Collectors.toList());
    }

    // ---- routes ----

    private void on(String path, String empty, Api api) {
        routes.put(path, new Route(empty, api));
    }

    private void routes() {
        on("/vv/usercenter/api/user/login", "{}", r -> {
            JsonObject u = first("users", x -> !str(x, "password").isEmpty() && str(x, "password").equals(r.p("password"))
                    && (str(x, "mobile").equals(r.p("account")) || str(x, "username").equals(r.p("account"))));
            if (u == null) {
                throw new Fail("账号或密码错误");
            }
            return ok("登录成功", login(u, r));
        });
        on("/vv/usercenter/api/user/mobilelogin", "{}", r -> {
            checkCode(r.p("mobile"), "mobilelogin", r.p("captcha"));
            return ok("登录成功", login(userByMobile(r.p("mobile")), r));
        });
        on("/vv/sms/api/index/send", "{}", r -> {
            userByMobile(r.p("mobile"));
            if (r.p("event").isEmpty()) {
                throw new Fail("参数错误");
            }
            String code = String.format("%04d", random.nextInt(10000));
            codes.put(r.p("mobile") + "|" + r.p("event"), code);
            System.out.println("[sms] " + r.p("mobile") + " " + r.p("event") + " " + code);
            return ok("发送成功", new JsonObject());
        });
        on("/vv/usercenter/api/user/resetpwdyw", "{}", r -> {
            JsonObject u = userByMobile(r.p("mobile"));
            if (r.p("newpassword").isEmpty()) {
                throw new Fail("请输入新密码");
            }
            if (!r.p("newpassword").equals(r.p("repassword"))) {
                throw new Fail("两次输入的密码不一致");
            }
            checkCode(r.p("mobile"), "resetpwd", r.p("captcha"));
            u.addProperty("password", r.p("newpassword"));
            return ok("密码重置成功", new JsonObject());
        });
        on("/vv/usercenter/api/user/loginfo", "{}", r -> {
            JsonObject o = new JsonObject();
            o.add("banner", db.get("banner"));
            return ok(o);
        });
        on("/vv/usercenter/api/user/profile", "{}", r -> {
            JsonObject o = new JsonObject();
            o.add("userinfo", userinfo(user(r), r.p("token")));
            return ok(o);
        });
        on("/vv/usercenter/api/user/scanDeviceLogin", "{}", r -> {
            int uid = uid(r);
            if (first("devices", d -> str(d, "macno").equals(r.p("macno"))) == null) {
                throw new Fail("设备不存在");
            }
            add("scans", obj("macno", r.p("macno"), "uid", uid, "time", now()));
            return ok("授权登录成功", new JsonObject());
        });
        on("/vv/usercenter/api/user/recordDeviceToken", "{}", r -> {
            JsonObject u = user(r);
            u.addProperty("device_token_and", r.p("device_token_and"));
            add("device_tokens", obj("uid", u.get("id"), "device_token_and", r.p("device_token_and"), "time", now()));
            return ok("成功", new JsonObject());
        });
        on("/vv/weixinpay/api/index/richtext", "\"\"", r -> {
            JsonElement text = db.getAsJsonObject("texts").get(r.p("type"));
            if (text == null) {
                throw new Fail("内容不存在");
            }
            return ok(text);
        });
        on("/vv/companyinfo/api/index/index", "{}", r -> ok(db.get("company")));
        on("/vv/help/api/index/index", "{\"list\":[]}", r -> {
            JsonObject o = new JsonObject();
            o.add("company_service", db.getAsJsonObject("company").get("company_service"));
            o.add("list", array(all("help").stream().filter(h -> h.get("type").getAsInt() == r.i("type"))
                    .map(h -> pick(h, "id", "title", "content", "video_or_pic")).collect(Collectors.toList())));
            return ok(o);
        });
        on("/vv/help/api/index/getmorequestionstype", "[]", r -> ok(db.get("help_types")));
        on("/vv/help/api/index/detail", "{}", r -> {
            JsonObject h = byId("help", r.i("id"));
            if (h == null) {
                throw new Fail("问题不存在");
            }
            return ok(pick(h, "title", "content", "video_or_pic", "video_url", "video_pic_url"));
        });
        on("/vv/feedback/api/index/index", "{}", r -> {
            int uid = uid(r);
            if (r.p("content").isEmpty()) {
                throw new Fail("请输入反馈内容");
            }
            add("feedback", obj("id", nextId("feedback"), "uid", uid, "contact_phone", r.p("contact_phone"),
                    "content", r.p("content"), "type", r.p("type"), "pic", r.p("pic"), "ctime", now()));
            return ok("反馈成功", new JsonObject());
        });
        on("/api/Common/upload", "{\"img\":{\"url\":[]}}", this::upload);
        on("/vv/message/api/index/messageList", "{\"list\":[]}", r -> {
            uid(r);
            String t = r.p("type");
            List<JsonObject> rows = all("messages").stream().filter(m -> {
                int type = m.get("type").getAsInt();
                return type == 3 && !t.equals("2") || type == 2 && !t.equals("1");
            }).sorted(NEWEST).collect(Collectors.toList());
            return ok(list(page(rows, r), "id", "type", "title", "device_address", "details", "ctime", "is_read"));
        });
        on("/vv/message/api/index/messageDetail", "{}", r -> {
            int uid = uid(r);
            JsonObject m = byId("messages", r.i("id"));
            if (m == null || m.has("uid") && m.get("uid").getAsInt() != uid) {
                throw new Fail("消息不存在");
            }
            m.addProperty("is_read", 1);
            JsonObject out = m.deepCopy();
            JsonObject o = m.has("recovery_order_id") ? byId("orders", m.get("recovery_order_id").getAsInt()) : null;
            if (o != null) {
                JsonObject ro = without(o, "deleted");
                List<String> tags = new ArrayList<>();
                o.getAsJsonArray("tag").forEach(t -> tags.add(str(t.getAsJsonObject(), "tag")));
                ro.addProperty("tag", String.join(",", tags));
                out.add("recovery_order", ro);
                out.add("user_honor", o.get("honor"));
                for (String k : new String[]{"huishouwupin", "is_large", "is_disassemble"}) {
                    out.add(k, o.get(k));
                }
            }
            return ok(out);
        });
        on("/vv/device/api/index/reclaimerDeviceList", "[]", r -> {
            int uid = uid(r);
            String t = r.p("type");
            List<JsonObject> rows = all("devices").stream().filter(d -> serves(d, uid)
                    && (!t.equals("1") || full(d)) && (!t.equals("2") || d.get("is_offline").getAsInt() == 1))
                    .map(d -> without(d, "uids")).collect(Collectors.toList());
            return ok(array(page(rows, r)));
        });
        on("/vv/device/api/index/reclaimerDeviceDetail", "{}", r -> {
            int uid = uid(r);
            JsonObject d = byId("devices", r.i("device_id"));
            if (d == null || !serves(d, uid)) {
                throw new Fail("设备不存在");
            }
            return ok(without(d, "uids"));
        });
        on("/vv/mqtt/api/index/openReclaimer", "[]", r -> {
            int uid = uid(r);
            JsonObject d = first("devices", x -> str(x, "macno").equals(r.p("macno")));
            if (d == null) {
                throw new Fail("设备不存在");
            }
            if (!serves(d, uid)) {
                throw new Fail("无权限开启该设备");
            }
            if (d.get("is_offline").getAsInt() == 1) {
                throw new Fail("设备离线，无法开门");
            }
            boolean bucket = false;
            for (JsonElement b : d.getAsJsonArray("reclaimer")) {
                bucket |= b.getAsJsonObject().get("id").getAsInt() == r.i("type_id");
            }
            if (!bucket) {
                throw new Fail("分类桶不存在");
            }
            add("opens", obj("macno", r.p("macno"), "type_id", r.i("type_id"), "uid", uid, "time", now()));
            return ok("已开门", new JsonArray());
        });
        on("/vv/order/api/index/completeList", "{\"list\":[]}", r -> {
            int uid = uid(r);
            List<JsonObject> rows = all("records").stream().filter(x -> x.get("uid").getAsInt() == uid)
                    .sorted(NEWEST).collect(Collectors.toList());
            return ok(list(page(rows, r), "id", "number", "macno", "address", "ctime"));
        });
        on("/vv/order/api/index/completeDetail", "{}", r -> {
            int uid = uid(r);
            JsonObject x = byId("records", r.i("oid"));
            if (x == null || x.get("uid").getAsInt() != uid) {
                throw new Fail("记录不存在");
            }
            return ok(without(x, "uid"));
        });
        on("/vv/reclaimer/api/recoveryorder/orderlist", "{\"list\":[]}", r -> {
            int uid = uid(r);
            List<JsonObject> rows = all("orders").stream().filter(o -> mine(o, uid) && !o.get("deleted").getAsBoolean())
                    .sorted(NEWEST).collect(Collectors.toList());
            return ok(list(page(rows, r), "id", "number", "title", "booktime", "address", "status"));
        });
        on("/vv/reclaimer/api/recoveryorder/orderdetail", "{}", r -> {
            int uid = uid(r);
            JsonObject o = byId("orders", r.i("id"));
            if (o == null || !mine(o, uid) && status(o) != 0) {
                throw new Fail("订单不存在");
            }
            return ok(without(o, "deleted"));
        });
        on("/vv/reclaimer/api/recoveryorder/sureUpDoor", "{}", r -> {
            JsonObject u = user(r);
            JsonObject o = byId("orders", r.i("id"));
            if (o == null) {
                throw new Fail("订单不存在");
            }
            if (status(o) != 0) {
                throw new Fail("订单已被抢");
            }
            o.addProperty("status", 1);
            o.add("to_uid", u.get("id"));
            o.add("doorman_name", u.get("nickname"));
            o.add("doorman_mobile", u.get("mobile"));
            o.addProperty("accept_time", time());
            return ok("抢单成功", new JsonObject());
        });
        on("/vv/reclaimer/api/recoveryorder/cancel", "{}", r -> {
            JsonObject o = own(r, "当前状态不可取消", 1);
            o.addProperty("status", -1);
            return ok("取消成功", new JsonObject());
        });
        on("/vv/reclaimer/api/recoveryorder/finish", "{}", r -> {
            JsonObject o = own(r, "当前状态不可确认", 1);
            o.addProperty("status", 2);
            o.addProperty("finish_time", time());
            return ok("确认成功", new JsonObject());
        });
        on("/vv/reclaimer/api/recoveryorder/orderdel", "{}", r -> {
            own(r, "当前状态不可删除", -1, 2).addProperty("deleted", true);
            return ok("删除成功", new JsonObject());
        });
        on("/vv/order/api/index/latelyOrder", "[]", r -> {
            int uid = uid(r);
            return ok(array(all("orders").stream().filter(o -> declarable(o, uid)).sorted(NEWEST).map(o -> {
                JsonObject x = pick(o, "id", "address", "number");
                x.addProperty("ctime", o.get("ctime").getAsLong() * 1000);
                return x;
            }).collect(Collectors.toList())));
        });
        on("/vv/order/api/index/declareOrder", "{\"reInfo\":[]}", r -> {
            JsonObject o = declarable(r);
            JsonObject x = pick(o, "address", "number");
            x.addProperty("ctime", o.get("ctime").getAsLong() * 1000);
            x.add("reInfo", db.get("re_types"));
            return ok(x);
        });
        on("/vv/order/api/index/special_order_submit", "{}", r -> {
            JsonObject o = declarable(r);
            try {
                for (JsonElement e : JsonParser.parseString(r.p("info")).getAsJsonArray()) {
                    if (byId("re_types", e.getAsJsonObject().get("type_id").getAsInt()) == null) {
                        throw new IllegalArgumentException();
                    }
                }
            } catch (RuntimeException e) {
                throw new Fail("申报内容有误");
            }
            add("declarations", obj("id", nextId("declarations"), "uid", uid(r), "oid", o.get("id"), "onumber", o.get("number"),
                    "info", r.p("info"), "pic", r.p("pic"), "desc", r.p("desc"), "ctime", now()));
            return ok("申报成功", new JsonObject());
        });
        on("/vv/order/api/index/orderSpecialList", "{\"list\":[],\"total\":0,\"totalpage\":0}", r -> {
            int uid = uid(r);
            List<JsonObject> rows = all("declarations").stream().filter(x -> x.get("uid").getAsInt() == uid)
                    .sorted(NEWEST).collect(Collectors.toList());
            JsonObject out = list(page(rows, r), "id", "oid", "onumber", "ctime", "desc", "pic");
            for (JsonElement e : out.getAsJsonArray("list")) {
                List<String> lines = new ArrayList<>();
                for (JsonElement i : JsonParser.parseString(str(byId("declarations", e.getAsJsonObject().get("id").getAsInt()), "info"))
                        .getAsJsonArray()) {
                    JsonObject t = byId("re_types", i.getAsJsonObject().get("type_id").getAsInt());
                    lines.add(str(t, "title") + " " + str(i.getAsJsonObject(), "num") + str(t, "unit"));
                }
                e.getAsJsonObject().addProperty("info", String.join(",", lines));
            }
            int size = Math.max(1, r.i("pagesize") < 1 ? 10 : r.i("pagesize"));
            out.addProperty("total", rows.size());
            out.addProperty("totalpage", (rows.size() + size - 1) / size);
            return ok(out);
        });
    }

    /** Parts named img[] answer data.img.url[]; one part named img answers data as the URL string. */
    private Reply upload(Req r) throws Exception {
        List<String> urls = new ArrayList<>();
        boolean single = r.files.size() == 1 && r.files.get(0).getFieldName().equals("img");
        for (FileItem f : r.files) {
            String ext = f.getName() == null ? "" : f.getName().replaceAll("^.*?(\\.[A-Za-z0-9]{1,5})?$", "$1");
            String name = System.currentTimeMillis() + "_" + (++uploadSeq) + ext.toLowerCase();
            Files.write(uploadDir.resolve(name), f.get());
            f.delete();
            urls.add("/uploads/" + name);
        }
        if (urls.isEmpty()) {
            throw new Fail("请选择图片");
        }
        if (single) {
            return ok("上传成功", urls.get(0));
        }
        JsonObject img = new JsonObject();
        img.add("url", GSON.toJsonTree(urls));
        JsonObject data = new JsonObject();
        data.add("img", img);
        return ok("上传成功", data);
    }

    // ---- helpers: users, tokens, codes, orders ----

    private JsonObject login(JsonObject u, Req r) {
        if (!r.p("device_token_and").isEmpty()) {
            u.addProperty("device_token_and", r.p("device_token_and"));
        }
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder token = new StringBuilder();
        for (byte x : b) {
            token.append(String.format("%02x", x));
        }
        tokens.put(token.toString(), u.get("id").getAsInt());
        JsonObject o = new JsonObject();
        o.add("userinfo", userinfo(u, token.toString()));
        return o;
    }

    private static JsonObject userinfo(JsonObject u, String token) {
        JsonObject o = pick(u, "id", "username", "nickname", "mobile", "avatar", "identity_card", "driving_licence",
                "xsznumber", "honor");
        o.addProperty("token", token);
        return o;
    }

    private JsonObject userByMobile(String mobile) throws Fail {
        JsonObject u = mobile.isEmpty() ? null : first("users", x -> str(x, "mobile").equals(mobile));
        if (u == null) {
            throw new Fail("手机号未注册");
        }
        return u;
    }

    private void checkCode(String mobile, String event, String captcha) throws Fail {
        String key = mobile + "|" + event;
        if (captcha.isEmpty() || !captcha.equals(codes.get(key))) {
            throw new Fail("验证码错误");
        }
        codes.remove(key);
    }

    private JsonObject user(Req r) throws Fail {
        Integer id = tokens.get(r.p("token"));
        if (id == null) {
            throw new Fail("请重新登录");
        }
        return byId("users", id);
    }

    private int uid(Req r) throws Fail {
        return user(r).get("id").getAsInt();
    }

    private static int status(JsonObject o) {
        return o.get("status").getAsInt();
    }

    private static boolean mine(JsonObject o, int uid) {
        return o.get("to_uid").getAsInt() == uid;
    }

    /** The caller's order `id` if its status is one of the given, else refused with msg. */
    private JsonObject own(Req r, String msg, int... statuses) throws Fail {
        int uid = uid(r);
        JsonObject o = byId("orders", r.i("id"));
        if (o == null || !mine(o, uid) || o.get("deleted").getAsBoolean()) {
            throw new Fail("订单不存在");
        }
        for (int s : statuses) {
            if (status(o) == s) {
                return o;
            }
        }
        throw new Fail(msg);
    }

    private static boolean declarable(JsonObject o, int uid) {
        return mine(o, uid) && status(o) == 2 && !o.get("deleted").getAsBoolean();
    }

    private JsonObject declarable(Req r) throws Fail {
        JsonObject o = byId("orders", r.i("oid"));
        if (o == null || !declarable(o, uid(r))) {
            throw new Fail("订单不存在");
        }
        return o;
    }

    private static boolean serves(JsonObject d, int uid) {
        for (JsonElement e : d.getAsJsonArray("uids")) {
            if (e.getAsInt() == uid) {
                return true;
            }
        }
        return false;
    }

    /** Full: some bucket at 90% or more. */
    private static boolean full(JsonObject d) {
        for (JsonElement b : d.getAsJsonArray("reclaimer")) {
            if (b.getAsJsonObject().get("capacity").getAsInt() >= 90) {
                return true;
            }
        }
        return false;
    }

    // ---- helpers: tables, json, paging ----

    private static final Comparator<JsonObject> NEWEST = Comparator.<JsonObject>comparingLong(o -> o.get("ctime").getAsLong())
            .thenComparingInt(o -> o.get("id").getAsInt()).reversed();

    private List<JsonObject> all(String table) {
        List<JsonObject> out = new ArrayList<>();
        db.getAsJsonArray(table).forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    private JsonObject first(String table, Predicate<JsonObject> p) {
        return all(table).stream().filter(p).findFirst().orElse(null);
    }

    private JsonObject byId(String table, int id) {
        return first(table, x -> x.get("id").getAsInt() == id);
    }

    private int nextId(String table) {
        return all(table).stream().mapToInt(x -> x.get("id").getAsInt()).max().orElse(0) + 1;
    }

    private void add(String table, JsonObject row) {
        db.getAsJsonArray(table).add(row);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    private static JsonObject pick(JsonObject o, String... keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) {
            if (o.has(k)) {
                out.add(k, o.get(k).deepCopy());
            }
        }
        return out;
    }

    private static JsonObject without(JsonObject o, String... keys) {
        JsonObject out = o.deepCopy();
        for (String k : keys) {
            out.remove(k);
        }
        return out;
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }

    private static JsonObject list(List<JsonObject> rows, String... keys) {
        JsonObject o = new JsonObject();
        o.add("list", array(rows.stream().map(x -> pick(x, keys)).collect(Collectors.toList())));
        return o;
    }

    /** Page `page` (1-based) of `pagesize` rows (default 10); empty past the end. */
    private static List<JsonObject> page(List<JsonObject> rows, Req r) {
        int page = Math.max(1, r.i("page")), size = r.i("pagesize") < 1 ? 10 : r.i("pagesize");
        int from = Math.min(rows.size(), (page - 1) * size);
        return rows.subList(from, Math.min(rows.size(), from + size));
    }

    private static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    private static String time() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private static Reply ok(Object data) {
        return ok("成功", data);
    }

    private static Reply ok(String msg, Object data) {
        return new Reply(msg, data);
    }

    /** Copies the reply, turning /static/ and /uploads/ paths into URLs on this server. */
    private JsonElement abs(JsonElement e) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            return s.startsWith("/static/") || s.startsWith("/uploads/") ? new JsonPrimitive(baseUrl() + s) : e;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            e.getAsJsonArray().forEach(x -> a.add(abs(x)));
            return a;
        }
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            e.getAsJsonObject().entrySet().forEach(x -> o.add(x.getKey(), abs(x.getValue())));
            return o;
        }
        return e;
    }

    // ---- http ----

    private void api(HttpExchange ex) throws IOException {
        Route route = routes.get(ex.getRequestURI().getPath());
        if (route == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject body = new JsonObject();
        try {
            Req r = request(ex);
            synchronized (this) {
                Reply reply = route.api.call(r);
                body.addProperty("code", 1);
                body.addProperty("msg", reply.msg);
                body.add("data", abs(GSON.toJsonTree(reply.data)));
            }
        } catch (Exception e) {
            if (!(e instanceof Fail)) {
                e.printStackTrace();
            }
            body.addProperty("code", 0);
            body.addProperty("msg", e instanceof Fail ? e.getMessage() : "服务器错误");
            body.add("data", JsonParser.parseString(route.empty));
        }
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static Req request(HttpExchange ex) throws Exception {
        Req r = new Req();
        form(r, ex.getRequestURI().getRawQuery());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/")) {
            RequestContext ctx = new RequestContext() {
                public String getCharacterEncoding() {
                    return "UTF-8";
                }

                public String getContentType() {
                    return type;
                }

                public int getContentLength() {
                    return -1;
                }

                public InputStream getInputStream() {
                    return ex.getRequestBody();
                }
            };
            for (List<FileItem> items : new FileUpload(new DiskFileItemFactory()).parseParameterMap(ctx).values()) {
                for (FileItem f : items) {
                    if (f.isFormField()) {
                        r.params.put(f.getFieldName(), f.getString("UTF-8"));
                    } else {
                        r.files.add(f);
                    }
                }
            }
        } else {
            form(r, new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
        }
        return r;
    }

    private static void form(Req r, String text) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            r.params.put(URLDecoder.decode(k, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static String name(HttpExchange ex, String prefix) {
        String n = ex.getRequestURI().getPath().substring(prefix.length());
        return n.matches("[\\w.-]+") && !n.startsWith(".") ? n : "-";
    }

    private static void file(HttpExchange ex, InputStream in) throws IOException {
        if (in == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        try (InputStream i = in) {
            String type = URLConnection.guessContentTypeFromName(ex.getRequestURI().getPath());
            send(ex, 200, type == null ? "application/octet-stream" : type, readAll(i));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }
}
