package com.quadeno.zing.jni;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Vector;

/**
 * Load libraries here.
 */
public class ClassLoaderUtil {
    // Use reflection to get loaded libraries.
    
    private static final Field Field_loadedLibraryNames = reflectField_loadedLibraryNames();
    
    /**
     * Guards only the cached loadedLibraryNames snapshot. The reflective read is serialized by the
     * class-level lock on reflectLoadedLibraries.
     */
    private static final Object LdLibsLock = new Object();
    private static Vector loadedLibraryNames = null;
    
    /**
     * Returns null when the field is absent or access is denied. reflectLoadedLibraries then
     * throws on first use rather than at class load.
     */
    private static Field reflectField_loadedLibraryNames() {
        try {
            Class cls = ClassLoader.class;
            return cls.getDeclaredField("loadedLibraryNames");
        } catch(NoSuchFieldException ex) {
            System.err.println(ex.getMessage());
        } catch(SecurityException ex) {
            System.err.println(ex.getMessage());
        }
        return null;
    }
    
    /**
     * A helper method for reflecting fields.
     * Returns a clone of the loader's loaded library names, or null.
     */
    private synchronized static Vector reflectLoadedLibraries(final ClassLoader loader) {
        // The accessibility flag is shared across all users of this Field, so it is raised only
        // for the read and put back in finally.
        boolean oldAccessible = Field_loadedLibraryNames.isAccessible();
        boolean newAccessible = oldAccessible;

        try {
            if(!oldAccessible) {
                Field_loadedLibraryNames.setAccessible(true);
                newAccessible = true;
            }

            // The vector is cloned so callers never hold the loader's live list.
            Vector names = (Vector) Field_loadedLibraryNames.get(loader);
            return (names != null) ?
                (Vector) names.clone() : null;
            
        } catch (IllegalArgumentException ex) {
            System.err.println(ex.getMessage());
            return null;
        } catch(IllegalAccessException ex) {
            System.err.println(ex.getMessage());
            return null;
        } finally {
            try {
                if(oldAccessible != newAccessible) {
                    Field_loadedLibraryNames.setAccessible(oldAccessible);
                }
            } catch(Exception ex) {
                System.err.println(ex.getMessage());
            }
        }
    }

    /**
     * Returning the CLONE of the loaded libraries data. 
     * Use getLoadedLibraries(ClassLoader loader) to update the data.
     */
    public static Vector getLoadedLibraries() {
        synchronized (LdLibsLock) {
            return (loadedLibraryNames != null) ?
                (Vector) loadedLibraryNames.clone() : null;
        }
    }
    
    /**
     * Reads the loader's current list, replaces the cached snapshot with a separate copy, and
     * returns the first copy. That way the caller and later getLoadedLibraries() callers cannot
     * alter each other's data.
     */
    public static Vector getLoadedLibraries(final ClassLoader loader) {
        // Get the new ones.
        Vector newLibrayNames = reflectLoadedLibraries(loader);
        Vector clonedNewLibs = (newLibrayNames != null) ?
            (Vector) newLibrayNames.clone() : null;
        
        // Update the variable ASAP.
        synchronized (LdLibsLock) {
            loadedLibraryNames = clonedNewLibs;
        }
        return newLibrayNames;
    }
    
    /**
     * Checks the last cached snapshot only. It returns false until getLoadedLibraries(ClassLoader)
     * has been called at least once.
     */
    public static boolean isLibraryLoaded(final String fullPath) {
        Vector loadedLibRef = getLoadedLibraries();
        return isLibraryLoaded(loadedLibRef, fullPath);
    }
    
    public static boolean isLibraryLoaded(final ClassLoader loader, final String fullPath) {
        Vector loadedLibRef = getLoadedLibraries(loader);
        return isLibraryLoaded(loadedLibRef, fullPath);
    }
    
    public static boolean isLibraryLoaded(final Vector libraryList, final String fullPath) {
        if(libraryList == null) {
            return false;
        }
        
        String absPath = null;
        try {
            // The stored names are compared as canonical paths, so relative or symlinked inputs
            // are resolved before comparing. If resolution fails, the result is false.
            absPath = new File(fullPath).getCanonicalPath();
        }
        catch(IOException ex) {
            System.err.println(ex.getMessage());
            return false;
        }
        
        if(absPath == null) {
            return false;
        }
        
        // Note: contains() use equal() to compare objects. (Not reference compare.)
        if(libraryList.contains(absPath)) {
            return true;
        } else {
            return false;
        }
    }

    
    /**
     * Try loading our library on its own class loader.
     * This function is safe. It would display caught exceptions to the screen.
     */
    public static boolean loadLibFullPath(final Class refClass, final String fullLibNamePlusExt) {
        try {
            // The check uses the library list of refClass's loader. System.load is skipped when
            // that list already contains the path.
            ClassLoader clsIndi = refClass.getClassLoader();
            if(!isLibraryLoaded(clsIndi, fullLibNamePlusExt)) {
                System.load(fullLibNamePlusExt);
                System.out.println("Library is loaded: " + fullLibNamePlusExt);
            }
            // Returns true both when the library is newly loaded and when it was already present.
            // A library that is missing or cannot be linked returns false.
            return true;
        }
        catch(Exception | UnsatisfiedLinkError ex) {
            System.err.println(ex.getMessage());
            return false;
        }
    }
    
    public static boolean loadLibFullPath(final String fullLibNamePlusExt) {
        try {
            if(!isLibraryLoaded(fullLibNamePlusExt)) {
                System.load(fullLibNamePlusExt);
            }
            return true;
        }
        catch(Exception ex) {
            System.err.println(ex.getMessage());
            return false;
        }
    }

    /**
     * Load some common libraries.
     */
    public static boolean loadCommonLibs() {
        // No anticipating error. Just load the libraries.
        boolean success = true;

        String[] libs = new String[]{ "FenbeLiaX", "ZiCacheX" };
        for(int i = 0; i < libs.length; i++) {
            String lib = libs[i];
            String libname_lower = lib.toLowerCase();
            // The version comes from a system property named after the lowercased library name.
            // For example, jzcommonx.version=1.2 gives libFenbeLiaX-1.2.so, and an unset property
            // gives libFenbeLiaX.so.
            String lcKey = libname_lower + ".version";
            String version = null;
            try {
                version = System.getProperty(lcKey);
            } catch(Exception ex) {
                System.err.println(ex.getMessage());
            }
            
            String pathLib = "lib" + lib + ((version != null) ?
                    ("-" + version) : "") + ".so";
            String fullPathLib = "/zserver/lib/zx/" + pathLib;

            // Every library is attempted even after one fails. The result is true only if all of
            // them report success.
            success &= loadLibFullPath(ClassLoaderUtil.class, fullPathLib);
        }
        
        return success;
    }
}
