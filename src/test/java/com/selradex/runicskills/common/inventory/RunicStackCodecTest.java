package com.selradex.runicskills.common.inventory;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.neoforged.fml.loading.FMLPaths;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RunicStackCodecTest {
    private static final Item STONE = Items.register("stone", new Item());

    @TempDir
    Path dir;
    private final List<Tag> parsed = new ArrayList<>();

    @BeforeEach
    void gameDir() {
        FMLPaths.setGameDir(dir);
    }

    private static CompoundTag stone(String key, int value) {
        CompoundTag tag = new CompoundTag();
        tag.putString("id", "minecraft:stone");
        tag.putInt(key, value);
        return tag;
    }

    private static CompoundTag unknown(String key, int value) {
        CompoundTag tag = stone(key, value);
        tag.putString("id", "minecraft:nope");
        return tag;
    }

    private static ItemStack load(CompoundTag tag) {
        return RunicStackCodec.load(tag, null);
    }

    private ItemStack slot(CompoundTag tag) {
        return RunicStackCodec.loadInventorySlot(tag, null, t -> {
            parsed.add(t);
            return Optional.of(ItemStack.parseOptional(null, (CompoundTag) t));
        }).orElseThrow();
    }

    private Path recovered() {
        return dir.resolve("runicskills/recovered-stacks.snbt");
    }

    @Test
    void oversizedStacksRoundTripAndBadCountsLoadAsAir() throws Exception {
        ItemStack stack = new ItemStack(STONE, 500);
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(stone("runicskills.level", 3)));
        CompoundTag saved = RunicStackCodec.save(stack, null);
        assertEquals(1, saved.getInt("count"));
        assertEquals(500, saved.getInt(RunicStackCodec.COUNT));
        ItemStack loaded = load(saved);
        assertSame(STONE, loaded.getItem());
        assertEquals(500, loaded.getCount());
        assertEquals(stone("runicskills.level", 3), loaded.get(DataComponents.CUSTOM_DATA).copyTag());
        assertTrue(saved.contains(RunicStackCodec.COUNT));

        assertEquals(500, load(stone("count", 500)).getCount());
        assertTrue(load(stone("count", 0)).isEmpty());
        assertFalse(Files.exists(recovered()));
        CompoundTag huge = stone(RunicStackCodec.COUNT, 2_000_000);
        assertTrue(load(huge).isEmpty());
        assertEquals(List.of(huge.toString()), Files.readAllLines(recovered()));
        assertTrue(load(unknown("count", 5)).isEmpty());
    }

    @Test
    void forgeEraRecordsConvertThroughLegacyItemData() {
        CompoundTag legacy = stone("Count", 300);
        legacy.put("tag", stone("runicskills.level", 3));
        ItemStack loaded = load(legacy);
        assertSame(STONE, loaded.getItem());
        assertEquals(300, loaded.getCount());
        assertEquals(stone("runicskills.level", 3), loaded.get(DataComponents.CUSTOM_DATA).copyTag());
        assertTrue(load(unknown("Count", 3)).isEmpty());
        legacy.putInt("count", 7);
        assertFalse(RunicStackCodec.isLegacy(legacy));
        assertEquals(7, load(legacy).getCount());
    }

    @Test
    void inventorySlotsAboveTheStockLimitAreParsedAt99() throws Exception {
        assertEquals(99, slot(stone("count", 99)).getCount());
        assertEquals(1, slot(stone("Slot", 3)).getCount());
        assertEquals(List.of(stone("count", 99), stone("Slot", 3)), parsed);
        assertEquals(500, slot(stone("count", 500)).getCount());
        assertEquals(stone("count", 99), parsed.get(2));
        CompoundTag huge = stone("count", 2_000_000);
        assertEquals(99, slot(huge).getCount());
        assertEquals(List.of(huge.toString()), Files.readAllLines(recovered()));
    }
}
