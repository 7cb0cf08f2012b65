/*
 * Shows a module loader bringing up the config module against a local GameServer and printing what
 * it reads. Entries are served first, the client is pointed at the server by a system property,
 * and the keys are registered under category home. Only then do the module hooks run, in the order
 * afterInitModule, initSDK, afterSDKInit. It then pumps the main looper until the request callback
 * fires or the rounds run out, and prints a JSON entry, fields inside it, a plain number and the
 * default for an unknown key.
 */
package com.jalnoren.plugin.config;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elravik.server.GameServer;
import com.ralbetec.android.config.library.ConfigClient;
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager;
import com.ralbetec.jalnoren.baseservice.module.IConfigManager;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The module loader's part, against the stand-in config server: mvn -B test -Dtest=ConfigExample */
@RunWith(RobolectricTestRunner.class)
public class ConfigExample {

    @Test
    public void run() throws Exception {
        GameServer server = GameServer.start();
        server.serveConfig("welcome", new JSONObject().put("configID", 1).put("data", "{\"text\":\"Hello\",\"coins\":50}"))
                .serveConfig("max_level", new JSONObject().put("configID", 2).put("data", "30"));
        // Must be set before the module starts, since its request goes to this address.
        System.setProperty(ConfigClient.SERVER_PROPERTY, server.url());
        ConfigManager.addMatrixConfigKey("home", "welcome", "max_level");

        PracticalConfigImpl module = new PracticalConfigImpl(RuntimeEnvironment.getApplication());
        module.afterInitModule();
        module.initSDK();
        module.afterSDKInit();

        IConfigManager config = module.getIModuleImpl();
        AtomicBoolean done = new AtomicBoolean();
        config.addRequestCallback(ok -> {
            System.out.println("request done: " + ok);
            done.set(true);
        });
        // Up to 300 rounds of 100 ms of looper time plus a 10 ms sleep. The reply comes from
        // another thread, and idling lets its posted work and the callback run.
        for (int i = 0; i < 300 && !done.get(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        System.out.println("welcome       = " + config.getJsonConfig("welcome", "{}"));
        System.out.println("welcome text  = " + config.getConfig("welcome", "text", "?"));
        System.out.println("welcome coins = " + config.getConfig("welcome", "coins", 0));
        // A null path reads the whole data, here the number 30.
        System.out.println("max_level     = " + config.getConfig("max_level", null, 0));
        System.out.println("missing       = " + config.getConfig("missing", null, "default"));
        server.stop();
    }
}
