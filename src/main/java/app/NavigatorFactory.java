package app;

import o.FunctionFactory;

/** The function that a nav target names (o.FunctionFactory's fromTarget). */
final class NavigatorFactory {
    private NavigatorFactory() {
    }

    static FunctionFactory create(String target) {
        return FunctionFactory.fromTarget(target);
    }
}
