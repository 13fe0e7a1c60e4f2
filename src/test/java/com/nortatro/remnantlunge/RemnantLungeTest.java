package com.nortatro.remnantlunge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Starts the mod as the README does, feeds the game lines and reads what it prints. */
class RemnantLungeTest {
    private static final String SPEAR = "hold 0 spear lunge 2; look 0.6 -0.8 0; wait 10; attack";
    private static final String MACE = "hold 0 mace wind_burst 3; target living; set fallDistance 3; wait 10; attack";

    private static List<String> output(String... lines) throws Exception {
        String classPath = "target/classes" + File.pathSeparator + Files.readString(Path.of("target/classpath"));
        Process game = new ProcessBuilder("java", "-cp", classPath, "net.fabricmc.loader.launch.Launcher",
                "net.minecraft.client.main.Main").redirectErrorStream(true).start();
        try (PrintStream in = new PrintStream(game.getOutputStream())) {
            for (String line : lines) in.println(line);
        }
        return new String(game.getInputStream().readAllBytes()).lines().toList();
    }

    /** One axis (0 x, 1 y) of the velocity printed after each attack, motion and explode line. */
    private static String velocities(int axis, String script) throws Exception {
        String[] lines = script.split("; ");
        List<String> printed = output(lines).stream().filter(l -> l.startsWith("velocity ")).toList();
        List<String> seen = new ArrayList<>();
        for (int i = 0; i < lines.length; i++) {
            if (lines[i].matches("attack|motion.*|explode.*")) seen.add(printed.get(i).split(" ")[1 + axis]);
        }
        return String.join(" ", seen);
    }

    @Test
    void startLogsLoadedLine() throws Exception {
        assertTrue(output().contains("[main] INFO remnantlunge - RemnantSMP Mod loaded: instant spear lunge + mace wind burst"));
    }

    @Test
    void lungeAddsImpulseOnAttack() throws Exception {
        assertEquals("0.5496", velocities(0, SPEAR));
    }

    @Test
    void lungeEchoIsSwallowed() throws Exception {
        assertEquals("0.5496 0.5496 0.5500", velocities(0, SPEAR + "; motion 1 0.55 0 0; motion 1 0.55 0 0"));
    }

    @Test
    void switchToSpearSkipsChargeCheck() throws Exception {
        // The first attack warms the path, so the second lands inside the 120 ms window.
        assertEquals("0.0000 0.4580", velocities(0,
                "hold 0 stick; attack; hold 1 spear lunge 1; look 1 0 0; wait 10; select 1; attack"));
    }

    @Test
    void windBurstOnSmash() throws Exception {
        assertEquals("1.9100", velocities(1, MACE));
    }

    @Test
    void burstVelocityPacketIsSwallowed() throws Exception {
        assertEquals("1.9100 1.9100", velocities(1, MACE + "; motion 1 0 0.01 0"));
    }

    @Test
    void burstExplosionKnockbackIsDropped() throws Exception {
        assertEquals("1.9100 1.9100 3.1100", velocities(1, MACE + "; explode 0 1.2 0; explode 0 1.2 0"));
    }
}
