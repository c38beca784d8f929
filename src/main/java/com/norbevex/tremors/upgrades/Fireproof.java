/*
 * Level upgrade that sets the endless level's fire factor from the purchased level. It also
 * supplies the shop title, icon, cost and description for each of its four levels. Only
 * applyUpgrade depends on the stored level; cost and description use the level passed in.
 */
package com.norbevex.tremors.upgrades;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.norbevex.tremors.Assets;
import com.norbevex.tremors.levels.EndlessLevel;

public class Fireproof extends LevelUpgrade {

    /**
     * This is the only constructor, and it is the one the manager calls with a stored level.
     */
    public Fireproof(int levelPurchased){
        this.maxLevel = 4;
        this.levelPurchased = levelPurchased;
    }

    @Override
    public void applyUpgrade(EndlessLevel level) {
        // Writes a fixed factor per level, for example 1.2 at level 3. At level 0 the field keeps
        // whatever value the level already had.
        switch (this.levelPurchased){
            case 1:
                level.fireFactor = 1.1f;
                break;
            case 2:
                level.fireFactor = 1.15f;
                break;
            case 3:
                level.fireFactor = 1.2f;
                break;
            case 4:
                level.fireFactor = 1.3f;
                break;
        }
    }

    @Override
    public String getTitle() {
        return "Fireproof";
    }

    @Override
    public int getCost(int level) {
        int cost = 0;
        // A level outside 1 to 4 costs 0.
        switch (level){
            case 1:
                cost = 350;
                break;
            case 2:
                cost = 700;
                break;
            case 3:
                cost = 950;
                break;
            case 4:
                cost = 1100;
                break;
        }
        return cost;
    }

    @Override
    public String getDescription(int level) {
        String description = "";
        switch (level){
            case 1:
                description = "10% less chance of things being on fire.";
                break;
            case 2:
                description = "15% less chance of things being on fire.";
                break;
            case 3:
                description = "20% less chance of things being on fire.";
                break;
            case 4:
                description = "30% less chance of things being on fire.";
                break;
        }
        return description;
    }

    @Override
    public TextureRegion getImage() {
        return Assets.icons.findRegion("fire");
    }
}
