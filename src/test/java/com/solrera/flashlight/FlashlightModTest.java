/*
 * Drives the flashlight mod through the stub launcher's text commands, then checks the printed
 * clicks, the printed lights and the flashlight's state. Each test captures standard output and
 * starts unpaused with a freshly joined player. Once the first test initialises Veil's renderer,
 * it stays initialised for the rest.
 */
package com.solrera.flashlight;

import static com.solrera.flashlight.client.FlashlightSystem.*;
import static org.junit.jupiter.api.Assertions.*;

import foundry.veil.api.client.render.VeilRenderSystem;
import java.io.*;
import java.util.List;
import net.minecraft.client.main.Main;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent.LoggingOut;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.common.NeoForge;
import org.junit.jupiter.api.*;

// The first test needs Veil not yet initialised.
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class FlashlightModTest {

    static final String CLICK = "sound solrera_flashlight:flashlight_click volume 0.6 pitch ", ON = CLICK + "1.0\n", OFF = CLICK + "0.85\n";
    /**
     * One light as the frame command prints it, as a one-element list; 1.62 is the stub's eye
     * height above a player standing at the origin.
     */
    static final String LIGHT = "[light at 0.00 1.62 0.00 facing %s brightness 1.5 distance 20.0 size 2.0x2.0 angle 50.0]\n";
    final ByteArrayOutputStream out = new ByteArrayOutputStream();

    // The bus is static, so the mod is loaded once.
    @BeforeAll
    static void load() { Main.load(Dist.CLIENT); }

    @BeforeEach
    void join() {
        System.setOut(new PrintStream(out));
        // Joining switches the flashlight off, as a test below asserts, so a light left on by an
        // earlier test does not carry over.
        run("pause off", "join");
    }

    /**
     * Clears earlier output first, so the result holds only what these lines print, including
     * error messages that Main.run prints instead of throwing.
     */
    String run(String... lines) {
        out.reset();
        for (final var line : lines) Main.run(line);
        return out.toString();
    }

    static List<Object> lights() { return VeilRenderSystem.renderer().getLightRenderer().lights; }

    static String state() { return (justChanged() ? "turned " : "") + (isFlashLightOn() ? "on" : "off") + " with " + lights().size() + " light"; }

    @Test
    @Order(1)
    void frameBeforeVeilIsReadySkipsTheLight() {
        run("press F", "tick");
        // Posted outside run, which would catch and print a RuntimeException, so an exception from
        // the uninitialised renderer would fail the test.
        NeoForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_LEVEL, normal -> 1));
        VeilRenderSystem.init();
        run("frame 1");
        assertEquals("on with 1 light", state());
    }

    @Test
    void keyIsRegisteredOnTheClientOnly() {
        // ALL still holds the mapping from the client load, so a single printed line shows that
        // the server load registered none.
        Main.load(Dist.DEDICATED_SERVER);
        assertEquals("key key.solrera_flashlight.toggle_flashlight = F in key.categories.solrera_flashlight\n", out.toString());
    }

    @Test
    void pressTogglesWithAClick() {
        assertEquals(ON + OFF, run("press F", "tick", "press F", "tick"));
    }

    @Test
    void beamSitsAtTheEyeAfterTheLevelWhileOn() {
        run("press F", "tick");
        NeoForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_SKY, normal -> 1));
        assertTrue(lights().isEmpty());
        assertEquals(LIGHT.formatted("0.000 0.000 0.000 1.000") + OFF + "no light\n", run("frame 1", "press F", "tick", "frame 1"));
    }

    @Test
    void onlyTheLocalPlayersJoinOrLeaveSwitchesOff() {
        run("press F", "tick", "frame 1");
        NeoForge.EVENT_BUS.post(new LoggingOut(null));
        assertEquals("on with 1 light", state());
        run("leave");
        assertEquals("turned off with 0 light", state());
        run("join");
        assertEquals("off with 0 light", state());
        run("press F", "tick", "frame 1", "join");
        assertEquals("turned off with 0 light", state());
    }

    @Test
    void pressesWaitUntilKeysAreReadThenAllCount() {
        // The first tick is paused and the second has no player, so neither prints anything. Both
        // presses stay counted in the mapping until the tick after join, which plays both clicks.
        assertEquals("", run("pause on", "press F", "tick", "pause off", "leave", "press F", "tick", "join"));
        assertEquals(ON + OFF, run("tick"));
    }

    @Test
    void beamEasesTowardTheViewButSnapsForSpectators() {
        run("press F", "tick", "frame 1", "look 90 30", "spectator on");
        final var halfway = LIGHT.formatted("-0.121 0.379 -0.050 0.916");
        assertEquals(halfway, run("frame 0.5"));
        // The old and new look are now both 90 30, yet with spectator off, frame 0 repeats the
        // halfway orientation instead of jumping, and frame 0.5 moves on from there.
        assertEquals(halfway + LIGHT.formatted("-0.145 0.496 -0.099 0.850"), run("look 90 30", "spectator off", "frame 0", "frame 0.5"));
    }
}
