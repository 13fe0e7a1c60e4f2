/*
 * Reads one command a line from standard input and prints the player's velocity after each,
 * instead of starting the game as Minecraft's client main does; a bad line prints a message and no
 * velocity.
 */
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import net.minecraft.*;

/**
 * Stand-in for Minecraft's client main: reads a player action or server packet a line from
 * standard input and prints the local player's velocity after each.
 */
public final class Main {
    private static final class_1937 WORLD = new class_1937(new class_5455(Map.of(class_7924.field_41265,
            new class_2378<>(List.of(class_1893.field_63420, class_1893.field_50159)))));
    private static final class_310 CLIENT = new class_310();
    private static final class_746 PLAYER = new class_746(1, WORLD);
    private static final class_1309 TARGET = new class_1309(2, WORLD);
    private static final class_634 HANDLER = new class_634();
    private static final class_1792 SPEAR = new class_1792(), STICK = new class_1792();

    public static void main(String[] args) throws Exception {
        CLIENT.field_1687 = WORLD;
        CLIENT.field_1724 = PLAYER;
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                play(line.trim().split("\\s+"));
                class_243 v = PLAYER.velocity;
                System.out.printf(Locale.ROOT, "velocity %.4f %.4f %.4f%n", v.field_1352, v.field_1351, v.field_1350);
            } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
                System.out.println("unknown or malformed line: " + line);
            }
        }
    }

    private static void play(String[] w) throws InterruptedException {
        switch (w[0]) {
            case "hold" -> {
                class_1799 stack = new class_1799(switch (w[2]) {
                    case "spear" -> SPEAR;
                    case "mace" -> class_1802.field_49814;
                    case "stick" -> STICK;
                    default -> throw new IllegalArgumentException();
                });
                if (stack.item == SPEAR) stack.components.put(class_9334.field_63631, true);
                if (w.length > 3) {
                    class_5321<class_1887> key = switch (w[3]) {
                        case "lunge" -> class_1893.field_63420;
                        case "wind_burst" -> class_1893.field_50159;
                        default -> throw new IllegalArgumentException();
                    };
                    stack.enchantments.put(WORLD.method_30349().method_30530(class_7924.field_41265).method_46747(key),
                            Integer.parseInt(w[4]));
                }
                PLAYER.inventory.hotbar[Integer.parseInt(w[1])] = stack;
            }
            case "select" -> PLAYER.inventory.method_61496(Integer.parseInt(w[1]));
            case "look" -> PLAYER.look = vector(w, 1);
            case "wait" -> {
                int ticks = Integer.parseInt(w[1]);
                // Waiting only sleeps 50 ms a tick and raises the charge; no world tick runs,
                // unlike Minecraft.
                Thread.sleep(50L * ticks);
                PLAYER.ticksSinceAttack += ticks;
            }
            case "set" -> {
                switch (w[1]) {
                    case "spectator" -> PLAYER.spectator = flag(w[2]);
                    case "riding" -> PLAYER.riding = flag(w[2]);
                    case "gliding" -> PLAYER.gliding = flag(w[2]);
                    case "inWater" -> PLAYER.inWater = flag(w[2]);
                    case "mayfly" -> PLAYER.abilities.field_7478 = flag(w[2]);
                    case "food" -> PLAYER.hunger.food = Integer.parseInt(w[2]);
                    case "fallDistance" -> PLAYER.fallDistance = Double.parseDouble(w[2]);
                    case "knockbackResistance" -> PLAYER.knockbackResistance = Double.parseDouble(w[2]);
                    default -> throw new IllegalArgumentException();
                }
            }
            case "target" -> {
                if (!w[1].matches("living|dead|invulnerable|none")) throw new IllegalArgumentException();
                TARGET.alive = !w[1].equals("dead");
                TARGET.invulnerable = w[1].equals("invulnerable");
                CLIENT.field_1765 = w[1].equals("none") ? null : new class_3966(TARGET);
            }
            case "attack" -> CLIENT.method_1536();
            case "motion" -> HANDLER.method_11132(new class_2743(Integer.parseInt(w[1]), vector(w, 2)));
            case "explode" -> HANDLER.method_11124(new class_2664(Optional.of(vector(w, 1))));
            default -> throw new IllegalArgumentException();
        }
    }

    private static class_243 vector(String[] w, int from) {
        return new class_243(Double.parseDouble(w[from]), Double.parseDouble(w[from + 1]),
                Double.parseDouble(w[from + 2]));
    }

    private static boolean flag(String value) {
        if (!value.matches("true|false")) throw new IllegalArgumentException();
        return value.equals("true");
    }
}
