package net.fabricmc.loader.impl.launch;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;

/**
 * Stand-in for Fabric Loader's launcher: adds the mixin configs of fabric.mod.json to the real Mixin,
 * on the client side, then starts the stand-in game (args: the game directory) through a class loader
 * that weaves them.
 */
public class Launcher {
    /** Offered by Mixin to {@link MixinService} during its bootstrap. */
    static IMixinTransformerFactory transformerFactory;
    static ClassLoader gameClassLoader;

    public static void main(String[] args) throws Exception {
        MixinBootstrap.init();
        try (Reader reader = new InputStreamReader(Launcher.class.getClassLoader().getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
            JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("mixins").forEach(config -> Mixins.addConfiguration(config.getAsString()));
        }
        // The side is always CLIENT here, while Fabric Loader sets it from the environment the
        // game was launched in.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        gameClassLoader = new GameClassLoader(transformerFactory.createTransformer());
        Thread.currentThread().setContextClassLoader(gameClassLoader);
        gameClassLoader.loadClass("net.minecraft.client.main.Main").getMethod("main", String[].class).invoke(null, (Object) args);
    }

    static byte[] classBytes(String name) throws ClassNotFoundException {
        try (InputStream in = Launcher.class.getClassLoader().getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) {
                throw new ClassNotFoundException(name);
            }
            return in.readAllBytes();
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
    }

    /** Defines every class but the JDK's, Mixin's, ASM's and this loader's itself, each through the Mixin transformer. */
    static class GameClassLoader extends ClassLoader {
        /**
         * Only the Mixin transformer runs here; Fabric Loader's class loader also strips members
         * marked for the other side and applies access wideners.
         */
        private static final String[] PARENT_ONLY = {"java", "jdk.", "sun.", "com.sun.", "org.spongepowered.", "org.objectweb.asm.", "net.fabricmc.loader.impl."};
        private final IMixinTransformer transformer;

        GameClassLoader(IMixinTransformer transformer) {
            super(Launcher.class.getClassLoader());
            this.transformer = transformer;
        }

        @Override
        protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
            for (String prefix : PARENT_ONLY) {
                if (name.startsWith(prefix)) {
                    return super.loadClass(name, resolve);
                }
            }
            synchronized (getClassLoadingLock(name)) {
                Class<?> loaded = findLoadedClass(name);
                if (loaded == null) {
                    byte[] bytes = transformer.transformClassBytes(name, name, classBytes(name));
                    loaded = defineClass(name, bytes, 0, bytes.length);
                }
                return loaded;
            }
        }
    }
}
