/*
 * Player upgrade that enlarges the character's magnet radius in four steps. It also supplies the
 * shop title, icon, per-level cost and description. applyUpgrade scales the radius by a factor
 * picked from the stored purchased level.
 */
package com.norbevex.tremors.upgrades;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.norbevex.tremors.Assets;
import com.norbevex.tremors.player.Player;

public class Magnet extends PlayerUpgrade {

    public Magnet(){
        this.maxLevel = 4;
        this.levelPurchased = 0;
    }

    public Magnet(int levelPurchased){
        this.maxLevel = 4;
        this.levelPurchased = levelPurchased;
    }

    @Override
    public void applyUpgrade(Player p) {
        // Multiplies the current radius instead of assigning a value, so the result depends on the
        // radius before the call. A radius of 100 becomes 140 at level 3, and calling again would
        // scale from 140. Level 0 leaves it unchanged.
        switch (this.levelPurchased){
            case 1:
                // The double factor goes through compound assignment, which casts the product back
                // to the field's type.
                p.character.magnetRadius *= 1.15;
                break;
            case 2:
                p.character.magnetRadius *= 1.25;
                break;
            case 3:
                p.character.magnetRadius *= 1.4;
                break;
            case 4:
                p.character.magnetRadius *= 1.6;
                break;
        }
    }

    @Override
    public String getTitle() {
        return "Super strong magnet";
    }

    @Override
    public int getCost(int level) {
        int cost = 0;
        // Levels outside 1 to 4 cost 0.
        switch (level){
            case 1:
                cost = 300;
                break;
            case 2:
                cost = 500;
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
        switch (level){
            case 1:
                description = "Attracts coins 15% better";
                break;
            case 2:
                description = "Attracts coins 25% better";
                break;
            case 3:
                description = "Attracts coins 40% better";
                break;
            case 4:
                description = "Attracts coins 60% better";
                break;
        }
        return description;
    }

    @Override
    public TextureRegion getImage() {
        return Assets.icons.findRegion("magnet");
    }
}
