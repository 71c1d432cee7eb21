/*
 * Stand-in for the cloud-telephony server the app talks to: a small HTTPS server on this machine
 * (okhttp3 MockWebServer with a self-made certificate). It answers the JSON commands posted to
 * {base}MainServlet from the data it keeps (Store, seeded from standin-seed.json) and the GETs:
 * the apk version text and file, static/ images, recordings and directory zips (DownloadServlet),
 * voice mail (VoiceEmailServlet), the web pages and the privacy version. It places no real call
 * and sends no SMS; a login code can be read back with smsCode(msgToken).
 *
 * start() starts it once per JVM and sets the system properties the app reads: "hunan.server"
 * (base URL, read by ApiUrls) and "hunan.server.cert" (PEM certificate, read by HttpConfigurator).
 * It also makes this JVM's default trust (javax.net.ssl.trustStore, the default SSLContext) accept
 * the certificate, as a device with it installed would, for the clients the app builds itself.
 */
package server;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import okio.Buffer;

public final class StandInServer extends Dispatcher {

    public static final String BASE_PATH = "/epcloudgw/";
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    /** MockWebServer logs every request at INFO; kept here so the level set in start() holds. */
    private static final Logger REQUEST_LOG = Logger.getLogger(MockWebServer.class.getName());
    private static MockWebServer web;
    private static String baseUrl;
    private static volatile Store store;

    /** Starts the server (once per JVM) and returns its base URL, e.g. https://127.0.0.1:7500/epcloudgw/. */
    public static synchronized String start() {
        if (baseUrl != null) {
            return baseUrl;
        }
        try {
            reset();
            REQUEST_LOG.setLevel(Level.WARNING);
            HeldCertificate cert = new HeldCertificate.Builder().commonName("localhost")
                    .addSubjectAlternativeName("127.0.0.1").addSubjectAlternativeName("localhost").build();
            InetAddress local = InetAddress.getByName("127.0.0.1");
            for (int port : new int[]{7500, 0}) {
                // a MockWebServer starts once, so each try takes a fresh one (7500 may be taken by another run)
                web = new MockWebServer();
                web.useHttps(new HandshakeCertificates.Builder().heldCertificate(cert).build().sslSocketFactory(), false);
                web.setDispatcher(new StandInServer());
                try {
                    web.start(local, port);
                    break;
                } catch (java.io.IOException busy) {
                    if (port == 0) {
                        throw busy;
                    }
                }
            }
            trust(cert.certificate());
            baseUrl = "https://127.0.0.1:" + web.getPort() + BASE_PATH;
            System.setProperty("hunan.server", baseUrl);
            System.setProperty("hunan.server.cert", cert.certificatePem());
            return baseUrl;
        } catch (Exception e) {
            throw new IllegalStateException("server stand-in did not start", e);
        }
    }

    /** Puts the data back as the seed file has it, and ends every session (tests start from the seed). */
    public static synchronized void reset() {
        Store fresh = new Store(new JsonParser().parse(new InputStreamReader(
                StandInServer.class.getResourceAsStream("/standin-seed.json"), StandardCharsets.UTF_8)).getAsJsonObject());
        store = fresh;
    }

    /** The code "sent" by SMS for this msgToken (sendLoginCode, sendModifyPwdCode), or null. */
    public static String smsCode(String msgToken) {
        return store.smsCode(msgToken);
    }

    /** Adds a user record (JSON as in the seed's "users") to the data of the running test. */
    public static void addUser(String json) {
        synchronized (store) {
            store.seed.getAsJsonArray("users").add(new JsonParser().parse(json));
        }
    }

    /** Adds a call record (JSON as the seed's "calls" after loading, with startTime) to the data of the running test. */
    public static void addCall(String json) {
        synchronized (store) {
            store.seed.getAsJsonArray("calls").add(new JsonParser().parse(json));
        }
    }

    /** Ends every session, so the next command carrying one gets respCode 006. */
    public static void expireSessions() {
        store.sessions.clear();
    }

    /** Publishes another app version (the "apk" versionCode of the seed) for the update check. */
    public static void setApkVersion(int versionCode) {
        synchronized (store) {
            store.seed.getAsJsonObject("apk").addProperty("versionCode", versionCode);
        }
    }

    /** Publishes another privacy-policy version (the seed's "privacyVersion"), as web/privacy_version serves it. */
    public static void setPrivacyVersion(int version) {
        synchronized (store) {
            store.seed.addProperty("privacyVersion", version);
        }
    }

    /** How many appStatistic reports of this type (e.g. "dailyLogin") the server has received. */
    public static int statistics(String type) {
        synchronized (store) {
            return (int) store.list("statistics").stream().filter(o -> type.equals(Store.str(o, "type"))).count();
        }
    }

    /** The line of this number hangs up in every running meeting; false when it is in none. */
    public static boolean hangUp(String phone) {
        synchronized (store) {
            return store.hangUp(phone);
        }
    }

    /** The line of this number lets a meeting's call ring on without answering (it stays waiting). */
    public static void letRing(String phone) {
        synchronized (store) {
            store.ringOn.add(phone);
        }
    }

    /** Whether a running meeting is ringing the line of this number (called, not answered yet). */
    public static boolean ringing(String phone) {
        synchronized (store) {
            return store.ringing(phone);
        }
    }

    /** The password as the app sends it: EncryptUtil.encrypt (MD5, lower-case hex) applied twice. */
    public static String appPassword(String plain) {
        return Store.md5(Store.md5(plain));
    }

    private static void trust(X509Certificate cert) throws Exception {
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init((KeyStore) null);
        KeyStore ks = KeyStore.getInstance("PKCS12");
        ks.load(null, null);
        int i = 0;
        for (X509Certificate ca : ((X509TrustManager) tmf.getTrustManagers()[0]).getAcceptedIssuers()) {
            ks.setCertificateEntry("ca" + i++, ca);
        }
        ks.setCertificateEntry("standin", cert);
        File file = File.createTempFile("standin-trust", ".p12");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            ks.store(out, "standin".toCharArray());
        }
        System.setProperty("javax.net.ssl.trustStore", file.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", "standin");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        tmf.init(ks);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, tmf.getTrustManagers(), null);
        SSLContext.setDefault(context);
        HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath();
        String rel = path.startsWith(BASE_PATH) ? path.substring(BASE_PATH.length()) : path.substring(1);
        try {
            synchronized (store) {
                if (rel.equals("MainServlet")) {
                    return json(store.command(body(request.getBody().readUtf8())));
                }
                if (rel.startsWith("static/")) {
                    byte[] pic = store.avatars.get(rel.substring("static/".length()));
                    return bytes(pic != null ? pic : PNG, "image/png");
                }
                if (rel.equals("apk/version.txt")) {
                    JsonObject apk = store.seed.getAsJsonObject("apk");
                    return text(apk.get("versionCode").getAsInt() + "#" + baseUrl + "apk/" + apk.get("fileName").getAsString(), "text/plain");
                }
                if (rel.startsWith("apk/")) {
                    return bytes(zip("AndroidManifest.xml", "stand-in package"), "application/vnd.android.package-archive");
                }
                if (rel.equals("web/privacy_version")) {
                    return text(store.seed.get("privacyVersion").getAsString(), "text/plain");
                }
                if (rel.startsWith("web/")) {
                    String name = rel.substring(4).replace(".html", "");
                    return text("<html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><h1>"
                            + (name.startsWith("privacy") ? "隐私政策 / Privacy Policy" : "用户服务协议 / Service Agreement")
                            + "</h1><p>湘江云通信 " + name + "</p></body></html>", "text/html; charset=utf-8");
                }
                if (rel.equals("DownloadServlet")) {
                    String file = url.queryParameter("filePath");
                    if (file != null && file.startsWith("addrbook/")) {
                        String entId = file.substring("addrbook/".length()).replace(".zip", "");
                        return bytes(zip(entId + ".txt", store.directoryText(entId)), "application/zip");
                    }
                    return file != null && file.startsWith("record/") ? bytes(wav(), "audio/wav") : new MockResponse().setResponseCode(404);
                }
                if (path.endsWith("/VoiceEmailServlet") && "playFile".equals(url.queryParameter("command"))) {
                    return store.sessions.containsKey(String.valueOf(url.queryParameter("sessionId")))
                            ? bytes(wav(), "audio/wav") : new MockResponse().setResponseCode(403);
                }
            }
            return new MockResponse().setResponseCode(404);
        } catch (Exception e) {
            e.printStackTrace();
            return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
        }
    }

    /** The request body as JSON (every client posts JSON, whatever its Content-Type says), else a form. */
    private static JsonObject body(String text) {
        try {
            JsonElement e = new JsonParser().parse(text);
            if (e.isJsonObject()) {
                return e.getAsJsonObject();
            }
        } catch (RuntimeException notJson) {
            // falls through to the form reading
        }
        JsonObject form = new JsonObject();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.addProperty(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            }
        }
        return form;
    }

    static String decode(String s) {
        try {
            return java.net.URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static MockResponse json(JsonObject o) {
        return text(o.toString(), "application/json; charset=utf-8");
    }

    private static MockResponse text(String s, String type) {
        return new MockResponse().setHeader("Content-Type", type).setBody(s);
    }

    private static MockResponse bytes(byte[] b, String type) {
        return new MockResponse().setHeader("Content-Type", type).setBody(new Buffer().write(b));
    }

    private static byte[] zip(String name, String content) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry(name));
            zip.write(content.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    /** One second of a 440 Hz tone, 8 kHz 16-bit mono PCM: what recordings and voice mail play. */
    private static byte[] wav() {
        int n = 8000;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + 2 * n).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + 2 * n).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(2 * n);
        for (int i = 0; i < n; i++) {
            b.putShort((short) (8000 * Math.sin(2 * Math.PI * 440 * i / 8000)));
        }
        return b.array();
    }

    private StandInServer() {
    }
}
