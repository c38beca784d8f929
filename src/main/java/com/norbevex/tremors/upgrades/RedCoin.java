/*
 * Level upgrade that turns on red coins in the endless level and raises their chance over four
 * levels. It also supplies the shop title, icon, cost and description. applyUpgrade assigns the
 * chance for the stored purchased level, while the other methods describe whichever level they are
 * given.
 */
package com.norbevex.tremors.upgrades;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.norbevex.tremors.Assets;
import com.norbevex.tremors.levels.EndlessLevel;

public class RedCoin extends LevelUpgrade {

    public RedCoin(){
        this.maxLevel = 4;
        this.levelPurchased = 0;
    }

    public RedCoin(int levelPurchased){
        this.maxLevel = 4;
        this.levelPurchased = levelPurchased;
    }

    @Override
    public void applyUpgrade(EndlessLevel level) {
        // The chance rises by 0.05 per level, from 0.05 at level 1 to 0.2 at level 4. At level 0
        // the level's own redCoinChance is kept.
        switch (this.levelPurchased){
            case 1:
                level.redCoinChance = 0.05f;
                break;
            case 2:
                level.redCoinChance = 0.1f;
                break;
            case 3:
                level.redCoinChance = 0.15f;
                break;
            case 4:
                level.redCoinChance = 0.2f;
                break;
        }
    }

    @Override
    public String getTitle() {
        return "More value";
    }

    @Override
    public int getCost(int level) {
        int cost = 0;
        // Any level outside 1 to 4 costs 0, and getDescription likewise gives an empty text for
        // it.
        switch (level){
            case 1:
                cost = 200;
                break;
            case 2:
                cost = 400;
                break;
            case 3:
                cost = 700;
                break;
            case 4:
                cost = 900;
                break;
        }
        return cost;
    }

    @Override
    public String getDescription(int level) {
        String description = "";
        switch (level){
            case 1:
                // Level 1's text introduces red coins as double value; higher levels only state
                // the new chance.
                description = "5% chance of double value red coins appearing.";
                break;
            case 2:
                description = "Increase the chance of red coins appearing to 10%";
                break;
            case 3:
                description = "Increase the chance of red coins appearing to 15%";
                break;
            case 4:
                description = "Increase the chance of red coins appearing to 20%";
                break;
        }
        return description;
    }

    @Override
    public TextureRegion getImage() {
        return Assets.icons.findRegion("coins");
    }
}
