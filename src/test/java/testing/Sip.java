/*
 * The VoIP side of a test: the SDK's manager (a singleton) and the SIP server stand-in keep static
 * state for the whole test JVM, so reset() starts each test with no client, no registered user and
 * no accounts. phone() grants what a SIP call needs on a device (phone, audio and call-log
 * permissions, drawing over other apps) and lets the ringtone play.
 */
package testing;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.jaltatia.clientservices.call.SipServer;
import com.talromex.jaltatia.SDKManager;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

public final class Sip {

    /** The member's SIP account as the server hands it out (extension, password). */
    public static final String MEMBER_EXTENSION = "8002";
    public static final String MEMBER_SIP_PASSWORD = "sipU1002";

    private Sip() {
    }

    public static void reset() {
        ReflectionHelpers.setStaticField(SDKManager.class, "instance", null);
        ReflectionHelpers.setStaticField(SDKManager.class, "mOnCallListener", null);
        ReflectionHelpers.setStaticField(SDKManager.class, "mOnLoginListener", null);
        ((Map<?, ?>) ReflectionHelpers.getStaticField(SipServer.class, "accounts")).clear();
        ReflectionHelpers.setStaticField(SipServer.class, "registered", null);
    }

    public static void phone() {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.PROCESS_OUTGOING_CALLS,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_CALL_LOG);
        ShadowSettings.setCanDrawOverlays(true);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }
}
