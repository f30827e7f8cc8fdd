// Stand-in for the host's ModelPart: a baked part of a model, with its pose, its boxes and its named
// children. Nothing is drawn here.
package net.minecraft.client.model.geom;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

public final class ModelPart {
    public final PartPose pose;
    public final List<Cube> cubes;
    public final Map<String, ModelPart> children;

    public ModelPart(PartPose pose, List<Cube> cubes, Map<String, ModelPart> children) {
        this.pose = pose;
        this.cubes = cubes;
        this.children = children;
    }

    public ModelPart getChild(String name) {
        ModelPart child = children.get(name);
        if (child == null) {
            throw new NoSuchElementException("Can't find part " + name);
        }
        return child;
    }

    /** A box by its two corners, with its texture offset. */
    public record Cube(int u, int v, float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
    }
}
