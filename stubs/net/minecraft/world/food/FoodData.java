// Stand-in for the game.
package net.minecraft.world.food;

public class FoodData {
    private int foodLevel;
    private float saturationLevel;

    /**
     * Totals are uncapped; the game caps them.
     */
    public void eat(FoodProperties food) {
        foodLevel += food.nutrition();
        saturationLevel += food.saturation();
    }

    public int getFoodLevel() { return foodLevel; }
    public float getSaturationLevel() { return saturationLevel; }
}
