package o

/** A source of the analytics settings (PrireRoEventStrategy.Settings' primary and secondary source). */
interface SettingsSource
