// Stand-in for the host's RegisterEvent: posted on the mod bus once the mod is constructed.
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
}
