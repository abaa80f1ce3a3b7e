package net.fabricmc.api;

/** Stand-in for Fabric Loader's side marker; the stand-in loader runs the client side only. */
public @interface Environment {
    EnvType value();
}
