// Stand-in for Veil's LightRenderHandle.
package foundry.veil.api.client.render.light.renderer;

public interface LightRenderHandle<T> {

    T getLightData();

    void markDirty();

    void close();
}
