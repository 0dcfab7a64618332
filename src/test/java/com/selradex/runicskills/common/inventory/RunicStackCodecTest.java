/*
 * Checks how RunicStackCodec saves and loads item stacks whose count exceeds the vanilla field.
 * Saving writes 1 to "count" and the real count under RunicStackCodec.COUNT. Loading prefers
 * COUNT, then lowercase "count", then the Forge-era "Count" and "tag" layout. Counts that cannot
 * be restored give an empty stack, and an oversized one is appended as SNBT to
 * runicskills/recovered-stacks.snbt under the game directory, which each test points at a
 * temporary folder.
 */
package com.selradex.runicskills.common.inventory;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import java.util.*;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.CustomData;
import net.neoforged.fml.loading.FMLPaths;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RunicStackCodecTest {
    /**
     * Registered as "stone", so records with id "minecraft:stone" resolve to this item, which
     * assertSame relies on.
     */
    private static final Item STONE = Items.register("stone", new Item());

    /**
     * Builds a raw saved-stack record with an item id and one int field.
     */
    private static CompoundTag record(String id, String key, int value) {
        CompoundTag tag = new CompoundTag();
        tag.putString("id", id);
        tag.putInt(key, value);
        return tag;
    }

    private static CompoundTag stone(String key, int value) { return record("minecraft:stone", key, value); }
    private static ItemStack load(CompoundTag tag) { return RunicStackCodec.load(tag, null); }

    @Test
    void oversizedStacksRoundTripAndBadCountsLoadAsAir(@TempDir Path dir) throws Exception {
        FMLPaths.setGameDir(dir);
        ItemStack stack = new ItemStack(STONE, 500);
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(stone("runicskills.level", 3)));
        CompoundTag saved = RunicStackCodec.save(stack, null);
        // The vanilla field gets 1, and the true 500 sits under COUNT, as checked below.
        assertEquals(1, saved.getInt("count"));
        ItemStack loaded = load(saved);
        assertSame(STONE, loaded.getItem());
        assertEquals(500, loaded.getCount());
        assertEquals(stone("runicskills.level", 3), loaded.get(DataComponents.CUSTOM_DATA).copyTag());
        assertEquals(500, saved.getInt(RunicStackCodec.COUNT));
        assertEquals(500, load(stone("count", 500)).getCount());
        // A zero count loads as empty without being treated as a recovery case, so no file exists
        // yet.
        assertTrue(load(stone("count", 0)).isEmpty());
        assertFalse(Files.exists(dir.resolve("runicskills/recovered-stacks.snbt")));
        CompoundTag huge = stone(RunicStackCodec.COUNT, 2_000_000);
        // 2,000,000 under COUNT is rejected, and the record's SNBT becomes the single line of the
        // recovery file.
        assertTrue(load(huge).isEmpty());
        assertEquals(List.of(huge.toString()), Files.readAllLines(dir.resolve("runicskills/recovered-stacks.snbt")));
        assertTrue(load(record("minecraft:nope", "count", 5)).isEmpty());
    }

    @Test
    void forgeEraRecordsConvertThroughLegacyItemData() {
        // Forge-era layout: a capitalized "Count" plus a nested "tag" compound that becomes the
        // stack's custom data.
        CompoundTag legacy = stone("Count", 300);
        legacy.put("tag", stone("runicskills.level", 3));
        ItemStack loaded = load(legacy);
        assertEquals(300, loaded.getCount());
        assertEquals(stone("runicskills.level", 3), loaded.get(DataComponents.CUSTOM_DATA).copyTag());
        assertTrue(load(record("minecraft:nope", "Count", 3)).isEmpty());
        // When both spellings are present, the lowercase count wins, giving 7 rather than 300.
        legacy.putInt("count", 7);
        assertEquals(7, load(legacy).getCount());
    }

    @Test
    void inventorySlotsAboveTheStockLimitAreParsedAt99(@TempDir Path dir) throws Exception {
        FMLPaths.setGameDir(dir);
        List<Tag> parsed = new ArrayList<>();
        // Slot records in order: one at 99, one with no count, one above 99 but restorable, and
        // one far above.
        List<CompoundTag> slots = List.of(stone("count", 99), stone("Slot", 3), stone("count", 500), stone("count", 2_000_000));
        int[] counts = {99, 1, 500, 99};
        for (int i = 0; i < counts.length; i++) {
            // The parser always receives the record with its count capped at 99. The 500 slot
            // still comes back with 500, while the 2,000,000 slot stays at 99 and is logged once
            // to the recovery file.
            assertEquals(counts[i], RunicStackCodec.loadInventorySlot(slots.get(i), null, t -> {
                parsed.add(t);
                return Optional.of(ItemStack.parseOptional(null, (CompoundTag) t));
            }).orElseThrow().getCount());
        }
        assertEquals(List.of(stone("count", 99), stone("Slot", 3), stone("count", 99), stone("count", 99)), parsed);
        assertEquals(1, Files.readAllLines(dir.resolve("runicskills/recovered-stacks.snbt")).size());
    }
}
