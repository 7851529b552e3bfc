/*
 * Keeps one Veil area light at the local player's eyes, pointed where they look, while the
 * flashlight is active. Each render call either removes the light (no player, no level, or
 * flashlight off) or updates it. When updating, it first creates the light if needed. It then
 * turns the light toward the interpolated view rotation, moves it to the eye position, and marks
 * it dirty. load and close both just release the handle.
 */
package com.solrera.flashlight.client;

import com.solrera.flashlight.FlashlightMod;

import foundry.veil.api.client.render.VeilRenderSystem;
import foundry.veil.api.client.render.light.data.AreaLightData;
import foundry.veil.api.client.render.light.renderer.LightRenderHandle;
import foundry.veil.api.client.render.light.renderer.LightRenderer;

import net.minecraft.client.Minecraft;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.joml.Quaternionf;

@OnlyIn(Dist.CLIENT)
public final class FlashlightRenderer {

    /**
     * These values are written into AreaLightData only when a light is created, so they apply to
     * each new light and not to one already shown.
     */
    private static final float BRIGHTNESS = 1.5f;
    private static final float DISTANCE   = 20.0f;
    private static final float SIZE       = 2.0f;
    /**
     * 50 degrees becomes about 0.873 radians.
     */
    private static final float ANGLE_RAD  = (float) Math.toRadians(50.0);
    private static final float SLERP_MUL  = 0.7f;

    /**
     * Null means no light is registered with Veil. removeLight puts it back to null.
     */
    private LightRenderHandle<AreaLightData> lightHandle = null;

    public void load() {
        close();
    }

    public void close() {
        removeLight();
    }

    public void render(float partialTick) {
        final var mc = Minecraft.getInstance();
        if (mc.player == null || mc.level == null) { removeLight(); return; }
        if (!FlashlightSystem.isActive()) { removeLight(); return; }

        LightRenderer lightRenderer;
        // If Veil's light renderer cannot be reached, the error is logged and the frame is
        // skipped; a later frame tries again.
        try {
            lightRenderer = VeilRenderSystem.renderer().getLightRenderer();
        } catch (Exception e) {
            FlashlightMod.LOGGER.error("[SolreraFlashlight] Veil LightRenderer unavailable: {}", e.getMessage());
            return;
        }

        if (lightHandle == null) {
            final var light = new AreaLightData();
            light.setBrightness(BRIGHTNESS);
            light.setDistance(DISTANCE);
            light.setSize(SIZE, SIZE);
            light.setAngle(ANGLE_RAD);
            lightHandle = lightRenderer.addLight(light);
        }

        final Player player = mc.player;
        final AreaLightData light = lightHandle.getLightData();

        // Blends last tick's rotation with the current one. For example, yRotO 10, yRot 20 and
        // partialTick 0.25 give 12.5.
        final float lerpYaw   = Mth.lerp(partialTick, player.yRotO, player.getYRot());
        final float lerpPitch = Mth.lerp(partialTick, player.xRotO, player.getXRot());

        // Slerp orientation
        final var target = new Quaternionf()
            .rotateXYZ((float) -Math.toRadians(lerpPitch), (float) Math.toRadians(lerpYaw), 0f);
        // Spectators snap straight to the target. Others move 0.7 × partialTick of the way, e.g.
        // 0.35 at partialTick 0.5, so the beam trails the view slightly. It stays put when
        // partialTick is 0.
        final float alpha = player.isSpectator() ? 1f : SLERP_MUL * partialTick;
        light.getOrientation().slerp(target, alpha);

        // Eye position
        final Vec3 eyePos = player.getEyePosition(partialTick);
        light.getPosition().set(eyePos.x, eyePos.y, eyePos.z);

        // Marks the light so the new position and orientation get picked up.
        lightHandle.markDirty();
    }

    private void removeLight() {
        if (lightHandle != null) {
            // Exceptions from close are swallowed. The handle is cleared anyway, so the next
            // active frame builds a fresh light.
            try { lightHandle.close(); } catch (Exception ignored) {}
            lightHandle = null;
        }
    }
}
