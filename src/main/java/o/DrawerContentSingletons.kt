package o

object DrawerContentSingletons {
    // DrawerContentLambda wrapped in a composable lambda.
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    val content: Function2<Composer, Int, Unit> =
        ComposableLambdaImpl(-1741544742, false).apply { update(DrawerContentLambda) } as Function2<Composer, Int, Unit>
}
