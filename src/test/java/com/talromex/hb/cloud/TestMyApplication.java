/*
 * The application under Robolectric: Robolectric runs a class named Test<Application> in place of the
 * manifest's application. Before MyApplication starts, it starts the server stand-in (whose address and
 * certificate reach the app through the settings that ApiUrls and HttpConfigurator read) and gives the
 * package a made-up signing certificate, so that MyApplication's signature check runs and refuses, as on
 * a device with a foreign build (Robolectric records the killProcess and goes on).
 */
package com.talromex.hb.cloud;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import okhttp3.tls.HeldCertificate;
import server.StandInServer;

public class TestMyApplication extends MyApplication {

    @Override
    public void onCreate() {
        StandInServer.start();
        StandInServer.reset();
        PackageInfo info = shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName());
        try {
            info.signatures = new Signature[]{new Signature(
                    new HeldCertificate.Builder().commonName("made-up").build().certificate().getEncoded())};
        } catch (java.security.cert.CertificateEncodingException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
