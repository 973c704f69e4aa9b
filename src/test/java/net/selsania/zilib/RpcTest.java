package net.selsania.zilib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;
import java.util.List;

import com.discord.client.DiscordClient;
import com.google.gson.JsonObject;
import dev.raldavo.rpc.DiscordRpc;
import dev.raldavo.rpc.enums.ErrorCode;
import dev.raldavo.rpc.handlers.RPCEventHandler;
import dev.raldavo.rpc.models.User;
import net.selsania.zilib.client.ZiLibClient;
import net.selsania.zilib.modmenu.Config;
import net.selsania.zilib.modmenu.ConfigManager;
import org.junit.jupiter.api.Test;

class RpcTest {
    private static JsonObject awaitActivity(boolean present) throws InterruptedException {
        for (int i = 0; i < 100 && (TestGame.discord.getActivity() != null) != present; i++) Thread.sleep(20);
        return TestGame.discord.getActivity();
    }

    @Test
    void presenceFollowsTheSettingsOnReload() throws Exception {
        TestGame.get();
        Config.RPC rpc = ConfigManager.getConfig().rpc;
        rpc.enable = true;
        rpc.details = "Building a base";
        ZiLibClient.reloadRPC();
        JsonObject activity = awaitActivity(true);
        assertEquals("Building a base", activity.get("details").getAsString());
        assertEquals("mclogo", activity.getAsJsonObject("assets").get("large_image").getAsString());
        assertEquals("zilogo", activity.getAsJsonObject("assets").get("small_image").getAsString());
        assertEquals(0, activity.get("type").getAsInt());

        rpc.enable = false;
        ZiLibClient.reloadRPC();
        assertNull(awaitActivity(false));
        TestGame.writeConfig();
    }

    @Test
    void noDiscordRunningIsReportedToTheHandler() throws Exception {
        TestGame.get();
        TestGame.discord.stop();
        List<String> heard = new ArrayList<>();
        try {
            new DiscordRpc().init("YOUR_DISCORD_APPLICATION_ID", new RPCEventHandler() {
                @Override
                public void ready(User user) {
                    heard.add("ready");
                }

                @Override
                public void disconnected(ErrorCode errorCode, String message) {
                    heard.add("disconnected");
                }

                @Override
                public void errored(ErrorCode errorCode, String message) {
                    heard.add(errorCode.name());
                }
            }, false);
        } finally {
            TestGame.discord = new DiscordClient(DiscordClient.defaultPath(), "tester");
        }
        // This is checked right after init returns, so the handler must have been called during
        // init: exactly one errored call, with no ready or disconnected.
        assertEquals(List.of("NO_SOCKET_FOUND"), heard);
    }
}
