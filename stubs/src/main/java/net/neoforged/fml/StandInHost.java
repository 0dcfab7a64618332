// Stand-in for the NeoForge launcher: the host side that no mod calls but that a run needs.
package net.neoforged.fml;

import com.google.gson.JsonParser;
import io.netty.buffer.*;
import java.lang.reflect.Constructor;
import java.nio.file.Path;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.loading.LoadingModList;
import net.neoforged.fml.loading.moddiscovery.*;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;

public final class StandInHost {
    private StandInHost() {}

    public static void declareMods(Map<String, String> versions) {
        Map<String, ModContainer> containers = new LinkedHashMap<>();
        Map<String, ModFileInfo> files = new LinkedHashMap<>();
        versions.forEach((id, version) -> {
            ModInfo info = new ModInfo(id, new org.apache.maven.artifact.versioning.DefaultArtifactVersion(version));
            containers.put(id, new ModContainer(info, BusBuilder.builder().build()));
            files.put(id, new ModFileInfo(List.of(info)));
        });
        ModList.set(containers);
        LoadingModList.set(files);
        Language.load("en_us", versions.keySet());
    }

    public static <T> T construct(Class<T> modClass) throws ReflectiveOperationException {
        String id = modClass.getAnnotation(Mod.class).value();
        ModContainer container = ModList.get().getModContainerById(id)
                .orElseThrow(() -> new IllegalStateException(id + " is not declared"));
        // Only this (IEventBus, ModContainer) constructor is accepted, while FML also allows other
        // parameter sets, such as ones taking Dist or nothing.
        Constructor<T> constructor = modClass.getConstructor(net.neoforged.bus.api.IEventBus.class, ModContainer.class);
        return constructor.newInstance(container.getEventBus(), container);
    }

    public static <E extends Event> E postModBus(E event) {
        // Posts to each mod's bus in the order the mods were declared, not in FML's
        // dependency-sorted order.
        for (String id : installed()) {
            ModList.get().getModContainerById(id).orElseThrow().getEventBus().post(event);
        }
        return event;
    }

    public static void register() {
        createRegistryEntries();
        postModBus(new RegisterPayloadHandlersEvent());
    }

    public static void createRegistryEntries() {
        for (MappedRegistry<?> registry : List.copyOf(BuiltInRegistries.all())) {
            postModBus(new net.neoforged.neoforge.registries.RegisterEvent(registry));
        }
    }

    public static void setupClient() {
        postModBus(new FMLClientSetupEvent());
        postModBus(new RegisterGuiLayersEvent());
    }

    public static GuiGraphics renderGui() {
        GuiGraphics graphics = new GuiGraphics();
        // Every layer gets a delta tracker that always reports zero, where Minecraft passes the
        // frame's real timing.
        RegisterGuiLayersEvent.LAYERS.values().forEach(layer -> layer.render(graphics, runsNormally -> 0.0F));
        return graphics;
    }

    public static void deliverToClient(CustomPacketPayload payload) {
        PayloadRegistrar.ToClient registration = PayloadRegistrar.TO_CLIENT.get(payload.type().id());
        if (registration == null) { throw new IllegalStateException("Unregistered payload " + payload.type().id()); }
        ByteBuf buf = Unpooled.buffer();
        registration.codec().encode(buf, payload);
        CustomPacketPayload received = (CustomPacketPayload) registration.codec().decode(buf);
        registration.handler().handle(received, () -> Minecraft.getInstance().player);
    }

    /** Mixin's part: a mixins config's plugin decides each mixin per @Mixin target, then hears of merges. */
    public static void applyMixins(String config) throws Exception {
        var json = JsonParser.parseString(new String(StandInHost.class.getResourceAsStream(config).readAllBytes())).getAsJsonObject();
        var plugin = (IMixinConfigPlugin) Class.forName(json.get("plugin").getAsString()).getConstructor().newInstance();
        String pkg = json.get("package").getAsString();
        plugin.onLoad(pkg);
        for (var name : json.getAsJsonArray("mixins")) {
            String mixin = pkg + "." + name.getAsString();
            var in = StandInHost.class.getResourceAsStream("/" + mixin.replace('.', '/') + ".class");
            ClassNode node = new ClassNode();
            new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
            for (Object value : node.invisibleAnnotations.get(0).values) {
                for (Object target : value instanceof List<?> list ? list : List.of()) {
                    String className = target instanceof Type type ? type.getClassName() : (String) target;
                    if (plugin.shouldApplyMixin(className, mixin)) {
                        // Passes null for the target class node and mixin info and never calls
                        // preApply, unlike Mixin, which supplies both and calls preApply first.
                        plugin.postApply(className, null, mixin, null);
                    }
                }
            }
        }
    }

    /** Starts a server in {@code dir}: posts ServerStartedEvent on the game bus. */
    public static MinecraftServer startServer(Path dir) {
        // No ServerAboutToStartEvent or ServerStartingEvent is posted first, unlike NeoForge.
        MinecraftServer server = new MinecraftServer(dir);
        NeoForge.EVENT_BUS.post(new ServerStartedEvent(server));
        return server;
    }

    public static List<String> installed() { return ModList.get().ids(); }
}
