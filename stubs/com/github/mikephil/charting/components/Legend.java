/*
 * Stand-in for MPAndroidChart (not served by any registry): the legend. The app switches it off,
 * so this stand-in draws none.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
