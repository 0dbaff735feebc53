/*
 * Decides, per observer class, whether lifecycle callbacks go through generated adapter classes
 * (type 2) or through reflection (type 1), and memoizes the answer. getCallbackType first looks
 * for a class named after the observer with a _LifecycleAdapter suffix, and stores its constructor
 * in generatedConstructors when found. If there is none, a class without annotated methods
 * inherits its result from its observer superclass and interfaces, collecting their constructors,
 * and falls back to reflection if any of them uses reflection. createGeneratedAdapter later
 * instantiates a stored constructor for an observer instance. Both maps are static and shared by
 * all callers.
 */
package app.core;

import androidx.lifecycle.ClassesInfoCache;
import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.OnLifecycleEvent;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LifecycleAdapterFactory {
    /**
     * Memo of getCallbackType results per class, each 1 or 2.
     */
    public static Map<Class<?>, Integer> callbackTypeCache = new HashMap();
    /**
     * Adapter constructors for type-2 classes: a single one when the class has its own adapter,
     * otherwise the combined constructors of its observer supertypes.
     */
    public static Map<Class<?>, List<Constructor<? extends GeneratedAdapter>>> generatedConstructors = new HashMap();

    /**
     * The three checked reflective failures all surface as RuntimeException.
     */
    public static GeneratedAdapter createGeneratedAdapter(Constructor<? extends GeneratedAdapter> constructor, Object object) {
        try {
            return constructor.newInstance(object);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    public static String generatedAdapterName(String className) {
        // Example: "Outer.Inner" becomes "Outer_Inner_LifecycleAdapter".
        return className.replace(".", "_") + "_LifecycleAdapter";
    }

    // 1 = callbacks resolved by reflection, 2 = generated adapters are available
    public static int getCallbackType(Class<?> klass) {
        Integer cached = callbackTypeCache.get(klass);
        if (cached != null) {
            return cached;
        }
        int type = 1;
        // Classes without a canonical name, such as anonymous or local classes, skip every lookup
        // and stay type 1.
        if (klass.getCanonicalName() != null) {
            List<Constructor<? extends GeneratedAdapter>> adapterConstructors = null;
            Constructor<? extends GeneratedAdapter> constructor;
            try {
                Package pkg = klass.getPackage();
                String canonicalName = klass.getCanonicalName();
                String packageName = pkg != null ? pkg.getName() : "";
                // The adapter name is built from the name relative to the package, and the package
                // prefix is then put back. For example, a.b.Outer.Inner gives
                // a.b.Outer_Inner_LifecycleAdapter.
                String adapterName = generatedAdapterName(!packageName.isEmpty() ? canonicalName.substring(packageName.length() + 1) : canonicalName);
                // The adapter must declare a constructor taking exactly the observer class; an
                // adapter found without one throws instead of falling back to reflection.
                constructor = (Constructor<? extends GeneratedAdapter>) Class.forName(!packageName.isEmpty() ? packageName + "." + adapterName : adapterName).getDeclaredConstructor(klass);
                if (!constructor.isAccessible()) {
                    constructor.setAccessible(true);
                }
            } catch (ClassNotFoundException e) {
                // No adapter class means falling through to the annotation and supertype checks.
                constructor = null;
            } catch (NoSuchMethodException e) {
                throw new RuntimeException(e);
            }
            if (constructor != null) {
                generatedConstructors.put(klass, Collections.singletonList(constructor));
                type = 2;
            } else {
                ClassesInfoCache infoCache = ClassesInfoCache.sInstance;
                Boolean cachedHasMethods = infoCache.mHasLifecycleMethods.get(klass);
                boolean hasLifecycleMethods;
                if (cachedHasMethods == null) {
                    Method[] declaredMethods;
                    try {
                        declaredMethods = klass.getDeclaredMethods();
                    } catch (NoClassDefFoundError e) {
                        throw new IllegalArgumentException("The observer class has some methods that use newer APIs which are not available in the current OS version. Lifecycles cannot access even other methods so you should make sure that your observer classes only access framework classes that are available in your min API level OR use lifecycle:compiler annotation processor.", e);
                    }
                    hasLifecycleMethods = false;
                    for (Method method : declaredMethods) {
                        if (method.getAnnotation(OnLifecycleEvent.class) != null) {
                            // The first annotated method is enough to decide, and createInfo
                            // receives all declared methods.
                            infoCache.createInfo(klass, declaredMethods);
                            hasLifecycleMethods = true;
                            break;
                        }
                    }
                    // Only a negative result is recorded in the info cache here.
                    if (!hasLifecycleMethods) {
                        infoCache.mHasLifecycleMethods.put(klass, Boolean.FALSE);
                    }
                } else {
                    hasLifecycleMethods = cachedHasMethods;
                }
                // Annotated methods keep the class on reflection; only classes without them may
                // inherit generated adapters.
                if (!hasLifecycleMethods) {
                    Class<?> superclass = klass.getSuperclass();
                    if (superclass != null && LifecycleObserver.class.isAssignableFrom(superclass)) {
                        // One reflective supertype forces the whole class onto reflection, and
                        // that result is cached at once.
                        if (getCallbackType(superclass) == 1) {
                            callbackTypeCache.put(klass, type);
                            return type;
                        }
                        // The recursive call has already filled generatedConstructors for a type-2
                        // superclass, so its list is copied before interface constructors are
                        // appended.
                        adapterConstructors = new ArrayList<>(generatedConstructors.get(superclass));
                    }
                    for (Class<?> anInterface : klass.getInterfaces()) {
                        if (anInterface != null && LifecycleObserver.class.isAssignableFrom(anInterface)) {
                            if (getCallbackType(anInterface) == 1) {
                                callbackTypeCache.put(klass, type);
                                return type;
                            }
                            if (adapterConstructors == null) {
                                adapterConstructors = new ArrayList<>();
                            }
                            adapterConstructors.addAll(generatedConstructors.get(anInterface));
                        }
                    }
                    // With no observer supertypes the list stays null and the class remains type
                    // 1.
                    if (adapterConstructors != null) {
                        generatedConstructors.put(klass, adapterConstructors);
                        type = 2;
                    }
                }
            }
        }
        callbackTypeCache.put(klass, type);
        return type;
    }
}
