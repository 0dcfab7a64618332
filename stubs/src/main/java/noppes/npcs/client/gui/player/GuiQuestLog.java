// Stand-in for CustomNPCs' quest log screen.
package noppes.npcs.client.gui.player;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class GuiQuestLog extends Screen {
    public GuiQuestLog() { super(Component.translatable("quest.quest")); }
}
