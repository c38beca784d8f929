/*
 * Player upgrade that raises running speed in four steps, with the shop title, icon, cost and
 * description for each level. applyUpgrade sets a speed fraction on the running state. It then
 * derives the character's maximum speed from that fraction and PlayerCharacter.MAX_VELOCITY.
 */
package com.norbevex.tremors.upgrades;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.norbevex.tremors.Assets;
import com.norbevex.tremors.player.Player;
import com.norbevex.tremors.player.PlayerCharacter;

public class Speed extends PlayerUpgrade {

    /**
     * Starts unpurchased; the manager uses the level-taking constructor.
     */
    public Speed(){
        this.maxLevel = 4;
        this.levelPurchased = 0;
    }

    public Speed(int levelPurchased){
        this.maxLevel = 4;
        this.levelPurchased = levelPurchased;
    }

    @Override
    public void applyUpgrade(Player p) {
        // Each level adds 0.045 to the fraction, from 0.9 at level 1 to 1.035 at level 4.
        switch (this.levelPurchased){
            case 1:
                p.character.runningState.maxSpeed = 0.9f;
                break;
            case 2:
                p.character.runningState.maxSpeed = 0.945f;
                break;
            case 3:
                p.character.runningState.maxSpeed = 0.99f;
                break;
            case 4:
                p.character.runningState.maxSpeed = 1.035f;
                break;
        }
        // This runs for every level, including 0, so the character's max speed is recomputed from
        // whatever fraction the running state holds. At level 2 it becomes MAX_VELOCITY times
        // 0.945.
        p.character.maxSpeed = PlayerCharacter.MAX_VELOCITY * p.character.runningState.maxSpeed;
    }

    @Override
    public String getTitle() {
        return "Running shoes";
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
                cost = 700;
                break;
            case 3:
                cost = 1000;
                break;
            case 4:
                cost = 1500;
                break;
        }
        return cost;
    }

    @Override
    public String getDescription(int level) {
        String description = "";
        switch (level){
            case 1:
                description = "Increases running speed by 10%";
                break;
            case 2:
                description = "Increases running speed by 15%";
                break;
            case 3:
                description = "Increases running speed by 20%";
                break;
            case 4:
                description = "Increases running speed by 25%";
                break;
        }
        return description;
    }

    @Override
    public TextureRegion getImage() {
        return Assets.icons.findRegion("speed");
    }
}
