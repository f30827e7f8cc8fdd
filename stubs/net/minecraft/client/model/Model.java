// Stand-in for the host's Model: the base of every entity model. Nothing is drawn here.
package net.minecraft.client.model;

public abstract class Model {
}
