/*
 * Sets up the mod when it is loaded. On a client, it hands the mod event bus to the flashlight's
 * client wiring. On a dedicated server, it registers nothing.
 */
package com.solrera.flashlight;

import com.solrera.flashlight.client.FlashlightClient;
import com.mojang.logging.LogUtils;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;

import org.slf4j.Logger;

@Mod(FlashlightMod.MOD_ID)
public class FlashlightMod {

    public static final String MOD_ID = "solrera_flashlight";
    public static final Logger LOGGER = LogUtils.getLogger();

    public FlashlightMod(IEventBus modEventBus, ModContainer modContainer) {
        // The check keeps the client-only FlashlightClient class from being built on a dedicated
        // server.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            new FlashlightClient(modEventBus);
        }
    }
}
