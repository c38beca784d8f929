/*
 * Keeps the purchased level of each upgrade in two integer arrays, one for player upgrades and one
 * for level upgrades. The matching upgrade objects sit in parallel arrays at the same indexes.
 * Levels come from init or the public fields, and fillUpgrades copies them onto the objects.
 * purchaseUpgrade writes purchases back, and the two apply methods hand each object the player or
 * the level.
 */
package com.norbevex.tremors.upgrades;

import com.badlogic.gdx.utils.Array;
import com.norbevex.tremors.levels.EndlessLevel;
import com.norbevex.tremors.player.Player;

public class UpgradeManager {

    public Array<Integer> playerUpgradeLevels;
    public Array<Integer> levelUpgradeLevels;

    /**
     * Marked transient, so serializers that honor the modifier store only the integer level
     * arrays.
     */
    private transient Array<Upgrade> playerUpgrades;
    private transient Array<Upgrade> levelUpgrades;

    public UpgradeManager (){
        playerUpgradeLevels = new Array<Integer>();
        levelUpgradeLevels = new Array<Integer>();

        playerUpgrades = new Array<Upgrade>();
        levelUpgrades = new Array<Upgrade>();


        // The level arrays are still empty here, so every getter returns 0 and each upgrade starts
        // at level 0 until fillUpgrades copies real levels in. The index order used here, such as
        // Speed at 2 and Fireproof at 3, is the order the level arrays use.
        playerUpgrades.add(new ReduceDashCooldown(this.getPlayerUpgradeLevel(0)));
        playerUpgrades.add(new DashPower(this.getPlayerUpgradeLevel(1)));
        playerUpgrades.add(new Speed(this.getPlayerUpgradeLevel(2)));
        playerUpgrades.add(new Magnet(this.getPlayerUpgradeLevel(3)));

        levelUpgrades.add(new StartFromFloor(this.getLevelUpgradeLevel(0)));
        levelUpgrades.add(new RedCoin(this.getLevelUpgradeLevel(1)));
        levelUpgrades.add(new SlowDownCollapse(this.getLevelUpgradeLevel(2)));
        levelUpgrades.add(new Fireproof(this.getLevelUpgradeLevel(3)));
    }

    public void init(){
        // Adds one zero per upgrade built in the constructor, so purchaseUpgrade can later set
        // those indexes.
        playerUpgradeLevels.add(0);
        playerUpgradeLevels.add(0);
        playerUpgradeLevels.add(0);
        playerUpgradeLevels.add(0);

        levelUpgradeLevels.add(0);
        levelUpgradeLevels.add(0);
        levelUpgradeLevels.add(0);
        levelUpgradeLevels.add(0);
    }

    // Copies the stored levels onto the upgrade objects
    public void fillUpgrades(){
        int i;
        for (i=0;i<playerUpgrades.size;i++){
            // The size check skips upgrades that have no stored level and leaves them at their
            // current level.
            if (i < playerUpgradeLevels.size){
                playerUpgrades.get(i).levelPurchased = playerUpgradeLevels.get(i);
            }
        }

        for (i=0;i<levelUpgrades.size;i++){
            if (i < levelUpgradeLevels.size){
                levelUpgrades.get(i).levelPurchased = levelUpgradeLevels.get(i);
            }
        }
    }

    private int getPlayerUpgradeLevel(int index){
        int result = 0;
        // An out-of-range index reads as level 0.
        if (index >= 0 && index < playerUpgradeLevels.size){
            result = playerUpgradeLevels.get(index);
        }
        return result;
    }

    private int getLevelUpgradeLevel(int index){
        int result = 0;
        if (index >= 0 && index < levelUpgradeLevels.size){
            result = levelUpgradeLevels.get(index);
        }
        return result;
    }

    public void applyLevelUpgrades(EndlessLevel level){
        for (Upgrade u : this.getLevelUpgrades()){
            ((LevelUpgrade)u).applyUpgrade(level);
        }
    }

    public Array<Upgrade> getPlayerUpgrades(){
        return this.playerUpgrades;
    }

    public Array<Upgrade> getLevelUpgrades(){
        return this.levelUpgrades;
    }

    public void purchaseUpgrade(Upgrade upgrade){
        int i = 0;
        boolean upgradeFound = false;
        // Matches by identity and checks level upgrades first. The counter i ends at the found
        // index, for example 2 for SlowDownCollapse. An upgrade found in neither array is not
        // stored.
        for (Upgrade u : levelUpgrades){
            if (upgrade == u){
                upgradeFound = true;
                break;
            }
            i++;
        }
        if (!upgradeFound){
            i = 0;
            for (Upgrade u : playerUpgrades){
                if (upgrade == u){
                    upgradeFound = true;
                    break;
                }
                i++;
            }
            if (upgradeFound){
                this.playerUpgradeLevels.set(i, upgrade.levelPurchased);
            }
        }else{
            this.levelUpgradeLevels.set(i, upgrade.levelPurchased);
        }
    }


    public void applyPlayerUpgrades(Player p){
        for (Upgrade u : getPlayerUpgrades()){
            ((PlayerUpgrade)u).applyUpgrade(p);
        }
    }
}
