package com.solrera.flashlight.client;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

/** Tracks flashlight on/off state. Accessed from both client events and render callbacks. */
@OnlyIn(Dist.CLIENT)
public final class FlashlightSystem {

    /**
     * Plain static fields with no synchronization; writes happen on client ticks and logout.
     */
    private static boolean flashLightOn = false;
    private static boolean prevFlashLightOn = false;

    public static boolean isFlashLightOn() { return flashLightOn; }

    public static void setFlashLightOn(boolean on) {
        // Setting the same value again leaves justChanged() false.
        prevFlashLightOn = flashLightOn;
        flashLightOn = on;
    }

    public static boolean justChanged() { return flashLightOn != prevFlashLightOn; }

    public static void clearChanged() { prevFlashLightOn = flashLightOn; }

    /** Whether the flashlight is actively on (used by the renderer to show/hide the beam). */
    public static boolean isActive() { return flashLightOn; }

    public static void forceOff() {
        // justChanged() reports true here only if the light was on before.
        prevFlashLightOn = flashLightOn;
        flashLightOn = false;
    }

    private FlashlightSystem() {}
}
