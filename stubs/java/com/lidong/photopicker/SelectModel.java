/* Stand-in for the photo picker library's choice mode: MULTI lets the user tick several photos (up to the intent's maximum) and confirm. */
package com.lidong.photopicker;

public enum SelectModel {
    MULTI
}
