// Stand-in for the game: loads the mod as Fabric does, a player's block break, a server tick. main is the example.
package net.minecraft.server;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.*;

public class MinecraftServer {
    public static ModInitializer loadMod() throws Exception {
        String json = new String(MinecraftServer.class.getResourceAsStream("/fabric.mod.json").readAllBytes());
        String main = json.replaceAll("(?s).*\"main\"\\s*:\\s*\\[\\s*\"([^\"]+)\".*", "$1");
        ModInitializer mod = (ModInitializer) Class.forName(main).getDeclaredConstructor().newInstance();
        mod.onInitialize();
        return mod;
    }

    public static boolean breakBlock(class_1937 world, class_1657 player, class_2338 pos) {
        class_2680 state = world.blocks.get(pos);
        // The block entity is always null here, while Fabric passes the block's entity if there is
        // one; as in Fabric, the first false stops the check and cancels the break, but no
        // canceled event fires.
        if (!PlayerBlockBreakEvents.BEFORE.listeners.stream().allMatch(l -> l.beforeBlockBreak(world, player, pos, state, null))) {
            return false;
        }
        // The block is just removed, with no drops, unlike the game.
        world.blocks.remove(pos);
        PlayerBlockBreakEvents.AFTER.listeners.forEach(l -> l.afterBlockBreak(world, player, pos, state, null));
        return true;
    }

    public void tick() {
        ServerTickEvents.END_SERVER_TICK.listeners.forEach(l -> l.onEndTick(this));
    }

    public static void main(String[] args) throws Exception {
        loadMod();
        class_1937 world = new class_1937();
        class_2338 pos = new class_2338(0, 64, 0);
        world.blocks.put(pos, new class_2680(class_2246.field_10293, 7));
        class_1657 player = new class_1657();
        class_1799 seeds = new class_1799(class_1802.field_8317, 5);
        player.field_7514.field_7547.set(0, seeds);
        breakBlock(world, player, pos);
        System.out.println("wheat replanted at age 0: " + class_2246.field_10293.method_9564().equals(world.blocks.get(pos))
                + "; wheat seeds left: " + seeds.count);
    }
}
