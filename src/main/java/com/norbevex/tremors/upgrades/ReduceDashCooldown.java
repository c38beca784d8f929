/*
 * Player upgrade that shortens the character's dash cooldown by a percentage tied to the purchased
 * level. It also supplies the shop cost, description, title and icon for its four levels.
 * applyUpgrade subtracts a fraction of the current cooldown, while getCost and getDescription take
 * the level to show.
 */
package com.norbevex.tremors.upgrades;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.norbevex.tremors.Assets;
import com.norbevex.tremors.player.Player;

public class ReduceDashCooldown extends PlayerUpgrade {

    /**
     * The default constructor starts at level 0; the manager passes the stored level through the
     * other constructor.
     */
    public ReduceDashCooldown (){
        this.maxLevel = 4;
        this.levelPurchased = 0;
    }

    public ReduceDashCooldown (int levelPurchased){
        this.maxLevel = 4;
        this.levelPurchased = levelPurchased;
    }

    @Override
    public void applyUpgrade(Player p) {
        switch (levelPurchased){
            case 1:
                // Removes a share of the current value rather than setting one, so a 2.0 cooldown
                // at level 3 becomes 2.0 - 0.6 = 1.4. Calling this again would cut from 1.4. Level
                // 0 changes nothing.
                p.character.dashingCoolout -= (p.character.dashingCoolout * 0.1f);
                break;
            case 2:
                p.character.dashingCoolout -= (p.character.dashingCoolout * 0.2f);
                break;
            case 3:
                p.character.dashingCoolout -= (p.character.dashingCoolout * 0.3f);
                break;
            case 4:
                p.character.dashingCoolout -= (p.character.dashingCoolout * 0.4f);
                break;
        }
    }


    @Override
    public int getCost(int level) {
        int cost = 0;
        // Levels outside 1 to 4 cost 0.
        switch (level){
            case 1:
                cost = 250;
                break;
            case 2:
                cost = 400;
                break;
            case 3:
                cost = 650;
                break;
            case 4:
                cost = 900;
                break;
        }
        return cost;
    }

    @Override
    public String getDescription(int level) {
        // Returns an empty description for any level outside 1 to 4.
        String description = "";
        switch (level){
            case 1:
                description = "Reduces cooldown for the dash move by 10%";
                break;
            case 2:
                description = "Reduces cooldown for the dash move by 20%";
                break;
            case 3:
                description = "Reduces cooldown for the dash move by 30%";
                break;
            case 4:
                description = "Reduces cooldown for the dash move by 40%";
                break;
        }
        return description;
    }

    @Override
    public String getTitle() {
        return "Endurance boost";
    }

    @Override
    public TextureRegion getImage() {
        return Assets.icons.findRegion("dashcooldown");
    }

}
