// Stand-in for Veil's LightRenderer.
package foundry.veil.api.client.render.light.renderer;

import java.util.ArrayList;
import java.util.List;

public class LightRenderer {

    // Nothing to upload: the launcher prints these.
    public final List<Object> lights = new ArrayList<>();

    public <T> LightRenderHandle<T> addLight(T data) {
        lights.add(data);
        return new LightRenderHandle<>() {
            public T getLightData() { return data; }
            public void markDirty() {}
            public void close() { lights.remove(data); }
        };
    }
}
