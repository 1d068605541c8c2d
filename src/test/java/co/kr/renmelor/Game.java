/*
 * Drives the game the way a device would. launch runs the launcher past its licence check and
 * takes the Intent it starts, and start builds MidasActivity from that Intent. surfaceCreated
 * plays the GL thread, and kernel reads and then clears what was logged under the WIPIKernel tag.
 * Tests call kernel once to drop earlier calls before the step they check.
 */
package co.kr.renmelor;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import co.kr.renmelor.Roomofprey4MiAn.Roomofprey4MiAn;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts the game as the launcher does behind its licence check, and reads what the kernel hears. */
final class Game {
    private Game() {
    }

    /** The launcher's Intent for MidasActivity once its licence check is answered valid. */
    static Intent launch() {
        // The valid answer is given by hand, because the Zirconia used here refuses every check.
        Roomofprey4MiAn launcher = Robolectric.setupActivity(Roomofprey4MiAn.class);
        launcher.licenseCheckedAsValid();
        // Idling the main looper runs work posted after the answer before the started Intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(launcher).getNextStartedActivity();
    }

    static ActivityController<MidasActivity> start(Intent intent) {
        // setup creates, starts and resumes the activity and makes it visible.
        return Robolectric.buildActivity(MidasActivity.class, intent).setup();
    }

    static MidasActivity start() {
        return start(launch()).get();
    }

    /** The host's GL thread creating the surface, with a GL that names its version and extensions. */
    static void surfaceCreated(MidasActivity game, String version, String extensions) {
        // Every GL10 call reaches this one handler. It returns version when the first argument is
        // GL_VERSION and extensions for any other, which suits glGetString queries.
        GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
                new Class<?>[] {GL10.class},
                (proxy, method, args) -> (Integer) args[0] == GL10.GL_VERSION ? version : extensions);
        game.cletEntry.onSurfaceCreated(gl, null);
    }

    static void surfaceCreated(MidasActivity game) {
        surfaceCreated(game, "OpenGL ES-CM 1.1", "GL_OES_framebuffer_object");
    }

    /** The kernel stand-in's log since the last call, and clears it. */
    static List<String> kernel() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("WIPIKernel")) {
            calls.add(item.msg);
        }
        // ShadowLog.clear empties every tag's log, not only WIPIKernel.
        ShadowLog.clear();
        return calls;
    }
}
