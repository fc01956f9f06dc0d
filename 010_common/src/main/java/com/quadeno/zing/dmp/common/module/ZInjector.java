/*
 * Process-wide static Guice injector rooted in CommonModule. registerModules swaps it for a child
 * of the current injector, so each call layers new bindings over all earlier ones and later
 * getInstance calls see them all.
 */
package com.quadeno.zing.dmp.common.module;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Key;
import com.google.inject.Module;

import java.lang.annotation.Annotation;

public class ZInjector {
    private static Injector injector = Guice.createInjector(new CommonModule());

    public static void registerModules(Module... modules) {
        injector = injector.createChildInjector(modules);
    }

    public static <T> T getInstance(Class<T> type) {
        return injector.getInstance(type);
    }

    public static <T> T getInstance(Class<T> type, Annotation annotation) {
        return injector.getInstance(Key.get(type, annotation));
    }
}
