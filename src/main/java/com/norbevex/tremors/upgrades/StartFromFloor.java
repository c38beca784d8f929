/*
 * Level upgrade that sets the floor number an endless run starts from. It also supplies the shop
 * title, icon, cost and description for its four levels. applyUpgrade uses the stored purchased
 * level, while cost and description are looked up for the level passed in.
 */
package com.norbevex.tremors.upgrades;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.norbevex.tremors.Assets;
import com.norbevex.tremors.levels.EndlessLevel;

public class StartFromFloor extends LevelUpgrade {

    /**
     * This is the only constructor; it takes the stored level, as the manager supplies it.
     */
    public StartFromFloor(int levelPurchased){
        this.maxLevel = 4;
        this.levelPurchased = levelPurchased;
    }

    @Override
    public void applyUpgrade(EndlessLevel level) {
        // The floors are 5, 10 and 15 for the first three levels and 23 for level 4. Level 0 keeps
        // the level's own startFloorNum.
        switch (this.levelPurchased){
            case 1:
                level.startFloorNum = 5;
                break;
            case 2:
                level.startFloorNum = 10;
                break;
            case 3:
                level.startFloorNum = 15;
                break;
            case 4:
                level.startFloorNum = 23;
                break;
        }
    }

    @Override
    public String getTitle() {
        return "Closer to the exit";
    }

    @Override
    public int getCost(int level) {
        int cost = 0;
        // Levels outside 1 to 4 cost 0.
        switch (level){
            case 1:
                cost = 200;
                break;
            case 2:
                cost = 500;
                break;
            case 3:
                cost = 800;
                break;
            case 4:
                cost = 1400;
                break;
        }
        return cost;
    }

    @Override
    public String getDescription(int level) {
        // The text counts these floors from the top, and an unknown level gives an empty text.
        String description = "";
        switch (level){
            case 1:
                description = "Start the game 5 floors from the top.";
                break;
            case 2:
                description = "Start the game 10 floors from the top.";
                break;
            case 3:
                description = "Start the game 15 floors from the top.";
                break;
            case 4:
                description = "Start the game 23 floors from the top.";
                break;
        }
        return description;
    }

    @Override
    public TextureRegion getImage() {
        return Assets.icons.findRegion("floors");
    }
}
