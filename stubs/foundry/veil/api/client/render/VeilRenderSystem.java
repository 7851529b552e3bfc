// Stand-in for Veil's VeilRenderSystem.
package foundry.veil.api.client.render;

public final class VeilRenderSystem {

    private static VeilRenderer renderer;

    public static void init() { renderer = new VeilRenderer(); }

    public static VeilRenderer renderer() {
        if (renderer == null) throw new IllegalStateException("Veil is not initialised");
        return renderer;
    }
}
