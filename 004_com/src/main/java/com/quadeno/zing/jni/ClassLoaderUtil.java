/*
 * Loads native shared libraries by absolute path and skips any library the class loader already
 * lists as loaded. The list comes from the private loadedLibraryNames field of ClassLoader, read
 * by reflection. Each read is copied into a cache that the no-argument lookups use. loadCommonLibs
 * checks a fixed library directory and picks a version for each common library from a system
 * property. It then loads each library through loadLibFullPath. Any problem with the directory or
 * with a version ends the whole process with exit code -1 rather than returning false.
 */
package com.quadeno.zing.jni;

import com.quadeno.zing.common.ZCommonDef;
import com.quadeno.zing.common.ZUtil;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Vector;

public class ClassLoaderUtil
{
    /**
     * Guards only the loadedLibraryNames cache below; reflective reads are serialized separately
     * by the synchronized reflectLoadedLibraries.
     */
    private static final Object LdLibsLock = new Object();
    /**
     * Resolved once at class load; stays null when the running JDK has no such private field (as
     * from Java 9 on), and then no loaded library is known, so every load goes to System.load.
     */
    private static final Field Field_loadedLibraryNames = reflectField_loadedLibraryNames();
    /**
     * Last snapshot taken by getLoadedLibraries(ClassLoader); null until that method runs, or when
     * reflection failed, and the no-argument lookups then treat every library as not loaded.
     */
    private static Vector loadedLibraryNames = null;

    /**
     * Any lookup failure is only printed, so the JDK-specific field degrades to null instead of
     * stopping class initialization.
     */
    private static Field reflectField_loadedLibraryNames() {
        try {
            return ClassLoader.class.getDeclaredField("loadedLibraryNames");
        } catch (NoSuchFieldException ex) {
            System.err.println(ex.getMessage());
        } catch (SecurityException ex) {
            System.err.println(ex.getMessage());
        }
        return null;
    }

    /**
     * Synchronized so two callers cannot interleave the setAccessible toggling; the finally block
     * restores the previous accessibility only when this call changed it.
     */
    private synchronized static Vector reflectLoadedLibraries(ClassLoader loader) {
        if (Field_loadedLibraryNames == null) return null;
        boolean oldAccessible = Field_loadedLibraryNames.isAccessible();
        boolean newAccessible = oldAccessible;
        try {
            if (!oldAccessible) {
                Field_loadedLibraryNames.setAccessible(true);
                newAccessible = true;
            }
            // Vector is already synchronized
            Vector ref = (Vector)Field_loadedLibraryNames.get(loader);
            // The live vector belongs to the ClassLoader, so a clone is returned and callers never
            // hold or change the loader's own list.
            return (ref != null ? ((Vector)ref.clone()) : null);
        } catch (IllegalArgumentException ex) {
            System.err.println(ex.getMessage());
        } catch (IllegalAccessException ex) {
            System.err.println(ex.getMessage());
        } finally {
            try {
                if (oldAccessible != newAccessible) {
                    Field_loadedLibraryNames.setAccessible(oldAccessible);
                }
            } catch (Exception ex) {
                System.err.println(ex.getMessage());
            }
        }
        return null;
    }

    /**
     * Returns a fresh copy of the cache without reflecting, so the result reflects the last
     * refresh, not the current loader state.
     */
    public static Vector getLoadedLibraries() {
        // Vector is already synchronized
        synchronized (LdLibsLock) {
            return (loadedLibraryNames != null ? ((Vector)loadedLibraryNames.clone()) : null);
        }
    }

    /**
     * Refreshes the cache as a side effect: the caller gets one copy and the cache keeps a second,
     * separate copy, so changes to the returned vector never reach the cache.
     */
    public static Vector getLoadedLibraries(ClassLoader loaderToReflect) {
        // Vector is already synchronized
        Vector ret = reflectLoadedLibraries(loaderToReflect);
        Vector ldLibs = (ret != null ? ((Vector)ret.clone()) : null);
        synchronized (LdLibsLock) {
            loadedLibraryNames = ldLibs;
        }
        return ret;
    }

    public static boolean isLibraryLoaded(String fullPath) {
        return isLibraryLoaded(getLoadedLibraries(), fullPath);
    }

    public static boolean isLibraryLoaded(ClassLoader loaderToReflect, String fullPath) {
        return isLibraryLoaded(getLoadedLibraries(loaderToReflect), fullPath);
    }

    /**
     * Canonicalizes the path before the lookup, so relative or dotted forms match: run from /opt,
     * "lib/../lib/a.so" becomes "/opt/lib/a.so". A null list or a path that cannot be
     * canonicalized counts as not loaded.
     */
    public static boolean isLibraryLoaded(Vector ldLibs, String fullPath) {
        if (ldLibs == null) {
            return false;
        }

        String canoName = null;
        try {
            File file = new File(fullPath);
            canoName = file.getCanonicalPath();
        } catch (IOException ex) {
            System.err.println(ex.getMessage());
            return false;
        }    

        if (canoName == null) {
            return false;
        }
        // Vector.contains uses equals, so the stored entry must equal the canonical string
        // exactly, including case.
        if (ldLibs.contains(canoName)) {
            return true;
        }
        return false;
    }

    /**
     * Returns true both when the library was already present and when it was just loaded; only a
     * thrown Exception or UnsatisfiedLinkError yields false.
     */
    public static boolean loadLibFullPath(Class clsToReflect, String fullPath) {
        try {
            // Reflects on the given class's loader, which also refreshes the cache used by the
            // one-argument overloads.
            if (!isLibraryLoaded(clsToReflect.getClassLoader(), fullPath)) {
                System.load(fullPath);
                System.out.println("Library is loaded: " + fullPath);
            }
            return true;
        } catch (Exception | UnsatisfiedLinkError e) {
            System.err.println(e.getMessage());
            return false;
        }
    }

    public static boolean loadLibFullPath(String fullPath) {
        try {
            // Uses only the cached list, and catches Exception alone, so an UnsatisfiedLinkError
            // from System.load reaches the caller.
            if (!isLibraryLoaded(fullPath)) {
                System.load(fullPath);
            }
            return true;
        } catch (Exception e) {
            System.err.println(e.getMessage());
            return false;
        }
    }

    /**
     * Returns false only when some library load fails; a library whose version stays null or empty
     * is skipped without affecting the result.
     */
    public static boolean loadCommonLibs() {
        String[] fileNames = null;
        try {
            final File dir = new File("/zserver/lib/zx/");
            // Each directory check calls exit, so the later checks and the loop below assume a
            // readable, non-empty directory.
            if (!dir.exists()) {
                System.err.println("\nMissing the .so library dir /zserver/lib/zx/" +
                    ". Please, contact SO team if this is a server, otherwise go to svn_shared\\ext\\<your_os>\\ and run deploy.cmd file\n");
                Runtime.getRuntime().exit(-1);
            }
            if (!dir.isDirectory()) {
                System.err.println("\n" + "/zserver/lib/zx/".substring(0,
                    "/zserver/lib/zx/".length() - 1) + " is not dir, but this path name is reserved for the .so library dir\n");
                Runtime.getRuntime().exit(-1);
            }
            if (!dir.canRead()) {
                System.err.println("\nRead permission denied of the dir /zserver/lib/zx/" + "\n");
                Runtime.getRuntime().exit(-1);
            }

            // The file names are kept so that a LATEST version can be resolved from the directory
            // listing.
            fileNames = dir.list();
            if (fileNames.length == 0) {
                System.err.println("\nThe .so library dir /zserver/lib/zx/" + " is empty\n");
                Runtime.getRuntime().exit(-1);
            }
        } catch (Exception ex) {
            System.err.println("\nCould not scan the dir /zserver/lib/zx/" + ": " + ex.getMessage() + "\n");
            Runtime.getRuntime().exit(-1);
        }

        boolean ret = true;
        // CommonLibNames and CommonLibVersionsRequired are read by the same index, so the second
        // array needs at least as many entries as the first.
        for (int i = 0; i < ZCommonDef.CommonLibNames.length; ++i) {
            final String name = ZCommonDef.CommonLibNames[i];
            final String lowerName = name.toLowerCase();
            final String sysPropName = lowerName + ".version";
            String version = null;
            final String preFileName = "lib" + name;
            final String sufFileName = ".so";
            try {
                // The property name is the lowercased library name plus ".version"; for a name
                // "Foo" that is "foo.version", and the file prefix is "libFoo".
                version = ZUtil.trimString(System.getProperty(sysPropName));
                final String verReq = ZCommonDef.CommonLibVersionsRequired[i];
                // LATEST picks the matching file whose version gives the largest
                // ZUtil.versionToLong value. When no file gives a value above zero, version keeps
                // the text LATEST for the steps below.
                if (version != null && version.equalsIgnoreCase("LATEST") && fileNames != null) {
                    long lv = 0;
                    String v = "";
                    for (String s : fileNames) {
                        if (s.startsWith(preFileName + "-") && s.endsWith(sufFileName)) {
                            // Cuts the text between the dash and ".so": for "libFoo-1.2.3.so" it
                            // starts at index 7 and yields "1.2.3".
                            String v0 = s.substring(1 + preFileName.length(),
                                s.length() - sufFileName.length());
                            long lv0 = ZUtil.versionToLong(v0);
                            if (lv0 > lv) {
                                lv = lv0;
                                v = v0;
                            }
                        }
                    }
                    if (lv > 0) {
                        version = v;
                    }
                }
                // The minimum-version check runs only when both the chosen and the required
                // version are non-empty; a lower version, or one that versionToLong rejects, ends
                // the process.
                if (version != null && !version.isEmpty() &&
                    verReq != null && !verReq.isEmpty()) {
                    try {
                        long lversion = ZUtil.versionToLong(version);
                        long lverReq = ZUtil.versionToLong(verReq);
                        if (lversion < lverReq) {
                            System.err.println("\nVersion of " + name + " is " + version +
                                " that is lower than required: " + verReq +
                                ". Please, modify configuration to " + verReq + " or LATEST(recommended)\n");
                            Runtime.getRuntime().exit(-1);
                        }
                    } catch (Exception ex) {
                        System.err.println("\nUnknown version of " + name + ": " + version + "\n");
                        Runtime.getRuntime().exit(-1);
                    }
                }
            } catch (Exception ex) {
                // Covers failures other than the exit paths above, such as from reading the
                // property; the library is then skipped and ret is unchanged.
                System.err.println(ex.getMessage());
                continue;
            }

            // The loaded file is "lib" + name + "-" + version + ".so" inside the library
            // directory; every result is ANDed into ret, so a single failure makes the method
            // return false.
            if (version != null && !version.isEmpty()) {
                String fileName = preFileName + (version != null ? "-" + version : "") + sufFileName;
                String fullPath = "/zserver/lib/zx/" + fileName;
                ret &= ClassLoaderUtil.loadLibFullPath(ClassLoaderUtil.class, fullPath);
            }
        }
        return ret;
    }
}
