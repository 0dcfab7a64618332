// Stand-in for Minecraft's MutableComponent: a translation key with arguments, or a literal, and a style.
package net.minecraft.network.chat;

import java.util.*;
import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String key;
    private final String text;
    private final Object[] args;

    MutableComponent(String key, String text, Object[] args) {
        this.key = key;
        this.text = text;
        this.args = args;
    }

    /**
     * Ignores the formatting and returns this unchanged, where Minecraft applies the style.
     */
    public MutableComponent withStyle(ChatFormatting formatting) { return this; }

    @Override public String getString() {
        if (key == null) { return text; }
        Object[] shown = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : String.valueOf(a)).toArray();
        try {
            // Uses String.format, where Minecraft parses only %s, %n$s and %% itself; a format
            // error returns the key here.
            return String.format(Locale.ROOT, Language.getInstance().getOrDefault(key), shown);
        } catch (RuntimeException badFormat) { return key; }
    }

    @Override public String toString() { return getString(); }
}
