package net.fabricmc.fabric.api.datagen.v1;

/** Stand-in for Fabric API's data generator; no provider is ever added to it, so it holds nothing. */
public class FabricDataGenerator {
}
