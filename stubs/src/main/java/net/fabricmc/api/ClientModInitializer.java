package net.fabricmc.api;

/** Stand-in for Fabric Loader's client entrypoint: called once when the client starts. */
public interface ClientModInitializer {
    void onInitializeClient();
}
