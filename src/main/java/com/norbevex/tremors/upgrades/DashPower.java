/*
 * Player upgrade that raises the dash move's duration and speed limit in four fixed steps, with
 * the title, icon, cost and description the upgrade shop shows for each level. applyUpgrade reads
 * only the stored purchased level and writes absolute values into the character's dashing state.
 * getCost and getDescription instead take whatever level they are asked about.
 */
package com.norbevex.tremors.upgrades;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.norbevex.tremors.Assets;
import com.norbevex.tremors.player.Player;

public class DashPower extends PlayerUpgrade {

    /**
     * Starts unpurchased; the manager builds its instance through the level-taking constructor
     * instead.
     */
    public DashPower(){
        this.maxLevel = 4;
        this.levelPurchased = 0;
    }

    public DashPower(int levelPurchased){
        this.maxLevel = 4;
        this.levelPurchased = levelPurchased;
    }

    @Override
    public void applyUpgrade(Player p) {
        // Values are assigned, not scaled, so calling this again at the same level gives the same
        // result. Level 0 or any level above 4 leaves the dashing state untouched. Level 3, for
        // example, sets a 0.22 duration and a 1.1 speed limit.
        switch (this.levelPurchased){
            case 1:
                p.character.dashingState.dashingDuration = 0.2f;
                p.character.dashingState.dashSpeedLimit = 0.9f;
                break;
            case 2:
                p.character.dashingState.dashSpeedLimit = 1.0f;
                p.character.dashingState.dashingDuration = 0.21f;
                break;
            case 3:
                p.character.dashingState.dashSpeedLimit = 1.1f;
                p.character.dashingState.dashingDuration = 0.22f;
                break;
            case 4:
                p.character.dashingState.dashingDuration = 0.23f;
                p.character.dashingState.dashSpeedLimit = 1.2f;
        }
    }

    @Override
    public String getTitle() {
        return "Extra strength";
    }

    @Override
    public int getCost(int level) {
        int cost = 0;
        // Levels outside 1 to 4 fall through every case and cost 0.
        switch (level){
            case 1:
                cost = 500;
                break;
            case 2:
                cost = 700;
                break;
            case 3:
                cost = 1000;
                break;
            case 4:
                cost = 1300;
                break;
        }
        return cost;
    }

    @Override
    public String getDescription(int level) {
        String description = "";
        switch (level){
            case 1:
                description = "Increases the power of the dash move by 10%";
                break;
            case 2:
                description = "Increases the power of the dash move by 20%";
                break;
            case 3:
                description = "Increases the power of the dash move by 30%";
                break;
            case 4:
                description = "Increases the power of the dash move by 40%";
                break;
        }
        return description;
    }

    @Override
    public TextureRegion getImage() {
        return Assets.icons.findRegion("dashpower");
    }
}
