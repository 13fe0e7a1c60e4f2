package net.fabricmc.loader.launch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

/**
 * Stand-in for Fabric Loader's client launcher: adds the mixin configs of each fabric.mod.json on
 * the class path, loads game and mod classes through Mixin's transformer, calls the client
 * entrypoints, then the main of the game class named by the first argument.
 */
public final class Launcher extends ClassLoader {
    /** The loader and its libraries are shared; every other class is a game or mod class. */
    private static final List<String> SHARED = List.of("java.", "jdk.", "sun.", "net.fabricmc.",
            "org.spongepowered.", "org.objectweb.", "org.slf4j.", "com.google.");
    static final Launcher GAME = new Launcher();

    private Launcher() {
        super(Launcher.class.getClassLoader());
    }

    public static void main(String[] args) throws Exception {
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        List<String> entrypoints = new ArrayList<>();
        for (URL url : Collections.list(GAME.getResources("fabric.mod.json"))) {
            try (InputStreamReader in = new InputStreamReader(url.openStream(), "UTF-8")) {
                JsonObject mod = new JsonParser().parse(in).getAsJsonObject();
                // Each mixins and entrypoints.client entry is read as a string, and neither array
                // is checked for presence; Fabric Loader also accepts object entries and treats
                // both arrays as optional.
                for (JsonElement config : mod.getAsJsonArray("mixins")) Mixins.addConfiguration(config.getAsString());
                for (JsonElement entry : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
                    entrypoints.add(entry.getAsString());
                }
            }
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        // Only client entrypoints run here; Fabric Loader runs main entrypoints before them.
        for (String entrypoint : entrypoints) {
            ((ClientModInitializer) GAME.loadClass(entrypoint).getDeclaredConstructor().newInstance())
                    .onInitializeClient();
        }
        GAME.loadClass(args[0]).getMethod("main", String[].class)
                .invoke(null, (Object) Arrays.copyOfRange(args, 1, args.length));
    }

    /** The bytes of a class on the class path. */
    static byte[] classBytes(String name) throws ClassNotFoundException, IOException {
        InputStream in = GAME.getResourceAsStream(name.replace('.', '/') + ".class");
        if (in == null) throw new ClassNotFoundException(name);
        try (in) {
            return in.readAllBytes();
        }
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (SHARED.stream().anyMatch(name::startsWith)) return super.loadClass(name, resolve);
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded != null) return loaded;
            try {
                byte[] bytes = LauncherMixinService.transformer.transformClassBytes(name, name, classBytes(name));
                return defineClass(name, bytes, 0, bytes.length);
            } catch (IOException e) {
                throw new ClassNotFoundException(name, e);
            }
        }
    }
}
