// Stand-in for FML's mod loading: builds a mod from its classes folder and posts the start-up events.
package net.neoforged.fml;

import java.lang.reflect.Constructor;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.locale.Language;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public class ModLoader {
    public final IEventBus modBus = BusBuilder.builder().build();
    public final IEventBus gameBus = BusBuilder.builder().build();
    /**
     * One container is shared by every mod found, unlike FML, which gives each mod its own.
     */
    public final ModContainer container = new ModContainer();
    public final RegisterKeyMappingsEvent keyMappings = new RegisterKeyMappingsEvent();
    public final RegisterGuiLayersEvent guiLayers = new RegisterGuiLayersEvent();

    public ModLoader(Dist dist, String rootPackage) throws Exception {
        Set<String> modIds = new LinkedHashSet<>();
        for (Class<?> type : findClasses(rootPackage)) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && Arrays.asList(mod.dist()).contains(dist)) {
                // Uses getConstructors()[0], passing the mod bus for IEventBus and the shared
                // container for anything else; FML can also supply Dist.
                Constructor<?> constructor = type.getConstructors()[0];
                Object[] args = Arrays.stream(constructor.getParameterTypes())
                        .map(param -> param == IEventBus.class ? modBus : container).toArray();
                constructor.newInstance(args);
                modIds.add(mod.value());
            }
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(dist)) {
                gameBus.register(type);
            }
        }
        for (String modId : modIds) {
            Language.getInstance().load(modId);
        }
        modBus.post(new RegisterEvent());
        modBus.post(new RegisterPayloadHandlersEvent());
        if (dist == Dist.CLIENT) {
            modBus.post(keyMappings);
            modBus.post(guiLayers);
            modBus.post(new FMLClientSetupEvent());
        }
        // All configs load here, after client setup; FML loads server configs only when a server
        // starts.
        for (ModConfig config : container.configs) {
            modBus.post(new ModConfigEvent.Loading(config));
        }
    }

    /** The classes under the root package, in every classes folder on the class path, by name. */
    private static List<Class<?>> findClasses(String rootPackage) throws Exception {
        List<String> names = new ArrayList<>();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        for (URL url : Collections.list(loader.getResources(rootPackage.replace('.', '/')))) {
            Path root = Path.of(url.toURI());
            try (Stream<Path> files = Files.walk(root)) {
                files.map(root::relativize).map(Path::toString).filter(name -> name.endsWith(".class"))
                        .forEach(name -> names.add(rootPackage + "." + name.replace(".class", "").replace('/', '.')));
            }
        }
        Collections.sort(names);
        List<Class<?>> classes = new ArrayList<>();
        for (String name : names) {
            classes.add(Class.forName(name, false, loader));
        }
        return classes;
    }
}
