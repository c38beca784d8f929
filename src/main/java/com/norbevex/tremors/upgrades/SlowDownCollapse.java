/*
 * Level upgrade that sets the endless level's timer factor over four levels. It also supplies the
 * title, icon, cost and description the shop shows for each level. applyUpgrade uses the stored
 * purchased level, while cost and description are keyed by the level passed in.
 */
package com.norbevex.tremors.upgrades;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.norbevex.tremors.Assets;
import com.norbevex.tremors.levels.EndlessLevel;

public class SlowDownCollapse extends LevelUpgrade {

    public SlowDownCollapse(){
        this.maxLevel = 4;
        this.levelPurchased = 0;
    }

    public SlowDownCollapse(int levelPurchased){
        this.maxLevel = 4;
        this.levelPurchased = levelPurchased;
    }

    @Override
    public void applyUpgrade(EndlessLevel level) {
        // The factor steps up by 0.03 for each of the first three levels, then jumps to 1.15 at
        // level 4, matching the percentages in the descriptions. Level 0 leaves timerFactor as it
        // was.
        switch (levelPurchased){
            case 1:
                level.timerFactor = 1.03f;
                break;
            case 2:
                level.timerFactor = 1.06f;
                break;
            case 3:
                level.timerFactor = 1.09f;
                break;
            case 4:
                level.timerFactor = 1.15f;
                break;
        }
    }

    @Override
    public String getTitle() {
        return "Reinforced concrete";
    }

    @Override
    public int getCost(int level) {
        // Costs rise 250, 400, 800 and 1000; any other level costs 0.
        int cost = 0;
        switch (level){
            case 1:
                cost = 250;
                break;
            case 2:
                cost = 400;
                break;
            case 3:
                cost = 800;
                break;
            case 4:
                cost = 1000;
                break;
        }
        return cost;
    }

    @Override
    public String getDescription(int level) {
        String description = "";
        // Levels outside 1 to 4 yield an empty description.
        switch (level){
            case 1:
                description = "The building collapses at a slower rate (3%)";
                break;
            case 2:
                description = "The building collapses at a slower rate (6%)";
                break;
            case 3:
                description = "The building collapses at a slower rate (9%)";
                break;
            case 4:
                description = "The building collapses at a slower rate (15%)";
                break;
        }
        return description;
    }

    @Override
    public TextureRegion getImage() {
        return Assets.icons.findRegion("slowdown");
    }
}
