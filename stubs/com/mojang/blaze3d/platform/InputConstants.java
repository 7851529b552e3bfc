// Stand-in for Minecraft's InputConstants.
package com.mojang.blaze3d.platform;

public final class InputConstants {

    public static final int KEY_F = 70;

    public enum Type { KEYSYM }
}
