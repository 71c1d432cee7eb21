/*
 * ButterKnife's click debouncing keeps one static "enabled" flag that a click clears and a task
 * on the main looper sets again. Robolectric drops that task when a test ends, so a click in the
 * last moment of one test would leave every bound click of the next ones ignored: reset() sets
 * the flag again, as the dropped task would have.
 */
package testing;

import butterknife.internal.DebouncingOnClickListener;

public final class Debounce {

    private Debounce() {
    }

    public static void reset() {
        try {
            java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
