// Stand-in for the game's entry point: loads the mod and plays the host.
package net.minecraft.client.main;

import static net.neoforged.neoforge.common.NeoForge.EVENT_BUS;

import com.solrera.flashlight.FlashlightMod;
import foundry.veil.api.client.render.VeilRenderSystem;
import java.io.*;
import net.minecraft.client.*;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent.*;

public class Main {

    /**
     * Unlike the game's real entry point, which parses launch options and starts the client, this
     * loads the mod, initialises Veil and runs each line of standard input as a command.
     */
    public static void main(String[] args) {
        load(Dist.CLIENT);
        VeilRenderSystem.init();
        new BufferedReader(new InputStreamReader(System.in)).lines().forEach(Main::run);
    }

    public static void load(Dist dist) {
        FMLEnvironment.dist = dist;
        final var modBus = BusBuilder.builder().build();
        new FlashlightMod(modBus, new ModContainer());
        modBus.post(new RegisterKeyMappingsEvent());
        KeyMapping.ALL.forEach(k -> System.out.println("key " + k.name + " = " + (char) k.key + " in " + k.category));
    }

    public static void run(String line) {
        final var mc = Minecraft.getInstance();
        final var p = mc.player;
        final var a = line.trim().split("\\s+");
        try {
            if (p == null && a[0].matches("leave|look|move|spectator")) throw new RuntimeException("join a world first");
            switch (a[0]) {
                case "join" -> {
                    mc.level = new ClientLevel();
                    EVENT_BUS.post(new LoggingIn(mc.player = new LocalPlayer()));
                }
                case "leave" -> {
                    EVENT_BUS.post(new LoggingOut(p));
                    mc.player = null;
                    mc.level = null;
                }
                case "press" -> KeyMapping.click(a[1].charAt(0));
                case "tick" -> EVENT_BUS.post(new ClientTickEvent.Pre());
                case "frame" -> {
                    final var partialTick = Float.parseFloat(a[1]);
                    // Each stage gets a tracker that returns the given partial tick whatever its
                    // argument, and the lights are printed instead of drawn.
                    for (final var stage : RenderLevelStageEvent.Stage.values()) EVENT_BUS.post(new RenderLevelStageEvent(stage, normal -> partialTick));
                    final var lights = VeilRenderSystem.renderer().getLightRenderer().lights;
                    System.out.println(lights.isEmpty() ? "no light" : lights);
                }
                case "look" -> {
                    p.yRotO = p.yRot;
                    p.xRotO = p.xRot;
                    p.yRot = Float.parseFloat(a[1]);
                    p.xRot = Float.parseFloat(a[2]);
                }
                case "move" -> {
                    p.x = Double.parseDouble(a[1]);
                    p.y = Double.parseDouble(a[2]);
                    p.z = Double.parseDouble(a[3]);
                }
                case "pause" -> mc.pause = a[1].equals("on");
                case "spectator" -> p.spectator = a[1].equals("on");
                default -> throw new RuntimeException("unknown command");
            }
        } catch (RuntimeException e) {
            System.out.println(e.getMessage() + ": " + line);
        }
    }
}
