package net.fabricmc.api;

/** Stand-in for Fabric Loader's side names. */
public enum EnvType {
    CLIENT, SERVER
}
