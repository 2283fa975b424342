// Stand-in for the game's part: loads the mod as Forge does and makes a server, level and both players.
package standin;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

public class Host {
    private static boolean loaded;
    public final MinecraftServer server = new MinecraftServer();
    public final ServerLevel level = new ServerLevel();
    public final ServerPlayer player;
    public final Level clientLevel = new Level(true);
    public final LocalPlayer clientPlayer;

    /** Loads the mod once per run; each Host is a new world with both players at 0 64 0. */
    public Host() throws Exception {
        load();
        player = new ServerPlayer(server, level);
        player.m_6034_(0, 64, 0);
        level.m_7967_(player);
        clientPlayer = new LocalPlayer(clientLevel);
        clientPlayer.m_6034_(0, 64, 0);
        clientLevel.m_7967_(clientPlayer);
        Minecraft.m_91087_().f_91074_ = clientPlayer;
        Minecraft.m_91087_().f_91063_ = new GameRenderer();
    }

    private static synchronized void load() throws Exception {
        if (loaded)
            return;
        loaded = true;
        // the game ships a log4j implementation; here the API's simple logger serves
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        EventBus modBus = new EventBus();
        new FMLJavaModLoadingContext(modBus);
        // every class compiled beside this one, as Forge scans a mod's jar
        Path root = Path.of(Host.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        List<Class<?>> classes = new ArrayList<>();
        for (Path file : (Iterable<Path>) Files.walk(root)::iterator)
            if (file.toString().endsWith(".class"))
                classes.add(Class.forName(root.relativize(file).toString().replace(".class", "").replace(File.separatorChar, '.'), false, Host.class.getClassLoader()));
        for (Class<?> type : classes)
            if (type.isAnnotationPresent(Mod.class))
                type.getConstructor().newInstance();
        // Unlike Forge, a subscriber's dist and modid settings are not checked, so every annotated
        // class is registered on its chosen bus.
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null)
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
        }
        // Forge posts a registry event for every registry; only these three get one here.
        modBus.post(new RegistryEvent.Register<>(ForgeRegistries.ITEMS));
        modBus.post(new RegistryEvent.Register<>(ForgeRegistries.ENCHANTMENTS));
        modBus.post(new RegistryEvent.Register<>(ForgeRegistries.MOB_EFFECTS));
        modBus.post(new RegisterCapabilitiesEvent());
        modBus.post(new FMLCommonSetupEvent());
    }

    /** A right-click with the main hand. */
    public static InteractionResultHolder<ItemStack> use(Player player) {
        return player.m_21120_(InteractionHand.MAIN_HAND).m_41720_().m_7203_(player.f_19853_, player, InteractionHand.MAIN_HAND);
    }

    /** One tick of the inventory. */
    public static void tick(Player player) {
        Inventory inventory = player.m_150109_();
        for (int slot = 0; slot < inventory.m_6643_(); slot++) {
            ItemStack stack = inventory.m_8020_(slot);
            if (!stack.m_41619_())
                stack.m_41720_().m_6883_(stack, player.f_19853_, player, slot, slot == inventory.f_35977_);
        }
    }
}
