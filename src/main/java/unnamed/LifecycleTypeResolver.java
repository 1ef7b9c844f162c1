/*
 * Decides, for each observer class, whether lifecycle callbacks go through reflection (REFLECTIVE,
 * 1) or through generated adapter constructors (type 2), and stores the answer in typeCache.
 * resolveObserverType first looks for a companion class named after the observer with a
 * "_LifecycleAdapter" suffix. Failing that, it scans the class's declared methods for
 * OnLifecycleEvent through ObserverCallbackRegistry. It then recurses into the superclass and
 * LifecycleObserver interfaces and merges their constructor lists in callbackCache. Both maps are
 * static and shared by every caller.
 */
package unnamed;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public abstract class LifecycleTypeResolver {
    /**
     * Maps each class to its Integer type, so a repeat call returns at the first lookup; the
     * NoSuchMethodException path returns 0 without storing anything.
     */
    public static final HashMap typeCache = new HashMap<>();
    /**
     * Maps each class to its list of adapter constructors; it is filled only when a class resolves
     * to type 2, and the supertype merge below reads these lists.
     */
    public static final HashMap callbackCache = new HashMap<>();

    /**
     * Builds the adapter with the observer as its only argument; the three reflective checked
     * exceptions are rethrown as RuntimeException carrying the original cause.
     */
    public static void newInstanceChecked(Constructor constructor, Object observer) {
        try {
            constructor.newInstance(observer).getClass();
            throw new ClassCastException();
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    public static int resolveObserverType(Class klass) {
        Integer cachedType = (Integer) typeCache.get(klass);
        if (cachedType != null) return cachedType;
        int type = REFLECTIVE;
        String canonicalName = klass.getCanonicalName();
        // Anonymous and local classes have no canonical name, so they skip every lookup and are
        // cached as REFLECTIVE.
        if (canonicalName != null) {
            Constructor adapterConstructor = null;
            try {
                Package pkg = klass.getPackage();
                String fullPackage = pkg != null ? pkg.getName() : "";
                fullPackage.getClass();
                String classpackage;
                if (fullPackage.length() != 0) {
                    String fullClassname = klass.getCanonicalName();
                    fullClassname.getClass();
                    fullClassname = fullClassname.substring(fullPackage.length() + 1);
                    classpackage = fullClassname;
                } else {
                    classpackage = klass.getCanonicalName();
                }
                classpackage.getClass();
                String bytecodeName = StringUtils.replace(classpackage, ".", "_");
                String adapterName = bytecodeName.concat("_LifecycleAdapter");

                String adapterTotalName;
                if (fullPackage.length() != 0) {
                    adapterTotalName = fullPackage + "." + adapterName;
                } else {
                    adapterTotalName = adapterName;
                }
                Class<?> key = Class.forName(adapterTotalName);
                key.getClass();
                // The adapter must declare a constructor taking exactly this observer class;
                // making it accessible lets a non-public one be invoked later.
                adapterConstructor = key.getDeclaredConstructor(klass);
                if (!adapterConstructor.isAccessible()) {
                    adapterConstructor.setAccessible(true);
                }
            } catch (ClassNotFoundException e) {
                // no generated adapter exists for this class
            } catch (NoSuchMethodException e) {
                // An adapter class without that constructor is reported and yields 0, which is not
                // cached, so the next call repeats the whole lookup.
                ErrorReporter3.report(e);
                return 0x0;
            }
            if (adapterConstructor != null) {
                // A directly found adapter gives a one-element constructor list.
                callbackCache.put(klass, CollectionAndFileUtils.listOf(adapterConstructor));
                type = 0x2;
            } else {
                HashMap annotationCache = ObserverCallbackRegistry.INSTANCE.annotationCache;
                boolean hasLifecycleMethods = false;
                // Only FALSE is stored on this path; when an annotated method is found, the class
                // is handed to registerMethods instead.
                Boolean cachedResult = (Boolean) annotationCache.get(klass);
                if (cachedResult != null) {
                    hasLifecycleMethods = cachedResult.booleanValue();
                } else {
                    Method[] methods;
                    try {
                        methods = klass.getDeclaredMethods();
                    } catch (NoClassDefFoundError err) {
                        // getDeclaredMethods fails as a whole if any signature refers to a class
                        // missing at runtime, so that error is turned into an explanatory
                        // IllegalArgumentException.
                        throw new IllegalArgumentException("The observer class has some methods that use newer APIs which are not available in the current OS version. Lifecycles cannot access even other methods so you should make sure that your observer classes only access framework classes that are available in your min API level OR use lifecycle:compiler annotation processor.", err);
                    }

                    boolean found = false;
                    Method[] declaredMethods = methods;
                    int methodCount = methods.length;

                    for (int index = 0; index < methodCount; ++index) {
                        Method method = declaredMethods[index];
                        OnLifecycleEvent annotation = method.getAnnotation(OnLifecycleEvent.class);
                        if (annotation != null) {
                            // One annotated method is enough: the full declared-method array is
                            // passed on and the scan stops.
                            ObserverCallbackRegistry.INSTANCE.registerMethods(klass, methods);
                            found = true;
                            break;
                        }
                    }

                    if (!found) {
                        annotationCache.put(klass, Boolean.FALSE);
                    }
                    hasLifecycleMethods = found;
                }

                // Classes with annotated methods skip the supertype merge and stay REFLECTIVE.
                if (!hasLifecycleMethods) {
                    List adapterList = null;

                    Class superclass = klass.getSuperclass();
                    if (superclass != null && LifecycleObserver.class.isAssignableFrom(superclass)) {
                        superclass.getClass();
                        // Any REFLECTIVE supertype makes this class REFLECTIVE as well, and it is
                        // cached at once. The superclass is resolved first, so its constructors
                        // lead the merged list.
                        int superType = resolveObserverType(superclass);
                        if (superType == 0x1) {
                            typeCache.put(klass, type);
                            return type;
                        }

                        Collection collection = (Collection) callbackCache.get(superclass);
                        // getClass acts as a null check and throws NullPointerException if the
                        // supertype has no constructor list.
                        collection.getClass();
                        Collection copy = collection;
                        // A new list is built so that constructors added from interfaces do not
                        // change the superclass's cached list.
                        adapterList = new ArrayList<>(copy);
                    }

                    Class[] interfaces = klass.getInterfaces();
                    interfaces.getClass();
                    int interfaceCount = interfaces.length;

                    for (int e = 0; e < interfaceCount; ++e) {
                        Class intrface = interfaces[e];
                        if (intrface != null && LifecycleObserver.class.isAssignableFrom(intrface)) {
                            intrface.getClass();
                            int interfaceType = resolveObserverType(intrface);
                            if (interfaceType == 0x1) {
                                typeCache.put(klass, type);
                                return type;
                            }

                            if (adapterList == null) {
                                adapterList = new ArrayList();
                            }

                            Collection collection = (Collection) callbackCache.get(intrface);
                            collection.getClass();
                            adapterList.addAll(collection);
                        }
                    }

                    // If no LifecycleObserver supertype contributed, adapterList stays null and
                    // the class keeps REFLECTIVE.
                    if (adapterList != null) {
                        callbackCache.put(klass, adapterList);
                        type = 0x2;
                    }
                }
            }
        }

        typeCache.put(klass, type);
        return type;
    }

    static final int REFLECTIVE = 0x1;
}
