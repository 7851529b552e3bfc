// Stand-in for Minecraft's KeyMapping.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import java.util.ArrayList;
import java.util.List;
import net.neoforged.neoforge.client.settings.KeyConflictContext;

public class KeyMapping {

    // Only mappings registered by the event get presses.
    public static final List<KeyMapping> ALL = new ArrayList<>();

    public final String name, category;
    public final int key;
    private int clicks;

    /**
     * Ignores the conflict context and key type, unlike Minecraft's mapping, which keeps them to
     * decide when the key applies.
     */
    public KeyMapping(String name, KeyConflictContext context, InputConstants.Type type, int key, String category) {
        this.name = name;
        this.key = key;
        this.category = category;
    }

    public static void click(int key) { ALL.stream().filter(m -> m.key == key).forEach(m -> m.clicks++); }

    public boolean consumeClick() {
        if (clicks == 0) return false;
        clicks--;
        return true;
    }
}
