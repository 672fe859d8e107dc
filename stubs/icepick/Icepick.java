/*
 * Stand-in for Icepick (not served by any registry): finds the injector of a target by class name
 * (the class's name plus "$$Icepick", else that of the nearest superclass that has one, like the
 * real library) and lets it save or restore the target's @State fields.
 */
package icepick;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class Icepick {
    private static final Injector NONE = new Injector();
    private static final Map<Class<?>, Injector> INJECTORS = new HashMap<>();

    private Icepick() {
    }

    @SuppressWarnings("unchecked")
    public static void saveInstanceState(Object target, Bundle state) {
        Injector injector = getInjector(target.getClass());
        if (injector instanceof Injector.Object) {
            ((Injector.Object<Object>) injector).save(target, state);
        }
    }

    @SuppressWarnings("unchecked")
    public static void restoreInstanceState(Object target, Bundle state) {
        Injector injector = getInjector(target.getClass());
        if (injector instanceof Injector.Object) {
            ((Injector.Object<Object>) injector).restore(target, state);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> Parcelable saveInstanceState(T target, Parcelable state) {
        Injector injector = getInjector(target.getClass());
        if (injector instanceof Injector.View) {
            return ((Injector.View<T>) injector).save(target, state);
        }
        return state;
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> Parcelable restoreInstanceState(T target, Parcelable state) {
        Injector injector = getInjector(target.getClass());
        if (injector instanceof Injector.View) {
            return ((Injector.View<T>) injector).restore(target, state);
        }
        return state;
    }

    private static synchronized Injector getInjector(Class<?> cls) {
        Injector injector = INJECTORS.get(cls);
        if (injector != null) {
            return injector;
        }
        String name = cls.getName();
        if (name.startsWith("android.") || name.startsWith("androidx.") || name.startsWith("java.")) {
            injector = NONE;
        } else {
            try {
                injector = (Injector) Class.forName(name + "$$Icepick", true, cls.getClassLoader())
                        .getDeclaredConstructor().newInstance();
            } catch (ClassNotFoundException e) {
                injector = getInjector(cls.getSuperclass());
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Unable to create the state injector of " + name, e);
            }
        }
        INJECTORS.put(cls, injector);
        return injector;
    }
}
