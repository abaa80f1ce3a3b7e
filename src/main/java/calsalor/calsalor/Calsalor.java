/*
 * Common entry point that only logs a greeting; MOD_ID also names the logger and namespaces
 * texture ids elsewhere.
 */
package calsalor.calsalor;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Calsalor implements ModInitializer {
    public static final String MOD_ID = "calsalor";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Hello Fabric world!");
    }
}
