/*
 * Runs the mod end to end. Each test starts a new JVM with the stub launcher and client, pipes it
 * a script of commands and compares the velocity printed after chosen commands, so no state
 * carries between tests. SPEAR and MACE set up a charged lunge and a charged wind-burst smash that
 * later tests extend.
 */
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
        // The class path is read from target/classpath, which must exist before the tests run, or
        // readString throws.
        String classPath = "target/classes" + File.pathSeparator + Files.readString(Path.of("target/classpath"));
        Process game = new ProcessBuilder("java", "-cp", classPath, "net.fabricmc.loader.launch.Launcher",
                "net.minecraft.client.main.Main").redirectErrorStream(true).start();
        // Closing standard input makes the client's readLine return null, which ends its loop and
        // the process; otherwise readAllBytes below would never return.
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
        // The first motion packet for the player, id 1, is swallowed, so x stays 0.5496; the
        // second sets 0.5500.
        assertEquals("0.5496 0.5496 0.5500", velocities(0, SPEAR + "; motion 1 0.55 0 0; motion 1 0.55 0 0"));
    }

    /**
     * The select swaps stick for spear and resets the charge that wait 10 built, so only the
     * switch lets the second attack lunge.
     */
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
        // The first push is dropped; the stub handler adds the second, so 1.91 + 1.2 = 3.11.
        assertEquals("1.9100 1.9100 3.1100", velocities(1, MACE + "; explode 0 1.2 0; explode 0 1.2 0"));
    }

    @Test
    void lungeIsRefusedUnlessEveryConditionHolds() throws Exception {
        // The eight refusals are stick, spear without lunge, no charge, spectator, riding,
        // gliding, in water and food 6. With mayfly, food 6 no longer blocks (0.4580). Looking
        // straight up adds no x, and the last lunge adds to it, giving 0.9160.
        assertEquals("0.0000 ".repeat(8) + "0.4580 0.4580 0.9160", velocities(0,
                "hold 0 stick; look 1 0 0; wait 10; attack; hold 0 spear; wait 10; attack; hold 0 spear lunge 1; "
                + "attack; set spectator true; wait 10; attack; set spectator false; set riding true; wait 10; "
                + "attack; set riding false; set gliding true; wait 10; attack; set gliding false; "
                + "set inWater true; wait 10; attack; set inWater false; set food 6; wait 10; attack; "
                + "set mayfly true; wait 10; attack; look 0 1 0; wait 10; attack; look 1 0 0; wait 10; attack"));
    }

    @Test
    void onlyOneMatchingEchoOfOwnEntityInsideWindowIsSwallowed() throws Exception {
        // The packet for entity 2 and the 0.3 and -0.5 packets pass. The first 0.5 packet is
        // swallowed (x stays -0.5000) and the next is applied. After the second lunge (0.5 + 0.458
        // = 0.958), a packet 15 ticks later passes.
        assertEquals("0.4580 0.4580 0.3000 -0.5000 -0.5000 0.5000 0.9580 0.5000", velocities(0,
                "hold 0 spear lunge 1; look 1 0 0; wait 10; attack; motion 2 0.5 0 0; motion 1 0.3 0 0; "
                + "motion 1 -0.5 0 0; motion 1 0.5 0 0; motion 1 0.5 0 0; wait 10; attack; wait 15; "
                + "motion 1 0.5 0 0"));
    }

    /**
     * wait 3 sleeps 150 ms, past the window, so the first spear attack fails; the select between
     * two spears opens none.
     */
    @Test
    void switchWindowOpensOnlyFromNonSpearAndCloses() throws Exception {
        // Each select restarts the charge, so an attack lunges only inside a switch window.
        assertEquals("0.0000 0.0000 0.0000", velocities(0, "hold 0 stick; hold 1 spear lunge 1; "
                + "hold 2 spear lunge 1; look 1 0 0; attack; wait 10; select 1; wait 3; attack; select 2; attack"));
    }

    @Test
    void burstIsArmedOnlyForChargedWindBurstSmashOnLivingTarget() throws Exception {
        assertEquals("0.0000 ".repeat(8) + "0.0100 0.9600 0.9600", velocities(1,
                "hold 0 mace wind_burst 3; set fallDistance 3; target none; wait 10; attack; target dead; "
                + "wait 10; attack; target invulnerable; wait 10; attack; target living; set fallDistance 1.5; "
                + "wait 10; attack; set fallDistance 3; set gliding true; wait 10; attack; set gliding false; "
                + "attack; hold 0 mace; wait 10; attack; hold 0 mace wind_burst 3; set knockbackResistance 1; "
                + "wait 10; attack; motion 1 0 0.01 0; set knockbackResistance 0.5; wait 10; attack; "
                + "target none; wait 10; attack"));
    }

    @Test
    void burstSwallowsOneNearPacketAndOneStrongPushInsideWindow() throws Exception {
        // After the first burst, 0.07 passes but the first 0.04 is swallowed; 0.2 is added (0.24),
        // and only the first 0.5 push is swallowed (0.74). After the second burst, the 0.5 push is
        // swallowed but 0.01 applies. 17 ticks after the third burst, both pass.
        assertEquals("1.2100 0.0700 0.0700 0.0400 0.2400 0.2400 0.7400 1.2100 1.2100 0.0100 1.2100 0.0100 0.5100",
                velocities(1, "hold 0 mace wind_burst 1; target living; set fallDistance 3; wait 10; attack; "
                + "motion 1 0 0.07 0; motion 1 0 0.04 0; motion 1 0 0.04 0; explode 0 0.2 0; explode 0 0.5 0; "
                + "explode 0 0.5 0; wait 10; attack; explode 0 0.5 0; motion 1 0 0.01 0; wait 10; attack; "
                + "wait 17; motion 1 0 0.01 0; explode 0 0.5 0"));
    }
}
