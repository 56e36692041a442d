// The example, a stand-in for the game: it loads the mod as Forge would, runs a server with two walking
// players for three seconds and draws one HUD frame, printing what the mod asked of the host.
package example;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.server.ServerLifecycleHooks;

public class Game {
    public static void main(String[] args) throws Exception {
        System.setProperty("org.apache.logging.log4j.level", "INFO");
        loadMod();
        FMLJavaModLoadingContext.get().getModEventBus().post(new FMLClientSetupEvent());

        MinecraftServer server = startServer();
        ServerPlayer east = join(server, new Vec3(8, 64, 8), new Vec3(1, 0, 0));
        ServerPlayer north = join(server, new Vec3(-24, 64, -24), new Vec3(0, 0, -1));
        for (int tick = 1; tick <= 60; tick++) {
            east.position = east.position.m_82549_(new Vec3(0.2, 0, 0));
            north.position = north.position.m_82549_(new Vec3(0, 0, -0.2));
            tick(1);
            for (ServerPlayer player : List.of(east, north)) {
                List<?> asked = player.m_284548_().requested;
                if (asked.isEmpty()) continue;
                System.out.printf("tick %d: player in chunk %s asked for %s%n", tick, player.m_146902_(), asked);
                asked.clear();
            }
        }
        System.out.println("server view distance: " + server.m_6846_().m_11312_());
        System.out.println("HUD frame: " + frame());
    }

    /** Constructs the class marked @Mod among the compiled classes, loads its config, posts common setup. */
    public static void loadMod() throws Exception {
        Path classes = Path.of(Game.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        List<Path> files;
        try (Stream<Path> walk = Files.walk(classes)) {
            files = walk.filter(f -> f.toString().endsWith(".class")).toList();
        }
        for (Path file : files) {
            String name = classes.relativize(file).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", "");
            // Each class is loaded without initialisation just to read @Mod, unlike Forge, which
            // finds mods from scanned annotation data.
            Mod mod = Class.forName(name, false, Game.class.getClassLoader()).getAnnotation(Mod.class);
            if (mod == null) continue;
            Class.forName(name).getConstructor().newInstance();
            Files.createDirectories(Path.of("config"));
            for (var spec : ModLoadingContext.get().commonConfigs) spec.load(Path.of("config", mod.value() + "-common.toml"));
        }
        FMLJavaModLoadingContext.get().getModEventBus().post(new FMLCommonSetupEvent());
    }

    public static MinecraftServer startServer() {
        ServerLifecycleHooks.currentServer = new MinecraftServer();
        return ServerLifecycleHooks.currentServer;
    }

    /** A player in a level of its own, to tell apart the chunks each one asks for. */
    public static ServerPlayer join(MinecraftServer server, Vec3 position, Vec3 look) {
        ServerPlayer player = new ServerPlayer(server, new ServerLevel(), position, look);
        server.m_6846_().m_11314_().add(player);
        return player;
    }

    /**
     * START and END are posted back to back, whereas the game runs its levels between the two.
     */
    public static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
            MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
        }
    }

    /** Posts Post for each HUD layer; returns what was drawn. */
    public static List<String> frame() {
        // Only Post is posted, with no Pre, and only for the layers of this enum; Forge posts Pre
        // and Post around every overlay it draws.
        GuiGraphics gui = new GuiGraphics();
        for (VanillaGuiOverlay overlay : VanillaGuiOverlay.values()) MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(overlay.type(), gui));
        return gui.drawn;
    }
}
