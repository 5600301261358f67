/*
 * Serves as Fabric's data generation entrypoint but registers no providers, so a datagen run
 * produces no generated data through this class.
 */
package net.zaldabex.timehealsallwounds;

import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;

public class TimeHealsAllWoundsDataGenerator implements DataGeneratorEntrypoint {

        @Override
        public void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator) {

        }
}
