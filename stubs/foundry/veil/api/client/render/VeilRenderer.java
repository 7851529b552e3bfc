// Stand-in for Veil's VeilRenderer.
package foundry.veil.api.client.render;

import foundry.veil.api.client.render.light.renderer.LightRenderer;

public class VeilRenderer {

    private final LightRenderer lightRenderer = new LightRenderer();

    public LightRenderer getLightRenderer() { return lightRenderer; }
}
