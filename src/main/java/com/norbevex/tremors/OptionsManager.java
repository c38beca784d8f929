/*
 * Keeps one static WorldData record with coins, best scores, the objective and upgrade managers,
 * settings and purchase flags, and saves it as JSON in a local file. init builds a fresh record
 * and load replaces it from the file. Every other accessor reads or changes that shared record, so
 * init or a successful load must come first. The getters for the managers and best scores return
 * null or 0 when there is no record; the rest use it directly.
 */
package com.norbevex.tremors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;
import com.norbevex.tremors.objectives.Message;
import com.norbevex.tremors.objectives.ObjectiveManager;
import com.norbevex.tremors.upgrades.UpgradeManager;

public class OptionsManager {
	static boolean initialized;
	private static FileHandle file;
	private static WorldData desc;

	static {
		file = Gdx.files.local("bin/desc.json");
	}

	private OptionsManager() {

	}

	public static void init() {
		initialized = true;
		desc = new WorldData();
		desc.om = new ObjectiveManager();
		desc.om.init();
		desc.um = new UpgradeManager();
		desc.um.init();
		desc.numCoins = 0;
	}

	public static void save() {
		Gdx.app.log("TREMORS", "SAVE");
		save(desc);
	}

	public static void save(WorldData desc) {
		// The purchase flag is cleared only while writing and then restored, so the file always
		// stores false and the flag in memory is unchanged.
		boolean purchased = desc.purchased;
		desc.purchased = false;
		Json json = new Json();
		json.setOutputType(JsonWriter.OutputType.json);
		file.writeString(json.toJson(desc), false);
		desc.purchased = purchased;
	}

	public static boolean load() {
		if (!file.exists())
			return false;
		Json json = new Json();
		try {
			desc = json.fromJson(WorldData.class, file);
			if (desc == null)
				return false;

			if (desc.om == null)
				desc.om = new ObjectiveManager();
			desc.om.fillObjectives();
			// If um is missing, this line throws, and the catch below handles it the same way as a
			// corrupt file.
			desc.um.fillUpgrades();
			return true;
		} catch (Exception ex) {
			// Any parse or fill failure deletes the save file, so later loads return false until a
			// new save is written.
			file.delete();
			return false;
		}
	}

	public static void addCoins(int score, int floors) {
		desc.numCoins += score;
		// bestCoins records the best single run, not the running total; runs of 40 and then 30
		// give numCoins 70 and bestCoins 40.
		if (score > desc.bestCoins)
			desc.bestCoins = score;
		if (floors > desc.bestFloors)
			desc.bestFloors = floors;
	}

	public static int getCoins() {
		return desc.numCoins;
	}

	public static void receiveMsg(Message msg) {
		desc.om.receiveMsg(msg);
	}

	public static ObjectiveManager getObjectiveManager() {
		return (desc != null) ? desc.om : null;
	}

	public static int getBestCoins() {
		return (desc != null) ? desc.bestCoins : 0;
	}

	public static int getBestFloors() {
		return (desc != null) ? desc.bestFloors : 0;
	}

	public static void addCoins(int reward) {
		desc.numCoins += reward;
	}

	public static void payCoins(int cost) {
		desc.numCoins -= cost;
	}

	public static UpgradeManager getUpgradeManager() {
		return (desc != null) ? desc.um : null;
	}

	public static void setPurchase(boolean purchased) {
		desc.purchased = purchased;
	}

	public static boolean isPurchased() {
		return desc.purchased;
	}

	public static void freeOver() {
		desc.freeOver = true;
	}

	public static boolean isFreeOver() {
		return desc.freeOver;
	}

	public static class WorldData {
		public int resWidth;
		public int resHeight;
		public boolean windowed;
		public int levelOfDetail;
		public boolean vsync;
		public float musicVolume;
		public float sfxVolume;
		public int numCoins;
		public int bestCoins, bestFloors;
		public UpgradeManager um;
		public ObjectiveManager om;
		public boolean purchased;
		public boolean freeOver;
	}
}
