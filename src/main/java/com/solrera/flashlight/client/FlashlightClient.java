/*
 * Connects the flashlight to client events. Key mapping registration goes on the mod bus; tick,
 * render-stage, login and logout listeners go on the game bus. On each unpaused tick with a player
 * present, it polls the toggle key and then clears FlashlightSystem's change marker. On each
 * frame's after-level stage, the renderer updates or removes the light. Logging in or out forces
 * the flashlight off and releases any existing light.
 */
package com.solrera.flashlight.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.common.NeoForge;

@OnlyIn(Dist.CLIENT)
public final class FlashlightClient {

    /**
     * A single renderer is kept for the life of this object, so its light handle carries over from
     * frame to frame and from login to logout.
     */
    private final FlashlightRenderer renderer = new FlashlightRenderer();

    public FlashlightClient(IEventBus modEventBus) {
        modEventBus.addListener(this::registerKeyMappings);
        NeoForge.EVENT_BUS.addListener(this::onClientTick);
        NeoForge.EVENT_BUS.addListener(this::onRenderLevelStage);
        NeoForge.EVENT_BUS.addListener(this::onPlayerJoin);
        NeoForge.EVENT_BUS.addListener(this::onPlayerLeave);
    }

    private void registerKeyMappings(RegisterKeyMappingsEvent event) {
        KeybindHandler.register(event);
    }

    private void onClientTick(ClientTickEvent.Pre event) {
        var mc = Minecraft.getInstance();
        if (mc.isPaused() || mc.player == null) return;
        KeybindHandler.handleTick();
        // Runs after handleTick, so previous and current state match again. A toggle from this
        // tick no longer counts as a change on the next tick.
        FlashlightSystem.clearChanged();
    }

    private void onRenderLevelStage(RenderLevelStageEvent event) {
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_LEVEL) return;
        // The partial tick is the fraction between two game ticks. The renderer uses it to
        // interpolate the player's rotation and eye position for smooth motion.
        renderer.render(event.getPartialTick().getGameTimeDeltaPartialTick(true));
    }

    private void onPlayerJoin(ClientPlayerNetworkEvent.LoggingIn event) {
        // These client events carry the local player, or none on a logout before it existed.
        if (event.getPlayer() instanceof LocalPlayer) {
            // Starting each session with the flashlight off stops state left over from an earlier
            // session from showing a beam. load only drops a leftover light; render builds a new
            // one on the first active frame.
            FlashlightSystem.forceOff();
            renderer.load();
        }
    }

    private void onPlayerLeave(ClientPlayerNetworkEvent.LoggingOut event) {
        if (event.getPlayer() instanceof LocalPlayer) {
            FlashlightSystem.forceOff();
            renderer.close();
        }
    }
}
