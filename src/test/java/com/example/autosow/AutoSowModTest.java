/*
 * Checks, through the stub server, that the loaded mod replants a ripe crop a player breaks,
 * spending one matching seed outside creative mode. Each case puts a state at a fresh x in one
 * shared world and calls MinecraftServer.breakBlock, which runs the mod's registered break
 * listeners. It then reads what the spot holds, where null means nothing was replanted.
 */
package com.example.autosow;

import static org.junit.Assert.*;

import net.fabricmc.api.ModInitializer;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import org.junit.BeforeClass;
import org.junit.Test;

public class AutoSowModTest {
    private static final class_2680 ripeWheat = new class_2680(class_2246.field_10293, 7);
    private static final class_2680 youngWheat = class_2246.field_10293.method_9564();
    /**
     * Shared by all tests; each harvest takes a new x.
     */
    private static final class_1937 world = new class_1937();
    private static ModInitializer mod;
    private static int nextX;
    private final class_1799 seeds = new class_1799(class_1802.field_8317, 2);
    private final class_1657 player = new class_1657();
    private class_2338 pos;

    @BeforeClass
    public static void loadModOnce() throws Exception {
        mod = MinecraftServer.loadMod();
    }

    private class_2680 harvest(class_2680 state) {
        pos = new class_2338(nextX++, 64, 0);
        world.blocks.put(pos, state);
        MinecraftServer.breakBlock(world, player, pos);
        return world.blocks.get(pos);
    }

    @Test
    public void gameLoadsTheMod() {
        assertEquals(AutoSowMod.class, mod.getClass());
    }

    @Test
    public void matureCropIsReplantedForOneSeedExceptInCreativeMode() {
        player.field_7514.field_7547.set(0, seeds);
        assertEquals(youngWheat, harvest(ripeWheat));
        assertEquals(1, seeds.count);
        player.creative = true;
        assertEquals(youngWheat, harvest(ripeWheat));
        // Creative mode replants without spending, so the count stays 1.
        assertEquals(1, seeds.count);
    }

    @Test
    public void immatureCropOrMissingSeedIsNotReplanted() {
        player.field_7514.field_7547.set(0, seeds);
        assertNull(harvest(new class_2680(class_2246.field_10293, 6)));
        // Ripe (age 7) but a different crop block; the player holds only field_8317 seeds.
        assertNull(harvest(new class_2680(class_2246.field_10609, 7)));
        assertEquals(2, seeds.count);
    }

    @Test
    public void offHandAndInventoryAreSearchedWhenTheMainHandLacksTheSeed() {
        player.offHand = seeds;
        assertEquals(youngWheat, harvest(ripeWheat));
        // Offhand emptied so the second replant must find the stack in slot 5.
        player.offHand = class_1799.field_8037;
        player.field_7514.field_7547.set(5, seeds);
        assertEquals(youngWheat, harvest(ripeWheat));
        // Both replants drew from the same stack: 2 to 1 to 0.
        assertEquals(0, seeds.count);
    }

    @Test
    public void replantedSpotIsShieldedFor20Ticks() {
        player.field_7514.field_7547.set(0, seeds);
        harvest(ripeWheat);
        for (int tick = 0; tick < 20; tick++) {
            // False: a before-break listener refused; one tick runs per try.
            assertFalse(MinecraftServer.breakBlock(world, player, pos));
            new MinecraftServer().tick();
        }
        assertTrue(MinecraftServer.breakBlock(world, player, pos));
    }
}
