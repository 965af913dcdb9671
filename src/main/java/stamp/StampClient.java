/*
 * Client initializer entry point whose onInitializeClient method is empty.
 */
package stamp;

import net.fabricmc.api.ClientModInitializer;

public class StampClient implements ClientModInitializer {

	@Override
	public void onInitializeClient() {
	}
}
