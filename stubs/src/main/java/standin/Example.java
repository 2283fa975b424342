// Stand-in example: one right-click and one tick with an ironfort item, then what changed.
package standin;

import com.qualeria.ironfort.network.IronfortModVariables;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.registries.ForgeRegistries;

public class Example {
    public static void main(String[] args) throws Exception {
        Host host = new Host();
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation("ironfort", args.length > 0 ? args[0] : "war_horn"));
        if (item == null) {
            System.out.println("unknown item; valid ids: " + ForgeRegistries.ITEMS.getKeys());
            System.exit(1);
        }
        for (int i = 0; i < (args.length > 1 ? Integer.parseInt(args[1]) : 3); i++) {
            LivingEntity entity = new LivingEntity(host.level);
            entity.m_6034_((i % 4) * 0.5, 64, 1);
            host.level.m_7967_(entity);
        }
        ItemStack stack = new ItemStack(item);
        if (stack.m_41776_() > 0) {
            stack.m_41721_(stack.m_41776_() - 1);
            rage(host.player).rage = rage(host.clientPlayer).rage = stack.m_41776_() - 1;
        }
        host.player.m_150109_().m_6836_(host.player.m_150109_().f_35977_, stack);
        Host.use(host.player);
        Host.tick(host.player);

        for (LivingEntity entity : host.level.m_6443_(LivingEntity.class, new AABB(-9, 0, -9, 9, 99, 9), e -> true)) {
            System.out.print(entity == host.player ? "player:" : "entity:");
            for (MobEffect effect : ForgeRegistries.MOB_EFFECTS.getValues())
                if (entity.m_21124_(effect) != null)
                    System.out.print(" " + ForgeRegistries.MOB_EFFECTS.getKey(effect) + " " + entity.m_21124_(effect).m_19564_() + " " + entity.m_21124_(effect).m_19557_() + "t");
            System.out.println();
        }
        for (String id : new String[] { "banner_get", "banner_group_buff", "banner_huge_group_buff" })
            if (host.player.m_8960_().m_135996_(host.server.m_129889_().m_136041_(new ResourceLocation("ironfort", id))).m_8193_())
                System.out.println("advancement: " + id);
        ItemStack held = host.player.m_21120_(InteractionHand.MAIN_HAND);
        System.out.println("cooldown: " + host.player.m_36335_().m_41519_(item) + ", damage: " + held.m_41773_() + ", enchantments: "
                + EnchantmentHelper.m_44831_(held).keySet().stream().map(ForgeRegistries.ENCHANTMENTS::getKey).toList());
        System.out.println("rage: server " + rage(host.player).rage + ", client " + rage(host.clientPlayer).rage);
    }

    private static IronfortModVariables.PlayerVariables rage(Player player) {
        return player.getCapability(IronfortModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
    }
}
