/*
 * Builds objects from a dex file through a public four-argument constructor, looked up once on the
 * given class. The source file fills both File arguments, and the flag is always false.
 */
package unnamed;

import dalvik.system.DexFile;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class ReflectiveDexLoader2 implements DexLoader
{
    public final Constructor<?> constructor;

    public ReflectiveDexLoader2(Class<?> dexPathListClass)
            throws NoSuchMethodException
    {
        constructor = dexPathListClass.getConstructor(File.class, boolean.class, File.class, DexFile.class);
        constructor.setAccessible(true);
    }

    @Override
    public Object load(File source, DexFile dexFile)
            throws IllegalAccessException, InstantiationException, InvocationTargetException
    {
        return constructor.newInstance(source, Boolean.FALSE, source, dexFile);
    }
}
