package o

// Pairs a model class with the factory used to create its instances.
internal class ModelInitializer<T : ViewModelBase>(
    val modelClass: Class<T>,
    val initializer: (ModelCreationExtras) -> T
)
