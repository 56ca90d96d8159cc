package cn.cydador.server;

import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.mockwebserver.Dispatcher;
import com.squareup.okhttp.mockwebserver.MockResponse;
import com.squareup.okhttp.mockwebserver.MockWebServer;
import com.squareup.okhttp.mockwebserver.RecordedRequest;
import com.squareup.okhttp.mockwebserver.SocketPolicy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import okio.Buffer;

/**
 * Stands in for the app's backend: the one server behind every host name the app calls
 * (lists/api.txt). It runs in the JVM of the tests and the start, and the app's fixed hosts reach it
 * through the JVM's proxy settings, which start() sets: plain http is proxied to one port, https
 * tunnels (CONNECT) to another, where TLS ends with a certificate made at run time by keytool and
 * trusted through javax.net.ssl.trustStore. The rules and the state are in {@link Backend}.
 */
public final class BackendStandIn {

    /** The hosts the app names for https and http; the certificate is made out to all of them. */
    private static final String[] HOSTS = {"www.server.example", "www.app.example", "www.shop.example",
            "www.app-host.example", "www.shop-app.example", "www.app-server.example", "www.faceapp.example",
            "www.sample-app.example", "www.api-host.example", "api.facepoint.example", "share.example"};
    private static final String PASSWORD = "standin";
    private static SSLContext sslContext;

    public final Backend backend = new Backend();
    /** The calls ("c/a") that came over plain http, in order; those over https are not listed. */
    public final List<String> plainCalls = Collections.synchronizedList(new ArrayList<String>());
    private final MockWebServer http = new MockWebServer();
    private final MockWebServer https = new MockWebServer();

    private BackendStandIn() {
    }

    /** Starts a stand-in with fresh state and points the JVM's http and https proxies at it. */
    public static BackendStandIn start() throws Exception {
        BackendStandIn standIn = new BackendStandIn();
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        standIn.http.setProtocolNegotiationEnabled(false);
        standIn.http.setDispatcher(standIn.new Answerer(false));
        standIn.http.start(loopback, 0);
        standIn.https.setProtocolNegotiationEnabled(false);
        standIn.https.useHttps(sslContext().getSocketFactory(), true);
        standIn.https.setDispatcher(standIn.new Answerer(true));
        standIn.https.start(loopback, 0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + standIn.http.getPort());
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", "" + standIn.https.getPort());
        return standIn;
    }

    /** The last SMS code sent to the phone, or null; each code is also printed on the console. */
    public String smsCode(String telephone) {
        return backend.smsCode(telephone);
    }

    /** Closes both ports; the proxy settings stay, so the fixed hosts still never reach the network. */
    public void stop() throws IOException {
        http.shutdown();
        https.shutdown();
    }

    /** Key pair and certificate made once per JVM by the JDK's keytool; the JVM is told to trust it. */
    private static synchronized SSLContext sslContext() throws Exception {
        if (sslContext == null) {
            // one key per JVM: a TLS client may keep the trust it read first, whatever sandbox asks again
            File dir = new File(System.getProperty("java.io.tmpdir"), "backend-stand-in-" + ProcessHandle.current().pid());
            File keyFile = new File(dir, "server.p12");
            File trustFile = new File(dir, "trust.p12");
            if (!keyFile.exists()) {
                dir.mkdirs();
                dir.deleteOnExit();
                keyFile.deleteOnExit();
                trustFile.deleteOnExit();
                StringBuilder san = new StringBuilder("SAN=");
                for (String host : HOSTS) {
                    san.append(san.length() > 4 ? "," : "").append("dns:").append(host);
                }
                Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                        "-genkeypair", "-alias", "server", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                        "-dname", "CN=backend stand-in", "-ext", san.toString(), "-storetype", "PKCS12",
                        "-keystore", keyFile.getPath(), "-storepass", PASSWORD, "-keypass", PASSWORD)
                        .redirectErrorStream(true).start();
                byte[] output = keytool.getInputStream().readAllBytes();
                if (keytool.waitFor() != 0) {
                    throw new IOException("keytool: " + new String(output));
                }
            }
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(keyFile)) {
                keys.load(in, PASSWORD.toCharArray());
            }
            KeyStore trusted = KeyStore.getInstance("PKCS12");
            trusted.load(null, null);
            trusted.setCertificateEntry("backend-stand-in", keys.getCertificate("server"));
            try (OutputStream out = new FileOutputStream(trustFile)) {
                trusted.store(out, PASSWORD.toCharArray());
            }
            System.setProperty("javax.net.ssl.trustStore", trustFile.getPath());
            System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, PASSWORD.toCharArray());
            // the first provider's TLS, as the app's client gets it (under Robolectric that may be
            // Conscrypt, with which the JDK's own TLS classes fail to initialise)
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keyManagers.getKeyManagers(), null, null);
            sslContext = context;
        }
        return sslContext;
    }

    /** Turns one request (proxied http, or https inside the tunnel) into the backend's answer. */
    private final class Answerer extends Dispatcher {
        private final boolean tunnel;

        Answerer(boolean tunnel) {
            this.tunnel = tunnel;
        }

        @Override
        public MockResponse peek() {
            return tunnel ? new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END) : super.peek();
        }

        @Override
        public MockResponse dispatch(RecordedRequest request) {
            if ("CONNECT".equals(request.getMethod())) {
                return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
            }
            String path = request.getPath();
            HttpUrl url = HttpUrl.parse(path.startsWith("http") ? path
                    : (tunnel ? "https://" : "http://") + request.getHeader("Host") + path);
            Map<String, String> params = new LinkedHashMap<>();
            Map<String, Backend.Upload> files = new LinkedHashMap<>();
            String type = request.getHeader("Content-Type");
            byte[] body = request.getBody().readByteArray();
            if (type != null && type.startsWith("multipart/")) {
                readMultipart(body, type.substring(type.indexOf("boundary=") + 9), params, files);
            } else if (body.length > 0) {
                readForm(new String(body, StandardCharsets.UTF_8), params);
            }
            // the query wins: it holds the signed-in user_id and auth_token of the calls that carry them
            for (String name : url.queryParameterNames()) {
                params.put(name, url.queryParameter(name));
            }
            if (!tunnel && params.containsKey("c")) {
                plainCalls.add(params.get("c") + "/" + params.get("a"));
            }
            Backend.Answer answer = backend.answer(url.host(), url.encodedPath(), params, files);
            return new MockResponse().setResponseCode(answer.code)
                    .setHeader("Content-Type", answer.contentType)
                    .setBody(new Buffer().write(answer.body));
        }
    }

    private static void readForm(String body, Map<String, String> params) {
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                try {
                    params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (IOException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        }
    }

    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    private static void readMultipart(byte[] body, String boundary, Map<String, String> params,
                                      Map<String, Backend.Upload> files) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 >= body.length || body[start] == '-') {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            int next = indexOf(body, delimiter, headersEnd + 4);
            byte[] data = java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            Matcher name = NAME.matcher(headers);
            Matcher fileName = FILE_NAME.matcher(headers);
            if (name.find()) {
                if (fileName.find()) {
                    files.put(name.group(1), new Backend.Upload(fileName.group(1), data));
                } else {
                    params.put(name.group(1), new String(data, StandardCharsets.UTF_8));
                }
            }
            at = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
