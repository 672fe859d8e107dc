package de.evtalor.mobile.android;

import android.os.Looper;

import com.firebase.jobdispatcher.GooglePlayDriver;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Before each test's application is created, forgets the static state that earlier tests left in
 * the classes Robolectric shares between them, as a new process starts without it: the
 * visible-activity counts of EGymActivityLifecycleHandler (which decide when jobs are scheduled and
 * the network receiver is registered), the jobs of the JobDispatcher stand-in, and ButterKnife's
 * click debouncing, which stays off when a test ends before the re-enabling it posted has run.
 */
public class FreshProcess implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        try {
            ((AtomicInteger) staticField(EGymActivityLifecycleHandler.class, "startedCount").get(null)).set(0);
            ((AtomicInteger) staticField(EGymActivityLifecycleHandler.class, "resumedCount").get(null)).set(0);
            ((MutableBoolean) staticField(EGymActivityLifecycleHandler.class, "jobsStartedFlag").get(null)).value = false;
            if (Looper.getMainLooper() != null) { // else this is the sandbox's first test: no jobs yet
                ((Map<?, ?>) staticField(GooglePlayDriver.class, "JOBS").get(null)).clear();
            }
            staticField(Class.forName("butterknife.internal.DebouncingOnClickListener"), "enabled").setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field staticField(Class<?> owner, String name) throws NoSuchFieldException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
