package net.minecraft;

/** Stand-in for Minecraft's MinecraftClient. */
public class class_310 {
    private static class_310 instance;
    private final Thread thread = Thread.currentThread();
    public class_746 field_1724;
    public class_1937 field_1687;
    /** What the crosshair rests on. */
    public class_239 field_1765;

    public class_310() { instance = this; }
    public static class_310 method_1551() { return instance; }
    public boolean method_18854() { return Thread.currentThread() == thread; }

    /** Left click: the attack is sent and its charge restarts. */
    public boolean method_1536() {
        field_1724.ticksSinceAttack = 0;
        // The target is never attacked here; Minecraft's client sends the attack for an entity
        // hit.
        return field_1765 instanceof class_3966;
    }
}
