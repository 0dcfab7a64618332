// Stand-in for CustomNPCs' faction screen.
package noppes.npcs.client.gui.player;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class GuiFaction extends Screen {
    public GuiFaction() { super(Component.translatable("menu.factions")); }
}
