// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import net.minecraft.world.phys.Vec3;

public abstract class Player {

    public float yRot, xRot, yRotO, xRotO;
    public double x, y, z;
    public boolean spectator;

    public float getYRot() { return yRot; }
    public float getXRot() { return xRot; }
    public boolean isSpectator() { return spectator; }
    /**
     * Ignores partialTick and pose, unlike Minecraft, which interpolates position and uses the
     * entity's current eye height.
     */
    public Vec3 getEyePosition(float partialTick) { return new Vec3(x, y + 1.62, z); }
}
