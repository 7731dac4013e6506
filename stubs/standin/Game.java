// Stand-in for the game: loads a mod as NeoForge does and plays typed commands for a player and its client.
package standin;

import com.mojang.serialization.JavaOps;

import java.util.*;

import net.minecraft.client.resources.language.I18n;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.food.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;
import net.neoforged.neoforge.event.entity.player.*;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public class Game {
    public ServerPlayer player;

    public Game(String modClassName) throws Exception {
        NeoForge.EVENT_BUS = BusBuilder.builder().build();
        IEventBus modBus = BusBuilder.builder().build();
        Class<?> modClass = Class.forName(modClassName);
        I18n.load(modClass.getAnnotation(Mod.class).value());
        modClass.getConstructor(IEventBus.class).newInstance(modBus);
        // Only this one event reaches the mod bus, while NeoForge also posts setup and registry
        // events there.
        modBus.post(new RegisterPayloadHandlersEvent());
        ServerLifecycleHooks.currentServer = new MinecraftServer(new PlayerList(new ArrayList<>()));
        join(false);
    }

    public static void main(String[] args) throws Exception {
        Game game = new Game(args[0]);
        Scanner in = new Scanner(System.in);
        for (String line = "help"; !line.equals("quit"); line = in.hasNextLine() ? in.nextLine().trim() : "quit") System.out.println(game.run(line));
    }

    public String run(String command) {
        String[] words = command.split(" +");
        Item item = words.length == 2 ? Item.byId(ResourceLocation.parse(words[1])) : null;
        if (command.matches("die|rejoin")) {
            join(command.equals("die"));
            return command.equals("die") ? "You respawned" : "You rejoined";
        } else if (item != null && words[0].equals("eat")) {
            return eat(new ItemStack(item, 1));
        } else if (item != null && words[0].equals("tooltip")) {
            // The list starts with only the item id, whereas the game's tooltip begins with the
            // item's display name.
            List<Component> lines = new ArrayList<>(List.of(Component.literal(item.id().toString())));
            NeoForge.EVENT_BUS.post(new ItemTooltipEvent(new ItemStack(item, 1), player.client, lines));
            return String.join("\n", lines.stream().map(Component::getString).toList());
        }
        return "Commands: eat <item>, tooltip <item>, die, rejoin, quit";
    }

    private String eat(ItemStack stack) {
        FoodProperties food = stack.get(DataComponents.FOOD);
        if (food == null) return "That is no food";
        int ticks = NeoForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Start(player, stack, food.eatDurationTicks())).getDuration();
        FoodData data = player.getFoodData();
        int hunger = data.getFoodLevel();
        float saturation = data.getSaturationLevel();
        NeoForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Finish(player, stack.copy(), ticks, player.eat(new Level(), stack, food)));
        return String.format(Locale.ROOT, "Ate in %d ticks: %+d food, %+.2f saturation; now %d and %.2f", ticks, data.getFoodLevel() - hunger,
                data.getSaturationLevel() - saturation, data.getFoodLevel(), data.getSaturationLevel());
    }

    private void join(boolean death) {
        ServerPlayer next = new ServerPlayer();
        if (player != null) player.attachments.forEach((type, value) -> {
            // Attachments are carried over by an encode and parse with JavaOps, not by a save to
            // disk as on a real rejoin.
            if (type.codec() != null && (!death || type.copyOnDeath())) copy(type, value, next);
        });
        List<ServerPlayer> players = ServerLifecycleHooks.getCurrentServer().getPlayerList().getPlayers();
        players.remove(player);
        players.add(player = next);
        NeoForge.EVENT_BUS.post(death ? new PlayerEvent.PlayerRespawnEvent(next) : new PlayerEvent.PlayerLoggedInEvent(next));
    }

    private static <T> void copy(AttachmentType<T> type, Object value, ServerPlayer to) {
        to.setData(type, type.codec().encodeStart(JavaOps.INSTANCE, (T) value).flatMap(saved -> type.codec().parse(JavaOps.INSTANCE, saved)).result().orElseThrow());
    }
}
