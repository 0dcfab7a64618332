// Stand-in for Minecraft's LocalPlayer: the client's own player.
package net.minecraft.client.player;

import java.util.*;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class LocalPlayer extends Player {
    public final List<Component> actionBar = new ArrayList<>();
    public final List<Component> chat = new ArrayList<>();
    public LocalPlayer(Level level, String name) { super(level, name); }
    /**
     * Only records the message in a list; Minecraft shows it on the action bar or in chat.
     */
    public void displayClientMessage(Component message, boolean overlay) { (overlay ? actionBar : chat).add(message); }
}
