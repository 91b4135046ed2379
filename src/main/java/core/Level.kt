package core

/** The level that core.Transformer is handed on each call; no file reads a member of it. */
interface Level
