/*
 * Injects an object using a factory bound to its exact runtime class. Construction copies the
 * builder's Class-keyed entries once into an unmodifiable map keyed by Class.getName(). inject
 * looks up that map, calls get() on the bound value, casts the result to
 * ViewMembersInjectorFactory, creates an injector for the object and runs it. An unbound class
 * fails with IllegalArgumentException, and the message lists any superclasses that do have
 * bindings.
 */
package app.injection;

import androidx.datastore.preferences.protobuf.o1_2;

import e4.o0_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Component implements Injector {

    /**
     * Keys are binary names from Class.getName(), so a nested class is stored as Outer$Inner and
     * not Outer.Inner.
     */
    public final Map<String, z9.a_2> factories;

    public Component(o0_2 builder) {
        Map empty = o0_2.h;
        // When the builder is empty, o0_2.h is used as it is, without copying or wrapping.
        if (!builder.isEmpty()) {
            int size = builder.g;
            // Initial capacity large enough to hold all entries without rehashing.
            int capacity = size < 3 ? size + 1 :
                    size < 1073741824 ? (int) (size / 0.75f + 1.0f) :
                            Integer.MAX_VALUE;
            Map newMap = new LinkedHashMap(capacity);
            // Entries from o0_2.h go in first, so a builder entry with the same name overwrites
            // them. With 12 builder entries, the capacity is (int)(12 / 0.75 + 1) = 17.
            newMap.putAll(empty);

            Set entries = builder.entrySet();
            for (Object item : entries) {
                Map.Entry entry = (Map.Entry) item;
                // If two classes have the same name, the later entry in iteration order replaces
                // the earlier one.
                newMap.put(((Class) entry.getKey()).getName(), entry.getValue());
            }
            empty = Collections.unmodifiableMap(newMap);
        }
        this.factories = empty;
    }

    @Override
    public final void inject(Object object) {
        // Only the exact runtime class is looked up; a binding for a superclass is never used as a
        // fallback.
        String name = object.getClass().getName();
        z9.a_2 provider = factories.get(name);

        if (provider == null) {
            List<String> subtypes = new ArrayList<>();
            // Starts at the class itself and climbs every superclass up to Object. The names it
            // collects serve only the error message.
            for (Class<?> clazz = object.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
                if (factories.containsKey(clazz.getCanonicalName())) {
                    subtypes.add(clazz.getCanonicalName());
                }
            }

            String message;
            if (subtypes.isEmpty()) {
                message = String.format(
                        "No injector factory bound for Class<%s>", object.getClass().getCanonicalName());
            } else {
                message =
                        String.format(
                                "No injector factory bound for Class<%1$s>. Injector factories"
                                        + " were bound for supertypes of %1$s: %2$s. Did you mean to bind an injector factory"
                                        + " for the subtype?",
                                object.getClass().getCanonicalName(), subtypes);
            }
            throw new IllegalArgumentException(message);
        }

        // get() is called again on every inject call; nothing is cached between calls.
        InjectorFactory injectorFactory = (InjectorFactory) provider.get();
        // A ClassCastException from the cast, create or inject is rethrown as o1_2; one
        // from the InjectorFactory cast above is not.
        try {
            ((ViewMembersInjectorFactory) injectorFactory).create(object).inject(object);
        } catch (ClassCastException e) {
            String message =
                    String.format(
                            "%s does not implement AndroidInjector.Factory<%s>",
                            injectorFactory.getClass().getCanonicalName(),
                            object.getClass().getCanonicalName());
            // The original ClassCastException is kept as the cause.
            throw new o1_2(message, e);
        }
    }
}
