/*
 * Common Fabric entry point that calls init on DelayUtilServer and then on RateLimitUtilServer.
 */
package net.selsania.zilib;

import net.fabricmc.api.ModInitializer;
import net.selsania.zilib.util.task.DelayUtilServer;
import net.selsania.zilib.util.task.RateLimitUtilServer;

public class ZiLib implements ModInitializer {
	public static final String MOD_ID = "zilib";

	@Override
	public void onInitialize() {

		// Mod Init
		DelayUtilServer.init();
		RateLimitUtilServer.init();

	}

}
