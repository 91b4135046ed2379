package app;

/** An entry that app.AdapterGroup.Builder collects from its adapters. */
public final class AdapterEntry {
}
