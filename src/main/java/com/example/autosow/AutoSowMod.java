/*
 * Puts a fresh state of a broken crop block back in place and briefly stops players from breaking
 * that spot again. At startup a static table from four block constants to item constants is filled
 * and three callbacks are registered. After a break of a mapped class_2302 block for which
 * method_9825 holds, a matching stack is sought on the player; if one is found, one item is taken
 * unless method_7337 holds, method_9564 is placed at the same position and the position is stored
 * in recentlyPlanted. The before-break callback cancels breaks at stored positions, and every
 * server tick counts them down.
 */
package com.example.autosow;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2302;
import net.minecraft.class_2338;

public class AutoSowMod implements ModInitializer {
    // クロップとシードの対応表
    private static final Map<class_2248, class_1792> CROP_TO_SEED_MAP = new HashMap<>();
    
    // 処理中フラグ管理
    private final Map<class_2338, Integer> recentlyPlanted = new ConcurrentHashMap<>();
    /**
     * The after-break callback stores this value and the tick callback lowers it; a value of 1
     * would let an entry survive no full tick, because 1 - 1 is removed at once.
     */
    private static final int PROTECTION_TICKS = 20; // 1秒間保護
    
    @Override
    public void onInitialize() {
        // クロップ-シード対応表の初期化
        initializeCropMapping();
        
        // イベントリスナーの登録
        registerEventListeners();
    }
    
    /**
     * Blocks missing from this table are never replanted, even if they pass the class_2302 and
     * method_9825 checks.
     */
    private void initializeCropMapping() {
        // バニラクロップのシード対応
        CROP_TO_SEED_MAP.put(class_2246.field_10293, class_1802.field_8317); // WHEAT -> WHEAT_SEEDS
        CROP_TO_SEED_MAP.put(class_2246.field_10609, class_1802.field_8179); // CARROTS -> CARROT
        CROP_TO_SEED_MAP.put(class_2246.field_10247, class_1802.field_8567); // POTATOES -> POTATO
        CROP_TO_SEED_MAP.put(class_2246.field_10341, class_1802.field_8309); // BEETROOTS -> BEETROOT_SEEDS
    }
    
    private void registerEventListeners() {
        // Returning false cancels the break, so a stored position cannot be broken until its count
        // runs out; every other path returns true and allows the break.
        PlayerBlockBreakEvents.BEFORE.register((world, player, pos, state, blockEntity) -> {
            // 保護チェック
            if (recentlyPlanted.containsKey(pos)) {
                return false; // この操作をキャンセル
            }
            
            class_2248 block = state.method_26204();
            if (block instanceof class_2302) {
                class_2302 crop = (class_2302) block;
                if (crop.method_9825(state)) {
                    class_1792 seedItem = CROP_TO_SEED_MAP.get(block);
                    if (seedItem != null) {
                        class_1799 seeds = findSeedsForCrop(player, seedItem);
                        if (!seeds.method_7960()) {
                            return true; // 自動植え付けが可能
                        }
                    }
                }
            }
            return true;
        });
        
        // This runs only for breaks that went ahead, so a stored position is not replanted again
        // within its protection window.
        PlayerBlockBreakEvents.AFTER.register((world, player, pos, state, blockEntity) -> {
            // 収穫後の自動植え付け処理
            class_2248 block = state.method_26204();
            if (block instanceof class_2302) {
                class_2302 crop = (class_2302) block;
                if (crop.method_9825(state)) {
                    class_1792 seedItem = CROP_TO_SEED_MAP.get(block);
                    if (seedItem != null) {
                        class_1799 seeds = findSeedsForCrop(player, seedItem);
                        if (!seeds.method_7960()) {
                            // クリエイティブモードでない場合のみシードを消費
                            if (!player.method_7337()) {
                                // The count is lowered on the stack that findSeedsForCrop chose,
                                // so seeds are drawn from the main hand first, then the off hand,
                                // then the inventory.
                                seeds.method_7934(1);
                            }
                            
                            // 新しいクロップを植える
                            world.method_8501(pos, crop.method_9564());
                            
                            // 処理中フラグを設定
                            recentlyPlanted.put(pos, PROTECTION_TICKS);
                        }
                    }
                }
            }
        });
        
        // サーバーティック処理（保護ティックの減少）
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // An entry at 1 is removed rather than stored as 0, so a value of 20 disappears on the
            // 20th tick. removeIf hands over read-only copies, so the lowered count is put back by key.
            recentlyPlanted.entrySet().removeIf(entry -> {
                int newValue = entry.getValue() - 1;
                if (newValue <= 0) {
                    return true;
                }
                // replace writes only while the key is still present, so this never brings back an
                // entry that was already removed.
                recentlyPlanted.replace(entry.getKey(), newValue);
                return false;
            });
        });
    }
    
    /**
     * Returns the first non-empty stack whose item is exactly seedItem, or field_8037 if none
     * matches; callers treat a result with method_7960 true as no seeds.
     */
    private class_1799 findSeedsForCrop(class_1657 player, class_1792 seedItem) {
        // メインハンドを最優先でチェック
        class_1799 mainHand = player.method_6047();
        if (!mainHand.method_7960() && mainHand.method_7909() == seedItem) {
            return mainHand;
        }
        
        // オフハンドをチェック
        class_1799 offHand = player.method_6079();
        if (!offHand.method_7960() && offHand.method_7909() == seedItem) {
            return offHand;
        }
        
        // メインインベントリをチェック
        for (class_1799 stack : player.field_7514.field_7547) {
            // The loop stops at the first match, so when two inventory stacks match, the earlier
            // slot is used.
            if (!stack.method_7960() && stack.method_7909() == seedItem) {
                return stack;
            }
        }
        
        return class_1799.field_8037; // 空のスタック
    }
}
