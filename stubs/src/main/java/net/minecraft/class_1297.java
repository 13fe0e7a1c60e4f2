package net.minecraft;

/** Stand-in for Minecraft's Entity: its id, world, velocity, look and state. */
public class class_1297 {
    public final int id;
    public final class_1937 world;
    public class_243 velocity = class_243.field_1353, look = new class_243(0, 0, 1);
    public boolean alive = true, invulnerable, riding, inWater;
    public double fallDistance;

    public class_1297(int id, class_1937 world) {
        this.id = id;
        this.world = world;
        // The constructor adds the entity to its world's id map; Minecraft's Entity constructor
        // does not, and an entity joins a world only when added to it.
        world.entities.put(id, this);
    }

    public int method_5628() { return id; }
    public class_1937 method_73183() { return world; }
    public class_243 method_18798() { return velocity; }
    public void method_18800(double x, double y, double z) { velocity = new class_243(x, y, z); }
    public void method_5762(double x, double y, double z) {
        method_18800(velocity.field_1352 + x, velocity.field_1351 + y, velocity.field_1350 + z);
    }
    public class_243 method_5720() { return look; }
    public boolean method_5805() { return alive; }
    public boolean method_5655() { return invulnerable; }
    public boolean method_5765() { return riding; }
    public boolean method_5799() { return inWater; }
}
