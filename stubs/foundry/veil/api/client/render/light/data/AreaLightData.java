// Stand-in for Veil's AreaLightData.
package foundry.veil.api.client.render.light.data;

import java.util.Locale;
import org.joml.Quaternionf;
import org.joml.Vector3d;

public class AreaLightData {

    private final Vector3d position = new Vector3d();
    private final Quaternionf orientation = new Quaternionf();
    private float brightness, distance, angle;
    private double width, height;

    public void setBrightness(float brightness) { this.brightness = brightness; }
    public void setDistance(float distance) { this.distance = distance; }
    public void setAngle(float angle) { this.angle = angle; }
    public Quaternionf getOrientation() { return orientation; }
    public Vector3d getPosition() { return position; }

    public void setSize(double width, double height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        final var p = position;
        final var q = orientation;
        return String.format(Locale.ROOT, "light at %.2f %.2f %.2f facing %.3f %.3f %.3f %.3f brightness %s distance %s size %sx%s angle %.1f",
            p.x, p.y, p.z, q.x, q.y, q.z, q.w, brightness, distance, width, height, Math.toDegrees(angle));
    }
}
