package o;

import java.util.ArrayList;
import java.util.List;

public final class ComponentRegistry {
    private static final ComponentSets.ComponentSet registry;

    static {
        List<Component> arrayList = new ArrayList<>();
        // When supported, OptionalComponent is added ahead of DefaultComponent, so the set keeps
        // that order.
        if (OptionalComponent.isSupported()) {
            arrayList.add(new OptionalComponent());
        }
        // load() runs before the DefaultComponent instance is created.
        DefaultComponent.load();
        arrayList.add(new DefaultComponent());
        registry = new ComponentSets.ComponentSet(arrayList);
    }

    public static <T extends Component> T get(Class<T> type) {
        return registry.get(type);
    }
}
