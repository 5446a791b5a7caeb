/*
 * Handles taps in the glow colour list: the tapped position picks a shadow colour that is stored
 * on the activity and pushed to both drawing canvases. For each handled row, tempGlow is set to
 * the position itself and selectedColor to that row's colour. drawCanvas and signatureCanvas both
 * receive the same value through setShadowColor, so they agree after every handled tap. Positions
 * 0 to 8 use framework Color constants and 9 to 21 parse hex strings; any other position only
 * updates the checked row and the adapter refresh.
 */
package com.alsavel.instatext.free;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

/**
 * The case numbers are adapter positions, so each row gets its intended colour only while the
 * list's row order matches these cases.
 */
class ColorSwatchClickListener implements AdapterView.OnItemClickListener {
   
    /**
     * Owns all the state written here: the glow list, fontAdapter, tempGlow, selectedColor and
     * both canvases.
     */
    final MainActivity activity;
   
    ColorSwatchClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    /**
     * pos is the tapped row's adapter position; adapterview, view and id are not read.
     */
    @Override
    public void onItemClick(AdapterView adapterview, View view, int pos, long id) {
        // The row is marked checked before the switch, so the visible selection follows the tap
        // even when pos matches no case.
        activity.glowList.setItemChecked(pos, true);
        // Notifies fontAdapter's observers that its data changed, so views bound to it are
        // rebuilt.
        activity.fontAdapter.notifyDataSetChanged();
        // For every handled row, tempGlow ends equal to pos; for example, tapping row 5 gives
        // tempGlow 5 and selectedColor Color.RED on both canvases.
        switch (pos) {
            // Row 0 stores Color.TRANSPARENT, whose alpha is zero, so the shadow colour has no
            // opacity. Here signatureCanvas is set before drawCanvas; the other rows use the
            // reverse order.
            case 0:
                // tempGlow records the row index, not the colour value.
                activity.tempGlow = 0;
                activity.selectedColor = Color.TRANSPARENT;
                activity.signatureCanvas.setShadowColor(activity.selectedColor);
                activity.drawCanvas.setShadowColor(activity.selectedColor);
                break;
            // Rows 1 to 8 take fixed Color constants, each an opaque ARGB int.
            case 1:
                activity.tempGlow = 1;
                activity.selectedColor = Color.BLACK;
                activity.drawCanvas.setShadowColor(activity.selectedColor);
                activity.signatureCanvas.setShadowColor(activity.selectedColor);
                break;
            case 2:
                activity.tempGlow = 2;
                activity.selectedColor = Color.BLUE;
                activity.drawCanvas.setShadowColor(activity.selectedColor);
                activity.signatureCanvas.setShadowColor(activity.selectedColor);
                break;
            case 3:
                activity.tempGlow = 3;
                activity.selectedColor = Color.CYAN;
                activity.drawCanvas.setShadowColor(activity.selectedColor);
                activity.signatureCanvas.setShadowColor(activity.selectedColor);
                break;
            case 4:
                activity.tempGlow = 4;
                activity.selectedColor = Color.MAGENTA;
                activity.drawCanvas.setShadowColor(activity.selectedColor);
                activity.signatureCanvas.setShadowColor(activity.selectedColor);
                break;
            case 5:
                activity.tempGlow = 5;
                activity.selectedColor = Color.RED;
                activity.drawCanvas.setShadowColor(activity.selectedColor);
                activity.signatureCanvas.setShadowColor(activity.selectedColor);
                break;
            case 6:
                activity.tempGlow = 6;
                activity.selectedColor = Color.GREEN;
                activity.drawCanvas.setShadowColor(activity.selectedColor);
                activity.signatureCanvas.setShadowColor(activity.selectedColor);
                break;
            case 7:
                activity.tempGlow = 7;
                activity.selectedColor = Color.WHITE;
                activity.drawCanvas.setShadowColor(activity.selectedColor);
                activity.signatureCanvas.setShadowColor(activity.selectedColor);
                break;
            case 8:
                activity.tempGlow = 8;
                activity.selectedColor = Color.YELLOW;
                activity.drawCanvas.setShadowColor(activity.selectedColor);
                activity.signatureCanvas.setShadowColor(activity.selectedColor);
                break;
            // From row 9 on, the colour comes from Color.parseColor on a "#RRGGBB" string, which
            // yields an opaque ARGB int: "#F44336" becomes 0xFFF44336, with the alpha byte filled
            // as FF. parseColor throws IllegalArgumentException on a string it cannot parse, so an
            // edited literal that fails would throw out of this click handler.
            case 9:
                activity.tempGlow = 9;
                activity.selectedColor = Color.parseColor("#F44336");
                activity.drawCanvas.setShadowColor(activity.selectedColor);
                activity.signatureCanvas.setShadowColor(activity.selectedColor);
                break;
            case 10:
                activity.tempGlow = 10;
                activity.selectedColor = Color.parseColor("#9C27B0");
                activity.drawCanvas.setShadowColor(activity.selectedColor);
                activity.signatureCanvas.setShadowColor(activity.selectedColor);
                break;
            case 11:
                activity.tempGlow = 11;
                activity.selectedColor = Color.parseColor("#673AB7");
                activity.drawCanvas.setShadowColor(activity.selectedColor);
                activity.signatureCanvas.setShadowColor(activity.selectedColor);
                break;
            case 12:
                activity.tempGlow = 12;
                activity.selectedColor = Color.parseColor("#3F51B5");
                activity.drawCanvas.setShadowColor(activity.selectedColor);
                activity.signatureCanvas.setShadowColor(activity.selectedColor);
                break;
            case 13:
                activity.tempGlow = 13;
                activity.selectedColor = Color.parseColor("#03A9F4");
                activity.drawCanvas.setShadowColor(activity.selectedColor);
                activity.signatureCanvas.setShadowColor(activity.selectedColor);
                break;
            case 14:
                activity.tempGlow = 14;
                activity.selectedColor = Color.parseColor("#009688");
                activity.drawCanvas.setShadowColor(activity.selectedColor);
                activity.signatureCanvas.setShadowColor(activity.selectedColor);
                break;
            case 15:
                activity.tempGlow = 15;
                activity.selectedColor = Color.parseColor("#795548");
                activity.drawCanvas.setShadowColor(activity.selectedColor);
                activity.signatureCanvas.setShadowColor(activity.selectedColor);
                break;
            case 16:
                activity.tempGlow = 16;
                activity.selectedColor = Color.parseColor("#CDDC39");
                activity.drawCanvas.setShadowColor(activity.selectedColor);
                activity.signatureCanvas.setShadowColor(activity.selectedColor);
                break;
            case 17:
                activity.tempGlow = 17;
                activity.selectedColor = Color.parseColor("#FFC107");
                activity.drawCanvas.setShadowColor(activity.selectedColor);
                activity.signatureCanvas.setShadowColor(activity.selectedColor);
                break;
            case 18:
                activity.tempGlow = 18;
                activity.selectedColor = Color.parseColor("#FF9800");
                activity.drawCanvas.setShadowColor(activity.selectedColor);
                activity.signatureCanvas.setShadowColor(activity.selectedColor);
                break;
            case 19:
                activity.tempGlow = 19;
                activity.selectedColor = Color.parseColor("#FF5722");
                activity.drawCanvas.setShadowColor(activity.selectedColor);
                activity.signatureCanvas.setShadowColor(activity.selectedColor);
                break;
            // Row 21 is the last handled position; any further rows get only the check mark and
            // refresh, with no colour change.
            case 20:
                activity.tempGlow = 20;
                activity.selectedColor = Color.parseColor("#9E9E9E");
                activity.drawCanvas.setShadowColor(activity.selectedColor);
                activity.signatureCanvas.setShadowColor(activity.selectedColor);
                break;
            case 21:
                activity.tempGlow = 21;
                activity.selectedColor = Color.parseColor("#607D8B");
                activity.drawCanvas.setShadowColor(activity.selectedColor);
                activity.signatureCanvas.setShadowColor(activity.selectedColor);
                break;
        }
    }
}
