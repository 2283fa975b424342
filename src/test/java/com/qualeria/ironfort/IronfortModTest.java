/*
 * JUnit tests that drive the mod's items, procedures, registries, capability sync and bundled
 * resources through a fresh Host for each test. Helpers put damaged stacks into inventory slots,
 * place entities along the x axis, read an entity's PlayerVariables and check the three ironfort
 * banner advancements. Host.use and Host.tick then trigger the item code. The assertions read the
 * effects, cooldowns, damage, rage, particles and sounds recorded afterwards.
 */
package com.qualeria.ironfort;

import static com.qualeria.ironfort.init.IronfortModEnchantments.*;
import static com.qualeria.ironfort.init.IronfortModItems.*;
import static com.qualeria.ironfort.network.IronfortModVariables.PLAYER_VARIABLES_CAPABILITY;
import static net.minecraft.world.effect.MobEffects.*;
import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qualeria.ironfort.init.IronfortModMobEffects;
import com.qualeria.ironfort.network.IronfortModVariables.PlayerVariables;
import com.qualeria.ironfort.procedures.UpdateHornsProcedure;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Host;

class IronfortModTest {
    Host host;
    ServerPlayer player;

    @BeforeEach
    void start() throws Exception {
        host = new Host();
        player = host.player;
    }

    /**
     * Sets the damage before placing the stack and returns that same stack, so later asserts see
     * any change the item code makes to it.
     */
    ItemStack give(Player to, int slot, RegistryObject<Item> item, int damage) {
        ItemStack stack = new ItemStack(item.get());
        stack.m_41721_(damage);
        to.m_150109_().m_6836_(slot, stack);
        return stack;
    }

    static PlayerVariables vars(Entity entity) {
        // Gives null, not an exception, for entities without the capability.
        return entity.getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
    }

    <E extends Entity> E spawn(E entity, double x) {
        // Only x varies, with y fixed at 64 and z at 0, so the gap between two spawned entities is
        // their difference in x.
        entity.m_6034_(x, 64, 0);
        host.level.m_7967_(entity);
        return entity;
    }

    List<Boolean> advancements() {
        // An id with no advancement data gives a null Advancement, so a missing file fails the
        // test instead of reading as false.
        return List.of("banner_get", "banner_group_buff", "banner_huge_group_buff").stream()
                .map(id -> player.m_8960_().m_135996_(host.server.m_129889_().m_136041_(new ResourceLocation("ironfort", id))).m_8193_()).toList();
    }

    static void assertEffect(LivingEntity entity, MobEffect effect, int amplifier, int duration) {
        // Throws NullPointerException if the effect is absent. Amplifier and duration are compared
        // as one pair so a failure shows both.
        MobEffectInstance instance = entity.m_21124_(effect);
        assertEquals(List.of(amplifier, duration), List.of(instance.m_19564_(), instance.m_19557_()));
    }

    @Test
    void loadsRegistriesAndChannel() {
        assertEquals("[ironfort:war_horn, ironfort:battle_bugle, ironfort:conch, ironfort:targe, ironfort:boxing_glove]", ForgeRegistries.ITEMS.getKeys().toString());
        assertEquals("[ironfort:ready, ironfort:extended, ironfort:horsepower, ironfort:impact]", ForgeRegistries.ENCHANTMENTS.getKeys().toString());
        assertSame(IronfortModMobEffects.HEALTH_RETURN.get(), ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("ironfort:health_return")));
        assertSame(WAR_HORN.get(), ForgeRegistries.ITEMS.getValue(WAR_HORN.getId()));
        assertEquals("ironfort:ironfort 1", IronfortMod.PACKET_HANDLER.name + " " + IronfortMod.PACKET_HANDLER.version);
        assertTrue(PLAYER_VARIABLES_CAPABILITY.isRegistered());
        assertNotNull(vars(player));
        // A plain LivingEntity is not a Player, so no capability is attached to it.
        assertNull(vars(spawn(new LivingEntity(host.level), 0)));
    }

    @Test
    void warHornBuffsAllWithinThreeBlocksAndResets() {
        // Both copies start at 150 so the test can see the use clear both.
        vars(player).rage = vars(host.clientPlayer).rage = 150;
        // near at 2.5 and far at 3.5 sit on either side of the three-block radius. The plain
        // Entity at 1 and the LivingEntity at -1 are in range but are not asserted on.
        LivingEntity near = spawn(new LivingEntity(host.level), 2.5);
        LivingEntity far = spawn(new LivingEntity(host.level), 3.5);
        spawn(new Entity(host.level), 1);
        spawn(new LivingEntity(host.level), -1);
        ItemStack horn = give(player, 0, WAR_HORN, 99);
        // READY level 1 is added so its removal by the use can be seen.
        horn.m_41663_(READY.get(), 1);
        Host.use(player);
        // The user is buffed as well as the others in range.
        for (LivingEntity entity : List.of(player, near)) {
            assertEffect(entity, f_19600_, 1, 400);
            assertEffect(entity, f_19598_, 1, 399);
        }
        assertNull(far.m_21124_(f_19600_));
        // A single particle call with count 600, logged as type and count.
        assertEquals(List.of("minecraft:flame 600"), host.level.particles);
        // A server-side use does not set the item activation that clientSideUseShowsItemActivation
        // expects.
        assertNull(Minecraft.m_91087_().f_91063_.itemActivationItem);
        assertTrue(player.m_36335_().m_41519_(WAR_HORN.get()));
        // Damage drops from 99 to 0 and READY from level 1 to 0.
        assertEquals(List.of(0, 0), List.of(horn.m_41773_(), EnchantmentHelper.m_44843_(READY.get(), horn)));
        // Rage is cleared on the server and, through the sync, on the client.
        assertEquals(List.of(0.0, 0.0), List.of(vars(player).rage, vars(host.clientPlayer).rage));
    }

    @Test
    void bugleBuffsAllWithinThreeBlocks() {
        LivingEntity mob = spawn(new LivingEntity(host.level), 2);
        ItemStack bugle = give(player, 0, BATTLE_BUGLE, 99);
        Host.use(player);
        assertEffect(mob, f_19606_, 0, 400);
        assertEffect(mob, f_19607_, 0, 399);
        assertEffect(mob, f_19617_, 1, 399);
        assertEquals(List.of(true, 0), List.of(player.m_36335_().m_41519_(BATTLE_BUGLE.get()), bugle.m_41773_()));
    }

    @Test
    void groupAdvancementsCountEveryEntityFound() throws Exception {
        // Horn and bugle share the counting rule, and each is checked on both sides of the 4 and
        // 15 thresholds.
        for (RegistryObject<Item> horn : List.of(WAR_HORN, BATTLE_BUGLE))
            for (int found : new int[] { 3, 4, 14, 15 }) {
                // Resets the host so entities and advancements from earlier cases don't carry
                // over.
                start();
                // found counts the player, one non-living Entity and found - 2 LivingEntities. For
                // example, found 4 gives 1 + 1 + 2, enough for banner_group_buff, while found 3 is
                // not.
                spawn(new Entity(host.level), 0);
                for (int i = 2; i < found; i++)
                    spawn(new LivingEntity(host.level), 1);
                give(player, 0, horn, 99);
                Host.use(player);
                // The message names the item and count of a failing case.
                assertEquals(List.of(true, found >= 4, found >= 15), advancements(), horn.getId() + " " + found);
            }
    }

    @Test
    void conchBuffsOnlyItsUser() {
        // Four entities are in range here, yet the conch unlocks only banner_get and buffs only
        // the user.
        LivingEntity mob = spawn(new LivingEntity(host.level), 1);
        spawn(new Entity(host.level), 1);
        spawn(new Entity(host.level), 1);
        ItemStack conch = give(player, 0, CONCH, 99);
        Host.use(player);
        assertEffect(player, f_19596_, 1, 200);
        assertEffect(player, IronfortModMobEffects.HEALTH_RETURN.get(), 0, 199);
        assertEffect(player, f_19608_, 0, 198);
        assertNull(mob.m_21124_(f_19596_));
        assertEquals(List.of(true, false, false), advancements());
        assertEquals(List.of(true, 0), List.of(player.m_36335_().m_41519_(CONCH.get()), conch.m_41773_()));
    }

    @Test
    void hornsBelowFullChargeDoNothing() {
        // Rage 98 and damage 98 are one below the charge level of 99.
        vars(player).rage = 98;
        for (RegistryObject<Item> item : List.of(WAR_HORN, BATTLE_BUGLE, CONCH)) {
            ItemStack horn = give(player, 0, item, 98);
            Host.use(player);
            // Unchanged damage, no cooldown and, below, no advancements show that a use under 99
            // does nothing.
            assertEquals(98, horn.m_41773_());
            assertFalse(player.m_36335_().m_41519_(item.get()));
        }
        assertEquals(List.of(false, false, false), advancements());
    }

    @Test
    void clientSideUseShowsItemActivation() {
        ItemStack horn = give(host.clientPlayer, 0, WAR_HORN, 99);
        Host.use(host.clientPlayer);
        // The activation shows the exact stack that was used, not a copy.
        assertSame(horn, Minecraft.m_91087_().f_91063_.itemActivationItem);
        // Both sounds are played on the client level in this order, each with 20.0.
        assertEquals(List.of("minecraft:event.raid.horn 20.0", "minecraft:entity.evoker.prepare_attack 20.0"), host.clientLevel.sounds);
    }

    @Test
    void boxingGloveSlowsOnlyWhenSelected() {
        // Slot 1 is not selected at first, so the first tick leaves no slowness.
        give(player, 1, BOXING_GLOVE, 0);
        Host.tick(player);
        assertNull(player.m_21124_(f_19597_));
        // Setting f_35977_ to 1, the glove's slot, makes the next tick report the glove as
        // selected.
        player.m_150109_().f_35977_ = 1;
        Host.tick(player);
        MobEffectInstance slowness = player.m_21124_(f_19597_);
        assertEquals(List.of(1, 100, true, true), List.of(slowness.m_19564_(), slowness.m_19557_(), slowness.m_19571_(), slowness.m_19572_()));
    }

    @Test
    void updateHornsFollowsRage() {
        give(player, 0, WAR_HORN, 0).m_41663_(READY.get(), 1);
        give(player, 5, CONCH, 0).m_41764_(3);
        vars(player).rage = 42.7;
        // Rage 42.7 gives damage 42, dropping the fraction. It also removes READY from both stacks
        // and cuts the conch stack from 3 to 1.
        UpdateHornsProcedure.execute(host.level, player);
        for (int slot : new int[] { 0, 5 }) {
            ItemStack stack = player.m_150109_().m_8020_(slot);
            assertEquals(List.of(42, 0, 1), List.of(stack.m_41773_(), EnchantmentHelper.m_44843_(READY.get(), stack), stack.m_41613_()));
        }
        // Rage 150 is above the meter, yet damage caps at 99 and READY 1 is added back.
        vars(player).rage = 150;
        UpdateHornsProcedure.execute(host.level, player);
        ItemStack stack = player.m_150109_().m_8020_(5);
        assertEquals(List.of(99, 1), List.of(stack.m_41773_(), EnchantmentHelper.m_44843_(READY.get(), stack)));
    }

    @Test
    void updateHornsSkipsPlayersWithoutHornsAndNull() {
        // The targe is not a horn, so its stack at damage 5 must remain the same object.
        ItemStack targe = give(player, 0, TARGE, 5);
        UpdateHornsProcedure.execute(host.level, player);
        // A null player must be ignored without throwing.
        UpdateHornsProcedure.execute(host.level, null);
        assertSame(targe, player.m_150109_().m_8020_(0));
    }

    @Test
    void syncSendsRageToTheClient() {
        vars(player).rage = 42.5;
        // Called with the server player, so the message reaches host.clientPlayer.
        vars(player).syncPlayerVariables(player);
        assertEquals(42.5, vars(host.clientPlayer).rage);
    }

    @Test
    void enchantingRules() {
        for (RegistryObject<Item> horn : List.of(WAR_HORN, BATTLE_BUGLE, CONCH)) {
            assertTrue(READY.get().canApplyAtEnchantingTable(new ItemStack(horn.get())));
            assertFalse(IMPACT.get().canApplyAtEnchantingTable(new ItemStack(horn.get())));
            assertTrue(horn.get().m_6473_() > 0);
        }
        assertFalse(READY.get().canApplyAtEnchantingTable(new ItemStack(TARGE.get())));
        assertEquals(List.of(false, false, false), List.of(READY.get().isAllowedOnBooks(), READY.get().m_6592_(), READY.get().m_6594_()));
        assertTrue(TARGE.get().m_6473_() > 0);
        // IMPACT is refused on every horn above, while all three of these enchantments fit the
        // targe.
        for (RegistryObject<Enchantment> targeOnly : List.of(EXTENDED, HORSEPOWER, IMPACT))
            assertTrue(targeOnly.get().canApplyAtEnchantingTable(new ItemStack(TARGE.get())));
        assertEquals(List.of(1, 3, 3), List.of(EXTENDED.get().m_6586_(), HORSEPOWER.get().m_6586_(), IMPACT.get().m_6586_()));
    }

    @Test
    void gameDataAndEffect() throws Exception {
        // Each resource call throws if the file is absent, so bare calls such as the texture reads
        // only check that the file exists.
        assertTrue(resource("META-INF/mods.toml").contains("modId=\"ironfort\""));
        assertTrue(resource("pack.mcmeta").contains("\"pack_format\": 8"));
        JsonObject lang = JsonParser.parseString(resource("assets/ironfort/lang/en_us.json")).getAsJsonObject();
        for (ResourceLocation id : ForgeRegistries.ITEMS.getKeys()) {
            // Every registered item needs a lang key, a model that names its own texture, and a
            // png.
            assertTrue(lang.has("item.ironfort." + id.m_135815_()));
            assertTrue(resource("assets/ironfort/models/item/" + id.m_135815_() + ".json").contains("ironfort:item/" + id.m_135815_()));
            resource("assets/ironfort/textures/item/" + id.m_135815_() + ".png");
        }
        for (ResourceLocation id : ForgeRegistries.ENCHANTMENTS.getKeys())
            assertTrue(lang.has("enchantment.ironfort." + id.m_135815_()));
        MobEffect effect = IronfortModMobEffects.HEALTH_RETURN.get();
        // The effect must report true from m_19486_ and have its description id in the lang file.
        assertTrue(effect.m_19486_() && lang.has(effect.m_19481_()));
        assertEquals("effect.ironfort.health_return", effect.m_19481_());
        resource("assets/ironfort/textures/mob_effect/health_return.png");
        // A fresh player starts with none of the three advancements.
        assertEquals(List.of(false, false, false), advancements());
    }

    String resource(String path) throws Exception {
        // Decodes with the platform default charset. A missing path gives a null stream and then a
        // NullPointerException.
        return new String(getClass().getClassLoader().getResourceAsStream(path).readAllBytes());
    }
}
