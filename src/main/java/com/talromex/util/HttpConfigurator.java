/*
 * Sets up the app's HTTPS clients (OkHttp builders and HttpsURLConnections) to trust the server.
 * Besides the system's certificate authorities it trusts the certificate given, PEM-encoded, in
 * the Java system property "hunan.server.cert" (the certificate of the server stand-in, or of a
 * private server). Host-name verification stays as it is. Without the property nothing is changed.
 */
package com.talromex.util;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * Lazily created singleton that builds one socket factory in its constructor. Both configure
 * overloads and their configureConnection/configureClient aliases apply that same factory, so
 * every client set up through it accepts the same certificate set.
 */
public class HttpConfigurator {

    /**
     * Assigned only after the constructor returns normally; the synchronized getInstance keeps two
     * threads from building two instances.
     */
    private static HttpConfigurator instance;
    /**
     * When the property is missing or blank, this field and socketFactory both stay null, and that
     * is what turns both configure methods into no-ops.
     */
    private X509TrustManager trustManager;
    private SSLSocketFactory socketFactory;

    private HttpConfigurator() {
        String pem = System.getProperty("hunan.server.cert");
        if (pem == null || pem.trim().isEmpty()) {
            return;
        }
        try {
            // Initialising with a null KeyStore gives the platform's default trust managers; their
            // accepted issuers are copied below so the new store keeps the system CAs as well as
            // the PEM certificates.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null, null);
            int i = 0;
            for (X509Certificate ca : ((X509TrustManager) factory.getTrustManagers()[0]).getAcceptedIssuers()) {
                // The counter i runs on into the next loop so that aliases never collide: for
                // example, 150 system CAs become ca0..ca149 and the first PEM certificate becomes
                // server150.
                keyStore.setCertificateEntry("ca" + i++, ca);
            }
            CertificateFactory certificates = CertificateFactory.getInstance("X.509");
            // generateCertificates reads every certificate in the PEM text, so a bundle adds one
            // entry for each certificate.
            for (Certificate cert : certificates.generateCertificates(new ByteArrayInputStream(pem.getBytes(StandardCharsets.UTF_8)))) {
                keyStore.setCertificateEntry("server" + i++, cert);
            }
            // Re-initialising the same factory with the combined store replaces its trust
            // managers; the one taken next checks chains against the system CAs and the PEM
            // certificates together.
            factory.init(keyStore);
            trustManager = (X509TrustManager) factory.getTrustManagers()[0];
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{trustManager}, null);
            socketFactory = context.getSocketFactory();
        } catch (Exception e) {
            throw new IllegalStateException("hunan.server.cert is not a usable certificate", e);
        }
    }

    public static synchronized HttpConfigurator getInstance() {
        if (instance == null) {
            instance = new HttpConfigurator();
        }
        return instance;
    }

    public void configure(HttpsURLConnection connection) {
        if (socketFactory != null) {
            connection.setSSLSocketFactory(socketFactory);
        }
    }

    public void configure(OkHttpClient.Builder builder) {
        if (socketFactory != null) {
            // OkHttp takes the trust manager together with the factory; the hostname verifier is
            // left as it is.
            builder.sslSocketFactory(socketFactory, trustManager);
        }
    }

    public void configureConnection(HttpsURLConnection connection) {
        configure(connection);
    }

    public void configureClient(OkHttpClient.Builder builder) {
        configure(builder);
    }
}
