// Stands in for Fabric Loader's launch class loader in this stand-in host; it is not Fabric's code.
// Use as -Djava.system.class.loader=net.fabricmc.loader.impl.launch.KnotClassLoader.
package net.fabricmc.loader.impl.launch;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;

import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public class KnotClassLoader extends ClassLoader {
    // Names handed to the parent; everything else is defined here (child first).
    private static final String[] PARENT_FIRST = {
        "java.", "javax.", "jdk.", "sun.", "com.sun.", "org.spongepowered.", "org.objectweb.", "com.google.",
        "org.lwjgl.", "org.junit.", "org.opentest4j.", "org.apiguardian.", "org.apache.maven.",
        "net.fabricmc.loader.impl.launch."
    };

    static {
        ClassLoader.registerAsParallelCapable();
    }

    // The loader the Mixin service reads classes and resources through.
    static volatile KnotClassLoader instance;

    private volatile IMixinTransformer transformer;
    private boolean booting;

    public KnotClassLoader(ClassLoader parent) {
        super(parent);
        instance = this;
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        for (String prefix : PARENT_FIRST) {
            if (name.startsWith(prefix)) {
                return getParent().loadClass(name);
            }
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null) {
                c = findClass(name);
            }
            if (resolve) {
                resolveClass(c);
            }
            return c;
        }
    }

    @Override
    protected Class<?> findClass(String name) throws ClassNotFoundException {
        String path = name.replace('.', '/') + ".class";
        URL url = getParent().getResource(path);
        // Missing classes, and JDK classes outside the prefixes above (jrt:), are left to the parent.
        if (url == null || url.getProtocol().equals("jrt")) {
            return getParent().loadClass(name);
        }
        byte[] bytes;
        try (InputStream in = url.openStream()) {
            bytes = in.readAllBytes();
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
        IMixinTransformer t = transformer();
        if (t != null) {
            bytes = t.transformClassBytes(name, name, bytes);
        }
        return defineClass(name, bytes, 0, bytes.length);
    }

    // Boots Mixin on the first class defined; null while booting (classes are then defined untransformed).
    private IMixinTransformer transformer() {
        IMixinTransformer t = transformer;
        if (t != null) {
            return t;
        }
        synchronized (this) {
            if (transformer == null && !booting) {
                booting = true;
                try {
                    transformer = MixinServiceKnot.boot(getParent());
                } catch (IOException e) {
                    throw new UncheckedIOException("Mixin boot failed", e);
                } finally {
                    booting = false;
                }
            }
            return transformer;
        }
    }

    // Resources: ClassLoader's getResource/getResources already ask the parent (this loader adds none).
}
