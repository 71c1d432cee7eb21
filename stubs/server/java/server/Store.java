/*
 * Data and commands of the server stand-in (see StandInServer). The seed file is copied into
 * lists of JSON records that the commands read and change for the rest of the run: users,
 * departments, customers, call records, black list, meetings, voice menus, templates, call-out
 * applications and so on. One small method per command, registered in the table below; every
 * reply is the envelope respCode/respDesc plus the payload fields the app reads. Commands other
 * than login and the SMS-code ones need a live sessionId, else respCode 006.
 */
package server;

import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Store {

    interface Cmd {
        JsonObject run(Req r) throws Exception;
    }

    /** One command being answered: its body, and the session with its user and enterprise. */
    final class Req {
        final JsonObject q;
        JsonObject session;
        JsonObject user;
        String entId;

        Req(JsonObject q) {
            this.q = q;
        }

        String s(String k) {
            JsonElement e = q.get(k);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        int n(String k, int def) {
            try {
                return Integer.parseInt(s(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        JsonArray a(String k) {
            JsonElement e = q.get(k);
            return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        }

        String uid() {
            return str(user, "userId");
        }
    }

    final JsonObject seed;
    final Map<String, JsonObject> sessions = new HashMap<>();
    final Map<String, byte[]> avatars = new HashMap<>();
    private final Map<String, String[]> codes = new HashMap<>();
    private final Map<String, JsonObject> callBacks = new HashMap<>();
    private final Map<String, Cmd> commands = new HashMap<>();
    /** Numbers whose line lets a meeting's call ring on without answering (StandInServer.letRing). */
    final Set<String> ringOn = new HashSet<>();
    private final Set<String> open = new HashSet<>(Arrays.asList("login", "sendLoginCode", "sendModifyPwdCode", "modifyPassword"));
    private final Random random = new Random();
    private int counter = 100;
    /** The texts the app compares with its own strings, as sessions in English (lang "en") get them. */
    private static final Map<String, String> ENGLISH = Map.of("该用户不存在", "This user does not exist");

    Store(JsonObject seed) {
        this.seed = seed;
        for (String dated : new String[]{"calls", "meetingHistory", "smsTemplates", "callOutApplies", "voiceMails", "cards", "investigation"}) {
            for (JsonObject o : list(dated)) {
                String day = LocalDate.now().minusDays(o.get("dayOffset").getAsInt()).toString();
                o.addProperty("date", day);
                if (o.has("time")) {
                    o.addProperty("startTime", day + " " + str(o, "time"));
                }
            }
        }
        register();
    }

    // ---- plumbing -------------------------------------------------------------------------

    JsonObject command(JsonObject q) throws Exception {
        Req r = new Req(q);
        String name = r.s("command");
        Cmd cmd = commands.get(name);
        if (cmd == null) {
            return err("998", "未知命令: " + name);
        }
        if (!open.contains(name)) {
            r.session = sessions.get(r.s("sessionId"));
            if (r.session == null) {
                return err("006", "会话已过期，请重新登录");
            }
            r.user = user(str(r.session, "userId"));
            r.entId = str(r.user, "entId");
        }
        JsonObject reply = cmd.run(r);
        if ("en".equals(str(r.session, "lang")) && ENGLISH.containsKey(str(reply, "respDesc"))) {
            reply.addProperty("respDesc", ENGLISH.get(str(reply, "respDesc")));
        }
        return reply;
    }

    private void on(String name, Cmd cmd) {
        commands.put(name, cmd);
    }

    List<JsonObject> list(String name) {
        if (!seed.has(name)) {
            seed.add(name, new JsonArray());
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(name)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private List<JsonObject> find(String name, Predicate<JsonObject> p) {
        return list(name).stream().filter(p).collect(Collectors.toList());
    }

    private JsonObject first(String name, String key, String value) {
        return find(name, o -> value.equals(str(o, key))).stream().findFirst().orElse(null);
    }

    private void add(String name, JsonObject o) {
        list(name);
        seed.getAsJsonArray(name).add(o);
    }

    private void remove(String name, Predicate<JsonObject> p) {
        JsonArray kept = new JsonArray();
        for (JsonObject o : list(name)) {
            if (!p.test(o)) {
                kept.add(o);
            }
        }
        seed.add(name, kept);
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject ok() {
        return err("000", "成功");
    }

    private static JsonObject err(String code, String desc) {
        JsonObject o = new JsonObject();
        o.addProperty("respCode", code);
        o.addProperty("respDesc", desc);
        return o;
    }

    private static JsonObject with(JsonObject o, String k, JsonElement v) {
        o.add(k, v);
        return o;
    }

    private static JsonArray arr(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    private static <T> List<T> page(List<T> all, Req r, String numKey, String sizeKey) {
        int size = Math.max(1, r.n(sizeKey, 20));
        int from = Math.max(0, (r.n(numKey, 1) - 1) * size);
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
    }

    private static <T> List<T> page(List<T> all, Req r) {
        return page(all, r, "pageNum", "pageSize");
    }

    private String nextId(String prefix) {
        return prefix + (++counter);
    }

    private static boolean matches(String query, JsonObject o, String... keys) {
        if (query.isEmpty()) {
            return true;
        }
        String q = query.toLowerCase();
        for (String k : keys) {
            if (str(o, k).toLowerCase().contains(q)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the record has this (non-empty) number under one of the keys. */
    private static boolean has(JsonObject o, String number, String... keys) {
        return !number.isEmpty() && Arrays.stream(keys).anyMatch(k -> number.equals(str(o, k)));
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app's DesCipher: DESede/ECB/PKCS5, key cut or zero-padded to 24 bytes, Base64. */
    private static String des(String plain, String key) throws Exception {
        Cipher c = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key.getBytes("UTF-8"), 24), "DESede"));
        return Base64.getEncoder().encodeToString(c.doFinal(plain.getBytes("UTF-8")));
    }

    String smsCode(String msgToken) {
        String[] c = codes.get(msgToken);
        return c == null ? null : c[1];
    }

    // ---- records as the app reads them --------------------------------------------------------

    JsonObject user(String userId) {
        return first("users", "userId", userId);
    }

    private JsonObject ent(String entId) {
        return first("enterprises", "entId", entId);
    }

    private JsonObject dept(String entId, String deptCode) {
        return find("departments", d -> entId.equals(str(d, "entId")) && deptCode.equals(str(d, "deptCode"))).stream().findFirst().orElse(null);
    }

    private List<JsonObject> members(String entId) {
        return find("users", u -> entId.equals(str(u, "entId")));
    }

    /** Codes of a department and of every department below it. */
    private Set<String> subtree(String entId, String deptCode) {
        Set<String> codes = new HashSet<>();
        codes.add(deptCode);
        for (boolean grew = true; grew; ) {
            grew = false;
            for (JsonObject d : find("departments", d -> entId.equals(str(d, "entId")))) {
                if (codes.contains(str(d, "parentCode")) && codes.add(str(d, "deptCode"))) {
                    grew = true;
                }
            }
        }
        return codes;
    }

    private JsonObject userJson(JsonObject u) {
        JsonObject o = u.deepCopy();
        o.remove("password");
        o.remove("smsLoginOnly");
        JsonObject d = dept(str(u, "entId"), str(u, "deptCode"));
        JsonObject e = ent(str(u, "entId"));
        o.addProperty("deptName", str(d, "deptName"));
        o.add("corpFrameWork", with(with(new JsonObject(), "deptCode", o.get("deptCode")), "deptName", o.get("deptName")));
        o.addProperty("entName", str(e, "entName"));
        o.addProperty("company", str(e, "entName"));
        o.addProperty("companyName", str(e, "entName"));
        o.addProperty("pbxPhone", str(e, "pbxPhone"));
        String first = str(u, "nameJianpin").isEmpty() ? "#" : str(u, "nameJianpin").substring(0, 1).toUpperCase();
        o.addProperty("firstChar", first);
        o.addProperty("initial", first);
        o.addProperty("pinYinName", str(u, "nameJianpin"));
        o.addProperty("admin", o.get("userType").getAsInt() == 0);
        for (String k : new String[]{"mobileClass", "mobile2Class", "officePhoneClass", "extClass"}) {
            o.addProperty(k, 1);
        }
        o.addProperty("extStatus", str(u, "extNo").isEmpty() ? "0" : "1");
        if (str(u, "extNo").isEmpty()) {
            o.remove("extNo"); // a member without an extension has none, as the app checks (null)
        }
        return o;
    }

    private JsonObject corpFrameWork(JsonObject d) {
        String entId = str(d, "entId");
        Set<String> codes = subtree(entId, str(d, "deptCode"));
        List<JsonObject> staff = find("users", u -> entId.equals(str(u, "entId")) && codes.contains(str(u, "deptCode")));
        JsonObject o = new JsonObject();
        o.addProperty("deptCode", str(d, "deptCode"));
        o.addProperty("deptName", str(d, "deptName"));
        o.addProperty("entId", entId);
        o.addProperty("parentCode", str(d, "parentCode"));
        o.addProperty("userCount", staff.size());
        o.addProperty("unBindUserCount", staff.stream().filter(u -> str(u, "extNo").isEmpty()).count());
        o.addProperty("totalCorpFrame", codes.size() - 1);
        o.addProperty("hasSubDepartment", codes.size() > 1);
        o.addProperty("corpFrameWorkType", 1);
        return o;
    }

    private JsonObject enterItem(JsonObject u) {
        JsonObject e = ent(str(u, "entId")).deepCopy();
        e.addProperty("userId", str(u, "userId"));
        e.addProperty("userName", str(u, "userName"));
        e.addProperty("emailActive", 1);
        return e;
    }

    private JsonObject loginUser(JsonObject u, boolean withEnterList, String lang) throws Exception {
        String sid = "S" + md5(str(u, "userId") + System.nanoTime() + random.nextInt()).substring(0, 24);
        JsonObject session = new JsonObject();
        session.addProperty("userId", str(u, "userId"));
        session.addProperty("lang", lang);
        sessions.put(sid, session);
        JsonObject e = ent(str(u, "entId"));
        JsonObject info = userJson(u);
        JsonObject corpgl = new JsonObject();
        for (String k : new String[]{"entId", "entName", "pbxPhone", "linkman", "linkPhone"}) {
            corpgl.addProperty(k, str(e, k));
        }
        info.add("corpglInfo", corpgl);
        String account = str(u, "extNo").isEmpty() ? str(u, "userId") : str(u, "extNo");
        info.addProperty("sipServer", "127.0.0.1:5060");
        info.addProperty("sipDomain", "127.0.0.1");
        info.addProperty("sipAccount", account);
        info.addProperty("sipPhone", account);
        info.addProperty("sipPwd", des("sip" + str(u, "userId"), "DES_KEY_PLACEHOLDER"));
        // ext&password&domain&host:port, DES like sipPwd
        info.addProperty("sipUrl", des(account + "&sip" + str(u, "userId") + "&127.0.0.1&127.0.0.1:5060", "DES_KEY_PLACEHOLDER"));
        info.addProperty("hasCallList", true);
        JsonObject o = ok();
        o.addProperty("sessionId", sid);
        o.addProperty("accessToken", "AT" + sid);
        o.add("corphbInfo", info);
        JsonArray enterList = new JsonArray();
        if (withEnterList) {
            find("users", x -> str(x, "bindingPhone").equals(str(u, "bindingPhone"))).forEach(x -> enterList.add(enterItem(x)));
        }
        o.add("enterList", enterList);
        JsonObject permission = new JsonObject();
        permission.addProperty("customerAddrBook", true);
        permission.addProperty("callOutDuration", true);
        o.add("permission", permission);
        o.addProperty("rtcAccountID", str(u, "userId"));
        o.addProperty("rtcCalledPrefix", "9");
        o.addProperty("forceAdmin", 0);
        o.addProperty("appReceiveCall", 1);
        o.addProperty("timeCost", 0);
        o.addProperty("webrtcServerUrl", "");
        o.addProperty("asrRecognition", true);
        o.addProperty("encryptionPhoneInfo", false);
        o.addProperty("investigationTask", 1);
        o.addProperty("isShowInvestigationTask", true);
        return o;
    }

    private JsonObject callInfo(JsonObject c) {
        JsonObject o = c.deepCopy();
        JsonObject other = user(str(c, "userId"));
        o.addProperty("userPic", str(other, "userPic"));
        o.addProperty("callUserName", str(c, c.get("callFlag").getAsInt() == 2 ? "callerUserName" : "calledUserName"));
        o.addProperty("cardStatus", other == null ? 0 : other.get("cardStatus").getAsInt());
        return o;
    }

    /** A page of call records, newest first, as the app reads them. */
    private JsonObject callList(List<JsonObject> calls, Req r) {
        calls.sort(Comparator.comparing((JsonObject c) -> str(c, "startTime")).reversed());
        return with(ok(), "callList", arr(page(calls, r).stream().map(this::callInfo).collect(Collectors.toList())));
    }

    private JsonObject attendee(JsonObject a) {
        JsonObject o = a.deepCopy();
        if (!o.has("status")) {
            o.addProperty("status", "online");
        }
        int talk = o.has("attendeeTalkStatus") ? o.get("attendeeTalkStatus").getAsInt() : 1;
        o.addProperty("attendeeTalkStatus", talk);
        o.addProperty("oppAttendeeTalkStatus", 1 - talk);
        if (!o.has("handUp")) {
            o.addProperty("handUp", 0);
        }
        return o;
    }

    private JsonObject historyItem(JsonObject m) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"conferenceNo", "title", "convokeName", "convokePhone", "conferenceType"}) {
            o.add(k, m.get(k));
        }
        o.addProperty("startDate", str(m, "date") + " " + str(m, "startTime"));
        o.addProperty("endDate", str(m, "date") + " " + str(m, "endTime"));
        JsonArray attendees = new JsonArray();
        m.getAsJsonArray("attendees").forEach(a -> attendees.add(attendee(a.getAsJsonObject())));
        o.addProperty("attendeeCount", attendees.size());
        o.add("attendeesInfo", attendees);
        return o;
    }

    private JsonObject dayBill(LocalDate day) {
        JsonArray pattern = seed.getAsJsonArray("dailyPattern");
        // The figures are not counted from calls made, as a real bill would be. They come from the
        // seed's dailyPattern, picked by the day's epoch number modulo the pattern length. For
        // example, with 7 entries, epoch day 19700 takes entry 19700 % 7 = 2.
        JsonArray v = pattern.get((int) (day.toEpochDay() % pattern.size())).getAsJsonArray();
        JsonObject o = new JsonObject();
        o.addProperty("date", day.toString());
        String[] keys = {"callInDuration", "callOutDuration", "callInCount", "callOutCount"};
        for (int i = 0; i < keys.length; i++) {
            o.add(keys[i], v.get(i));
        }
        return o;
    }

    /** The enterprise directory file packed in the zip that DownloadUnitFileService imports. */
    String directoryText(String entId) {
        StringBuilder sb = new StringBuilder("#").append(entId).append(',').append(str(ent(entId), "entName")).append('\n');
        for (JsonObject d : find("departments", d -> entId.equals(str(d, "entId")))) {
            sb.append(String.join(",", entId, str(d, "deptCode"), str(d, "deptName"), str(d, "parentCode"), str(d, "order"))).append('\n');
        }
        sb.append("#members\n");
        int order = 0;
        for (JsonObject u : members(entId)) {
            sb.append(String.join(",", str(u, "userId"), str(u, "userName"), str(u, "mobilePhone"), str(u, "mobilePhone2"),
                    str(u, "officePhone"), str(u, "extNo"), str(u, "email"), str(u, "position"), entId, str(u, "nameJianpin"),
                    str(u, "deptCode"), String.valueOf(++order), "1", "1", "1", "1", str(u, "sex"))).append('\n');
        }
        return sb.toString();
    }

    private JsonObject sendCode(Req r) {
        String phone = r.s("mobilePhone");
        if (find("users", u -> phone.equals(str(u, "bindingPhone"))).isEmpty()) {
            return err("104", "该手机号未开通");
        }
        String token = "MT" + md5(phone + System.nanoTime()).substring(0, 16);
        // No SMS is sent here, whereas the real service sends the code to the phone. The six-digit
        // code, zero-padded (e.g. 42 becomes "000042"), is only kept in memory under the new
        // msgToken together with the phone, so a test reads it back through StandInServer.smsCode.
        codes.put(token, new String[]{phone, String.format("%06d", random.nextInt(1000000))});
        JsonObject o = ok();
        o.addProperty("msgToken", token);
        return o;
    }

    private boolean codeOk(String token, String code, String phone) {
        String[] c = codes.get(token);
        return c != null && c[1].equals(code) && (phone == null || c[0].equals(phone));
    }

    // ---- the commands ------------------------------------------------------------------------

    private void register() {
        // session, login, user
        on("login", r -> {
            String phone = r.s("bindingPhone"), entId = r.s("entId");
            List<JsonObject> accounts = find("users", u -> phone.equals(str(u, "bindingPhone")));
            if (accounts.isEmpty()) {
                return err("101", "账号或密码错误");
            }
            if (!r.s("msgCode").isEmpty()) {
                if (!codeOk(r.s("msgToken"), r.s("msgCode"), phone)) {
                    return err("105", "验证码错误或已失效");
                }
                if (!entId.isEmpty() || accounts.size() == 1) {
                    codes.remove(r.s("msgToken")); // spent once it has logged in to one enterprise
                }
            } else if (accounts.get(0).has("smsLoginOnly")) {
                return err("127", "该账号需使用验证码登录");
            } else if (!StandInServer.appPassword(str(accounts.get(0), "password")).equals(r.s("password"))) {
                return err("101", "账号或密码错误");
            }
            JsonObject u = entId.isEmpty() ? accounts.get(0)
                    : accounts.stream().filter(a -> entId.equals(str(a, "entId"))).findFirst().orElse(null);
            return u == null ? err("101", "账号不属于该企业") : loginUser(u, entId.isEmpty() && accounts.size() > 1, r.s("lang"));
        });
        on("changeEnt", r -> {
            JsonObject u = find("users", x -> r.s("toEntId").equals(str(x, "entId")) && str(x, "bindingPhone").equals(str(r.user, "bindingPhone")))
                    .stream().findFirst().orElse(null);
            return u == null ? err("101", "账号不属于该企业") : loginUser(u, false, str(r.session, "lang"));
        });
        on("sendLoginCode", this::sendCode);
        on("sendModifyPwdCode", this::sendCode);
        on("modifyPassword", r -> {
            String[] c = codes.get(r.s("msgToken"));
            if (!codeOk(r.s("msgToken"), r.s("msgCode"), null)) {
                return err("105", "验证码错误或已失效");
            }
            codes.remove(r.s("msgToken"));
            find("users", u -> c[0].equals(str(u, "bindingPhone"))).forEach(u -> u.addProperty("password", r.s("password")));
            return ok();
        });
        on("logout", r -> {
            sessions.remove(r.s("sessionId"));
            return ok();
        });
        on("setLang", r -> {
            r.session.addProperty("lang", r.s("lang"));
            return ok();
        });
        on("appStatistic", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("userId", r.uid());
            JsonElement data = r.q.get("data");
            o.addProperty("type", data != null && data.isJsonObject() ? str(data.getAsJsonObject(), "type") : "");
            o.addProperty("time", now());
            add("statistics", o);
            return ok();
        });
        on("phoneEnterList", r -> {
            JsonArray list = new JsonArray();
            String phone = r.s("bindingPhone").isEmpty() ? str(r.user, "bindingPhone") : r.s("bindingPhone");
            find("users", u -> phone.equals(str(u, "bindingPhone"))).forEach(u -> list.add(enterItem(u)));
            JsonObject o = with(ok(), "enterList", list);
            o.addProperty("serialId", r.s("serialId"));
            o.addProperty("respSerialId", r.s("serialId"));
            return o;
        });
        on("getPersonInfo", r -> {
            JsonObject u = user(r.s("userId"));
            if (u == null) {
                return err("101", "该用户不存在");
            }
            JsonObject info = userJson(u);
            JsonObject e = ent(str(u, "entId")), corpgl = new JsonObject();
            for (String k : new String[]{"entId", "entName", "pbxPhone"}) {
                corpgl.addProperty(k, str(e, k));
            }
            info.add("corpglInfo", corpgl);
            // the path, the enterprise (or unit) as its root first, then the departments from the top: names, and names with codes
            JsonArray names = new JsonArray(), path = new JsonArray();
            List<JsonObject> chain = new ArrayList<>();
            for (JsonObject d = dept(str(u, "entId"), str(u, "deptCode")); d != null; d = dept(str(u, "entId"), str(d, "parentCode"))) {
                chain.add(0, d);
            }
            JsonObject root = new JsonObject();
            root.addProperty("deptName", str(e, "entName"));
            root.addProperty("deptCode", "0");
            chain.add(0, root);
            chain.forEach(d -> {
                names.add(str(d, "deptName"));
                path.add(with(with(new JsonObject(), "name", d.get("deptName")), "deptCode", d.get("deptCode")));
            });
            info.add("departmentNameList", names);
            info.add("departmentNameList1", path);
            if (u.has("cardStatus") && u.get("cardStatus").getAsInt() == 1) {
                info.addProperty("cardUrl", StandInServer.start() + "static/card/" + str(u, "userId") + ".png"); // the card image
            }
            return with(ok(), "user", info);
        });
        on("getPersonInfoByPhone", r -> {
            String p = r.s("phone");
            return find("users", u -> r.entId.equals(str(u, "entId")) && (p.equals(str(u, "mobilePhone")) || p.equals(str(u, "bindingPhone"))
                    || p.equals(str(u, "extNo")) || p.equals(str(u, "mobilePhone2")))).stream().findFirst()
                    .map(u -> with(ok(), "user", userJson(u))).orElse(err("101", "该用户不存在"));
        });
        on("setUserSelfAvatar", r -> {
            String pic = "avatar/" + r.uid() + "-" + (++counter) + ".png";
            avatars.put(pic, Base64.getMimeDecoder().decode(r.s("selfAvatar")));
            r.user.addProperty("userPic", pic);
            JsonObject o = ok();
            o.addProperty("userPic", pic);
            return o;
        });
        on("editUser", r -> {
            JsonObject u = user(r.s("userId"));
            if (u == null || !r.entId.equals(str(u, "entId"))) {
                return err("101", "该用户不存在");
            }
            String[][] map = {{"userName", "userName"}, {"departmentCode", "deptCode"}, {"position", "position"}, {"mobilePhone", "mobilePhone"},
                    {"mobilePhone2", "mobilePhone2"}, {"mobilePhone3", "mobilePhone3"}, {"password", "password"}, {"sex", "sex"},
                    {"birthday", "birthday"}, {"fax", "fax"}, {"email", "email"}, {"postcode", "postCode"}, {"webSite", "webSite"}, {"address", "addr"}};
            for (String[] m : map) {
                if (r.q.has(m[0])) {
                    u.add(m[1], r.q.get(m[0]));
                }
            }
            return ok();
        });

        // speech commands
        on("getAsrToken", r -> {
            JsonObject o = ok();
            o.addProperty("accessToken", "ASR" + md5(r.s("sessionId")).substring(0, 16));
            o.addProperty("appKey", "standin-asr");
            o.addProperty("expireTime", System.currentTimeMillis() / 1000 + 3600);
            return o;
        });
        on("getIntention", r -> {
            String text = r.s("content");
            String number = text.replaceAll("[^0-9]", "");
            JsonObject person = members(r.entId).stream().filter(u -> text.contains(str(u, "userName"))).findFirst().orElse(null);
            String cmd = text.contains("会议") ? "netMeeting" : text.contains("密码") ? "modifyPwd"
                    : text.matches(".*(打电话|呼叫|拨打|打给).*") ? "callOut" : text.matches(".*(查找|搜索|找).*") ? "searchPerson" : "";
            JsonObject o = ok();
            o.addProperty("cmd", cmd);
            o.addProperty("param", number.length() >= 3 ? number : person == null ? "" : str(person, "userName"));
            return o;
        });

        // call settings and call-back numbers
        on("getUserStatus", r -> {
            JsonObject o = ok();
            JsonObject st = r.user.has("status") ? r.user.getAsJsonObject("status") : new JsonObject();
            for (String k : new String[]{"hookMessageStatus", "messageStatus", "recordStatus", "videoStatus", "callbackStatus"}) {
                o.addProperty(k, st.has(k) ? st.get(k).getAsInt() : 0);
            }
            o.addProperty("callbackstatus", o.get("callbackStatus").getAsInt());
            return o;
        });
        on("changeUserStatus", r -> {
            JsonObject st = r.user.has("status") ? r.user.getAsJsonObject("status") : new JsonObject();
            for (String k : new String[]{"hookMessageStatus", "messageStatus", "recordStatus", "videoStatus", "callbackStatus"}) {
                if (r.q.has(k)) {
                    st.addProperty(k, r.n(k, 0));
                }
            }
            r.user.add("status", st);
            return ok();
        });
        on("getCallBackNumber", r -> {
            JsonObject o = ok();
            o.addProperty("phone", r.user.has("callBackNumber") ? str(r.user, "callBackNumber") : str(r.user, "mobilePhone"));
            return o;
        });
        on("setCallBackNumber", r -> {
            r.user.addProperty("callBackNumber", r.s("phone"));
            return ok();
        });
        on("getCallBackNumberList", r -> with(ok(), "data", arr(find("callBackNumbers", b -> r.uid().equals(str(b, "userId"))))));
        on("addCallBackNumberList", r -> {
            JsonObject b = new JsonObject();
            b.addProperty("userId", r.uid());
            b.addProperty("id", nextId("B"));
            b.addProperty("name", r.s("name"));
            b.addProperty("phone", r.s("phone"));
            add("callBackNumbers", b);
            return ok();
        });
        on("editCallBackNumberList", r -> {
            JsonObject b = first("callBackNumbers", "id", r.s("id"));
            if (b == null) {
                return err("109", "号码不存在");
            }
            b.addProperty("name", r.s("name"));
            b.addProperty("phone", r.s("phone"));
            return ok();
        });
        on("deleteCallBackNumberList", r -> {
            remove("callBackNumbers", b -> r.s("id").equals(str(b, "id")));
            return ok();
        });
        on("getCorphbTransinfo", r -> with(ok(), "corphbTransInfo", transfer(r.user)));
        on("setTransferNumber", r -> {
            JsonObject t = transfer(r.user);
            JsonArray infos = r.a("transferInfos");
            for (int i = 0; i < 3 && i < infos.size(); i++) {
                t.addProperty("transferNumber" + (i + 1), str(infos.get(i).getAsJsonObject(), "phone"));
            }
            return ok();
        });
        on("setTransferType", r -> {
            transfer(r.user).addProperty("transferType", r.s("transferType"));
            return ok();
        });

        // call-back calls: the call is only a record that moves on as it is polled
        on("callout", r -> {
            JsonObject ent = ent(r.entId);
            if (r.s("caller").isEmpty()) {
                return err("120", "主叫号码不能为空"); // the number the server rings first
            }
            if (ent.get("callOutUsed").getAsInt() >= ent.get("callOutTotal").getAsInt()) {
                return err("121", "暂无可用呼叫时长");
            }
            String callId = nextId("CB");
            JsonObject call = new JsonObject();
            call.addProperty("polls", 0);
            callBacks.put(callId, call);
            JsonObject rec = new JsonObject();
            String called = r.s("called").replaceFirst("^[*9]", "");
            // without a callee id (as the app sends it), the callee is the member or customer of the enterprise with that number
            JsonObject other = !r.s("calledId").isEmpty() ? user(r.s("calledId")) : members(r.entId).stream()
                    .filter(u -> has(u, called, "mobilePhone", "mobilePhone2", "mobilePhone3", "bindingPhone", "officePhone", "extNo")).findFirst().orElse(null);
            JsonObject cust = other != null ? null : find("customers", c -> r.entId.equals(str(c, "entId"))
                    && has(c, called, "mobilePhone1", "mobilePhone2", "mobilePhone3", "pbxPhone", "extPhone")).stream().findFirst().orElse(null);
            rec.addProperty("ownerId", r.uid());
            rec.addProperty("serialId", callId);
            rec.addProperty("caller", r.s("caller"));
            rec.addProperty("called", called);
            rec.addProperty("callerUserName", str(r.user, "userName"));
            rec.addProperty("calledUserName", str(other != null ? other : cust, "userName"));
            rec.addProperty("callFlag", 1);
            rec.addProperty("callResult", 1);
            rec.addProperty("startTime", now());
            rec.addProperty("userId", other != null ? str(other, "userId") : str(cust, "custId"));
            rec.addProperty("userType", other != null ? 1 : cust != null ? 5 : 0); // as the app reads a record: 0 unknown number, 5 customer
            rec.addProperty("recordFilePath", "");
            add("calls", rec);
            JsonObject o = ok();
            o.addProperty("callId", callId);
            return o;
        });
        on("callbackEvent", r -> {
            JsonObject call = callBacks.get(r.s("callId"));
            if (call == null) {
                return err("111", "呼叫不存在");
            }
            // Here the outcome depends only on how often the app polls, not on anyone answering as
            // it would in a real call. Polls 1 and 2 return a bare success with no data, and poll
            // 3 and later report Success with reason 4. Once hangUpCallback has marked the call,
            // every poll reports Fail with reason 3.
            int polls = call.get("polls").getAsInt() + 1;
            call.addProperty("polls", polls);
            JsonObject data = new JsonObject();
            if (call.has("hungUp")) {
                data.addProperty("response", "Fail");
                data.addProperty("reason", "3");
            } else if (polls < 3) {
                return ok(); // still ringing: first the caller's phone, then the called party's
            } else {
                data.addProperty("response", "Success");
                data.addProperty("reason", "4");
            }
            return with(ok(), "data", data);
        });
        on("hangUpCallback", r -> {
            JsonObject call = callBacks.get(r.s("callId"));
            if (call == null) {
                return err("111", "呼叫不存在");
            }
            call.addProperty("hungUp", true);
            return ok();
        });

        // call records
        on("searchCallList", r -> {
            String p = r.s("bindingPhone"), begin = r.s("callTimeBegin"), end = r.s("callTimeEnd");
            List<JsonObject> calls = find("calls", c -> r.uid().equals(str(c, "ownerId"))
                    && (p.isEmpty() || p.equals(str(c, "caller")) || p.equals(str(c, "called")))
                    && (r.s("callResult").isEmpty() || (c.get("callFlag").getAsInt() == 2 && c.get("callResult").getAsInt() != 1))
                    && (begin.isEmpty() || str(c, "startTime").compareTo(begin) >= 0)
                    && (end.isEmpty() || str(c, "startTime").substring(0, Math.min(end.length(), 19)).compareTo(end) <= 0));
            return callList(calls, r);
        });
        on("userCallList", r -> {
            // userType 3: the userId is a customer's custId, whose calls are those with its numbers
            JsonObject cust = "3".equals(r.s("userType")) ? first("customers", "custId", r.s("userId")) : null;
            Set<String> phones = new HashSet<>();
            for (String k : new String[]{"mobilePhone1", "mobilePhone2", "mobilePhone3", "pbxPhone", "extPhone"}) {
                if (cust != null && !str(cust, k).isEmpty()) {
                    phones.add(str(cust, k));
                }
            }
            List<JsonObject> calls = find("calls", c -> r.uid().equals(str(c, "ownerId")) && (cust == null ? r.s("userId").equals(str(c, "userId"))
                    : phones.contains(str(c, "caller")) || phones.contains(str(c, "called"))));
            return callList(calls, r);
        });
        on("deleteCallList", r -> {
            Set<String> ids = new HashSet<>();
            r.a("callListIds").forEach(e -> ids.add(e.getAsString()));
            boolean all = "true".equals(r.s("deleteAll"));
            String called = r.s("called");
            remove("calls", c -> r.uid().equals(str(c, "ownerId")) && (all ? called.isEmpty() || called.equals(str(c, "called"))
                    || called.equals(str(c, "caller")) : ids.contains(str(c, "serialId"))));
            return ok();
        });
        on("phoneAllCallList", r -> {
            String p = r.s("phone");
            Set<String> staff = members(r.entId).stream().map(u -> str(u, "userId")).collect(Collectors.toSet());
            List<JsonObject> calls = find("calls", c -> staff.contains(str(c, "ownerId")) && (p.equals(str(c, "caller")) || p.equals(str(c, "called"))));
            JsonObject o = callList(calls, r);
            o.addProperty("total", calls.size());
            return o;
        });

        // call-out minutes
        on("callOutDuration", r -> {
            JsonObject e = ent(r.entId), o = ok();
            o.add("total", e.get("callOutTotal"));
            o.add("used", e.get("callOutUsed"));
            return o;
        });
        on("callOutDurationPackage", r -> {
            JsonObject o = ok();
            seed.getAsJsonObject("callOutPackages").entrySet().forEach(x -> o.add(x.getKey(), x.getValue()));
            return o;
        });
        on("callOutDurationReq", r -> {
            List<JsonObject> items = find("callOutApplies", a -> r.entId.equals(str(a, "entId"))
                    && (r.user.get("userType").getAsInt() == 0 || r.uid().equals(str(a, "userId"))));
            return with(ok(), "itemList", arr(items.stream().map(a -> {
                JsonObject o = a.deepCopy();
                o.addProperty("addTime", str(a, "date").isEmpty() ? str(a, "addTime") : str(a, "date") + " 09:00:00");
                o.addProperty("userName", str(user(str(a, "userId")), "userName"));
                return o;
            }).collect(Collectors.toList())));
        });
        on("addCallOutDuration", r -> {
            JsonObject a = new JsonObject();
            a.addProperty("entId", r.entId);
            a.addProperty("userId", r.uid());
            a.addProperty("id", nextId("A"));
            a.addProperty("addTime", now());
            a.addProperty("duration", r.s("duration"));
            a.addProperty("type", r.s("type"));
            a.addProperty("status", 0);
            a.addProperty("rejectReason", "");
            a.addProperty("validateTime", "");
            a.addProperty("auditUserName", "");
            add("callOutApplies", a);
            return ok();
        });
        on("cancelCallOutDuration", r -> {
            remove("callOutApplies", a -> r.s("id").equals(str(a, "id")) && a.get("status").getAsInt() == 0);
            return ok();
        });

        // follow-up call tasks
        on("investigationUserList", r -> {
            List<JsonObject> tasks = find("investigation", t -> r.entId.equals(str(t, "entId"))
                    && (r.s("status").isEmpty() || r.s("status").equals(str(t, "status"))));
            return with(ok(), "list", arr(page(tasks, r).stream().map(t -> {
                JsonObject o = t.deepCopy();
                o.addProperty("createTime", str(t, "date") + " 08:00:00");
                o.addProperty("callTime", str(t, "time").isEmpty() ? "" : str(t, "startTime"));
                return o;
            }).collect(Collectors.toList())));
        });
        on("markInvestigationUser", r -> {
            JsonObject t = first("investigation", "userId", r.s("userId"));
            if (t == null) {
                return err("109", "任务不存在");
            }
            t.addProperty("callMark", r.n("flag", 0));
            return ok();
        });

        // directory of the own enterprise
        on("searchCorphbList", r -> {
            String code = r.s("deptCode").isEmpty() ? "0" : r.s("deptCode");
            String query = StandInServer.decode(r.s("fuzzyQuery"));
            String type = r.s("searchType");
            Set<String> tree = subtree(r.entId, code);
            List<JsonObject> staff = find("users", u -> r.entId.equals(str(u, "entId")) && (!query.isEmpty() || type.equals("2")
                    ? tree.contains(str(u, "deptCode")) : code.equals(str(u, "deptCode")))
                    && matches(query, u, "userName", "mobilePhone", "extNo", "nameJianpin"));
            List<JsonObject> depts = query.isEmpty() && r.n("pageNum", 1) == 1
                    ? find("departments", d -> r.entId.equals(str(d, "entId")) && code.equals(str(d, "parentCode"))) : new ArrayList<>();
            JsonObject o = with(ok(), "corpFrameWorkList", arr(depts.stream().map(this::corpFrameWork)
                    .peek(d -> d.addProperty("corpFrameWorkType", 0)).collect(Collectors.toList())));
            return with(o, "corphbList", arr(type.equals("4") ? new ArrayList<>()
                    : page(staff, r).stream().map(this::userJson).collect(Collectors.toList())));
        });
        on("searchAddrBook", r -> {
            String query = StandInServer.decode(r.s("fuzzyQuery"));
            return with(ok(), "userList", arr(page(find("users", u -> r.entId.equals(str(u, "entId"))
                    && matches(query, u, "userName", "mobilePhone", "extNo", "nameJianpin")), r).stream().map(this::userJson).collect(Collectors.toList())));
        });
        on("searchAllAddrBook", r -> {
            String query = StandInServer.decode(r.s("fuzzyQuery"));
            return with(ok(), "userList", arr(page(find("users", u -> ent(str(u, "entId")).has("unit")
                    && matches(query, u, "userName", "mobilePhone", "extNo", "nameJianpin")), r).stream().map(this::userJson).collect(Collectors.toList())));
        });
        on("getManagerDept", r -> {
            JsonArray codes = new JsonArray();
            if (r.user.get("userType").getAsInt() == 0) {
                find("departments", d -> r.entId.equals(str(d, "entId"))).forEach(d -> codes.add(str(d, "deptCode")));
            }
            return with(ok(), "managerDepartmentList", codes);
        });
        on("addDepartment", r -> {
            String parent = r.s("parentCode").isEmpty() ? "0" : r.s("parentCode");
            if (!parent.equals("0") && dept(r.entId, parent) == null) {
                return err("110", "上级部门不存在");
            }
            JsonObject d = new JsonObject();
            d.addProperty("entId", r.entId);
            d.addProperty("deptCode", nextId("D"));
            d.addProperty("deptName", r.s("departmentName"));
            d.addProperty("parentCode", parent);
            d.addProperty("order", 99);
            add("departments", d);
            JsonObject o = ok();
            o.addProperty("deptCode", str(d, "deptCode"));
            return o;
        });
        on("deleteDepartment", r -> {
            String code = r.s("departmentCode");
            if (dept(r.entId, code) == null) {
                return err("110", "部门不存在");
            }
            if (subtree(r.entId, code).size() > 1 || members(r.entId).stream().anyMatch(u -> code.equals(str(u, "deptCode")))) {
                return err("999", "部门下还有子部门或成员，请先移除后再删除");
            }
            remove("departments", d -> r.entId.equals(str(d, "entId")) && code.equals(str(d, "deptCode")));
            return ok();
        });
        on("addUser", r -> {
            String phone = r.s("mobilePhone");
            if (!phone.isEmpty() && members(r.entId).stream().anyMatch(u -> phone.equals(str(u, "bindingPhone")))) {
                return err("108", "该手机号已存在");
            }
            JsonObject u = new JsonObject();
            u.addProperty("userId", nextId("U"));
            u.addProperty("entId", r.entId);
            u.addProperty("userName", r.s("userName"));
            u.addProperty("nameJianpin", "");
            u.addProperty("userType", 2);
            u.addProperty("bindingPhone", phone);
            for (String k : new String[]{"mobilePhone", "mobilePhone2", "mobilePhone3", "position", "password"}) {
                u.addProperty(k, r.s(k));
            }
            u.addProperty("officePhone", "");
            u.addProperty("extNo", "");
            u.addProperty("deptCode", r.s("departmentCode"));
            u.addProperty("email", "");
            u.addProperty("sex", 0);
            u.addProperty("userPic", "");
            u.addProperty("cardStatus", 0);
            add("users", u);
            JsonObject o = ok();
            o.addProperty("userId", str(u, "userId"));
            return o;
        });
        on("randomPassword", r -> {
            String chars = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789";
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 8; i++) {
                sb.append(chars.charAt(random.nextInt(chars.length())));
            }
            JsonObject o = ok();
            o.addProperty("password", sb + "1a");
            return o;
        });
        on("batchDeleteUser", r -> {
            Set<String> ids = new HashSet<>();
            r.a("userIdList").forEach(e -> ids.add(e.getAsString()));
            ids.remove(r.uid());
            remove("users", u -> r.entId.equals(str(u, "entId")) && ids.contains(str(u, "userId")));
            return ok();
        });

        // extensions
        on("getExtPhoneList", r -> {
            Set<String> used = members(r.entId).stream().map(u -> str(u, "extNo")).collect(Collectors.toSet());
            List<JsonObject> exts = find("extPhones", x -> r.entId.equals(str(x, "entId")) && str(x, "phone").startsWith(r.s("phone"))
                    && (!"unused".equals(r.s("status")) || !used.contains(str(x, "phone")))
                    && (!"used".equals(r.s("status")) || used.contains(str(x, "phone"))));
            return with(ok(), "extPhoneList", arr(page(exts, r)));
        });
        on("unBindUser", r -> with(ok(), "corphbList", arr(page(find("users", u -> r.entId.equals(str(u, "entId")) && str(u, "extNo").isEmpty()), r, "page", "pageSize")
                .stream().map(this::userJson).collect(Collectors.toList()))));
        on("extPhoneAllocationInfo", r -> {
            Set<String> used = members(r.entId).stream().map(u -> str(u, "extNo")).collect(Collectors.toSet());
            List<JsonObject> exts = find("extPhones", x -> r.entId.equals(str(x, "entId")));
            long usedCount = exts.stream().filter(x -> used.contains(str(x, "phone"))).count();
            JsonObject o = ok();
            o.addProperty("usedCount", usedCount);
            o.addProperty("unUsedCount", exts.size() - usedCount);
            return o;
        });
        on("checkExtNo", r -> {
            boolean taken = members(r.entId).stream().anyMatch(u -> r.s("extNo").equals(str(u, "extNo")));
            JsonObject o = ok();
            o.addProperty("status", taken ? "fail" : "success");
            o.addProperty("message", taken ? "该短号已被占用" : "该短号可以使用");
            return o;
        });
        on("bindPhone", r -> {
            JsonObject u = user(r.s("userId"));
            if (u == null || !r.entId.equals(str(u, "entId"))) {
                return err("101", "该用户不存在");
            }
            if (members(r.entId).stream().anyMatch(x -> x != u && r.s("extNo").equals(str(x, "extNo")))) {
                return err("112", "该短号已被占用");
            }
            u.addProperty("extNo", r.s("extNo"));
            if (first("extPhones", "phone", r.s("extNo")) == null) {
                addExtPhone(r.entId, r.s("extId").isEmpty() ? nextId("X") : r.s("extId"), r.s("extNo"));
            }
            return ok();
        });
        on("oneKeyBindPhone", r -> {
            Set<String> chosen = new HashSet<>();
            r.a("departmentList").forEach(e -> chosen.add(e.isJsonPrimitive() ? e.getAsString() : str(e.getAsJsonObject(), "deptCode")));
            Set<String> used = members(r.entId).stream().map(u -> str(u, "extNo")).collect(Collectors.toSet());
            int length = r.n("extNoLength", 4);
            String first = r.s("firstNumber").isEmpty() ? "8" : r.s("firstNumber");
            long next = Long.parseLong(first) * (long) Math.pow(10, Math.max(0, length - first.length())) + 1;
            for (JsonObject u : members(r.entId)) {
                if (str(u, "extNo").isEmpty() && (chosen.contains(str(u, "userId")) || chosen.contains(str(u, "deptCode")))) {
                    while (used.contains(String.valueOf(next))) {
                        next++;
                    }
                    String ext = String.valueOf(next++);
                    if (ext.length() > length || !ext.startsWith(first)) {
                        return err("113", "短号不足");
                    }
                    used.add(ext);
                    u.addProperty("extNo", ext);
                    if (first("extPhones", "phone", ext) == null) {
                        addExtPhone(r.entId, "X" + ext, ext);
                    }
                }
            }
            return ok();
        });

        // external (unit) address books
        on("extAddrBookList", r -> {
            String code = r.s("deptCode").isEmpty() ? "0" : r.s("deptCode");
            if (r.s("entId").isEmpty()) {
                // the other units: the own enterprise is the company tree, except for a unit member (userType 4), whose home has none
                List<JsonObject> units = find("enterprises", e -> e.has("unit")
                        && (!r.entId.equals(str(e, "entId")) || r.user.get("userType").getAsInt() == 4)).stream().map(e -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("entId", str(e, "entId"));
                    o.addProperty("deptCode", "0");
                    o.addProperty("deptName", str(e, "entName"));
                    o.addProperty("userCount", members(str(e, "entId")).size());
                    o.addProperty("totalCorpFrame", find("departments", d -> str(e, "entId").equals(str(d, "entId"))).size());
                    o.addProperty("hasSubDepartment", true);
                    o.addProperty("corpFrameWorkType", 1);
                    return o;
                }).collect(Collectors.toList());
                return with(with(ok(), "addrFrameworkList", arr(units)), "userList", new JsonArray());
            }
            String entId = r.s("entId");
            List<JsonObject> depts = r.n("pageNum", 1) == 1
                    ? find("departments", d -> entId.equals(str(d, "entId")) && code.equals(str(d, "parentCode"))) : new ArrayList<>();
            List<JsonObject> staff = find("users", u -> entId.equals(str(u, "entId")) && code.equals(str(u, "deptCode")));
            JsonObject o = with(ok(), "addrFrameworkList", arr(depts.stream().map(this::corpFrameWork).collect(Collectors.toList())));
            return with(o, "userList", arr(page(staff, r).stream().map(this::userJson).collect(Collectors.toList())));
        });
        on("searchExtAddrBook", r -> {
            String query = StandInServer.decode(r.s("fuzzyQuery"));
            return with(ok(), "userList", arr(page(find("users", u -> r.s("entId").equals(str(u, "entId"))
                    && matches(query, u, "userName", "mobilePhone", "officePhone", "nameJianpin")), r).stream().map(this::userJson).collect(Collectors.toList())));
        });
        on("downloadExtAddrBook", r -> {
            String entId = r.s("entId").isEmpty() ? r.entId : r.s("entId");
            if (ent(entId) == null) {
                return err("110", "单位不存在");
            }
            JsonObject o = ok();
            o.addProperty("fileUrl", "addrbook/" + entId + ".zip");
            o.addProperty("entId", entId);
            o.addProperty("userLevel", 1);
            return o;
        });
        on("extAddrBookUserCount", r -> {
            JsonObject o = ok();
            o.addProperty("userTotalCount", members(r.s("entId")).size());
            return o;
        });

        // business cards
        on("getCardHolderList", r -> with(ok(), "cards", arr(find("cards", c -> r.uid().equals(str(c, "ownerId"))).stream().map(c -> {
            JsonObject from = user(str(c, "fromUserId"));
            JsonObject info = new JsonObject();
            info.addProperty("fromUserId", str(c, "fromUserId"));
            info.addProperty("userId", str(c, "fromUserId"));
            info.addProperty("name", str(from, "userName"));
            info.addProperty("avatarUrl", str(from, "userPic"));
            info.addProperty("thumbnailUrl", str(from, "userPic"));
            info.addProperty("shareImage", "");
            info.addProperty("addTime", str(c, "date").isEmpty() ? str(c, "addTime") : str(c, "date") + " 10:00:00");
            JsonArray fields = new JsonArray();
            String[][] shown = {{"手机", "mobilePhone"}, {"职位", "position"}, {"邮箱", "email"}};
            for (String[] f : shown) {
                JsonObject field = new JsonObject();
                field.addProperty("name", f[0]);
                field.addProperty("value", str(from, f[1]));
                fields.add(field);
            }
            JsonObject card = new JsonObject();
            card.add("cardInfo", info);
            card.add("userInfo", with(new JsonObject(), "fields", fields));
            return card;
        }).collect(Collectors.toList()))));
        on("shareCard", r -> {
            String owner = r.s("toUserId").isEmpty() ? r.uid() : r.s("toUserId");
            if (user(r.s("fromUserId")) == null) {
                return err("101", "该用户不存在");
            }
            if (find("cards", c -> owner.equals(str(c, "ownerId")) && r.s("fromUserId").equals(str(c, "fromUserId"))).isEmpty()) {
                JsonObject c = new JsonObject();
                c.addProperty("ownerId", owner);
                c.addProperty("fromUserId", r.s("fromUserId"));
                c.addProperty("addTime", now());
                add("cards", c);
            }
            return ok();
        });
        on("removeCardHolderItem", r -> {
            Set<String> ids = new HashSet<>();
            r.a("fromUserIdList").forEach(e -> ids.add(e.getAsString()));
            remove("cards", c -> r.uid().equals(str(c, "ownerId")) && ids.contains(str(c, "fromUserId")));
            return ok();
        });

        // calling-card SMS templates
        on("smsTemplateList", r -> with(ok(), "smsTempleteList", arr(find("smsTemplates", t -> r.entId.equals(str(t, "entId"))).stream().map(t -> {
            JsonObject o = t.deepCopy();
            o.addProperty("addTime", str(t, "date").isEmpty() ? str(t, "addTime") : str(t, "date") + " 10:00:00");
            return o;
        }).collect(Collectors.toList()))));
        on("addSmsTemplate", r -> {
            if (r.s("content").isEmpty()) {
                return err("114", "模板内容不能为空");
            }
            JsonObject t = new JsonObject();
            t.addProperty("entId", r.entId);
            t.addProperty("content", r.s("content"));
            t.addProperty("scenedesc", r.s("scenedesc"));
            t.addProperty("addTime", now());
            t.addProperty("status", 0);
            t.addProperty("validation", 0);
            add("smsTemplates", t);
            return ok();
        });

        // customers
        on("customerList", r -> {
            String query = StandInServer.decode(r.s("searchData"));
            return with(ok(), "customerList", arr(page(find("customers", c -> r.entId.equals(str(c, "entId"))
                    && matches(query, c, "userName", "mobilePhone1", "companyName", "nameJianpin")), r)));
        });
        on("searchCorpinhbList", r -> {
            String query = StandInServer.decode(r.s("fuzzyQuery"));
            return with(ok(), "corpinhbList", arr(page(find("customers", c -> r.entId.equals(str(c, "entId"))
                    && matches(query, c, "userName", "mobilePhone1", "companyName", "nameJianpin")), r)));
        });
        on("getCustomer", r -> find("customers", c -> r.entId.equals(str(c, "entId")) && r.s("customerId").equals(str(c, "custId")))
                .stream().findFirst().map(c -> with(ok(), "customer", c)).orElse(err("102", "该客户已不存在")));
        on("addCustomer", r -> {
            JsonObject c = new JsonObject();
            c.addProperty("entId", r.entId);
            c.addProperty("custId", nextId("C"));
            for (String k : new String[]{"userName", "mobilePhone1", "mobilePhone2", "mobilePhone3", "pbxPhone", "extPhone", "companyName", "dept", "duty", "email"}) {
                c.addProperty(k, r.s(k));
            }
            c.addProperty("nameJianpin", "");
            c.add("extra", r.a("extra"));
            add("customers", c);
            JsonObject o = ok();
            o.addProperty("customerId", str(c, "custId"));
            return o;
        });
        on("deleteCustomer", r -> {
            if (find("customers", c -> r.entId.equals(str(c, "entId")) && r.s("customerId").equals(str(c, "custId"))).isEmpty()) {
                return err("102", "该客户已不存在");
            }
            remove("customers", c -> r.s("customerId").equals(str(c, "custId")));
            return ok();
        });

        // black list: admins' entries count at once, members' wait for an admin's approval
        on("getBlacklist", r -> with(ok(), "blacklist", arr(find("blacklist", b -> r.entId.equals(str(b, "entId"))
                && "approved".equals(str(b, "status")) && str(b, "phone").contains(r.s("phone"))))));
        on("getAuditBlacklist", r -> with(ok(), "blacklist", arr(find("blacklist", b -> r.entId.equals(str(b, "entId")) && "pending".equals(str(b, "status"))))));
        on("addBlacklist", r -> {
            for (JsonElement e : r.a("phoneList")) {
                String phone = e.getAsString();
                List<JsonObject> known = find("blacklist", b -> r.entId.equals(str(b, "entId")) && phone.equals(str(b, "phone")));
                if (known.isEmpty()) {
                    JsonObject b = new JsonObject();
                    b.addProperty("entId", r.entId);
                    b.addProperty("phone", phone);
                    b.addProperty("submitterUserName", str(r.user, "userName"));
                    b.addProperty("status", r.user.get("userType").getAsInt() == 0 ? "approved" : "pending");
                    add("blacklist", b);
                } else if (r.user.get("userType").getAsInt() == 0) { // an admin's add also approves a member's mark
                    known.forEach(b -> b.addProperty("status", "approved"));
                }
            }
            return ok();
        });
        on("deleteBlacklist", r -> {
            Set<String> phones = new HashSet<>();
            r.a("phoneList").forEach(e -> phones.add(e.getAsString()));
            remove("blacklist", b -> r.entId.equals(str(b, "entId")) && phones.contains(str(b, "phone")));
            return ok();
        });
        on("blacklistPhone", r -> {
            // the phone may be a comma list (a customer's numbers); status as the app reads it: 1 marked (awaiting audit), 2 black-listed, 3 neither
            List<String> phones = Arrays.asList(r.s("phone").split(","));
            JsonObject b = find("blacklist", x -> r.entId.equals(str(x, "entId")) && phones.contains(str(x, "phone"))).stream().findFirst().orElse(null);
            JsonObject o = ok();
            o.addProperty("status", b == null ? "3" : "approved".equals(str(b, "status")) ? "2" : "1");
            return o;
        });
        on("confirmAduitBlacklist", r -> {
            String entId = r.s("entId").isEmpty() ? r.entId : r.s("entId");
            List<JsonObject> hits = find("blacklist", b -> entId.equals(str(b, "entId")) && r.s("phone").equals(str(b, "phone")));
            if (r.user.get("userType").getAsInt() != 0) {
                return err("115", "只有管理员可以审核");
            }
            hits.forEach(b -> b.addProperty("status", "approved"));
            return hits.isEmpty() ? err("109", "该号码不在待审核列表中") : ok();
        });

        // meetings: a meeting keeps its attendees; each poll of the list answers the waiting ones
        on("meetingPassword", r -> {
            JsonObject o = ok();
            o.addProperty("password", String.format("%06d", random.nextInt(1000000)));
            return o;
        });
        on("holdConference", r -> {
            JsonObject m = newMeeting(r, r.s("title"), r.s("password"), 0);
            m.addProperty("convokeName", r.s("convokeName").isEmpty() ? str(r.user, "userName") : r.s("convokeName"));
            m.addProperty("convokePhone", r.s("convokePhone"));
            JsonArray attendees = m.getAsJsonArray("attendees");
            attendees.add(newAttendee(str(m, "convokeName"), r.s("convokePhone"), r.uid(), 1, "waiting"));
            for (JsonElement e : r.a("attendees")) {
                JsonObject a = e.getAsJsonObject();
                if (!str(a, "attendeePhone").equals(r.s("convokePhone"))) {
                    attendees.add(newAttendee(str(a, "attendeeName"), str(a, "attendeePhone"), str(a, "userId"), a.has("userType") ? a.get("userType").getAsInt() : 1, "waiting"));
                }
            }
            JsonObject o = ok();
            o.addProperty("conferenceNo", str(m, "conferenceNo"));
            return o;
        });
        on("holdVideoConference", r -> {
            JsonObject m = newMeeting(r, r.s("title"), r.s("password"), 3);
            m.addProperty("convokeName", r.s("confMemo").isEmpty() ? str(r.user, "userName") : r.s("confMemo"));
            m.addProperty("convokePhone", str(r.user, "extNo"));
            m.getAsJsonArray("attendees").add(newAttendee(str(r.user, "userName"), str(r.user, "mobilePhone"), r.uid(), 1, "online"));
            JsonObject called = user(r.s("calledUserId"));
            if (called != null) {
                m.getAsJsonArray("attendees").add(newAttendee(str(called, "userName"), str(called, "mobilePhone"), str(called, "userId"), 1, "waiting"));
            }
            JsonObject o = ok();
            o.addProperty("conferenceNo", str(m, "conferenceNo"));
            return o;
        });
        on("attendeeList", r -> {
            JsonObject m = live(r.s("conferenceNo"));
            if (m == null) {
                return err("107", "会议已结束");
            }
            JsonArray out = new JsonArray();
            for (JsonElement e : m.getAsJsonArray("attendees")) {
                JsonObject a = e.getAsJsonObject();
                // No attendee answers a phone here, unlike a real meeting, where an attendee is
                // online only after picking up. A waiting attendee seen by an earlier poll turns
                // online on the next poll, so the first poll leaves it waiting and the second
                // shows it online. The one exception is a number held by StandInServer.letRing,
                // which stays waiting.
                if ("waiting".equals(str(a, "status")) && a.has("polled") && !ringOn.contains(str(a, "attendeePhone"))) {
                    a.addProperty("status", "online");
                }
                a.addProperty("polled", true);
                out.add(attendee(a));
            }
            return with(ok(), "attendees", out);
        });
        on("conferenceStatus", r -> {
            JsonObject o = ok();
            o.addProperty("conferenceStatus", live(r.s("conferenceNo")) != null ? "1" : "2");
            return o;
        });
        on("addAttendee", r -> {
            JsonObject m = live(r.s("conferenceNo"));
            if (m == null) {
                return err("107", "会议已结束");
            }
            for (JsonElement e : r.a("attendees")) {
                JsonObject a = e.getAsJsonObject(), known = attendeeOf(m, str(a, "attendeePhone"), "");
                if (known != null) {
                    known.addProperty("status", "waiting");
                    known.remove("polled");
                } else {
                    m.getAsJsonArray("attendees").add(newAttendee(str(a, "attendeeName"), str(a, "attendeePhone"), str(a, "userId"),
                            a.has("userType") ? a.get("userType").getAsInt() : 1, "waiting"));
                }
            }
            return ok();
        });
        on("kickOut", r -> {
            JsonObject m = live(r.s("conferenceNo"));
            JsonObject a = m == null ? null : attendeeOf(m, r.s("attendeePhone"), "");
            if (a == null) {
                return err(m == null ? "107" : "116", m == null ? "会议已结束" : "参会人不存在");
            }
            a.addProperty("status", "offline");
            return ok();
        });
        on("attendeeSpeak", r -> {
            JsonObject m = live(r.s("conferenceNo"));
            JsonObject a = m == null ? null : attendeeOf(m, r.s("attendeePhone"), r.s("conferenceUserId"));
            if (a == null) {
                return err(m == null ? "107" : "116", m == null ? "会议已结束" : "参会人不存在");
            }
            a.addProperty("attendeeTalkStatus", r.n("flag", 1));
            a.addProperty("handUp", 0);
            return ok();
        });
        on("cancelHandUp", r -> {
            JsonObject m = live(r.s("conferenceNo"));
            JsonObject a = m == null ? null : attendeeOf(m, "", r.s("conferenceUserId"));
            if (a == null) {
                return err(m == null ? "107" : "116", m == null ? "会议已结束" : "参会人不存在");
            }
            a.addProperty("handUp", 0);
            if ("offline".equals(str(a, "status"))) {
                a.addProperty("status", "waiting");
                a.remove("polled");
            }
            return ok();
        });
        on("endConference", r -> {
            JsonObject m = live(r.s("conferenceNo"));
            if (m == null) {
                return err("107", "会议已结束");
            }
            m.addProperty("live", false);
            m.addProperty("endTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("HH:mm:ss")));
            return ok();
        });
        on("conferenceHistory", r -> {
            String query = r.s("searchData"), day = r.s("conferenceDate");
            int type = r.n("conferenceType", 0);
            List<JsonObject> all = find("meetingHistory", m -> r.entId.equals(str(m, "entId"))
                    && (type == 3) == (m.get("conferenceType").getAsInt() == 3) && (day.isEmpty() || str(m, "date").startsWith(day))
                    && (r.uid().equals(str(m, "ownerId")) || m.getAsJsonArray("attendees").toString().contains("\"" + r.uid() + "\"")));
            all.sort(Comparator.comparing((JsonObject m) -> str(m, "date") + str(m, "startTime")).reversed());
            List<JsonObject> hits = all.stream().filter(m -> matches(query, m, "title", "convokeName", "convokePhone")).collect(Collectors.toList());
            JsonObject o = with(ok(), "history", arr(page(hits, r).stream().map(this::historyItem).collect(Collectors.toList())));
            return with(o, "titleHistory", arr(query.isEmpty() ? new ArrayList<>()
                    : all.stream().filter(m -> matches(query, m, "title")).map(this::historyItem).collect(Collectors.toList())));
        });
        on("conferenceHistoryDetail", r -> {
            JsonObject m = first("meetingHistory", "conferenceNo", r.s("conferenceNo"));
            if (m == null) {
                return err("117", "会议不存在");
            }
            JsonObject o = ok();
            o.addProperty("title", str(m, "title"));
            o.addProperty("callerName", str(m, "convokeName"));
            o.addProperty("callerPhone", str(m, "convokePhone"));
            o.addProperty("startTime", str(m, "date") + " " + str(m, "startTime"));
            o.addProperty("endTime", str(m, "date") + " " + str(m, "endTime"));
            String end = str(m, "endTime").isEmpty() ? LocalDateTime.now().format(DateTimeFormatter.ofPattern("HH:mm:ss")) : str(m, "endTime");
            int minutes = (int) java.time.Duration.between(java.time.LocalTime.parse(str(m, "startTime")), java.time.LocalTime.parse(end)).toMinutes();
            o.addProperty("time", Math.max(0, minutes));
            o.addProperty("userCount", m.getAsJsonArray("attendees").size());
            o.addProperty("direction", m.has("direction") ? m.get("direction").getAsInt() : 1);
            JsonArray list = new JsonArray();
            for (JsonElement e : m.getAsJsonArray("attendees")) {
                JsonObject h = new JsonObject();
                h.addProperty("name", str(e.getAsJsonObject(), "attendeeName"));
                h.addProperty("phone", str(e.getAsJsonObject(), "attendeePhone"));
                h.addProperty("inTime", str(m, "date") + " " + str(m, "startTime"));
                h.addProperty("time", Math.max(0, minutes));
                list.add(h);
            }
            return with(o, "attendeesHistoryList", list);
        });

        // reports
        on("currentMonthBillList", r -> with(ok(), "billList", arr(find("userBills", b -> r.entId.equals(str(user(str(b, "userId")), "entId"))).stream().map(b -> {
            JsonObject o = b.deepCopy();
            o.addProperty("userName", str(user(str(b, "userId")), "userName"));
            return o;
        }).collect(Collectors.toList()))));
        on("currentMonthDurationInfo", r -> {
            JsonObject o = ok();
            List<JsonObject> bills = find("userBills", b -> r.entId.equals(str(user(str(b, "userId")), "entId")));
            o.addProperty("callInDuration", bills.stream().mapToInt(b -> b.get("callInDuration").getAsInt()).sum());
            o.addProperty("callOutDuration", bills.stream().mapToInt(b -> b.get("callOutDuration").getAsInt()).sum());
            o.add("packageDurtaion", ent(r.entId).get("packageDuration"));
            return o;
        });
        on("last30DayBillList", r -> {
            List<JsonObject> days = new ArrayList<>();
            for (int i = 29; i >= 0; i--) {
                days.add(dayBill(LocalDate.now().minusDays(i)));
            }
            return with(ok(), "dailyBillList", arr(days));
        });
        on("monthBillList", r -> {
            YearMonth month;
            try {
                month = YearMonth.parse(r.s("date").substring(0, 7));
            } catch (Exception e) {
                return err("118", "月份格式应为 yyyy-MM");
            }
            List<JsonObject> days = new ArrayList<>();
            for (LocalDate d = month.atDay(1); !d.isAfter(month.atEndOfMonth()) && !d.isAfter(LocalDate.now()); d = d.plusDays(1)) {
                days.add(dayBill(d));
            }
            return with(ok(), "dailyBillList", arr(days));
        });

        // voice mail, voice menus, enterprise
        on("getMessage", r -> {
            List<JsonObject> mails = find("voiceMails", v -> r.uid().equals(str(v, "userId")));
            mails.sort(Comparator.comparing((JsonObject v) -> str(v, "startTime")).reversed());
            return with(ok(), "messageList", arr(page(mails, r).stream().map(v -> {
                JsonObject o = v.deepCopy();
                o.addProperty("addTime", str(v, "startTime"));
                return o;
            }).collect(Collectors.toList())));
        });
        on("menuList", r -> {
            List<JsonObject> menus = find("menus", m -> r.entId.equals(str(m, "entId")));
            menus.sort(Comparator.comparingInt(m -> m.get("order").getAsInt()));
            return with(ok(), "menuList", arr(menus));
        });
        on("changeMenuStatus", r -> {
            JsonObject m = first("menus", "menuId", r.s("menuId"));
            if (m == null) {
                return err("119", "菜单不存在");
            }
            m.addProperty("menuStatus", r.s("status"));
            return ok();
        });
        on("exchangeMenuOrder", r -> {
            JsonObject a = first("menus", "menuId", r.s("menuId1")), b = first("menus", "menuId", r.s("menuId2"));
            if (a == null || b == null) {
                return err("119", "菜单不存在");
            }
            JsonElement order = a.get("order");
            a.add("order", b.get("order"));
            b.add("order", order);
            return ok();
        });
        on("getEntInfo", r -> {
            JsonObject e = ent(r.entId), o = ok();
            for (String k : new String[]{"addr", "billPhone", "entId", "entName", "linkPhone", "pbxPhone"}) {
                o.addProperty(k, str(e, k));
            }
            o.addProperty("linkMan", str(e, "linkman"));
            return o;
        });
        on("modifyEnterpriseInfo", r -> {
            if (r.user.get("userType").getAsInt() != 0) {
                return err("115", "只有管理员可以修改企业信息");
            }
            JsonObject e = ent(r.entId);
            e.addProperty("linkman", r.s("linkName"));
            e.addProperty("linkPhone", r.s("linkPhone"));
            return ok();
        });
    }

    private void addExtPhone(String entId, String extId, String phone) {
        JsonObject x = new JsonObject();
        x.addProperty("entId", entId);
        x.addProperty("extId", extId);
        x.addProperty("phone", phone);
        add("extPhones", x);
    }

    /** The user's call-forwarding settings, made on first use: forward to the own mobile. */
    private static JsonObject transfer(JsonObject user) {
        if (!user.has("transfer")) {
            JsonObject t = new JsonObject();
            t.addProperty("transferNumber1", str(user, "mobilePhone"));
            t.addProperty("transferNumber2", "");
            t.addProperty("transferNumber3", "");
            t.addProperty("transferType", "1");
            t.addProperty("outCallShowType", 1);
            user.add("transfer", t);
        }
        return user.getAsJsonObject("transfer");
    }

    private JsonObject newMeeting(Req r, String title, String password, int type) {
        JsonObject m = new JsonObject();
        m.addProperty("entId", r.entId);
        m.addProperty("ownerId", r.uid());
        m.addProperty("conferenceNo", nextId("M"));
        m.addProperty("title", title.isEmpty() ? str(r.user, "userName") + "的会议" : title);
        m.addProperty("password", password);
        m.addProperty("date", LocalDate.now().toString());
        m.addProperty("startTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("HH:mm:ss")));
        m.addProperty("endTime", "");
        m.addProperty("conferenceType", type);
        m.addProperty("direction", type == 3 ? 3 : 1);
        m.addProperty("live", true);
        m.add("attendees", new JsonArray());
        add("meetingHistory", m);
        return m;
    }

    private JsonObject newAttendee(String name, String phone, String userId, int userType, String status) {
        JsonObject a = new JsonObject();
        a.addProperty("attendeeName", name);
        a.addProperty("attendeePhone", phone);
        a.addProperty("userId", userId);
        a.addProperty("userType", userType);
        a.addProperty("status", status);
        a.addProperty("conferenceUserId", nextId("CU"));
        a.addProperty("imgPath", "");
        a.addProperty("attendeeTalkStatus", 1);
        a.addProperty("handUp", 0);
        return a;
    }

    private JsonObject live(String conferenceNo) {
        JsonObject m = first("meetingHistory", "conferenceNo", conferenceNo);
        return m != null && isLive(m) ? m : null;
    }

    private static boolean isLive(JsonObject m) {
        return m.has("live") && m.get("live").getAsBoolean();
    }

    /** The line of this number leaves every running meeting it is in (hangs up or refuses the call). */
    boolean hangUp(String phone) {
        boolean any = false;
        for (JsonObject m : find("meetingHistory", Store::isLive)) {
            JsonObject a = attendeeOf(m, phone, "");
            if (a != null && !"offline".equals(str(a, "status"))) {
                a.addProperty("status", "offline");
                any = true;
            }
        }
        return any;
    }

    /** Whether a running meeting is ringing the line of this number (called by a poll, not answered yet). */
    boolean ringing(String phone) {
        for (JsonObject m : find("meetingHistory", Store::isLive)) {
            JsonObject a = attendeeOf(m, phone, "");
            if (a != null && "waiting".equals(str(a, "status")) && a.has("polled")) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject attendeeOf(JsonObject m, String phone, String conferenceUserId) {
        for (JsonElement e : m.getAsJsonArray("attendees")) {
            JsonObject a = e.getAsJsonObject();
            if (phone.isEmpty() && conferenceUserId.isEmpty() || !phone.isEmpty() && phone.equals(str(a, "attendeePhone"))
                    || !conferenceUserId.isEmpty() && conferenceUserId.equals(str(a, "conferenceUserId"))) {
                return a;
            }
        }
        return null;
    }
}
