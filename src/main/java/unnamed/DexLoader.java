package unnamed;

import dalvik.system.DexFile;

import java.io.File;
import java.lang.reflect.InvocationTargetException;

/** Makes a class-path element for a dex file (one way per platform version). */
public interface DexLoader {
    /**
     * Reflective failures while building the element reach the caller.
     */
    Object load(File source, DexFile dexFile)
            throws IllegalAccessException, InstantiationException, InvocationTargetException;
}
