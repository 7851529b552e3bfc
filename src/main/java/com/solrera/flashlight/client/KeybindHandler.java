/*
 * Defines the flashlight toggle key (default F, in-game conflict context) and its click sound.
 * register adds the mapping during the mod-bus registration event. handleTick runs each client
 * tick, drains queued presses, flips FlashlightSystem's state once per press and plays the click.
 */
package com.solrera.flashlight.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.settings.KeyConflictContext;

@OnlyIn(Dist.CLIENT)
public final class KeybindHandler {

    public static final KeyMapping TOGGLE_FLASHLIGHT = new KeyMapping(
        "key.solrera_flashlight.toggle_flashlight",
        KeyConflictContext.IN_GAME,
        InputConstants.Type.KEYSYM,
        InputConstants.KEY_F,
        "key.categories.solrera_flashlight"
    );

    private static final SoundEvent FLASHLIGHT_CLICK =
        SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("solrera_flashlight", "flashlight_click"));

    public static void register(RegisterKeyMappingsEvent event) {
        event.register(TOGGLE_FLASHLIGHT);
    }

    public static void handleTick() {
        final var mc = Minecraft.getInstance();
        final LocalPlayer player = mc.player;
        // Returns before touching the key, so clicks are consumed only while a player and level
        // exist.
        if (player == null || mc.level == null) return;

        // Handles every queued press. Two presses in one tick turn the light on then off, leaving
        // it as it was, and play two clicks.
        while (TOGGLE_FLASHLIGHT.consumeClick()) {
            final boolean newState = !FlashlightSystem.isFlashLightOn();
            FlashlightSystem.setFlashLightOn(newState);
            // Volume is 0.6. Pitch is 1.0 when switching on and a lower 0.85 when switching off.
            player.playSound(FLASHLIGHT_CLICK, 0.6f, newState ? 1.0f : 0.85f);
        }
    }

    private KeybindHandler() {}
}
