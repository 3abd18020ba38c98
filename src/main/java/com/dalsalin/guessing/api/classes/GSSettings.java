/*
 * Static game settings; only shareBonus is not final, so it is the one value that can be
 * reassigned at runtime.
 */
package com.dalsalin.guessing.api.classes;

public class GSSettings {

    public final static Integer cardMinPrice = 25;

    public final static Integer cardMaxPrice = 50;

    public final static Integer helpPrice = 15;

    public final static Float timer = 15.0f;

    public final static Float scratchPercentSize = 15.0f;

    public final static Integer allCardsCompleteBonus = 30;

    public static Integer shareBonus = 30;
}
