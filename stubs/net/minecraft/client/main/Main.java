/*
 * Drives the mod without the game. With the fabric-api.datagen property set, it runs only the data
 * generator entrypoints and returns. Otherwise each input line is split at its first space into a
 * command and the rest, which play uses to change the client's world, player or screen. The player
 * and screen helpers throw when there is nothing to act on.
 */
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1132;
import net.minecraft.class_1282;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_433;
import net.minecraft.class_437;
import net.minecraft.class_442;
import net.minecraft.class_5321;
import net.minecraft.class_638;
import net.minecraft.class_642;
import net.minecraft.class_8110;

/**
 * Stand-in for the game: runs the mod's entrypoints as Fabric Loader would, opens the title screen,
 * then plays one typed command a line from standard input, the client ticking once after each.
 */
public class Main {
    public static void main(String[] args) throws IOException {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        FabricLoader loader = FabricLoader.getInstance();
        File gameDir = new File(args[0]).getAbsoluteFile();
        loader.gameDir = gameDir.toPath();
        if (System.getProperty("fabric-api.datagen") != null) {
            for (DataGeneratorEntrypoint entrypoint : loader.getEntrypoints("fabric-datagen", DataGeneratorEntrypoint.class)) {
                entrypoint.onInitializeDataGenerator(new FabricDataGenerator());
            }
            return;
        }
        Files.createDirectories(loader.getConfigDir());
        class_310 client = new class_310(gameDir);
        loader.getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        loader.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        client.method_1507(new class_442());

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            String[] words = line.trim().split(" ", 2);
            try {
                play(client, words[0], words.length > 1 ? words[1] : "");
            } catch (IllegalArgumentException | IllegalStateException | IndexOutOfBoundsException e) {
                System.out.println("Cannot do \"" + line + "\": " + e.getMessage());
            }
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        }
    }

    private static void play(class_310 client, String command, String rest) {
        String[] words = rest.split(" ");
        switch (command) {
            case "world", "server" -> {
                client.integratedServer = command.equals("world") ? new class_1132(rest) : null;
                client.serverEntry = command.equals("server") ? new class_642(rest) : null;
                client.field_1687 = new class_638(new class_5321(class_2960.method_60655("minecraft", "overworld")));
                client.field_1724 = new class_1657();
                client.method_1507(null);
            }
            case "leave" -> {
                client.integratedServer = null;
                client.serverEntry = null;
                client.field_1687 = null;
                client.field_1724 = null;
                client.method_1507(new class_442());
            }
            case "item" -> player(client).method_31548().field_7547.add(new class_1799(Integer.parseInt(words[0]), rest.split(" ", 2)[1]));
            case "move" -> player(client).position = new class_2338(Integer.parseInt(words[0]), Integer.parseInt(words[1]), Integer.parseInt(words[2]));
            case "damage" -> {
                class_1657 player = player(client);
                player.health -= Float.parseFloat(words[0]);
                player.recentDamage = new class_1282(new class_8110(words[1]));
            }
            case "respawn" -> {
                player(client);
                client.field_1724 = new class_1657();
            }
            case "pause" -> client.method_1507(new class_433());
            case "click" -> screen(client).children.stream()
                    .filter(child -> child instanceof class_4185 button && button.getMessage().getString().equals(rest))
                    .findFirst().map(class_4185.class::cast)
                    .orElseThrow(() -> new IllegalStateException("no button labelled \"" + rest + "\""))
                    .press();
            case "scroll" -> screen(client).method_25401(0, 0, 0, Double.parseDouble(words[0]));
            case "render" -> {
                System.out.println("Screen \"" + screen(client).title.getString() + "\"");
                screen(client).method_25394(new class_332(), 0, 0, 0);
            }
            default -> throw new IllegalArgumentException("unknown command");
        }
    }

    private static class_1657 player(class_310 client) {
        if (client.field_1724 == null) {
            throw new IllegalStateException("no player");
        }
        return client.field_1724;
    }

    private static class_437 screen(class_310 client) {
        if (client.screen == null) {
            throw new IllegalStateException("no screen open");
        }
        return client.screen;
    }
}
